/*
 * Plain holder of an id, three related identifiers and a name, all strings, read and written
 * through unchecked getters and setters.
 */
package com.pelvovex.app.bean;

public class CartTrainBO {
    /**
     * id, gymId, userGymId and courseCatalogId are separate fields. Nothing here checks that they
     * point to consistent records, so a caller must set each one itself.
     */
    private String id;
    private String gymId;
    private String userGymId;
    private String courseCatalogId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getUserGymId() {
        return userGymId;
    }

    public void setUserGymId(String userGymId) {
        this.userGymId = userGymId;
    }

    public String getCourseCatalogId() {
        return courseCatalogId;
    }

    public void setCourseCatalogId(String courseCatalogId) {
        this.courseCatalogId = courseCatalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
