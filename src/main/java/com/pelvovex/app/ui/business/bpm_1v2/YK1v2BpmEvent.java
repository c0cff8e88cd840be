package com.pelvovex.app.ui.business.bpm_1v2;

/**
 * EventBus event of the 1v2 booking flows: "finish", posted once the order is paid, closes every
 * screen of the flow.
 */
public class YK1v2BpmEvent {
    private String orderType;

    public YK1v2BpmEvent(String orderType) {
        this.orderType = orderType;
    }
}
