package com.pelvovex.app.bean;

/**
 * A training course inside a category. status "0" means the user has not added it yet.
 */
public class TrainChildBO {
    private String id;
    private String name;
    private String imgUrl;
    private String time;
    private String peopleNum;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
