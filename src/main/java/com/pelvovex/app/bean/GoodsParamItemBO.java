package com.pelvovex.app.bean;

/**
 * One spec item of a goods: the spec text and its price. A goods detail lists them, and a cart line
 * holds the chosen one.
 */
public class GoodsParamItemBO {

    private String price;
    private String specValue;

    public String getPrice() {
        return price;
    }

    public String getSpecValue() {
        return specValue;
    }
}
