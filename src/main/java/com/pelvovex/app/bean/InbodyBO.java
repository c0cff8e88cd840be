/*
 * Holds one body composition test as twenty strings, so every measurement travels as text and any
 * arithmetic needs parsing. Sixteen fields have setters, so a record can be built up field by
 * field. id, bmiIndex, bodyFatRate and whr have only getters, so a record built this way leaves
 * them null. Values are stored exactly as given: nothing here checks ranges, units or format.
 */
package com.pelvovex.app.bean;

/**
 * A body composition (InBody) test record. AddInBodyActivity builds one from entered text for
 * addInbody, and InbodyList parses the records.
 */
public class InbodyBO {

    private String basalMetabolism;
    /**
     * Nothing in this class derives bmiIndex, bodyFatRate or whr from height, weight, bodyFat,
     * waistline or hipline, so setting those inputs leaves these three unchanged.
     */
    private String bmiIndex;
    private String bodyFat;
    private String bodyFatRate;
    private String coreActivation;
    private String fatControl;
    private String healthAssessmentScore;
    /**
     * Free text, so "170" and "170cm" are both stored, but Double.parseDouble("170cm") throws
     * NumberFormatException.
     */
    private String height;
    private String hipline;
    private String id;
    private String muscleControl;
    private String pelvicStability;
    private String respiratoryReconstruction;
    private String skeletalMuscle;
    /**
     * Kept as whatever text was set, with no date format check, so a malformed value shows up only
     * where it is parsed.
     */
    private String testTime;
    /**
     * Settable, so a built record names its owner explicitly, unlike id, which has no setter.
     */
    private String userId;
    private String visceralAdiposeGrade;
    private String waistline;
    private String weight;
    private String whr;

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public String getBmiIndex() {
        return bmiIndex;
    }

    public String getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(String bodyFat) {
        this.bodyFat = bodyFat;
    }

    public String getBodyFatRate() {
        return bodyFatRate;
    }

    public String getCoreActivation() {
        return coreActivation;
    }

    public void setCoreActivation(String coreActivation) {
        this.coreActivation = coreActivation;
    }

    public String getFatControl() {
        return fatControl;
    }

    public void setFatControl(String fatControl) {
        this.fatControl = fatControl;
    }

    public String getHealthAssessmentScore() {
        return healthAssessmentScore;
    }

    public void setHealthAssessmentScore(String healthAssessmentScore) {
        this.healthAssessmentScore = healthAssessmentScore;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHipline() {
        return hipline;
    }

    public void setHipline(String hipline) {
        this.hipline = hipline;
    }

    public String getId() {
        return id;
    }

    public String getMuscleControl() {
        return muscleControl;
    }

    public void setMuscleControl(String muscleControl) {
        this.muscleControl = muscleControl;
    }

    public String getPelvicStability() {
        return pelvicStability;
    }

    public void setPelvicStability(String pelvicStability) {
        this.pelvicStability = pelvicStability;
    }

    public String getRespiratoryReconstruction() {
        return respiratoryReconstruction;
    }

    public void setRespiratoryReconstruction(String respiratoryReconstruction) {
        this.respiratoryReconstruction = respiratoryReconstruction;
    }

    public String getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(String skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisceralAdiposeGrade() {
        return visceralAdiposeGrade;
    }

    public void setVisceralAdiposeGrade(String visceralAdiposeGrade) {
        this.visceralAdiposeGrade = visceralAdiposeGrade;
    }

    public String getWaistline() {
        return waistline;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWhr() {
        return whr;
    }
}
