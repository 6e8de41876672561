/*
 * Immutable record of a repayment: a repayment_status flag, an expiry date, an amount as a string
 * and a LoanState read from the contract_status key. Values arrive through JSON mapping or through
 * the nested Builder, whose build() forwards them to the constructor in one call.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public final class Repayment {
    @SerializedName("repayment_status")
    public final boolean repaymentStatus;
    @SerializedName("expire_date")
    public final DateTime expireDate;
    @SerializedName("amount")
    public final String amount;
    /**
     * Typed as LoanState rather than the raw id. LoanState.from can map a numeric id to it and
     * returns null for an unknown id.
     */
    @SerializedName("contract_status")
    public final LoanState status;

    /**
     * The date parameter is stored as expireDate.
     */
    public Repayment(boolean repaymentStatus, DateTime date, String amount, LoanState status) {
        this.repaymentStatus = repaymentStatus;
        this.expireDate = date;
        this.amount = amount;
        this.status = status;
    }

    @Override
    public String toString() {
        return "Repayment{" +
                "repaymentStatus=" + repaymentStatus +
                ", expireDate='" + expireDate + '\'' +
                ", amount='" + amount + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Setters left uncalled give false or null in the built Repayment.
     */
    public static class Builder {
        private boolean repaymentStatus;
        private DateTime expireDate;
        private String amount;
        private LoanState status;

        public Builder repaymentStatus(boolean repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
            return this;
        }

        public Builder expireDate(DateTime expireDate) {
            this.expireDate = expireDate;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder status(LoanState status) {
            this.status = status;
            return this;
        }

        public Repayment build() {
            return new Repayment(this.repaymentStatus, this.expireDate, this.amount, this.status);
        }
    }
}
