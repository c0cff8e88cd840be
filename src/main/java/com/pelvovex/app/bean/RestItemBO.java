package com.pelvovex.app.bean;

/**
 * One rest period of a coach. allDayRest "1" means the whole restDate; otherwise duration and the
 * start and end times apply.
 */
public class RestItemBO {
    private String id;
    private String allDayRest;
    private String restDate;
    private String duration;
    private String restStartTime;
    private String restEndTime;

    public String getId() {
        return id;
    }

    public String getAllDayRest() {
        return allDayRest;
    }

    public String getRestDate() {
        return restDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getRestStartTime() {
        return restStartTime;
    }

    public String getRestEndTime() {
        return restEndTime;
    }
}
