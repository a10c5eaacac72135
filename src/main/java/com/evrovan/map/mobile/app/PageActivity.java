package com.evrovan.map.mobile.app;

import androidx.core.app.ComponentActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;

/**
 * An activity that hosts pages. It drives its PageManager through the activity lifecycle, hands it
 * back presses, menus and configuration changes, and routes results to the page that asked.
 */
public class PageActivity extends ComponentActivity {
    static final String PAGES_TAG = "android:pages";

    final Handler mHandler = new Handler(Looper.getMainLooper());
    final PageManagerImpl mPages = new PageManagerImpl();

    private boolean mPagesCreated;

    public PageManager getPageManager() {
        return mPages;
    }

    /** The id of the view in the content view that holds the pages. */
    public void setPageHost(int resId) {
        mPages.setPageHost(resId);
    }

    /**
     * Takes the pages down to CREATED and back, so that the shown ones make their views again
     * (for a new layout).
     */
    public void restartPages() {
        int state = mPages.mCurState;
        mPages.moveToState(1, false);
        mPages.moveToState(state, false);
    }

    /** Leaves the app; the main activity asks first. */
    public void exit() {
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPages.attachActivity(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Parcelable state = savedInstanceState.getParcelable(PAGES_TAG);
            mPages.restoreAllState(state, (HashMap<Integer, Page>) getLastNonConfigurationInstance());
        }
        mPages.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPages.noteStateNotSaved();
        if (!mPagesCreated) {
            // Pages get their views once the activity has its content view.
            mPagesCreated = true;
            mPages.dispatchActivityCreated();
        }
        mPages.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mPages.dispatchResume();
        mPages.execPendingActions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPages.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPages.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPages.dispatchDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Parcelable state = mPages.saveAllState();
        if (state != null) {
            outState.putParcelable(PAGES_TAG, state);
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return mPages.retainNonConfig();
    }

    @Override
    public void onBackPressed() {
        if (!mPages.dispatchBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPages.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mPages.dispatchLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        return mPages.dispatchCreateOptionsMenu(menu, getMenuInflater()) || show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        return mPages.dispatchPrepareOptionsMenu(menu) || show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || mPages.dispatchOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item) || mPages.dispatchContextItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        mPages.dispatchOptionsMenuClosed(menu);
    }

    /** Called when the current page changes, so the menu is built again from the new page. */
    void invalidateMenu() {
        invalidateOptionsMenu();
    }

    /** Called when a page is attached to this activity. */
    public void onAttachPage(Page page) {
    }

    /**
     * A request from a page carries the page's id in the upper 16 bits, so onActivityResult can
     * hand the result back to it.
     */
    public void startActivityFromPage(Page page, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        startActivityForResult(intent, (page.mId << 16) + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int pageId = requestCode >>> 16;
        if (pageId != 0) {
            Page page = mPages.findPageById(pageId);
            if (page != null) {
                page.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
