/*
 * Describes the installments table and writes Installment lists into it through the content
 * provider. replaceInstallments builds one insert per item, puts a delete of the whole table URI
 * at the front and applies everything as one batch. The table is then meant to hold only the
 * latest list.
 */
package com.pelnerex.cash.data.db.table;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.pelnerex.cash.data.api.model.Installment;
import com.pelnerex.cash.data.db.CashProvider;
import com.pelnerex.cash.data.db.column.Column;
import com.pelnerex.cash.data.db.column.InstallmentColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期表
 */
public final class InstallmentTable extends BaseTable {
    /**
     * Same order as InstallmentColumn, so getIndex values work with cursors from this projection.
     */
    public static final String[] PROJECTION = {
            InstallmentColumn._id.name(),
            InstallmentColumn.contract_no.name(),
            InstallmentColumn.repayment_time.name(),
            InstallmentColumn.repayment_amount.name(),
            InstallmentColumn.amount_type.name(),
            InstallmentColumn.contract_status.name(),
            InstallmentColumn.user_id.name(),
    };
    public static final Uri CONTENT_URI = CashProvider.CONTENT_URI.buildUpon().appendPath("installments").build();

    public InstallmentTable() {
        super("installments");
    }

    @Override
    public Column[] getPrimaryKeyColumns() {
        // Unlike the ads and loans tables, the key here is the generated _id rather than a field
        // taken from the data.
        return new Column[]{InstallmentColumn._id};
    }

    @Override
    public Column[] getColumns() {
        return InstallmentColumn.values();
    }

    public static Uri buildInstallmentUri(String contractNo) {
        return CONTENT_URI.buildUpon().appendPath(contractNo).build();
    }

    public static String getIdFromUri(Uri uri) {
        // For .../installments/C001 the segments are [installments, C001], which gives back the
        // contract number passed to buildInstallmentUri.
        return uri.getPathSegments().get(1);
    }

    public static void replaceInstallments(Application application, List<Installment> list) {
        ContentResolver resolver = application.getContentResolver();
        ArrayList<ContentProviderOperation> operations = toInsertOperations(list);
        // Inserting at index 0 makes the delete run before every insert. The delete URI carries no
        // id, so it targets the whole table rather than one contract.
        operations.add(0, ContentProviderOperation.newDelete(CONTENT_URI).build());

        try {
            // Errors are printed and swallowed, so nothing tells the caller whether the table was
            // replaced.
            resolver.applyBatch("com.pelnerex.cash", operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ContentProviderOperation> toInsertOperations(List<Installment> list) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // An empty list yields no operations, which leaves replaceInstallments with only the
        // delete.
        int N = list.size();
        for (int i = 0; i < N; i++) {
            operations.add(toInsertOperation(list.get(i)));
        }
        return operations;
    }

    public static ContentProviderOperation toInsertOperation(Installment installment) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CONTENT_URI);
        builder.withValue(InstallmentColumn.contract_no.name(), installment.contractNum);
        // Stored as text with a four-digit year and two-digit month and day, so string order
        // matches date order. A null repaymentTime throws a NullPointerException here.
        builder.withValue(InstallmentColumn.repayment_time.name(), installment.repaymentTime.toString("yyyy/MM/dd"));
        builder.withValue(InstallmentColumn.repayment_amount.name(), installment.repaymentAmount);
        builder.withValue(InstallmentColumn.amount_type.name(), installment.amountType);
        builder.withValue(InstallmentColumn.contract_status.name(), installment.contractStatus);
        return builder.build();
    }
}
