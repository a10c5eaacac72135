/*
 * Carries a point of interest's name, address, phone, postcode, website, email and description as
 * plain strings; every field starts as null and is written only through its setter, with no check
 * on the value.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

public class PoiBasicInfo {

	private String name;
	private String address;
	private String phone;
	private String postcode;
	private String website;
	private String email;
	private String description;
	public void setName(String name) {
		this.name = name;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
