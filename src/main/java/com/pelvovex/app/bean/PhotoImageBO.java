package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * One image for the photo viewers: its url and the caption shown above it, such as "2/5". The
 * screens put lists of these in an Intent extra, so it is Serializable.
 */
public class PhotoImageBO implements Serializable {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
