package com.pelvovex.app.bean;

/**
 * Business hours of a gym: startTime as "HH:mm" and duration in hours as text (for example "12.5").
 */
public class BussinessTimeBO {

    private String duration;
    private String startTime;

    public String getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }
}
