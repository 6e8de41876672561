/*
 * Immutable record of one loan installment: contract number, due time, amount still to repay,
 * amount type and contract status, with snake_case JSON keys mapped through SerializedName.
 * Installment.Builder collects the same five values, and build() passes them unchanged to the
 * constructor. repaymentTime is a Joda DateTime, so reading it from JSON depends on a DateTime
 * adapter such as DateTimeAdapter being registered with Gson; that adapter expects
 * yyyy-MM-dd'T'HH:mm:ss'Z' in UTC.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * The resource represents an installment of a loan.
 */
public final class Installment {

    @SerializedName("contract_no") public final String contractNum;
    @SerializedName("repayment_time") public final DateTime repaymentTime;
    /**
     * The waiting amount to be repaid.
     */
    @SerializedName("repayment_amount") public final double repaymentAmount;
    /**
     * amountType and contractStatus stay raw Strings; they are not mapped to any constants.
     */
    @SerializedName("amount_type") public final String amountType;
    @SerializedName("contract_status") public final String contractStatus;

    public Installment(String contractNum, DateTime repaymentTime, double repaymentAmount,
                       String amountType, String contractStatus) {
        this.contractNum = contractNum;
        this.repaymentTime = repaymentTime;
        this.repaymentAmount = repaymentAmount;
        this.amountType = amountType;
        this.contractStatus = contractStatus;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Installment{");
        sb.append("contractNum='").append(contractNum).append('\'');
        // repaymentTime prints through DateTime.toString in ISO form with its zone offset, while
        // the quoted fields are Strings.
        sb.append(", repaymentTime=").append(repaymentTime);
        sb.append(", repaymentAmount=").append(repaymentAmount);
        sb.append(", amountType='").append(amountType).append('\'');
        sb.append(", contractStatus='").append(contractStatus).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {

        private String contractNum;
        private DateTime repaymentTime;
        /**
         * If left unset, repaymentAmount is 0.0 and the other fields are null.
         */
        private double repaymentAmount;
        private String amountType;
        private String contractStatus;

        public Builder contractNum(String contractNum) {
            this.contractNum = contractNum;
            return this;
        }

        public Builder repaymentTime(DateTime repaymentTime) {
            this.repaymentTime = repaymentTime;
            return this;
        }

        public Builder repaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
            return this;
        }

        public Builder amountType(String amountType) {
            this.amountType = amountType;
            return this;
        }

        public Builder contractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
            return this;
        }

        public Installment build() {
            return new Installment(contractNum, repaymentTime, repaymentAmount, amountType, contractStatus);
        }

    }

}
