/*
 * Web page that shows the service agreement inside the JS web fragment. onCreate closes the page
 * at once when the drive restriction check reports a restriction. onActivityCreated takes the
 * JSWebInfo from the page arguments, or makes a new one, then fills in a default title and page
 * type, type 0 and the URL from the version config, and writes it back. When there is neither a
 * local cache nor a network, loads and reloads after errors fall back to the bundled agreement
 * asset. Back presses pass through only when mToolBar is 0.
 */
package com.evrovan.map.android.sogounav;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.JsWebFragment;
import com.evrovan.map.android.sogounav.webclient.WebKeys;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class DisclaimerPage extends JsWebFragment {
    /**
     * Bundled agreement page; it is the same path the offline fallbacks below assign.
     */
    private final String disclaimerUrl = "file:////android_asset/activity/out/agreement/car.html";
    private Bundle pageArgs = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restricted, finishPage and the early return skip the rest of creation; the checker
        // has already shown its toast.
        if(DriveRestrictionChecker.checkDriveRestriction()){
            finishPage();
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View curView = inflater.inflate(R.layout.sogounav_disclaimer_web, container, false);

        bindViews(curView);
        return curView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        pageArgs = getPageArguments();
        if (pageArgs != null) {
            overrideWebInfo = (JSWebInfo) pageArgs.getSerializable("extra.jsweb.info");
        } else {

            // A fresh bundle lets the web info be stored even when the page was opened without
            // arguments.
            pageArgs = new Bundle();

        }

        if (overrideWebInfo == null) {
            overrideWebInfo = new JSWebInfo();
        }

        if (overrideWebInfo != null) {
            if (EmptyUtils.isEmpty(overrideWebInfo.mTitle)) {
                // The default title is used only when the arguments carry none.
                overrideWebInfo.mTitle =  "示例导航服务协议";
            }

            if (EmptyUtils.isEmpty(overrideWebInfo.mPageType)) {
                overrideWebInfo.mPageType =  WebKeys.PageTypeKeys.activityKey;
            }

            // The URL is always replaced by the register protocol URL, whatever the arguments
            // carried; the version info is fetched before the static URL is read.
            overrideWebInfo.mType = 0;
            MapConfig.getInstance().getVersionInfo();
            overrideWebInfo.mURL = MapConfig.VersionInfo.getRegisterProtocolUrl();
            pageArgs.putSerializable("extra.jsweb.info", overrideWebInfo);
        }

        // The completed arguments are stored before the parent's onActivityCreated runs.
        setPageArguments(pageArgs);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    protected void loadWebInfo(JSWebInfo webInfo) {
        //判断本地资源是否存在，不存在显示离线页面
        boolean isLocalCacheExist =isLocalCacheExist(getPageId(overrideWebInfo),
                    getPageTypeName(overrideWebInfo));
        // The URL switches to the bundled asset only when both the local cache and the network are
        // missing; otherwise the config URL stays.
        if (!isLocalCacheExist) {
            //判断网络
            if(!NetworkUtil.isNetworkConnected()) {
                overrideWebInfo.mURL = "file:////android_asset/activity/out/agreement/car.html";
            }
        }

        super.loadWebInfo(webInfo);
    }

    @Override
    protected void onLoadError2(int errorCode, final String description, String failingUrl) {
        Logger2.debug("WebPage", "loadWebErrorThenReload:errorCode" + errorCode);


        // A reload message with what = 1 is posted after every load error; with no network, the
        // URL is switched to the asset first.
        Message message = new Message();
        if (!NetworkUtil.isNetworkConnected()) {
            overrideWebInfo.mURL = "file:////android_asset/activity/out/agreement/car.html";
        }
        message.what = 1;
        loadHandler.sendMessage(message);
    }

    @Override
    public boolean onBackPressed() {

        // A nonzero mToolBar consumes the back press and keeps the page open.
        if (overrideWebInfo.mToolBar == 0) {
            return super.onBackPressed();
        }
        else {
            return true;
        }
    }


    @Override
    public void setTitleText(String title) {

        if (titleText != null) {

            if (!EmptyUtils.isEmpty(title)) {
                // 去除title为URL的情况
                if ((title.contains("com"))) {
                    if (EmptyUtils.isNotEmpty(overrideWebInfo.mTitle)) {
                        titleText.setText(overrideWebInfo.mTitle);
                    }
                }else{
                    titleText.setText(title);

                }
            }
        }
    }

    @Override
    public String getPageId() {
        return "29";
    }
}
