/*
 * Startup screen that lets the app reach MainActivity only after a chain of checks, each step
 * calling the next one when it passes. onCreate copies the skin asset synchronously, then opens
 * PermissionExplainPage if the disclaimer has not been agreed, or else asks for permissions. Once
 * they are granted, init hands off at once if a MainActivity already exists. Otherwise doInit
 * checks the native libraries, shows the preload prompts when CustomConfig.preloaded is set, and
 * resolves a storage directory in initSdcard, then starts MainActivity after a 200 ms delay.
 * Refusals and failure dialogs end in exitApp, which kills the process, and isExit is shared by
 * the back-key handling, exitApp and the delayed start.
 */
package com.evrovan.map.android.maps;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.android.maps.remote.service.PauseDownloadReceiver;
import com.evrovan.map.android.maps.sdl.SdlLogger;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.storage.StorageController;
import com.evrovan.map.android.maps.util.DensityAdjuster;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.util.nativelibcheck.NativeLibChecker;
import com.evrovan.map.android.maps.util.nativelibcheck.NativeLibraryCheckException;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.PermissionExplainPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.sogounav.StartupTimeLogger;
import com.evrovan.map.mobile.app.PageActivity;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.log.LogUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航启动页
 */
public class SplashActivity extends PageActivity {

    private static String TAG = "SplashActivity";

    /**
     * The name is fixed once, when the class loads, from the millisecond clock at that moment, so
     * it stays the same for the whole process.
     */
    public static final String LOG_FILE = "start_" + System.currentTimeMillis() + ".log";

    // 存储卡的管理
    private StorageController mStorageManager;

    // 退出操作标志
    private boolean isExit = false;

    /**
     * 权限申请的请求码
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2;

    /**
     * Dismissed and cleared in onDestroy.
     */
    CommonDialog mDialog;

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no splash
     * screen is alive.
     */
    private static SplashActivity mInstance;

    public static SplashActivity getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SdlLogger.log("SplashActivity onCreate");
        mInstance = this;
        // Runs before super.onCreate so the scaled density is already set when the framework and
        // layouts are created.
        DensityAdjuster.applyScaledDensity(this, null);
        super.onCreate(savedInstanceState);
        initAndCopySkin();
        SdlLogger.log("SplashActivity onCreate super.onCreate");
        // Until the disclaimer has been agreed, only the explanation page opens inside a
        // transparent layout and nothing else starts here. The permission check is left to a later
        // call of checkSelfPermissionThenInit.
        if(needGotoPermissionExplainPage()){
            setContentView(R.layout.sogounav_common_transparent_splash);
            getPageManager().setContainerId(R.id.sogounav_ParentLayout);
            MapUtils.openPage(PermissionExplainPage.class,null);
        }else{
            checkSelfPermissionThenInit();
        }
    }

    private boolean needGotoPermissionExplainPage(){
        // Version info is initialised first because the disclaimer check reads it.
        MainActivity.initVersion(this);
        return !MainActivity.isDisclainmerHasAgreed();
    }

    /**
     * 检查权限，若所需权限没有则申请，若已有权限则直接进行初始化逻辑
     */
    public void checkSelfPermissionThenInit() {
        // When requestPermissions returns true, init runs right away. Otherwise nothing runs here,
        // and init waits for onRequestPermissionsResult with the same request code.
        if (PermissionUtils.requestPermissions(this,PermissionUtils.requiredPermissions,null,
                REQUEST_CODE_ASK_PERMISSIONS)) {
            init();
        }
    }

    /**
     * 处理权限请求的结果
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            final List<String> deniedList = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                // Denials of coarse location and phone state are tolerated. Any other denied
                // permission is listed and blocks startup. For example, if storage is denied and
                // phone state is denied, only storage goes into the list and the settings dialog
                // appears.
                if (!Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i]) && !Manifest.permission.READ_PHONE_STATE.equals(permissions[i])
                        && PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                    deniedList.add(permissions[i]);
                }
            }
            if (deniedList.size() > 0) {
                showGoSettingDialog(PermissionUtils.buildTipMessage(deniedList) + "," + MapUtils.getStringById(R.string.sogounav_permission_dialog_tip));
            } else {
                init();
            }
        }
    }

    private Runnable goSettingRun = new Runnable() {
        @Override
        public void run() {
            // Opens this package's own app-details settings page so the user can grant
            // permissions, then finishes and kills the process. The app therefore starts over from
            // the splash screen when it is relaunched.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    private Runnable stopRun = new Runnable() {
        @Override
        public void run() {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    private void showGoSettingDialog(String msg) {
        // Cannot be cancelled, so the user must choose either the settings page or quitting, and
        // both end the process.
        CommonDialog dialog = new CommonDialog.Builder(this).setCancelable(false).setMessage(msg)
                .setPositiveButton(R.string.sogounav_common_confirm, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goSettingRun.run();
                    }
                })
                .setNegativeButton(R.string.sogounav_common_cancel, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopRun.run();
                    }
                }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void init() {
        setRequestedOrientation(SettingsStore.getInstance(this).getScreenOrientation());
        LogUtils.debug(TAG, "onCreate()>>> SysUtils.getMainActivity() = " + MapUtils.getMainActivity());
        // If a MainActivity already exists, the splash forwards the intent and skips storage,
        // library and prompt setup entirely.
        if (MapUtils.getMainActivity() != null) {
            LogUtils.debug(TAG, "onCreate()>>> SysUtils.getMainActivity() = " + MapUtils.getMainActivity() + " >>>gotoMainActivityRealy()");
            gotoMainActivityRealy();
            return;
        }

        StartupTimeLogger.getInstance().addEvent("Splash onCreate");

        // 初始化存储卡管理类
        mStorageManager = StorageController.getInstance();
        // Takes the application context, not the activity, because the controller is a singleton
        // that outlives this screen.
        mStorageManager.setContext(getApplicationContext());

        SdlLogger.log("SplashActivity onCreate setContentView(R.layout.sogounav_common_splash)");
        doInit();
    }

    /**
     * 进行相应的初始化操作
     */
    private void doInit() {
        SdlLogger.log("SplashActivity onCreate doInit checkNativeLibraryOk");
        // Libraries are checked before any prompt or storage work. If the check fails, only an
        // install-error dialog is shown.
        if (checkNativeLibraryOk()) {
            if (CustomConfig.preloaded) {
                // 检查用户是否同意网络造成的资费风险
                if (!MapUtils.isUserRulesConfirmed()) {
                    showNetUsePrompt();
                    return;
                }
                // 检查预装版的弹框提示
                if (!MapUtils.isUserServiceConfirmed()) {
                    showPreloadPrompt();
                } else {
                    // When consent was already given, storage setup is deferred by 100 ms on the
                    // UI thread, the same delay the preload dialog's confirm button uses.
                    UiThread2.runDelayed(new Runnable() {
                        public void run() {
                            initSdcard();
                        }
                    }, 100);
                }
            } else {
                // 开启推送
                SdlLogger.log("SplashActivity onCreate doInit PushCtrl.getInstance().setPushServiceEnabled");

                // Only non-preloaded builds enable push here, and they go to storage setup with no
                // prompts.
                PushController.getInstance().setPushServiceEnabled(getApplicationContext(), true);
                SdlLogger.log("SplashActivity onCreate doInit initSdcard");
                initSdcard();
            }
        } else {
            CommonDialog dialog = new CommonDialog.Builder(this).setTitle(R.string.sogounav_main_install_error).setPositiveButton(
                    R.string.sogounav_already_known, new OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Acknowledging the dialog opens the system app list, while cancelling
                            // it kills the process.
                            gotoAppSettings();
                        }
                    }).create();
            dialog.setOnCancelListener(new OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    exitApp();
                }
            });
            dialog.show();
        }

        // Sent on every path through doInit except the network-consent return above.
        sendBroadcast(new Intent(PauseDownloadReceiver.pauseDownloadAction));
    }

    /**
     * 弹出资费提示框
     */
    private void showNetUsePrompt() {
        ScrollView scrollView = (ScrollView) ScrollView.inflate(this, R.layout.sogounav_common_dlg_scroll_message, null);
        TextView textView = (TextView) scrollView.findViewById(R.id.sogounav_CommonDialogScrollMessage);
        textView.setText(R.string.sogounav_use_prompt_content);
        // Quitting or cancelling exits the app. Agreeing stores the consent flag and moves on to
        // the preload prompt, so both dialogs appear in order on a first preloaded launch.
        CommonDialog dialog = new CommonDialog.Builder(this).setTitle(R.string.sogounav_use_prompt_title).setView(scrollView).setNegativeButton(
                R.string.sogounav_common_quit, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Logger2.debug(TAG, "refuse use net in preload version");
                        exitApp();
                    }
                }).setPositiveButton(R.string.sogounav_common_agree, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 将标志入库
                        MapUtils.putStoredValue("store.key.user.rules.confirm", "true");
                        dialog.dismiss();
                        showPreloadPrompt();
                    }
                }).create();
        dialog.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                exitApp();
            }
        });
        StartupTimeLogger.getInstance().addEvent("Splash show NetUse Dialog");
        dialog.show();
    }

    /**
     * 弹出预装版提示框
     */
    private void showPreloadPrompt() {
        View view = View.inflate(this, R.layout.sogounav_common_dlg_system, null);
        final CheckBox nextTimeBox = (CheckBox) view.findViewById(R.id.sogounav_tips_next_time);
        CommonDialog dialog = new CommonDialog.Builder(this).setTitle(R.string.sogounav_common_system_caution).setView(view).setPositiveButton(
                R.string.sogounav_common_confirm, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 写入checkbox的状态
                        MapUtils.putStoredValue("store.key.user.service.confirm", "" + nextTimeBox.isChecked());
                        UiThread2.runDelayed(new Runnable() {
                            public void run() {
                                initSdcard();
                            }
                        }, 100);
                    }
                }).setNegativeButton(R.string.sogounav_common_quit, new OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitApp();
                    }
                }).create();
        dialog.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                exitApp();
            }
        });
        StartupTimeLogger.getInstance().addEvent("Splash show Preload Dialog");
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only when the window has focus and at most one page is open. With more pages,
        // the back key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasWindowFocus() && getPageManager().getPageCount() <= 1) {
            if (!isExit) {
                // The first back press only arms isExit and is consumed. A second press within
                // 2000 ms kills the process, and otherwise the flag resets. Because the delayed
                // start checks isExit, a press during that window also holds back the start of
                // MainActivity.
                isExit = true;
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
                return true;
            } else {
                exitApp();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 跳转到应用程序的设置
     */
    private void gotoAppSettings() {
        try {
            // If the settings screen starts, the process is killed right after. If no activity
            // handles the intent, the exception is swallowed and the app stays on the current
            // dialog, already dismissed.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivity(intent);
            exitApp();
        } catch (ActivityNotFoundException e) {
        }
    }

    // 检查链接库
    private boolean checkNativeLibraryOk() {
        try {
            // Each library is named without its lib prefix or .so suffix. Any one that fails makes
            // NativeLibChecker throw, and the method returns false.
            List<String> libs = new ArrayList<String>();
            libs.add("map");
            libs.add("NaviSDK");
            libs.add("speex_sogou_v43");
            libs.add("encrypt_sogou_v00");
            libs.add("sogouenc");
            NativeLibChecker.checkLibraries(this, libs);
        } catch (NativeLibraryCheckException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 检测并初始化sd卡路径
     */
    private void initSdcard() {
        SdlLogger.log("SplashActivity initSdcard");
        // 检测sd卡状态
        String sdPath = StoragePathHelper.getStoredPath();

        SdlLogger.log("SplashActivity initSdcard sdPath:" + sdPath);

        // A missing stored value or the value 0 means not custom, and any other value means
        // custom.
        String isCustomStr = MapUtils.getStoredValue("com.evrovan.dbkey.IS_CUSTOM");

        SdlLogger.log("SplashActivity initSdcard isCustomStr:" + isCustomStr);

        boolean isCustom = isCustomStr != null && !isCustomStr.equals("0");

        File externalPath = null;

        boolean isReconfig = false;

        if (sdPath != null && sdPath.trim().length() > 0) {
            String inputSdPath = sdPath;
            try {
                // The stored path is canonicalised. If canonicalisation fails, the original string
                // is used. If it succeeds with a different string, storage is marked for
                // reconfiguration. For example, a stored /mnt/sdcard that resolves to
                // /storage/emulated/0 sets isReconfig to true.
                sdPath = new File(sdPath).getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
                sdPath = null;
            }

            if (sdPath != null && sdPath.trim().length() > 0 && !sdPath.equals(inputSdPath)) {
                isReconfig = true;
            } else {
                sdPath = inputSdPath;
            }

            String storagePath = sdPath;
            // A path that does not already contain the app directory name gets it appended and
            // also forces reconfiguration. For example, /storage/emulated/0 becomes
            // /storage/emulated/0/<appDir>.
            if (sdPath.indexOf(StoragePathHelper.getAppDirName()) < 0) {
                try {
                    storagePath = new File(sdPath, StoragePathHelper.getAppDirName()).getAbsolutePath();
                } catch (Exception e) {
                    storagePath = sdPath + File.separator + StoragePathHelper.getAppDirName();
                }
                isReconfig = true;
            }

            // The stored path is used only if it is mounted. Otherwise execution falls through to
            // the external-files fallback below.
            if (StorageController.isMounted(storagePath)) {
                Logger2.debug(TAG, "initSdcard path:" + sdPath);
                mStorageManager.initSdcard(storagePath, isCustom, true, isReconfig);
                // 启动主界面
                initSdcardOver();
                return;
            }
        }

        // The fallback takes the parent of the app's external files directory and adds the app
        // directory name. For example, /storage/emulated/0/Android/data/pkg/files becomes
        // /storage/emulated/0/Android/data/pkg/<appDir>. A separator only at index 0, or a null
        // directory, leaves no fallback.
        File externalFilesDir = getExternalFilesDir("");
        String path = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        if (path != null && EmptyUtils.isNotEmpty(path)) {
            String parent = null;

            int last = path.lastIndexOf(File.separator);
            if (last > 0) {
                parent = path.substring(0, last);
                externalPath = new File(parent, StoragePathHelper.getAppDirName());
            }
        }

        if (externalPath != null && StorageController.isMounted(externalPath)) {
            // 初始化sd卡管理器
            mStorageManager.initSdcard(externalPath.getAbsolutePath(), false, true, true);
            // 启动主界面
            initSdcardOver();
        } else {
            // Without a usable storage path, startup stops at this dialog. Acknowledging it opens
            // the app settings, and cancelling it exits.
            CommonDialog dialog = new CommonDialog.Builder(this).setTitle(R.string.sogounav_main_storage_error).setPositiveButton(
                    R.string.sogounav_already_known, new OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            gotoAppSettings();
                        }
                    }).create();
            dialog.setOnCancelListener(new OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    exitApp();
                }
            });
            dialog.show();
        }
    }

    /**
     * sd卡初始化结束后调用
     */
    private void initSdcardOver() {
        switchActivity();
    }

    private void initAndCopySkin() {
        Logger2.debug(TAG, "initAndCopySkin method start");
        // The skin manager is initialised on the calling thread with a private skins directory.
        // The asset copy then runs on a worker thread that join waits for, so onCreate blocks
        // until the copy has finished.
        SkinManager.getInstance().init(this, getDir("skins", MODE_PRIVATE).getPath());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Logger2.debug(TAG, "initAndCopySkin thread start");
                boolean bUpdate = isNewVersionFirstLaunch();
                // Passes whether this is the first launch of a new version, and logs whether the
                // copy reported success.
                boolean copy = MapUtils.copyAssetFile(getApplicationContext(), "skin_lincoln.jar",
                        SkinManager.getInstance().getSkinDir(), bUpdate);
                Logger2.debug(TAG, "initAndCopySkin copy:" + copy);
                Logger2.debug(TAG, "initAndCopySkin thread end");
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger2.debug(TAG, "initAndCopySkin method end");
    }

    private boolean isNewVersionFirstLaunch() {
        int versionCode = SystemUtil.getVersionCode(getApplicationContext());
        String lastWhatsNewCode = MapUtils.getStoredValue("WhatsNewVersion");
        // True when no version code has been stored, or when the stored one differs from the
        // installed one. For example, a stored 120 with an installed 121 gives true.
        return lastWhatsNewCode == null || versionCode != Integer.parseInt(lastWhatsNewCode);
    }

    private void switchActivity() {
        Logger2.debug(TAG, "switchActivity method start");
        // 跳转
        StartupTimeLogger.getInstance().addEvent("Splash gotoMainActivity");

        SdlLogger.log("SplashActivity switchActivity gotoMainActivity");
        gotoMainActivity();
    }

    /**
     * 延时进入主界面
     */
    private void gotoMainActivity() {
        // The 200 ms delayed run checks isExit first, so a back press or exitApp in that window
        // keeps MainActivity from starting.
        long delayTime = 200;
        SdlLogger.log("SplashActivity gotoMainActivity delayTime:" + delayTime);
        UiThread2.runDelayed(new Runnable() {
            public void run() {
                if (!isExit) {
                    SdlLogger.log("SplashActivity gotoMainActivity gotoMainActivityRealy");
                    gotoMainActivityRealy();
                }
            }
        }, delayTime);
    }

    /**
     * 进入主界面
     */
    private void gotoMainActivityRealy() {
        Logger2.debug(TAG, "boss --- gotoMainActivity");
        Intent intent = new Intent(this, MainActivity.class);
        // Forwards the launch action, data and extras so that MainActivity receives what the
        // splash was started with. The extras are added after the image flag, so an incoming extra
        // with the same key replaces that flag.
        intent.setAction(getIntent().getAction());
        intent.setData(getIntent().getData());
        intent.putExtra("use.adversion.image", "false");

        Bundle data = getIntent().getExtras();
        if (data != null) {
            intent.putExtras(data);
        }

        SdlLogger.log("SplashActivity gotoMainActivityRealy startActivity");
        startActivity(intent);
        finish();
        // No transition animation is played between the splash screen and MainActivity.
        overridePendingTransition(R.anim.sogounav_common_no_anim, R.anim.sogounav_common_no_anim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops getInstance from returning a destroyed activity.
        mInstance = null;

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void exitApp() {
        // Sets isExit before killing the process so that a pending delayed start, if it still
        // runs, does nothing.
        isExit = true;
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
