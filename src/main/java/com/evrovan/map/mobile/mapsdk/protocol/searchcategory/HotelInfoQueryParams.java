/*
 * Carries a hotel id, order begin and end values and a search index for a hotel-info request. It
 * builds its query string from the first three under the keys hid, tm1 and tm2; the search index
 * is not sent.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class HotelInfoQueryParams extends AbstractQueryParams {
	private static final long serialVersionUID = 1L;

	// KEY参数的名称
	private String S_KEY_HOTELID = "hid";
	// 酒店id
	private String hotelid;
	//开始日期
	private String S_KEY_HOTELORDERBETIN = "tm1";
	private String hotelorderbegin;
	//结束日期
	private String S_KEY_HOTELORDEREND = "tm2";
	private String hotelorderend;

	private int searchIndex;

	public String getHotelid() {
		return hotelid;
	}

	public void setHotelid(String hotelid) {
		this.hotelid = hotelid;
	}

	public String getHotelorderbegin() {
		return hotelorderbegin;
	}

	public void setHotelorderbegin(String hotelorderbegin) {
		this.hotelorderbegin = hotelorderbegin;
	}

	public String getHotelorderend() {
		return hotelorderend;
	}

	public void setHotelorderend(String hotelorderend) {
		this.hotelorderend = hotelorderend;
	}

	public int getSearchIndex() {
		return searchIndex;
	}

	public void setSearchIndex(int searchIndex) {
		this.searchIndex = searchIndex;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer result = new StringBuffer();

		// Each non-empty value is encoded and appended in this fixed order. For example, id "H1",
		// begin "B" and an empty end give hid=H1&tm1=B, with the values as DataIdUtils.encode
		// returns them. An empty id with a set begin gives a string that starts with &tm1=.
		if (!EmptyUtils.isEmpty(hotelid)) {
			result.append(S_KEY_HOTELID + "=" + DataIdUtils.encode(hotelid));
		}
		
		if (!EmptyUtils.isEmpty(hotelorderbegin)) {
			result.append("&" + S_KEY_HOTELORDERBETIN + "=" + DataIdUtils.encode(hotelorderbegin));
		}
		
		if (EmptyUtils.isNotEmpty(hotelorderend)) {
			result.append("&" + S_KEY_HOTELORDEREND + "=" + DataIdUtils.encode(hotelorderend));
		}
		
		return result.toString();
	}

	@Override
	public HotelInfoQueryParams clone() {
		return (HotelInfoQueryParams) super.clone();
	}

}
