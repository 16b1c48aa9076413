package com.elbetix.sxtn.model;

/**
 * WeChat pay parameters handed back by the server for an order.
 */
public class WxPayModel {
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timeStamp;
    private String sign;

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
