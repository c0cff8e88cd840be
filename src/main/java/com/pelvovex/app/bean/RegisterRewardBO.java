package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * One reward granted after registration or the test. TestResultBO passes its list in an Intent
 * extra, so it is Serializable.
 */
public class RegisterRewardBO implements Serializable {
    private String img;
    private String name;
    private String msg;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
