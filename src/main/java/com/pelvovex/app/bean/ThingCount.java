/*
 * Holds three counts, a memo number, today's sign-in number and today's added number, as Strings
 * with getters and setters; each stays null until set and is never parsed here.
 */
package com.pelvovex.app.bean;

public class ThingCount {
    private String memoNumber;
    private String toDaySigninNumber;
    private String todayAddNumber;

    public String getTodayAddNumber() {
        return todayAddNumber;
    }

    public void setTodayAddNumber(String todayAddNumber) {
        this.todayAddNumber = todayAddNumber;
    }

    public String getMemoNumber() {
        return memoNumber;
    }

    public void setMemoNumber(String memoNumber) {
        this.memoNumber = memoNumber;
    }

    public String getToDaySigninNumber() {
        return toDaySigninNumber;
    }

    public void setToDaySigninNumber(String toDaySigninNumber) {
        this.toDaySigninNumber = toDaySigninNumber;
    }
}
