package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * Course statistics: one period row (time, money, number), and as the summary reply totalMoney and
 * sum. Serializable because it travels as the "data" extra.
 */
public class CourseStatisticsItemBO implements Serializable {

    private String money;
    private String number;
    private String sum;
    private String time;
    private String totalMoney;

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getSum() {
        return sum;
    }

    public String getTime() {
        return time;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
