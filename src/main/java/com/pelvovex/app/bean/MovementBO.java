/*
 * Describes one movement: its name, catalog ids, difficulty, equipment, group and movement counts,
 * image URLs and several text sections, all held in String fields behind getter and setter pairs.
 * Every value, including the dates and the numeric-looking counts, is kept as text, so nothing is
 * parsed or validated here and an unset field stays null. TrainCourseDetail holds a list of these
 * objects.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * shape of the class. Adding, removing or renaming a field changes that value, and instances
 * serialized before the change can then no longer be read back. Every field is a String, so all of
 * them serialize.
 */
public class MovementBO implements Serializable {
    private String id;
    /**
     * createDate and updateDate are plain strings in whatever format the producer sends, so
     * comparing them as dates needs parsing first.
     */
    private String createDate;
    private String updateDate;
    private String name;
    private String catalogIds;
    private String difficulty;
    private String equipmentType;
    /**
     * zengjiGroupNum through jianzhiMovementNum are three pairs under the prefixes zengji, suxing
     * and jianzhi, each pair holding a group number and a movement number as String. groupNum and
     * movementNum further down are separate fields, and nothing here keeps them in step with these
     * pairs.
     */
    private String zengjiGroupNum;
    private String suxingGroupNum;
    private String jianzhiGroupNum;
    private String zengjiMovementNum;
    private String suxingMovementNum;
    private String jianzhiMovementNum;
    /**
     * prepareImgUrl, actionImgUrl and dynamicImgUrl are independent strings; setting one never
     * touches the others.
     */
    private String prepareImgUrl;
    private String actionImgUrl;
    private String dynamicImgUrl;
    private String introduction;
    private String coachTip;
    private String commonFault;
    private String prepare;
    private String action;
    /**
     * pelvicStability, coreActivation and respiratoryReconstruction are Strings like the rest, so
     * whatever they encode is not checked here.
     */
    private String pelvicStability;
    private String coreActivation;
    private String respiratoryReconstruction;
    private String groupNum;
    private String movementNum;
    /**
     * instrumentSummary is independent of equipmentType; nothing copies one into the other.
     */
    private String instrumentSummary;

    public String getDynamicImgUrl() {
        return dynamicImgUrl;
    }

    public void setDynamicImgUrl(String dynamicImgUrl) {
        this.dynamicImgUrl = dynamicImgUrl;
    }

    public String getInstrumentSummary() {
        return instrumentSummary;
    }

    public void setInstrumentSummary(String instrumentSummary) {
        this.instrumentSummary = instrumentSummary;
    }

    /**
     * id is the only identifier here, but equals and hashCode are not overridden. Two instances
     * with the same id therefore compare unequal and count as two entries in a HashSet.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatalogIds() {
        return catalogIds;
    }

    public void setCatalogIds(String catalogIds) {
        this.catalogIds = catalogIds;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getZengjiGroupNum() {
        return zengjiGroupNum;
    }

    public void setZengjiGroupNum(String zengjiGroupNum) {
        this.zengjiGroupNum = zengjiGroupNum;
    }

    public String getSuxingGroupNum() {
        return suxingGroupNum;
    }

    public void setSuxingGroupNum(String suxingGroupNum) {
        this.suxingGroupNum = suxingGroupNum;
    }

    public String getJianzhiGroupNum() {
        return jianzhiGroupNum;
    }

    public void setJianzhiGroupNum(String jianzhiGroupNum) {
        this.jianzhiGroupNum = jianzhiGroupNum;
    }

    public String getZengjiMovementNum() {
        return zengjiMovementNum;
    }

    public void setZengjiMovementNum(String zengjiMovementNum) {
        this.zengjiMovementNum = zengjiMovementNum;
    }

    public String getSuxingMovementNum() {
        return suxingMovementNum;
    }

    public void setSuxingMovementNum(String suxingMovementNum) {
        this.suxingMovementNum = suxingMovementNum;
    }

    public String getJianzhiMovementNum() {
        return jianzhiMovementNum;
    }

    public void setJianzhiMovementNum(String jianzhiMovementNum) {
        this.jianzhiMovementNum = jianzhiMovementNum;
    }

    public String getPrepareImgUrl() {
        return prepareImgUrl;
    }

    public void setPrepareImgUrl(String prepareImgUrl) {
        this.prepareImgUrl = prepareImgUrl;
    }

    public String getActionImgUrl() {
        return actionImgUrl;
    }

    public void setActionImgUrl(String actionImgUrl) {
        this.actionImgUrl = actionImgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCoachTip() {
        return coachTip;
    }

    public void setCoachTip(String coachTip) {
        this.coachTip = coachTip;
    }

    public String getCommonFault() {
        return commonFault;
    }

    public void setCommonFault(String commonFault) {
        this.commonFault = commonFault;
    }

    public String getPrepare() {
        return prepare;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPelvicStability() {
        return pelvicStability;
    }

    public void setPelvicStability(String pelvicStability) {
        this.pelvicStability = pelvicStability;
    }

    public String getCoreActivation() {
        return coreActivation;
    }

    public void setCoreActivation(String coreActivation) {
        this.coreActivation = coreActivation;
    }

    public String getRespiratoryReconstruction() {
        return respiratoryReconstruction;
    }

    public void setRespiratoryReconstruction(String respiratoryReconstruction) {
        this.respiratoryReconstruction = respiratoryReconstruction;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getMovementNum() {
        return movementNum;
    }

    public void setMovementNum(String movementNum) {
        this.movementNum = movementNum;
    }

}
