/*
 * A column contract: every enum supplies name(), and getDefinition gives the SQL type text.
 */
package com.pelnerex.cash.data.db.column;

public interface Column {
    public abstract String name();
    public abstract String getDefinition();
}
