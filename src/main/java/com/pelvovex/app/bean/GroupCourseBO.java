/*
 * Holds one group course entry, with its schedule, capacity, price, site, and gym location and
 * contact details, every value a String. All accessors are plain except getLeastnumber and
 * getMostnumber, which return "0" in place of null; every other field stays null until set. Unlike
 * GoodsBO, it does not implement Serializable.
 */
package com.pelvovex.app.bean;

public class GroupCourseBO {
	private String id;
	private String leagueLectureName;
	private String coachName;
	/**
	 * Start and stop times are kept as given text; nothing checks that stopTime comes after
	 * startTime.
	 */
	private String startTime;
	private String stopTime;
	private String site;
	private String leastnumber;
	private String mostnumber;
	private String price;
	private String repeatEveryWeek;
	private String content;
	private String explain;
	private String url;
	
	public String getGymId() {
		return gymId;
	}
	public void setGymId(String gymId) {
		this.gymId = gymId;
	}
	
	/**
	 * Coordinates are Strings under the field spelling longitute/latitute, and the accessors keep
	 * that spelling.
	 */
	public String getLongitute() {
		return longitute;
	}
	public void setLongitute(String longitute) {
		this.longitute = longitute;
	}
	public String getLatitute() {
		return latitute;
	}
	public void setLatitute(String latitute) {
		this.latitute = latitute;
	}
	public String getGymPhone() {
		return gymPhone;
	}
	public void setGymPhone(String gymPhone) {
		this.gymPhone = gymPhone;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	

	
	public String getSiteDetailed() {
		return siteDetailed;
	}
	public void setSiteDetailed(String siteDetailed) {
		this.siteDetailed = siteDetailed;
	}
	public String getSiteId() {
		return siteId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public String getLeagueLectureType() {
		return leagueLectureType;
	}
	public void setLeagueLectureType(String leagueLectureType) {
		this.leagueLectureType = leagueLectureType;
	}
	/**
	 * applyNumber and freeNumber are text with no link to leastnumber or mostnumber; nothing
	 * recomputes freeNumber when applyNumber changes.
	 */
	public String getApplyNumber() {
		return applyNumber;
	}
	public void setApplyNumber(String applyNumber) {
		this.applyNumber = applyNumber;
	}
	public String getFreeNumber() {
		return freeNumber;
	}
	public void setFreeNumber(String freeNumber) {
		this.freeNumber = freeNumber;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLeagueLectureName() {
		return leagueLectureName;
	}
	public void setLeagueLectureName(String leagueLectureName) {
		this.leagueLectureName = leagueLectureName;
	}
	public String getCoachName() {
		return coachName;
	}
	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStopTime() {
		return stopTime;
	}
	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	/**
	 * Returns "0" when the field is null, so an unset minimum parses as zero. An empty or
	 * non-numeric string is returned unchanged, so a stored "" still fails Integer.parseInt. The
	 * field itself keeps its null.
	 */
	public String getLeastnumber() {
		if (leastnumber == null){
			return "0";
		}
		return leastnumber;
	}
	public void setLeastnumber(String leastnumber) {
		this.leastnumber = leastnumber;
	}
	/**
	 * Follows the same null-to-"0" rule as getLeastnumber, so an unset maximum reads as "0" and a
	 * caller cannot tell it apart from an explicit "0".
	 */
	public String getMostnumber() {
		if (mostnumber == null){
			return "0";
		}
		return mostnumber;
	}
	public void setMostnumber(String mostnumber) {
		this.mostnumber = mostnumber;
	}
	
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getRepeatEveryWeek() {
		return repeatEveryWeek;
	}
	public void setRepeatEveryWeek(String repeatEveryWeek) {
		this.repeatEveryWeek = repeatEveryWeek;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * These fields are declared after the accessors that use them; their position in the class has
	 * no effect.
	 */
	private String siteDetailed;
	private String siteId;
	private String leagueLectureType;
	private String applyNumber;
	private String freeNumber;
	private String gymId;
	private String longitute;
	private String latitute;
	private String gymPhone;
	private String type;
	
	
}
