package com.pelvovex.app.bean;

/**
 * One usage rule of a coupon: a name and its text.
 */
public class CouponRule {

    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
