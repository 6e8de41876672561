/*
 * Describes the transactions table: its content URI, projection, transaction_id as primary key and
 * the TransactionColumn values as columns. Its static helpers map Transaction objects to insert
 * operations and replace the table's rows with them in one batch that starts by deleting every
 * row.
 */
package com.pelnerex.cash.data.db.table;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.pelnerex.cash.data.api.model.Transaction;
import com.pelnerex.cash.data.db.CashProvider;
import com.pelnerex.cash.data.db.column.Column;
import com.pelnerex.cash.data.db.column.TransactionColumn;

import java.util.ArrayList;
import java.util.List;

public final class TransactionTable extends BaseTable {

    public static final Uri CONTENT_URI =
            CashProvider.CONTENT_URI.buildUpon().appendPath("transactions").build();

    public static final String[] PROJECTION = new String[] {
            TransactionColumn._id.name(),
            TransactionColumn.transaction_id.name(),
            TransactionColumn.date.name(),
            TransactionColumn.amount.name(),
            TransactionColumn.description.name(),
            TransactionColumn.user_id.name()
    };

    public TransactionTable() {
        super("transactions");
    }

    @Override
    public Column[] getPrimaryKeyColumns() {
        return new Column[] {TransactionColumn.transaction_id};
    }

    @Override
    public Column[] getColumns() {
        return TransactionColumn.values();
    }

    public static Uri buildUri(String transactionId) {
        return CONTENT_URI.buildUpon().appendPath(transactionId).build();
    }

    public static String getIdFromUri(Uri uri) {
        // Reads path segment 1; a URI with fewer than two segments throws
        // IndexOutOfBoundsException.
        return uri.getPathSegments().get(1);
    }

    public static void replaceTransactions(Application app, List<Transaction> transactions) {
        ContentResolver resolver = app.getContentResolver();
        ArrayList<ContentProviderOperation> ops = buildInsertOperations(transactions);
        // Index 0 makes the delete run before all inserts; an empty list therefore leaves the
        // table empty.
        ops.add(0, ContentProviderOperation.newDelete(CONTENT_URI).build());
        try {
            // Batch failures are printed and swallowed, so the method returns normally either way.
            resolver.applyBatch("com.pelnerex.cash", ops);
        } catch (RemoteException| OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ContentProviderOperation> buildInsertOperations(List<Transaction> transactions) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (int i = 0, len = transactions.size(); i < len; i++) {
            Transaction transaction = transactions.get(i);
            ContentProviderOperation op = buildInsertOperation(transaction);
            ops.add(op);
        }
        return ops;
    }

    public static ContentProviderOperation buildInsertOperation(Transaction transaction) {
        ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(CONTENT_URI);
        op.withValue(TransactionColumn.transaction_id.name(), transaction.transactionId);
        // Dates are stored as yyyy/MM/dd text with slashes and no time part, unlike the time text
        // in the repayment plan table.
        op.withValue(TransactionColumn.date.name(), transaction.date.toString("yyyy/MM/dd"));
        // amount is passed through as the model holds it, with no formatting.
        op.withValue(TransactionColumn.amount.name(), transaction.amount);
        op.withValue(TransactionColumn.description.name(), transaction.description);
        return op.build();
    }

}
