/*
 * Mutable record that mixes aggregate counts with the details of a single card or coupon: two int
 * totals sit beside per-item string fields, a flag and a long end time. Nothing links the totals
 * to the item fields, so a caller may fill only one group and leave the other at its defaults. All
 * accessors are plain reads and writes with no validation.
 */
package com.pelvovex.app.bean;

public class CardAndCouponObject {
    /**
     * The totals are primitive ints, so an unset total reads as 0 rather than null, and callers
     * cannot tell it apart from a real zero.
     */
    private int totalCardNum;
    private int totalCouponNum;
    private String tongCardFlag;

    private String cardId;
    private String cardName;
    private String cardState;
    private String activation;
    /**
     * endTime is a primitive long that stays 0 when never set; this class fixes neither its unit
     * nor its epoch.
     */
    private long endTime;
    private String url;
    private String id;
    private String degree;

    /**
     * degreesum, like degree and residueNum, is held as a String, so any arithmetic on it needs
     * parsing by the caller, and that parsing can fail on null or non-numeric text.
     */
    private String degreesum;

    /**
     * 剩余数量
     */
    private String residueNum;

    public String getTongCardFlag() {
        return tongCardFlag;
    }

    public void setTongCardFlag(String tongCardFlag) {
        this.tongCardFlag = tongCardFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResidueNum() {
        return residueNum;
    }

    public void setResidueNum(String residueNum) {
        this.residueNum = residueNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalCardNum() {
        return totalCardNum;
    }

    public void setTotalCardNum(int totalCardNum) {
        this.totalCardNum = totalCardNum;
    }

    public int getTotalCouponNum() {
        return totalCouponNum;
    }

    public void setTotalCouponNum(int totalCouponNum) {
        this.totalCouponNum = totalCouponNum;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getActivation() {
        return activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegreesum() {
        return degreesum;
    }

    public void setDegreesum(String degreesum) {
        this.degreesum = degreesum;
    }
}
