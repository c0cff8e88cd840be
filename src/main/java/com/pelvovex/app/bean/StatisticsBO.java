/*
 * Holds paired int statistics, each with an instant and an ultimo value, for performance, opened
 * cards, members, registrations and overdue members, plus three URL strings.
 */
package com.pelvovex.app.bean;

public class StatisticsBO {

    /**
     * All ten counters are primitive int, so an unset one reads 0 and cannot be told apart from a
     * real zero. They hold whole numbers only, up to 2,147,483,647, so a fractional or larger
     * performance amount cannot be stored.
     */
    private int instantPerformance;
    private int ultimoPerformance;
    /**
     * Each metric comes as an instant/ultimo pair, and nothing here compares the two. A caller who
     * wants, for example, instantOpenCard 120 against ultimoOpenCard 100, giving +20, computes it
     * itself.
     */
    private int instantOpenCard;
    private int ultimoOpenCard;
    private int instantMember;
    private int ultimoMember;
    private int instantRegister;
    private int ultimoRegister;
    private int instantOverdueMember;
    private int ultimoOverdueMember;
    /**
     * oneUrl, twoUrl and threeUrl are independent strings, and nothing ties any of them to a
     * particular counter pair.
     */
    private String oneUrl;
    private String twoUrl;
    private String threeUrl;

    public int getInstantPerformance() {
        return instantPerformance;
    }

    public void setInstantPerformance(int instantPerformance) {
        this.instantPerformance = instantPerformance;
    }

    public int getUltimoPerformance() {
        return ultimoPerformance;
    }

    public void setUltimoPerformance(int ultimoPerformance) {
        this.ultimoPerformance = ultimoPerformance;
    }

    public int getInstantOpenCard() {
        return instantOpenCard;
    }

    public void setInstantOpenCard(int instantOpenCard) {
        this.instantOpenCard = instantOpenCard;
    }

    public int getUltimoOpenCard() {
        return ultimoOpenCard;
    }

    public void setUltimoOpenCard(int ultimoOpenCard) {
        this.ultimoOpenCard = ultimoOpenCard;
    }

    public int getInstantMember() {
        return instantMember;
    }

    public void setInstantMember(int instantMember) {
        this.instantMember = instantMember;
    }

    public int getUltimoMember() {
        return ultimoMember;
    }

    public void setUltimoMember(int ultimoMember) {
        this.ultimoMember = ultimoMember;
    }

    public int getInstantRegister() {
        return instantRegister;
    }

    public void setInstantRegister(int instantRegister) {
        this.instantRegister = instantRegister;
    }

    public int getUltimoRegister() {
        return ultimoRegister;
    }

    public void setUltimoRegister(int ultimoRegister) {
        this.ultimoRegister = ultimoRegister;
    }

    public int getInstantOverdueMember() {
        return instantOverdueMember;
    }

    public void setInstantOverdueMember(int instantOverdueMember) {
        this.instantOverdueMember = instantOverdueMember;
    }

    public int getUltimoOverdueMember() {
        return ultimoOverdueMember;
    }

    public void setUltimoOverdueMember(int ultimoOverdueMember) {
        this.ultimoOverdueMember = ultimoOverdueMember;
    }

    public String getOneUrl() {
        return oneUrl;
    }

    public void setOneUrl(String oneUrl) {
        this.oneUrl = oneUrl;
    }

    public String getTwoUrl() {
        return twoUrl;
    }

    public void setTwoUrl(String twoUrl) {
        this.twoUrl = twoUrl;
    }

    public String getThreeUrl() {
        return threeUrl;
    }

    public void setThreeUrl(String threeUrl) {
        this.threeUrl = threeUrl;
    }
}
