package com.zennedor.library.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string with the Alipay SDK (off the main thread) and reports the outcome on the
 * main thread: resultStatus 9000 paid, 8000 being processed, 6001 cancelled, anything else an
 * error with that status as its code (-1 when it has none).
 */
public class AliPay {

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private final Activity activity;

    private AliPay(Activity activity) {
        this.activity = activity;
    }

    public static AliPay getInstance(Activity activity) {
        return new AliPay(activity);
    }

    public void doPay(final String orderInfo, final AlipayResultCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String status;
            try {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                status = result == null ? null : result.get("resultStatus");
            } catch (RuntimeException e) {
                status = null;
            }
            final String resultStatus = status;
            main.post(() -> deliver(resultStatus, callBack));
        }, "alipay").start();
    }

    static void deliver(String resultStatus, AlipayResultCallBack callBack) {
        if (callBack == null) return;
        if ("9000".equals(resultStatus)) {
            callBack.onSuccess();
        } else if ("8000".equals(resultStatus)) {
            callBack.onDealing();
        } else if ("6001".equals(resultStatus)) {
            callBack.onCancel();
        } else {
            int code;
            try {
                code = Integer.parseInt(resultStatus);
            } catch (NumberFormatException e) {
                code = -1;
            }
            callBack.onError(code);
        }
    }
}
