/*
 * Holds one comment of a dynamic. The id, dynamic id, avatar and date have getters only, while
 * setters let a comment be filled in locally with author, text, gym id and reply target.
 */
package com.pelvovex.app.bean.space;

/**
 * A comment on a dynamic. byReviewersId and byReviewersName are set when the comment answers
 * another user. dynamic is the id of the dynamic it belongs to.
 */
public class Comment {
    private String id;
    private String dynamic;
    /**
     * Has a setter but no getter, so nothing shown here reads the value back.
     */
    private String gymId;
    private String userId;
    private String userName;
    private String headImgUrl;
    private String content;
    /**
     * No setter, so a comment built locally keeps a null date.
     */
    private String createDate;
    /**
     * Left null for a plain comment; a reply sets this id and the name below together, so one is
     * never filled without the other.
     */
    private String byReviewersId;
    private String byReviewersName;

    public String getId() {
        return id;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getByReviewersId() {
        return byReviewersId;
    }

    public void setByReviewersId(String byReviewersId) {
        this.byReviewersId = byReviewersId;
    }

    public String getByReviewersName() {
        return byReviewersName;
    }

    public void setByReviewersName(String byReviewersName) {
        this.byReviewersName = byReviewersName;
    }
}
