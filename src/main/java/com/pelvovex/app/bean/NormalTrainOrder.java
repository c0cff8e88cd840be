package com.pelvovex.app.bean;

/**
 * An order created before payment. The screens hand its id with memberPrice or totalPrice to the
 * pay popup.
 */
public class NormalTrainOrder {
    private String id;
    private String memberPrice;
    private String totalPrice;

    public String getId() {
        return id;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
