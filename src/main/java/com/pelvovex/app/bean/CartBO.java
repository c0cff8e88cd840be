package com.pelvovex.app.bean;

import java.util.List;

/**
 * The mall shopping cart: one CartStoreBO per shop.
 */
public class CartBO {

    private List<CartStoreBO> list;

    public List<CartStoreBO> getList() {
        return list;
    }
}
