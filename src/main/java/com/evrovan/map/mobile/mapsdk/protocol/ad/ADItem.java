/*
 * Holds one advertisement returned by the ad query: its text, picture and web links, a local page
 * id, where it is shown and how many times it is broadcast. The SPOT_ constants are the placement
 * values, and ADQueryResult.getAdItemBySpot picks an item by comparing its spot with the requested
 * one.
 */
package com.evrovan.map.mobile.mapsdk.protocol.ad;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * 广告信息
 */
public class ADItem extends AbstractBaseObject {
	/**
	 * 路线结果页面
	 */
	public static final int SPOT_ROUTE_PAGE = 1;
	/**
	 * 导航播报结束后播报一条tts
	 */
	public static final int SPOT_NAV_TTS = 2;
	/**
	 * 导航中下方图标
	 */
	public static final int SPOT_NAV_ICON = 3;
	/**
	 * 导航中单行内容
	 */
	public static final int SPOT_NAV_BRAND = 4;
	
	private String content;// 文案内容
	private String picUrl;// 图片地址
	/**
	 * Placement of the ad, meant to be one of the SPOT_ constants (1 to 4); it stays 0 until
	 * setSpot is called.
	 */
	private int spot;// 广告所在地点
	private String webUrl;// 广告页链接
	private String localPageId;// 本地页面标识
	private int broadcastTimes;// 播报次数
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	public int getSpot() {
		return spot;
	}
	
	/**
	 * 设置广告所在地点
	 * 
	 * @param spot
	 *            广告所在地点（参考常量值）{@link #SPOT_NAV_BRAND SPOT_NAV_BRAND, #SPOT_NAV_ICON
	 *            SPOT_NAV_ICON, #SPOT_NAV_TTS SPOT_NAV_TTS, #SPOT_ROUTE_PAGE
	 *            SPOT_ROUTE_PAGE }
	 */
	public void setSpot(int spot) {
		this.spot = spot;
	}
	
	public String getWebUrl() {
		return webUrl;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	public String getLocalPageId() {
		return localPageId;
	}
	public void setLocalPageId(String localPageId) {
		this.localPageId = localPageId;
	}
	
	public int getBroadcastTimes() {
		return broadcastTimes;
	}
	/**
	 * Package-private, so only code in this package can change the broadcast count; callers
	 * outside can only read it.
	 */
	void setBroadcastTimes(int broadcastTimes) {
		this.broadcastTimes = broadcastTimes;
	}
	
	/**
	 * Narrows the inherited clone's return type to ADItem so that callers need no cast.
	 */
	public ADItem clone() throws CloneNotSupportedException {
		ADItem item = (ADItem) super.clone();
		return item;
	}
}
