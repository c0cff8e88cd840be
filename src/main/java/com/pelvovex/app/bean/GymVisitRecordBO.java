package com.pelvovex.app.bean;

/**
 * One gym visit record: its date and the measured values as text.
 */
public class GymVisitRecordBO {

    private String createDate;
    private String parameter;

    public String getCreateDate() {
        return createDate;
    }

    public String getParameter() {
        return parameter;
    }
}
