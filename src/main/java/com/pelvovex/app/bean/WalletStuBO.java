/*
 * Read-only bean: no constructor or setter assigns the fields, so each getter returns whatever was
 * filled into it from outside, or null.
 */
package com.pelvovex.app.bean;

/**
 * The wallet summary: balances as text and the banner image.
 */
public class WalletStuBO {
    /**
     * Amounts are held as text, not numbers, so any arithmetic on them needs parsing first.
     */
    private String allBalance;
    private String balance;
    private String giveBalance;
    private String inviteEarnings;
    private String img;

    public String getAllBalance() {
        return allBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getGiveBalance() {
        return giveBalance;
    }

    public String getInviteEarnings() {
        return inviteEarnings;
    }

    public String getImg() {
        return img;
    }
}
