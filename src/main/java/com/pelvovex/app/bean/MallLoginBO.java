/*
 * Wraps the MallUserBO from a login; user stays null until set.
 */
package com.pelvovex.app.bean;

public class MallLoginBO {
	private MallUserBO user;

	public MallUserBO getUser() {
		return user;
	}

	public void setUser(MallUserBO user) {
		this.user = user;
	}
	
	
}
