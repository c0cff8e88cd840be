package com.pelvovex.app.bean;

/**
 * The shop that sells a mall item.
 */
public class ShopBO {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
