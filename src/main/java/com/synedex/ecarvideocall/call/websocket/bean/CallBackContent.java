/*
 * Holds a login name and a rescue type code as plain getter/setter data; sosType is a boxed
 * Integer, so it stays null until set.
 */
package com.synedex.ecarvideocall.call.websocket.bean;

public class CallBackContent {
	private String loginName;

	/**
	 * 救助类型
	 */
	private Integer sosType;

	public String getLoginName() {
		return loginName;
	}

	public Integer getSosType() {
		return sosType;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setSosType(Integer sosType) {
		this.sosType = sosType;
	}
}
