package com.pelnerex.cash.data.db.table;

/**
 * Describes one database table by its name and its CREATE statement.
 */
public interface TableSpec {

    /**
     * Return the name of this table.
     */
    String getTableName();

    /**
     * Return a SQL statement which create this table.
     */
    String getCreateSql();

}
