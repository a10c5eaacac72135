/*
 * Holds a formatted address and an address component as two plain string fields with getters and
 * setters. No logic or validation is involved.
 */
package com.synedex.ecarvideocall.call.websocket.bean;

/**
 * 数据结构
 */

public class GaoDeRegeCode {
	private String formatted_address;
	private String addressComponent;

	public String getAddressComponent() {
		return addressComponent;
	}

	public String getFormatted_address() {
		return formatted_address;
	}

	public void setAddressComponent(String addressComponent) {
		this.addressComponent = addressComponent;
	}

	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
}
