package com.pelvovex.app.bean;

/**
 * A gym of the user, offered in the find page's gym switch.
 */
public class GymBO {

    private String gymId;
    private String gymName;

    public String getGymId() {
        return gymId;
    }

    public String getGymName() {
        return gymName;
    }
}
