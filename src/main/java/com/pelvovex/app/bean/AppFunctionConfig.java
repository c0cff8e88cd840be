/*
 * Holds a single string flag that is read and written through a plain getter and setter, with no
 * checks.
 */
package com.pelvovex.app.bean;

public class AppFunctionConfig {
    private String coachGradeFlag;

    public String getCoachGradeFlag() {
        return coachGradeFlag;
    }

    public void setCoachGradeFlag(String coachGradeFlag) {
        this.coachGradeFlag = coachGradeFlag;
    }
}
