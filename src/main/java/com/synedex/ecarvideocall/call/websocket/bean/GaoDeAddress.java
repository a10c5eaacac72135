/*
 * Carries a reverse-geocoding reply as four string fields with getters and setters: info,
 * infocode, status and regeocode. No logic is involved, and regeocode is kept as raw text rather
 * than a nested object.
 */
package com.synedex.ecarvideocall.call.websocket.bean;

/**
 * 高德地图逆向地理编码返回
 */

public class GaoDeAddress {
	private String info;
	private String infocode;
	private String regeocode;
	private String status;

	public String getInfo() {
		return info;
	}

	public String getInfocode() {
		return infocode;
	}

	public String getRegeocode() {
		return regeocode;
	}

	public String getStatus() {
		return status;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setInfocode(String infocode) {
		this.infocode = infocode;
	}

	public void setRegeocode(String regeocode) {
		this.regeocode = regeocode;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
