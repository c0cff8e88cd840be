package com.pelvovex.app.bean;

import java.util.List;

/**
 * A bookable day of the 1v2 flow with its time slots. selectedFlag "1" marks the chosen day.
 */
public class Date1v2BO {

    private String date;
    private List<Time1v2BO> list;
    private String selectedFlag;
    private String time;
    private String week;

    public String getDate() {
        return date;
    }

    public List<Time1v2BO> getList() {
        return list;
    }

    public String getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(String selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }
}
