package com.pelvovex.app.ui.business.bpm_1v1;

/**
 * EventBus event of the 1v1 booking flow: "finish" closes every screen of the flow once the order
 * is paid, "reset" clears the start screen for a new booking (the other screens close).
 */
public class YK1v1BpmEvent {
    private String orderType;

    public YK1v1BpmEvent(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }
}
