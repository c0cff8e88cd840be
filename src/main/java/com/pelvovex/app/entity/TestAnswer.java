/*
 * Accumulates the questionnaire answers in one Serializable object. Each screen receives it, fills
 * in its part through the setters and passes it on. Every answer is text, so values such as age,
 * height and weight are stored as typed and are not checked here.
 */
package com.pelvovex.app.entity;

import java.io.Serializable;

/**
 * Answers of the sign-up questionnaire, carried from screen to screen and then submitted.
 * flag counts the question pages already shown.
 */
public class TestAnswer implements Serializable {

    /**
     * Travels with the answers so the final submit can use it; as a field of a Serializable
     * object, it is written out wherever the object is serialized.
     */
    private String accessToken;
    private String userName;
    private String age;
    /**
     * Free text; no allowed values are checked here.
     */
    private String sex;
    /**
     * Height and weight carry no unit, so the unit is whatever the screen that sets them uses.
     */
    private String height;
    private String weight;
    /**
     * Renaming a field changes the serialized form, so a copy written before the rename would lose
     * that value.
     */
    private String restHabbit;
    private String sportFrequency;
    private String workDuration;
    private String dietHabbit;
    private String burningGoal;
    /**
     * As an int it starts at 0 in a new object, meaning no page shown yet; setFlag overwrites
     * rather than increments, so callers add 1 themselves.
     */
    private int flag;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRestHabbit() {
        return restHabbit;
    }

    public void setRestHabbit(String restHabbit) {
        this.restHabbit = restHabbit;
    }

    public String getSportFrequency() {
        return sportFrequency;
    }

    public void setSportFrequency(String sportFrequency) {
        this.sportFrequency = sportFrequency;
    }

    public String getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(String workDuration) {
        this.workDuration = workDuration;
    }

    public String getDietHabbit() {
        return dietHabbit;
    }

    public void setDietHabbit(String dietHabbit) {
        this.dietHabbit = dietHabbit;
    }

    public String getBurningGoal() {
        return burningGoal;
    }

    public void setBurningGoal(String burningGoal) {
        this.burningGoal = burningGoal;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
