package com.zennedor.library.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Splits a request's outcome: onSuccess(data) when the envelope's code is the success code (200),
 * otherwise onFailure(exception, message). Transport and parsing errors also go to onFailure. The
 * exception and the message handed to onFailure are never null.
 */
public abstract class MyObserver<T> implements Observer<HttpResult<T>> {

    /** The server answered with a code other than success. */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Context context;
    private Disposable disposable;

    public MyObserver() {
        this(null);
    }

    /** @param context the screen that asked (may be null) */
    public MyObserver(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorMsg);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(@NonNull HttpResult<T> result) {
        if (!result.isSuccess()) {
            String msg = TextUtils.isEmpty(result.getMsg()) ? "请求失败(" + result.getCode() + ")" : result.getMsg();
            onFailure(new ApiException(result.getCode(), msg), msg);
            return;
        }
        T data = result.getData();
        if (data != null) {
            onSuccess(data);
            return;
        }
        try {
            onSuccess(null);
        } catch (NullPointerException e) {
            // A Kotlin override that declares its parameter non-null rejects null before its
            // body runs: hand it an empty value where its type allows, else report a failure.
            if (!isNonNullParameterCheck(e)) throw e;
            T empty = emptyData();
            if (empty != null) {
                onSuccess(empty);
            } else {
                onFailure(e, "返回数据为空");
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(e, errorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    /** Readable text for a transport or parsing error. */
    public static String errorMessage(Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return "数据解析错误";
        }
        return TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
    }

    private static boolean isNonNullParameterCheck(NullPointerException e) {
        StackTraceElement[] trace = e.getStackTrace();
        return e.getMessage() != null && e.getMessage().startsWith("Parameter specified as non-null is null")
                && trace.length > 0 && "onSuccess".equals(trace[0].getMethodName());
    }

    /** "" when the subclass's T is String or Object, else null. */
    @SuppressWarnings("unchecked")
    private T emptyData() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != MyObserver.class) {
            c = c.getSuperclass();
        }
        if (c == null) return null;
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (arg == String.class || arg == Object.class) {
            return (T) "";
        }
        return null;
    }
}
