/*
 * Holds one note as four read-only strings: its text, its id, and its creation date and time kept
 * as two separate fields.
 */
package com.pelvovex.app.bean;

/**
 * A memo or follow-up note about a customer.
 */
public class CustomerRecord {

    private String content;
    private String createDate;
    private String createTime;
    private String id;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }
}
