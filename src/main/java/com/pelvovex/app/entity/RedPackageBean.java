package com.pelvovex.app.entity;

/**
 * Local record of a claimed red packet; state "timeOut" means it had expired.
 */
public class RedPackageBean {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
