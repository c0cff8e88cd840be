package com.pelvovex.app.bean;

import java.util.List;

/**
 * A named group of movements inside a course.
 */
public class MovementClassBO {
    private String name;
    private List<MovementBO> list;

    public String getName() {
        return name;
    }

    public List<MovementBO> getList() {
        return list;
    }
}
