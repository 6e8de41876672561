package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.pelnerex.cash.util.Preconditions;

import org.joda.time.DateTime;

/**
 * The resource represents the loan of the consumer with the current status.
 */
public final class Loan {

    /**
     * The JSON key "applyNo" maps to applyId.
     */
    @SerializedName("loan_id") public final String loanId;
    @SerializedName("applyNo") public final String applyId;
    @SerializedName("personId") public final String personId;
    @SerializedName("apply_time") public final DateTime applyTime;
    /**
     * Start and end times are raw longs, while applyTime is a DateTime.
     */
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
     * Gson fills this class without running the constructor, since it has no no-arg constructor.
     * So the checks below apply only to objects built in code.
     */
    public Loan(String loanId, String applyId, String personId, DateTime applyTime,
                long startTime, long endTime, double payedAmount, String totalAmount,
                double monthlyRepaymentAmount, int currentInstallment, int totalInstallments, LoanState status) {
        // loanId, applyId and personId go through Preconditions.requireNonNull with the message
        // shown. The remaining fields are stored unchecked and may be null or zero.
        this.loanId = Preconditions.requireNonNull(loanId, "loanId == null");
        this.applyId = Preconditions.requireNonNull(applyId, "applyId == null");
        this.personId = Preconditions.requireNonNull(personId, "personId == null");
        this.applyTime = applyTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.payedAmount = payedAmount;
        // This stays a string while the other amounts are doubles.
        this.totalAmount = totalAmount;
        this.monthlyRepaymentAmount = monthlyRepaymentAmount;
        this.currentInstallment = currentInstallment;
        this.totalInstallments = totalInstallments;
        this.status = status;
    }

    /**
     * Only the three ids are quoted; numbers and objects are appended unquoted.
     */
    @Override public String toString() {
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

}
