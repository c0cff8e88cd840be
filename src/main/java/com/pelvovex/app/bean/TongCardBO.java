package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A card valid in several gyms. gymNames is a comma-separated list; purchaseFlag "1" means the user
 * owns the card. Passed as an Intent extra, so it is Serializable.
 */
public class TongCardBO implements Serializable {
    private String id;
    private String name;
    private String url;
    private String price;
    private String days;
    private String endTime;
    private String buyNumber;
    private String gymNames;
    private String purchaseFlag;
    private String purchaseNotes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getGymNames() {
        return gymNames;
    }

    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }
}
