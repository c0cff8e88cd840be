package com.pelvovex.app.bean;

/**
 * One reason offered when reporting a post. DynamicReportPopWindow builds the list itself;
 * selected is the local choice.
 */
public class DynamicReportReason {

    private String id;
    private String name;
    private boolean selected;

    public DynamicReportReason(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
