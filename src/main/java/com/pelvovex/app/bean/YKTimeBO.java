package com.pelvovex.app.bean;

/**
 * One time slot of a day. selectFlag "0" is unavailable, "1" available and "2" chosen.
 */
public class YKTimeBO {
    private String time;
    private String selectFlag;

    public String getTime() {
        return time;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }
}
