package com.pelvovex.app.entity;

/**
 * A phone brand in the permission guide, shown by its name.
 */
public class Permission {

    private String name;

    public String getName() {
        return name;
    }
}
