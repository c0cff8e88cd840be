package com.pelvovex.app.bean;

/**
 * One picture of a goods.
 */
public class ImageSet {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
