/*
 * Holds one coach application as a plain data object whose fields are all text. Setters cover the
 * values an applicant enters, such as name, phone, sex, id card, certificate, course ids, league
 * type, sites and remarks. Review and history values such as state, refuseReason, currentGrade,
 * originalGrade, createDate, cardNo, openingBank, headImgUrl and attendClassNum have getters only.
 * A freshly built instance therefore carries null for each of those until it is filled by
 * reflection or deserialization.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A coach certification or upgrade application. RegisterCoachIdentifyActivity fills it for
 * addCoachAttestation / createContract, and the update records list parses the same shape.
 * Serializable because it travels as the "data" extra.
 */
public class CoachAttestation implements Serializable {

    private String attendClassNum;
    private String cardNo;
    private String certificate;
    /**
     * A single string rather than a list, so any joining of several ids into it is left to the
     * caller.
     */
    private String courseIds;
    private String createDate;
    private String currentGrade;
    private String headImgUrl;
    /**
     * Stored as given, with no length or format check.
     */
    private String idcard;
    private String leagueType;
    private String openingBank;
    private String originalGrade;
    private String permanentSite;
    private String phone;
    private String refuseReason;
    private String remarks;
    private String sex;
    private String site;
    /**
     * Text with no setter. A new instance holds null here, which differs from any filled state
     * value.
     */
    private String state;
    private String userName;

    public String getAttendClassNum() {
        return attendClassNum;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(String courseIds) {
        this.courseIds = courseIds;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrentGrade() {
        return currentGrade;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public String getOriginalGrade() {
        return originalGrade;
    }

    public String getPermanentSite() {
        return permanentSite;
    }

    public void setPermanentSite(String permanentSite) {
        this.permanentSite = permanentSite;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Stores the name unchecked. Passing null clears it.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
