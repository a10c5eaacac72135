/*
 * Hosts the favorites list as a page: createView builds a FavoriteListView from this page and the
 * main activity, and lifecycle events are forwarded to it. On each show the list is started and a
 * page-show UI log is posted under page id 10053, the same id getPageId returns. onPrepare
 * forwards to doFordConnection.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.uilog.UiLogger;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.BasePage;

public class FavoriteFragment extends BasePage {

    private FavoriteListView listView;

    public FavoriteFragment() {
        
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new FavoriteListView(this , MapUtils.getMainActivity());
        return listView;
    }
    
    @Override
    public void onPageShow() {
        super.onPageShow();
        if (listView != null) {
            listView.onStart();
        }
        UiLogger.setPageId(10053);
        UiLogger.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_favorite_page_show));
    }
    
    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public String getPageId() {
        return String.valueOf(10053);
    }

    @Override
    protected void onOrientationChanged() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // There is no null check here, so this relies on createView having run before any
        // configuration change reaches the page.
        listView.restartPageView();
    }

    @Override
    protected void onLayoutRefresh() {
            
    }
    
    @Override
    public void onPrepare() {
        super.onPrepare();
        if (listView != null) {
            listView.doFordConnection();
        }
    }
}
