/*
 * Describes the repayment_plans table: its content URI, its projection, contract_no as primary key
 * and the RepaymentColumn values as columns. The static helpers turn API Plan objects into insert
 * operations and run them after a delete of the whole table in one batch, so a successful batch
 * leaves only rows built from the given list.
 */
package com.pelnerex.cash.data.db.table;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.pelnerex.cash.data.api.model.Plan;
import com.pelnerex.cash.data.db.CashProvider;
import com.pelnerex.cash.data.db.column.Column;
import com.pelnerex.cash.data.db.column.RepaymentColumn;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class RepaymentPlanTable extends BaseTable {
    public static final Uri CONTENT_URI =
            CashProvider.CONTENT_URI.buildUpon().appendPath("repayment_plans").build();

    public static final String[] PROJECTION = new String[] {
            RepaymentColumn._id.name(),
            RepaymentColumn.contract_no.name(),
            RepaymentColumn.contract_status.name(),
            RepaymentColumn.repayment_time.name(),
            RepaymentColumn.repayment_total_amount.name(),
            RepaymentColumn.user_id.name()
    };

    public RepaymentPlanTable() {
        super("repayment_plans");
    }

    @Override
    public Column[] getPrimaryKeyColumns() {
        return new Column[] {RepaymentColumn.contract_no};
    }

    @Override
    public Column[] getColumns() {
        return RepaymentColumn.values();
    }

    public static Uri buildUri(String contractNo) {
        return CONTENT_URI.buildUpon().appendPath(contractNo).build();
    }

    /**
     * Returns path segment 1 and throws IndexOutOfBoundsException for a URI with fewer than two
     * segments.
     */
    public static String getIdFromUri(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public static void replacePlans(Application app, List<Plan> plans) {
        ContentResolver resolver = app.getContentResolver();
        ArrayList<ContentProviderOperation> ops = buildInsertOperations(plans);
        // Index 0 puts the delete before every insert, since applyBatch runs operations in list
        // order; an empty plan list makes the batch only clear the table.
        ops.add(0, ContentProviderOperation.newDelete(CONTENT_URI).build());
        try {
            // A RemoteException or OperationApplicationException is only printed, so the caller is
            // not told the replace failed.
            resolver.applyBatch("com.pelnerex.cash", ops);
        } catch (RemoteException| OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ContentProviderOperation> buildInsertOperations(List<Plan> plans) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (int i = 0, len = plans.size(); i < len; i++) {
            Plan plan = plans.get(i);
            ContentProviderOperation op = buildInsertOperation(plan);
            ops.add(op);
        }
        return ops;
    }

    public static ContentProviderOperation buildInsertOperation(Plan plan) {
        ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(CONTENT_URI);
        op.withValue(RepaymentColumn.contract_no.name(), plan.contractNum);
        op.withValue(RepaymentColumn.contract_status.name(), plan.contractStatus);
        // The time is stored as text; T and Z are quoted literals in the pattern, so the Z is
        // written as is and does not come from the time's zone.
        op.withValue(RepaymentColumn.repayment_time.name(), plan.repaymentTime.toString("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        // Stored as a String with two decimals, no grouping and no forced leading zero: 1234.5
        // becomes "1234.50" and 0.5 becomes ".50".
        op.withValue(RepaymentColumn.repayment_total_amount.name(), AMOUNT_FORMAT.format(plan.repaymentTotalAmount));
        return op.build();
    }

    private static DecimalFormat AMOUNT_FORMAT = new DecimalFormat("########.00");
}
