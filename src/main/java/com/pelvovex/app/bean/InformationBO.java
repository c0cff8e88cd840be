package com.pelvovex.app.bean;

/**
 * A system message. type chooses what a tap opens (1 order, 2 group course publishing, 3 course,
 * 4-7 comments and evaluations); order is the related order for types 4 to 7.
 */
public class InformationBO {

    private String content;
    private String createDate;
    private String id;
    private String isRead;
    private String jumpId;
    private BurningOrderBean order;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getJumpId() {
        return jumpId;
    }

    public BurningOrderBean getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
