package com.pelvovex.app.bean;

/**
 * The WeChat pay parameters for an order. The field names follow the server's snake_case keys.
 */
public class WxPayBO {
    private String orderId;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String trade_type;

    public String getOrderId() {
        return orderId;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTrade_type() {
        return trade_type;
    }
}
