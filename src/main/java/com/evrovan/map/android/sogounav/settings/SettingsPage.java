/*
 * Hosts the settings screen. onCreate makes the navigation part and starts a settings download,
 * which refreshes the page view if settings arrive after the view exists. onCreateView builds a
 * SettingsPageView from this page and the navigation part. A tab named by the SELECT_ID argument
 * is selected after a delay, and configuration changes rebuild the tabs and reopen shown content.
 * onDestroy uploads settings and lets the navigation part dismiss its dialogs.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class SettingsPage extends BasePage {
    /**
     * settings page view
     */
    private SettingsPageView mPageView;
    private Context mContext;

    /**
     * Created in onCreate and handed to the view in onCreateView, so onCreate must run first.
     */
    private SettingsNaviPage mSettingsNaviPageInstance;

    public static final String SELECT_ID = "select_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings and the view both use the main activity as their context, not the page's own.
        mContext = SysUtils.getMainActivity();
        mSettingsNaviPageInstance = new SettingsNaviPage(this);
        Settings.getInstance(mContext).syncSettingDownload(new DialogAsyncTask.Callback2<SettingDownloadResult>() {

            @Override
            protected void onResult2(String taskKey, SettingDownloadResult result) {
                super.onResult2(taskKey, result);
                if (result != null && NullUtils.isNotNull(result.getSettings())) {
                    // The download can finish before onCreateView; then mPageView is null and the
                    // refresh is skipped.
                    if (mPageView != null) {
                        mPageView.refreshPageView();
                    }
                }
            }

        });
    }

    @Override
    protected void initPageData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPageView = new SettingsPageView(mContext, this, mSettingsNaviPageInstance);
        return mPageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocationThread.post(new Runnable() {

            @Override
            public void run() {
                ComponentHolder.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_Setting, true);
            }
        });
        
        LogProcess.setPageId(10048);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_settingsPage_page_show));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted to the main handler with a delay of 500; mPageView is checked again because it
        // may not be set yet.
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = getArguments();
                if (bundle != null && bundle.containsKey(SELECT_ID)) {
                    int tableId = bundle.getInt(SELECT_ID);
                    if (null != mPageView) {
                        mPageView.selectTable(tableId);
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void restorePageStateAfterConfigChange() {
        mSettingsNaviPageInstance.restartDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.mPageView != null) {
            mPageView.initTabView();
            mPageView.restartDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads settings first, then dismisses any edit or delete dialog that is showing.
        Settings.getInstance(mContext).syncSettingUpload();
        mSettingsNaviPageInstance.onDestroy();
    }
}
