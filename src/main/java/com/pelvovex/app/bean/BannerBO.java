package com.pelvovex.app.bean;

/**
 * One banner. The exercise home reads image and type ("1" 1v1 booking, "2" recharge, "3" share);
 * the mall banner reads img.
 */
public class BannerBO {

    private String image;
    private String img;
    private String type;

    public String getImage() {
        return image;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
