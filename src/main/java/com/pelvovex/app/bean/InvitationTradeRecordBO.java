package com.pelvovex.app.bean;

/**
 * One row of the invitation earnings record. The Alipay account and name and the status only mean
 * something for withdrawal rows (type "提现").
 */
public class InvitationTradeRecordBO {
    private String type;
    private String price;
    private String createDate;
    private String status;
    private String alipayAccount;
    private String alipayName;

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }
}
