/*
 * Holds the device, user and screen details that LogMobileInfoQuery reports, and writes them into
 * one query string. Callers fill the fields through the setters and pick an action code from the
 * ACTION_ constants. getQueryParams then writes every field in a fixed order, whether it was set
 * or not, followed by the formatted coordinates, the permission flag, the city and an empty moblog
 * parameter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.app;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import java.text.DecimalFormat;

/**
 * 上报基本信息接口请求
 */
public class LogMobileInfoQueryParams extends AbstractQueryParams {
	/**
	 * 开始上报操作码
	 */
	public static final int ACTION_APP_LAUNCH = 3;
	/**
	 * 登录上报操作码
	 */
	public static final int ACTION_LOGIN_ON = 1;
	/**
	 * 注销上报操作码
	 */
	public static final int ACTION_LOGIN_OFF = 2;
	/**
	 * 屏幕坐标
	 */
	public static final int ACTION_APP_COORD = 4;
	/**
	 * 日志区域——操作码
	 */
	private int mAction;
	/**
	 * 日志区域——手机类型
	 */
	private String osType;
	/**
	 * 日志区域——操作系统版本
	 */
	private String osVersion;
	/**
	 * 日志区域——手机厂商
	 */
	private String mf;
	/**
	 * 日志区域——手机品牌
	 */
	private String md;
	/**
	 * 日志区域——手机软件版本号
	 */
	private String v;
	/**
	 * 日志区域——appid
	 */
	private String vn;
	/**
	 * 日志区域——屏幕分辨率
	 */
	private String pd;
	/**
	 * 日志区域——屏幕坐标x
	 */
	private float cx;
	/**
	 * 日志区域——屏幕坐标y
	 */
	private float cy;
	/**
	 * 日志区域——业务定义
	 */
	private String bsns;
	/**
	 * 日志区域——SocialEngine生成的相对应各个平台的token
	 */
	private String ptoken;
	/**
	 * 日志区域——SocialEngine生成的不同运营商信息
	 */
	private String ptype;
	/**
	 * 日志区域——SocialEngine的DeviceTokenID
	 */
	private String userId;
	/**
	 * 日志区域——搜狗统计id
	 */
	private String sgid;
	/**
	 * 日志区域——搜狗生成的统一id
	 */
	private String sgunionid;
	/**
	 * 日志区域——手机型号
	 */
	private String mobileid;
	/**
	 * 日志区域——cpu核数
	 */
	private String cpunum;
	/**
	 * 日志区域——cpu频率
	 */
	private String cpufre;
	/**
	 * 日志区域——SDcard大小
	 */
	private String ram;
	/**
	 * 日志区域——屏幕密度
	 */
	private String density;
	/**
	 * 日志区域——是否允许上传位置信息
	 */
	private boolean locationPermission;
	/**
	 * 录入城市信息
	 */
	private String mCity;

	/**
	 * Returns 0 when setAction was never called, and none of the ACTION_ constants uses that
	 * value.
	 */
	public int getAction() {
		return mAction;
	}

	/**
	 * Takes ACTION_LOGIN_ON (1), ACTION_LOGIN_OFF (2), ACTION_APP_LAUNCH (3) or ACTION_APP_COORD
	 * (4); the value is written exactly as given, so any int is accepted.
	 */
	public void setAction(int mAction) {
		this.mAction = mAction;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getMf() {
		return mf;
	}

	public void setMf(String mf) {
		this.mf = mf;
	}

	public String getMd() {
		return md;
	}

	public void setMd(String md) {
		this.md = md;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getVn() {
		return vn;
	}

	public void setVn(String vn) {
		this.vn = vn;
	}

	public String getPd() {
		return pd;
	}

	public void setPd(String pd) {
		this.pd = pd;
	}

	public String getBsns() {
		return bsns;
	}

	public void setBsns(String bsns) {
		this.bsns = bsns;
	}

	public String getPtoken() {
		return ptoken;
	}

	public void setPtoken(String ptoken) {
		this.ptoken = ptoken;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * This userId is a field of this class, set only through setUserId, and is written out as the
	 * userId parameter.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSgid() {
		return sgid;
	}

	public void setSgid(String sgid) {
		this.sgid = sgid;
	}

	public String getSgunionid() {
		return sgunionid;
	}

	public void setSgunionid(String sgunionid) {
		this.sgunionid = sgunionid;
	}

	public String getMobileid() {
		return mobileid;
	}

	public void setMobileid(String mobileid) {
		this.mobileid = mobileid;
	}

	public String getCpunum() {
		return cpunum;
	}

	public void setCpunum(String cpunum) {
		this.cpunum = cpunum;
	}

	public String getCpufre() {
		return cpufre;
	}

	public void setCpufre(String cpufre) {
		this.cpufre = cpufre;
	}

	public String getRam() {
		return ram;
	}

	public void setRam(String ram) {
		this.ram = ram;
	}

	public String getDensity() {
		return density;
	}

	public void setDensity(String density) {
		this.density = density;
	}

	public float getCx() {
		return cx;
	}

	/**
	 * The coordinates stay 0 until they are set, and are then sent as x=0 and y=0.
	 */
	public void setCx(float cx) {
		this.cx = cx;
	}

	public float getCy() {
		return cy;
	}

	public void setCy(float cy) {
		this.cy = cy;
	}

	public boolean isLocationPermission() {
		return locationPermission;
	}

	/**
	 * Sent as locationPermission=1 when true and as 0 when false.
	 */
	public void setLocationPermission(boolean locationPermission) {
		this.locationPermission = locationPermission;
	}
	
	public String getCity() {
		return mCity;
	}
	
	/**
	 * Written as city=<value> just before moblog; a city that was never set is sent as the text
	 * null.
	 */
	public void setCity(String city) {
		this.mCity = city;
	}

	@Override
	protected String getQueryParams() {
		// Begins with t= and the current milliseconds, then appends each string field by
		// concatenation, so a field that was never set is written as the text null, for example
		// &ptoken=null.
		StringBuffer param = new StringBuffer("t=" + System.currentTimeMillis())
				.append("&action=" + mAction)
				.append("&osType=" + osType)
				.append("&osVersion=" + osVersion)
				.append("&mf=" + mf)
				.append("&md=" + md)
				.append("&v=" + v)
				.append("&vn=" + vn)
				.append("&pd=" + pd)
				.append("&bsns=" + bsns)
				.append("&ptoken=" + ptoken)
				.append("&ptype=" + ptype)
				.append("&userId=" + userId)
				.append("&sgid=" + sgid)
				.append("&sgunionid=" + sgunionid)
				.append("&mobileid=" + mobileid)
				.append("&cpunum=" + cpunum)
				.append("&cpufre=" + cpufre)
				.append("&ram=" + ram)
				.append("&density=" + density);
		// The pattern ###.## keeps at most two fraction digits and drops trailing zeros, so cx
		// 120.456f gives 120.46 and cx 3.0f gives 3.
		DecimalFormat decimalFormat = new DecimalFormat("###.##");
		// The boolean is sent as 1 or 0, and the string ends with &moblog= carrying an empty
		// value.
		param.append("&x=" + decimalFormat.format(cx))
		 .append("&y=" + decimalFormat.format(cy))
		 .append("&locationPermission=" + (locationPermission ? 1 : 0))
		 .append("&city=" + mCity)
		 .append("&moblog=");
		return param.toString();
	}
	
}
