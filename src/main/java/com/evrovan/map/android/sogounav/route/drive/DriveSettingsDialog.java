/*
 * Presents a bottom settings dialog for driving routes where the user toggles jam avoidance, toll
 * avoidance, highway avoidance, plate-based traffic restriction, parking near the destination and
 * via points. Route preferences live in public static flags shared with other code; applyDim folds
 * them into a single planning code, and replanRoute relaunches planning from the current drive
 * route state. show runs refreshSettings, adjustWindowLayout and updateFeeAndHighwayState in that
 * order, so the switches first mirror the flags and the stored plate, then get locked off when
 * restriction is active. A checked change is ignored until refreshSettings finishes; after that
 * each handled change updates its flag, logs, replans and closes the dialog, and closing plays the
 * hide animation before the real dismissal.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.b.AnimationEndAdapter;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SdlDataUtils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.violation.CarInfoEditFragment;
import com.evrovan.map.android.sogounav.violation.PlateNumberUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

public class DriveSettingsDialog extends CommonDialog {
    private static int lastSettingMode = -1;
    /**
     * Route preference flags are static, so every instance and any other reader see the same
     * values; applyDim turns them into the planning code.
     */
    public static boolean avoidJam = true;
    public static boolean avoidFee = false;
    public static boolean avoidHighway = false;
    /**
     * Computed by loadCarLimitState as true only when the stored scene-mode flag is on and a plate
     * number exists; carLimitPlate holds that plate or the empty string.
     */
    public static boolean carLimitEnabled;
    public static String carLimitPlate = "";
    private Context appContext;
    private View closeView;
    private CompoundButton ignoreTrafficSwitch;
    private CompoundButton avoidFeeSwitch;
    private CompoundButton avoidHighwaySwitch;

    private View passbyView;

    private CheckBox carLimitCheckBox;
    private View carLimitDetails;
    private View carLimitDescription;
    private TextView carLimitCityText;
    private TextView carLimitNumText;
    private TextView carLimitTypeText;
    private View carLimitEditView;
    private View carLimitDeleteView;
    private CheckBox endParkCheckBox;
    private View endParkLayout;
    private View carLimitRulesView;//限行规则

    private RouteDriveDetailPage routeHost;
    private PassbyListener passbyListener;

    private CommonDialog deleteDialog;
    private CommonDialog tipDialog;

    /**
     * Guards checkedListener: while false, every checked change is ignored, so the switch updates
     * made inside refreshSettings cannot replan or close the dialog.
     */
    private boolean settingsReady = false;

    /**
     * Set together with highwaySwitchEnabled in updateFeeAndHighwayState; false means a change on
     * that switch is reverted with a toast instead of being applied.
     */
    private boolean feeSwitchEnabled;
    private boolean highwaySwitchEnabled;
    private Animation showAnimation;
    private Animation hideAnimation;
    private View contentView2;

    /**
     * Snapshot of the restriction switch and the displayed city and number, taken near the end of
     * refreshSettings.
     */
    private boolean carLimitWasChecked; //记录上次车限开关状态
    private String carLimitCity;        //记录上次车限city
    private String carLimitNumber;      //记录上次车限number

    /**
     * 路线规划维度：只避费 5，只避高速 2，避费且避高速 6，不避拥堵 1，其余 4
     */
    public static int applyDim() {
        // Toll and highway choices take priority, and jam avoidance only matters when both are
        // off. For example avoidFee=true with avoidHighway=true gives 6; both false with
        // avoidJam=false gives 1; both false with avoidJam=true gives 4.
        int dim = 4;
        if (avoidFee && !avoidHighway) {
            dim = 5;
        } else if (!avoidFee && avoidHighway) {
            dim = 2;
        } else if (avoidFee && avoidHighway) {
            dim = 6;
        } else if (!avoidJam) {
            dim = 1;
        } else {
            dim = 4;
        }
        return dim;
    }

    /**
     * Stores the host page and via-point listener, then builds the views at once, so
     * refreshSettings already runs once during construction.
     */
    protected DriveSettingsDialog(RouteDriveDetailPage root, Context context, int themeResId, PassbyListener listener) {
        super(context, themeResId);

        appContext = context;
        routeHost = root;
        passbyListener = listener;
        initViews();
    }

    /**
     * Inflates the layout, binds the views and routes clicks to clickListener, some through
     * EventProxy and some directly, then fills the controls via refreshSettings.
     */
    private void initViews() {
        contentView2 = getLayoutInflater().inflate(R.layout.sogounav_route_drive_setting_dialog, null);
        setContentView(contentView2);

        closeView = contentView2.findViewById(R.id.sogounav_settingsBottomClose);

        ignoreTrafficSwitch = (CompoundButton) contentView2.findViewById(R.id.sogounav_route_drive_settings_ignore_traffic);
        avoidFeeSwitch = (CompoundButton) contentView2.findViewById(R.id.sogounav_route_drive_settings_free);
        avoidHighwaySwitch = (CompoundButton) contentView2.findViewById(R.id.sogounav_route_drive_settings_unhig_road);

        passbyView = contentView2.findViewById(R.id.sogounav_route_drive_settings_passby);

        carLimitCheckBox = (CheckBox) contentView2.findViewById(R.id.sogounav_route_drive_settings_car_limit);
        carLimitDetails = contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimit_details);
        carLimitDescription = contentView2.findViewById(R.id.SettingsNaviCarDescriTv);
        carLimitCityText = (TextView) contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimiCityTxt);
        carLimitNumText = (TextView) contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimiNumTxt);
        carLimitTypeText = (TextView) contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimiTypeTxt);
        carLimitEditView = contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimitEdit);
        carLimitDeleteView = contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimitDelete);

        endParkLayout = contentView2.findViewById(R.id.SettingsRouteEndParkLin);
        endParkCheckBox = (CheckBox) contentView2.findViewById(R.id.SettingsRouteEndParkCbx);

        carLimitRulesView = contentView2.findViewById(R.id.SettingsNaviCarLimitRules);


        View.OnClickListener safeClickListener = EventProxy.proxyFor(clickListener);
        closeView.setOnClickListener(safeClickListener);
        carLimitDescription.setOnClickListener(safeClickListener);
        carLimitEditView.setOnClickListener(safeClickListener);
        carLimitDeleteView.setOnClickListener(safeClickListener);

        endParkLayout.setOnClickListener(safeClickListener);
        endParkCheckBox.setOnClickListener(safeClickListener);
        carLimitRulesView.setOnClickListener(safeClickListener);

        passbyView.setOnClickListener(clickListener);

        // The touch layout may be absent from the inflated layout, so it is wired only when found.
        View touchLayout = contentView2.findViewById(R.id.sogounav_touch_layout);
        if(touchLayout != null) {
            touchLayout.setOnClickListener(clickListener);
        }
        contentView2.findViewById(R.id.sogounav_route_drive_settings_carlimit_layout).setOnClickListener(clickListener);

        refreshSettings();
    }

    public void refreshSettings() {
        // Rebuilds the controls from the static flags and stored settings. settingsReady is
        // cleared first and set again only at the very end, so the early return below leaves
        // checkedListener ignoring changes.
        settingsReady = false;

        int d = applyDim();

        // Each switch has its listener detached around setChecked so the programmatic update does
        // not reach checkedListener.
        ignoreTrafficSwitch.setOnCheckedChangeListener(null);
        ignoreTrafficSwitch.setChecked(avoidJam);
        ignoreTrafficSwitch.setOnCheckedChangeListener(checkedListener);

        // Fee and highway states come from the planning code, not the raw flags: both switches
        // light up only for code 6, fee alone for 5 and highway alone for 2.
        boolean feeOn = d == 5 || d == 6;
        avoidFeeSwitch.setOnCheckedChangeListener(null);
        avoidFeeSwitch.setChecked(feeOn);
        avoidFeeSwitch.setOnCheckedChangeListener(checkedListener);

        boolean hwOn = d == 2 || d == 6;
        avoidHighwaySwitch.setOnCheckedChangeListener(null);
        avoidHighwaySwitch.setChecked(hwOn);
        avoidHighwaySwitch.setOnCheckedChangeListener(checkedListener);

        carLimitCheckBox.setOnCheckedChangeListener(null);
        // loadCarLimitState recomputes carLimitEnabled from the stored scene-mode flag and plate
        // before the checkbox copies it.
        loadCarLimitState(MapUtils.getApplication());
        carLimitCheckBox.setChecked(carLimitEnabled);
        carLimitCheckBox.setOnCheckedChangeListener(checkedListener);

        boolean endParkState = SettingsStore.getInstance(getContext()).isNaviRouteEndParkShow();
        endParkCheckBox.setChecked(endParkState);

        // Details start hidden and are shown only when restriction is on and both province and
        // number are stored, which also keeps showCarLimitInfo from getting an empty number.
        carLimitDetails.setVisibility(View.GONE);
        final String picked = SettingsStore.getInstance(getContext()).getCarLicenceProvince();
        String numPicked = SettingsStore.getInstance(getContext()).getCarLicenceNumber();
        if (carLimitEnabled && EmptyUtils.isNotEmpty(picked) && EmptyUtils.isNotEmpty(numPicked)) {
            showCarLimitInfo(picked, numPicked);
        }

        // Without a main activity the method stops here, skipping the snapshot, the animations and
        // the settingsReady reset.
        if(MapUtils.getMainActivity() == null) {
            return;
        }

        PlateNumberUtils.showCityShortNamePicker((PlateNumberUtils.ShortNameCallback)null);
        carLimitWasChecked = carLimitCheckBox.isChecked();
        carLimitCity = carLimitCityText.getText().toString();
        carLimitNumber = carLimitNumText.getText().toString();

        showCarLimitViews();

        // Animations load only when the inherited managed flag is false; dismiss clears
        // hideAnimation after starting it, so reloading here gives each showing a fresh hide
        // animation.
        if (!managed) {
            showAnimation = AnimationUtils.loadAnimation(appContext,
                    R.anim.sogounav_main_anim_showview);
            hideAnimation = AnimationUtils.loadAnimation(appContext,
                    R.anim.sogounav_main_anim_hiddenview);
        }

        settingsReady = true;
    }

    public void updateFeeAndHighwayState() {
        // With an available route on the host and the restriction box ticked, toll and highway
        // avoidance are forced off and their switches marked disabled; otherwise both switches are
        // restored from the current flags and marked enabled. setSwitchState writes the flags
        // back, so this also changes what applyDim returns.
        if(routeHost.checkRouteAvailable(false) && carLimitCheckBox.isChecked()){
            //小客车限行，避让收费站、高速不可用，状态置为false
            avoidFee = false;
            avoidHighway = false;
            feeSwitchEnabled = false;
            highwaySwitchEnabled = false;
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first.
            Drawable zldrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_nav_route_setting_fee_normal);
            zldrawable.setBounds(0, 0, zldrawable.getMinimumWidth(),
                    zldrawable.getMinimumHeight());
            setSwitchState(avoidFeeSwitch, false);
            avoidFeeSwitch.setCompoundDrawables(null,zldrawable, null, null);
            Drawable hsdrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_nav_route_setting_hw_normal);
            hsdrawable.setBounds(0, 0, hsdrawable.getMinimumWidth(),
                    hsdrawable.getMinimumHeight());
            setSwitchState(avoidHighwaySwitch, false);
            avoidHighwaySwitch.setCompoundDrawables(null, hsdrawable, null, null);
        }else{
            //更新使用上次配置
            boolean feeOn =avoidFee;
            Drawable zldrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_nav_route_setting_fee_normal);
            zldrawable.setBounds(0, 0, zldrawable.getMinimumWidth(),
                    zldrawable.getMinimumHeight());
            avoidFeeSwitch.setCompoundDrawables(null,zldrawable, null, null);
            setSwitchState(avoidFeeSwitch, feeOn);
            feeSwitchEnabled = true;
            boolean highwayOn = avoidHighway;
            Drawable hsdrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_nav_route_setting_hw_normal);
            hsdrawable.setBounds(0, 0, hsdrawable.getMinimumWidth(),
                    hsdrawable.getMinimumHeight());
            avoidHighwaySwitch.setCompoundDrawables(null, hsdrawable, null, null);
            setSwitchState(avoidHighwaySwitch, highwayOn);
            highwaySwitchEnabled = true;
        }
    }

    /**
     * Changes a button's checked state without triggering checkedListener and keeps the matching
     * static flag in step; a button matching none of the four checks only changes its checked
     * state.
     */
    private void setSwitchState(CompoundButton switchButton, boolean isChecked) {
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(isChecked);
        if (switchButton == ignoreTrafficSwitch) {
            avoidJam = isChecked;
        } else if (switchButton == avoidFeeSwitch) {
            avoidFee = isChecked;
        } else if (switchButton == avoidHighwaySwitch) {
            avoidHighway = isChecked;
        } else if (switchButton == carLimitCheckBox) {
            carLimitEnabled = isChecked;
        }
        switchButton.setOnCheckedChangeListener(checkedListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sogounav_touch_layout:
                // Both the outside touch area and the close button close the dialog and log it.
                case R.id.sogounav_settingsBottomClose:
                    DriveSettingsDialog.this.dismiss();
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_close));
                    break;
                case R.id.sogounav_route_drive_settings_carlimitEdit:
                    // While SDL is active, editing shows a warning dialog instead of opening the
                    // editor.
                    if (MapUtils.isSdlActive()) {
                        SdlDataUtils.showFordWarningDialog();
                        return;
                    }
                    onCarLimitEdit();
                    break;
                case R.id.sogounav_route_drive_settings_carlimitDelete:
                    showDeleteDialog();
                    break;
                case R.id.SettingsRouteEndParkLin:
                case R.id.SettingsRouteEndParkCbx:
                    // The stored value, not the checkbox, decides the new state: it is inverted
                    // and saved, and the host redraws its parking button before the dialog closes.
                    boolean currentCheck = SettingsStore.getInstance(DriveSettingsDialog.this.getContext()).isNaviRouteEndParkShow();
                    boolean check = !currentCheck;
                    endParkCheckBox.setChecked(check);
                    SettingsStore.getInstance(DriveSettingsDialog.this.getContext()).setNaviRouteEndParkShow(check);

                    //重绘终点附近停车点按钮
                    routeHost.showParkingNearEnd();
                    DriveSettingsDialog.this.dismiss();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("mode ", (check ? "1" : "0"));
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_endpark).setExtras(map));
                    break;
                case R.id.SettingsNaviCarLimitRules:
                    CarLimitWebPage.openCarLimitPage(false);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_settings_carlimit_layout:
                    if (carLimitCheckBox != null) {
                        // The stored scene-mode flag decides the direction. When it is off,
                        // restriction turns on only if province and number are both stored; with
                        // no plate, SDL mode shows a tip and otherwise the car info editor opens.
                        // When it is on, restriction turns off. The logged "choose" value is the
                        // requested new state.
                        boolean currentCheckStatus = SettingsStore.getInstance(DriveSettingsDialog.this.getContext()).isNaviSceneModeCar();
                        HashMap<String, String> mapCheckCar = new HashMap<String, String>();
                        mapCheckCar.put("choose", (currentCheckStatus ? "0" : "1"));
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_carlimit).setExtras(mapCheckCar));
                        if (!currentCheckStatus) {
                            boolean isSet = false;
                            final String citypicked = SettingsStore.getInstance(getContext()).getCarLicenceProvince();
                            String shortNamepicked = SettingsStore.getInstance(getContext()).getCarLicenceNumber();
                            if (EmptyUtils.isNotEmpty(citypicked) && EmptyUtils.isNotEmpty(shortNamepicked)) {
                                isSet = true;
                                showCarLimitInfo(citypicked, shortNamepicked);
                                // setCarLimitEnabled ticks the checkbox, which reaches
                                // checkedListener and so replans and closes the dialog once
                                // settingsReady is true.
                                setCarLimitEnabled(true);
                            }
                            if (!isSet) {
                                if (MapUtils.isSdlActive()) {
                                    tipDialog = new CommonDialog.Builder(MapUtils.getMainActivity(), R.style.sogounav_DialogTheme)
                                            .setTitle("提示").setMessage("请在手机上设置车辆信息后，\n再开启车辆限行。")
                                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    tipDialog.show();
                                } else {
                                    openCarLimitPage();
                                }
                            }
                        } else {
                            setCarLimitEnabled(false);
                        }
                    }
                    break;
                case R.id.sogounav_route_drive_settings_passby:
                    // Via-point taps only log and forward to the listener; this case does not
                    // close the dialog.
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_via));
                    if (passbyListener != null) {
                        passbyListener.onPassby();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ignores changes made while refreshSettings runs. Every change that passes this guard
            // ends in dismiss, and the four known switches also replan the route first.
            if (!settingsReady) return;
            int id = buttonView.getId();
            switch (id) {
                case R.id.sogounav_route_drive_settings_free:
                    // A disabled fee switch is put back to off through setSwitchState, so no
                    // second callback runs, and the dialog closes without replanning.
                    if(!feeSwitchEnabled){
                        setSwitchState(avoidFeeSwitch, false);
                        String message = "小客车限行，不支持避开收费站";
                        Toast toast = CustomToast.showTextInContext(
                                getContext(),
                                message,
                                Toast.LENGTH_SHORT);
                        toast.show();
                        dismiss();
                        return;
                    }
                // The fee case falls through to here when enabled; updateFeeAndHighwayState sets
                // both enabled flags together, so this check then passes too and control reaches
                // the shared code below.
                case R.id.sogounav_route_drive_settings_unhig_road:
                    if(!highwaySwitchEnabled){
                        setSwitchState(avoidHighwaySwitch, false);
                        String message = "小客车限行，不支持避开高速";
                        Toast toast = CustomToast.showTextInContext(
                                getContext(),
                                message,
                                Toast.LENGTH_SHORT);
                        toast.show();
                        dismiss();
                        return;
                    }
                case R.id.sogounav_route_drive_settings_car_limit:
                case R.id.sogounav_route_drive_settings_ignore_traffic:
                    // Only the branch matching the changed id updates its flag and logs; the
                    // car-limit "type" value is 0 when ticked and 1 when cleared.
                    if (id == R.id.sogounav_route_drive_settings_ignore_traffic) {
                        avoidJam = isChecked;
                        HashMap<String, String> mapAvoidJam = new HashMap<String, String>();
                        mapAvoidJam.clear();
                        mapAvoidJam.put("mode ", (ignoreTrafficSwitch.isChecked() ? "1" : "0"));
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_avoid_jam).setExtras(mapAvoidJam));
                    } else if (id == R.id.sogounav_route_drive_settings_free) {
                        avoidFee = isChecked;
                        HashMap<String, String> mapAvoidFree = new HashMap<String, String>();
                        mapAvoidFree.clear();
                        mapAvoidFree.put("choose", (avoidFeeSwitch.isChecked() ? "1" : "0"));
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_avoid_fee).setExtras(mapAvoidFree));
                    } else if (id == R.id.sogounav_route_drive_settings_unhig_road) {
                        avoidHighway = isChecked;
                        HashMap<String, String> mapAvoidHighway = new HashMap<String, String>();
                        mapAvoidHighway.clear();
                        mapAvoidHighway.put("choose", (avoidHighwaySwitch.isChecked() ? "1" : "0"));
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_avoid_high).setExtras(mapAvoidHighway));
                    } else if (id == R.id.sogounav_route_drive_settings_car_limit) {
                        carLimitEnabled = isChecked;
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.clear();
                        map.put("type", (carLimitCheckBox.isChecked() ? "0" : "1"));
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_carlimit_open).setExtras(map));
                    }
                    // With restriction on, plate and flag are reloaded from storage before
                    // replanning; this turns carLimitEnabled back off when the stored scene-mode
                    // flag is off or no plate is stored.
                    if (carLimitEnabled) {
                        loadCarLimitState(getContext());
                    }
                    replanRoute();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    };

    private void onCarLimitEdit() {
        // Either branch ends with openCarLimitPage, so the car info editor opens whether or not a
        // plate is stored.
        String citypicked = SettingsStore.getInstance(getContext()).getCarLicenceProvince();
        String shortNamepicked = SettingsStore.getInstance(getContext()).getCarLicenceNumber();
        boolean isSet;
        if (EmptyUtils.isNotEmpty(citypicked) && EmptyUtils.isNotEmpty(shortNamepicked)) {
            isSet = true;
            openCarLimitPage();
        } else {
            isSet = false;
        }
        if (!isSet) {
            openCarLimitPage();
        }
    }

    private void openCarLimitPage(){
        // Passes the host page's simple class name under "extra.source.page", then closes this
        // dialog.
        Bundle bundle = new Bundle();
        bundle.putString("extra.source.page", routeHost.getClass().getSimpleName());
        MapUtils.openPage(CarInfoEditFragment.class, bundle);
        DriveSettingsDialog.this.dismiss();
    }

    private void showDeleteDialog() {
        // The confirm dialog is built once and reused; returning while it is showing avoids a
        // second show and a duplicate log.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }

        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_show));

        if(deleteDialog == null) {
            deleteDialog = new CommonDialog.Builder(MapUtils.getMainActivity(), R.style.sogounav_DialogTheme)
                    .setTitle("确定删除该限行车牌吗？")
                    .setMessage("删除后无法为您智能规划避开限行的路段")
                    .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            deleteDialog.dismiss();
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_cancel));
                        }
                    }).setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Confirming clears the five stored car fields, swaps the details for
                            // the description and, if restriction was ticked, switches it off,
                            // which replans through checkedListener.
                            SettingsStore.getInstance(getContext()).setCarLicenceProvince("");
                            SettingsStore.getInstance(getContext()).setCarLicenceNumber("");
                            SettingsStore.getInstance(appContext).setCarType("");
                            SettingsStore.getInstance(appContext).setCarLicenceColor("");
                            SettingsStore.getInstance(appContext).setCarSeatCount("");

                            carLimitDetails.setVisibility(View.GONE);
                            carLimitDescription.setVisibility(View.VISIBLE);
                            deleteDialog.dismiss();
                            if(carLimitCheckBox.isChecked()) {
                                setCarLimitEnabled(false);
                            }
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_setting_dialog_carlimit_dialog_del_dialog_ok));
                        }
                    }).create();
            deleteDialog.setCanceledOnTouchOutside(true);
        }
        deleteDialog.show();
    }

    public void setCarLimitEnabled(boolean enabled) {
        // The stored flag is written before the checkbox, so loadCarLimitState, reached through
        // checkedListener when the box becomes ticked, already sees the new value. The checkbox is
        // touched only when it differs, and the static flag is written last, so it ends equal to
        // enabled even if the listener changed it.
        if(enabled != SettingsStore.getInstance(getContext()).isNaviSceneModeCar()) {
            SettingsStore.getInstance(getContext()).setNaviSceneModeCar(enabled);
        }

        if (carLimitCheckBox.isChecked() != enabled) {
            carLimitCheckBox.setChecked(enabled);
        }
        if (enabled) {
            carLimitDetails.setVisibility(View.VISIBLE);
            carLimitDescription.setVisibility(View.GONE);
        } else {
            carLimitDetails.setVisibility(View.GONE);
            carLimitDescription.setVisibility(View.VISIBLE);
        }
        DriveSettingsDialog.carLimitEnabled = enabled;
    }

    public void showCarLimitInfo(String city, String number) {
        // Shows plate details in place of the description. The number is split after its first
        // character and joined with a middle dot, so "A12345" shows as "A·12345"; an empty number
        // would make substring throw, and both callers check for that first. The car type text
        // changes only when a description is available.
        carLimitDetails.setVisibility(View.VISIBLE);
        carLimitDescription.setVisibility(View.GONE);

        carLimitCityText.setText(city);
        String prefix = number.substring(0, 1);
        String postfix = number.substring(1, number.length());
        String sep = "·";
        carLimitNumText.setText(prefix+sep+postfix);

        String carTypeD = CarLimitTools.getCarInfoDescription(appContext);
        if(EmptyUtils.isNotEmpty(carTypeD)) {
            carLimitTypeText.setText(carTypeD);
        }
    }

    /**
     * Notified when the via-point entry is tapped.
     */
    public interface PassbyListener {
        public void onPassby();
    }



    public void showCarLimitViews() {
        // Shows the edit and delete controls and closes a restriction tip dialog that is still
        // showing.
        carLimitEditView.setVisibility(View.VISIBLE);
        carLimitDeleteView.setVisibility(View.VISIBLE);
        if(tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public static void replanRoute() {
        // Returns without a main activity or drive route state, and launches planning from the
        // current state only when both start and end POIs are set.
        if(MapUtils.getMainActivity() == null
                || RouteManager.getInstance().getDriveRouteState() == null){
            return ;
        }
        DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
        if (state.getStartPoi() != null && state.getEndPoi() != null) {
            RouteLauncher.launch(state, null, DriveRouteCodes.DEFAULT_SOURCE, true, true);
        }
    }

    public void applyCarLimit(boolean value) {
        // Sets the static flag and replans without changing the stored setting or the checkbox.
        DriveSettingsDialog.carLimitEnabled = value;
        replanRoute();
    }

    public static void loadCarLimitState(Context context) {
        // Restriction counts as enabled only when the stored scene-mode flag is true and a plate
        // number exists; carLimitPlate is reset to the empty string when there is none.
        boolean carLimitServerDisabled = SettingsStore.getInstance(context).isNaviSceneModeCar();
        String plateNumber = PlateNumberUtils.getPlateNumber(context);
        if(EmptyUtils.isNotEmpty(plateNumber)) {
            carLimitPlate = plateNumber;
        } else {
            carLimitPlate = "";
        }
        boolean value = carLimitServerDisabled && EmptyUtils.isNotEmpty(plateNumber);
        if (value) {
            DriveSettingsDialog.carLimitEnabled = true;
        } else {
            DriveSettingsDialog.carLimitEnabled = false;
        }
    }


    public void adjustWindowLayout() {
        // Skipped when managed. Anchors the window bottom-left; in landscape it starts right of
        // the route panel and title bar and fills the rest, so a 1920 px screen with a 600 px
        // panel and 120 px bar gives x=720 and width 1200; in portrait it spans the full width at
        // content height.
        if (managed) return;

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        int screenWidth = MapUtils.getScreenWidth();
        if (MapUtils.isLandscape()) {
            // set window attributes.
            lp.x = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_width) + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_landscape_width);
            lp.y = 0;
            lp.width = screenWidth - lp.x;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        win.setAttributes(lp);
    }
    @Override
    public void show() {
        // refreshSettings loads flags and plate once the dialog is showing, adjustWindowLayout
        // sizes the window, and updateFeeAndHighwayState runs last so its toll and highway lockout
        // overrides what refreshSettings set.
        super.show();
        refreshSettings();
        adjustWindowLayout();
        updateFeeAndHighwayState();

        if (showAnimation != null)
            contentView2.startAnimation(showAnimation);

    }

    @Override
    public void dismiss() {
        // With a hide animation, the real dismissal waits for it to end and is posted to a Handler
        // so it runs after the animation callback returns; the field is then cleared, so a second
        // call in the meantime closes at once. Without one, any running animation is cleared and
        // the dialog closes immediately.
        if (hideAnimation != null) {
            hideAnimation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);

                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissAll();
                        }
                    });
                }
            });

            contentView2.startAnimation(hideAnimation);
            hideAnimation = null;
        } else {
            contentView2.clearAnimation();
            dismissAll();
        }
    }

    private void dismissAll() {
        // Closes through the superclass, bypassing the animated override, and also closes the
        // delete confirmation if it was ever created.
        DriveSettingsDialog.super.dismiss();
        if (deleteDialog != null)
            deleteDialog.dismiss();
    }
}
