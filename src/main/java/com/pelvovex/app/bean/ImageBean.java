package com.pelvovex.app.bean;

/**
 * An uploaded image: the asset base URL and the path relative to it.
 */
public class ImageBean {

    private String ASSET_URL;
    private String imgUrl;

    public String getASSET_URL() {
        return ASSET_URL;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
