package com.pelvovex.app.bean;

import java.util.List;

/**
 * A coupon as the coupon lists and views show it. type picks the coupon layout, state is "1" used,
 * "2" expired, "3" not yet usable; selectFlag tells whether it can be chosen for the current order.
 */
public class PresentDetails {
    private String id;
    private String type;
    private String name;
    private String name2;
    private String title;
    private String getWay;
    private String validity;
    private String courseId;
    private String state;
    private String selectFlag;
    private String disableMsg;
    private String orderType;
    private List<CouponRule> ruleList;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getTitle() {
        return title;
    }

    public String getGetWay() {
        return getWay;
    }

    public String getValidity() {
        return validity;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getState() {
        return state;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public String getDisableMsg() {
        return disableMsg;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<CouponRule> getRuleList() {
        return ruleList;
    }
}
