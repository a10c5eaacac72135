/*
 * Builds the query string for a poi detail request from a single data id plus three fixed values.
 * checkParamsValid rejects an empty id, and getQueryParams then emits four "&"-prefixed key=value
 * pairs in a fixed order.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class PoiDeatilQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;
	/** cb default value */
	public static final String S_CB_DEFAULT_VALUE = "callback_53855";

	/** dataid */
	private static final String S_KEY_DATA_ID = "id";
	private static final String S_KEY_CB = "cb";
	/**
     * isSpeech’s key
     */
    private static final String S_KEY_ISSPEECH = "isSpeech";
    /** isSpeech value */
    private static final int S_ISSPEECH_VALUE = 1;
	/** template's key */
	private static final String S_KEY_TEMPLATE = "template";
	/** template's value */
	private static final String S_TEMPLATE_VALUE = "LF00106";

	/** data id */
	private String mDataId;

	@Override
	protected boolean checkParamsValid() {
		// An empty or unset id is reported by throwing IllegalArgumentException, not by returning
		// false.
		if (EmptyUtils.isEmpty(mDataId)) {
			throw new IllegalArgumentException("id must not empty..");
		}

		return true;
	}

	/**
	 * set data id
	 * 
	 * @param dataId
	 *            must not empty
	 */
	public void setDataId(String dataId) {
		// The id is not checked here, so an empty id is caught only when checkParamsValid runs.
		mDataId = dataId;
	}

	/**
	 * get data id
	 * 
	 * @return data id
	 */
	public String getDataId() {
		return mDataId;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer param = new StringBuffer();
		// Pairs follow the order id, template, cb, isSpeech. For id abc the result begins with
		// "&id=abc" and ends with "&isSpeech=1".
		param.append("&" + S_KEY_DATA_ID + "=" + mDataId);
		param.append("&" + S_KEY_TEMPLATE + "=" + S_TEMPLATE_VALUE);
		param.append("&" + S_KEY_CB + "=" + S_CB_DEFAULT_VALUE);
		param.append("&" + S_KEY_ISSPEECH + "=" + S_ISSPEECH_VALUE);
		return param.toString();
	}

	@Override
	public PoiDeatilQueryParams clone() {
		return (PoiDeatilQueryParams) super.clone();
	}
}
