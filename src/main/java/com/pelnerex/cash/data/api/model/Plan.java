/*
 * Immutable record of one repayment plan entry: contract number and status, repayment time and
 * total amount, named in JSON by the SerializedName keys. Instances come either from JSON mapping
 * or from the nested Builder, which collects values through chained setters and passes them to the
 * constructor in build().
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public final class Plan {
    @SerializedName("contract_no")
    public final String contractNum;
    @SerializedName("repayment_time")
    public final DateTime repaymentTime;
    @SerializedName("contract_status")
    public final String contractStatus;
    @SerializedName("repayment_total_amount")
    public final double repaymentTotalAmount;

    public Plan(String contractNum, String contractStatus, DateTime repaymentTime, double repaymentTotalAmount) {
        this.contractNum = contractNum;
        this.contractStatus = contractStatus;
        this.repaymentTime = repaymentTime;
        this.repaymentTotalAmount = repaymentTotalAmount;
    }

    @Override
    public String toString() {
        return "Plan{" +
                "contractNum='" + contractNum + '\'' +
                ", repaymentTime=" + repaymentTime +
                ", contractStatus='" + contractStatus + '\'' +
                ", repaymentTotalAmount=" + repaymentTotalAmount +
                '}';
    }

    /**
     * Mutable collector for Plan values. Any setter not called leaves null, or 0.0 for the amount,
     * in the built Plan.
     */
    public static class Builder {
        private String contractNum;
        private String contractStatus;
        private DateTime repaymentTime;
        private double repaymentTotalAmount;

        public Builder contractNum(String contractNum) {
            this.contractNum = contractNum;
            return this;
        }

        public Builder contractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
            return this;
        }

        public Builder repaymentTime(DateTime repaymentTime) {
            this.repaymentTime = repaymentTime;
            return this;
        }

        public Builder repaymentTotalAmount(double repaymentTotalAmount) {
            this.repaymentTotalAmount = repaymentTotalAmount;
            return this;
        }

        /**
         * Each call creates a new Plan from the current values, so one builder can produce several
         * instances.
         */
        public Plan build() {
            return new Plan(contractNum, contractStatus, repaymentTime, repaymentTotalAmount);
        }
    }
}
