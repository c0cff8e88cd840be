package com.pelvovex.app.listener;

/**
 * Callback of the course menu popup: each entry hands over the id of the course it was opened for.
 */
public interface CourseMenuListener {
    void detail(String id);

    void edit(String id);

    void yueke(String id);
}
