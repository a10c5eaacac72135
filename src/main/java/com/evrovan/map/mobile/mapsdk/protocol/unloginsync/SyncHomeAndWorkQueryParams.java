/*
 * Builds the query for uploading home and work places. setData turns place entries into a JSON
 * array, encodes it with DataIdUtils and stores the result. getQueryParams appends deviceId and
 * data to the query text, and checkParamsValid requires both to be non-null. setData must run
 * before validation, or data stays null and the check throws.
 */
package com.evrovan.map.mobile.mapsdk.protocol.unloginsync;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncHomeAndWorkQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	private String mData;
	public static final String S_KEY_DATA = "data";
	private static final String S_KEY_CAPTION = "caption";
	private static final String S_KEY_X = "x";
	private static final String S_KEY_Y = "y";
	private static final String S_KEY_TYPE = "type";
	private static final String S_KEY_CITY = "city";
	private static final String S_KEY_NAME = "name";
	private static final String S_KEY_ADDRESS = "address";

	@Override
	protected String getQueryParams() {
		StringBuffer buffer = new StringBuffer();
		if (null != deviceId) {
			buffer.append("&deviceId=" + deviceId);
		}
		if (null != mData) {
			// setData already stored an encoded string, so the value sent here has passed through
			// DataIdUtils.encode twice.
			buffer.append("&data="
					+ DataIdUtils.encode(mData));
		}
		return buffer.toString();
	}

	@Override
	public AbstractQueryParams clone() {
		return super.clone();
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mData, "data");
		return true;
	}

	public String getData() {
		return mData;
	}

	/**
	 * Null or empty varargs clear the data. Null entries and POIs without a coordinate are
	 * skipped, so input made only of such entries stores an encoded empty JSON array rather than
	 * null. A JSONException while building also leaves the data null.
	 */
	public void setData(FavorSyncPoiBase... data) {
		if (data == null || data.length <= 0) {
			this.mData = null;
			return;
		}
		try {
			JSONArray array = new JSONArray();
			FavorSyncPoiBase fb = null;
			for (int i = 0; i < data.length; i++) {
				fb = data[i];
				if (fb == null)
					continue;
				Poi poi = fb.getPoi();
				if (poi == null || poi.getCoord() == null)
					continue;
				String caption = poi.getName();
				float x = poi.getCoord().getX();
				float y = poi.getCoord().getY();
				// Entries with a coordinate must be FavorSyncMyPlaceInfo, because this cast reads
				// their place type, and only JSONException is caught around it.
				String type = ((FavorSyncMyPlaceInfo) fb).getMyPlaceType();
				String name = poi.getName();
				// The address defaults to an empty string when the POI has none. The city is
				// always sent empty, and the caption and name both take the POI name.
				String address = "";
				if (poi.getAddress() != null)
					address = poi.getAddress().getAddress();
				JSONObject jo = new JSONObject();
				jo.put(S_KEY_CAPTION, caption);
				jo.put(S_KEY_X, x);
				jo.put(S_KEY_Y, y);
				jo.put(S_KEY_TYPE, type);
				jo.put(S_KEY_CITY, "");
				jo.put(S_KEY_NAME, name);
				jo.put(S_KEY_ADDRESS, address);
				array.put(jo);
			}
			this.mData = DataIdUtils.encode(array.toString());
		} catch (JSONException e) {
			this.mData = null;
		}
	}
}
