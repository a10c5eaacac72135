/*
 * Stores the outcome of the search "regret" feature: a flag for whether it applies, the suggested
 * key and city, the original and to-be-corrected keywords, a list of tips and a numeric type. Each
 * field is set and read on its own, and clone gives a copy that shares the tip list.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

/**
 * 搜索后悔药返回结果信息
 *
 */
public class RegretStruct extends AbstractBaseObject{

	private static final long serialVersionUID = 1L;

	private String regretKey;
	
	private boolean isRegret;
	
	private String regretCity;
	
	private String orignalSearchKey;
	
	private List<String> regretTips;
	
	private int regretType;
	
	private String origKeyWordNeedCorrection;
	
	
	public int getRegretType() {
		return regretType;
	}

	public void setRegretType(int regretType) {
		this.regretType = regretType;
	}

	public String getOrigKeyWordNeedCorrection() {
		return origKeyWordNeedCorrection;
	}

	public void setOrigKeyWordNeedCorrection(String origKeyWordNeedCorrection) {
		this.origKeyWordNeedCorrection = origKeyWordNeedCorrection;
	}

	public List<String> getRegretTips() {
		return regretTips;
	}

	public void setRegretTips(List<String> regretTips) {
		this.regretTips = regretTips;
	}

	public boolean isRegret() {
		return isRegret;
	}

	public void setIsRegret(boolean isRegret) {
		this.isRegret = isRegret;
	}

	public String getRegretCity() {
		return regretCity;
	}

	public void setRegretCity(String regretCity) {
		this.regretCity = regretCity;
	}

	public String getRegretKey() {
		return regretKey;
	}

	public void setRegretKey(String query) {
		this.regretKey = query;
	}
	
	/**
	 * The assignments only run when regretKey is set, and they store the same values and
	 * references that super.clone() started from, so the tip list stays shared with the original.
	 */
	public RegretStruct clone() {
		try {
			RegretStruct copy = (RegretStruct)super.clone();
			
			if (regretKey != null) {
				copy.regretKey = regretKey;
				copy.isRegret = isRegret;
				copy.regretCity = regretCity;
				// The list reference is reused, so changes to the tips show in both objects.
				copy.regretTips = regretTips;
				copy.regretType = regretType;
				copy.origKeyWordNeedCorrection = origKeyWordNeedCorrection;
				copy.orignalSearchKey = orignalSearchKey;
			}
			
			return copy;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	public String getOrignalSearchKey() {
		return orignalSearchKey;
	}

	public void setOrignalSearchKey(String orignalSearchKey) {
		this.orignalSearchKey = orignalSearchKey;
	}
}
