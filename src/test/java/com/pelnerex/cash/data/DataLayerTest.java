/*
 * Runs the data layer under Robolectric against the test server: how failed requests become
 * toasts, what a lost session does to the stored user, how the loan content provider limits rows
 * to the current user and flags sync-adapter writes, the UTC date adapter, the plan callbacks, and
 * recovery of a broken area database copy. Services come from the app's ServiceLocator, and most
 * tests first register a user through HomeFlows so their requests carry a session. The await
 * helper turns an Observable into a blocking call that yields null on failure and leaves the
 * error's message in ShadowToast for the assertions.
 */
package com.pelnerex.cash.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.pelnerex.cash.Await;
import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.api.ApiErrorHandler;
import com.pelnerex.cash.data.api.adapter.DateTimeAdapter;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.Error;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.db.AreaDatabase;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.provider.PlanProvider;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.HomeFlows;
import com.pelnerex.cash.util.Digests;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonPrimitive;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import rx.Observable;
import rx.Observer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final StubServer server = TestServer.get();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The providers and the UserAccountStore used below all come from this one locator, so a user
     * set in the store is the user the providers' requests go out with.
     */
    private final ServiceLocator data = CashApp.from(app).getDataComponent();

    /** The request's value, or null when it failed; its failure shows the app's toast. */
    private <T> T await(Observable<T> request) throws Exception {
        // Holds the last onNext value; it stays null when the request fails before emitting
        // anything.
        final AtomicReference<T> value = new AtomicReference<>();
        // A one-element array, because the anonymous subscriber may only capture effectively final
        // locals yet must still flip the flag.
        final boolean[] finished = {false};
        // await relies on ErrorHandlingSubscriber calling onFinished after an error as well as
        // after completion; otherwise the wait below would never see the flag set on failure.
        request.subscribe(new ErrorHandlingSubscriber<T>(app) {
            @Override public void onNext(T t) {
                value.set(t);
            }

            @Override public void onFinished() {
                finished[0] = true;
            }
        });
        // Blocks the test thread by polling until the subscriber reports that it finished.
        Await.until(() -> finished[0]);
        return value.get();
    }

    @Test
    public void errorBodyShowsItsFirstCauseElseItsMessage() throws Exception {
        User user = HomeFlows.register();
        // Logging in with the hash of a wrong password fails, so await returns null and the toast
        // carries the first cause from the server's error body.
        assertNull(await(data.getAuthenticateProvider().login("login", user.phoneNumber, Digests.sha256("wrong"))));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        GsonConverter converter = new GsonConverter(new Gson());
        // A 422 response whose JSON body has a message but no causes, so the handler must fall
        // back to the message.
        Response response = new Response("http://127.0.0.1/x", 422, "Unprocessable", Collections.<Header>emptyList(),
                new TypedByteArray("application/json", "{\"message\":\"only the message\"}".getBytes("UTF-8")));
        Throwable wrapped = new ApiErrorHandler(app, converter, data.getUserAccountStore())
                .handleError(RetrofitError.httpError(response.getUrl(), response, converter, Error.class));
        // A subscriber with empty callbacks, used only for its onError, which shows the toast.
        new ErrorHandlingSubscriber<Object>(app) {
            @Override public void onNext(Object o) {
            }

            @Override public void onFinished() {
            }
        }.onError(wrapped);
        assertEquals("only the message", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionFailureClearsTheStoredUser() throws Exception {
        User user = HomeFlows.register();
        // Logging out ends the session on the server, and putting the user back in the store
        // leaves the app holding a session the server no longer knows.
        await(data.getAuthenticateProvider().logout());
        data.getUserAccountStore().setUser(user);

        // Any authorized call now fails; its error path must clear the stored user and show
        // R.string.error_token.
        await(data.getRepaymentProvider().repayment());

        assertNull(data.getUserAccountStore().getUser());
        assertEquals(app.getString(R.string.error_token), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchedLoansReplaceTheTableAndShowForTheirUserOnly() throws Exception {
        User first = HomeFlows.register();
        ApplyLoan loan = new ApplyLoan();
        loan.page = "4";
        loan.applyStatus1 = "1";
        loan.principal = "1000";
        loan.loanInstallment = "3";
        loan.productId = "101";
        // Gives the server one loan application for the first user, for listLoans to fetch back.
        await(data.getLoanProvider().pushApplyLoan(loan));
        final AtomicReference<Boolean> fetched = new AtomicReference<>();
        // listLoans reports through an observer instead of returning an Observable, so the test
        // waits for its first onNext, whatever its value.
        data.getLoanProvider().listLoans(new EmptyObserver<Boolean>() {
            @Override public void onNext(Boolean any) {
                fetched.set(any);
            }
        });
        Await.until(() -> fetched.get() != null);
        // countLoans also checks that every visible row carries the first user's id.
        assertEquals(1, countLoans(first.userId));

        HomeFlows.register();
        // After a second user registers, no rows are visible; the null is only used by the per-row
        // check, which never runs when the count is zero.
        assertEquals(0, countLoans(null));
    }

    @Test
    public void deletesAndUpdatesReachOnlyTheCurrentUsersRows() {
        ContentResolver resolver = app.getContentResolver();
        // A user built from JSON holding nothing but user_id is enough here, because the provider
        // keys rows by the current user's id.
        data.getUserAccountStore().setUser(new Gson().fromJson("{\"user_id\":\"first\"}", User.class));
        ContentValues loan = new ContentValues();
        loan.put("loan_id", "L1");
        loan.put("apply_id", "A1");
        loan.put("person_id", "P1");
        // Inserted while the first user is current, so the row belongs to the first user.
        resolver.insert(LoanTable.CONTENT_URI, loan);
        data.getUserAccountStore().setUser(new Gson().fromJson("{\"user_id\":\"second\"}", User.class));
        ContentValues status = new ContentValues();
        status.put("status", 4);
        // As the second user, a table-wide update and a delete by loan id must both match nothing.
        assertEquals(0, resolver.update(LoanTable.CONTENT_URI, status, null, null));
        assertEquals(0, resolver.delete(LoanTable.buildLoanUri("L1"), null, null));

        data.getUserAccountStore().setUser(new Gson().fromJson("{\"user_id\":\"first\"}", User.class));
        try (Cursor cursor = resolver.query(LoanTable.CONTENT_URI, null, null, null, null)) {
            // Back as the first user, the row is still there and its status still reads 0,
            // untouched by the second user's update.
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(cursor.getColumnIndex("status")));
        }
    }

    @Test
    public void syncAdapterWritesRequestNoNetworkSync() {
        ContentResolver resolver = app.getContentResolver();
        // The caller_is_syncadapter query parameter marks these writes as coming from the sync
        // adapter.
        Uri uri = LoanTable.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build();
        ContentValues status = new ContentValues();
        status.put("status", 4);
        resolver.update(uri, status, null, null);
        resolver.delete(uri, null, null);
        // ShadowContentResolver records each notifyChange; the update and the delete give one
        // each, and neither may ask for a network sync.
        List<ShadowContentResolver.NotifiedUri> notified = shadowOf(resolver).getNotifiedUris();
        assertEquals(2, notified.size());
        assertFalse(notified.get(0).syncToNetwork);
        assertFalse(notified.get(1).syncToNetwork);
    }

    @Test
    public void utcTimesReadAndWriteTheSameInstantInAnyZone() {
        // The default zone is global state, so it is saved here and restored in finally for the
        // tests that follow.
        DateTimeZone zone = DateTimeZone.getDefault();
        // Shanghai is eight hours ahead of UTC, so local and UTC wall times differ.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        try {
            DateTimeAdapter adapter = new DateTimeAdapter();
            // A string with the Z suffix must read as that UTC instant, whatever the default zone
            // is.
            DateTime read = adapter.deserialize(new JsonPrimitive("2015-03-01T08:30:00Z"), DateTime.class, null);
            assertEquals(new DateTime(2015, 3, 1, 8, 30, DateTimeZone.UTC).getMillis(), read.getMillis());
            // 16:30 in the Shanghai default zone is 08:30 UTC, and serialize must write that UTC
            // time with the Z suffix.
            assertEquals("2015-03-01T08:30:00Z", adapter.serialize(new DateTime(2015, 3, 1, 16, 30), DateTime.class, null).getAsString());
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void plansAndInstallmentsEachAnswerTheirOwnCallback() throws Exception {
        HomeFlows.register();
        PlanProvider provider = data.getPlanProvider();
        List<String> plans = new ArrayList<>();
        List<String> installments = new ArrayList<>();
        // Both requests share one provider; each observer must see only its own request's events.
        provider.repaymentPlanList(recorder(plans));
        // HT-none is an id the server answers with an error.
        provider.reqInstallmentsList(recorder(installments), "HT-none");
        // Waits until both lists hold a terminal event.
        Await.until(() -> ended(plans) && ended(installments));
        // The plan list emitted false and then completed, while the installments request only
        // errored; an event landing in the wrong list would break these equalities.
        assertEquals(Arrays.asList("false", "completed"), plans);
        assertEquals(Collections.singletonList("error"), installments);
    }

    /**
     * A list has ended once it holds a completion or an error.
     */
    private static boolean ended(List<String> events) {
        return events.contains("completed") || events.contains("error");
    }

    /**
     * Records every callback in order as text: onNext values through String.valueOf, terminal
     * events as words.
     */
    private static Observer<Boolean> recorder(final List<String> events) {
        return new Observer<Boolean>() {
            @Override public void onNext(Boolean any) {
                events.add(String.valueOf(any));
            }

            @Override public void onCompleted() {
                events.add("completed");
            }

            @Override public void onError(Throwable e) {
                events.add("error");
            }
        };
    }

    @Test
    public void areaCopyThatFailsPartwayIsCopiedAgainOnTheNextOpen() throws Exception {
        final Resources res = app.getResources();
        // Opens the area database through a context whose raw resources fail after 4096 bytes, so
        // the first copy of the bundled database breaks partway.
        new AreaDatabase(new ContextWrapper(app) {
            @Override public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override public InputStream openRawResource(int id) {
                        final InputStream raw = res.openRawResource(id);
                        return new InputStream() {
                            // Counts down once per byte: calls one to 4096 pass and the 4097th
                            // throws. InputStream's own bulk reads loop over read(), so the limit
                            // holds for them too.
                            private int left = 4096;

                            @Override public int read() throws IOException {
                                if (left-- <= 0) {
                                    throw new IOException("storage full");
                                }
                                return raw.read();
                            }
                        };
                    }
                };
            }
        }).open();

        // open() above must absorb the failed copy, or the test would end there; the next open
        // with the real resources must still answer with child areas, which it can only do from a
        // complete copy.
        try (Cursor areas = Await.value(new AreaDatabase(app).queryChildAreas("000000"))) {
            assertTrue(areas.getCount() > 0);
        }
    }

    /**
     * Counts the loan rows the provider shows the current user, and asserts that each row's
     * user_id equals userId.
     */
    private int countLoans(String userId) {
        try (Cursor cursor = app.getContentResolver().query(LoanTable.CONTENT_URI, null, null, null, null)) {
            int count = 0;
            while (cursor.moveToNext()) {
                assertEquals(userId, cursor.getString(cursor.getColumnIndex("user_id")));
                count++;
            }
            return count;
        }
    }
}
