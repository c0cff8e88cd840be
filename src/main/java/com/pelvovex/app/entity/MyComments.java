package com.pelvovex.app.entity;

/**
 * A comment being written on a dynamic (post), also posted on EventBus when a post or one of its
 * comments is tapped. byReviewers* name the user replied to (none for a plain comment), deleteId
 * is the tapped comment's own id and index the post's position in the list.
 */
public class MyComments {

    private String dynamicId;
    private String byReviewersId;
    private String byReviewersName;
    private String content;
    private String deleteId;
    private int index;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
