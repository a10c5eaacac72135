package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * A postal address: province, city, district, road and the street address.
 */
public class Address extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;

	private String mProvince;
	private String mCity;
	private String mDistrict;
	private String mRoad;
	private String mAddress;

	public Address() {
	}

	public Address(String province, String city, String district, String address) {
		mProvince = province;
		mCity = city;
		mDistrict = district;
		mAddress = address;
	}

	@Override
	public Address clone() {
		try {
			return (Address) super.clone();
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	public String getProvince() {
		return mProvince;
	}

	public void setProvince(String province) {
		mProvince = province;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public String getDistrict() {
		return mDistrict;
	}

	public void setDistrict(String district) {
		mDistrict = district;
	}

	public String getRoad() {
		return mRoad;
	}

	public void setRoad(String road) {
		mRoad = road;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mProvince) && EmptyUtils.isEmpty(mCity) && EmptyUtils.isEmpty(mDistrict)
				&& EmptyUtils.isEmpty(mRoad) && EmptyUtils.isEmpty(mAddress);
	}
}
