/*
 * Column set for the loans table, in table order. getIndex is the ordinal and is valid as a cursor
 * index for queries that list columns in this order. status defaults to 0 when an insert omits it.
 */
package com.pelnerex.cash.data.db.column;

public enum LoanColumn implements Column {
    _id("INTEGER PRIMARY KEY AUTOINCREMENT"),
    loan_id("TEXT NOT NULL"),
    apply_id("TEXT NOT NULL"),
    person_id("TEXT NOT NULL"),
    apply_time("TEXT"),
    start_time("TEXT"),
    end_time("TEXT"),
    payed_amount("TEXT"),
    total_amount("TEXT"),
    monthly_repayment_amount("TEXT"),
    current_installment("INTEGER"),
    total_installments("INTEGER"),
    status("INTEGER DEFAULT 0"),
    user_id("TEXT NOT NULL");

    final String definition;

    private LoanColumn(String definition) {
        this.definition = definition;
    }

    @Override
    public String getDefinition() {
        return definition;
    }

    public int getIndex() {
        return ordinal();
    }
}
