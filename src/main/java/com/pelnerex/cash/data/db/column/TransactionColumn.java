/*
 * Column set for a transactions table. Each constant carries its SQL definition, and getIndex
 * returns its ordinal, so the order of constants is the column order.
 */
package com.pelnerex.cash.data.db.column;

public enum TransactionColumn implements Column {
    _id("INTEGER PRIMARY KEY AUTOINCREMENT"),
    transaction_id("TEXT NOT NULL"),
    date("TEXT"),
    amount("TEXT"),
    description("TEXT"),
    user_id("TEXT NOT NULL");

    final String definition;

    private TransactionColumn(String definition) {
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
