/*
 * Holds a rescue reply as three string fields: success, address and isMember. The two flags are
 * stored as text, not booleans, so they need a parse such as Boolean.valueOf to test.
 */
package com.synedex.ecarvideocall.call.websocket.bean;

public class RescueReponse {
	/**
	 * 接收结果：true，false
	 */
	private String success;

	/**
	 * 地址信息
	 */
	private String address;
	/**
	 * 是否为会员：true，false
	 */
	private String isMember;

	public String getAddress() {
		return address;
	}

	public String getIsMember() {
		return isMember;
	}

	public String getSuccess() {
		return success;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIsMember(String isMember) {
		this.isMember = isMember;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
