package com.pelvovex.app.message;

/**
 * EventBus event asking the training tab to reload its course lists ("refresh").
 */
public class TrainRefreshMSG {
    private String order;

    public TrainRefreshMSG(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
