package com.zennedor.library.payment.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennedor.library.payment.PayBean;

/**
 * Pays with the WeChat opensdk: sends a PayReq built from the order's PayBean. WeChat answers in
 * the app's wxapi.WXPayEntryActivity, which hands the response's errCode to onResp: 0 paid, -2
 * cancelled, anything else an error. When the parameters are missing, WeChat is not installed or
 * the request cannot be sent, the callback gets onError at once.
 */
public class WXPay {

    /** WeChat is not installed (or too old to pay). */
    public static final int NO_OR_LOW_WX = 1;
    /** The order has no WeChat payment parameters. */
    public static final int ERROR_PAY_PARAM = 2;
    /** The request could not be handed to WeChat. */
    public static final int ERROR_PAY = 3;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static WXPay instance;

    private final Context context;
    private IWXAPI api;
    private WXPayResultCallBack callback;

    private WXPay(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WXPay getInstance(Context context) {
        if (instance == null) {
            instance = new WXPay(context);
        }
        return instance;
    }

    /** The API of the last payment, for the entry activity's handleIntent; null before one. */
    public IWXAPI getWXApi() {
        return api;
    }

    public void doPay(PayBean payBean, WXPayResultCallBack callBack) {
        this.callback = callBack;
        if (payBean == null || TextUtils.isEmpty(payBean.getAppid()) || TextUtils.isEmpty(payBean.getPrepayid())) {
            finish(ERROR_PAY_PARAM);
            return;
        }
        api = WXAPIFactory.createWXAPI(context, payBean.getAppid(), true);
        api.registerApp(payBean.getAppid());
        if (!api.isWXAppInstalled()) {
            finish(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.packageValue = payBean.getPackageValue();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.sign = payBean.getSign();
        if (!api.sendReq(req)) {
            finish(ERROR_PAY);
        }
    }

    /** WeChat's answer (BaseResp.errCode) to the pending payment. */
    public void onResp(int errCode) {
        if (callback == null) return;
        WXPayResultCallBack cb = callback;
        callback = null;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            cb.onSuccess();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            cb.onCancel();
        } else {
            cb.onError(errCode);
        }
    }

    private void finish(int errorCode) {
        WXPayResultCallBack cb = callback;
        callback = null;
        if (cb != null) cb.onError(errorCode);
    }
}
