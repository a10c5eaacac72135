/*
 * Shows the city pack settings page, building its view object in onCreate and inflating it when
 * the page asks for its view. The context is taken from the main activity when one is available,
 * otherwise from the application. Clicks on the view reach this page as numeric UI ids, and only
 * the title bar's left button is acted on, by calling onBackPressed.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.BasePageView;

public class SettingCitypackPage extends BasePage {
    
    private SettingCitypackPageView mPageView;
    
    protected void initPageData() {

    }

    protected void restorePageStateAfterConfigChange() {

    }

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mContext = SysUtils.getMainActivity();
        if (mContext == null) {
        	mContext = SysUtils.getApp();
        }
        
        // Created in onCreate, so onCreateView needs onCreate to have run first, or mPageView is
        // still null.
        mPageView = new SettingCitypackPageView(mContext, this);
        mPageView.setOnClickListener(mPageViewOnClickListener);
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return mPageView.createView(inflater, container, savedInstanceState);
    }
    
    private BasePageView.OnViewClickListener mPageViewOnClickListener = new BasePageView.OnViewClickListener() {
        public void onClick(int uiId, Bundle bundle, BasePageView.OnClickCallBack callback) {
            // Any other id, along with the bundle and callback, is ignored.
            if (uiId == SettingCitypackPageView.UIComponents.UI_titleBarLeftButton) {
                onBackPressed();
            }
        }
    };
}
