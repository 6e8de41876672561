package com.pelnerex.cash.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;

import com.google.gson.Gson;
import com.pelnerex.cash.Await;
import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.api.ApiErrorHandler;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.Error;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.util.Digests;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import rx.Observable;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final StubServer server = TestServer.get();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceLocator data = CashApp.from(app).getDataComponent();

    private <T> T await(Observable<T> request) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(new ErrorHandlingSubscriber<T>(app) {
            @Override public void onNext(T t) {
                result.set(t);
            }

            @Override public void onFinished() {
                if (result.get() == null) {
                    result.set("finished");
                }
            }
        });
        Await.until(() -> result.get() != null);
        @SuppressWarnings("unchecked") T t = result.get() instanceof String ? null : (T) result.get();
        return t;
    }

    private User register(String phone) throws Exception {
        await(data.getCaptchaProvider().registerCaptcha(phone));
        User user = await(data.getAuthenticateProvider().register("register", phone, Digests.sha256("abc12345"),
                server.captcha(phone, "register")));
        data.getAppHelper().setUser(user);
        return user;
    }

    @Test
    public void errorBodyShowsItsFirstCauseElseItsMessage() throws Exception {
        register("13800000001");
        assertNull(await(data.getAuthenticateProvider().login("login", "13800000001", Digests.sha256("wrong"))));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        GsonConverter converter = new GsonConverter(new Gson());
        Response response = new Response("http://127.0.0.1/x", 422, "Unprocessable", Collections.<Header>emptyList(),
                new TypedByteArray("application/json", "{\"message\":\"only the message\"}".getBytes("UTF-8")));
        Throwable wrapped = new ApiErrorHandler(app, converter, data.getAppHelper())
                .handleError(RetrofitError.httpError(response.getUrl(), response, converter, Error.class));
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
        User user = register("13800000002");
        await(data.getAuthenticateProvider().logout());
        data.getAppHelper().setUser(user);

        await(data.getRepaymentProvider().repayment());

        assertNull(data.getAppHelper().getUser());
        assertEquals(app.getString(R.string.error_token), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchedLoansReplaceTheTableAndShowForTheirUserOnly() throws Exception {
        User first = register("13800000003");
        ApplyLoan loan = new ApplyLoan();
        loan.page = "4";
        loan.applyStatus1 = "1";
        loan.principal = "1000";
        loan.loanInstallment = "3";
        loan.productId = "101";
        await(data.getLoanProvider().pushApplyLoan(loan));
        final AtomicReference<Boolean> fetched = new AtomicReference<>();
        data.getLoanProvider().listLoans(new EmptyObserver<Boolean>() {
            @Override public void onNext(Boolean any) {
                fetched.set(any);
            }
        });
        Await.until(() -> fetched.get() != null);
        assertEquals(1, countLoans(first.userId));

        register("13800000004");
        assertEquals(0, countLoans(null));
    }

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
