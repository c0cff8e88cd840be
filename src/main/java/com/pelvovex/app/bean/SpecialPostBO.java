package com.pelvovex.app.bean;

/**
 * One poster image of a mall topic.
 */
public class SpecialPostBO {
    private String img;

    public String getImg() {
        return img;
    }
}
