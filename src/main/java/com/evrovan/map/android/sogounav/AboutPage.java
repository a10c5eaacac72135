/*
 * Builds the about screen: it shows the installed version name, wires the upgrade, disclaimer,
 * privacy and back controls, and keeps two gestures on the logo. onCreateView inflates the layout
 * and stores the upgrade button and data-source views in fields. Each onPageShow reads a stored
 * new-version name and the update checker's app flag to choose the button text and to set
 * upgradeAvailable. checkForUpgrade later reads that flag to pick a log entry and an argument of
 * the upgrade check. Holding the logo opens the debug page, rapid taps on the logo layout toggle
 * global logging, and hiding the page cancels a pending upgrade check.
 */
package com.evrovan.map.android.sogounav;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.upgrade.UpgradeCheckTask;
import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager.CustomToast;
import com.evrovan.map.android.sogounav.debug.DebugPage;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class AboutPage extends BasePage implements View.OnClickListener {

    /**
     * HTML fragment that renders a small superscript beta tag containing the version-code suffix;
     * it is built once, when the class loads.
     */
    private static final String betaVersionLabel = "<sup><small>beta"
			+ DeviceInfo2.getVersionCodeSuffix(MapUtils.getApplication())
			+ "_20200409</small></sup>";
    private Button upgradeButton;
    private View dataSrcView;
    private TextView dataSrcTxt;
    /**
     * Time of the last tap and the tap count for the logo-layout gesture; a gap of more than 200
     * ms between taps restarts the count.
     */
    private long lastLogoClickTime;
    private int logoClickCount;

    /**
     * Holds the pending long-press timer; it is non-null only between a touch-down and either the
     * release or the timer firing.
     */
    private Timer debugTimer = null;
    /**
     * Recomputed on every onPageShow; it picks the log entry the upgrade button posts and is
     * passed negated to checkUpgrade.
     */
    private boolean upgradeAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sogounav_about, container, false);

        final TextView productVersionView = (TextView) root.findViewById(R.id.sogounav_ProductName);
        // When there is no main activity or the package lookup fails, the product name view keeps
        // its layout text.
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            try {
                PackageInfo pkg = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // The version name is formatted into the string resource and the result is parsed
                // as HTML.
                productVersionView.setText(Html.fromHtml(MapUtils.getFormattedString(R.string.sogounav_about_product_name, new Object[]{"" + pkg.versionName})));
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

        ImageView aboutLogoView = (ImageView) root.findViewById(R.id.sogounav_Logo);
        aboutLogoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps the later up and cancel events of the same
                // gesture coming to this listener.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Cancelling an earlier timer first means a second touch-down can never
                        // leave two timers pending.
                        if (debugTimer != null) {
                            debugTimer.cancel();
                            debugTimer = null;
                        }

                        // holding the logo for 3 seconds opens the debug page
                        debugTimer = new Timer();
                        debugTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // This task runs on the Timer's own thread, not on the UI thread.
                                MapUtils.openPage(DebugPage.class, null);
                            }
                        }, 3000);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release or cancel within 3000 ms stops the timer, so the debug page
                        // opens only after an unbroken hold of three seconds.
                        if (debugTimer != null) {
                            debugTimer.cancel();
                            debugTimer = null;
                        }
                        break;
                }
                return true;
            }
        });

        upgradeButton = (Button) root.findViewById(R.id.sogounav_AboutUpgradeButton);
        upgradeButton.setOnClickListener(this);

        TextView disclaimTxt = (TextView) root.findViewById(R.id.sogounav_DisclaimerTxt);
        disclaimTxt.setOnClickListener(this);
        TextView privacyTxt = (TextView) root.findViewById(R.id.sogounav_PrivacyTxt);
        privacyTxt.setOnClickListener(this);

        root.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(this);

        dataSrcView = root.findViewById(R.id.sogounav_map_data_src_data);
        dataSrcTxt = (TextView) root.findViewById(R.id.sogounav_map_data_src_data_txt);
        root.findViewById(R.id.sogounav_about_logo_layout).setOnClickListener(this);

        return root;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // This is the same page id that getPageId returns.
        LogProcess.setPageId(10049);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_about_page_show));

        UpdateChecker updateChecker = ServiceLocator.getUpdateChecker();
        String newVersionName = MapUtils.getStoredValue("store.key.new.version.name");
        String upgradeBtnText = null;
        // Both conditions are needed: a stored name alone, with the app update flag cleared, still
        // gives the check-upgrade text.
        if (!EmptyUtils.isEmpty(newVersionName) && updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_App)) {
            upgradeBtnText = MapUtils.getFormattedString(R.string.sogounav_about_upgrade_to, new Object[]{newVersionName});
            upgradeAvailable = true;
        } else {
            // The stored name is passed here too, even though it may be empty or null.
            upgradeBtnText = MapUtils.getFormattedString(R.string.sogounav_about_check_upgrade, new Object[]{newVersionName});
            upgradeAvailable = false;
        }

        if(upgradeBtnText != null) {
            upgradeButton.setText(upgradeBtnText);
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();

        // Leaving the page cancels an upgrade check that checkForUpgrade started.
        UpgradeManager.getInstance().cancelUpgradeCheck();
    }

    @Override
    public String getPageId() {
        return String.valueOf(10049);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.sogounav_TitleBarLeftButton:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_about_page_back));
                onBackPressed();
                return;
            case R.id.sogounav_DisclaimerTxt:
                MapUtils.openPage(DisclaimerPage.class, null);
                return;
            case R.id.sogounav_PrivacyTxt:
                MapUtils.openPage(PrivacyPolicyPage.class, null);
                return;
            case R.id.sogounav_AboutUpgradeButton:
                checkForUpgrade();
                return;
            case R.id.sogounav_about_logo_layout:
                // five quick taps on the logo toggle logging
                long now = System.currentTimeMillis();
                // Example: taps at 0, 150, 300, 450 and 600 ms all fall within 200 ms of the one
                // before, so the fifth tap flips logging and resets the count to 0. A 250 ms pause
                // instead sets the count back to 1.
                if (now - lastLogoClickTime > 200) {
                    lastLogoClickTime = now;
                    logoClickCount = 1;
                } else {
                    lastLogoClickTime = now;
                    logoClickCount++;
                    if (logoClickCount >= 5) {
                        Global.logEnabled = (!Global.logEnabled);
                        logoClickCount = 0;
                        // Logger2 gets the new flag so it stays in step with Global, and the toast
                        // reports the new state.
                        Logger2.setEnabled(Global.logEnabled);
                        CustomToast.showText(Global.logEnabled ? "已开启日志" : "已关闭日志", 0).show();
                    }
                }
        }
    }

    /**
     * Posts a log that tells an upgrade click from a plain check, then asks UpgradeManager. No
     * update shows a toast; an update opens the update dialog through UpdateChecker.
     */
    private void checkForUpgrade() {
        if(upgradeAvailable) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_about_page_click_upgrade));
        } else {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_about_page_check_upgrade));
        }

        UpgradeManager.getInstance().checkUpgrade(
                MapUtils.getMainActivity(),
                2,
                !upgradeAvailable,
                true,
                new UpgradeCheckTask.UpgradeListener() {

                    @Override
                    public void onUpgradeUnavailable() {
                        CustomToast.showTextInContext(MapUtils.getApplication(),
                                MapUtils.getStringById(R.string.sogounav_no_upgrade), 0).show();
                    }

                    @Override
                    public void onUpgradeAvailable(
                            AppUpdateQueryResult aupgqResult) {
                        UpdateChecker updater = ServiceLocator.getUpdateChecker();
                        // The dialog is skipped when no update checker is available.
                        if (updater != null)
                            updater.showAppUpdateDialog(MapUtils.getMainActivity(), aupgqResult, false, 2);
                    }
                });

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected void onOrientationChanged() {

    }

    /**
     * This empty override replaces BasePage's default, which would call
     * restorePageStateAfterConfigChange, so an orientation change does nothing on this page.
     */
    @Override
    protected void onLayoutRefresh() {

    }
}
