package com.pelvovex.app.entity;

/**
 * One permission setting of a phone brand: operatename is shown, and system/action name the
 * package and activity of the system screen that changes it.
 */
public class PermissionItem {

    private String operatename;
    private String system;
    private String action;

    public String getOperatename() {
        return operatename;
    }

    public String getSystem() {
        return system;
    }

    public String getAction() {
        return action;
    }
}
