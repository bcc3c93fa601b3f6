/*
 * Configures the shared HTTP client by giving BaseHttpManager a base URL, request headers and
 * response-handling codes, and hands out one cached HttpService proxy. On first use, getApiServer
 * creates a RetrofitUtils, whose constructor passes the application context to the base class. It
 * then builds the service from the inherited retrofit field and keeps it in a static field for
 * later calls.
 */
package com.zennedor.foodworkshopuser.http;

import android.text.TextUtils;

import com.zennedor.foodworkshopuser.MyApp;
import com.zennedor.library.http.BaseHttpManager;
import com.zennedor.library.utils.MD5Utils;
import com.zennedor.library.utils.SharedPreferencesUtils;

import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitUtils extends BaseHttpManager {


    public static HttpService getApiServer() {
        if (httpService == null) {
            synchronized (RetrofitUtils.class) {
                httpService = new RetrofitUtils().getRetrofit();
            }
        }
        return httpService;
    }

    @Override
    protected String getBaseUrl() {
        return Hosts.url("https://api.example/");
    }

    @Override
    protected HashMap<String, String> headers() {
        // The token header is added only when a non-empty token is stored, so requests made while
        // logged out carry no token header.
        String token = SharedPreferencesUtils.getParam("token", "");
        HashMap<String, String> headMap = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headMap.put("token", token);
        }

        headMap.put("api-version", "1");
        // apiSecret is MD5 applied twice to the timestamp, salt and random number, joined in that
        // order. timestamp and rand are also sent as their own headers, so every digest input
        // except the salt travels with the request.
        long timestamp = System.currentTimeMillis();
        String rand = "" + Math.random();
        String apiSecret = MD5Utils.MD5(MD5Utils.MD5(timestamp + "YOUR_API_SALT" + rand));
        headMap.put("apiSecret", apiSecret);
        headMap.put("timestamp", timestamp + "");
        headMap.put("rand", rand);
        return headMap;
    }

    @Override
    protected HashMap<String, String> params() {
        return null;
    }


    @Override
    protected String sslName() {
        return null;
    }

    @Override
    protected String unLoginAction() {
        return null;
    }

    @Override
    protected int unLoginCode() {
        return 0;
    }

    @Override
    protected boolean isSingleLogin() {
        return true;
    }

    @Override
    protected String otherDevicesLoginAction() {
        return context.getPackageName();
    }

    @Override
    protected int otherDevicesLoginCode() {
        // 401 is the only non-zero code set here, paired with the package-name action above. The
        // unLogin and account-frozen hooks return null and 0.
        return 401;
    }

    @Override
    protected Interceptor getLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level.NONE makes the logging interceptor record nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Override
    protected String accountFrozenAction() {
        return null;
    }

    @Override
    protected int accountFrozenCode() {
        return 0;
    }

    private RetrofitUtils() {
        super(MyApp.getContext());
    }

    private static HttpService httpService;


    public HttpService getRetrofit() {
        return retrofit.create(HttpService.class);
    }

}
