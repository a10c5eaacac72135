/*
 * Carries a tips query's outcome: status code and message for the base class, the originating
 * TipsQueryParams, the tip list and an offline flag. Reads return a cloned request and a read-only
 * list view, and clone() copies the request and each tip, so the copy shares none of them with the
 * original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TipsQueryResult extends AbstractQueryResult {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Remains false until a caller marks the result as offline.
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
	public TipsQueryResult(int serviceStatusCode, String msg) {
		super(serviceStatusCode, msg);
	}
	
	@Override
	public TipsQueryResult clone() {
		// 克隆浅拷贝
		TipsQueryResult obj = (TipsQueryResult)super.clone();
		
		// 深拷贝
		if(mRequest != null) obj.mRequest = mRequest.clone();
		// A null list stays null in the copy; otherwise each tip is cloned into a list sized to
		// match.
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
	private TipsQueryParams mRequest;
	
	/**
	 * 获取请求
	 * @return 请求
	 */
	public TipsQueryParams getRequest() {
		if(mRequest == null) return null;
		
		// Each call returns a fresh copy, so edits to it leave the stored request unchanged;
		// setRequest stores its argument without copying.
		return mRequest.clone();
	}
	
	/**
	 * 设置请求
	 */
	public void setRequest(TipsQueryParams request) {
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
		
		// Callers cannot add or remove tips through this view, though it still follows the stored
		// list.
		return Collections.unmodifiableList(mTips);
	}
    
	/**
	 * 设置提示信息列表
	 */
	public void setTips(List<TipsInfo> tips) {
		this.mTips = tips;
	}

	
	/**
	 * 返回当前对象是否为空对象<br/>
	 * 对于数组和List会判断是否为空
	 * @return 是否为空对象：true该对象为空，false该对象不为空
	 */
	public boolean isNull(){
		// True when the list is null or has no entries.
		return EmptyUtils.isEmpty(mTips) || mTips.size() == 0;
	}
}
