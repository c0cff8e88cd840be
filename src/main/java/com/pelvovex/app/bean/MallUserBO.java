package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * The mall account returned by the mall login. Kept inside UserInfo, which is stored with Java
 * serialization, so it is Serializable. sex is "0" for male and "1" for female.
 */
public class MallUserBO implements Serializable {
    private String id;
    private String nickName;
    private String headImgUrl;
    private String phone;
    private String sex;
    private String userRoleName;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getUserRoleName() {
        return userRoleName;
    }
}
