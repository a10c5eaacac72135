/*
 * Holds one city's record: city and province names, ids and levels, a centre coordinate, a rate,
 * meteor and highlight values, and a time. Every field is set by the single constructor and can be
 * changed later through its matching setter. No value is checked or derived.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.engine.core.Coordinate;

public class SpanCityInfo {
	private String mCityName;
	private String mCityId;
	private int mCityLevel;
	private String mProvinceName;
	private String mProvinceId;
	private int mProvinceLevel;
	/**
	 * Uses the engine core Coordinate type, not the geometry Coordinate used by the city-by-bound
	 * query.
	 */
	private Coordinate mCenter;
	private double mCityRate;
	private int mMeteor;
	private int mHighlight;
	private long mTime;

	/**
	 * Arguments are stored exactly as given, with no null or range checks. center is kept as the
	 * same reference, not copied.
	 */
	public SpanCityInfo(String cityName, String cityId, int cityLevel,
			String provinceName, String provinceId, int provinceLevel,
			Coordinate center, double cityRate, int meteor, int highLight,
			long time) {
		this.mCityName = cityName;
		this.mCityId = cityId;
		this.mCityLevel = cityLevel;
		this.mProvinceName = provinceName;
		this.mProvinceId = provinceId;
		this.mProvinceLevel = provinceLevel;
		this.mCenter = center;
		this.mCityRate = cityRate;
		this.mMeteor = meteor;
		this.mHighlight = highLight;
		this.mTime = time;
	}

	public String getCityName() {
		return mCityName;
	}

	public void setCityName(String cityName) {
		this.mCityName = cityName;
	}

	public String getCityId() {
		return mCityId;
	}

	public void setCityId(String cityId) {
		this.mCityId = cityId;
	}

	public int getCityLevel() {
		return mCityLevel;
	}

	public void setCityLevel(int mCityLevel) {
		this.mCityLevel = mCityLevel;
	}

	public String getProvinceName() {
		return mProvinceName;
	}

	public void setProvinceName(String mProvinceName) {
		this.mProvinceName = mProvinceName;
	}

	public String getProvinceId() {
		return mProvinceId;
	}

	public void setProvinceId(String mProvinceId) {
		this.mProvinceId = mProvinceId;
	}

	public int getProvinceLevel() {
		return mProvinceLevel;
	}

	public void setProvinceLevel(int mProvinceLevel) {
		this.mProvinceLevel = mProvinceLevel;
	}

	public double getCityRate() {
		return mCityRate;
	}

	public void setCityRate(double mCityRate) {
		this.mCityRate = mCityRate;
	}

	public int getMeteor() {
		return mMeteor;
	}

	public void setMeteor(int mMeteor) {
		this.mMeteor = mMeteor;
	}

	public int getHighlight() {
		return mHighlight;
	}

	public void setHighlight(int mHighlight) {
		this.mHighlight = mHighlight;
	}

	/**
	 * The time is returned exactly as stored, as a long, with no conversion.
	 */
	public long getTime() {
		return mTime;
	}

	public void setTime(long mTime) {
		this.mTime = mTime;
	}

	/**
	 * Returns the stored reference itself, so the caller and this object share one Coordinate.
	 */
	public Coordinate getCenter() {
		return mCenter;
	}

	public void setCenter(Coordinate mCenter) {
		this.mCenter = mCenter;
	}

}
