/*
 * Shared base for table specs. It holds the table name and builds create SQL from the subclass's
 * column and primary-key arrays through CreateTableSql, and CashDatabaseHelper calls getCreateSql
 * for each table.
 */
package com.pelnerex.cash.data.db.table;

import com.pelnerex.cash.data.db.column.Column;
import com.pelnerex.cash.util.Preconditions;

public abstract class BaseTable implements TableSpec {

    private final String tableName;

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public abstract Column[] getColumns();
    public abstract Column[] getPrimaryKeyColumns();

    @Override
    public String getCreateSql() {
        String name = getTableName();
        Column[] columns = getColumns();
        Column[] primaryKeyColumns = getPrimaryKeyColumns();
        // The name and the column array pass through Preconditions.requireNonNull; the primary-key
        // array is passed on unchecked.
        Preconditions.requireNonNull(name, "name == null");
        Preconditions.requireNonNull(columns, "fields == null");
        return CreateTableSql.buildCreateTable(name, columns, primaryKeyColumns).toString();
    }

}
