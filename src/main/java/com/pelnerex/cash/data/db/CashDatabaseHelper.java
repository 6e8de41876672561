/*
 * Creates and rebuilds the app's cash.db schema through SQLiteOpenHelper. On each callback a fixed
 * set of table spec classes is turned into fresh instances, and each instance's create SQL is run.
 * On any version change, up or down, every listed table is dropped and created again, so stored
 * rows are lost.
 */
package com.pelnerex.cash.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnerex.cash.data.db.table.AdTable;
import com.pelnerex.cash.data.db.table.InstallmentTable;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.db.table.RepaymentPlanTable;
import com.pelnerex.cash.data.db.table.TableSpec;
import com.pelnerex.cash.data.db.table.TransactionTable;

import java.util.HashSet;
import java.util.Set;

public final class CashDatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "cash.db";
    private static final int VERSION = 11001;
    /**
     * Tables are created in HashSet iteration order, which is unspecified.
     */
    public static final Set<Class<? extends TableSpec>> TABLE_CLASSES = buildTableClasses();

    public CashDatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    private static Set<Class<? extends TableSpec>> buildTableClasses() {
        final Set<Class<? extends TableSpec>> tableClasses = new HashSet<>();
        tableClasses.add(AdTable.class);
        tableClasses.add(LoanTable.class);
        tableClasses.add(InstallmentTable.class);
        tableClasses.add(RepaymentPlanTable.class);
        tableClasses.add(TransactionTable.class);
        return tableClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database has nothing to drop, so tables are only created.
        applyTables(db, instantiateTables(TABLE_CLASSES), false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            // When the versions differ, every table is dropped with IF EXISTS and created again
            // empty.
            applyTables(db, instantiateTables(TABLE_CLASSES), true);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            applyTables(db, instantiateTables(TABLE_CLASSES), true);
        }
    }

    /**
     * Empties the given set after use, so callers must pass a set they no longer need.
     * instantiateTables builds a new set on each call, so TABLE_CLASSES itself is never touched.
     */
    public static void applyTables(SQLiteDatabase db, Set<TableSpec> tables, boolean drop) {
        for (TableSpec table : tables) {
            if (drop) db.execSQL(dropTableStatement(table));
            db.execSQL(table.getCreateSql());
        }
        tables.clear();
    }

    public static Set<TableSpec> instantiateTables(Set<Class<? extends TableSpec>> tableSpecClasses) {
        Set<TableSpec> tables = new HashSet<>();
        for (Class<? extends TableSpec> tableSpecClass : tableSpecClasses) {
            try {
                // Each class needs an accessible no-argument constructor. A class that can't be
                // instantiated is logged and left out, so its table is neither dropped nor
                // created.
                TableSpec table = tableSpecClass.newInstance();
                tables.add(table);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return tables;
    }

    public static String dropTableStatement(TableSpec table) {
        return dropTableSql(table.getTableName());
    }

    public static String dropTableSql(String tableName) {
        // IF EXISTS keeps the drop from failing on a table that was never created, such as one
        // just added to TABLE_CLASSES.
        return "DROP TABLE IF EXISTS " + tableName;
    }

    public static void deleteDatabase(Context context) {
        // Removes the database file by NAME through Context; a later helper open then builds it
        // again through onCreate.
        context.deleteDatabase(NAME);
    }
}
