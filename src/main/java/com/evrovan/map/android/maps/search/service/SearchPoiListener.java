package com.evrovan.map.android.maps.search.service;

/**
 * 搜索监听器
 */
public interface SearchPoiListener {
	void onCanceled();//取消
	void onSearchFilter();//过滤
	void onSearchComplete();//搜索请求完毕
	/**
	 * sdBox carries page, size and server code, so a listener can tell which request a result
	 * belongs to.
	 */
	void onSearchResult(SearchDescribeBox sdBox,boolean isLast);//搜索结果解析完毕
	void onSearchFail(SearchDescribeBox sdBox,Throwable t);//搜索失败
}
