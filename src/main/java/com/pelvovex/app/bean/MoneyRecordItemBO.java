package com.pelvovex.app.bean;

/**
 * One row of the wallet record list. id and type are forwarded to the detail screen.
 */
public class MoneyRecordItemBO {
    private String id;
    private String type;
    private String content;
    private String time;
    private String amount;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}
