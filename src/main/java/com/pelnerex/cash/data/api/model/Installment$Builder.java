package com.pelnerex.cash.data.api.model;

import org.joda.time.DateTime;

/**
 * An unset repaymentAmount builds as 0.0. Unset objects build as null.
 */
public class Installment$Builder {

        private String contractNum;
        private DateTime repaymentTime;
        private double repaymentAmount;
        private String amountType;
        private String contractStatus;

        public Installment$Builder contractNum(String contractNum) {
            this.contractNum = contractNum;
            return this;
        }

        public Installment$Builder repaymentTime(DateTime repaymentTime) {
            this.repaymentTime = repaymentTime;
            return this;
        }

        public Installment$Builder repaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
            return this;
        }

        public Installment$Builder amountType(String amountType) {
            this.amountType = amountType;
            return this;
        }

        public Installment$Builder contractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
            return this;
        }

        /**
         * The argument order matches the Installment constructor.
         */
        public Installment build() {
            return new Installment(contractNum, repaymentTime, repaymentAmount, amountType, contractStatus);
        }

    }
