package com.pelvovex.app.bean;

/**
 * One row of the balance trade record. Rows of type "1" show the gift amount (givePrice); other
 * rows show the order number.
 */
public class TradeRecordBO {
    private String type;
    private String type2;
    private String price2;
    private String createTime;
    private String givePrice;
    private String orderNumber;

    public String getType() {
        return type;
    }

    public String getType2() {
        return type2;
    }

    public String getPrice2() {
        return price2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGivePrice() {
        return givePrice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
