/*
 * Carries a spot id, spot name and search index for a spot-info request. It builds its query
 * string from the id, the name and the inherited deviceId; the search index is kept but not sent.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class SpotViewlInfoQueryParams extends AbstractUserInfoQueryParams {
	private static final long serialVersionUID = 1L;

	// KEY参数的名称
	private String S_KEY_SPOTID = "id";
	private String spotId;
	// KEY参数的名称
	private String S_KEY_SPOTNAME = "spotname";
	private String spotName;

	private int searchIndex;

	public int getSearchIndex() {
		return searchIndex;
	}

	public void setSearchIndex(int searchIndex) {
		this.searchIndex = searchIndex;
	}

	public String getSpotId() {
		return spotId;
	}

	public void setSpotId(String spotId) {
		this.spotId = spotId;
	}

	public String getSpotName() {
		return spotName;
	}

	public void setSpotName(String spotName) {
		this.spotName = spotName;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer result = new StringBuffer();
		// Non-empty values are encoded and joined in this order. For example, id "7", an empty
		// name and device "d" give id=7&deviceId=d with encoded values, and an empty id makes the
		// string start with &.
		if (!EmptyUtils.isEmpty(spotId)) {
			result.append(S_KEY_SPOTID + "=" + DataIdUtils.encode(spotId));
		}
		if (!EmptyUtils.isEmpty(spotName)) {
			result.append("&" + S_KEY_SPOTNAME + "=" + DataIdUtils.encode(spotName));
		}
		if (EmptyUtils.isNotEmpty(deviceId)) {
			result.append("&deviceId=" + DataIdUtils.encode(deviceId));
		}
		return result.toString();
	}

	@Override
	public SpotViewlInfoQueryParams clone() {
		return (SpotViewlInfoQueryParams) super.clone();
	}

}
