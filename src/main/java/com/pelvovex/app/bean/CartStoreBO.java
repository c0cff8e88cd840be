package com.pelvovex.app.bean;

import java.util.List;

/**
 * One shop in the shopping cart with its goods lines in dateList. isSelected is the local check
 * state of the whole shop.
 */
public class CartStoreBO {

    private List<CartGoodsBO> dateList;
    private boolean isSelected;
    private String name;

    public List<CartGoodsBO> getDateList() {
        return dateList;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }
}
