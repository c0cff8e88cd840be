/*
 * Holds everything a gym or hotel detail screen reads: address parts, hours, service phone, intro,
 * cover, video, an image list, labels and two class flags. Every member is read-only.
 * Serialization follows the whole object graph, so the object can be written out only if each
 * element of gymImgList and labelList is serializable too.
 */
package com.pelvovex.app.bean;

import com.pelvovex.app.entity.Label;
import java.io.Serializable;
import java.util.List;

/**
 * Detail of a gym or hotel, and the gym of an order (BurningOrderBean.gym), hence Serializable.
 * Coordinates and distance (metres) are text.
 */
public class GymDetailBO implements Serializable {

    private String businessHours;
    private String city;
    private String coverUrl;
    private String distance;
    private String district;
    /**
     * A list that was never filled is null rather than empty, so readers need a null check before
     * iterating.
     */
    private List<BannerImageBO> gymImgList;
    private String id;
    private String imgUrl;
    private String intro;
    private List<Label> labelList;
    private String latitute;
    private String location;
    private String longitute;
    private String name;
    /**
     * Both flags are text; compare them with equals, since == on strings tests identity, not
     * content.
     */
    private String ovoAttendClassFlag;
    private String ovtAttendClassFlag;
    private String province;
    private String servicePhone;
    private String videoUrl;

    public String getBusinessHours() {
        return businessHours;
    }

    public String getCity() {
        return city;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public List<BannerImageBO> getGymImgList() {
        return gymImgList;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public String getLatitute() {
        return latitute;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitute() {
        return longitute;
    }

    public String getName() {
        return name;
    }

    public String getOvoAttendClassFlag() {
        return ovoAttendClassFlag;
    }

    public String getOvtAttendClassFlag() {
        return ovtAttendClassFlag;
    }

    public String getProvince() {
        return province;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
