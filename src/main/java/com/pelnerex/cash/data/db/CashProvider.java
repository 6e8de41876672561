/*
 * Serves the app's local SQLite data through Android's ContentProvider interface for five tables:
 * ads, loans, repayment_plans, installments and transactions. URI_MATCHER maps each request URI to
 * an int code, and buildQueryBuilder turns that code into a table plus a selection shared by
 * query, delete and update, so all three act on the same rows. Rows in every table except ads are
 * tied to the user from UserAccountStore: insert stamps user_id, and the builder filters on it.
 * Writes notify observers of the URI and request a network sync unless the URI marks a
 * sync-adapter caller, and applyBatch runs a whole batch in one transaction.
 */
package com.pelnerex.cash.data.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.db.column.AdColumn;
import com.pelnerex.cash.data.db.column.InstallmentColumn;
import com.pelnerex.cash.data.db.column.LoanColumn;
import com.pelnerex.cash.data.db.column.RepaymentColumn;
import com.pelnerex.cash.data.db.column.TransactionColumn;
import com.pelnerex.cash.data.db.table.AdTable;
import com.pelnerex.cash.data.db.table.InstallmentTable;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.db.table.RepaymentPlanTable;
import com.pelnerex.cash.data.db.table.TransactionTable;
import com.pelnerex.cash.util.SelectionBuilder;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.UserAccountStore;

import debug.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public final class CashProvider extends ContentProvider {

    /**
     * Root URI of the authority. It is not registered in URI_MATCHER, so only delete accepts it,
     * and delete checks for it before matching.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.pelnerex.cash");

    /**
     * Codes are grouped by tens per table: a multiple of ten is the whole collection, and higher
     * values narrow it to one category or one row.
     */
    private static final int ADS = 10;
    private static final int ADS_WITH_CATEGORY = 11;
    private static final int ADS_WITH_AD_ID = 12;
    private static final int LOANS = 20;
    private static final int LOANS_WITH_ID = 21;
    private static final int REPAYMENTS = 30;
    private static final int REPAYMENTS_WITH_ID = 31;
    private static final int INSTALLMENTS = 40;
    private static final int INSTALLMENTS_WITH_ID = 41;
    private static final int TRANSACTIONS = 50;
    private static final int TRANSACTIONS_WITH_ID = 51;

    /**
     * Built once at class load; match returns UriMatcher.NO_MATCH (-1) for unregistered paths, and
     * every switch here sends that to its throwing default.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    /**
     * Replaced by resetDatabase, so each method reads it from the field at call time.
     */
    private CashDatabaseHelper dbHelper;
    /**
     * Source of the current user for every insert and selection. The user is looked up on each
     * call, so a login or logout changes which rows later calls see.
     */
    private UserAccountStore sessionManager;

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI("com.pelnerex.cash", "ads", ADS);
        matcher.addURI("com.pelnerex.cash", "ads/category/*", ADS_WITH_CATEGORY);
        matcher.addURI("com.pelnerex.cash", "ads/*", ADS_WITH_AD_ID);

        matcher.addURI("com.pelnerex.cash", "loans", LOANS);
        matcher.addURI("com.pelnerex.cash", "loans/*", LOANS_WITH_ID);

        matcher.addURI("com.pelnerex.cash", "repayment_plans", REPAYMENTS);
        matcher.addURI("com.pelnerex.cash", "repayment_plans/*", REPAYMENTS_WITH_ID);

        matcher.addURI("com.pelnerex.cash", "installments", INSTALLMENTS);
        matcher.addURI("com.pelnerex.cash", "installments/*", INSTALLMENTS_WITH_ID);

        matcher.addURI("com.pelnerex.cash", "transactions", TRANSACTIONS);
        matcher.addURI("com.pelnerex.cash", "transactions/*", TRANSACTIONS_WITH_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        Context ctx = getContext();
        dbHelper = new CashDatabaseHelper(ctx);
        // The store is a shared instance, so the session it reports is the same one the rest of
        // the app updates.
        sessionManager = UserAccountStore.getInstance(ctx);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Collection and category codes get dir types and single-row codes get item types;
        // ADS_WITH_CATEGORY shares the dir type of ADS because it returns a subset of the same
        // table.
        final int match = URI_MATCHER.match(uri);

        switch (match) {
            case ADS:
                return "vnd.android.cursor.dir/ads";
            case ADS_WITH_CATEGORY:
                return "vnd.android.cursor.dir/ads";
            case ADS_WITH_AD_ID:
                return "vnd.android.cursor.item/ads";
            case LOANS:
                return "vnd.android.cursor.dir/loans";
            case LOANS_WITH_ID:
                return "vnd.android.cursor.item/loans";
            case REPAYMENTS:
                return "vnd.android.cursor.dir/repayment_plans";
            case REPAYMENTS_WITH_ID:
                return "vnd.android.cursor.item/repayment_plans";
            case INSTALLMENTS:
                return "vnd.android.cursor.dir/installments";
            case INSTALLMENTS_WITH_ID:
                return "vnd.android.cursor.item/installments";
            case TRANSACTIONS:
                return "vnd.android.cursor.dir/transactions";
            case TRANSACTIONS_WITH_ID:
                return "vnd.android.cursor.item/transactions";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.log("query(uri=" + uri + ", proj=" + Arrays.toString(projection) + ")");

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        // An unregistered URI throws UnsupportedOperationException before any SQL runs; the
        // caller's selection is added to the selection derived from the URI.
        Cursor cursor = buildQueryBuilder(uri, match)
                .where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        // Registering the request URI lets this cursor be told to requery when insert, update or
        // delete later call notifyUri with the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // values must be non-null, since it is logged here and written below; the caller's
        // ContentValues is modified in place.
        Logger.log("insert(uri=" + uri + ", values=" + values.toString() + ")");

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        // With ?caller_is_syncadapter=true on the URI, notify is false and the change requests no
        // network sync.
        final boolean notify = !isSyncAdapterUri(uri);
        Uri result;
        User user = sessionManager.getUser();
        // With no session the owner is the empty string, and the owned-table cases below test for
        // that.
        String ownerUserId = user == null ? "" : user.userId;
        values.put("user_id", ownerUserId);

        switch (match) {
            // Ads are not owned by a user, so the stamped user_id is dropped and the row URI is
            // built from ad_id in values.
            case ADS: {
                // removing user_id
                values.remove("user_id");
                // insertOrThrow raises SQLException on a constraint failure instead of returning
                // -1, so a failed insert inside applyBatch aborts the whole batch.
                db.insertOrThrow("ads", null, values);
                notifyUri(uri, notify);
                result = AdTable.buildAdUri(values.getAsString(AdColumn.ad_id.name()));
                break;
            }
            // Example: with session user u1 and values carrying loan_id L9, the row is stored with
            // user_id u1 and the URI built from L9 is returned. With no user, nothing is written,
            // no one is notified, and the table's CONTENT_URI is returned instead of a row URI.
            case LOANS: {
                if (!StringUtils.isBlank(ownerUserId)) {
                    db.insertOrThrow("loans", null, values);
                    notifyUri(uri, notify);
                    result = LoanTable.buildLoanUri(values.getAsString(LoanColumn.loan_id.name()));
                } else {
                    result = LoanTable.CONTENT_URI;
                }
                break;
            }
            case REPAYMENTS: {
                if (!StringUtils.isBlank(ownerUserId)) {
                    db.insertOrThrow("repayment_plans", null, values);
                    notifyUri(uri, notify);
                    // Repayment plan rows are addressed by contract_no, the same column
                    // buildQueryBuilder filters on for REPAYMENTS_WITH_ID.
                    result = RepaymentPlanTable.buildUri(values.getAsString(RepaymentColumn.contract_no.name()));
                } else {
                    result = RepaymentPlanTable.CONTENT_URI;
                }
                break;
            }
            case INSTALLMENTS: {
                if (!StringUtils.isBlank(ownerUserId)) {
                    db.insertOrThrow("installments", null, values);
                    notifyUri(uri, notify);
                    // Installment rows are also addressed by contract_no, matching the
                    // INSTALLMENTS_WITH_ID selection.
                    result = InstallmentTable.buildInstallmentUri(values.getAsString(InstallmentColumn.contract_no.name()));
                } else {
                    result = InstallmentTable.CONTENT_URI;
                }
                break;
            }
            case TRANSACTIONS: {
                if (!StringUtils.isBlank(ownerUserId)) {
                    db.insertOrThrow("transactions", null, values);
                    notifyUri(uri, notify);
                    // Transaction rows are addressed by transaction_id, matching the
                    // TRANSACTIONS_WITH_ID selection.
                    result = TransactionTable.buildUri(values.getAsString(TransactionColumn.transaction_id.name()));
                } else {
                    result = TransactionTable.CONTENT_URI;
                }
                break;
            }
            // Single-row codes and ADS_WITH_CATEGORY also land here, because inserts are accepted
            // only on collection URIs.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.log("delete(uri=" + uri + ")");

        // Stays 1 on the reset path, where no row count exists because the whole database file is
        // removed.
        int result = 1;
        // Checked before matching, since the root URI has no matcher code and would otherwise
        // throw.
        if (CONTENT_URI.equals(uri)) {
            // Clear all data.
            resetDatabase();
            // false: clearing local data requests no network sync.
            notifyUri(uri, false);
        } else {
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            final int match = URI_MATCHER.match(uri);
            // Owned tables delete only the current user's rows, as queries read only them.
            result = buildQueryBuilder(uri, match)
                    .where(selection, selectionArgs).delete(db);
            // As in insert, a sync-adapter caller requests no network sync.
            notifyUri(uri, !isSyncAdapterUri(uri));
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.log("update(uri=" + uri + ", values=" + values.toString() + ")");

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        // Uses the same user-scoped selection as delete; the count is the number of rows changed.
        int count = buildQueryBuilder(uri, match)
                .where(selection, selectionArgs).update(db, values);
        notifyUri(uri, !isSyncAdapterUri(uri));
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each operation's apply calls back into insert, update or delete on this provider, and
        // those get their database from the same dbHelper, so their writes join this transaction.
        db.beginTransaction();
        try {
            final int len = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[len];
            for (int i = 0; i < len; i++) {
                // results is passed so that later operations can use back-references to earlier
                // results. Notifications sent by individual operations go out before the commit
                // below.
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Reached only when every operation returned. An exception skips this line, so
            // endTransaction in finally rolls back every write of the batch.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // No file-backed URIs are defined, so every URI, registered or not, throws.
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * Reads and writes alike: owned tables always filter on the current user. With no session the
     * owner is empty, and since inserts skip a blank owner, no rows inserted here match.
     */
    private SelectionBuilder buildQueryBuilder(Uri uri, final int match) {
        // A new builder is made for each call, so it carries only this request's conditions.
        final SelectionBuilder builder = new SelectionBuilder();
        final User user = sessionManager.getUser();
        // Read per call: the owner filter follows whichever user is signed in at the time of the
        // request.
        final String ownerUserId = user == null ? "" : user.userId;
        switch (match) {
            // The ad cases add no owner condition, matching insert, which stores ads without
            // user_id.
            case ADS: {
                return builder.setTable("ads");
            }
            case ADS_WITH_CATEGORY: {
                // Example: a URI under ads/category/ selects ads rows whose category column equals
                // the value AdTable extracts from that URI.
                final String category = AdTable.getCategoryFromUri(uri);
                return builder.setTable("ads")
                        .where(AdColumn.category.name() + " = ?", category);
            }
            case ADS_WITH_AD_ID: {
                final String adId = AdTable.getAdIdFromUri(uri);
                return builder.setTable("ads")
                        .where(AdColumn.ad_id.name() + " = ?", adId);
            }
            case LOANS: {
                return builder.setTable("loans")
                        .where("user_id = ?", ownerUserId);
            }
            case LOANS_WITH_ID: {
                // Example: for user u1, the loan URI for L9 selects loan rows with user_id u1 and
                // loan_id L9, so a loan stored for another user yields no row.
                final String loanId = LoanTable.getIdFromUri(uri);
                return builder.setTable("loans")
                        .where("user_id = ?", ownerUserId)
                        .where(LoanColumn.loan_id.name() + " = ?", loanId);
            }
            case REPAYMENTS: {
                return builder.setTable("repayment_plans")
                        .where("user_id = ?", ownerUserId);
            }
            case REPAYMENTS_WITH_ID: {
                final String id = RepaymentPlanTable.getIdFromUri(uri);
                return builder.setTable("repayment_plans")
                        .where("user_id = ?", ownerUserId)
                        .where(RepaymentColumn.contract_no.name() + " = ?", id);
            }
            case INSTALLMENTS: {
                return builder.setTable("installments")
                        .where("user_id = ?", ownerUserId);
            }
            case INSTALLMENTS_WITH_ID: {
                final String id = InstallmentTable.getIdFromUri(uri);
                return builder.setTable("installments")
                        .where("user_id = ?", ownerUserId)
                        .where(InstallmentColumn.contract_no.name() + " = ?", id);
            }
            case TRANSACTIONS: {
                return builder.setTable("transactions")
                        .where("user_id = ?", ownerUserId);
            }
            case TRANSACTIONS_WITH_ID: {
                final String id = TransactionTable.getIdFromUri(uri);
                return builder.setTable("transactions")
                        .where("user_id = ?", ownerUserId)
                        .where(TransactionColumn.transaction_id.name() + " = ?", id);
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * Notifies observers that the data at the uri changed.
     */
    private void notifyUri(Uri uri, boolean notify) {
        // The third argument is syncToNetwork, and true asks the framework to schedule a network
        // sync for the URI; null names no originating observer.
        getContext().getContentResolver().notifyChange(uri, null, notify);
    }

    /**
     * Deletes the database and creates a new one.
     */
    private void resetDatabase() {
        // Closing first releases the open database before its file is deleted.
        dbHelper.close();
        Context ctx = getContext();
        CashDatabaseHelper.deleteDatabase(ctx);
        // Later calls get their database from this fresh helper instead of the closed one.
        dbHelper = new CashDatabaseHelper(ctx);
    }

    /**
     * Check, if current call is from sync-adapter.
     */
    public static boolean isSyncAdapterUri(Uri uri) {
        // Only the exact string true matches: for ?caller_is_syncadapter=true the result is true,
        // while TRUE, 1 or a missing parameter (null) give false.
        return TextUtils.equals("true", uri.getQueryParameter("caller_is_syncadapter"));
    }

}
