/*
 * Keeps the booking-flow parameters in a lazily created, double-checked singleton, so every screen
 * reads and writes one shared YK1v2BpmParams through getParams. destroy drops the params and the
 * instance and sets index to -1. The next getInstance then builds a fresh controller, which sets
 * index back to 0.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

/**
 * 预约流程数据缓存类
 */
public class YK1v2BpmController {

    public static int index = -1;

    private static YK1v2BpmController instance = null;
    private YK1v2BpmParams params=new YK1v2BpmParams();

    public static YK1v2BpmController getInstance() {
        if (instance == null) {
            synchronized (YK1v2BpmController.class) {
                if (instance == null) {
                    instance = new YK1v2BpmController();
                }
            }
        }
        return instance;
    }



    private YK1v2BpmController() {
        index = 0;
    }

    public YK1v2BpmParams getParams() {

        // Recreates empty params if setParams(null) cleared them, so callers never get null here.
        if(params==null){
            params=new YK1v2BpmParams();
        }
        return params;
    }

    public void setParams(YK1v2BpmParams params) {
        this.params = params;
    }

    public void destroy() {
        params=null;
        instance = null;
        index = -1;
    }
}
