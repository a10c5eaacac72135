/*
 * Carries out the settings screen's actions: each handler takes the tapped SettingItem (and the
 * chosen option id or checkbox state), writes the new value through SettingsStore, and applies its
 * side effect at once, whether that is a static flag, the UI mode, the activity's orientation, a
 * dialog or a page open. Most handlers also post a UI log entry, with toggles sending a "mode"
 * extra of "1" or "0". The constructor's context is the one handed to SettingsStore.getInstance,
 * except in the traffic-event handler, which uses the main activity.
 */
package com.evrovan.map.android.sogounav.settings;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.AboutPage;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.feedback.FeedBackRecordFragment;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.pelteza.lib.zxing.activity.CaptureActivity;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.mobile.location.core.HandlerThreads;

import java.util.HashMap;

public class SettingsActions {

    /**
     * Context passed to SettingsStore.getInstance by every handler except onTrafficEventToggled.
     */
    private Context context;
    public SettingsActions(Context context) {
        this.context = context;
    }

    /**
     * The update flag is set through HandlerThreads.post, so it may run after the page has opened;
     * the item is disabled at once so the list shows the change straight away.
     */
    public void onAboutItem(final SettingsItemBuilder.SettingItem item) {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                ServiceLocator.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_About, true);
            }
        });
        item.enabled = false;
        openAboutPage();
    }

    /**
     * Same order as onAboutItem, but sets the feedback flag and opens the feedback record page.
     */
    public void onFeedbackItem(final SettingsItemBuilder.SettingItem item) {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                ServiceLocator.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_feedBack, true);
            }
        });
        item.enabled = false;
        openFeedbackPage();
    }

    /**
     * Only the persisted skin setting ("1" or "2") changes here; the dialog shown afterwards
     * formats the chosen label and the app name into its message rather than switching skins
     * immediately.
     */
    public void onSkinSelected(final SettingsItemBuilder.SettingItem item, int id, int position) {
        switch (id) {
            case R.id.sogounav_setting_option1:
                // A null stored skin is taken to mean the first option is already in effect, so
                // selecting it again does nothing.
                if (SettingsStore.getInstance(context).getSkin() == null) return;
                SettingsStore.getInstance(context).setSkinSetting("1");
                showSettingSavedDialog("通用皮肤");
                break;
            case R.id.sogounav_setting_option2:
                // The comparison ignores case, so any casing of the stored name counts as already
                // selected and returns early.
                if ("lincoln".equalsIgnoreCase(SettingsStore.getInstance(context).getSkin())) return;
                if(isLincolnSkinAvailable()) {
                    SettingsStore.getInstance(context).setSkinSetting("2");
                    showSettingSavedDialog("林肯皮肤");
                } else {
                    SettingsStore.getInstance(context).setSkin(null);
                    MessageToastManager.CustomToast.showText("无法使用林肯皮肤", 1).show();
                }
                break;
        }
    }

    public void onBluetoothOutputSelected(final SettingsItemBuilder.SettingItem item, int id, int position) {
        switch (id) {
            case R.id.sogounav_setting_option1:
                // Stored values are 1 for the first option and 2 for the second; re-selecting the
                // current value returns before the SdlConfig flag or the dialog is touched.
                if (SettingsStore.getInstance(context).getSyncOutput() == 1) return;
                SettingsStore.getInstance(context).setSyncOutput(1);
                SdlConfig.enableLog = true;
                break;
            case R.id.sogounav_setting_option2:
                if (SettingsStore.getInstance(context).getSyncOutput() == 2) return;
                SettingsStore.getInstance(context).setSyncOutput(2);
                SdlConfig.enableLog = false;
                // The informational dialog appears only when switching to option 2, and its single
                // button just dismisses it.
                new CommonDialog.Builder(MapUtils.getMainActivity())
                        .setTitle(R.string.sogounav_ford_dialog_title)
                        .setMessage(R.string.sogounav_ford_dialog_info_output_bluetooth)
                        .setPositiveButton(R.string.sogounav_ford_dialog_i_know,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .create().show();
                break;
        }
    }

    /**
     * Mirrors onBluetoothOutputSelected for the input setting: value 1 turns SdlConfig.enableDemo
     * off and value 2 turns it on, and an unchanged value returns early.
     */
    public void onSdlModeSelected(final SettingsItemBuilder.SettingItem item, int id, int position) {
        switch (id) {
            case R.id.sogounav_setting_option1:
                if (SettingsStore.getInstance(context).getSyncInput() == 1) return;
                SettingsStore.getInstance(context).setSyncInput(1);
                SdlConfig.enableDemo = false;
                break;
            case R.id.sogounav_setting_option2:
                if (SettingsStore.getInstance(context).getSyncInput() == 2) return;
                SettingsStore.getInstance(context).setSyncInput(2);
                SdlConfig.enableDemo = true;
                break;
        }
    }

    /**
     * The log entry is posted before the value is persisted, and the extra map records the new
     * state as "1" when checked and "0" when not.
     */
    public void onShowDestLineToggled(final SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mode", checked ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_show_dest_line).setExtras(map));
        SettingsStore.getInstance(context).setNaviShowDestLine(checked);
    }

    /**
     * Same log-then-persist pattern, and the value is stored through setNaviRoadPrevious.
     */
    public void onGarminToggled(final SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mode", checked ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_garmin).setExtras(map));
        SettingsStore.getInstance(context).setNaviRoadPrevious(checked);
    }

    public void onEndParkToggled(final SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mode", checked ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_end_park_setting).setExtras(map));
        SettingsStore.getInstance(context).setNaviShowEndPark(checked);
    }

    /**
     * There is no early return for an unchanged choice, so picking the current option again
     * rewrites the hint, the stored value and the log. Option ids map to stored values 1, 2 and 3
     * in order, and each sets its own hint string.
     */
    public void onAvoidJamSelected(final SettingsItemBuilder.SettingItem item, int id, int position) {
        switch (id) {
            case R.id.sogounav_setting_option1:
                item.hint = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam_auto_tips);
                SettingsStore.getInstance(context).setNaviRoadAvoidJam(1);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsJamAuto));
                break;
            case R.id.sogounav_setting_option2:
                item.hint = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam_notice_tips);
                SettingsStore.getInstance(context).setNaviRoadAvoidJam(2);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsJamNotice));
                break;
            case R.id.sogounav_setting_option3:
                item.hint = MapUtils.getStringById(R.string.sogounav_settings_navi_avoid_jam_close_tips);
                SettingsStore.getInstance(context).setNaviRoadAvoidJam(3);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsJamClose));
                break;
        }

    }

    public void onTrafficEventToggled(final SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        boolean isTrafficEventOn = checked;
        // The availability check runs only when a main activity exists. If the map can't be used,
        // the item's checked state is flipped back so the UI undoes the user's tap, and the method
        // returns before anything is persisted or logged.
        if (MapUtils.getMainActivity() != null && !NavUiController.getInstance().canUseMap()) {
            item.checked = !checked;
            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                    "卫星视图不支持显示道路施工禁行", 0).show();
            return;
        }

        // The static MainActivity flag and the stored layer setting are both updated, so code
        // reading either one sees the new value.
        MainActivity.isTrafficEventOn = isTrafficEventOn;
        SettingsStore.getInstance(MapUtils.getMainActivity()).setTrafficEventLayerOn(isTrafficEventOn);
        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put("mode", isTrafficEventOn ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsShowSocial).setExtras(map));
    }

    /**
     * Nothing is written to SettingsStore here; the main activity's updateFavorLayerState receives
     * the new state, and only the log entry is posted afterwards.
     */
    public void onFavorLayerToggled(final SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        MapUtils.getMainActivity().updateFavorLayerState(checked);

        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put("mode", checked ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsShowFavor).setExtras(map));
    }

    /**
     * Stored mode numbers don't follow option order. Option 1 stores 3 and asks UiModeController
     * for an asynchronous update, option 2 stores 1 and forces day mode, and option 3 stores 2 and
     * forces night mode.
     */
    public void onGuideModeSelected(final SettingsItemBuilder.SettingItem item, int id, int position) {
        switch (id) {
            case R.id.sogounav_setting_option1:
                SettingsStore.getInstance(context).setNaviSceneModeType(3);
                UiModeController.getInstance().updateUiModeAsync(null);
                break;
            case R.id.sogounav_setting_option2:
                SettingsStore.getInstance(context).setNaviSceneModeType(1);
                UiModeController.getInstance().setDayMode();
                break;
            case R.id.sogounav_setting_option3:
                SettingsStore.getInstance(context).setNaviSceneModeType(2);
                UiModeController.getInstance().setNightMode();
                break;
        }
    }

    /**
     * Each option persists an ActivityInfo orientation constant and applies the same constant to
     * the main activity right away, so the screen and the stored setting stay in step.
     */
    public void onOrientationSelected(final SettingsItemBuilder.SettingItem item, int id, int position) {
        switch (id) {
            case R.id.sogounav_setting_option1:
                SettingsStore.getInstance(context).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                MapUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
            case R.id.sogounav_setting_option2:
                SettingsStore.getInstance(context).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                MapUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.sogounav_setting_option3:
                SettingsStore.getInstance(context).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                MapUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    public void onScanClicked(final SettingsItemBuilder.SettingItem item) {
        // Asks for CAMERA with request code 3. A denial opens the permission settings dialog with
        // a single-permission tip, while a grant starts CaptureActivity for a result with request
        // code 0.
        PermissionUtils.requestPermissions(MapUtils.getMainActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied() {
                super.onDenied();
                PermissionUtils.showSettingsDialog(MapUtils.getMainActivity(), PermissionUtils.buildSingleTipMessage(Manifest.permission.CAMERA));
            }

            @Override
            public void onGranted() {
                super.onGranted();
                Intent intent = new Intent(MapUtils.getApplication(),
                        CaptureActivity.class);
                MapUtils.getMainActivity().startActivityForResult(intent, 0);
            }
        }, 3);

        // The log entry is posted unconditionally after the request call, whatever the permission
        // outcome turns out to be.
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_setting_scan_layout));
    }

    /**
     * Persists the flag first and then logs it, using the same "1"/"0" mode extra as the other
     * toggles.
     */
    public void onDashboardToggled(final SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        SettingsStore.getInstance(context).setPelteZaEnabled(checked);

        HashMap<String, String> map = new HashMap<String, String>(1);
        map.put("mode", checked ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settings_screen_to_dashboard_click).setExtras(map));
    }

    public void openAboutPage(){
        MapUtils.openPage(AboutPage.class,null);
    }

    private void openFeedbackPage() {
        MapUtils.openPage(FeedBackRecordFragment.class,null);
    }

    /**
     * The store is written only when the value differs from the stored one, but the static
     * DriveSettingsDialog.carLimitEnabled is assigned on every call, so it follows newVal even
     * when the store is left unchanged.
     */
    public void applyDriveSetting(boolean newVal) {
        if(newVal != SettingsStore.getInstance(context).isNaviSceneModeCar()) {
            SettingsStore.getInstance(context).setNaviSceneModeCar(newVal);
        }
        DriveSettingsDialog.carLimitEnabled = newVal;
    }

    /**
     * Skins are reloaded before the lookup so a skin added since the last load can be found; the
     * result is true only when findSkin returns a non-null skin.
     */
    private boolean isLincolnSkinAvailable() {
        SkinManager.getInstance().reloadSkins();
        return SkinManager.getInstance().findSkin("lincoln") != null;
    }

    /**
     * Shared by both skin options, with savedValue being the label of the chosen skin that goes
     * into the formatted message; the positive button only dismisses the dialog.
     */
    private void showSettingSavedDialog(String savedValue) {
        new CommonDialog.Builder(MapUtils.getMainActivity())
        .setTitle("设置成功")
        .setMessage(String.format("已设置为%s，在手机上退出并重新打开%s后生效",
                savedValue, MapUtils.getStringById(R.string.sogounav_common_app_name)))
        .setPositiveButton(R.string.sogounav_common_known,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
        .create().show();
    }
}
