package com.pelvovex.app.bean;

/**
 * The video of a gym and its cover picture.
 */
public class GymVideoBO {

    private String coverUrl;
    private String id;
    private String videoUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
