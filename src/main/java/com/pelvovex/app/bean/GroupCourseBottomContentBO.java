/*
 * Groups a group course's comment list and apply list with an applyState string. Each is set and
 * read on its own and starts null, so callers need null checks on both lists.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class GroupCourseBottomContentBO {
	private List<GroupCourseComment> listcomment;
	public List<GroupCourseComment> getListcomment() {
		return listcomment;
	}
	public void setListcomment(List<GroupCourseComment> listcomment) {
		this.listcomment = listcomment;
	}
	private String applyState;
	private List<LeagueLectureApply> listapply;
	public String getApplyState() {
		return applyState;
	}
	public void setApplyState(String applyState) {
		this.applyState = applyState;
	}
	public List<LeagueLectureApply> getListapply() {
		return listapply;
	}
	public void setListapply(List<LeagueLectureApply> listapply) {
		this.listapply = listapply;
	}

}
