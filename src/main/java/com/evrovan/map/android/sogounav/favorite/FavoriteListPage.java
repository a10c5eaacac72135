/*
 * Shows a FavoriteListView, created in onCreateView, as the page content. Each onStart refreshes
 * the list through initPageData and logs that the page was shown under id 10053, the same id
 * getPageName returns. doFordConnection forwards to the view once it exists.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;

/**
 * 收藏列表页面
 */
public class FavoriteListPage extends BasePage {
	@Override
	protected void restorePageStateAfterConfigChange() {}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        favoriteListView = new FavoriteListView(this, SysUtils.getMainActivity());

        return favoriteListView;
    }
    
    private FavoriteListView favoriteListView;

    @Override
    public void onStart() {
        super.onStart();

        initPageData();
        
        // The page id is set before the show event is logged.
        LogProcess.setPageId(10053);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_favorite_page_show));
    }

    @Override
    protected void initPageData() {
        if (favoriteListView != null) {
            favoriteListView.onStart();
        }
    }
    
    @Override
    public String getPageName() {
        return String.valueOf(10053);
    }

    public void doFordConnection() {
        // Before onCreateView runs, the view is null.
        if(favoriteListView != null) {
            favoriteListView.doFordConnection();
        }
    }
}
