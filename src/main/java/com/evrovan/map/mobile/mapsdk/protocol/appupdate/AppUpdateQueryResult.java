/*
 * Holds the parsed update reply: the status and message, the current app's version info, the
 * recommended apps and the request that produced it. AppUpdateQuery fills it through the
 * non-public setters. clone copies the request, the app info and each recommended entry, and
 * getRequest hands out a fresh clone on every call.
 */
package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppUpdateQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	
	private AppUpdateQueryParams mRequest;
	/**
	 * Starts as an empty object, so getAppInfo returns non-null even when the reply had no app
	 * section or a nonzero code.
	 */
	private ApplicationInfo mAppInfo = new ApplicationInfo();
	private List<RecommendApplicationInfo> mRecommendApps = new ArrayList<RecommendApplicationInfo>();
	
	protected AppUpdateQueryResult(int status, String msg) {
		super(status, msg);
	}
	
	@Override
	public AppUpdateQueryResult clone() {
		AppUpdateQueryResult appUpdateQueryResult = (AppUpdateQueryResult) super.clone();
		if (this.mRequest != null) {
			appUpdateQueryResult.mRequest = (AppUpdateQueryParams) this.mRequest.clone();
		}
		if (this.mAppInfo != null) {
			appUpdateQueryResult.mAppInfo = this.mAppInfo.clone();
		}
		if(this.mRecommendApps != null){
			final int size = this.mRecommendApps.size();
			appUpdateQueryResult.mRecommendApps = new ArrayList<RecommendApplicationInfo>(size);
			for (RecommendApplicationInfo recommendApplicationInfo : this.mRecommendApps) {
				// Each entry is cloned through ApplicationInfo.clone and cast back, so the copy's
				// list holds its own entry objects.
				appUpdateQueryResult.mRecommendApps.add((RecommendApplicationInfo) recommendApplicationInfo.clone());
			}
		}
		return appUpdateQueryResult;
	}
	
	public AppUpdateQueryParams getRequest() {
		return (this.mRequest == null) ? (null) : ((AppUpdateQueryParams) this.mRequest.clone());
	}
	
	protected void setRequest(AppUpdateQueryParams request) {
		this.mRequest = request;
	}
	
	public ApplicationInfo getAppInfo() {
		return mAppInfo;
	}
	
	protected void setAppInfo(ApplicationInfo appInfo) {
		this.mAppInfo = appInfo;
	}
	
	/**
	 * 列表不能被改变，调用者不能修改
	 * @return 不可修改的推荐应用列表
	 */
	public List<RecommendApplicationInfo> getRecommendApps() {
		if(this.mRecommendApps== null){
			return null;
		}
		//不能改变列表
		return Collections.unmodifiableList(mRecommendApps);
	}
	
	void setRecommendApps(List<RecommendApplicationInfo> recommendApps) {
		this.mRecommendApps = recommendApps;
	}
	
	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(this.mAppInfo)&&(EmptyUtils.isEmpty(this.mRecommendApps)||this.mRecommendApps.size()==0);
	}
}
