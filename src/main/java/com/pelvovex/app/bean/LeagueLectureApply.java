package com.pelvovex.app.bean;

/**
 * One user who applied for a group course: id, nickname and avatar url. The detail screen also
 * builds one for the current user after a successful apply.
 */
public class LeagueLectureApply {
    private String userid;
    private String username;
    private String userurl;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserurl() {
        return userurl;
    }

    public void setUserurl(String userurl) {
        this.userurl = userurl;
    }
}
