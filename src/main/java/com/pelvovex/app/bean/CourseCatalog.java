package com.pelvovex.app.bean;

/**
 * A course catalog entry with its price and its length in minutes.
 */
public class CourseCatalog {

    private String id;
    private String imgUrl;
    private String name;
    private String price;
    private String time;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
