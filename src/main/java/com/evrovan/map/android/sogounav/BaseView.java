/*
 * Abstract base for page views that remembers the last screen orientation it handled and reacts to
 * configuration changes. onConfigurationChanged calls the subclass hook doConfigurationChanged
 * only when the orientation differs from the recorded one, then records it. If this view's own
 * page is the current page and an OrientationPage whose orientation differs, that page releases
 * and rebuilds its views. The page is then given the new orientation.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtils;

public abstract class BaseView extends RelativeLayout {
	private static final String TAG = "BaseView";

	/**
	 * Starts at Integer.MIN_VALUE, which matches no Android orientation constant, so the first
	 * configuration change is always treated as an orientation change.
	 */
	private int mLastSetOritention = Integer.MIN_VALUE;
	
	private Page mPage;
	
	public BaseView(Context context, Page page) {
		super(context);
		mPage = page;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * 让子类知道屏幕方向发生了变化
	 */
	protected abstract void doConfigurationChanged();
	
	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		LogUtils.e(TAG,"onConfigurationChanged start");
	    super.onConfigurationChanged(newConfig);
	    LogUtils.e(TAG,"onConfigurationChanged end :" + newConfig);
	    // The orientation comes from the main activity's current resources, not from newConfig.
	    int newOrientation = AppContext.getMainActivity().getResources().getConfiguration().orientation;

	    boolean isOrientationChange = getLastSetOritention() != newOrientation;
	    if (isOrientationChange) {
	    	doConfigurationChanged();
	    	// Recorded after the hook, so inside doConfigurationChanged getLastSetOritention still
	    	// returns the previous orientation.
	    	setOrientation(newOrientation);	    	
	    }

	    Page page = AppContext.getCurrentPage();
    	// The rebuild happens only when this view belongs to the page currently shown, so hidden
    	// pages keep their views.
    	if(page != null && page instanceof OrientationPage && mPage == page){
            OrientationPage orientationPage = (OrientationPage)page;
            if(orientationPage.getOrientation() != newOrientation){
                orientationPage.releaseResources();
                orientationPage.rebuildViews();
            }
		}
	    
		// Runs on every configuration change for an OrientationPage, even when the orientation did
		// not change.
		if (mPage instanceof OrientationPage)
			((OrientationPage)mPage).applyOrientation(newOrientation);
	}
	
	protected final void setOrientation(int orientation){
		mLastSetOritention = orientation;
	}
	
	protected final int getLastSetOritention(){
		return mLastSetOritention;
	}
}
