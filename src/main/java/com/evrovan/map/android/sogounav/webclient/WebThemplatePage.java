/*
 * Shows a web page in the inherited web detail screen, preferring a locally cached HTML template
 * over the remote URL. On the first start the page reads its JSWebInfo from the fragment
 * arguments. A load request then goes through mTemplateUpdateHandler to loadGameWapPage, which
 * picks the URL on the LocationThread worker and hands it back to the main thread for loadURL. The
 * local template is tried first; loadWapPage and a load error with code -1 ask for the remote URL
 * instead. JS messages with the set-POI-data action fill the share and POI info.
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

import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;

import java.io.File;

/**
 * 模板页面基类
 */
public class WebThemplatePage extends WebDetailPage {
	/**
	 * Message codes for mTemplateUpdateHandler; each is also passed on unchanged as the load mode
	 * to loadGameWapPage.
	 */
	private static final int LOAD_LOCAL_TEMPLATE = 0;
	protected static final int LOAD_WEB_URL = 1;
	
	private boolean firstLoad = true;
	//保存传递的参数
    private Bundle mArgs = null;
    private JSPoiInfo mPoiInfo = null;
    
    protected Context mContext;
    //按钮：分享
    protected ImageButton mTitleShare = null;
    protected LinearLayout mTitleRightLayout = null;//标题右侧区域
	
	/**
	 * 模板更新
	 * **/
	protected Handler mTemplateUpdateHandler = new Handler() {
	    @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            	case LOAD_LOCAL_TEMPLATE:
            	{
            		loadGameWapPage(LOAD_LOCAL_TEMPLATE);
            	}
            	break;
            	case LOAD_WEB_URL:
            	{
            		loadGameWapPage(LOAD_WEB_URL);
            	}
            	break;
            	default:
            		break;
            }
       }
   };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prefers the main activity as context and falls back to the application context when
		// there is none.
		mContext = SysUtils.getMainActivity();
		if(mContext == null) {
			mContext = SysUtils.getApp();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = super.onCreateView(inflater, container, savedInstanceState);
		//title
        if (v != null) {
        	// Only done when the parent created a view; the cast expects this id in that view to
        	// be a LinearLayout.
        	mTitleRightLayout = (LinearLayout) v.findViewById(R.id.sogounav_ThirdPartWebTitleRightLayout);
        	mTitleRightLayout.setVisibility(View.VISIBLE);
        }
        return v;
	}

	@Override
	public void onStart() {
		// Arguments are parsed only on the first start and before super.onStart, so mWebInfo is
		// already set when the parent's start runs; later starts keep the parsed value.
		if (firstLoad) {
	        mArgs = getArguments();
	        if (mArgs != null) {
		        mWebInfo = parseWebInfoFromBundle(mArgs);
		        // When parsing fails, a default info is created and written back into the
		        // arguments, so they then hold a usable value.
		        if (mWebInfo == null) {
		          	mWebInfo = new JSWebInfo();
		           	mWebInfo.mType = 0;
		           	mWebInfo.mBackBtnStyle = 0;
		            mArgs.putSerializable("extra.jsweb.info", mWebInfo);
		            setArguments(mArgs);
		        }
	        }
		}
		super.onStart();
		
		
		
		firstLoad = false;
	}
	 
	@Override
	protected void onBeginLoadURL(JSWebInfo info) {
		
		//加载本地缓存
		Message msg = new Message();
		msg.what = LOAD_LOCAL_TEMPLATE;
		mTemplateUpdateHandler.sendMessage(msg);
	}
	
	@Override
	protected void handleJSMessageOther(JSMsg message) {
		//处理JS传送的页面内容
		if (message.mJSAction.equals(JSMsgKey.ActionKey.sAction_SetPoiData)) {
			mShareInfo = WebParseTools.parseJSShareInfo(message.mJSMsg);
			mPoiInfo = WebParseTools.parseJSPoiInfo(message.mJSMsg);
			if (mShareInfo != null) {
				Message msg = new Message();
				msg.what = SET_TITLE_SHARE_BTN_GONE;
				mSetViewsHandler.sendMessage(msg);
			}
		}
	}
	
	private static final int SET_TITLE_SHARE_BTN_GONE = 1;
	/**
	 * Bound to the main looper, so its messages run on the UI thread whichever thread sends them.
	 */
	private Handler mSetViewsHandler  = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_TITLE_SHARE_BTN_GONE:{
			}
			break;
			}
		}
    };
    
    /**
     * 加载顺序：先加载本地模板，如果本地模板不可用，再加载WEB URL
     */
    private void loadGameWapPage(final int loadWhat){
    	// Without arguments or web info there is nothing to load, so the request is dropped.
    	if(getArguments() == null || mWebInfo == null){
    		return ;
    	}
    	
    	//当网络不可用时，url不是file://，并且加载模式是加载WEB URL，网络错误提示
    	if(loadWhat == LOAD_WEB_URL && mWebInfo.mURL != null && 
    			mWebInfo.mURL.indexOf("file://") != 0 && !NetworkUtils.isNetworkConnected()){
    		SogouMapToast.makeText(getActivity(),
                    R.string.sogounav_error_http, 1).show();
    	}
    	
    	//确认本地模板文件存在
    	LocationThread.post(new Runnable(){
			@Override
			public void run() {
				int realLoadtype = loadWhat;
				StringBuffer urlStrBuf = new StringBuffer();
				String orgUrl = null;
				String localPageId = null;
				if(mWebInfo != null && mWebInfo.mURL != null){
					orgUrl = mWebInfo.mURL;
					localPageId = getPageId(mWebInfo);
				}
				
				String templateTypeDir = "";
				//如果外部模板没有pagetype，就用WEB URL加载，不加载模板
				if (NullUtils.isNull(mWebInfo.mPageType)){
					realLoadtype = LOAD_WEB_URL;
				} else {
					templateTypeDir = getTempalteFileDirName(mWebInfo);
				}
				
				
				if(realLoadtype == LOAD_LOCAL_TEMPLATE && !NullUtils.isNull(localPageId) 
						&& checkLocalCacheExist(localPageId,templateTypeDir)
						&& (orgUrl == null || orgUrl.indexOf("file://") < 0)){
					urlStrBuf.append("file://");
					urlStrBuf.append(StoragerDirectory.getSogouMapDir());
					urlStrBuf.append(UpdateChecker.getTemplateRootPath());
					urlStrBuf.append(templateTypeDir);
					urlStrBuf.append(File.separator);
					urlStrBuf.append("index.html");
					urlStrBuf.append("?localPageId=" + localPageId);
					String orgParmStr = getParamFromOrginalUrl(orgUrl);
					if (!NullUtils.isNull(orgParmStr)) {
						//附加原始URL中的参数
						urlStrBuf.append("&" + orgParmStr);
					}
					
				} else if(!NullUtils.isNull(orgUrl)){
					urlStrBuf.append(orgUrl);
				}
				
				// makeUrlAndParams still runs on the worker thread; only its result is handed to
				// the main thread.
				final String		urlBeLoad = makeUrlAndParams(urlStrBuf.toString());
				MainHandler.post2Main(new Runnable() {
					@Override
					public void run() {
						// 加载地址
						loadURL(urlBeLoad);
					}
				});
			}
    	});
    }
    
    /**
     * Maps the page type, ignoring case, to a template subdirectory: activity, detail or special.
     * A missing or unknown type gives an empty name, which leaves the path pointing at the
     * template root itself.
     */
    public String getTempalteFileDirName(JSWebInfo webInfo) {
    	String dirName = "";
    	if (webInfo != null && !NullUtils.isNull(webInfo.mPageType)) {
    		if (webInfo.mPageType.equalsIgnoreCase(JSMsgKey.TypeKey.sType_Activity))
    		{
    			dirName = "activity";
    		} else if (webInfo.mPageType.equalsIgnoreCase(JSMsgKey.TypeKey.sType_Detail)) {
    			dirName = "detail";
    		} else if (webInfo.mPageType.equalsIgnoreCase(JSMsgKey.TypeKey.sType_Topic)) {
    			dirName = "special";
    		}
    	}
    	
    	
		return dirName;
    }
    
    /**
     * Returns the text after the first '?', or failing that after the first '#'; e.g.
     * page.html?a=1&b=2 gives a=1&b=2 and page.html#x=1 gives x=1. A marker at index 0 is not
     * counted, and an empty or missing URL gives an empty string.
     */
    private String getParamFromOrginalUrl(String url){
    	if(NullUtils.isNull(url)){
    		return "";
    	}
    	if(url.indexOf("?") > 0){
    		return url.substring(url.indexOf("?") + 1);
    	}
    	if(url.indexOf("#") > 0){
    		return url.substring(url.indexOf("#") + 1);
    	}
    	return "";
    }
    
 
    
    /**
     * 验证该页面是否存在本地缓存：检查模板的index.html和页面文件
     * @param localPageId 页面ID
     * @param templateTypeDir 模板目录名
     * @return 文件都存在时返回true
     */
    public boolean checkLocalCacheExist(String localPageId,String templateTypeDir){
    	SogouMapLog.i("WebPage","checkLocalCacheExist");
    	
    	// Built the same way as the template URL in loadGameWapPage, so a true result means the
    	// index.html that URL points at exists.
    	String rootTemplatePath = StoragerDirectory.getSogouMapDir() + UpdateChecker.getTemplateRootPath() + templateTypeDir + File.separator;
    	String checkFiles[] = {"index.html","out/"+localPageId};
    	// Stops at the first missing file, and index.html is checked before out/<page id>.
    	for (int i=0; i<checkFiles.length; i++) {
    		File checkFile = new File(rootTemplatePath+checkFiles[i]);
    		if (!checkFile.exists()) {
    			SogouMapLog.i("WebPage","local cache file not exist:" + checkFile.getAbsolutePath());
    			return false;
    		}
    	}
    	SogouMapLog.i("WebPage","local cache file all exist");
    	return true;
    }
    
    @Override
    protected void loadWapPage(){
    	loadGameWapPage(LOAD_WEB_URL);
    	
    }
    
    @Override
    protected void loadWebErrorThenReload(int errorCode, String description,String failUrl){
    	// Only error code -1 queues a remote reload through the handler; the parent's handling
    	// runs for every code, after that message is queued.
    	if(errorCode == -1){
    		//加载出错则重新加载WEB URL
			Message msg = new Message();
			msg.what = LOAD_WEB_URL;
			mTemplateUpdateHandler.sendMessage(msg);
    	}
		super.loadWebErrorThenReload(errorCode,description,failUrl);
    }
    
}
