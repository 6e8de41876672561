/*
 * Describes the loans table and replaces its contents from a list of Loan objects through the
 * content provider. toInsertOperations maps each loan to an insert, and replaceLoans puts a delete
 * of the whole table in front and applies everything in one batch. The URI helpers build and read
 * loans/{loanId} paths.
 */
package com.pelnerex.cash.data.db.table;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.pelnerex.cash.data.api.model.Loan;
import com.pelnerex.cash.data.db.CashProvider;
import com.pelnerex.cash.data.db.column.Column;
import com.pelnerex.cash.data.db.column.LoanColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款合同表
 */
public final class LoanTable extends BaseTable {
    /**
     * Follows LoanColumn order but stops before user_id. Because user_id is last, getIndex still
     * matches the position of every listed column.
     */
    public static final String[] PROJECTION = {
            LoanColumn._id.name(),
            LoanColumn.loan_id.name(),
            LoanColumn.apply_id.name(),
            LoanColumn.person_id.name(),
            LoanColumn.apply_time.name(),
            LoanColumn.start_time.name(),
            LoanColumn.end_time.name(),
            LoanColumn.payed_amount.name(),
            LoanColumn.total_amount.name(),
            LoanColumn.monthly_repayment_amount.name(),
            LoanColumn.current_installment.name(),
            LoanColumn.total_installments.name(),
            LoanColumn.status.name(),
    };
    public static final Uri CONTENT_URI = CashProvider.CONTENT_URI.buildUpon().appendPath("loans").build();

    public LoanTable() {
        super("loans");
    }

    @Override
    public Column[] getPrimaryKeyColumns() {
        // loan_id, not _id, is the declared key given to the create SQL.
        return new Column[]{LoanColumn.loan_id};
    }

    @Override
    public Column[] getColumns() {
        return LoanColumn.values();
    }

    public static Uri buildLoanUri(String loanId) {
        return CONTENT_URI.buildUpon().appendPath(loanId).build();
    }

    public static String getIdFromUri(Uri uri) {
        // For .../loans/L7 the segments are [loans, L7], so index 1 is the loan id.
        return uri.getPathSegments().get(1);
    }

    public static void replaceLoans(Application application, List<Loan> list) {
        ContentResolver resolver = application.getContentResolver();
        ArrayList<ContentProviderOperation> operations = toInsertOperations(list);
        // Index 0 puts the delete first, so the old rows go before the new ones are inserted. With
        // an empty list, the table is just emptied.
        operations.add(0, ContentProviderOperation.newDelete(CONTENT_URI).build());

        try {
            // Failures are printed only, so the caller cannot tell whether the replace happened.
            resolver.applyBatch("com.pelnerex.cash", operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<ContentProviderOperation> toInsertOperations(List<Loan> list) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int N = list.size();
        for (int i = 0; i < N; i++) {
            operations.add(toInsertOperation(list.get(i)));
        }
        return operations;
    }

    public static ContentProviderOperation toInsertOperation(Loan loan) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CONTENT_URI);
        builder.withValue(LoanColumn.loan_id.name(), loan.loanId);
        builder.withValue(LoanColumn.apply_id.name(), loan.applyId);
        builder.withValue(LoanColumn.person_id.name(), loan.personId);
        // Only apply_time is formatted, as yyyy/MM/dd text, and a null applyTime throws here.
        // start_time and end_time are passed through as given.
        builder.withValue(LoanColumn.apply_time.name(), loan.applyTime.toString("yyyy/MM/dd"));
        builder.withValue(LoanColumn.start_time.name(), loan.startTime);
        builder.withValue(LoanColumn.end_time.name(), loan.endTime);
        builder.withValue(LoanColumn.payed_amount.name(), loan.payedAmount);
        builder.withValue(LoanColumn.total_amount.name(), loan.totalAmount);
        builder.withValue(LoanColumn.monthly_repayment_amount.name(), loan.monthlyRepaymentAmount);
        // current_installment and total_installments go into INTEGER columns.
        builder.withValue(LoanColumn.current_installment.name(), loan.currentInstallment);
        builder.withValue(LoanColumn.total_installments.name(), loan.totalInstallments);
        // status is stored as its getId() value in an INTEGER column whose default is 0.
        builder.withValue(LoanColumn.status.name(), loan.status.getId());
        return builder.build();
    }
}
