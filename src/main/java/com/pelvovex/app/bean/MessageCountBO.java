/*
 * Carries four unread-message counters as int fields with getters and setters; a counter that was
 * never set reads as 0 rather than null, because primitive int fields default to zero.
 */
package com.pelvovex.app.bean;

public class MessageCountBO {
    /**
     * Setters store any int unchanged, and nothing keeps a count from going negative.
     */
    private int orderMsgUnread;
    private int systemMsgUnread;
    private int attentionUnread;
    private int notAttentionUnread;

    public int getOrderMsgUnread() {
        return orderMsgUnread;
    }

    public void setOrderMsgUnread(int orderMsgUnread) {
        this.orderMsgUnread = orderMsgUnread;
    }

    public int getSystemMsgUnread() {
        return systemMsgUnread;
    }

    public void setSystemMsgUnread(int systemMsgUnread) {
        this.systemMsgUnread = systemMsgUnread;
    }

    public int getAttentionUnread() {
        return attentionUnread;
    }

    public void setAttentionUnread(int attentionUnread) {
        this.attentionUnread = attentionUnread;
    }

    public int getNotAttentionUnread() {
        return notAttentionUnread;
    }

    public void setNotAttentionUnread(int notAttentionUnread) {
        this.notAttentionUnread = notAttentionUnread;
    }
}
