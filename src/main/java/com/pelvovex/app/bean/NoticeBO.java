package com.pelvovex.app.bean;

/**
 * The mall notice shown in the scrolling notice bar.
 */
public class NoticeBO {
    private String title;

    public String getTitle() {
        return title;
    }
}
