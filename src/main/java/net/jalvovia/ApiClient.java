/*
 * Builds and holds one shared Retrofit instance backed by an OkHttp client, then creates service
 * interfaces from it. init assembles the client with 60-second connect, read and write timeouts,
 * an interceptor picked by type, TLS backed by the platform's default trust store, the default
 * hostname verifier and a token authenticator. Each init call replaces the stored Retrofit, so
 * create builds services against whichever base URL was set last. Before any init, create returns
 * null.
 */
package net.jalvovia;

import android.content.Context;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {
    private Context context;
    /**
     * Lazily created singleton shared by every caller of getInstance; each ServerClients factory
     * re-initializes it for its own server.
     */
    private static ApiClient instance;
    private Retrofit retrofit;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(Class<T> cls) {
        if (retrofit == null)
            return null;
        return retrofit.create(cls);
    }

    /**
     * Builds a TLS context whose only trust manager is the one passed in, with no key managers and
     * a fresh SecureRandom. On any failure the exception is printed and null is returned.
     */
    protected SSLSocketFactory createSslSocketFactory(SystemTrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager},
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * interceptorType 0 adds AuthLoggingInterceptor, 1 adds SystemAuthInterceptor, and any other
     * value adds neither. The same SystemTrustManager is given both to the socket factory and to
     * OkHttp, so both verify certificate chains through it.
     */
    public ApiClient init(final String url, int interceptorType) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS);
        if (interceptorType == 0) {
            builder.addInterceptor(new AuthLoggingInterceptor()).build();
        } else if (interceptorType == 1) {
            builder.addInterceptor(new SystemAuthInterceptor()).build();
        }
        SystemTrustManager trustManager = new SystemTrustManager();
        // 添加ssl证书
        builder.sslSocketFactory(createSslSocketFactory(trustManager), trustManager);

        // 添加域名验证
        builder.hostnameVerifier(createHostnameVerifier());

        // OkHttp consults this authenticator when a response demands authentication, which here
        // signs the user out.
        builder.authenticator(new TokenAuthenticator());

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return this;
    }

    private ApiClient() {}

    protected HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public ApiClient setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * A factory initialized with a null KeyStore loads the system's default trusted certificates,
     * and the first X509TrustManager it yields is returned. Security errors are rethrown as
     * IllegalStateException, and a factory with no X509 manager also ends in
     * IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    // Checks certificates against the platform's default trust store
    public class SystemTrustManager implements X509TrustManager {
        /**
         * Looked up once, when each SystemTrustManager is created; every check below is forwarded
         * to it unchanged.
         */
        private final X509TrustManager delegate = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }
}
