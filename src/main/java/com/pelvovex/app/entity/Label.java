package com.pelvovex.app.entity;

import java.io.Serializable;

/**
 * A label of a gym or hotel; its type picks the colour it is drawn in.
 */
public class Label implements Serializable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
