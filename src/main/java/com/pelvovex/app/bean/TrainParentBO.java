package com.pelvovex.app.bean;

import java.util.List;

/**
 * A category of training courses. drap is a local flag for the expanded row and is not sent by the
 * server.
 */
public class TrainParentBO {
    private String name;
    private List<TrainChildBO> courseCatalogList;
    private boolean drap;

    public String getName() {
        return name;
    }

    public List<TrainChildBO> getCourseCatalogList() {
        return courseCatalogList;
    }

    public boolean isDrap() {
        return drap;
    }

    public void setDrap(boolean drap) {
        this.drap = drap;
    }
}
