/*
 * Accumulates SQL WHERE text and its bound arguments across chained calls, then passes both, with
 * the table, to SQLiteDatabase. The state is never reset, so each builder serves one statement.
 * setTable must run before query, update or delete.
 */
package com.pelnerex.cash.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects a table and AND-joined conditions with their arguments, then runs one query, update
 * or delete. A null or empty condition adds nothing.
 */
public class SelectionBuilder {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder setTable(String table) {
        this.table = table;
        return this;
    }

    /**
     * Two calls, where("a=?", "1") and where("b=?", "2"), give "(a=?) AND (b=?)" with arguments
     * [1, 2]. The parentheses keep an OR inside one condition from spreading to the others.
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        this.selection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            // Arguments are appended in call order, which must match the order of the ?
            // placeholders.
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String orderBy) {
        return db.query(table, projection, selection.toString(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, selection.toString(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, selection.toString(), getSelectionArgs());
    }
}
