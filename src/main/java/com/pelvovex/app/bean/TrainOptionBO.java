package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * One training option for an invitation. flag is 1 when chosen. Passed as an Intent extra, so it is
 * Serializable.
 */
public class TrainOptionBO implements Serializable {
    private String id;
    private String name;
    private int flag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
