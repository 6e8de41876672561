/*
 * Carries a monthly repayment amount and a fee, both kept as strings.
 */
package com.pelnerex.cash.data.api.model;

public final class LoanInstallmentAmount {
    public String repayMoneyMonth;
    public String fee;
}
