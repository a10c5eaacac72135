/*
 * Web page that shows the privacy policy, reusing any JSWebInfo passed under "extra.jsweb.info" or
 * creating one. Before the parent fragment sets up, it fills a default title and page type if they
 * are empty. It always forces type 0, back-button style 0 and the privacy URL from MapConfig, then
 * writes the info back into the arguments.
 */
package com.evrovan.map.android.sogounav;

import android.os.Bundle;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.JsWebFragment;
import com.evrovan.map.android.sogounav.webclient.WebKeys;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class PrivacyPolicyPage extends JsWebFragment {

    private Bundle pageArgs = null;
    private JSWebInfo webInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no arguments, a fresh Bundle is used so the info can still be stored and set as
        // arguments.
        pageArgs = getArguments();
        if (null != pageArgs) {
            webInfo = (JSWebInfo) pageArgs.getSerializable("extra.jsweb.info");
        } else {
            pageArgs = new Bundle();
        }
        if (null == webInfo) {
            webInfo = new JSWebInfo();
        }
        if (null != webInfo) {
            if (EmptyUtils.isEmpty(webInfo.mTitle)) {
                // 标题
                webInfo.mTitle = MapUtils.getStringById(R.string.sogounav_privacy);
            }
            if (EmptyUtils.isEmpty(webInfo.mPageType)) {
                // 页面统计标识
                webInfo.mPageType = WebKeys.PageTypeKeys.activityKey;
            }
            webInfo.mType = 0;
            webInfo.mBackBtnStyle = 0;
            webInfo.mURL = MapConfig.getInstance().getVersionInfo().getPrivacyProtocolUrl();
            pageArgs.putSerializable("extra.jsweb.info", webInfo);
        }       
        // Arguments are replaced before super.onActivityCreated runs, so the parent web fragment
        // reads the completed info rather than the original.
        setArguments(pageArgs);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();  
    }

    @Override
    public String getPageId() {
        return "29";
    }    


}
