package com.pelvovex.app.bean;

/**
 * The train home summary: the two entry images and texts, and the user's latest order if any (id is
 * null when there is none).
 */
public class YKOrderNews {
    private String id;
    private String imgUrl;
    private String imgUrl2;
    private String word;
    private String word2;
    private String courseImg;
    private String courseName;
    private String time;
    private String status;
    private String type;
    private String commissionedNum;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getWord() {
        return word;
    }

    public String getWord2() {
        return word2;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getCommissionedNum() {
        return commissionedNum;
    }
}
