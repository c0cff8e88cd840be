package com.pelvovex.app.entity;

/**
 * Pairs a key (status) with the tab label (type) shown for it.
 */
public class Item {

    private String status;
    private String type;

    public Item(String status, String type) {
        this.status = status;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
