package com.pelvovex.app.message;

/**
 * EventBus event telling that a permission is missing, for example "Location".
 */
public class PermissionMSG {
    private String msg;

    public PermissionMSG(String msg) {
        this.msg = msg;
    }
}
