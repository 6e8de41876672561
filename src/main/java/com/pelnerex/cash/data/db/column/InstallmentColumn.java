/*
 * Column set for the installments table. getIndex returns the ordinal, which matches a cursor's
 * column position only when the query lists columns in this declared order.
 */
package com.pelnerex.cash.data.db.column;

public enum InstallmentColumn implements Column {
    _id("INTEGER PRIMARY KEY AUTOINCREMENT"),
    contract_no("TEXT NOT NULL"),
    repayment_time("TEXT"),
    repayment_amount("TEXT"),
    amount_type("TEXT"),
    contract_status("TEXT"),
    user_id("TEXT NOT NULL");

    final String definition;

    private InstallmentColumn(String definition) {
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
