/*
 * Immutable snapshot of one loan: identifiers, timing, amounts, installment progress and a
 * LoanState status. Gson builds it from JSON, with most keys renamed through SerializedName, or
 * Loan.Builder builds it, and its build() passes twelve values to the constructor in declaration
 * order. The constructor runs loanId, applyId and personId through Preconditions.requireNonNull,
 * with a message naming each, and takes the other nine fields as given. status has no
 * SerializedName, so its JSON key is status.
 */
package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.pelnerex.cash.util.Preconditions;

import org.joda.time.DateTime;

/**
 * The resource represents the loan of the consumer with the current status.
 */
public final class Loan {

    @SerializedName("loan_id") public final String loanId;
    @SerializedName("applyNo") public final String applyId;
    @SerializedName("personId") public final String personId;
    /**
     * applyTime is a Joda DateTime, while startTime and endTime are raw longs whose unit this
     * class does not fix; nothing here converts between them.
     */
    @SerializedName("apply_time") public final DateTime applyTime;
    @SerializedName("start_time") public final long startTime;
    @SerializedName("end_time") public final long endTime;
    /**
     * The amount that has been paid
     */
    @SerializedName("payed_amount") public final double payedAmount;
    /**
     * The total amount of the loan.
     */
    @SerializedName("total_amount") public final String totalAmount;
    /**
     * The amount that repayment during one month.
     */
    @SerializedName("monthly_repayment_amount") public final double monthlyRepaymentAmount;
    /**
     * The current installment of the loan.
     */
    @SerializedName("current_installment") public final int currentInstallment;
    /**
     * The total installments of the loan.
     */
    @SerializedName("total_installments") public final int totalInstallments;
    /**
     * The status of the loan.
     */
    public final LoanState status;

    /**
     * Gson creates instances from JSON without calling this constructor when there is no no-arg
     * constructor, so the null checks apply only to the Builder and to direct calls; a JSON loan
     * missing loan_id still yields an object with a null loanId.
     */
    public Loan(String loanId, String applyId, String personId, DateTime applyTime,
                long startTime, long endTime, double payedAmount, String totalAmount,
                double monthlyRepaymentAmount, int currentInstallment, int totalInstallments, LoanState status) {
        this.loanId = Preconditions.requireNonNull(loanId, "loanId == null");
        this.applyId = Preconditions.requireNonNull(applyId, "applyId == null");
        this.personId = Preconditions.requireNonNull(personId, "personId == null");
        // The remaining values, including a null applyTime, status or totalAmount, are stored
        // without checks; currentInstallment is not compared with totalInstallments, so 13 of 12
        // is accepted.
        this.applyTime = applyTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.payedAmount = payedAmount;
        this.totalAmount = totalAmount;
        this.monthlyRepaymentAmount = monthlyRepaymentAmount;
        this.currentInstallment = currentInstallment;
        this.totalInstallments = totalInstallments;
        this.status = status;
    }

    @Override public String toString() {
        // Only the three String ids are quoted; the numbers, times, totalAmount and status print
        // bare, with status printed through LoanState's own toString.
        final StringBuilder sb = new StringBuilder("Loan{");
        sb.append("loanId='").append(loanId).append('\'');
        sb.append(", applyId='").append(applyId).append('\'');
        sb.append(", personId='").append(personId).append('\'');
        sb.append(", applyTime=").append(applyTime);
        sb.append(", startTime=").append(startTime);
        sb.append(", endTime=").append(endTime);
        sb.append(", payedAmount=").append(payedAmount);
        sb.append(", totalAmount=").append(totalAmount);
        sb.append(", monthlyRepaymentAmount=").append(monthlyRepaymentAmount);
        sb.append(", currentInstallment=").append(currentInstallment);
        sb.append(", totalInstallments=").append(totalInstallments);
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {

        /**
         * The builder fields mirror Loan's: unset numbers are 0 and unset objects are null, so
         * build() without loanId, applyId or personId passes null to the constructor's checks.
         */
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

        public Builder loanId(String loanId) {
            this.loanId = loanId;
            return this;
        }

        public Builder applyId(String applyId) {
            this.applyId = applyId;
            return this;
        }

        public Builder personId(String personId) {
            this.personId = personId;
            return this;
        }

        public Builder applyTime(DateTime applyTime) {
            this.applyTime = applyTime;
            return this;
        }

        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder payedAmount(double payedAmount) {
            this.payedAmount = payedAmount;
            return this;
        }

        public Builder totalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder monthlyRepaymentAmount(double monthlyRepaymentAmount) {
            this.monthlyRepaymentAmount = monthlyRepaymentAmount;
            return this;
        }

        public Builder currentInstallment(int currentInstallment) {
            this.currentInstallment = currentInstallment;
            return this;
        }

        public Builder totalInstallments(int totalInstallments) {
            this.totalInstallments = totalInstallments;
            return this;
        }

        public Builder status(LoanState status) {
            this.status = status;
            return this;
        }

        /**
         * The argument order must match the constructor's parameter list; startTime and endTime,
         * and the two doubles, share a type, so a swap would compile unnoticed.
         */
        public Loan build() {
            return new Loan(loanId, applyId, personId, applyTime, startTime, endTime, payedAmount, totalAmount,
                    monthlyRepaymentAmount, currentInstallment, totalInstallments, status);
        }

    }

}
