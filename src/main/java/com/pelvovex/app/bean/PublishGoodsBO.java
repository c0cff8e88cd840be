package com.pelvovex.app.bean;

/**
 * One image slot of the mall publish-goods block.
 */
public class PublishGoodsBO {
    private String img;

    public String getImg() {
        return img;
    }
}
