/*
 * Builds the user-info parameters attached to requests as a map or as a single "&userblog="
 * string. buildParams gathers encoded user, city, token and last-location values, with "" for each
 * one that isn't available. It also adds a login id, a client timestamp and a signature computed
 * over the raw user name, that timestamp and a fixed salt. The single instance holds no state, so
 * each call reads the current user, location and city again.
 */
package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.geo.HashUtils;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoParams {
	/**
	 * Created lazily on first getInstance call.
	 */
	private static UserInfoParams instance;

	private UserInfoParams() { }

	public static UserInfoParams getInstance() {
		if (null == instance) {
			instance = new UserInfoParams();
		}
		return instance;
	}

	/**
	 * Joins entries as key:value with commas after the "&userblog=" prefix, e.g.
	 * "&userblog=city:x,lat:y,...". Entry order follows HashMap iteration, not insertion order.
	 * Values are not escaped here, beyond the encoding already done in buildParams.
	 */
	public final String buildParamString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : buildParams().entrySet()) {
			if (sb.length() <= 0) {
				sb.append("&userblog=");
			} else {
				sb.append(",");
			}
			sb.append(entry.getKey());
			sb.append(":");
			sb.append(entry.getValue());
		}
		return sb.toString();
	}

	public final Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		String username = getUsername();
		params.put("username"
				, DataIdUtils.encode(username));
		params.put("city"
				, DataIdUtils.encode(getCurrentCity()));
		params.put("token"
				, DataIdUtils.encode(getToken()));
		params.put("lon"
				, DataIdUtils.encode(getLongitude()));
		params.put("lat"
				, DataIdUtils.encode(getLatitude()));

		// Unlike the entries above, the login id goes in without DataIdUtils encoding.
		String loginName = getAccountName(true, true);
		params.put("loginName", loginName);

		// The same timestamp is both sent and signed, so it is read once and reused.
		final long clienttime = System.currentTimeMillis();
		params.put("clienttime", String.valueOf(clienttime));
		params.put("sgid", getSgid());

		String salt = "SIGN_SALT_PLACEHOLDER";
		// Signs the raw user name, not the encoded one, so the signature is "" when no user data
		// exists.
		String signStr = getAccountName(false, false);

		String sign = computeSign(signStr, clienttime, salt);
		params.put("sign", sign);
		params.put("signver", "100");
		return params;
	}

	/**
	 * Returns "" for an empty account name or when the digest throws.
	 */
	private String computeSign(String signStr, long clienttime, String salt) {
		String sign = "";
		if (EmptyUtils.isEmpty(signStr)) {
			return "";
		}
		try {
			// 对 账号 + clienttime + salt 做摘要
			sign = HashUtils.digest(signStr + clienttime + salt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sign;
	}

	private String getSgid() {
		if (!EmptyUtils.isEmpty(UserManager.getUserData())) {
			return UserManager.getUserData().getSgid();
		}
		return "";
	}

	/**
	 * needBlog takes precedence, so needEncode matters only when needBlog is false. With no user
	 * data every combination gives "".
	 */
	private String getAccountName(boolean needBlog, boolean needEncode) {
		if (!EmptyUtils.isEmpty(UserManager.getUserData())) {
			if (needBlog) {
				return UserManager.getLoginId(true);
			} else if (needEncode) {
				return DataIdUtils.encode(UserManager.getUserData().getUserName());
			} else {
				return UserManager.getUserData().getUserName();
			}
		}
		return "";
	}

	private String getLongitude() {
		if (LocationController.getInstance() != null) {
			// Returns "" when there is no controller, no last fix, or a fix without a location.
			LocationInfo locationInfo = LocationController.getLastLocation();
			if (locationInfo != null && locationInfo.location != null) {
				return locationInfo.location.getY() + "";
			}
		}
		return "";
	}

	private String getLatitude() {
		if (LocationController.getInstance() != null) {
			LocationInfo locationInfo = LocationController.getLastLocation();
			if (locationInfo != null && locationInfo.location != null) {
				return locationInfo.location.getX() + "";
			}
		}
		return "";
	}

	private String getToken() {
		if (!EmptyUtils.isEmpty(UserManager.getUserData())) {
			return UserManager.getUserData().getToken();
		}
		return "";
	}

	private String getCurrentCity() {
		MainActivity mainActivity = MapUtils.getMainActivity();
		if (mainActivity != null) {
			return mainActivity.getCurrentCity();
		}
		return "";
	}

	private String getUsername() {
		if (!EmptyUtils.isEmpty(UserManager.getUserData())) {
			return UserManager.getUserData().getUserName();
		}
		return "";
	}
}
