/*
 * Carries the status and message of an ad query, together with the returned ad list and the
 * request that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.ad;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

/**
 * 广告信息查询结果
 */
public class ADQueryResult extends AbstractQueryResult {
	
	private ADQueryParams mRequest;
	private List<ADItem> mAdItemList;
	
	public ADQueryResult(int code, String msg) {
		super();
		setStatus(code);
		setMsg(msg);
	}

	public ADQueryParams getRequest() {
		return mRequest;
	}

	void setRequest(ADQueryParams request) {
		this.mRequest = request;
	}
	
	/**
	 * 获取广告列表
	 * 
	 * @return 广告列表
	 */
	public List<ADItem> getAdItemList(){
		return mAdItemList;
	}
	
	/**
	 * 获取指定位置的广告信息
	 * 
	 * @param spot 位置ID
	 * @return 广告信息
	 */
	public ADItem getAdItemBySpot(int spot){
		// Returns null for a missing or empty list and also when no item matches; with items whose
		// spots are 3, 1, 1, asking for spot 1 returns the first spot-1 item.
		if(mAdItemList == null || mAdItemList.size() == 0){
			return null;
		}
		ADItem item = null;
		for(ADItem ad : mAdItemList){
			if(ad.getSpot() == spot){
				item = ad;
				break;
			}
		}
		return item;
	}

	public void setAdItemList(List<ADItem> list) {
		this.mAdItemList = list;
	}
}
