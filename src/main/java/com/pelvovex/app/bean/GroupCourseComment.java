/*
 * Adds listcomm, a nested list of replies, to all the fields inherited from
 * GroupCourseCommentReply; the list stays null until set.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class GroupCourseComment extends GroupCourseCommentReply{

	public List<GroupCourseCommentReply> getListcomm() {
		return listcomm;
	}
	public void setListcomm(List<GroupCourseCommentReply> listcomm) {
		this.listcomm = listcomm;
	}
	private List<GroupCourseCommentReply> listcomm;
}
