package com.pelvovex.app.bean;

/**
 * One selectable name in the multi-select grids. state is 1 when selected and 0 otherwise.
 * nameRemain keeps the bare name when the screen appends a count to name.
 */
public class MutiNameSelectorBean {
    private String id;
    private String name;
    private String nameRemain;
    private String num;
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameRemain() {
        return nameRemain;
    }

    public void setNameRemain(String nameRemain) {
        this.nameRemain = nameRemain;
    }

    public String getNum() {
        return num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
