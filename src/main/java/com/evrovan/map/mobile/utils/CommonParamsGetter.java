package com.evrovan.map.mobile.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.IConmmonParamsGetter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;

/**
 * The common parameters ("moblog") that logs and web pages send: device facts from SystemUtil,
 * the app's ids from SogouQueryParams, and the session, network and push values that the app
 * sets here as they change.
 */
public class CommonParamsGetter extends IConmmonParamsGetter {

	private static final CommonParamsGetter sInstance = new CommonParamsGetter();

	private volatile String mSessionCode = "";
	private volatile String mNetType = "";
	private volatile String mApnName = "";
	private volatile String mPushToken = "";
	private volatile String mPushType = "";
	private String mSig;

	public static CommonParamsGetter getInstance() {
		return sInstance;
	}

	private static Context context() {
		SystemUtil.ISgAppInfo info = SystemUtil.getAppInfo();
		return info == null ? null : info.getApp();
	}

	private static SogouQueryParams params() {
		return SogouQueryParams.getInstance();
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}

	public void SetSessionCode(String sessionCode) {
		mSessionCode = nonNull(sessionCode);
	}

	@Override
	public String getSessionCode() {
		return mSessionCode;
	}

	public void setNetType(String netType) {
		mNetType = nonNull(netType);
	}

	@Override
	public String getNetType() {
		return mNetType;
	}

	public void setApnName(String apnName) {
		mApnName = nonNull(apnName);
	}

	@Override
	public String getApnName() {
		return mApnName;
	}

	public void setPushToken(String pushToken) {
		mPushToken = nonNull(pushToken);
	}

	@Override
	public String getPushToken() {
		return mPushToken;
	}

	public void setPushType(String pushType) {
		mPushType = nonNull(pushType);
	}

	@Override
	public String getPushType() {
		return mPushType;
	}

	@Override
	public String getSpv() {
		return params() == null ? "" : nonNull(params().getSpVersion());
	}

	@Override
	public String getMachineId() {
		Context c = context();
		return c == null ? "" : nonNull(SystemUtil.getMachineId(c));
	}

	@Override
	public String getPkgName() {
		Context c = context();
		return c == null ? "" : c.getPackageName();
	}

	@Override
	public String getPerformanceScore() {
		return String.valueOf(SystemUtil.getPerformanceScore());
	}

	@Override
	public String getCpuFrequence() {
		return String.valueOf(SystemUtil.getCpuFrequence());
	}

	@Override
	public String getCpuNumCores() {
		return String.valueOf(SystemUtil.getCpuNumCores());
	}

	@Override
	public String getRam() {
		return String.valueOf(SystemUtil.getRam());
	}

	/** MD5 of the app's signing certificate. */
	@Override
	public String getSig() {
		if (mSig == null) {
			Context c = context();
			if (c == null) {
				return "";
			}
			try {
				PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(),
						PackageManager.GET_SIGNATURES);
				mSig = info.signatures != null && info.signatures.length > 0
						? Md5Utils.md5Bytes(info.signatures[0].toByteArray()) : "";
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}
		return mSig;
	}

	@Override
	public String getDeviceId() {
		Context c = context();
		return c == null ? "" : nonNull(SystemUtil.getDeviceId(c));
	}

	@Override
	public String getUvid() {
		Context c = context();
		return c == null ? "" : nonNull(SystemUtil.getUvid(c));
	}

	@Override
	public String getProductId() {
		return params() == null ? "" : nonNull(params().getProductName());
	}

	@Override
	public String getOS() {
		return SystemUtil.getOs();
	}

	@Override
	public String getManufacturer() {
		return nonNull(SystemUtil.getManufacture());
	}

	@Override
	public String getVersionCode() {
		Context c = context();
		return c == null ? "" : String.valueOf(SystemUtil.getVersionCode(c));
	}

	@Override
	public String getVersionName() {
		Context c = context();
		return c == null ? "" : nonNull(SystemUtil.getVersionName(c));
	}

	@Override
	public String getDzid() {
		return params() == null ? "" : nonNull(params().getDeviceZoneId());
	}

	@Override
	public String getBsns() {
		return params() == null ? "" : nonNull(params().getBusiness());
	}

	@Override
	public String getModel() {
		return nonNull(SystemUtil.getModel());
	}

	@Override
	public String getDensity() {
		Context c = context();
		return c == null ? "" : String.valueOf(SystemUtil.getDensity(c));
	}

	@Override
	public String getOperatorsCode() {
		Context c = context();
		return c == null ? "" : nonNull(SystemUtil.getNetworkMnc(c));
	}

	@Override
	public String getOperatorsCountryCode() {
		Context c = context();
		return c == null ? "" : nonNull(SystemUtil.getNetworkMcc(c));
	}

	@Override
	public String getThirdPartOpenId() {
		return params() == null ? "" : nonNull(params().getOpenId());
	}

	/** The signed-in user's id, "" when no one is signed in. */
	@Override
	public String getLoginUserId() {
		return params() == null ? "" : nonNull(params().getLoginId(false, false));
	}

	/** 1 in the app's main process, 2 in another. */
	@Override
	public String getProcess() {
		return String.valueOf(SystemUtil.getProcess(context()));
	}

	/** "1" while the app runs as first installed (never updated), else "0". */
	@Override
	public String getNewDevice() {
		Context c = context();
		if (c == null) {
			return "0";
		}
		try {
			PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			return info.firstInstallTime == info.lastUpdateTime ? "1" : "0";
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	@Override
	public String getKey() {
		return params() == null ? "" : nonNull(params().getApiKey());
	}
}
