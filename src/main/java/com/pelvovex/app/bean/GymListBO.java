/*
 * Wraps one page of gym items in pageData, which stays null until set; it carries no page number
 * or total.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class GymListBO {

	
	private List<GymListItemBO> pageData;

	public List<GymListItemBO> getPageData() {
		return pageData;
	}

	public void setPageData(List<GymListItemBO> pageData) {
		this.pageData = pageData;
	}
	
	
}
