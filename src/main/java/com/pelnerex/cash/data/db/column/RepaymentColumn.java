/*
 * Column set for a repayment table, with getIndex as the ordinal. Unlike InstallmentColumn,
 * repayment_time here is declared INTEGER rather than TEXT.
 */
package com.pelnerex.cash.data.db.column;

public enum RepaymentColumn implements Column {
    _id("INTEGER PRIMARY KEY AUTOINCREMENT"),
    contract_no("TEXT NOT NULL"),
    contract_status("TEXT"),
    repayment_time("INTEGER"),
    repayment_total_amount("TEXT"),
    user_id("TEXT NOT NULL");

    final String definition;

    private RepaymentColumn(String definition) {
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
