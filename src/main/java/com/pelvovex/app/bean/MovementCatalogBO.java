package com.pelvovex.app.bean;

/**
 * One level of the movement catalog tree (parent or second level), shown by name and opened by id.
 */
public class MovementCatalogBO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
