package com.pelvovex.app.message;

/**
 * EventBus event of the sign-up questionnaire; "close" closes its screens once it is submitted.
 */
public class TestSystemMSG {
    private String msg;

    public TestSystemMSG(String msg) {
        this.msg = msg;
    }
}
