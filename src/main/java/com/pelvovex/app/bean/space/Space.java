/*
 * Carries one dynamic: its author, text, images and place, the current user's praise, follow and
 * collection state, and the praise and comment lists shown under it. Fields given by the server
 * have getters only. The three flags, both lists and the height have setters, so a post can be
 * changed in place, for example when a praise or comment is added.
 */
package com.pelvovex.app.bean.space;

import java.util.List;

/**
 * A dynamic (post). url is a comma-separated list of image urls. praiseFlag, followFlag and
 * collectionFlag are "0" when not set by the current user. height is a local value for the measured
 * image height (0 until measured).
 */
public class Space {
    private String id;
    private String userId;
    private String userName;
    private String headImgUrl;
    private String content;
    /**
     * Each image is one comma-separated entry; for example "a.jpg,b.jpg" holds two images.
     */
    private String url;
    private String createDate;
    private String createTime;
    private String position;
    private String siteGymId;
    /**
     * Held as strings, so checks must compare with "0" using equals, not as numbers.
     */
    private String praiseFlag;
    private String followFlag;
    private String collectionFlag;
    /**
     * setPraiseList replaces the reference, so a caller still holding the old list does not see
     * the new one.
     */
    private List<Praise> praiseList;
    private List<Comment> commentList;
    /**
     * The int default 0 means "not measured", so a measured height of 0 cannot be told apart from
     * no measurement.
     */
    private int height;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPosition() {
        return position;
    }

    public String getSiteGymId() {
        return siteGymId;
    }

    public String getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(String praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public String getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }

    public String getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(String collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public List<Praise> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<Praise> praiseList) {
        this.praiseList = praiseList;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
