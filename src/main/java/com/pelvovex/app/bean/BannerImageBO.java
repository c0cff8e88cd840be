package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * One photo of a gym. Serializable because GymDetailBO holds a list of them.
 */
public class BannerImageBO implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
