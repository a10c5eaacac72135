/*
 * Synchronises a user's saved cars with the server in one of two modes, chosen from the param's
 * action. Upload posts the car fields as a GBK-encoded form to the base URL plus "upload".
 * Download GETs the base URL plus "download". Both replies share one JSON shape, which parse turns
 * into a UserCarInfoQueryResult with the account's car list. query accepts only a UserCarInfoParam
 * and returns null for any other params type. Each returned car's phone number goes through
 * QueryCipher.decryptQuery.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户车辆信息上传与下载
 */
public class UserCarInfoQuery extends AbstractQuery {
	private String uploadUrl;
	private String downloadUrl;
	private static String carsKey = "cars";
	
	/**
	 * url must be non-null because endsWith is called on it. A base of "cars" gives "cars/upload"
	 * and "cars/download", and "cars/" gives the same pair, so exactly one slash separates base
	 * and action.
	 */
	public UserCarInfoQuery(String url) {
		super(url);
		if (url.endsWith("/")) {
			uploadUrl = url + "upload";
			downloadUrl = url + "download";
		} else {
			uploadUrl = url + "/upload";
			downloadUrl = url + "/download";
		}
	}

	/**
	 * 根据不同的类型查询
	 */
	protected UserCarInfoQueryResult query(AbstractQueryParams params, String url) {
		// The url argument is only logged. The request address comes from the fields built in the
		// constructor, passed through makeUrl.
		Logger2.verbose("Query", "UserCarInfoQueryImpl:url=" + url);

		if(params instanceof UserCarInfoParam){
			UserCarInfoParam userCarInfoParam = (UserCarInfoParam)params;
			UserCarInfoQueryResult ret = queryByAction(userCarInfoParam);
			// A null result, which comes from an empty reply body, is returned without a request
			// attached. Otherwise the caller's param object itself is stored, not a clone.
			if (ret != null) {
				ret.setRequest(userCarInfoParam);
			}
			return ret;
		}
		return null;
	}
	/**
	 * 根据操作类型进行查询
	 */
	private UserCarInfoQueryResult queryByAction(UserCarInfoParam userCarInfoParam) {
		// Any action other than DOWNLOAD, including null, takes the upload path. Only DOWNLOAD
		// reaches download.
		if (shouldUpload(userCarInfoParam)) {
			return upload(userCarInfoParam);// 上传
		}

		if (shouldDownload(userCarInfoParam)) {
			return download(userCarInfoParam);// 下载
		}

		return new UserCarInfoQueryResult(0,"");
	}

	/**
	 * 上传车辆信息
	 */
	private UserCarInfoQueryResult upload(UserCarInfoParam userCarInfoParam){
		// mUpload is set before makeUrl builds the action address, and it stays true on the
		// caller's param after this method returns.
		userCarInfoParam.mUpload = true;
		String actionUrl = userCarInfoParam.makeUrl(uploadUrl);
		Logger2.verbose("Query", "do upload. " + actionUrl);
		
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		try {
			// UrlEncodedFormEntity writes the pairs in list order, so this is the field order of
			// the posted body. The names are the keys the server reads.
			paramsList.add(new BasicNameValuePair("bodyNum", userCarInfoParam.getBodyNumber()));
			paramsList.add(new BasicNameValuePair("brandId", userCarInfoParam.getCarBrandId()));
			paramsList.add(new BasicNameValuePair("brandName", userCarInfoParam.getCarBrandName()));
			paramsList.add(new BasicNameValuePair("carId", userCarInfoParam.getCarId()));
			paramsList.add(new BasicNameValuePair("cityName", userCarInfoParam.getCitys()));
			paramsList.add(new BasicNameValuePair("cityShort", userCarInfoParam.getCityShortName()));
			paramsList.add(new BasicNameValuePair("code", userCarInfoParam.getCode()));
			paramsList.add(new BasicNameValuePair("engineNum", userCarInfoParam.getEngineNumber()));
			paramsList.add(new BasicNameValuePair("licensePlate", userCarInfoParam.getLicensePlate()));
			paramsList.add(new BasicNameValuePair("modelId", userCarInfoParam.getCarModelId()));
			paramsList.add(new BasicNameValuePair("modelUrl", userCarInfoParam.getCarModelImgUrl()));
			paramsList.add(new BasicNameValuePair("modelName", userCarInfoParam.getCarModelName()));
			paramsList.add(new BasicNameValuePair("now", String.valueOf(userCarInfoParam.getNow())));
			paramsList.add(new BasicNameValuePair("sgid", userCarInfoParam.getSgid()));
			paramsList.add(new BasicNameValuePair("status", userCarInfoParam.statusStr));
			paramsList.add(new BasicNameValuePair("deviceId", userCarInfoParam.getDeviceId()));
			paramsList.add(new BasicNameValuePair("token", userCarInfoParam.getmUserTocken()));
			paramsList.add(new BasicNameValuePair("phoneNum", userCarInfoParam.getPhoneNum()));
			paramsList.add(new BasicNameValuePair("carType", userCarInfoParam.getCarType()));
			paramsList.add(new BasicNameValuePair("licensePlateColor", userCarInfoParam.getLicenseColor()));
			paramsList.add(new BasicNameValuePair("seatNumber", userCarInfoParam.getSeatNumber()));

			// Encoding the form as GBK can raise UnsupportedEncodingException, which is rethrown
			// as ParseException.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramsList, "GBK");

			// The content type is set on the inherited config right before the post that needs it.
			config.setContentType("application/x-www-form-urlencoded");
			String json = config.post(actionUrl, entity);
			// The reply is parsed the same way as a download reply, and the result may be null for
			// an empty body.
			return parse(json);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/**
	 * 解析查询到的数据
	 */
	private UserCarInfoQueryResult parse(String json) {
		// An empty body yields null, and query then returns null without attaching the request.
		if (EmptyUtils.isEmpty(json)) {
			return null;
		}
		
		UserCarInfoQueryResult userCarInfoQueryResult = null;
		try {
			JSONObject root = new JSONObject(json);
			// A JSONException anywhere below is caught and whatever was built so far is returned.
			// That is null if the body is not JSON or lacks "code"; otherwise it is a result with
			// code and msg but no car list.
			int code = root.getInt("code");
			userCarInfoQueryResult = new UserCarInfoQueryResult(code, root.optString("msg"));
			if(code == 0){
				JSONObject response = root.getJSONObject("response");
				JSONArray cars = response.optJSONArray(carsKey);
				
				if(null != cars && cars.length() >0){
					List<UserCarInfo> lstUserCarInfo = new ArrayList<UserCarInfo>();
					for(int i=0;i<cars.length();i++){
						// modelName and cityName are read with getString, so a car lacking either
						// ends the loop and the list is never set. Other fields default to empty
						// strings.
						JSONObject car = cars.optJSONObject(i);
						UserCarInfo  userCarInfo =  new UserCarInfo();
						userCarInfo.setBodyNumber(car.optString("bodyNum"));
						userCarInfo.setCarBrandId(car.optString("brandId"));
						userCarInfo.setCarBrandName(car.optString("brandName"));
						userCarInfo.setCarId(car.optString("id"));
						userCarInfo.setCarModelId(car.optString("modelId"));
						userCarInfo.setCarModelImgUrl(car.optString("modelUrl"));
						userCarInfo.setCarModelName(car.getString("modelName"));
						userCarInfo.setCitys(car.getString("cityName"));
						userCarInfo.setCityShortName(car.optString("cityShort"));
						userCarInfo.setEngineNumber(car.optString("engineNum"));
						userCarInfo.setLicensePlate(car.optString("licensePlate"));
						// The phone number is the only field transformed on the way in: it is
						// stored after QueryCipher.decryptQuery.
						userCarInfo.setPhoneNum(QueryCipher.decryptQuery(car.optString("phoneNum")));
						userCarInfo.setCarType(car.optString("carType"));
						userCarInfo.setLicenseColor(car.optString("licensePlateColor"));
						userCarInfo.setSeatNumber(car.optString("seatNumber"));
						
						lstUserCarInfo.add(userCarInfo);
					}
					userCarInfoQueryResult.setLstCarInfo(lstUserCarInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userCarInfoQueryResult;
	}

	/**
	 * 下载车辆信息
	 */
	private UserCarInfoQueryResult download(UserCarInfoParam userCarInfoParam) {
		// mUpload is cleared before makeUrl, and the download is a plain GET with no body.
		userCarInfoParam.mUpload = false;
		String actionUrl = userCarInfoParam.makeUrl(downloadUrl);
		Logger2.verbose("Query", "do download. " + actionUrl);
		String json = config.get(actionUrl);
		return parse(json);
	}
	
	/**
	 * 不是下载，需要执行上传
	 */
	private boolean shouldUpload(UserCarInfoParam userCarInfoParam) {
		return UserCarInfoParam.ECarSyncActionType.DOWNLOAD != userCarInfoParam.getAction();
	}

	/**
	 * 不是上传，需要执行下载
	 */
	private boolean shouldDownload(UserCarInfoParam userCarInfoParam) {
		return UserCarInfoParam.ECarSyncActionType.UPLOAD != userCarInfoParam.getAction();
	}

	@Override
	protected Object fetch(
			com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams params,
			String url) {
		return query(params, url);
	}
}
