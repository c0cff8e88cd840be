package com.pelvovex.app.bean;

/**
 * Account balance (accountDetail). All amounts are text, shown as they arrive.
 */
public class BalanceBO {

    private String freezeAmount;
    private String totalAmount;
    private String usableAmount;
    private String withdrawMoney;

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }
}
