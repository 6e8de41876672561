package com.pelnerex.cash.data.api.model;

import org.joda.time.DateTime;

/**
 * build() calls the Loan constructor, so leaving loanId, applyId or personId unset hits its null
 * checks. Unset numbers build as 0.
 */
public class Loan$Builder {

        private String loanId;
        private String applyId;
        private String personId;
        private DateTime applyTime;
        private long startTime;
        private long endTime;
        private double payedAmount;
        private String totalAmount;
        private double monthlyRepaymentAmount;
        private int currentInstallment;
        private int totalInstallments;
        private LoanState status;

        public Loan$Builder loanId(String loanId) {
            this.loanId = loanId;
            return this;
        }

        public Loan$Builder applyId(String applyId) {
            this.applyId = applyId;
            return this;
        }

        public Loan$Builder personId(String personId) {
            this.personId = personId;
            return this;
        }

        public Loan$Builder applyTime(DateTime applyTime) {
            this.applyTime = applyTime;
            return this;
        }

        public Loan$Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Loan$Builder endTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * This is stored as a double, with no rounding.
         */
        public Loan$Builder payedAmount(double payedAmount) {
            this.payedAmount = payedAmount;
            return this;
        }

        public Loan$Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Loan$Builder monthlyRepaymentAmount(double monthlyRepaymentAmount) {
            this.monthlyRepaymentAmount = monthlyRepaymentAmount;
            return this;
        }

        public Loan$Builder currentInstallment(int currentInstallment) {
            this.currentInstallment = currentInstallment;
            return this;
        }

        public Loan$Builder totalInstallments(int totalInstallments) {
            this.totalInstallments = totalInstallments;
            return this;
        }

        public Loan$Builder status(LoanState status) {
            this.status = status;
            return this;
        }

        /**
         * Arguments are passed in the constructor's exact order; startTime and endTime are both
         * longs, so swapping them would compile silently.
         */
        public Loan build() {
            return new Loan(loanId, applyId, personId, applyTime, startTime, endTime, payedAmount, totalAmount,
                    monthlyRepaymentAmount, currentInstallment, totalInstallments, status);
        }

    }
