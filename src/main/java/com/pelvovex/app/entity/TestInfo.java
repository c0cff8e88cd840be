/*
 * Gathers a new coach's profile and its access token in one Serializable object, so they can be
 * passed along and submitted together. All four fields are strings, set one by one.
 */
package com.pelvovex.app.entity;

import java.io.Serializable;

/**
 * Profile filled in by a new coach (sex, avatar, intro), submitted with its token.
 */
public class TestInfo implements Serializable {

    private String accessToken;
    private String sex;
    /**
     * Holds a url string, not image data.
     */
    private String headImgUrl;
    private String intro;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
