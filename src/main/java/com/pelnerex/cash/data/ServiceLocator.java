/*
 * Builds one network stack for the app and hands out data providers that use it. The constructor
 * makes a single OkHttpClient with timeouts and a disk cache. When ApiConfig supplies a keystore
 * stream, it swaps that client's TLS setup for a context that trusts the keystore's certificates.
 * The same client then backs both Picasso and the Retrofit RestAdapter, so image and API requests
 * share its cache and TLS setup. Each provider getter builds its provider lazily by reflection and
 * keeps it only through a WeakReference. The locator also holds a loan application object and a
 * last sync time that callers read and replace.
 */
package com.pelnerex.cash.data;

import android.app.Application;

import com.pelnerex.cash.data.api.ApiErrorHandler;
import com.pelnerex.cash.data.api.HeaderInterceptor;
import com.pelnerex.cash.data.api.SigningClient;
import com.pelnerex.cash.data.api.adapter.AdCategoryAdapter;
import com.pelnerex.cash.data.api.adapter.DateTimeAdapter;
import com.pelnerex.cash.data.api.adapter.LoanStateAdapter;
import com.pelnerex.cash.data.api.model.AdCategory;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.LoanState;
import com.pelnerex.cash.data.provider.AbstractProvider;
import com.pelnerex.cash.data.provider.AdProvider;
import com.pelnerex.cash.data.provider.AppProvider;
import com.pelnerex.cash.data.provider.AuthenticateProvider;
import com.pelnerex.cash.data.provider.CaptchaProvider;
import com.pelnerex.cash.data.provider.LoanProvider;
import com.pelnerex.cash.data.provider.PlanProvider;
import com.pelnerex.cash.data.provider.RepaymentProvider;
import com.pelnerex.cash.data.provider.TransactionProvider;
import com.pelnerex.cash.data.provider.UserProvider;
import com.pelnerex.cash.util.ApiConfig;
import com.pelnerex.cash.util.UserAccountStore;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import org.joda.time.DateTime;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import android.net.Uri;

public final class ServiceLocator {
    private final Application application;
    private final Picasso picasso;
    private final RestAdapter adapter;
    private final UserAccountStore userAccountStore;
    /**
     * Stays null when ApiConfig gives no keystore stream or when newSslContext fails, so callers
     * of getSslContext must handle null.
     */
    private SSLContext sslContext;

    /**
     * Starts as an empty ApplyLoan and the getter returns this same object, so changes made
     * through it are seen by every caller until setApplyLoan replaces it.
     */
    private ApplyLoan applyLoan = new ApplyLoan();

    /**
     * Zero until setLastSyncTime is first called; the unit is whatever callers choose to store.
     */
    private long lastSyncTime = 0L;

    public SSLContext getSslContext() {
        return sslContext;
    }

    public ApplyLoan getApplyLoan() {
        return applyLoan;
    }

    public void setApplyLoan(ApplyLoan applyLoan) {
        this.applyLoan = applyLoan;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public ServiceLocator(Application application) {
        this.application = application;
        // The client is created first because the TLS block below changes it, and Picasso and the
        // adapter must receive it already configured.
        final OkHttpClient httpClient = newHttpClient(application);
        InputStream inputStream = ApiConfig.getInputStream(application);
        if (inputStream != null) {
            sslContext = newSslContext(inputStream);
            // A null context leaves the client with its default socket factory and hostname
            // verifier.
            if (sslContext != null) {
                httpClient.setSslSocketFactory(sslContext.getSocketFactory());
                httpClient.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        // Host name checks go to the platform default verifier, so only the source
                        // of trusted certificates changes.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                });
            }
        }
        this.picasso = newPicasso(application, httpClient);
        // Fetched before newAdapter runs because the ApiErrorHandler built there needs this store.
        this.userAccountStore = UserAccountStore.getInstance(application);
        this.adapter = newAdapter(application, httpClient, userAccountStore);
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public UserAccountStore getUserAccountStore() {
        return userAccountStore;
    }

    /**
     * These references let a provider be garbage collected once no caller holds it, and the next
     * getter call then builds a new instance, so a provider's state can be lost between calls.
     */
    private WeakReference<AdProvider> adProviderRef;
    private WeakReference<AuthenticateProvider> authenticateProviderRef;
    private WeakReference<AppProvider> appProviderRef;
    private WeakReference<CaptchaProvider> captchaProviderRef;
    private WeakReference<LoanProvider> loanProviderRef;
    private WeakReference<RepaymentProvider> repaymentProviderRef;
    private WeakReference<TransactionProvider> transactionProviderRef;
    private WeakReference<UserProvider> userProviderRef;
    private WeakReference<PlanProvider> planProviderRef;

    public AdProvider getAdProvider() {
        adProviderRef = createProviderRef(adProviderRef, application, adapter, AdProvider.class);
        // The getter returns null if newProvider failed, and the next call tries to create the
        // provider again because the reference's target is null.
        return adProviderRef.get();
    }

    public AppProvider getAppProvider() {
        appProviderRef = createProviderRef(appProviderRef, application, adapter, AppProvider.class);
        return appProviderRef.get();
    }

    public AuthenticateProvider getAuthenticateProvider() {
        authenticateProviderRef = createProviderRef(authenticateProviderRef, application, adapter, AuthenticateProvider.class);
        return authenticateProviderRef.get();
    }

    public CaptchaProvider getCaptchaProvider() {
        captchaProviderRef = createProviderRef(captchaProviderRef, application, adapter, CaptchaProvider.class);
        return captchaProviderRef.get();
    }

    public LoanProvider getLoanProvider() {
        loanProviderRef = createProviderRef(loanProviderRef, application, adapter, LoanProvider.class);
        return loanProviderRef.get();
    }

    public RepaymentProvider getRepaymentProvider() {
        repaymentProviderRef = createProviderRef(repaymentProviderRef, application, adapter, RepaymentProvider.class);
        return repaymentProviderRef.get();
    }

    public TransactionProvider getTransactionProvider() {
        transactionProviderRef = createProviderRef(transactionProviderRef, application, adapter, TransactionProvider.class);
        return transactionProviderRef.get();
    }

    public UserProvider getUserProvider() {
        userProviderRef = createProviderRef(userProviderRef, application, adapter, UserProvider.class);
        return userProviderRef.get();
    }

    public PlanProvider getPlanProvider() {
        planProviderRef = createProviderRef(planProviderRef, application, adapter, PlanProvider.class);
        return planProviderRef.get();
    }

    private static <T extends AbstractProvider<?>> WeakReference<T> createProviderRef(WeakReference<T> currentRef,
        Application application, RestAdapter adapter, Class<T> type) {

        // There are three cases: no reference yet, a reference whose target is gone or was never
        // created, and a live target that is reused. For example, the first getLoanProvider call
        // takes this branch, a call after collection takes the next one, and any other call
        // returns the existing reference.
        if (currentRef == null) {
            final T provider = newProvider(application, adapter, type);
            return new WeakReference<T>(provider);
        }

        if (currentRef.get() == null) {
            final T provider = newProvider(application, adapter, type);
            return new WeakReference<T>(provider);
        }

        return currentRef;
    }

    private static <T extends AbstractProvider<?>> T newProvider(Application application, RestAdapter adapter,
        Class<T> type) {

        T provider = null;

        try {
            // Each provider class needs a public constructor taking (Application, RestAdapter),
            // because getConstructor finds only public constructors and otherwise throws
            // NoSuchMethodException.
            Constructor<T> constructor = type.getConstructor(Application.class, RestAdapter.class);
            provider = constructor.newInstance(application, adapter);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return provider;
    }

    private static RestAdapter newAdapter(Application application, OkHttpClient httpClient, UserAccountStore userAccountStore) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // These adapters decide how AdCategory, LoanState and DateTime values are read from and
        // written to JSON for every call made through this adapter.
        gsonBuilder.registerTypeAdapter(AdCategory.class, new AdCategoryAdapter());
        gsonBuilder.registerTypeAdapter(LoanState.class, new LoanStateAdapter());
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeAdapter());

        final String endpoint = ApiConfig.getApiBaseUrl(application);
        final GsonConverter converter = new GsonConverter(gsonBuilder.create());

        return new RestAdapter.Builder()
            .setEndpoint(endpoint)
            .setClient(new SigningClient(httpClient))
            .setConverter(converter)
            .setRequestInterceptor(new HeaderInterceptor(application))
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setLog(RestAdapter.Log.NONE)
            .setErrorHandler(new ApiErrorHandler(application, converter, userAccountStore))
            .build();
    }

    private static Picasso newPicasso(Application application, OkHttpClient httpClient) {
        return new Picasso.Builder(application)
            .downloader(new OkHttpDownloader(httpClient))
            .listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                    // A failed image load is only logged; this listener neither retries nor tells
                    // the caller.
                    Timber.e(e, "Failed to load image: %s", uri);
                }
            }).build();
    }

    private static OkHttpClient newHttpClient(Application application) {
        final OkHttpClient httpClient = new OkHttpClient();
        // Connect, read and write each have their own 15 second limit.
        httpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        httpClient.setReadTimeout(15, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(15, TimeUnit.SECONDS);

        final File cacheDir = new File(application.getCacheDir(), "http");
        // 50 * 1024 * 1024 = 52,428,800 bytes, which is a 50 MiB cache in the "http" folder under
        // the app's cache directory.
        final Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);
        httpClient.setCache(cache);

        return httpClient;
    }

    private static SSLContext newSslContext(InputStream inputStream) {
        SSLContext sslContext = null;
        try {
            // BKS is the Bouncy Castle keystore type, and the stream must be in that format or
            // load throws.
            KeyStore trustKeyStore = KeyStore.getInstance("BKS");
            String pwd = "<keystore-password>";
            trustKeyStore.load(inputStream, pwd.toCharArray());
            // Create a TrustManagerFactory and initialize it with the trusted keystore
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // Only the certificates in this keystore become trusted, because the system CA store
            // is not added.
            trustManagerFactory.init(trustKeyStore);
            SSLContext context = SSLContext.getInstance("TLS");

            // Null key managers mean no client certificate is presented, and a null SecureRandom
            // uses the default source.
            context.init(null, trustManagerFactory.getTrustManagers(), null);
            // The result is assigned only after init succeeds, so any exception above leaves the
            // method returning null.
            sslContext = context;

        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed here whether loading succeeded or failed, so the caller hands
            // ownership of it to this method.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sslContext;
    }
}
