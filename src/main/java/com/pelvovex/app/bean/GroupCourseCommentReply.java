/*
 * Holds one reply as eight strings. Six of them, content, username, commentId, leaguelectureid,
 * userid and userurl, can be set; id and updateTime only have getters. A subclass inherits all
 * eight fields and their accessors.
 */
package com.pelvovex.app.bean;

/**
 * A reply under a group course comment. GroupCourseComment extends it, so it also carries what a
 * new comment is sent with (leaguelectureid, commentId and the writer).
 */
public class GroupCourseCommentReply {

    private String content;
    private String username;
    private String commentId;
    private String id;
    private String leaguelectureid;
    /**
     * Has no setter, like id, so it stays null on an object built through the setters and holds a
     * value only when it is filled in by some other route.
     */
    private String updateTime;
    private String userid;
    private String userurl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getId() {
        return id;
    }

    public String getLeaguelectureid() {
        return leaguelectureid;
    }

    public void setLeaguelectureid(String leaguelectureid) {
        this.leaguelectureid = leaguelectureid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserurl() {
        return userurl;
    }

    public void setUserurl(String userurl) {
        this.userurl = userurl;
    }
}
