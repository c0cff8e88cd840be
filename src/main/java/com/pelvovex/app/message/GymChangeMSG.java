package com.pelvovex.app.message;

/**
 * EventBus event of the gym tab: msg is the id of the gym to show, or "list" to show the gym list.
 * A gym id comes with its distance already formatted, for example "1.5km" or "800m".
 */
public class GymChangeMSG {
    private String msg;
    private String distance;

    public GymChangeMSG(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
