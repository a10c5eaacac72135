/*
 * Holds the outcome of a station tips query: the server status code and message passed to the
 * base, the request that produced it, the tip list and an offline flag. The getters return a clone
 * of the request and a read-only view of the list, and clone() deep-copies both.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StationTipsQueryResult extends AbstractQueryResult {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stays false until a caller marks the result as coming from an offline search.
	 */
	private boolean isOffLineSearch = false;//离线查询标志
	
	public boolean isOffLineSearch() {
		return isOffLineSearch;
	}

	public void setIsOffLineSearch(boolean isOffLineSearch) {
		this.isOffLineSearch = isOffLineSearch;
	}
	
	/**
	 * 构造方法
	 * @param serviceStatusCode  服务器返回的错误码
	 * @param msg  错误信息
	 */
	public StationTipsQueryResult(int serviceStatusCode, String msg) {
		super(serviceStatusCode, msg);
	}
	
	@Override
	public StationTipsQueryResult clone() {
		// 克隆浅拷贝
		StationTipsQueryResult obj = (StationTipsQueryResult)super.clone();
		
		// 深拷贝
		if(mRequest != null) obj.mRequest = mRequest.clone();
		// Each TipsInfo is cloned into a new list, so the copy and the original share no tip
		// objects; a null list stays null.
		if(mTips != null) {
			obj.mTips = new ArrayList<TipsInfo>(mTips.size());
			for (TipsInfo entry : mTips)
				obj.mTips.add(entry.clone());
		}
		
		return obj;
	}
	
	/**
	 * 请求
	 */
	private StationTipsQueryParams mRequest;
	
	/**
	 * 获取请求
	 * @return 请求
	 */
	public StationTipsQueryParams getRequest() {
		if(mRequest == null) return null;
		
		return mRequest.clone();
	}
	
	/**
	 * 设置请求
	 */
	public void setRequest(StationTipsQueryParams request) {
		this.mRequest = request;
	}
	
	
	/**
	 * 提示信息列表
	 */
	private List<TipsInfo> mTips = new ArrayList<TipsInfo>();
	
	/**
	 * 获取提示信息列表
	 * @return 提示信息列表
	 */
	public List<TipsInfo> getTips() {
		if(mTips == null) return null;
		
		// The wrapper rejects changes from callers but is backed by the stored list, so changes to
		// that list object still show through.
		return Collections.unmodifiableList(mTips);
	}
    
	/**
	 * 设置提示信息列表
	 */
	public void setTips(List<TipsInfo> tips) {
		// The list is stored as given, not copied.
		this.mTips = tips;
	}

	
	/**
	 * 返回当前对象是否为空对象<br/>
	 * 对于数组和List会判断是否为空
	 * @return 是否为空对象：true该对象为空，false该对象不为空
	 */
	public boolean isNull(){
		// True for a null or empty list; a result whose tips were never set reports true, since
		// the field starts as an empty list.
		return EmptyUtils.isEmpty(mTips) || mTips.size() == 0;
	}
}
