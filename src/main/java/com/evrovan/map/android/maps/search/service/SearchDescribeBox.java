package com.evrovan.map.android.maps.search.service;

import android.os.Bundle;

/**
 * 搜索附加字段
 */
public class SearchDescribeBox {
	public String action;//搜索Action
	public String offLineNoticeProvince;//离线搜索是本省提示
	public String offLineNoticeCity;//离线搜索是本市提示
	public int page;//搜索当前第几页
	public int resultSize;//搜索每页请求的size
	public int resultCode;//搜索服务器返回code
	public boolean offLineSearch;//是否离线搜索
	/**
	 * Not set by this class, so it stays null unless a caller assigns it.
	 */
	public Bundle extras;
}
