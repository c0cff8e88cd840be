package com.pelvovex.app.bean;

/**
 * A user who answered a 1v2 match request. id is the match record id, userId the user's own id;
 * redPacketPrice must parse as a number.
 */
public class MatchPartnerBO {
    private String id;
    private String userId;
    private String userName;
    private String userImgUrl;
    private String userSex;
    private String time;
    private String redPacketPrice;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getTime() {
        return time;
    }

    public String getRedPacketPrice() {
        return redPacketPrice;
    }
}
