/*
 * Holds one time slot with two time strings and the two separate flags selectFlag and
 * selectedFlag. Setting one flag does not change the other, and nothing here keeps them
 * consistent.
 */
package com.pelvovex.app.bean;

public class Time1v2BO {
    private String selectFlag;
    private String selectedFlag;
    private String time;
    private String time2;

    public String getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(String selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }
}
