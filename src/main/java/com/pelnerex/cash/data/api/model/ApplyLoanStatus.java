package com.pelnerex.cash.data.api.model;

/**
 * The identifiers of a loan application.
 */
public class ApplyLoanStatus {

    public String applyNo;
    public long id;
    public long personId;

}
