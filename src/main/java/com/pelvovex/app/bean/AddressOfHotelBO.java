package com.pelvovex.app.bean;

import com.pelvovex.app.entity.Label;
import java.util.List;

/**
 * A venue (hotel or site) in the 1v1 / 1v2 venue lists and the recommended venues. The coach
 * level strip reuses it for grades, reading only id and name.
 */
public class AddressOfHotelBO {

    private String city;
    private int distance;
    private String district;
    private String id;
    private String imgUrl;
    private List<Label> labelList;
    private String location;
    private String name;
    private String newComment;
    private String province;
    private double score;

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

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNewComment() {
        return newComment;
    }

    public String getProvince() {
        return province;
    }

    public double getScore() {
        return score;
    }
}
