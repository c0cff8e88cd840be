package com.pelvovex.app.bean.space;

import java.io.Serializable;

/**
 * A friend in the contact list. letters is the index letter filled in locally from the name. Passed
 * as an Intent extra, so it is Serializable.
 */
public class ContactBO implements Serializable {
    private String userId;
    private String userName;
    private String userHeadImgUrl;
    private String letters;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
