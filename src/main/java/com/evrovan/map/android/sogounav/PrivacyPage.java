/*
 * Shows the privacy protocol in the shared web page template. Before the base onActivityCreated
 * runs, it reads JSWebInfo from the arguments or creates one, fills a default title and page type,
 * fixes type and back button style to 0, picks the URL from config or, in nav app mode, from
 * SwitchAppModeUtils, and writes it back into the arguments.
 */
package com.evrovan.map.android.sogounav;

import android.os.Bundle;

import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.webclient.JSMsgKey;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebThemplatePage;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class PrivacyPage extends WebThemplatePage {
	
	private Bundle mArgs = null;
	private JSWebInfo mWebInfo = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		mArgs = getArguments();
		if (mArgs != null) {
			mWebInfo = (JSWebInfo) mArgs.getSerializable("extra.jsweb.info");
		} else {
			// A fresh Bundle keeps the later putSerializable and setArguments calls from hitting
			// null.
			mArgs = new Bundle();
		}
		
		if (mWebInfo == null) {
			mWebInfo = new JSWebInfo();
		}
		
		if (mWebInfo != null) {
			if (NullUtils.isNull(mWebInfo.mTitle)) {
				mWebInfo.mTitle = SysUtils.getString(R.string.sogounav_privacy);
			}
			if (NullUtils.isNull(mWebInfo.mPageType)) {
				mWebInfo.mPageType = JSMsgKey.TypeKey.sType_Activity;
			}
			
			mWebInfo.mType = 0;
			mWebInfo.mBackBtnStyle = 0;
			mWebInfo.mURL = MapConfig.getInstance().getVersionInfo().getPrivacyProtocolUrl();
			// The nav-app-mode URL overrides the configured one.
			if(SwitchAppModeUtils.isInNavAppMode()){
				mWebInfo.mURL = SwitchAppModeUtils.getPrivacyUrl();
			}

			mArgs.putSerializable("extra.jsweb.info", mWebInfo);
		}
		
		// Set before the superclass call so any getArguments() there sees the filled-in info.
		setArguments(mArgs);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}	
	
	@Override
	public String getPageName() {
		return "29";
	}		

}
