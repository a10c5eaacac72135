/*
 * Couples the map app to a SmartDeviceLink head unit through a bound SDLService, held in a lazily
 * created singleton. register stores the Application and listens for USB-detach and SDL
 * broadcasts. startProxyService binds the service, and the binder callback installs sdlListener
 * and starts the proxy. Service callbacks drive onSdlFullConnected, which resizes the projected
 * layout, shows a lock screen, lowers brightness and frame rate and starts timers, and
 * onSdlNoneConnected, which undoes all of it. register must precede startProxyService, and
 * createViews must supply the layouts before a connection can change the UI.
 */
package com.evrovan.map.android.maps.sdl;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.smartdevicelink.proxy.rpc.GPSData;
import com.smartdevicelink.proxy.rpc.GetVehicleDataResponse;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.OnTouchEvent;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.transport.USBTransport;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.opengl.GL10Layout;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.ScreenBrightness;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.settings.SettingsFragment;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.weblocation.sdk.http.NetClient;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SdlManager {
    /**
     * Created on the first getInstance call; nothing in this class resets it.
     */
    private static SdlManager instance;
    public Application application = null;
    // 投影地图的MapView
    public MapView mapView = null;
    // SdlView内容的父布局
    public FrameLayout topLayout = null;
    // 地图内容的父布局
    public GL10Layout mainLayout = null;
    // 锁屏的布局
    private View lockScreenView = null;
    // SDL的HMI状态
    public HMILevel hmiLevel;
    /**
     * Only dismissed, by dismissPendingDialog on surface-ready and on disconnect; the reference is
     * cleared only when the dialog was showing.
     */
    private CommonDialog pendingDialog = null;
    public SdlView sdlView;

    // SDLManager内部状态
    // 是否已连接SYNC
    private boolean sdlConnected = false;
    // 是否关闭过自动亮度，恢复亮度时重新打开
    private boolean autoBrightnessWas = false;
    // 是否已调整过亮度
    private boolean brightnessAdjusted = false;
    /**
     * System brightness read when the override was applied; it is only logged on reset, since the
     * restore goes through resetWindowBrightness instead.
     */
    private int preBrightness;
    // SDLPage状态：0-None 1-Pause 2-Start
    private int pageState = 0;

    /**
     * Size of topLayout while connected, computed in onSdlFullConnected from the phone screen. It
     * stays -1 until the first connection and also maps head-unit touch coordinates to local ones.
     */
    public int screenWidth = -1;
    public int screenHeight = -1;

    /**
     * Margins applied to mainLayout while connected, scaled from the SdlConfig offsets to
     * screenHeight; disconnect zeroes the layout margins but leaves these fields unchanged.
     */
    public int topMargin = 0;
    public int bottomMargin = 0;

    /**
     * Reported by the service's version check through onSyncVersionChecked and kept after
     * disconnect until the next connection overwrites it.
     */
    private boolean syncVersion17 = false;

    public boolean isSyncVersion17() {
        return syncVersion17;
    }

    /**
     * Entered from onSyncVersionChecked and replayed by createViews. It does nothing until
     * createViews has found topLayout, and it runs once per connection because sdlConnected stays
     * true until onSdlNoneConnected clears it. UI work is posted to the UI thread, while
     * brightness, frame rate, call listening and the three timers start on the calling thread.
     */
    private void onSdlFullConnected(boolean version17) {

        if (null == topLayout) {
            return;
        }

        if (sdlConnected) {
            return;
        }

        // The flag is set before any UI work, so a second callback during the posted work is
        // rejected by the guard above.
        syncVersion17 = version17;
        sdlConnected = true;

        // pageState 1 means onPause ran last; SINGLE_TOP lets an instance already at the top of
        // its task receive the intent instead of being recreated.
        if (pageState == 1) {
            // 处于后台时，把MainActivity带回前台
            MainActivity main = MapUtils.getMainActivity();
            if (main != null) {
                Intent mainIntent = new Intent(MapUtils.getMainActivity(), MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                SdlLogger.log("SDLManager sdlFullConnected startActivity");
                main.startActivity(mainIntent);
            }
        }

        SdlLogger.log("SDLManager sdlFullConnected mSDLView:" + sdlView);
        // The view and listeners below are built only when no SdlView exists; onSdlNoneConnected
        // destroys and nulls it, so each new connection builds them again.
        if (sdlView == null) {
            initSdlView();

            // 使用车机GPS定位
            SdlLogger.log("SDLManager sdlFullConnected USE_SYNC_GPS:" + SdlConfig.enableVoice);
            // SdlConfig.enableVoice is loaded from storage by loadFordSettings. When it is true,
            // head-unit positions are fed in through an SdlLocationListener, which
            // onSdlNoneConnected later removes and stops.
            if (SdlConfig.enableVoice) {
                locationListener = new SdlLocationListener();
                LocationController.getInstance().addStatusListener(locationListener);
            }

            // Turn icons are pushed to the head unit only when SdlConfig.debugMode is set, which
            // loadFordSettings also reads from storage.
            if (SdlConfig.debugMode) {
                uploadNaviImages();
            }

            // At most one check per stored weekly window. The chain runs the HTTP request on the
            // io scheduler, waits two seconds, then shows the dialog on the main thread. The
            // disposable is kept so onSdlNoneConnected can cancel a pending check.
            if (needShowSystemUpdate()) {
                SdlLogger.log("SDLManager sdlFullConnected needShowSystemUpdate()");
                // The update URL is read here on the calling thread; only the mapped request runs
                // on the io scheduler.
                systemUpdateDisposable = Flowable.just(MapConfig.getConfig().getFordSystemUpdateInfo().getUpdateUrl())
                        .map(new io.reactivex.functions.Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String url) {
                                NetClient nc = new NetClient();
                                boolean needUpdate = false;
                                // The service may be unbound by the time the io thread runs; then
                                // no request is sent and no dialog follows.
                                if (sdlService == null) {
                                    return needUpdate;
                                }
                                // The query is appended directly, so the configured URL must
                                // already end where the query string begins.
                                String params = "ver=" + sdlService.getSystemSoftwareVersion()
                                        + "&type=ford";
                                // Any failure is logged and leaves needUpdate false, because the
                                // finally block returns it. This covers network errors, missing
                                // "code" or "response" keys and a non-boolean flag.
                                try {
                                    String res = nc.httpGet(url + params);
                                    SdlLogger.log("SDLManager sdlFullConnected netClient res:" + res);
                                    JSONObject jb = new JSONObject(res);
                                    // The value is unused; getInt only makes a response without an
                                    // integer code throw into the catch.
                                    jb.getInt("code");
                                    jb = jb.getJSONObject("response");
                                    needUpdate = jb.getBoolean("ford_update_notify");

                                    // The timestamp is stored only after a response was parsed, so
                                    // a failed check is retried on the next connection.
                                    MapUtils.putStoredValue("store.key.ford_check_version_time", "" + System.currentTimeMillis());
                                } catch (Exception e) {
                                    SdlLogger.log(e.getMessage());
                                    e.printStackTrace();
                                } finally {
                                    return needUpdate;
                                }
                            }
                        })
                        .delay(2L, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean needShowSystemUpdate) {
                                SdlLogger.log("SDLManager sdlFullConnected mShowSystemUpdateSubsecriptio call update:" + needShowSystemUpdate);

                                // The dialog is unmanaged and dismisses itself on its only button;
                                // no reference to it is kept.
                                if (needShowSystemUpdate) {
                                    new CommonDialog.Builder(MapUtils.getMainActivity())
                                            .setTitle(R.string.sogounav_ford_dialog_title)
                                            .setMessage(R.string.sogounav_ford_dialog_info_sync_upgrade)
                                            .setPositiveButton(R.string.sogounav_ford_dialog_i_know, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setManaged(false).create().show();
                                }
                            }
                        });
            }
        }

        // Layout changes must run on the UI thread. topLayout is checked again because clearViews
        // may null it before this runnable runs.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topLayout == null) {
                    return;
                }
                showLockScreen();
                if (MapUtils.getMainActivity() != null) {
                    MapUtils.getMainActivity().setOrientationLandscape();
                }

                // When the projection surface already exists, a running navigation page enters
                // battery-save mode now; otherwise onSurfaceReady does it later.
                if (isSurfaceInited()) {
                    onNavPageShown();
                }

                SdlLogger.log("SDLManager sdlFullConnected showLockScreen");
                int densityDpi = DeviceInfo2.getDensityDpi(MapUtils.getApplication().getApplicationContext());
                // Example with SCREEN_WIDTH 800, SCREEN_HEIGHT 480 and a 1920x1080 phone:
                // heightScale = 1920/800 = 2.4, screenWidth = 1920*1.1 = 2112, screenHeight =
                // 2.4*1.1*480 ≈ 1267. Using the larger and smaller sides makes the result
                // independent of the current orientation.
                int screen_max = Math.max(MapUtils.getScreenWidth(), MapUtils.getScreenHeight());
                int screen_min = Math.min(MapUtils.getScreenWidth(), MapUtils.getScreenHeight());
                float heightScale = (float) screen_max / SdlConfig.SCREEN_WIDTH;
                SdlLogger.log("SDLManager scale:" + heightScale);
                // Rounds the scale to one decimal by formatting and parsing it back. Locale.US
                // keeps the separator a dot so Float.valueOf can parse it; for example 2.3999
                // becomes "2.4".
                heightScale = Float.valueOf(String.format(Locale.US, "%.1f", heightScale));
                SdlLogger.log("SDLManager scale:" + heightScale);
                screenWidth = (int) ((float) screen_max * 1.1F);
                screenHeight = (int) (heightScale * 1.1F * SdlConfig.SCREEN_HEIGHT);
                // The offsets are scaled by the same ratio as the height. With OFFSET_X 20,
                // screenHeight 1267 and SCREEN_HEIGHT 480, integer arithmetic gives 20*1267/480 =
                // 52.
                topMargin = SdlConfig.OFFSET_X * screenHeight / SdlConfig.SCREEN_HEIGHT;
                bottomMargin = SdlConfig.OFFSET_Y * screenHeight / SdlConfig.SCREEN_HEIGHT;
                SdlLogger.log(String.format("SDLManager W:%s, H:%s, dencityDpi:%s, SDLConst.DENSITY:%s"
                        , SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT, densityDpi, 240));
                SdlLogger.log(String.format("SDLManager w:%s, h:%s, top:%s, bottom:%s", screenWidth, screenHeight, topMargin, bottomMargin));
                // Skipping setLayoutParams when the size already matches avoids a new layout pass;
                // invalidate only redraws.
                if (topLayout.getLayoutParams().width == screenWidth
                        && topLayout.getLayoutParams().height == screenHeight) {
                    topLayout.invalidate();
                } else {
                    topLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
                }

                SdlLogger.log("SDLManager sdlFullConnected setLayoutParams");

                // 设置地图布局的上下边距
                if (topMargin != 0 || bottomMargin != 0 && mainLayout != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
                    lp.topMargin = topMargin;
                    lp.bottomMargin = bottomMargin;
                    mainLayout.setLayoutParams(lp);
                }

                MainActivity main = MapUtils.getMainActivity();
                if (main == null) {
                    return;
                }
                main.doFordConnection();

                promptLincolnTheme();
            }
        });

        // Runs on the calling thread, not inside the posted runnable, so brightness and frame rate
        // may change before the layout does.
        applyConnectedState();

        ((TelephonyManager) MapUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Three periodic subscriptions start here: the session log every minute, GPS requests
        // every second and full vehicle data every five minutes. Each fires first one period after
        // it subscribes.
        startLogTimer();

        // 开启定时获取GPS任务
        startGpsPolling();

        // 开启定时获取车辆信息任务
        startVehicleDataPolling();

        // Sets voice state 4 on AISpeechController, the same value onSdlNoneConnected sets.
        AISpeechController.getInstance().setVoiceState(4);
    }

    /**
     * Shows the theme dialog only while the user has not yet answered it, because both buttons
     * clear the stored choose-output flag. It also waits while the first-use disclaimer is still
     * pending, and never opens a second copy over a showing one.
     */
    public void promptLincolnTheme() {

        if (SettingsStore.getInstance(MapUtils.getMainActivity()).isShowFirstDisclaimer()) {
            return;
        }

        if (sdlService != null
                && isConnected() && sdlService.isMakeLincoln()
                && SettingsStore.getInstance(MapUtils.getMainActivity()).isSyncChooseOutput()) {
            if (fordDialog != null && fordDialog.isShowing()) {
                return;
            }

            // The positive choice opens SettingsFragment with select_id set to the connection tab
            // of settings.
            fordDialog = new CommonDialog.Builder(MapUtils.getMainActivity())
                    .setTitle(R.string.sogounav_ford_dialog_title)
                    .setMessage("检测到您已连接到林肯汽车，\n是否更换为林肯皮肤？")
                    .setNegativeButton(R.string.sogounav_ford_dialog_no_thanks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SettingsStore.getInstance(MapUtils.getMainActivity()).setSyncChooseOutput(false);
                        }
                    })
                    .setPositiveButton(R.string.sogounav_ford_dialog_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SettingsStore.getInstance(MapUtils.getMainActivity()).setSyncChooseOutput(false);
                            Bundle b = new Bundle();
                            b.putInt("select_id", R.id.sogounav_sync_tab);
                            MapUtils.openPage(SettingsFragment.class, b);
                        }
                    }).create();
            fordDialog.show();
        }
    }

    /**
     * True only when the head unit reports a non-empty software version and the last stored check
     * is over seven days old. 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int. With
     * no stored time, last is 0 and any current time passes.
     */
    private boolean needShowSystemUpdate() {
        if (sdlService != null) {
            String vin = sdlService.getSystemSoftwareVersion();
            if (EmptyUtils.isEmpty(vin)) {
                SdlLogger.log("SDLConntroller needShowSystemUpdate:" + false);
                return false;
            } else {
                long cur = System.currentTimeMillis();
                String saved = MapUtils.getStoredValue("store.key.ford_check_version_time");
                long last = EmptyUtils.isEmpty(saved) ? 0 : Long.valueOf(saved);

                if (cur - last > 1000 * 60 * 60 * 24 * 7) {
                    SdlLogger.log("SDLConntroller needShowSystemUpdate:" + true);
                    return true;
                }
            }
        }
        SdlLogger.log("SDLConntroller needShowSystemUpdate:" + false);
        return false;
    }

    /**
     * Guarded by sdlConnected, so repeated calls after the first do nothing; the callers are proxy
     * stop, service loss, stopProxyService and USB detach. Timers, the update check, the pending
     * dialog, the SdlView and the head-unit location listener are torn down on the calling thread;
     * the layout restore is posted to the UI thread.
     */
    public void onSdlNoneConnected() {
        if (!sdlConnected) {
            return;
        }
        sdlConnected = false;

        SdlLogger.log("SDLManager sdlNoneConnected");
        if ( systemUpdateDisposable != null ) {
            systemUpdateDisposable.dispose();
        }

        // 关闭定时获取车辆信息任务
        stopVehicleDataPolling();

        // 关闭定时获取GPS任务
        stopGpsPolling();

        stopLogTimer();
        dismissPendingDialog();
        if (sdlView != null) {
            sdlView.onDestroy();
            sdlView = null;
        }

        if (locationListener != null) {
            // 取消车机GPS定位
            LocationController.getInstance().removeStatusListener(locationListener);
            locationListener.stopLocating();

            locationListener = null;
        }

        // Clearing hmiLevel keeps createViews from replaying a full connection after disconnect.
        hmiLevel = null;
        // Without views, the UI reset and the voice state update below are skipped.
        if (null == topLayout) {
            applyDisconnectedState();
            ((TelephonyManager) MapUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            return;
        }
        SdlLogger.log("SDLManager sdlNoneConnected end");
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdlLogger.log("SDLManager sdlNoneConnected inner start");
                hideLockScreen();
                if (MapUtils.getMainActivity() != null) {
                    MapUtils.getMainActivity().resetOrientation();
                }

                // Map drawing returns to the normal GL frame, and a render is requested so the
                // phone screen repaints at once.
                onNavPageHidden();
                mapView.setDrawMapInGLDrawFrame(true);
                mapView.requestRenderInternal(true);

                if (topLayout.getLayoutParams().width != screenWidth
                        && topLayout.getLayoutParams().height != screenHeight) {
                    topLayout.invalidate();
                } else {
                    // MATCH_PARENT returns topLayout to the phone's own screen size.
                    topLayout.setLayoutParams(
                            new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT));
                }

                if (topMargin != 0 || bottomMargin != 0 && mainLayout != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
                    // Only the layout margins are zeroed; topMargin and bottomMargin keep their
                    // values until the next connection recomputes them.
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    mainLayout.setLayoutParams(lp);
                }

                MainActivity mainActivty = MapUtils.getMainActivity();
                if (mainActivty == null) {
                    return;

                }
                mainActivty.doFordConnection();
                SdlLogger.log("SDLManager sdlNoneConnected inner end");
            }
        });
        // As in the connect path, touch state, brightness and frame rate are restored on the
        // calling thread, not in the posted runnable.
        applyDisconnectedState();

        ((TelephonyManager) MapUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        SdlLogger.log("SDLManager sdlNoneConnected end 2");
        AISpeechController.getInstance().setVoiceState(4);
    }

    /**
     * 单例
     */
    public static SdlManager getInstance() {
        if (instance == null) {
            instance = new SdlManager();
        }
        return instance;
    }

    /**
     * 防止初始化
     */
    private SdlManager() {
    }

    private SDLService sdlService;
    private CommonDialog fordDialog;


    /**
     * Encoder and surface calls go to the bound service and do nothing while it is unbound;
     * getSurface then returns null.
     */
    public void startEncoder() {
        if (sdlService != null) {
            sdlService.startEncoder();
        }
    }

    public void drainEncoder() {
        if (sdlService != null) {
            sdlService.drainEncoder();
        }
    }

    public void releaseEncoder() {
        if (sdlService != null) {
            sdlService.releaseEncoder();
        }
    }

    public void destroySurface() {
        if (sdlService != null) {
            sdlService.destroySurface();
        }
    }

    public Surface getSurface() {
        if (sdlService != null) {
            return sdlService.getSurface();
        }
        return null;
    }

    /**
     * Second action the receiver handles besides USB detach; its COMMON1 to COMMON3 extras are
     * matched against known texts.
     */
    private String broadcastAction = "com.smartdevicelink.broadcast";

    /**
     * 保存application并注册广播接收者
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public void register(Application application) {
        this.application = application;

        //  注册FORD广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        intentFilter.addAction(broadcastAction);

        this.application.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The four encoder values are read only when all are stored; if any is missing, the current
     * SdlConfig defaults are written instead and nothing is scaled. A malformed number is caught
     * and logged, and assignments made before it stay in place.
     */
    public void loadFordSettings() {
        try {
            String frameRate = MapUtils.getStoredValue("FordFps");
            String bitRate = MapUtils.getStoredValue("FordBitrate");
            String iFrameInt = MapUtils.getStoredValue("FordIframeInterval");
            String viewSize = MapUtils.getStoredValue("FordViewCompress");

            if (frameRate != null
                    && bitRate != null
                    && viewSize != null
                    && iFrameInt != null
                    ) {

                SdlConfig.SEARCH_LIMIT = Integer.parseInt(frameRate);
                SdlConfig.MIN_VALUE = Integer.parseInt(bitRate);
                SdlConfig.MAX_RESULTS = Integer.parseInt(viewSize);
                SdlConfig.RETRY_COUNT = Integer.parseInt(iFrameInt);

                // Scales the SdlConfig screen size in place by MAX_RESULTS as a percentage; for
                // example 800 with 75 gives 800*75/100 = 600. Layout scaling and touch mapping
                // later divide by these values.
                SdlConfig.SCREEN_WIDTH = SdlConfig.SCREEN_WIDTH * SdlConfig.MAX_RESULTS / 100;
                SdlConfig.SCREEN_HEIGHT = SdlConfig.SCREEN_HEIGHT * SdlConfig.MAX_RESULTS / 100;

            } else {
                // 保存默认值
                MapUtils.putStoredValue("FordFps", "" + SdlConfig.SEARCH_LIMIT);
                MapUtils.putStoredValue("FordBitrate", "" + SdlConfig.MIN_VALUE);
                MapUtils.putStoredValue("FordIframeInterval", "" + SdlConfig.RETRY_COUNT);
                MapUtils.putStoredValue("FordViewCompress", "" + SdlConfig.MAX_RESULTS);
            }

            // Each flag follows the same pattern: seed storage with the default when missing,
            // otherwise parse it. Boolean.parseBoolean treats anything but "true", ignoring case,
            // as false.
            String useSyncGps = MapUtils.getStoredValue("FordUseSyncGps");
            if (useSyncGps == null) {
                MapUtils.putStoredValue("FordUseSyncGps", "" + SdlConfig.enableVoice);
            } else {
                SdlConfig.enableVoice = Boolean.parseBoolean(useSyncGps);
            }

            String showTbt = MapUtils.getStoredValue("FordShowTBT");
            if (showTbt == null) {
                MapUtils.putStoredValue("FordShowTBT", "" + SdlConfig.debugMode);
            } else {
                SdlConfig.debugMode = Boolean.parseBoolean(showTbt);
            }

            String useEncrypted = MapUtils.getStoredValue("FordEncrypted");
            if (useEncrypted == null) {
                MapUtils.putStoredValue("FordEncrypted", "" + SdlConfig.enableTouch);

            } else {
                SdlConfig.enableTouch = Boolean.parseBoolean(useEncrypted);
            }

            String useGE = MapUtils.getStoredValue("FordPolicyUpdate");
            if (useGE == null) {
                MapUtils.putStoredValue("FordPolicyUpdate", "" + SdlConfig.enableGesture);

            } else {
                SdlConfig.enableGesture = Boolean.parseBoolean(useGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the same keys loadFordSettings reads, so values changed in SdlConfig survive a
     * restart.
     */
    public void saveFordSettings() {
        MapUtils.putStoredValue("FordFps", "" + SdlConfig.SEARCH_LIMIT);
        MapUtils.putStoredValue("FordBitrate", "" + SdlConfig.MIN_VALUE);
        MapUtils.putStoredValue("FordIframeInterval", "" + SdlConfig.RETRY_COUNT);
        MapUtils.putStoredValue("FordViewCompress", "" + SdlConfig.MAX_RESULTS);

        MapUtils.putStoredValue("FordUseSyncGps", "" + SdlConfig.enableVoice);
        MapUtils.putStoredValue("FordShowTBT", "" + SdlConfig.debugMode);
        MapUtils.putStoredValue("FordEncrypted", "" + SdlConfig.enableTouch);
        MapUtils.putStoredValue("FordPolicyUpdate", "" + SdlConfig.enableGesture);

    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public void unregister(Application application) {
        if (this.application == null) {
            throw new NullPointerException("Error:register first");
        }
        if (this.application != application) {
            throw new AssertionError("Error:not same application");
        }

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLockScreen();
                onNavPageHidden();
            }
        });
        this.application.unregisterReceiver(broadcastReceiver);

        this.application = null;
    }

    /**
     * 获取布局并创建触摸分发器
     */
    public void createViews(MapView mapView) {
        SdlLogger.log("SDLManager createViews");
        this.mapView = mapView;
        MainActivity mainActivity = MapUtils.getMainActivity();

        if (mainActivity == null) {
            return;
        }

        topLayout = (FrameLayout) mainActivity.findViewById(R.id.sogounav_TopLayout);
        mainLayout = (GL10Layout) mainActivity.findViewById(R.id.sogounav_MainLayout);
        touchDispatcher = new GestureDispatcher(topLayout);

        // When HMI_FULL arrived before the views existed, onSdlFullConnected returned early
        // because topLayout was null. This replay lets the UI catch up, and the sdlConnected guard
        // makes it a no-op if the connection was already handled.
        if (hmiLevel == HMILevel.HMI_FULL) {
            SdlLogger.log("SDLManager createViews sdlFullConnected");
            if ( sdlService != null ){
                onSdlFullConnected( sdlService.isSyncVersion17() );
            }
        }

    }

    /**
     * Until createViews runs again, onSdlFullConnected returns at once, and the disconnect path
     * skips its UI work.
     */
    public void clearViews() {
        pageState = 0;
        topLayout = null;
        mainLayout = null;
        lockScreenView = null;
    }

    /**
     * The frame rate drops to 12 while projecting and goes back to 15 in applyDisconnectedState.
     */
    private void applyConnectedState() {
        setBrightnessOverride();

        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper != null) {
            mapWrapper.setFps(12);
        }
    }

    private void applyDisconnectedState() {
        clearTouchState();
        resetBrightness();

        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper != null) {
            mapWrapper.setFps(15);
        }
    }

    /**
     * Runs once per cycle guarded by brightnessAdjusted, which resetBrightness clears. Auto
     * brightness is turned off and remembered so it can be turned back on. The window is capped at
     * 31 only when the system value is 31 or more: for example 120 becomes 31, while 20 is kept.
     */
    private void setBrightnessOverride() {
        if (!brightnessAdjusted) {

            SogouMapApplication application = MapUtils.getApplication();
            brightnessAdjusted = true;
            if (ScreenBrightness.isAutoBrightness(application)) {
                autoBrightnessWas = true;
                ScreenBrightness.disableAutoBrightness(application);
            } else {
                autoBrightnessWas = false;
            }
            preBrightness = ScreenBrightness.getSystemBrightness(application);
            SdlLogger.log("SDLManager setBrightness:" + brightnessAdjusted + ",preBrightness:" + preBrightness);
            if (preBrightness < 31) {
                // 亮度已经足够低，不做调整
            } else {
                // 降低窗口亮度
                ScreenBrightness.setWindowBrightness(31);
            }
        }

    }

    /**
     * Acts only after setBrightnessOverride ran. It removes the window override and re-enables
     * auto brightness if it was on before.
     */
    private void resetBrightness() {
        if (brightnessAdjusted) {

            SogouMapApplication application = MapUtils.getApplication();

            SdlLogger.log("SDLManager resetBrightness:" + brightnessAdjusted);
            brightnessAdjusted = false;
            SdlLogger.log("SDLManager resetBrightness preBrightness:" + preBrightness);

            //  还原亮度调整的效果
            ScreenBrightness.resetWindowBrightness();

            // 还原使用自动亮度
            if (autoBrightnessWas) {
                autoBrightnessWas = false;
                ScreenBrightness.enableAutoBrightness(application);
            }
        }
    }

    /**
     * The reference is kept if the dialog exists but is not showing.
     */
    private void dismissPendingDialog() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    /**
     * Ignored while MainActivity is in the background or paused, so screen-on or call-end events
     * cannot resume a hidden page. Only a move into state 2 does work: the SdlView restarts, the
     * service notification is hidden and, while connected, brightness is lowered again.
     */
    public void onStart() {
        SdlLogger.log("SDLManager onStart");
        MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity != null && (mainActivity.isInBackground() || mainActivity.isInPause())) {
            return;
        }

        if (pageState != 2) {
            pageState = 2;

            if (sdlView != null) {
                sdlView.onStart();
            }
            if (null != sdlService) {
                sdlService.hideNotification();
            }

            if (isConnected()) {
                setBrightnessOverride();
            }

        }
    }

    /**
     * Mirror of onStart without the activity check: it stops the SdlView, shows the notification
     * and restores brightness while connected. Repeated calls do nothing until onStart runs.
     */
    public void onPause() {
        if (pageState != 1) {
            pageState = 1;

            if (sdlView != null) {
                sdlView.onStop();
            }
            if (null != sdlService) {
                sdlService.showNotification();
            }

            if (isConnected()) {
                resetBrightness();
            }
        }
    }

    /**
     * Screen-off and screen-on reuse the pause and start transitions, including the background
     * check in onStart.
     */
    public void onScreenOff() {
        SdlLogger.log("onScreenOff");
        onPause();
    }

    public void onScreenOn() {
        SdlLogger.log("onScreenOn");
        onStart();
    }

    // 创建FORD连接后需要添加的锁屏界面
    private void createLockScreen() {
        MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        lockScreenView = mainActivity.getLayoutInflater().inflate(R.layout.sogounav_lock_screen_layout, null);
        lockScreenView.findViewById(R.id.sogounav_hud_entries).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsStore.getInstance(MapUtils.getMainActivity()).setShowHudInLockscreen(true);
                onNavPageShown();
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mainActivity.getWindow().addContentView(lockScreenView, lp);
        // When logging is enabled, five quick taps hide the lock screen. A tap counts if it lands
        // within 30 px of the last one and under 300 ms after it. Any other tap resets the count
        // to zero without counting itself, so the next tap starts a new series at one.
        if ( Global.logEnabled ) {
            // 连续快速点击5次隐藏锁屏
            lockScreenView.findViewById(R.id.sogounav_SyncConnectingImg).setOnTouchListener(new View.OnTouchListener() {
                float lastX = -1;
                float lastY = -1;
                long lastTime = -1;
                int count = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = event.getX();
                        float y = event.getY();

                        long curTime = SystemClock.elapsedRealtime();
                        if ((lastX == -1 || Math.abs(x - lastX) < 30) &&
                                (lastY == -1 || Math.abs(y - lastY) < 30) &&
                                (lastTime == -1 || curTime - lastTime < 300)) {
                            lastX = x;
                            lastY = y;
                            lastTime = curTime;
                            count++;
                            if (count >= 5) {
                                lockScreenView.setVisibility(View.GONE);
                            }
                        } else {
                            lastX = -1;
                            lastY = -1;
                            lastTime = -1;
                            count = 0;
                        }
                    }
                    // Returning false leaves the event to the image's normal handling.
                    return false;
                }
            });
        }
    }


    /**
     * Creates the view on first use; the null check after creation covers a missing MainActivity.
     */
    private void showLockScreen() {
        if (lockScreenView == null) {
            createLockScreen();
        }
        if (lockScreenView != null && lockScreenView.getVisibility() != View.VISIBLE) {
            lockScreenView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLockScreen() {
        if (lockScreenView != null) {
            lockScreenView.setVisibility(View.GONE);
        }
    }

    // 导航中时，让导航页进入省电模式
    private void onNavPageShown() {

        if (LocationController.getInstance().isNavigating()) {
            Collection<Page> pages = MapUtils.getAllPages();
            for (Page p : pages) {
                if (p instanceof NavPage) {
                    ((NavPage) p).enterBatterySaveMode();
                    ((NavPage) p).addBatterySaveView();
                    break;
                }
            }
        }

    }

    // 导航中时，让导航页退出省电模式
    private void onNavPageHidden() {

        if (LocationController.getInstance().isNavigating()) {
            Collection<Page> pages = MapUtils.getAllPages();
            for (Page p : pages) {
                if (p instanceof NavPage) {
                    ((NavPage) p).exitBatterySaveMode();
                    ((NavPage) p).removeBatterySaveView();
                    break;
                }
            }

        }

    }

    /**
     * Also false before the lock screen was ever created.
     */
    public boolean isLockScreenVisible() {
        return lockScreenView != null && lockScreenView.getVisibility() == View.VISIBLE;
    }

    public boolean isPaused() {
        return pageState == 1;
    }

    public boolean isStarted() {
        return pageState == 2;
    }

    private SdlLocationListener locationListener;
    private LocationCallback locationCallback;

    // 设置车机GPS位置的回调
    public void setLocationCallback(LocationCallback callback) {
        this.locationCallback = callback;
    }

    // 可以直接提供经纬度的位置数据
    public interface LocationCallback {
        public void onLocationChanged(Location location);
    }

    private SpeechCallback speechCallback;

    public interface SpeechCallback {
        public void onSpeechText(String text);

        public void onSpeechEnd();
    }

    // 绑定SDL服务
    public void startProxyService() {
        // Binds only once. serviceBound records bindService's result, so a failed bind leaves it
        // false and a later call retries. The service reference arrives later, in
        // serviceConnection.onServiceConnected.
        SdlLogger.log("SDLManager startProxyService isServiceBinded " + serviceBound);
        if (!serviceBound) {
            Intent intent = new Intent(application.getApplicationContext(), SDLService.class);
            serviceBound = application.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            SdlLogger.log("SDLManager startProxyService " + (serviceBound ? "success" : "failure"));
        }
    }

    // 解绑SDL服务
    public void stopProxyService() {
        // Runs the full disconnect before unbinding, because Android does not call
        // onServiceDisconnected for a normal unbind. Unbinding errors are only logged, and both
        // fields are cleared either way.
        SdlLogger.log("SDLManager stopProxyService isServiceBinded:" + serviceBound);
        if (serviceBound) {
            onSdlNoneConnected();
            try {
                application.getApplicationContext().unbindService(serviceConnection);
            } catch (Exception e) {
                SdlLogger.log("SDLManager stopProxyService e:" + e);
            }
            serviceBound = false;
            sdlService = null;
        }

    }

    /**
     * Uses the head-unit microphone only while connected, passing three localized strings and true
     * to startMicRecord; otherwise the phone's voice mask is shown.
     */
    public void startSpeechRecognition(SDLService.RecognizerListener listener) {
        if (sdlService != null && isConnected()) {
            sdlService.setRecongizerListener(listener);
            sdlService.startMicRecord(
                    application.getApplicationContext().getString(R.string.sogounav_search_sdl_speech_tts),
                    application.getApplicationContext().getString(R.string.sogounav_search_sdl_speech_text1),
                    application.getApplicationContext().getString(R.string.sogounav_search_sdl_speech_text2),
                    true);
        } else {
            AISpeechController.getInstance().setVoiceMaskVisible(true);
        }

    }

    /**
     * True between onSdlFullConnected and onSdlNoneConnected, not merely while the service is
     * bound.
     */
    public boolean isConnected() {
        return sdlConnected;
    }

    public boolean isChineseLanguage() {
        if (sdlService != null) {
            return sdlService.isSDLLanguageChinese();
        } else {
            return false;
        }
    }

    public boolean isSurfaceInited() {
        if (sdlService != null) {
            return sdlService.isSurfaceInited();
        } else {
            return false;
        }
    }

    /**
     * Does nothing while unbound, so the listener then gets no callback.
     */
    public void showInputDisplay(@NonNull String defaultUrl, @Nullable String hintText, @NonNull SDLService.InputListener listener) {
        if (sdlService != null) {
            sdlService.showInputDisplay(defaultUrl, hintText, listener);
        }
    }

    public GestureDispatcher touchDispatcher;

    /**
     * Called from applyDisconnectedState so a touch still in progress at disconnect does not carry
     * over.
     */
    public void clearTouchState() {
        if (touchDispatcher != null) {
            touchDispatcher.clear();
        }
    }

    // 显示状态消息，err为true时延迟显示
    private void showMessage(String msg, boolean err) {
        Message message = new Message();
        message.obj = msg;
        if (!err) {
            messageHandler.removeMessages(2);
            message.what = 1;
            messageHandler.sendMessage(message);
        } else {
            message.what = 2;
            messageHandler.sendMessageDelayed(message, 10 * 1000);
        }
    }

    // 清除消息内容
    private void clearMessages() {
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
    }

    /**
     * Static and bound to the main looper, so messages sent from any thread update the TextView on
     * the UI thread. Nothing is shown when MainActivity or its message view is absent.
     */
    private static Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity mainActivity = MapUtils.getMainActivity();
            if (mainActivity != null && mainActivity.findViewById(R.id.sogounav_sdl_message) != null) {
                TextView tv = (TextView) mainActivity.findViewById(R.id.sogounav_sdl_message);
                if (msg.what == 1) {
                    tv.setText((String) msg.obj);
                } else if (msg.what == 2) {
                    tv.setText((String) msg.obj);
                }
            }
        }
    };

    // VR命令回调
    private boolean isVrCommand(int commandId) {
        for (int id : SdlCommands.SEQUENCE_IDS) {
            if (commandId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1000 to 1004 map to the five command actions; any other listed id is only logged.
     */
    private void onVrCommand(int commandId) {
        SdlLogger.log("SDLManager onVRCommand:" + commandId);
        switch (commandId) {
            case 1000:
                SdlCommands.goHome();
                break;
            case 1001:
                SdlCommands.goToCompany();
                break;
            case 1002:
                SdlCommands.openSearch();
                break;
            case 1003:
                SdlCommands.stopNavPage();
                break;
            case 1004:
                SdlCommands.exitNavigation();
                break;
        }
    }

    /**
     * These queries return false or null while no service is bound, without contacting the head
     * unit.
     */
    public boolean hasNavigation() {
        if (sdlService != null) {
            return sdlService.hasNavigation();
        }
        return false;
    }

    public String getVin() {
        if (sdlService != null) {
            return sdlService.getVIN();
        }
        return null;
    }

    public boolean isPolicyTableUpdated() {
        return sdlService != null && sdlService.isPolicyTableUpdated();
    }

    // 向FORD屏显提供常规TBT信息
    public void showConstantTbt(@NonNull int hudIconResId, @NonNull String text1, @NonNull String text2) {
        if (sdlService != null) {
            sdlService.showConstantTBT(hudIconResId, text1, text2);
        }
    }

    public void clearConstantTbt() {
        if (sdlService != null) {
            sdlService.clearConstantTBT();
        }
    }

    // 不在通话中且车机可发声时，通过车机播报
    public void speak(final String text, final boolean barge, final SDLService.SpeakCallback callback) {
        if (!notInCall) {
            return;
        }
        if (!isAudible()) {
            return;
        }

        SdlExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (null != sdlService && isChineseLanguage()) {
                    String showText = text;
                    // Only the first argument to sendSpeak gets the substitution; the original
                    // text is passed alongside it unchanged.
                    if (showText.contains("汪仔")) {
                        showText = showText.replace("汪仔", "汪宰");
                    }
                    sdlService.sendSpeak(showText, text, barge, callback);
                }
            }
        });
    }


    public boolean isSpeaking() {
        return sdlService.isSpeaking();
    }

    /**
     * Updated by phoneStateListener; it starts true so speech works before any call event.
     */
    private boolean notInCall = true;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Call-state changes with an empty number are ignored, except the idle state, so
            // notInCall is not updated for the others.
            if (EmptyUtils.isEmpty(incomingNumber) && state != TelephonyManager.CALL_STATE_IDLE) {
                return;
            }

            SdlLogger.log("SDLManager " + "onCallStateChanged state : " + state + " incomingNumber : " + incomingNumber);
            switch (state) {
                //挂断
                case TelephonyManager.CALL_STATE_IDLE:
                    // Call end resumes through onStart, which still refuses while the activity is
                    // in the background.
                    SdlManager.getInstance().onStart();
                    notInCall = true;
                    break;
                //接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Both answering and ringing pause the page and block speak.
                    SdlManager.getInstance().onPause();
                    notInCall = false;
                    break;
                //响铃
                case TelephonyManager.CALL_STATE_RINGING:
                    SdlManager.getInstance().onPause();
                    notInCall = false;
                    break;
                default:
                    break;
            }
        }
    };

    // 更新SDL屏上的转向信息
    public void updateSdlDisplay(int icon, int distance, String distanceUnit, String roadName) {
        if (sdlView != null) {
            sdlView.updateTurnInfo(icon, distance, distanceUnit, roadName);
        }
    }

    /**
     * pauseSdlView calls showMap and resumeSdlView calls hideMap; both are ignored without a view.
     */
    public void pauseSdlView() {
        if (sdlView != null) {
            sdlView.showMap();
        }
    }

    public void resumeSdlView() {
        if (sdlView != null) {
            sdlView.hideMap();
        }
    }

    /**
     * Needs mapView from createViews and both layouts. If any is missing, no view is made and
     * later SdlView calls are skipped until the next connection.
     */
    private void initSdlView() {
        if (mapView == null || topLayout == null || mainLayout == null) {
            SdlLogger.log("SDLManager initSDLView null");
            return;
        }

        sdlView = new SdlView(mapView, mainLayout);
    }

    /**
     * Each drawable is uploaded under its resource id written in decimal, so the head unit can
     * refer to an icon by the same number the app uses.
     */
    private void uploadNaviImages() {
        if (sdlService != null) {
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_go_straight, String.valueOf(R.drawable.sogounav_navi_direct_go_straight));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_charge, String.valueOf(R.drawable.sogounav_navi_title_charge));
            sdlService.uploadImage(R.drawable.sogounav_navi_hud_tunnel, String.valueOf((R.drawable.sogounav_navi_hud_tunnel)));
            //转向
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_turn_back, String.valueOf(R.drawable.sogounav_navi_direct_turn_back));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_go_straight, String.valueOf(R.drawable.sogounav_navi_direct_go_straight));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_turn_little_left, String.valueOf(R.drawable.sogounav_navi_direct_turn_little_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_turn_left, String.valueOf(R.drawable.sogounav_navi_direct_turn_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_back_left, String.valueOf(R.drawable.sogounav_navi_back_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_turn_little_right, String.valueOf(R.drawable.sogounav_navi_direct_turn_little_right));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_turn_right, String.valueOf(R.drawable.sogounav_navi_direct_turn_right));
            sdlService.uploadImage(R.drawable.sogounav_navi_back_right, String.valueOf(R.drawable.sogounav_navi_back_right));
            //分歧
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_go2_left, String.valueOf(R.drawable.sogounav_navi_direct_go2_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_go2_right, String.valueOf(R.drawable.sogounav_navi_direct_go2_right));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_gon_left, String.valueOf(R.drawable.sogounav_navi_direct_gon_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_gon_right, String.valueOf(R.drawable.sogounav_navi_direct_gon_right));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_go3_middle, String.valueOf(R.drawable.sogounav_navi_direct_go3_middle));
            //环岛
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_go, String.valueOf(R.drawable.sogounav_navi_direct_go));
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_toundabout, String.valueOf(R.drawable.sogounav_navi_direct_toundabout));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_exit, String.valueOf(R.drawable.sogounav_navi_title_exit));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_exit_left, String.valueOf(R.drawable.sogounav_navi_title_exit_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_exit_right, String.valueOf(R.drawable.sogounav_navi_title_exit_right));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_entrance, String.valueOf(R.drawable.sogounav_navi_title_entrance));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_entrance_left, String.valueOf(R.drawable.sogounav_navi_title_entrance_left));
            sdlService.uploadImage(R.drawable.sogounav_navi_title_entrance_right, String.valueOf(R.drawable.sogounav_navi_title_entrance_right));
            //到达
            sdlService.uploadImage(R.drawable.sogounav_navi_direct_end, String.valueOf(R.drawable.sogounav_navi_direct_end));
            //主辅路切换
            sdlService.uploadImage(R.drawable.sogounav_navi_gateway_left_to_straight, String.valueOf(R.drawable.sogounav_navi_gateway_left_to_straight));
            sdlService.uploadImage(R.drawable.sogounav_navi_gateway_right_to_straight, String.valueOf(R.drawable.sogounav_navi_gateway_right_to_straight));
        }
    }

    private io.reactivex.disposables.Disposable systemUpdateDisposable;
    private io.reactivex.disposables.Disposable logTimerDisposable;

    /**
     * Ticks on RxJava's default computation scheduler every minute and records one session event
     * per tick. The disposable is replaced on each start and disposed by stopLogTimer.
     */
    public void startLogTimer() {
        logTimerDisposable = Flowable.interval(1L, TimeUnit.MINUTES)
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        send9804Log(aLong);
                    }
                });
    }

    public void stopLogTimer() {
        if (logTimerDisposable != null) {
            logTimerDisposable.dispose();
        }
    }

    private io.reactivex.disposables.Disposable gpsDisposable;
    private io.reactivex.disposables.Disposable vehicleDataDisposable;

    /**
     * Requests vehicle GPS once a second on the SdlExecutor thread, with replies arriving in
     * onGpsData. onBackpressureDrop discards ticks while the executor is busy, so requests never
     * queue up. An error ends the stream and is otherwise ignored.
     */
    public void startGpsPolling() {
        gpsDisposable = Flowable.interval(1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(io.reactivex.schedulers.Schedulers.from(SdlExecutor.getExecutor()))
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        onGpsTick(aLong);
                    }

                    public void onGpsTick(Long counter) {
                        if (sdlService != null) {
                            sdlService.getVehicleGpsData();
                        }
                    }
                },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                onGpsError(throwable);
                            }

                            public void onGpsError(Throwable error) {

                            }
                        }
                );
    }

    /**
     * Further calls do nothing once the subscription is disposed.
     */
    public void stopGpsPolling() {
        if (gpsDisposable != null
                && gpsDisposable.isDisposed() == false) {
            gpsDisposable.dispose();
        }
    }

    /**
     * Same pattern as GPS polling at five-minute intervals; replies arrive in
     * onVehicleDataResponse.
     */
    public void startVehicleDataPolling() {
        vehicleDataDisposable = Flowable.interval(5L, TimeUnit.MINUTES)
                .onBackpressureDrop()
                .observeOn(io.reactivex.schedulers.Schedulers.from(SdlExecutor.getExecutor()))
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        onVehicleTick(aLong);
                    }

                    public void onVehicleTick(Long counter) {
                        if (sdlService != null) {
                            sdlService.getVehicleAllData();
                        }
                    }
                },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                onVehicleError(throwable);
                            }

                            public void onVehicleError(Throwable error) {

                            }
                        }
                );
    }

    public void stopVehicleDataPolling() {
        if (vehicleDataDisposable != null
                && vehicleDataDisposable.isDisposed() == false) {
            vehicleDataDisposable.dispose();
        }
    }

    private boolean serviceBound = false;

    private boolean isAudible() {
        if (sdlService != null) {
            return sdlService.isAudible();
        }
        return false;
    }

    /**
     * The binder is the service's local SDLBinder, so the service object is used directly. The
     * listener is installed before startProxy so no early callback is missed.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SdlLogger.log("SDLManager onServiceConnected");
            SDLService.SDLBinder binder = (SDLService.SDLBinder) service;
            sdlService = binder.getService();
            sdlService.setSDLListener(sdlListener);
            sdlService.startProxy();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            SdlLogger.log("SDLManager onServiceDisconnected");
            onSdlNoneConnected();
            sdlService = null;
        }
    };

    // SDLService的回调
    private SDLService.SDLListener sdlListener = new SDLService.SDLListener() {

        @Override
        public void onSyncVersionChecked(boolean need17) {
            onSdlFullConnected(need17);
        }

        @Override
        public void onHmiStatus(OnHMIStatus status) {
            hmiLevel = status.getHmiLevel();
        }

        @Override
        public void onTouchEvent(OnTouchEvent onTouchEvent) {
            if (touchDispatcher == null) {
                return;
            }
            int fingerId = onTouchEvent.getEvent().get(0).getId();
            float x = onTouchEvent.getEvent().get(0).getC().get(0).getX();
            float y = onTouchEvent.getEvent().get(0).getC().get(0).getY();

            // 车机坐标换算为本地布局坐标
            x = x * (screenWidth) / SdlConfig.SCREEN_WIDTH;
            y = y * (screenHeight) / SdlConfig.SCREEN_HEIGHT;

            touchDispatcher.sendTouch(onTouchEvent.getType(), fingerId, x, y);
        }

        @Override
        public void onCommand(int id) {
            if (isVrCommand(id)) {
                onVrCommand(id);
            }
        }

        @Override
        public void onGpsData(GPSData gpsData) {

            if (gpsData != null) {
                Location l = SdlDataUtils.toLocation(gpsData);

                FileLogger.log(SdlLocationListener.LOG_FILE_NAME, "onVehicleDataResponse location:" + l);
                if (l != null && LocationController.getInstance().isNavigating()) {
                    StringBuffer sb = new StringBuffer();

                    sb.append("t=").append(l.getTime()).
                            append("&x=").append(l.getLongitude()).
                            append("&y=").append(l.getLatitude()).
                            append("&D=").append(l.getBearing()).
                            append("&V=").append(l.getSpeed()).
                            append("&E=").append(l.getAccuracy());
                    FileLogger.log(SdlLocationListener.LOG_FILE_NAME, "onVehicleDataResponse log:" + sb.toString());

                    NaviLogger.getInstance().logEvent(847, 0, sb.toString());
                }
                if (locationCallback != null) {
                    locationCallback.onLocationChanged(l);
                }
            } else {
                FileLogger.log(SdlLocationListener.LOG_FILE_NAME, "onVehicleDataResponse gps is null");
            }
        }

        @Override
        public void onVehicleDataResponse(GetVehicleDataResponse response) {
            HashMap<String, String> map = new HashMap<>();
            map.put("e", "9806");

            String res = SdlDataUtils.vehicleDataToJson(response);

            SdlLogger.log( res );
            map.put("value", res);
            SessionLog.logMap(map);
        }

        @Override
        public void onVinReceived(String vinMessageText) {

            if (speechCallback != null) {
                speechCallback.onSpeechText(vinMessageText);
            }

        }

        @Override
        public void onVehicleDataDenied() {

            if (speechCallback != null) {
                speechCallback.onSpeechEnd();
            }
        }

        @Override
        public void onSurfaceReady() {
            SdlLogger.log("SDLManager mSDLListener onSurfaceInited");
            dismissPendingDialog();
            showMessage("已连接SYNC\n请在车机屏幕使用示例地图", false);

            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onNavPageShown();
                }
            });
        }

        @Override
        public void onPermissionsChanged() {
        }

        @Override
        public void onProxyStopped() {
            onSdlNoneConnected();
        }

        @Override
        public void onStatusMessage(String message, boolean error) {
            showMessage(message, error);
        }

        @Override
        public void onHmiNone() {
            clearMessages();
        }
    };

    // USB断开事件及SDL广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            SdlLogger.log("SDLManager mSDLReceiver : " + action);
            if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                UsbAccessory usbAccessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                SdlLogger.log("SDLManager accessory : " + usbAccessory);
                if (usbAccessory != null) {
                    if (USBTransport.isAccessorySupported(usbAccessory)) {
                        if (sdlService != null) {
                            sdlService.stopProxy();
                        }
                    }
                    stopProxyService();
                }
            } else if (broadcastAction.equals(action)) {
                String functionName = intent.getStringExtra("FUNCTION_NAME");
                String common1 = intent.getStringExtra("COMMON1");
                String common2 = intent.getStringExtra("COMMON2");
                String common3 = intent.getStringExtra("COMMON3");
                if (common1 != null && common1.contains("Received response from cloud, response code=")) {
                    showMessage("已从服务器收到回复", false);
                } else if (common2 != null && common2.contains("Response code not HTTP_OK")) {
                    showMessage("发送到服务器的请求被拒绝", false);
                } else if (common3 != null && common3.contains("IOException while sending to cloud")) {
                    showMessage("和服务器通信异常", false);
                }
                SdlLogger.log(String.format("SDLManager functionName : %s, common1 : %s, common2 : %s, common3 : %s."
                        , functionName, common1, common2, common3));
            }
        }
    };

    /**
     * Records one session event with e=9804 per log-timer tick; the tick count is not used.
     */
    private void send9804Log(Long aLong) {
        HashMap<String, String> map = new HashMap<>();
        map.put("e", "9804");
        SessionLog.logMap(map);

        SdlLogger.log(String.format("startSend9804Log"));
    }
}
