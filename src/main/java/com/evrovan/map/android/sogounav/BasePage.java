/*
 * Base for the app's pages on top of the Page framework: it tracks attach state, reacts to
 * orientation changes, keeps the speech controller in step with the shown page and wraps page
 * navigation. On a configuration change, only a new orientation value counts. The current page
 * then gets onOrientationChanged followed by onLayoutRefresh, whose default calls
 * restorePageStateAfterConfigChange. On show, the main activity's external points are cleared on
 * pages other than MainPage, the voice view may be closed, and the speech controller is told about
 * the new page. A back press first stops active speech and then honours canGoBack.
 */
package com.evrovan.map.android.sogounav;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.Animation;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public abstract class BasePage extends Page {
    /**
     * Integer.MIN_VALUE stands for no orientation seen yet, so the first configuration change
     * always counts as a change.
     */
    private int lastOrientation = Integer.MIN_VALUE;
    private int pendingOrientation = Integer.MIN_VALUE;

    protected void onOrientationChanged() {
    }

    /** Pages written against the older hooks show their content again through restorePageStateAfterConfigChange. */
    protected void onLayoutRefresh() {
        restorePageStateAfterConfigChange();
    }

    protected void restorePageStateAfterConfigChange() {
    }

    /** Sets up the page's data; the pages that have some override it. */
    protected void initPageData() {
    }

    /**
     * True between onAttach and onDetach.
     */
    protected boolean attached;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attached = true;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * Subclasses return true to keep the speech view open when the page shows;
     * hideSpeechViewIfNeeded reads this.
     */
    public boolean keepsVoiceView(){
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.error("BasePage", "boss onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        Logger2.error("BasePage", "onConfigurationChanged end :"
                + newConfig);
        int oo = newConfig.orientation;
        // lastOrientation is updated on every page that receives the change, but only the current
        // page runs the hooks below.
        if (lastOrientation != oo) {
            lastOrientation = oo;
            if (this == MapUtils.getCurrentPage()) {
                // The speech controller is told about the page 200 ms after the change, not at
                // once.
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AISpeechController.getInstance().onPageChanged(BasePage.this);
                    }
                }, 200);
            }


            Page currentPage = MapUtils.getCurrentPage();
            if (currentPage != null && currentPage instanceof BasePage) {
                if (this == currentPage) {
                    onOrientationChanged();
                    onLayoutRefresh();
                }

            }
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        if (!(this instanceof MainPage)) {
            MainActivity activity = MapUtils.getMainActivity();
            if (null != activity) {
                activity.clearExternalPoints();
            }
        }
        
        hideSpeechViewIfNeeded();
        
        AISpeechController.getInstance().onPageChanged(this);
    }

    protected void hideSpeechViewIfNeeded() {
        // Checked case by case: SearchOtherResultPage and RouteDriveDetailPage never enter this
        // block, and any other page enters only when keepsVoiceView is false.
        if ((!keepsVoiceView() || this instanceof SearchOtherResultPage)
                && !(this instanceof RouteDriveDetailPage)
                && !(this instanceof SearchOtherResultPage)) {
        	// 跳到带弹框的页面不关闭对话框
        	Bundle bundle = getPageArguments();
        	// The keep flag in the page arguments works once: it is cleared here, so the next show
        	// closes the view unless the flag is set again.
        	if(bundle != null && bundle.getBoolean("voice.keep.show.speech.view", false)) {
        		bundle.putBoolean("voice.keep.show.speech.view", false);
        	} else {
        		// Voice state 3 is the same state that onBackPressed sets when speech is active.
        		AISpeechController.getInstance().setVoiceState(3);
        	}
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the framework's pause runs.
        MapUtils.hideKeyboard();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        Logger2.debug("PageName", getPageName());
    }

    @Override
    public void onPageDestroy() {
        // The EventProxy cache is cleared before the framework destroys the page.
        EventProxy.clearCache();
        super.onPageDestroy();
    }

    @Override
    public String getPageId() {
        // By default the page id is the page name; subclasses such as AboutPage and DisclaimerPage
        // return fixed ids.
        return this.getPageName();
    }

    /**
     * Does nothing when there is no page manager.
     */
    public void openPage(Class<?> cls, Bundle bundle) {
        if (getPageManager() != null)
            getPageManager().startPage(cls, bundle);
    }

    public void openPageDirect(Class<?> cls, Bundle bundle) {
        // Any exception from startPageDirect is swallowed; its stack trace is printed only when
        // logging is enabled.
        try {
            if (getPageManager() != null)
                getPageManager().startPageDirect(cls, bundle);
        } catch(Exception e) {
            if (Global.logEnabled){
                e.printStackTrace();
            }
        }
    }

    public void sendLog(String log) {
        MainActivity activity = MapUtils.getMainActivity();
        // A null or empty log is dropped.
        if (activity != null && !EmptyUtils.isEmpty(log)) {
            activity.sendLogStack(log);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (AISpeechController.getInstance().isSpeechActive()) {
            AISpeechController.getInstance().setVoiceState(3);
        }
        // Returning true reports the back press as handled while the page stays open.
        if (!canGoBack()) {
            return true;
        }

        return super.onBackPressed();
    }

    /** A page that returns false stays open on back; it is left through its own buttons. */
    public boolean canGoBack() {
        return true;
    }

    public void onPrepare() {

    }
    
    public int getPageType(){
    	return 0;
    }

    public void onRefresh() {
    }

    public void onVisibilityChanged(boolean isInView) {
    }

    @Override
    public Animation onCreateAnimation(int transit) {
        return null;
    }
}
