/*
 * Holds one row of a gym list as read-only values: name, id, picture, city, district, hours,
 * labels and distance.
 */
package com.pelvovex.app.bean;

import com.pelvovex.app.entity.Label;
import java.util.List;

/**
 * A gym in the gym lists. distance is in metres.
 */
public class GymListItemBO {

    private String businessHours;
    private String city;
    /**
     * An int here but text in GymDetailBO, so the same gym's distance needs different handling in
     * list and detail code; if unset it reads 0.
     */
    private int distance;
    private String district;
    private String id;
    private String imgUrl;
    private List<Label> labelList;
    private String name;

    public String getBusinessHours() {
        return businessHours;
    }

    public String getCity() {
        return city;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public String getName() {
        return name;
    }
}
