/*
 * Plain pair of user id and display name. Its setters let an entry be built locally as well as
 * received already filled in.
 */
package com.pelvovex.app.bean.space;

/**
 * A user who praised a dynamic.
 */
public class Praise {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
