package com.pelvovex.app.bean;

/**
 * A post the user has collected. imgUrls holds the photos joined with commas. flag is the local
 * check state in edit mode (1 checked, 0 not).
 */
public class DynamicCollection {

    private String content;
    private String createDate;
    private String dynamicId;
    private int flag;
    private String imgUrls;
    private String publisherHeadImgUrl;
    private String publisherUserName;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getPublisherHeadImgUrl() {
        return publisherHeadImgUrl;
    }

    public String getPublisherUserName() {
        return publisherUserName;
    }
}
