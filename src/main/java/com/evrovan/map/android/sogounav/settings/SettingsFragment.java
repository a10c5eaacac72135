/*
 * Hosts the settings page: it creates a NaviSettingsPage controller in onCreate and passes view
 * creation, reloads and clicks to it from the page lifecycle callbacks. SettingsStore is asked to
 * download settings when the page is created and to upload them when the page is destroyed, and a
 * download that returns settings reloads the controller. Each time the page shows, an update flag
 * is set on an IO thread and the controller then reloads on the main thread.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.violation.CarInfoEditFragment;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SettingsFragment extends BasePage {
    /**
     * Set once in onCreate and read by every later callback; onCreateView uses it without a null
     * check, so onCreate must run first.
     */
    private NaviSettingsPage controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new NaviSettingsPage(getPageActivity(), this);
        // The download starts after the controller exists so the callback can reload it; a null
        // result or one with empty settings leaves the page as it was.
        SettingsStore.getInstance(MapUtils.getMainActivity()).startDownloadSettings(new DialogAsyncTask.Callback2<SettingDownloadResult>() {
            @Override
            protected void onResult2(String queryId, SettingDownloadResult result) {
                super.onResult2(queryId, result);
                if (result != null && EmptyUtils.isNotEmpty(result.getSettings())) {
                    if (controller != null)
                        controller.reloadSettings();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return controller.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Setting the update flag runs on the IO scheduler, and the result is observed on the main
        // thread, where the controller reload runs.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<UpdateChecker>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<UpdateChecker> emitter) {
                UpdateChecker updateChecker = ServiceLocator.getUpdateChecker();
                updateChecker.setFlag(UpdateChecker.FlagItem.UpdateFlag_Setting, true);
                emitter.onNext(updateChecker);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        onUpdateChecked((UpdateChecker) o);
                    }

                    public void onUpdateChecked(UpdateChecker updateChecker) {
                        if (controller != null) {
                            controller.reloadSettings();
                        }
                    }
                });
        LogProcess.setPageId(10048);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsPage_page_show));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Waits 500 ms after the activity is created, then passes the select_id page argument, if
        // present, to clickView; without the key nothing is selected.
        UiThread2.runDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle b = getPageArguments();
                if (b != null) {
                    if (b.containsKey("select_id")) {
                        int selectId = b.getInt("select_id");
                        if (controller != null)
                            controller.clickView(selectId);
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onStart(Bundle arguments) {
        super.onStart(arguments);
        if (arguments != null) {
            // Only a return from the car info edit page, identified by its simple class name in
            // extra.source.page, refreshes the car limit row; other sources and a missing key do
            // nothing.
            String source = arguments.getString("extra.source.page");
            if (EmptyUtils.isNotEmpty(source) && source.equals(CarInfoEditFragment.class.getSimpleName())) {

                if (controller != null) {
                    controller.refreshCarLimit();
                }
            }
        }
    }

    @Override
    protected void onLayoutRefresh() {
        // nothing
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the tabs are rebuilt and the navi view restored on the same
        // controller instance.
        if (controller != null) {
            controller.initTabs();
            controller.restoreNaviView();
        }
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        // Settings changed on this page are uploaded when it goes away, which pairs with the
        // download started in onCreate.
        SettingsStore.getInstance(MapUtils.getMainActivity()).startUploadSettings();
    }

    @Override
    protected void onOrientationChanged() {
        // nothing
    }
}
