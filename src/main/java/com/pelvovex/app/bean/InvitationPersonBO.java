package com.pelvovex.app.bean;

/**
 * One registered user in the invitation reward list. Every value is text as the server sends it;
 * firstRechargeDate may be null, which the list shows as "无".
 */
public class InvitationPersonBO {
    private String userId;
    private String nickName;
    private String headImgUrl;
    private String userType;
    private String createDate;
    private String firstRechargeDate;
    private String firstRechargePrice;
    private String withdrawProportion;
    private String commission;
    private String source;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUserType() {
        return userType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFirstRechargeDate() {
        return firstRechargeDate;
    }

    public String getFirstRechargePrice() {
        return firstRechargePrice;
    }

    public String getWithdrawProportion() {
        return withdrawProportion;
    }

    public String getCommission() {
        return commission;
    }

    public String getSource() {
        return source;
    }
}
