package com.pelvovex.app.bean;

/**
 * One picture of the leaderboard page carousel.
 */
public class FindGymCarouselBO {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
