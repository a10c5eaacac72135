/*
 * Sends road-rescue apply and cancel requests to two endpoints derived from the base URL and turns
 * each JSON reply into a RescueQueryResult. doQuery accepts only RescueQueryParams and picks apply
 * or cancel from the params' action value. Either path posts a GBK url-encoded form through the
 * inherited mNetUtil and hands the reply text to pasrseResult. Each path sets the form content
 * type on mNetUtil right before posting, because that helper is shared by every request of the
 * query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RescueQueryImpl extends AbstractQuery<RescueQueryResult> {

	/**
	 * Both endpoint paths are built once in the constructor; the url argument passed to doQuery is
	 * not used for these requests.
	 */
	private String mUploadUrl;
	private String mCancleUrl;

	public RescueQueryImpl(String baseUrl) {
		super(baseUrl);
		// A slash is added only when the base lacks one, so base "rescue" and "rescue/" both give
		// "rescue/apply" and "rescue/cancel".
		if (baseUrl.endsWith("/")) {
			mUploadUrl = baseUrl + "apply";
			mCancleUrl = baseUrl + "cancel";
		} else {
			mUploadUrl = baseUrl + "/apply";
			mCancleUrl = baseUrl + "/cancel";
		}
	}

	@Override
	protected RescueQueryResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		// Any other params type yields null rather than an exception; the request attached to the
		// result is this same params object.
		if (params instanceof RescueQueryParams) {
			RescueQueryParams rescueParams = (RescueQueryParams) params;
			RescueQueryResult result = doQuery(rescueParams);
			// an empty or unparsable response yields no result
			if (result != null) {
				result.setRequest(rescueParams);
			}
			return result;
		}
		return null;
	}

	private RescueQueryResult doQuery(RescueQueryParams params) throws HttpException, ParseException {
		// Upload is chosen for every action value except the CANCLE ordinal, so an unrecognised
		// action value is sent as an apply; only the CANCLE ordinal reaches cancel.
		if(isNeedUpload(params)){
			return upload(params);
		} else if (isNeedCancel(params)) {
			return cancel(params);
		} else {
			return new RescueQueryResult(0, "");
		}
	}
	
	private RescueQueryResult upload(RescueQueryParams params) throws HttpException, ParseException {
		// The flag is written onto the params before makeUrl runs, so the params record which of
		// the two operations this request is.
		params.mUpload = true;
		String url = params.makeUrl(mUploadUrl);
		SogouMapLog.v("Query", "RescueQueryImpl do apply. " + url);
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		try {
			// All sixteen fields are sent on every apply. The four free-text ones (brand name,
			// city, model name, address) go through URLEscape.escapeTwice, and then the GBK form
			// entity encodes the whole list again.
			list.add(new BasicNameValuePair("bodyNum", params.getBodyNumber() ));
			list.add(new BasicNameValuePair("brandId", params.getCarBrandId() ));
			list.add(new BasicNameValuePair("brandName", URLEscape.escapeTwice(params.getCarBrandName()) ));
			list.add(new BasicNameValuePair("cityShort", URLEscape.escapeTwice(params.getCityShortName())));
			list.add(new BasicNameValuePair("engineNum", params.getEngineNumber() ));
			list.add(new BasicNameValuePair("licensePlate", params.getLicensePlate()));
			list.add(new BasicNameValuePair("modelId", params.getCarModelId() ));
			list.add(new BasicNameValuePair("modelUrl", params.getCarModelImgUrl() ));
			list.add(new BasicNameValuePair("modelName", URLEscape.escapeTwice(params.getCarModelName())));
			list.add(new BasicNameValuePair("now", String.valueOf(params.getNow())));
			list.add(new BasicNameValuePair("userId", params.getUserId() ));
			list.add(new BasicNameValuePair("customTel", params.getPhoneNum() ));
			list.add(new BasicNameValuePair("img", params.getRescueInfoImg() ));
			list.add(new BasicNameValuePair("rescueAddress", URLEscape.escapeTwice(params.getRescueAddress()) ));
			// Coordinates and the time value are numbers, turned into text with String.valueOf.
			list.add(new BasicNameValuePair("cx", String.valueOf(params.getCx()) ));
			list.add(new BasicNameValuePair("cy", String.valueOf(params.getCy()) ));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			return pasrseResult(mNetUtil.httpPost(url, entity, null, null, false, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	private RescueQueryResult cancel(RescueQueryParams params) throws HttpException, ParseException {
		params.mUpload = false;
		String url = params.makeUrl(mCancleUrl);
		SogouMapLog.v("Query", "RescueQueryImpl do cancel. " + url);
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		try {
			// Cancel sends only the user id and the order id, which apply replies carry in
			// response.orderId.
			list.add(new BasicNameValuePair("userId", params.getUserId()));
			list.add(new BasicNameValuePair("orderId", params.getOrderId()));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			return pasrseResult(mNetUtil.httpPost(url, entity, null, null, false, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	private RescueQueryResult pasrseResult(String res) {
		// A reply that NullUtils.isNull flags gives null, and doQuery then returns null without
		// attaching the request.
		if (NullUtils.isNull(res)) {
			return null;
		}
		RescueQueryResult result = null;
		try {
			JSONObject json = new JSONObject(res);
			// getInt throws when code is missing or not numeric; the JSONException is caught
			// below, and null is returned because result is still unset at that point.
			int code = json.getInt("code");
			result = new RescueQueryResult(code, json.optString("msg"));
			// Only a zero code reads the nested response. For example,
			// {"code":0,"msg":"ok","response":{"busiCode":2,"msg":"done","orderId":"A1"}} gives
			// code 0, msg ok, busiCode 2, busiMsg done, orderId A1 and no cancel status.
			if (code == 0) {
				JSONObject response = json.optJSONObject("response");
				if (response != null) {
					result.setBusiCode(response.optInt("busiCode"));
					result.setBusiMsg(response.optString("msg"));
					result.setOrderId(response.optString("orderId"));
					// A cancel status object is created only when the reply has a cancelTm key;
					// otherwise the result's cancel status is left untouched.
					if (response.has("cancelTm")) {
						CancelStatusEntity cancelStatus = new CancelStatusEntity();
						cancelStatus.setCancelTm(response.optString("cancelTm"));
						result.setCancelStatusEntity(cancelStatus);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	private boolean isNeedUpload(RescueQueryParams params) {
		return ERescueSyncActionType.CANCLE.ordinal() != params.getAction();
	}

	private boolean isNeedCancel(RescueQueryParams params) {
		return ERescueSyncActionType.UPLOAD.ordinal() != params.getAction();
	}
}
