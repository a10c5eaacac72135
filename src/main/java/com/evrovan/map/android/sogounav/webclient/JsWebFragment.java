/*
 * A web page fragment that loads either a cached local copy of a page or its remote URL, driven by
 * the JSWebInfo held in overrideWebInfo. On first show, if no site info parses from the page
 * arguments, it builds a default one, stores it in the arguments under "extra.jsweb.info" and
 * loads the page with them. loadWebInfo, startCameraCapture and load error code -1 all reach
 * setRefreshVisible, either through loadHandler or directly. setRefreshVisible chooses the URL on
 * a background thread through HandlerThreads, then calls loadUrl back on the UI thread. Script
 * messages with action "setPoiData" fill share and POI info and post to poiHandler.
 */
package com.evrovan.map.android.sogounav.webclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;

/**
 * js控制的浏览器页面
 * */
public class JsWebFragment extends WebPageFragment{
	protected Context context;
	private boolean firstStart=true;
	private Bundle pageArgs=null;
	private JSPoiInfo poiInfo=null;
	//标题右侧按钮
	protected ImageButton titleButton=null;
	protected LinearLayout titleRightLayout2=null;
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prefers the main activity as context and falls back to the application when there is
		// none.
		context = MapUtils.getMainActivity();
		if (context == null) {
			context = MapUtils.getApplication();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			// Assumes the inflated layout holds a LinearLayout with this id.
			titleRightLayout2 = (LinearLayout) view
					.findViewById(com.evrovan.map.android.sogounav.R.id.sogounav_ThirdPartWebTitleRightLayout);
			titleRightLayout2.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onPageShow() {
		//第一次进入页面
		if(firstStart){
			//获得页面参数信息
			pageArgs=getPageArguments();
			//如果页面参数不为空
			if(null!=pageArgs){
				//解析站点信息
				overrideWebInfo=parseWebInfo(pageArgs);
				//如果没解析到站点信息则创建默认站点
				if(null==overrideWebInfo){
					//创建新的站点信息
					overrideWebInfo=new JSWebInfo();
					// The default site info uses type 0 and back-button style 0. Its URL and page
					// type are left unset, which later forces the remote branch in
					// setRefreshVisible.
					overrideWebInfo.mType=0;
					overrideWebInfo.mBackBtnStyle=0;
					//添加到页面参数
					pageArgs.putSerializable("extra.jsweb.info", overrideWebInfo);
					//显示页面
					loadPage(pageArgs);
				}
			}
		}
		super.onPageShow();
		firstStart=false;
	}
	@Override
	protected void loadWebInfo(JSWebInfo webInfo) {
		//让页面loading
		Message msg=new Message();
		// what 0 makes loadHandler call setRefreshVisible(0), the only state that may pick the
		// cached local copy.
		msg.what=0;
		loadHandler.sendMessage(msg);
	}
	
	@Override
	protected void onUnknownMessage(JsMessage message) {
		if(message.action.equals("setPoiData")){
			//分享信息
			shareInfo=JsInfoParser.parseShareInfo(message.params);
			// Both holders are parsed from the same params. poiInfo is non-null even without a POI
			// key, so only shareInfo is tested.
			poiInfo=JsInfoParser.parsePoiInfo(message.params);
			// parseShareInfo returns null when the share key is absent.
			if(shareInfo!=null){
				Message msg=new Message();
				msg.what=1;
				// poiHandler runs on the main looper.
				poiHandler.sendMessage(msg);
			}
		}
	}
	
	private void setRefreshVisible(final int state){
		// Returns early when there are no page arguments or no site info yet.
		if(getPageArguments() == null || overrideWebInfo == null) return;
		//网络不可用时提示错误
		if (state == 1 && overrideWebInfo.mURL != null && overrideWebInfo.mURL.indexOf("file://") != 0 ) {
			boolean connected = NetworkUtil.isNetworkConnected();
			if (!connected) {
				CustomToast.showResTextInContext(getPageContext(),
						com.evrovan.map.android.sogounav.R.string.sogounav_error_http, 1)
						.show();
			}
		}
		// URL building runs on a background thread because it checks cache files on disk.
		HandlerThreads.post(new Runnable() {
			public void run() {
				int runState = state;
				StringBuffer buf = new StringBuffer();
				JSWebInfo pageInfo = overrideWebInfo;

				String localPageId = null;
				String url = null;
				if (pageInfo != null && pageInfo.mURL != null) {
					url = pageInfo.mURL;
					localPageId = getPageId(pageInfo);
				}
				String pageType = "";
				// An empty page type forces state 1, since no cache folder can be named for it.
				if(EmptyUtils.isEmpty(pageInfo.mPageType)){
					runState = 1;
				}else{
					pageType = getPageTypeName(pageInfo);
				}
					
				if (runState == 0
						&& !EmptyUtils.isEmpty(localPageId)
						&& isLocalCacheExist(localPageId, pageType)
						&& (url == null || url.indexOf("file://") < 0)) {
					buf.append("file://");
					buf.append(StoragePathHelper.getStoredPath());
					buf.append(UpdateChecker.getLocalPageDir());
					buf.append(pageType);
					buf.append(File.separator);
					buf.append("index.html");
					buf.append("?localPageId=");
					buf.append(localPageId);
					//附加原url中的参数
					String cond = setTitleFromMessage(url);
					if(!EmptyUtils.isEmpty(cond)){
						buf.append("&");
						buf.append(cond);
					}
				} else if (!EmptyUtils.isEmpty(url)) {
					buf.append(url);
				}
				// Common params are appended in both branches. If neither branch ran, an empty
				// string is passed.
				final String finalUrl = appendCommonParams(buf.toString());
				// loadUrl must run on the UI thread, so the call is posted back there.
				UiThread2.runOnUiThread(new Runnable() {
					public void run() {
						loadUrl(finalUrl);
					}
				});
			}
		});
	}

	/**
	 * Maps the page type key to its cache folder name, with topic mapped to "special". An unknown
	 * or empty type gives "", which points the cache path at the page dir itself.
	 */
	public String getPageTypeName(JSWebInfo pageInfo){
		String pageType = "";
		if(pageInfo != null && !EmptyUtils.isEmpty(pageInfo.mPageType)){
			if(pageInfo.mPageType.equalsIgnoreCase(WebKeys.PageTypeKeys.activityKey)){
				pageType = "activity";
			}else if(pageInfo.mPageType.equalsIgnoreCase(WebKeys.PageTypeKeys.detailKey)){
				pageType = "detail";
			}else if(pageInfo.mPageType.equalsIgnoreCase(WebKeys.PageTypeKeys.topicKey)){
				pageType = "special";
			}
		}
		return pageType;
	}
	/**
	 * Returns the text after the first '?', else after the first '#', else "". For example,
	 * "hello.html?a=1&b=2#aaa" gives "a=1&b=2#aaa". A '?' at index 0 is not taken, because start
	 * must be above 0.
	 */
	private String setTitleFromMessage(String msg){
		if(EmptyUtils.isEmpty(msg)){
			return "";
		}
		//hello.html?a=1&b=2#aaa
		int start = msg.indexOf("?");
		String condForShare = null;
		if(start>0){
			condForShare = msg.substring(start + 1);//第一个?的后面
		}else {
			int index = msg.indexOf("#");
			if(index>0){
				condForShare = msg.substring(index + 1);
			}else{
				return "";
			}
		}
		return condForShare;
	}
	/**
	 * The cache counts only if both index.html and out/<localPageId> exist under stored path +
	 * page dir + pageType + separator. The first missing file returns false.
	 */
	public boolean isLocalCacheExist(String localPageId,String pageType){
		Logger2.info("WebPage", "checkLocalCacheExist");
		String path = StoragePathHelper.getStoredPath()
				+ UpdateChecker.getLocalPageDir() + pageType + File.separator;
		String[] res = new String[]{"index.html","out/"  + localPageId};
		File file = null;
		for (int i = 0; i < res.length;i++) {
			file = new File(path  + res[i]);
			if (!file.exists()) {
				Logger2.info("WebPage", "local cache file not exist:" + file.getAbsolutePath());
				return false;
			}
		}
		Logger2.info("WebPage", "local cache file all exist");
		return true;
	}
	@Override
	protected void startCameraCapture() {
		// State 1 skips the local cache and reloads the remote URL.
		setRefreshVisible(1);
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment.
	 */
	protected Handler loadHandler = new Handler(){

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				//刷新页面
				setRefreshVisible(0);
				break;
			case 1:
				//刷新按钮
				setRefreshVisible(1);
				break;
			}
		}

	};
	@Override
	protected void onLoadError2(int errorCode, String description,
								String failingUrl) {
		// Only error code -1 triggers a reload with state 1; every error still reaches the
		// superclass.
		if (errorCode == -1) {
			//刷新按钮
			Message msg = new Message();
			msg.what = 1;
			loadHandler.sendMessage(msg);
		}
		super.onLoadError2(errorCode, description, failingUrl);
	}
	
	private Handler poiHandler=new Handler(Looper.getMainLooper()){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				break;
			case 1:
				
				break;
			}
			};
	};
	
}
