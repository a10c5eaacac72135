/*
 * Static helpers for the update flow, app-mode queries and resource lookups. The update-dialog
 * methods fetch the UpdateChecker from ComponentHolder on each call and do nothing when it is
 * null. The text getters resolve string resources through SysUtils at call time. The id getters
 * return compile-time R constants, so callers can reach layouts, views, drawables and styles
 * without importing R. The mode-switch and animation entry points return at once or return fixed
 * values, and share no state with the other methods.
 */
package com.evrovan.map.android.maps.util;

import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.GuideVideoActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.log.LogMapper;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.widget.SliderFrameInnerListView;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.utils.SystemUtil;

public class SwitchAppModeUtils {
    public static final long DELAYT_SWITCH_TIME = 2000L;
    public static final long DELAYT_SHOW_GUIDE_VIEW_TIME = 2500L;

    /**
     * Computed once when the class is first loaded, so it is true only if the performance level
     * reported at that moment is below 2; later changes are not seen.
     */
    public static final boolean CUBE_ROTATE_ANIMATION_DISABLE
            = SystemUtil.getPerformanceLevel() < 2;

    public static synchronized void switchAppMode(boolean updateNow) {
        return;
    }

    public static void showSwitchOutAnim(final boolean isFromNav){

    }

    public static boolean isInNavAppMode() {
        return false;
    }

    public static void onGotoMapBtnClicked(GuideVideoActivity activity) {
    }

    public static void onGotoNavBtnClicked(GuideVideoActivity activity) {
    }

    public static boolean isNav() {
        return true;
    }

    /**
     * Unlike the one-argument overload, this one is not synchronized, so it takes no lock on the
     * class.
     */
    public static void switchAppMode(final boolean isNav, boolean shouldDoBackStackOp) {
        return;
    }

    /**
     * Passes both ids straight to LogMapper and returns its result unchanged.
     */
    public static int mapper(int eventId , int modId) {
        return LogMapper.mapper(eventId, modId);
    }

    /**
     * True only for LoadMoreListener instances; a null argument fails instanceof and gives false.
     */
    public static boolean checkProxyObject(Object object) {
        return object instanceof SliderFrameInnerListView.LoadMoreListener;
    }

    /**
     * When no UpdateChecker is registered, the result is dropped and no dialog appears; otherwise
     * the dialog is anchored to the activity SysUtils returns as the main activity.
     */
    public static void showAppUpdateDialog(AppUpdateQueryResult appUpdateQueryResult) {
        UpdateChecker updateChecker = ComponentHolder.getUpdateChecker();
        if (updateChecker != null) {
            updateChecker.showAppUpdateDialog(SysUtils.getMainActivity(), appUpdateQueryResult, false, 2);
        }
    }

    /**
     * Looked up on every call rather than cached, so each call resolves the resource again.
     */
    public static String getAppUpgradeDialogTitle() {
        return SysUtils.getString(R.string.sogounav_upgrade_notification_title);
    }

    /**
     * The counts are forwarded unchecked, so a call with 50 and 100 reaches the checker as exactly
     * 50 and 100; any range handling is left to it.
     */
    public static void setProgressDialgViewContent(int completeSize, int totalSize) {
        UpdateChecker updateChecker = ComponentHolder.getUpdateChecker();
        if (updateChecker != null) {
            updateChecker.setProgressDialgViewContent(completeSize, totalSize);
        }
    }

    /**
     * Like the other update helpers, this is a no-op when ComponentHolder has no UpdateChecker.
     */
    public static void hideProgressDialog() {
        UpdateChecker updateChecker = ComponentHolder.getUpdateChecker();
        if (updateChecker != null) {
            updateChecker.hideProgressDialog();
        }
    }

    public static String getAppUpgradeProgressTitle() {
        return SysUtils.getString(R.string.sogounav_app_upgrade_progress_dialog_dowanloading);
    }

    public static String getDownloadComplete() {
        return SysUtils.getString(R.string.sogounav_ticker_download_complete);
    }

    public static String getContentDownloadComplete() {
        return SysUtils.getString(R.string.sogounav_content_download_complete);
    }

    public static String getDownloadFailed() {
        return SysUtils.getString(R.string.sogounav_ticker_download_failed);
    }

    public static String getContentDownloadFailed() {
        return SysUtils.getString(R.string.sogounav_content_download_failed);
    }

    public static String getDownloading() {
        return SysUtils.getString(R.string.sogounav_ticker_downloading);
    }

    /**
     * The status-bar and notification getters below return fixed drawable, layout and view ids,
     * with no lookup at run time.
     */
    public static int getUpgradeStatusBarDownloading() {
        return R.drawable.sogounav_ic_status_bar_downloading;
    }
    public static int getUpgradeStatusBarDone() {
        return R.drawable.sogounav_ic_status_bar_done;
    }
    public static int getUpgradeStatusBarFailed() {
        return R.drawable.sogounav_ic_status_bar_failed;
    }
    public static int getUpgradeDownloadingNotification() {
        return R.layout.sogounav_upgrade_downloading_notification;
    }
    public static int getUpgradeDownloadingNotificationTitle() {
        return R.id.sogounav_Title;
    }
    public static int getUpgradeDownloadingNotificationProgress() {
        return R.id.sogounav_Progress;
    }
    public static int getUpgradeDownloadingNotificationProgressText() {
        return R.id.sogounav_ProgressText;
    }
    public static String getUpgradingTitle() {
        return SysUtils.getString(R.string.sogounav_upgrading_title);
    }

    public static String getStatusPreparing() {
        return SysUtils.getString(R.string.sogounav_status_preparing);
    }

    /**
     * Returns 0, which Android treats as no resource rather than as an icon id.
     */
    public static int getSogouMapIcon() {
        return 0;
    }

    public static int getSogouMapNotificationIcon() {
        return 0;
    }

    public static int getSogounavTouchLayoutId() {
        return R.id.sogounav_touch_layout;
    }

    /**
     * These ids name views inside the layout that getDialogLayoutId returns, so they must stay in
     * step with it.
     */
    public static int getCommonDialogHeaderId() {
        return R.id.sogounav_CommonDialogHeader;
    }
    public static int getCommonDialogTitleId() {
        return R.id.sogounav_CommonDialogTitle;
    }
    public static int getCommonDialogStyleCtrlViewId() {
        return R.id.sogounav_CommonDialogStyleCtrlView;
    }
    public static int getCommonDialogContentId() {
        return R.id.sogounav_CommonDialogContent;
    }
    /**
     * -1 equals View.NO_ID, so a lookup with this id finds no view.
     */
    public static int getCommonDialogDividerBtTitleAndContentId() {
        return -1;
    }
    public static int getCommonDialogMessageId() {
        return R.id.sogounav_CommonDialogMessage;
    }
    public static int getCommonDialogPositiveButtonId() {
        return R.id.sogounav_CommonDialogPositiveButton;
    }
    public static int getCommonDialogNegativeButtonId() {
        return R.id.sogounav_CommonDialogNegativeButton;
    }
    public static int getCommonDialogButtomId() {
        return R.id.sogounav_CommonDialogButtom;
    }
    public static int getCommonDialogButtomLine2Id() {
        return R.id.sogounav_CommonDialog_bottom_line_2;
    }
    public static int getCommonDialogButtomLineId() {
        return R.id.sogounav_CommonDialog_bottom_line;
    }
    /**
     * Style applied to the dialog built from sogounav_common_dialog.
     */
    public static int getDialogTheme() { return R.style.sogounav_DialogTheme;}
    public static int getDialogLayoutId() { return R.layout.sogounav_common_dialog;}
    public static int getLogId() {return R.id.sogounav_log_id;}
    public static int getLogTag() {return R.id.sogounav_log_tag;}

    public static String getPrivacyUrl() {
        return "";
    }

    public static String getDisclaimerUrl() {
        return "";
    }

    /**
     * Returns null whatever inflater, params or layout id are passed.
     */
    public static View getToastView(LayoutInflater inflater, String[] params, int layoutId) {
        return null;
    }
}
