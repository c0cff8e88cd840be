package com.pelvovex.app.bean;

/**
 * The withdrawal page data: the amount that can be withdrawn and the explanation text.
 */
public class WithdrawAspxBO {
    private String usableEarnings;
    private String explain;

    public String getUsableEarnings() {
        return usableEarnings;
    }

    public String getExplain() {
        return explain;
    }
}
