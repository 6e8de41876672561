/*
 * Assembles the text of a SQL CREATE TABLE statement from a table name, a column array and an
 * optional unique-column array, and returns the StringBuilder itself rather than a String.
 */
package com.pelnerex.cash.data.db.table;

import com.pelnerex.cash.data.db.column.Column;

final class CreateTableSql {

    /**
     * Builds a CREATE TABLE statement; rows that clash on the unique columns
     * replace the existing ones.
     */
    public static StringBuilder buildCreateTable(String tableName, Column[] columns, Column[] uniqueColumns) {
        StringBuilder b = new StringBuilder();
        b.append("CREATE TABLE ").append(tableName).append(" (");
        // The first flag puts commas only between entries, so columns a and b with no unique
        // columns give "CREATE TABLE t (a <definition of a>,b <definition of b>)".
        boolean first = true;
        for (Column column : columns) {
            // add columns
            if (!first) {
                b.append(",");
            } else {
                first = false;
            }
            b.append(column.name()).append(" ").append(column.getDefinition());
        }
        // A null or empty uniqueColumns array adds no constraint at all.
        if (uniqueColumns != null && uniqueColumns.length > 0) {
            b.append(", UNIQUE (");
            // Reset because the column loop has already cleared the flag.
            first = true;
            for (Column column : uniqueColumns) {
                // add constraint columns
                if (!first) {
                    b.append(",");
                } else {
                    first = false;
                }
                b.append(column.name());
            }
            b.append(") ON CONFLICT REPLACE");
        }
        b.append(")");
        return b;
    }

}
