package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * One lesson of a private course package. finishFlag is text: "0" means not yet attended and "4"
 * not bought. Passed as an Intent extra, so it is Serializable.
 */
public class MyCourseBO implements Serializable {
    private String id;
    private String name;
    private String seq;
    private String finishFlag;
    private String userId;
    private String gymId;
    private String duration;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeq() {
        return seq;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public String getUserId() {
        return userId;
    }

    public String getGymId() {
        return gymId;
    }

    public String getDuration() {
        return duration;
    }
}
