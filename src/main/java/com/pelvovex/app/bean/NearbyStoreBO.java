/*
 * Describes one store through plain getters and setters: a garden id, its own id, name, main goods
 * text, logo URL, a longNum value, a post price and a list of GoodsBO.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class NearbyStoreBO {
    private String gardenId;
    private String id;
    private String name;
    private String mainGoods;
    private String logoUrl;
    /**
     * longNum and postPrice are kept as String, so any numeric use needs parsing by the caller,
     * and a malformed value is not caught here.
     */
    private String longNum;
    private String postPrice;
    /**
     * goodsList is stored by reference and starts as null, so code that iterates it must handle
     * the unset case.
     */
    private List<GoodsBO> goodsList;

    public String getGardenId() {
        return gardenId;
    }

    public void setGardenId(String gardenId) {
        this.gardenId = gardenId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainGoods() {
        return mainGoods;
    }

    public void setMainGoods(String mainGoods) {
        this.mainGoods = mainGoods;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLongNum() {
        return longNum;
    }

    public void setLongNum(String longNum) {
        this.longNum = longNum;
    }

    public String getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(String postPrice) {
        this.postPrice = postPrice;
    }

    public List<GoodsBO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBO> goodsList) {
        this.goodsList = goodsList;
    }
}
