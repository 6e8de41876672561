/*
 * Product offer holding an id, minimum and maximum amounts as Strings, and a list of
 * LoanInstallment terms; it is read from JSON and can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order (teamId,
 * minAmount, maxAmount, installments), because Parcel data is read back by position. CREATOR is
 * what Android uses to rebuild instances.
 */
package com.pelnerex.cash.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EmployeeItem implements Parcelable {

    /**
     * The JSON key productId fills teamId and team fills installments, so the Java names differ
     * from the wire names.
     */
    @SerializedName("productId") public String teamId;//团队id
    @SerializedName("minAmount") public String minAmount;//最小额度
    @SerializedName("maxAmount") public String maxAmount;//最大额度
    @SerializedName("team") public List<LoanInstallment> installments;//分期期限信息

    public EmployeeItem(String teamId, String minAmount, String maxAmount, List<LoanInstallment> installments) {
        this.teamId = teamId;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.installments = installments;
    }

    /**
     * installments is left out of the text.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("EmployeeItem{");
        sb.append("teamId='").append(teamId).append('\'');
        sb.append(", minAmount='").append(minAmount).append('\'');
        sb.append(", maxAmount='").append(maxAmount).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teamId);
        dest.writeString(this.minAmount);
        dest.writeString(this.maxAmount);
        // writeList writes each element with Parcel's generic value encoding, so every
        // LoanInstallment must be a type that Parcel can write.
        dest.writeList(this.installments);
    }

    /**
     * Leaves every field null.
     */
    public EmployeeItem() {
    }

    EmployeeItem(Parcel in) {
        this.teamId = in.readString();
        this.minAmount = in.readString();
        this.maxAmount = in.readString();
        // readArrayList needs a class loader to recreate the elements; EmployeeItem's own loader
        // is used to load the LoanInstallment classes.
        this.installments = in.readArrayList(EmployeeItem.class.getClassLoader());
    }

    public static final Creator<EmployeeItem> CREATOR = new Creator<EmployeeItem>() {
        public EmployeeItem createFromParcel(Parcel source) {
            return new EmployeeItem(source);
        }

        public EmployeeItem[] newArray(int size) {
            return new EmployeeItem[size];
        }
    };

    public static class Builder {

        private String teamId;
        private String minAmount;
        private String maxAmount;
        private List<LoanInstallment> installments;

        public Builder teamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder minAmount(String minAmount) {
            this.minAmount = minAmount;
            return this;
        }

        public Builder maxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
            return this;
        }

        public Builder installments(List<LoanInstallment> installments) {
            this.installments = installments;
            return this;
        }

        public EmployeeItem build() {
            return new EmployeeItem(teamId, minAmount, maxAmount, installments);
        }

    }

}
