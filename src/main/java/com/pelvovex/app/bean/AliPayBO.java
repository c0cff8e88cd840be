package com.pelvovex.app.bean;

/**
 * Alipay reply of the create-order calls: body is the signed order string handed to Alipay, and
 * orderId the order just created.
 */
public class AliPayBO {

    private String body;
    private String orderId;

    public String getBody() {
        return body;
    }

    public String getOrderId() {
        return orderId;
    }
}
