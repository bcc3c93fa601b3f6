package com.zennedor.library.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit (Gson bodies, RxJava3 Observables, OkHttp) from the subclass's hooks:
 * base URL, headers and common query parameters asked for each request, an optional certificate
 * (asset name) to trust, a log interceptor, and the answer codes that are broadcast: a code equal
 * to otherDevicesLoginCode() (when isSingleLogin()), unLoginCode() or accountFrozenCode() sends a
 * broadcast with the matching action, if that action is set and the code is not 0. The code is the
 * HTTP status or the "code" of the JSON envelope.
 */
public abstract class BaseHttpManager {

    protected Context context;
    protected Retrofit retrofit;

    public BaseHttpManager(Context context) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(this::addHeadersAndParams)
                .addInterceptor(this::checkCode);
        Interceptor log = getLogInterceptor();
        if (log != null) {
            builder.addInterceptor(log);
        }
        String sslName = sslName();
        if (!TextUtils.isEmpty(sslName)) {
            trustCertificate(builder, sslName);
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
    }

    protected abstract String getBaseUrl();

    /** Headers for one request; asked again for every request. */
    protected abstract HashMap<String, String> headers();

    /** Query parameters added to every request, or null. */
    protected abstract HashMap<String, String> params();

    /** Asset name of an X.509 certificate to trust instead of the system's, or null. */
    protected abstract String sslName();

    protected abstract String unLoginAction();

    protected abstract int unLoginCode();

    protected abstract boolean isSingleLogin();

    protected abstract String otherDevicesLoginAction();

    protected abstract int otherDevicesLoginCode();

    protected abstract Interceptor getLogInterceptor();

    protected abstract String accountFrozenAction();

    protected abstract int accountFrozenCode();

    private Response addHeadersAndParams(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HashMap<String, String> headers = headers();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        HashMap<String, String> params = params();
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }

    private Response checkCode(Interceptor.Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());
        broadcastFor(response.code());
        okhttp3.MediaType type = response.body() == null ? null : response.body().contentType();
        if (type != null && "json".equalsIgnoreCase(type.subtype())) {
            Integer code = envelopeCode(response.peekBody(1024 * 1024).string());
            if (code != null && code != response.code()) {
                broadcastFor(code);
            }
        }
        return response;
    }

    /** The "code" of a JSON envelope, or null. */
    static Integer envelopeCode(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonObject obj = json.getAsJsonObject();
                if (obj.has("code") && obj.get("code").isJsonPrimitive()) {
                    return obj.get("code").getAsInt();
                }
            }
        } catch (RuntimeException ignored) {
            // not an envelope
        }
        return null;
    }

    /** Sends the broadcast configured for this answer code, if any. */
    protected void broadcastFor(int code) {
        String action = null;
        if (isSingleLogin() && otherDevicesLoginCode() != 0 && code == otherDevicesLoginCode()) {
            action = otherDevicesLoginAction();
        } else if (unLoginCode() != 0 && code == unLoginCode()) {
            action = unLoginAction();
        } else if (accountFrozenCode() != 0 && code == accountFrozenCode()) {
            action = accountFrozenAction();
        }
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    private void trustCertificate(OkHttpClient.Builder builder, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] managers = tmf.getTrustManagers();
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, managers, null);
            builder.sslSocketFactory(ssl.getSocketFactory(), (X509TrustManager) managers[0]);
        } catch (Exception e) {
            throw new IllegalStateException("cannot trust certificate " + assetName, e);
        }
    }
}
