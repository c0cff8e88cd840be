/*
 * Holds one card offer as five read-only strings; price, days and buyNumber are text, so any
 * arithmetic on them needs parsing first.
 */
package com.pelvovex.app.bean;

/**
 * A membership card sold by a gym.
 */
public class GymCards {

    private String buyNumber;
    private String days;
    private String id;
    private String name;
    private String price;

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getDays() {
        return days;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
