/*
 * Offers to resume the last navigation when a drive scheme and at least one route are still held
 * by the data manager. The continue button copies the saved route's start and end back, records
 * map tilt, layer, speed and timing into NavStateConstant, optionally shows a loading task, then
 * starts navigation. onDialogDismiss clears the saved route unless continue was chosen, and counts
 * down the latch the loading task waits on. mShouldcleanDb and mCountDownLatch are the state
 * shared between the click handlers, the dismiss callback and the task.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.content.DialogInterface;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
import com.evrovan.map.android.sogounav.navi.drive.NaviStartCtrl;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class NaviStatePage implements CommonDialog.DialogListener {
    private static String TAG = "NaviStatePage";
    /**
     * Shared instance created lazily by getInstance; the dialog, latch and flag live on it between
     * calls.
     */
    public static NaviStatePage instance;
    private CommonDialog mQuitDialog;
    /**
     * Created with a count of one just before the loading task starts; the task's background step
     * waits on it until countDownLatch runs.
     */
    private CountDownLatch mCountDownLatch;
    private LoadingAsyncTask mLoadingAsyncTask;
    /**
     * Decides whether a dismissal clears the saved route; the continue button turns it off before
     * dismissing, and each new dialog turns it back on.
     */
    private boolean mShouldcleanDb = true;


    public static NaviStatePage getInstance() {
        if (instance == null) {
            instance = new NaviStatePage();
        }
        return instance;
    }

    /**
     * Does nothing without a main activity, or unless a drive scheme exists and the query result
     * has at least one route.
     */
    public void showQuitDlg() {
        final MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null)
            return;
        mainActivity.sendLogStack("22_1");
        final RouteInfo driveScheme = SogouNavDataManager.getInstance().getDriveContainer().getDriveScheme();
        DriveQueryResult driveQueryResult = SogouNavDataManager.getInstance().getDriveContainer().getDriveQueryResult();
        if (driveScheme != null && driveQueryResult != null && driveQueryResult.getRoutes().size() > 0) {
            for (int i = 0; i < driveQueryResult.getRoutes().size(); i++) {
                driveQueryResult.getRoutes().get(i);
            }
            // The message uses the saved end name first, then the query params' end, then the
            // scheme's names, each prefixed with 终点：, or stays empty.
            String s = "";
            String endName = LastNaviStateEntity.getInstance().getEndName();
            if (!NullUtils.isNull(endName)) {
                s = "终点：" + endName;
            } else {
                DriveQueryParams mDriveQueryParams = SogouNavDataManager.getInstance().getDriveContainer().getDriveQueryParams();
                if (mDriveQueryParams != null) {
                    s = !NullUtils.isNull(mDriveQueryParams.getEndName()) ? "终点：" + mDriveQueryParams.getEnd().getName() : "";
                } else if (driveScheme != null) {
                    // Only reached when the params are null; takes the first non-empty of caption,
                    // alias and end name.
                    s = !NullUtils.isNull(driveScheme.getEndPoiData().getCaption()) ? "终点：" + driveScheme.getEndPoiData().getCaption() : !NullUtils.isNull(driveScheme.getEndAlias()) ? "终点：" + driveScheme.getEndAlias() : !NullUtils.isNull(driveScheme.getEnd().getName()) ? "终点：" + driveScheme.getEnd().getName() : "";
                }
            }
            mQuitDialog = new CommonDialog.Builder(mainActivity).setTitle("\u662f\u5426\u7ee7\u7eed\u4e0a\u6b21\u5bfc\u822a\uff1f").setNegativeButton("\u56de\u9996\u9875", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Going home dismisses with mShouldcleanDb still true, so the saved route info
                    // is cleared.
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_continue_nav_dialog_cancel));
                    SysUtils.startPage(MainPage.class, null);
                    dialog.dismiss();
                }
            }).setPositiveButton("\u7ee7\u7eed", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_continue_nav_dialog_nav));
                    if (mainActivity != null && driveScheme != null) {
                        NavSummerInfo navSummerInfo = SogouNavDataManager.getInstance().getDriveContainer().getNavSummerInfo();
                        if (navSummerInfo != null) {
                            navSummerInfo.getLastNavLength();
                        }

                        // Start and end are rebuilt from the scheme's POIs so the drive container
                        // matches the route being resumed.
                        SogouNavDataManager.getInstance().getDriveContainer().setStartPoi(PoiProtolTools.transPoiToInputPoi(driveScheme.getStart()));
                        SogouNavDataManager.getInstance().getDriveContainer().setEndPoi(PoiProtolTools.transPoiToInputPoi(driveScheme.getEnd()));
                        if (NullUtils.isNull(NavStateConstant.navId)) {
                            // Only set when no id exists; e.g. a clock of 123456 and route index 2
                            // give "123456-2".
                            NavStateConstant.navId = System.currentTimeMillis() + "-" + SogouNavDataManager.getInstance().getDriveContainer().getRouteIndex();
                        }
                        MapWrapperController mapWrapperController = SysUtils.getMapCtrl();
                        // Any positive tilt counts as 3D; zero or less is 2D.
                        if (mapWrapperController.getRotateX() > 0) {
                            NavStateConstant.mMapState = NavStateConstant.MapState.MAP_3D;
                        } else {
                            NavStateConstant.mMapState = NavStateConstant.MapState.MAP_2D;
                        }

                        // Checks run in order, so layer 1 wins over 16, and satellite is the
                        // fallback when neither is visible.
                        if (mapWrapperController.isLayerVisible(1)) {
                            NavStateConstant.mMapLayer = NavStateConstant.MapLayer.LAYER_MAP;
                        } else if (mapWrapperController.isLayerVisible(16)) {
                            NavStateConstant.mMapLayer = NavStateConstant.MapLayer.LAYER_ECITY;
                        } else {
                            NavStateConstant.mMapLayer = NavStateConstant.MapLayer.LAYER_SATELLITE;
                        }
                        if (driveScheme != null) {
                            NavStateConstant.mInitDriveSchemeTimeCost = driveScheme.getTimeMS();
                            // Routes under 1000 get a fixed unit of 2 instead of length / 100;
                            // e.g. 5000 gives 50, 800 gives 2.
                            NavStateConstant.mCaculateUnit = driveScheme.getLength() / 100;
                            if (driveScheme.getLength() < 1000) {
                                NavStateConstant.mCaculateUnit = 2;
                            }
                            // Milliseconds become whole seconds; the zero check skips the speed
                            // when timeMS is under 1000, avoiding a divide by zero. E.g. length
                            // 36000 and timeMS 3600000 give 3600 and a speed of 10 * 3.6 = 36.
                            long time = (NavStateConstant.mInitDriveSchemeTimeCost) / 1000;
                            if (time != 0) {
                                NavStateConstant.mSpeed = driveScheme.getLength() / (time) * 3.6;
                            }
                            NavStateConstant.mPredictTotalTime = 0;
                        }
                        NavStateConstant.mStartTimeWhenStartNav = System.currentTimeMillis();

                        // 显示loading
                        if (mLoadingAsyncTask != null) {
                            mLoadingAsyncTask.cancel(true);
                        }

                        // The latch is made before the task runs so its background step has
                        // something to wait on; without GPS or map data no loading is shown and
                        // the latch is left as it was.
                        if (isShouldShowLoading()) {
                            mCountDownLatch = new CountDownLatch(1);
                            mLoadingAsyncTask = new LoadingAsyncTask(mainActivity, true, false);
                            mLoadingAsyncTask.safeExecute();
                        }


                        // 拉起导航
                        int startFromCode = 0;
                        if (Global.NAV_MODE == Global.NavMode.mock_nav) {
                            startFromCode = 2;
                        } else if (Global.NAV_MODE == Global.NavMode.mock_playback) {
                            startFromCode = 3;
                        }
                        NaviStartCtrl.startNavi(driveScheme, false, false, 0, System.currentTimeMillis(), startFromCode, true);

                    }
                    // Cleared before dismiss so that when onDialogDismiss runs for this dismissal
                    // it keeps the route just resumed.
                    mShouldcleanDb = false;
                    dialog.dismiss();
                }
            }).setMessage(s).create();
            // Reset for each new dialog so any dismissal other than continue clears the saved
            // route.
            mShouldcleanDb = true;
            // Routes the dialog's dismiss, cancel and show events to this object's listener
            // methods.
            mQuitDialog.setDigListener(this);
            mQuitDialog.show();

            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_continue_nav_dialog_show));
            MySpinServerSDK.sharedInstance().registerDialog(mQuitDialog);
        }
    }

    /**
     * True only while a dialog has been built and is showing.
     */
    public boolean isContinueNavDlgShow() {
        if (mQuitDialog != null) {
            return mQuitDialog.isShowing();
        }
        return false;
    }


    /**
     * Posts the dismiss to the main thread so it can be called from any thread; failures are
     * swallowed and printed only in debug builds.
     */
    public void dissMissContinueNavDlg() {

        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mQuitDialog != null && mQuitDialog.isShowing()) {
                        mQuitDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (Global.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void onDialogDismiss() {
        try {
            if (mShouldcleanDb) {
                SogouMapLog.e("hyw", "clearRouteInfo1");
                LastNaviStateEntity.getInstance().clearRouteInfo();
            }
            countDownLatch();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast and returns false when the device has no GPS. Otherwise true only if GPS is
     * on, or a debug build is in a mock mode, and the map directory is set and exists.
     */
    private boolean isShouldShowLoading() {
        LocationController controller = LocationController.getInstance();
        if (!controller.hasGpsDevice()) {
            SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_navi_dialog_no_gps_tip, 0).show();
            return false;
        }

        if (controller.isGpsEnabled() || (Global.DEBUG && (Global.NAV_MODE == Global.NavMode.mock_nav || Global.NAV_MODE == Global.NavMode.mock_playback))) {
            String mapDir = StoragerDirectory.getSogouMapDir();
            if (NullUtils.isNull(mapDir) || !new File(mapDir).exists()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loading task whose background step blocks on mCountDownLatch; created with loading shown and
     * not cancelable.
     */
    private class LoadingAsyncTask extends SogouMapTask<Void, Void, Void> {

        public LoadingAsyncTask(Context context, boolean showLoading, boolean cancelable) {
            super(context, showLoading, cancelable);
        }

        @Override
        protected Void executeInBackground(Void... paramArrayOfParams) throws Throwable {
            // With no latch the task finishes at once.
            if (mCountDownLatch != null) {
                mCountDownLatch.await();
            }
            return null;
        }

        @Override
        protected void beforeExecute() {
            this.setMessage(R.string.sogounav_nav_state_searching);
        }

    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onDialogShow() {

    }

    /**
     * Calling it again after the latch has reached zero has no effect.
     */
    private void countDownLatch() {
        if (mCountDownLatch != null) {
            mCountDownLatch.countDown();
        }
    }
}
