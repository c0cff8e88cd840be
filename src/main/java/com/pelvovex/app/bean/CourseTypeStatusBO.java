package com.pelvovex.app.bean;

/**
 * A course type with the coach's choice: status "1" means the coach offers it.
 */
public class CourseTypeStatusBO {

    private String id;
    private String name;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
