package com.pelvovex.app.bean;

import java.util.List;

/**
 * A mall topic: title and summary, its poster images, its goods, and an optional "more" entry
 * (shown only when moreTitle is non-empty).
 */
public class SpecialBO {
    private String title;
    private String summery;
    private List<SpecialPostBO> imgList;
    private List<GoodsBO> goodsList;
    private String moreTitle;
    private String moreImg;
    private String moreSumm;
    private String moreUrl;

    public String getTitle() {
        return title;
    }

    public String getSummery() {
        return summery;
    }

    public List<SpecialPostBO> getImgList() {
        return imgList;
    }

    public List<GoodsBO> getGoodsList() {
        return goodsList;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getMoreImg() {
        return moreImg;
    }

    public String getMoreSumm() {
        return moreSumm;
    }

    public String getMoreUrl() {
        return moreUrl;
    }
}
