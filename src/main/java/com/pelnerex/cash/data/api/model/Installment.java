package com.pelnerex.cash.data.api.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * The resource represents an installment of a loan.
 */
public final class Installment {

    /**
     * The JSON keys use snake_case, unlike the Java names.
     */
    @SerializedName("contract_no") public final String contractNum;
    /**
     * Gson needs a Joda DateTime adapter registered to read this field.
     */
    @SerializedName("repayment_time") public final DateTime repaymentTime;
    /**
     * The waiting amount to be repaid.
     */
    @SerializedName("repayment_amount") public final double repaymentAmount;
    /**
     * The JSON key is "amount_type", held as raw text.
     */
    @SerializedName("amount_type") public final String amountType;
    @SerializedName("contract_status") public final String contractStatus;

    /**
     * Nothing is validated here, and repaymentAmount may be any double, including negative values.
     */
    public Installment(String contractNum, DateTime repaymentTime, double repaymentAmount,
                       String amountType, String contractStatus) {
        this.contractNum = contractNum;
        this.repaymentTime = repaymentTime;
        this.repaymentAmount = repaymentAmount;
        this.amountType = amountType;
        this.contractStatus = contractStatus;
    }

    /**
     * Text fields are quoted, while the time and amount are appended as is.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("Installment{");
        sb.append("contractNum='").append(contractNum).append('\'');
        sb.append(", repaymentTime=").append(repaymentTime);
        sb.append(", repaymentAmount=").append(repaymentAmount);
        sb.append(", amountType='").append(amountType).append('\'');
        sb.append(", contractStatus='").append(contractStatus).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
