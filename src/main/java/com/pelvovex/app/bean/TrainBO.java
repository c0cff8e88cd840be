package com.pelvovex.app.bean;

import java.util.List;

/**
 * One lesson of a training course. finishFlag is 0 before the lesson and 1 after it. drap is a
 * local flag for the expanded row and is not sent by the server.
 */
public class TrainBO {
    private String name;
    private int finishFlag;
    private List<MovementBO> movementList;
    private boolean drap;

    public String getName() {
        return name;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public List<MovementBO> getMovementList() {
        return movementList;
    }

    public boolean isDrap() {
        return drap;
    }

    public void setDrap(boolean drap) {
        this.drap = drap;
    }
}
