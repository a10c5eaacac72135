package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * A list shown in a tab of the home panel (home and work, favourites, history). The tab host asks
 * it to reload, and hands it the point that the user picked on the map for it.
 */
public class MainPageListView extends FrameLayout {
    protected Page mPage;

    public MainPageListView(Context context) {
        super(context);
    }

    public MainPageListView(Context context, Page page) {
        super(context);
        mPage = page;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doConfigurationChanged();
    }

    /** The screen configuration changed: the list lays itself out again. */
    protected void doConfigurationChanged() {
    }

    /** Reloads the list. */
    public void update() {
    }

    /** Called with the result of a map selection that this list started. */
    protected void onMapSelectResult(boolean success, Bundle data, Poi mapPoi) {
    }
}
