/*
 * Immutable profile of a user: identity, contact details, id card and bank card numbers, avatar,
 * and bank location and code fields. SerializedName sets the JSON keys where they differ from the
 * field names; the bank location fields use their own names as keys. Objects also come from the
 * nested Builder, which keeps a private copy of every field and passes all fourteen to the
 * constructor in build(). infoValid reports whether the three fields it checks are all present.
 */
package com.pelnerex.cash.data.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public final class User {
    @SerializedName("user_id")
    public final String userId;
    @SerializedName("phone_number")
    public final String phoneNumber;
    public final String username;
    public final String realname;
    @SerializedName("bank_card_number")
    public final String bankCardNumber;
    /**
     * Mapped from id_card, so the field name and the JSON key differ.
     */
    @SerializedName("id_card")
    public final String idCardNumber;
    public final String status;

    public final Image avatar;

    public final String bankProvinceName;
    public final String bankCityName;
    public final String bankProvinceCode;
    public final String bankCityCode;
    public final String bankName;
    public final String bankCode;

    /**
     * Assigns each argument to its field unchanged, with no null or emptiness checks; infoValid
     * tests three of these fields later.
     */
    public User(String userId,
                       String phoneNumber,
                       String username,
                       String realname,
                       String bankCardNumber,
                       String idCardNumber,
                       String status,
                       Image avatar,
                       String bankProvinceName,
                       String bankCityName,
                       String bankProvinceCode,
                       String bankCityCode,
                       String bankName,
                       String bankCode) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.username = username;
        this.realname = realname;
        this.bankCardNumber = bankCardNumber;
        this.idCardNumber = idCardNumber;
        this.status = status;
        this.avatar = avatar;
        this.bankProvinceName = bankProvinceName;
        this.bankCityName = bankCityName;
        this.bankProvinceCode = bankProvinceCode;
        this.bankCityCode = bankCityCode;
        this.bankName = bankName;
        this.bankCode = bankCode;
    }

    /**
     * Prints every field in full, including the phone, id card and bank card numbers.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId='" + userId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", bankCardNumber='" + bankCardNumber + '\'' +
                ", idCardNumber='" + idCardNumber + '\'' +
                ", status='" + status + '\'' +
                ", avatar=" + avatar +
                ", bankProvinceName='" + bankProvinceName + '\'' +
                ", bankCityName='" + bankCityName + '\'' +
                ", bankProvinceCode='" + bankProvinceCode + '\'' +
                ", bankCityCode='" + bankCityCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                '}';
    }

    /**
     * Returns true only when username, idCardNumber and bankCardNumber are each non-null and
     * non-empty; realname and phoneNumber are not checked. For example, a user with username "a",
     * an id card number and an empty bank card number string gives false, since TextUtils.isEmpty
     * treats both null and "" as empty.
     */
    public boolean infoValid() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(idCardNumber)
                && !TextUtils.isEmpty(bankCardNumber);
    }

    /**
     * Mutable collector for User fields. Every setter returns this for chaining, and any field
     * left unset is null in the built User.
     */
    public static class Builder {
        private String userId;
        private String phoneNumber;
        private String username;
        private String realname;
        private String bankCardNumber;
        private String idCardNumber;
        private String status;
        private Image avatar;

        private String bankProvinceName;
        private String bankCityName;
        private String bankProvinceCode;
        private String bankCityCode;
        private String bankName;
        private String bankCode;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder realname(String realname) {
            this.realname = realname;
            return this;
        }

        public Builder bankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
            return this;
        }

        public Builder idCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * The six bank location setters are independent; nothing ties a province code to its name
         * or a city to its province.
         */
        public Builder bankProvinceName(String bankProvinceName) {
            this.bankProvinceName = bankProvinceName;
            return this;
        }

        public Builder bankCityName(String bankCityName) {
            this.bankCityName = bankCityName;
            return this;
        }

        public Builder bankProvinceCode(String bankProvinceCode) {
            this.bankProvinceCode = bankProvinceCode;
            return this;
        }

        public Builder bankCityCode(String bankCityCode) {
            this.bankCityCode = bankCityCode;
            return this;
        }

        public Builder bankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public Builder bankCode(String bankCode) {
            this.bankCode = bankCode;
            return this;
        }

        /**
         * Declared after the bank setters, but build() still places avatar in its constructor
         * position, before the bank fields.
         */
        public Builder avatar(Image avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * Argument order must match the constructor exactly, because most parameters are Strings
         * and a swap would not be caught at compile time.
         */
        public User build() {
            return new User(userId, phoneNumber, username, realname, bankCardNumber,
                    idCardNumber, status, avatar,
                    bankProvinceName, bankCityName, bankProvinceCode, bankCityCode, bankName, bankCode);
        }
    }
}
