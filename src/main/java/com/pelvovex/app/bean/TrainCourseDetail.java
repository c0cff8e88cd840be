/*
 * Wraps a single list of MovementBO entries; the getter returns the reference last set, or null.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class TrainCourseDetail {
    private List<MovementBO> movementList;

    public List<MovementBO> getMovementList() {
        return movementList;
    }

    public void setMovementList(List<MovementBO> movementList) {
        this.movementList = movementList;
    }
}
