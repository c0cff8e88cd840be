package com.pelvovex.app.bean;

/**
 * A course offered to book (1v2 lead courses and the train home list). selected is a local flag for
 * the ticked course and is not sent by the server; price is text such as "199.00".
 */
public class RegisterCourseBO {
    private String id;
    private String name;
    private String imgUrl;
    private String imgUrl2;
    private String price;
    private String warmPrompt;
    private String duration;
    private String number;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getPrice() {
        return price;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public String getDuration() {
        return duration;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
