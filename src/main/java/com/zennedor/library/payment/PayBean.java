/*
 * Carries one order's payment parameters as Gson fills them from the server's answer; only alipay
 * has a setter, so the WeChat values are read here, not set.
 */
package com.zennedor.library.payment;

import com.google.gson.annotations.SerializedName;

/**
 * The server's payment parameters of an order: the Alipay order string, and WeChat's APP-pay
 * fields under their standard names.
 */
public class PayBean {

    private String alipay;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Java cannot name a field package, so the JSON key "package" is mapped onto packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
