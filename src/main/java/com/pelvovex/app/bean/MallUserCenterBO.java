/*
 * Holds a mall user-centre snapshot: an address, several counts kept as strings, five upper-case
 * string fields and a nested MallUserBO, each reached through a plain getter and setter pair. No
 * field is derived from another, so every value is exactly what a caller last set, or null if it
 * was never set.
 */
package com.pelvovex.app.bean;

public class MallUserCenterBO {
    private String addr;
    private String carCount;
    private String focusCount;
    private String hxdz;
    /**
     * NOPAY, EMSING, FALSE, SUCCESS and NOEMS are plain String fields like the rest. Their setters
     * assign without "this." because each parameter name differs in case from its field, so the
     * parameter does not shadow the field.
     */
    private String NOPAY;
    private String EMSING;
    private String FALSE;
    private String SUCCESS;
    private String NOEMS;
    private String storeCount;
    private String hxdCount;
    private MallUserBO user;

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getHxdz() {
        return hxdz;
    }

    public void setHxdz(String hxdz) {
        this.hxdz = hxdz;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String sUCCESS) {
        SUCCESS = sUCCESS;
    }

    public String getNOPAY() {
        return NOPAY;
    }

    public void setNOPAY(String nOPAY) {
        NOPAY = nOPAY;
    }

    public String getEMSING() {
        return EMSING;
    }

    public void setEMSING(String eMSING) {
        EMSING = eMSING;
    }

    public String getFALSE() {
        return FALSE;
    }

    public void setFALSE(String fALSE) {
        FALSE = fALSE;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getNOEMS() {
        return NOEMS;
    }

    public void setNOEMS(String nOEMS) {
        NOEMS = nOEMS;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getHxdCount() {
        return hxdCount;
    }

    public void setHxdCount(String hxdCount) {
        this.hxdCount = hxdCount;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Returns the same MallUserBO reference that was set, so changes made through the returned
     * object show up here as well.
     */
    public MallUserBO getUser() {
        return user;
    }

    public void setUser(MallUserBO user) {
        this.user = user;
    }


}
