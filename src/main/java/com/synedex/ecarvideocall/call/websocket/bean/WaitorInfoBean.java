/*
 * Pairs a SeatInfoBean with a success flag as plain data; success is a primitive boolean, so it
 * reads false until set, while data reads null.
 */
package com.synedex.ecarvideocall.call.websocket.bean;

import com.synedex.ecarvideocall.call.Bean.SeatInfoBean;

/**
 * 等待会话，获取服务员信息
 */

public class WaitorInfoBean {
	/**
	 * 服务员信息
	 */
	private SeatInfoBean data;
	/**
	 * 是否接入会话
	 */
	private boolean success;

	public SeatInfoBean getData() {
		return data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setData(SeatInfoBean data) {
		this.data = data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
