package com.pelvovex.app.message;

/**
 * EventBus event of a role switch: role is the new role type, or null when the user logged out
 * (or the token was rejected).
 */
public class RoleChangeMSG {
    private String role;

    public RoleChangeMSG(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
