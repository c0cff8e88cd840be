/*
 * Holds one user's profile, counters and account values as a plain data object with a getter per
 * field. Setters exist only for values such as names, sex, birthday, height, weight, location,
 * photos, intro, remark, goal, a few flags and the active and ordinary gym ids, so code can change
 * these in place on the instance it holds. Identity and account values have no setter, among them
 * id, token, rcToken, the counters, the scores and userType. Those can only be written by
 * reflection or Java deserialization. Unset text fields read as null, and presentedNumber reads 0.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A user: the logged-in one kept in UserInfo, or any member, coach or customer in a list. Flags and
 * numbers are text except presentedNumber. Serializable because it travels as the "user" extra.
 */
public class BurningUserBO implements Serializable {

    private String accessTo;
    private String attendClassNum;
    private String attestationFlag;
    /**
     * Money values here, namely bargainMoney, giveMoneyNum, receivedMoneyNum and usableMoney, are
     * text. bargainMoney is the only one of them with a setter.
     */
    private String bargainMoney;
    private String bgImgUrl;
    /**
     * Stored as given; the class fixes no date format.
     */
    private String birthday;
    private String burningGoal;
    private String city;
    private String coachFlag;
    private String coachGrade;
    private String coachScore;
    private String courseNumberCount;
    private String createDate;
    private String district;
    private String experienceFlag;
    private String firstVisitCoachFlag;
    private String firstVisitStuFlag;
    /**
     * Counts such as followNum, followerNum, friendNum, myCoachNum and attendClassNum are text
     * with no setter. Showing a changed count therefore means replacing the object.
     */
    private String followNum;
    private String followerNum;
    private String friendNum;
    private String giveMoneyNum;
    private String gymId;
    private String headImgUrl;
    /**
     * height and weight are text with setters. No unit or numeric check is applied here.
     */
    private String height;
    /**
     * Has no setter, so the id an instance was filled with stays for its lifetime unless
     * reflection writes it.
     */
    private String id;
    private String intro;
    private String myCoachNum;
    private String nickName;
    private String passwordFlag;
    private String phone;
    /**
     * The only int field, so it reads 0 rather than null when the source omitted it.
     */
    private int presentedNumber;
    private String province;
    private String purchaseIntention;
    private String readPolicyFlag;
    private String realName;
    private String receivedMoneyNum;
    private String referralCode;
    private String relationFlag;
    private String remark;
    private String score;
    private String sex;
    private String signinTime;
    private String stuFlag;
    /**
     * token and rcToken have getters only. Neither field is transient, so both are serialized with
     * the rest of the object.
     */
    private String token;
    private String usableMoney;
    private String userType;
    private String weight;
    /**
     * activeGymId and ordinaryGymId have setters while gymId does not. Changing a gym in place
     * therefore touches only these two.
     */
    private String activeGymId;
    private String ordinaryGymId;
    private String rcToken;

    public String getAccessTo() {
        return accessTo;
    }

    public void setAccessTo(String accessTo) {
        this.accessTo = accessTo;
    }

    public String getAttendClassNum() {
        return attendClassNum;
    }

    public String getAttestationFlag() {
        return attestationFlag;
    }

    public String getBargainMoney() {
        return bargainMoney;
    }

    public void setBargainMoney(String bargainMoney) {
        this.bargainMoney = bargainMoney;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBurningGoal() {
        return burningGoal;
    }

    public void setBurningGoal(String burningGoal) {
        this.burningGoal = burningGoal;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoachFlag() {
        return coachFlag;
    }

    public String getCoachGrade() {
        return coachGrade;
    }

    public String getCoachScore() {
        return coachScore;
    }

    public String getCourseNumberCount() {
        return courseNumberCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getExperienceFlag() {
        return experienceFlag;
    }

    public void setExperienceFlag(String experienceFlag) {
        this.experienceFlag = experienceFlag;
    }

    public String getFirstVisitCoachFlag() {
        return firstVisitCoachFlag;
    }

    public String getFirstVisitStuFlag() {
        return firstVisitStuFlag;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFollowerNum() {
        return followerNum;
    }

    public String getFriendNum() {
        return friendNum;
    }

    public String getGiveMoneyNum() {
        return giveMoneyNum;
    }

    public String getGymId() {
        return gymId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMyCoachNum() {
        return myCoachNum;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Replaces the value with no trimming, length or null check.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPasswordFlag() {
        return passwordFlag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns 0 both for a real zero and for a value that was never supplied.
     */
    public int getPresentedNumber() {
        return presentedNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPurchaseIntention() {
        return purchaseIntention;
    }

    public void setPurchaseIntention(String purchaseIntention) {
        this.purchaseIntention = purchaseIntention;
    }

    public String getReadPolicyFlag() {
        return readPolicyFlag;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReceivedMoneyNum() {
        return receivedMoneyNum;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    /**
     * Stores the flag text unchecked. Everyone holding this same instance sees the change.
     */
    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSigninTime() {
        return signinTime;
    }

    public String getStuFlag() {
        return stuFlag;
    }

    public String getToken() {
        return token;
    }

    public String getUsableMoney() {
        return usableMoney;
    }

    public String getUserType() {
        return userType;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getActiveGymId() {
        return activeGymId;
    }

    public void setActiveGymId(String activeGymId) {
        this.activeGymId = activeGymId;
    }

    public String getOrdinaryGymId() {
        return ordinaryGymId;
    }

    public void setOrdinaryGymId(String ordinaryGymId) {
        this.ordinaryGymId = ordinaryGymId;
    }

    public String getRcToken() {
        return rcToken;
    }
}
