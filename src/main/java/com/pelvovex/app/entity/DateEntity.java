package com.pelvovex.app.entity;

/**
 * One day of a date strip or wheel. The local lists (CommonUtil.getDateEntityByMS) fill date,
 * date_CN, weekday and ymd; the 1v1 booking dates from the server carry time and week. select
 * marks the day picked in a strip.
 */
public class DateEntity {

    private String date;
    private String date_CN;
    private String weekday;
    /**
     * The day as yyyy-MM-dd, sent to the server.
     */
    private String ymd;
    private String time;
    private String week;
    private boolean select;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_CN() {
        return date_CN;
    }

    public void setDate_CN(String date_CN) {
        this.date_CN = date_CN;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
