package com.pelvovex.app.message;

/**
 * EventBus event of the date strips: id is the position of the date that was picked.
 */
public class RestDateMSG {
    private int id;

    public RestDateMSG(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
