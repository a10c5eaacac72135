/*
 * Shows the in-navigation settings dialog and turns each tap in it into a stored preference, a
 * shared route flag or a callback to the page that opened it. The constructor inflates the layout,
 * then binds views, then attaches click handlers, then restores saved state; each step
 * dereferences views found by the one before it. Every tap goes through one switch in
 * clickListener. Route options flip the static flags on DriveSettingsDialog, so other screens read
 * the same values. Display choices are written to SettingsStore, navigation actions go to the
 * SettingsListener and usually close the dialog, and some taps open a sub panel in containerLayout
 * through subViewCallback and createSubView, with currentViewType recording which panel is open.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SdlDataUtils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.navi.drive.view.ATMView;
import com.evrovan.map.android.sogounav.navi.drive.view.DayModeView;
import com.evrovan.map.android.sogounav.navi.drive.view.GasView;
import com.evrovan.map.android.sogounav.navi.drive.view.NaviSettingsPanel;
import com.evrovan.map.android.sogounav.navi.drive.view.RescueView;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;

/**
 * Settings dialog used during navigation; the sub panels it hosts report back through
 * subViewCallback, and the outside page receives user actions through SettingsListener.
 */
public class SettingsDialog extends CommonDialog {

    /**
     * Kept for SettingsStore lookups and for building sub panel views; it is the same context
     * passed to the CommonDialog constructor.
     */
    private Context context;
    private CheckBox ignoreTrafficCheckBox;
    private CheckBox freeRouteCheckBox;
    private CheckBox unhighRouteCheckBox;
    private View gasLayout;
    private TextView gasText;
    private View atmLayout;
    private TextView atmText;
    private ViewGroup containerLayout;
    private View rootView;
    private View endParkItem;
    private View nearestRoadGasItem;
    private View alongRoadGasItem;
    private View alongOilItem;
    private View alongGasItem;
    private View alongChargingItem;
    private View alongAtmItem;
    private View alongWcItem;
    private View alongRepairItem;
    private View alongSpotItem;
    private View alongRestAreaItem;
    private View alongFoodItem;
    private View alongHotelItem;
    private TextView bypassText;
    /**
     * Its selected state, not a checked state, mirrors DriveSettingsDialog.carLimitEnabled, both
     * when restoring and after a toggle.
     */
    private SettingsCheckBox carLimitCheckBox;
    private TextView hudText;
    private TextView rescueText;
    private RadioButton dayModeAutoRadio;
    private RadioButton dayModeDayRadio;
    private RadioButton dayModeNightRadio;
    private RadioButton orientAutoRadio;
    private RadioButton orientVerticalRadio;
    private RadioButton orientHorizontalRadio;
    private View dayModeLayout;
    private View orientLayout;
    private TextView alongButton;
    private View alongLayout;
    private View alongExpandLayout;
    private TextView carInfoCityText;
    private TextView carInfoTypeText;
    private TextView carInfoNumText;
    /**
     * Row holding the car limit option; restoreSettings shows it only when both a licence province
     * and a licence number are stored.
     */
    private View carLimitLayout;
    /**
     * Licence details under the car limit row; visible only while the limit is enabled and licence
     * data exists.
     */
    private View carInfoLayout;
    /**
     * Shown or hidden by MapUtils.isSdlActive(), once in bindViews and again each time applyDim
     * runs.
     */
    private View progressView;

    private NavPage navPage;
    /**
     * May be null; every call on it in this class is guarded, so the dialog still works with no
     * listener attached.
     */
    private SettingsListener settingsListener;

    /**
     * Single handler for every item in the dialog, chosen by view id. Cases that pass the choice
     * to the listener call dismiss(); cases that only change how the dialog looks or open a sub
     * panel leave it open.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Returning here also skips onBeforeAction. The orientation cases below call
            // getMainActivity() without their own check and rely on this guard.
            if (MapUtils.getMainActivity() == null) {
                // 主Activity不存在时不处理
                return;
            }

            // Runs before any case, including the car limit refusals below that return early, so
            // the listener hears every tap that reaches the switch.
            if (settingsListener != null) {
                settingsListener.onBeforeAction();
            }

            switch (v.getId()) {
                // Toggling flips the shared static flag first and then syncs the box to it, so the
                // box always shows the flag's value even if the widget had already toggled itself
                // on click.
                case R.id.sogounav_SettingsRouteIgnoreTrafficCbx:
                    DriveSettingsDialog.avoidJam = !DriveSettingsDialog.avoidJam;
                    ignoreTrafficCheckBox.setChecked(DriveSettingsDialog.avoidJam);
                    if (settingsListener != null) {
                        settingsListener.onRouteOptionChanged();
                    }
                    dismiss();
                    break;
                case R.id.sogounav_SettingsRouteFreeCbx:
                    //如果是小客车，则提示不可用。
                    if (DriveSettingsDialog.carLimitEnabled) {
                        // While the car limit is on, the fee option is refused: the box is forced
                        // unchecked, the flag is left alone, and the method returns without
                        // notifying the listener or closing the dialog.
                        CustomToast.showText("小客车限行，不支持避开收费站", Toast.LENGTH_SHORT).show();
                        freeRouteCheckBox.setChecked(false);
                        return;
                    }
                    DriveSettingsDialog.avoidFee = !DriveSettingsDialog.avoidFee;
                    freeRouteCheckBox.setChecked(DriveSettingsDialog.avoidFee);
                    if (settingsListener != null) {
                        settingsListener.onRouteOptionChanged();
                    }
                    dismiss();
                    break;
                case R.id.sogounav_SettingsRouteUnhighCbx:
                    //如果是小客车，则提示不可用。
                    if (DriveSettingsDialog.carLimitEnabled) {
                        CustomToast.showText("小客车限行，不支持避开高速", Toast.LENGTH_SHORT).show();
                        unhighRouteCheckBox.setChecked(false);
                        return;
                    }
                    DriveSettingsDialog.avoidHighway = !DriveSettingsDialog.avoidHighway;
                    unhighRouteCheckBox.setChecked(DriveSettingsDialog.avoidHighway);
                    if (settingsListener != null) {
                        settingsListener.onRouteOptionChanged();
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsGas:
                    // The panel types passed here must match the cases in createSubView, or no
                    // view is shown.
                    subViewCallback.onPanelRequested(SettingParent.PAGE_GAS);
                    break;
                case R.id.sogounav_settingsATM:
                    subViewCallback.onPanelRequested(SettingParent.PAGE_ATM);
                    break;
                // A null result callback is passed, so any result the page produces is not
                // returned to this dialog.
                case R.id.sogounav_settingsNearestRoadGas:
                    if (settingsListener != null) {
                        settingsListener.onNearestRoadGasSelected(null);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongRoadGas:
                    if (settingsListener != null) {
                        settingsListener.onAlongRoadGasSelected(null);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsBypass:
                    if (settingsListener != null) {
                        settingsListener.onBypass();
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsHUD:

                    if (settingsListener != null) {
                        settingsListener.onHudToggled();
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsRescue:
                    // When MapUtils.isSdlActive() is true, a warning dialog is shown instead of
                    // the rescue panel, and the return skips opening it.
                    if (MapUtils.isSdlActive()) {
                        SdlDataUtils.showFordWarningDialog();
                        return;
                    }

                    subViewCallback.onPanelRequested(SettingParent.PAGE_RESCUE);
                    break;
                // Tapping the container area closes whatever sub panel is open; onPanelClosed
                // ignores the 0 and logs by currentViewType.
                case R.id.sogounav_settingsContain:
                    subViewCallback.onPanelClosed(0);
                    break;
                // Stored scene mode codes are 1 day, 2 night, 3 auto; the same code is passed to
                // updateDayModeRadio so the radio matches what was saved.
                case R.id.sogounav_settingsDayModeDay:
                    SettingsStore.getInstance(context).setNaviSceneModeType(1);
                    UiModeController.getInstance().setDayMode();
                    updateDayModeRadio(1);
                    break;
                case R.id.sogounav_settingsDayModeNight:
                    SettingsStore.getInstance(context).setNaviSceneModeType(2);
                    UiModeController.getInstance().setNightMode();
                    updateDayModeRadio(2);
                    break;
                // Auto does not pick day or night itself; it asks UiModeController to work out the
                // mode asynchronously with no coordinate.
                case R.id.sogounav_settingsDayModeAuto:
                    SettingsStore.getInstance(context).setNaviSceneModeType(3);
                    UiModeController.getInstance().updateUiModeAsync((Coordinate) null);
                    updateDayModeRadio(3);
                    break;
                // Stored orientation codes are 1 portrait, 0 landscape, 2 user-chosen;
                // restoreSettings and updateOrientationRadio read them back the same way.
                case R.id.sogounav_settingsOrientV:
                    // 竖屏
                    SettingsStore.getInstance(context).setScreenOrientation(1);
                    MapUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    updateOrientationRadio(1);
                    break;
                case R.id.sogounav_settingsOrientH:
                    // 横屏
                    SettingsStore.getInstance(context).setScreenOrientation(0);
                    MapUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    updateOrientationRadio(0);
                    break;
                case R.id.sogounav_settingsOrientAuto:
                    // 自动检测
                    SettingsStore.getInstance(context).setScreenOrientation(2);
                    MapUtils.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    updateOrientationRadio(2);
                    break;
                case R.id.sogounav_settingsNaviEndPark:
                    if (settingsListener != null) {
                        settingsListener.onParkingSelected();
                    }
                    dismiss();
                    break;
                // Unlike the route boxes, the flag is toggled before anything is checked, so every
                // tap flips it and the rest of the case follows the new value.
                case R.id.SettingsNaviCarLimitCbx:
                    // 车辆限行
                    DriveSettingsDialog.carLimitEnabled = !DriveSettingsDialog.carLimitEnabled;
                    //enable
                    if (DriveSettingsDialog.carLimitEnabled) {
                        String province = SettingsStore.getInstance(context).getCarLicenceProvince();
                        String number = SettingsStore.getInstance(context).getCarLicenceNumber();

                        // Licence details appear only if both province and number are non-empty;
                        // with either one missing the limit still turns on, but no licence info is
                        // shown.
                        if (EmptyUtils.isNotEmpty(province) && EmptyUtils.isNotEmpty(number)) {
                            // 显示车牌信息
                            showCarInfo(province, number);
                        }
                    } else {
                        carInfoLayout.setVisibility(View.GONE);
                    }

                    // 保存设置
                    if (DriveSettingsDialog.carLimitEnabled != SettingsStore.getInstance(context).isNaviSceneModeCar()) {
                        SettingsStore.getInstance(context).setNaviSceneModeCar(DriveSettingsDialog.carLimitEnabled);
                    }
                    carLimitCheckBox.setSelected(DriveSettingsDialog.carLimitEnabled);

                    if (settingsListener != null) {
                        settingsListener.onCarLimitChanged(DriveSettingsDialog.carLimitEnabled);
                    }

                    dismiss();
                    break;
                // Expands or collapses the list of along-route categories. The button's selected
                // state and its trailing arrow are kept in step with the list's visibility.
                case R.id.sogounav_settings_along_layout:
                    if (alongExpandLayout.getVisibility() == View.VISIBLE) {
                        alongExpandLayout.setVisibility(View.GONE);
                        alongButton.setSelected(false);
                        Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_right_selector);
                        // setCompoundDrawables draws a drawable within its own bounds, so without
                        // these bounds the arrow would have zero size and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        alongButton.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        alongExpandLayout.setVisibility(View.VISIBLE);
                        alongButton.setSelected(true);
                        Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        alongButton.setCompoundDrawables(null, null, drawable, null);
                    }
                    // 日志
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_along_more_click));
                    break;
                // Each category row passes a fixed integer code to onAlongCategorySelected; the
                // codes go to the listener unchanged and are not checked here.
                case R.id.sogounav_settingsAlongOil:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(1);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongGas:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(2);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongCharging:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(3);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongATM:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(6);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongWC:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(7);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongRestArea:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(5);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongRepair:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(4);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongSpot:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(8);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongFood:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(9);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongHotel:
                    if (settingsListener != null) {
                        settingsListener.onAlongCategorySelected(10);
                    }
                    dismiss();
                    break;
            }
        }
    };

    /**
     * The flag goes to CommonDialog. The listener is handed both to this dialog and to the
     * NaviSettingsPanel, so callbacks may come from either one.
     */
    public SettingsDialog(Context context, NavPage navPage, int flag, MapWrapper mapView,
                          SettingsListener settingsListener) {
        super(context, flag);
        this.navPage = navPage;
        this.mapView = mapView;
        this.settingsListener = settingsListener;
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        View parentView = inflater.inflate(R.layout.sogounav_nav_lay_dialog, null, false);
        setContentView(parentView);

        // 容器此时尚未绑定，在bindViews中再设置
        viewController = new NaviSettingsPanel(this.context, this.navPage, containerLayout, true);
        viewController.setListener(this.settingsListener);
        // Order matters: bindClickListeners and restoreSettings dereference fields that only
        // bindViews assigns, and bindViews passes the container to viewController.
        bindViews(parentView);
        bindClickListeners();
        restoreSettings();
    }

    /**
     * Helper panel that shares this dialog's layout; it binds its own views and listeners and
     * refreshes along with this dialog.
     */
    private NaviSettingsPanel viewController;

    /**
     * Only toggles the progress view by MapUtils.isSdlActive(); callers can run it again after
     * that state changes, since bindViews checks it only once.
     */
    public void applyDim() {
        if (MapUtils.isSdlActive()) {
            progressView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up every view from the inflated layout. The casts assume each id points to the
     * matching widget type.
     */
    private void bindViews(View parentView) {

        rootView = parentView.findViewById(R.id.sogounav_settingsRoot);
        endParkItem = parentView.findViewById(R.id.sogounav_settingsNaviEndPark);
        nearestRoadGasItem = parentView.findViewById(R.id.sogounav_settingsNearestRoadGas);
        alongRoadGasItem = parentView.findViewById(R.id.sogounav_settingsAlongRoadGas);

        bypassText = (TextView) parentView.findViewById(R.id.sogounav_settingsBypass);
        hudText = (TextView) parentView.findViewById(R.id.sogounav_settingsHUD);
        rescueText = (TextView) parentView.findViewById(R.id.sogounav_settingsRescue);

        dayModeLayout = parentView.findViewById(R.id.sogounav_settingsDayMode);
        dayModeAutoRadio = (RadioButton) parentView.findViewById(R.id.sogounav_settingsDayModeAuto);
        dayModeDayRadio = (RadioButton) parentView.findViewById(R.id.sogounav_settingsDayModeDay);
        dayModeNightRadio = (RadioButton) parentView.findViewById(R.id.sogounav_settingsDayModeNight);

        orientLayout = parentView.findViewById(R.id.sogounav_settingsOrient);
        orientAutoRadio = (RadioButton) parentView.findViewById(R.id.sogounav_settingsOrientAuto);
        orientVerticalRadio = (RadioButton) parentView.findViewById(R.id.sogounav_settingsOrientV);
        orientHorizontalRadio = (RadioButton) parentView.findViewById(R.id.sogounav_settingsOrientH);

        gasLayout = parentView.findViewById(R.id.sogounav_settingsGas);
        gasText = (TextView) parentView.findViewById(R.id.sogounav_settingsGasTxt);
        atmLayout = parentView.findViewById(R.id.sogounav_settingsATM);
        atmText = (TextView) parentView.findViewById(R.id.sogounav_settingsATMTxt);

        alongLayout = parentView.findViewById(R.id.sogounav_settings_along_layout);
        alongButton = (TextView) parentView.findViewById(R.id.sogounav_settingsAlongBtn);
        alongExpandLayout = parentView.findViewById(R.id.sogounav_settingsAlongExpand);
        alongOilItem = parentView.findViewById(R.id.sogounav_settingsAlongOil);
        alongGasItem = parentView.findViewById(R.id.sogounav_settingsAlongGas);
        alongChargingItem = parentView.findViewById(R.id.sogounav_settingsAlongCharging);
        alongRepairItem = parentView.findViewById(R.id.sogounav_settingsAlongRepair);
        alongRestAreaItem = parentView.findViewById(R.id.sogounav_settingsAlongRestArea);
        alongAtmItem = parentView.findViewById(R.id.sogounav_settingsAlongATM);
        alongWcItem = parentView.findViewById(R.id.sogounav_settingsAlongWC);
        alongSpotItem = parentView.findViewById(R.id.sogounav_settingsAlongSpot);
        alongFoodItem = parentView.findViewById(R.id.sogounav_settingsAlongFood);
        alongHotelItem = parentView.findViewById(R.id.sogounav_settingsAlongHotel);

        ignoreTrafficCheckBox = (CheckBox) parentView.findViewById(R.id.sogounav_SettingsRouteIgnoreTrafficCbx);
        freeRouteCheckBox = (CheckBox) parentView.findViewById(R.id.sogounav_SettingsRouteFreeCbx);
        unhighRouteCheckBox = (CheckBox) parentView.findViewById(R.id.sogounav_SettingsRouteUnhighCbx);
        carLimitCheckBox = (SettingsCheckBox) parentView.findViewById(R.id.SettingsNaviCarLimitCbx);
        carLimitLayout = parentView.findViewById(R.id.SettingsNaviCarLin);
        carInfoLayout = parentView.findViewById(R.id.SettingsNaviCarInfoLin);
        carInfoCityText = (TextView) parentView.findViewById(R.id.SettingsNaviCarInfoCityTxt);
        carInfoTypeText = (TextView) parentView.findViewById(R.id.SettingsNaviCarInfoTypeTxt);
        carInfoNumText = (TextView) parentView.findViewById(R.id.SettingsNaviCarInfoNumTxt);

        containerLayout = (ViewGroup) parentView.findViewById(R.id.sogounav_settingsContain);

        // The orientation row is hidden when MapUtils.isSdlEnabled() is true; its radios still
        // exist and keep their listeners.
        if (MapUtils.isSdlEnabled()) {
            orientLayout.setVisibility(View.GONE);
        }

        progressView = parentView.findViewById(R.id.sogounav_settingsProgress);
        if (MapUtils.isSdlActive()) {
            progressView.setVisibility(View.GONE);
        }


        // Optional in the layout. A tap here calls dismiss(), not cancel(), so the cancel
        // listener's hide log does not fire on this path.
        View touchLay = parentView.findViewById(R.id.sogounav_touch_layout);
        if (touchLay != null) {
            touchLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Needs rootView, which is looked up at the top of this method.
        updateLayoutParams();

        // Replaces the null container the panel was built with; anything the panel does with its
        // container before this point has none to work with.
        viewController.setContainer(containerLayout);

        viewController.bindViews(parentView);

    }

    /**
     * Wires the views found in bindViews to the click handler, so it must run after bindViews.
     */
    private void bindClickListeners() {
        // The wrapped listener from EventProxy.proxyFor is what gets registered on the views; it
        // is still clickListener's switch that runs in the end.
        View.OnClickListener listener = EventProxy.proxyFor(clickListener);

        endParkItem.setOnClickListener(listener);
        nearestRoadGasItem.setOnClickListener(listener);
        alongRoadGasItem.setOnClickListener(listener);

        bypassText.setOnClickListener(listener);
        hudText.setOnClickListener(listener);
        rescueText.setOnClickListener(listener);
        dayModeAutoRadio.setOnClickListener(listener);
        dayModeDayRadio.setOnClickListener(listener);
        dayModeNightRadio.setOnClickListener(listener);
        orientAutoRadio.setOnClickListener(listener);
        orientVerticalRadio.setOnClickListener(listener);
        orientHorizontalRadio.setOnClickListener(listener);

        gasLayout.setOnClickListener(listener);
        atmLayout.setOnClickListener(listener);
        // The container alone gets the unwrapped clickListener; its case closes the open sub
        // panel.
        containerLayout.setOnClickListener(clickListener);
        carLimitLayout.setOnClickListener(listener);

        alongLayout.setOnClickListener(listener);
        alongOilItem.setOnClickListener(listener);
        alongGasItem.setOnClickListener(listener);
        alongChargingItem.setOnClickListener(listener);
        alongRepairItem.setOnClickListener(listener);
        alongRestAreaItem.setOnClickListener(listener);
        alongAtmItem.setOnClickListener(listener);
        alongWcItem.setOnClickListener(listener);
        alongSpotItem.setOnClickListener(listener);
        alongFoodItem.setOnClickListener(listener);
        alongHotelItem.setOnClickListener(listener);

        ignoreTrafficCheckBox.setOnClickListener(listener);
        freeRouteCheckBox.setOnClickListener(listener);
        unhighRouteCheckBox.setOnClickListener(listener);
        carLimitCheckBox.setOnClickListener(listener);

        // A Dialog's cancel listener fires on cancel() only, such as Back or a tap outside; the
        // dismiss() calls in the click cases do not log this event.
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_dialog_hide));
            }
        });


        // The panel attaches its own handlers after this dialog's.
        viewController.bindListeners();

    }

    /**
     * Copies stored values and the shared static flags into the widgets. It can run more than once
     * through refreshSettings, so every branch sets state outright instead of toggling it.
     */
    private void restoreSettings() {

        int type = SettingsStore.getInstance(context).getNaviSceneModeType();
        // Any stored value other than 1 or 2, including 3, falls through to auto.
        if (type == 1) {
            dayModeDayRadio.setChecked(true);
        } else if (type == 2) {
            dayModeNightRadio.setChecked(true);
        } else {
            dayModeAutoRadio.setChecked(true);
        }


        int orientation = SettingsStore.getInstance(context).getScreenOrientation();
        // Any value other than 2 or 1, including 0, selects landscape, the same way
        // updateOrientationRadio decides.
        if (orientation == 2) {
            orientAutoRadio.setChecked(true);
        } else if (orientation == 1) {
            orientVerticalRadio.setChecked(true);
        } else {
            orientHorizontalRadio.setChecked(true);
        }

        int gasType = SettingsStore.getInstance(context).getNaviGasSelectType();
        updateGasText(gasType);
        int atmType = SettingsStore.getInstance(context).getNaviAtmSelectType();
        updateAtmText(atmType);

        // These flags are static on DriveSettingsDialog, so a change made elsewhere appears here
        // on the next restore.
        ignoreTrafficCheckBox.setChecked(DriveSettingsDialog.avoidJam);
        freeRouteCheckBox.setChecked(DriveSettingsDialog.avoidFee);
        unhighRouteCheckBox.setChecked(DriveSettingsDialog.avoidHighway);

        carLimitCheckBox.setSelected(DriveSettingsDialog.carLimitEnabled);

        // Hidden first so that a refresh after licence data is cleared hides the row again; it is
        // shown only when both values are present.
        carLimitLayout.setVisibility(View.GONE);
        String province = SettingsStore.getInstance(context).getCarLicenceProvince();
        String number = SettingsStore.getInstance(context).getCarLicenceNumber();

        if (EmptyUtils.isNotEmpty(province) && EmptyUtils.isNotEmpty(number)) {
            carLimitLayout.setVisibility(View.VISIBLE);

            // Licence details appear only while the limit is enabled; with it off, this method
            // leaves carInfoLayout as it is.
            if (DriveSettingsDialog.carLimitEnabled) {
                showCarInfo(province, number);
            }

        }

        // The helper panel restores its own part of the state last, after this dialog's widgets
        // are set.
        viewController.refreshViews();

    }

    /**
     * Caller ensures both strings are non-empty. The type text is updated only when CarLimitTools
     * returns a non-empty description; otherwise it keeps whatever it showed before.
     */
    private void showCarInfo(String province, String number) {
        carInfoLayout.setVisibility(View.VISIBLE);
        carInfoCityText.setText(province);
        carInfoNumText.setText(number);

        String type = CarLimitTools.getCarInfoDescription(context);
        if (EmptyUtils.isNotEmpty(type)) {
            carInfoTypeText.setText(type);
        }

    }


    /**
     * Re-runs restoreSettings for an open dialog. Any exception is swallowed, so a failed refresh
     * leaves the widgets partly updated and never reaches the caller.
     */
    public void refreshSettings() {
        try {
            restoreSettings();
        } catch (Exception e) {
        }
    }

    /**
     * Positions the settings root next to the navigation info. In landscape it is pushed right by
     * the info width with no top margin; in portrait it is pushed down with no left margin.
     */
    public void updateLayoutParams() {
        boolean landscape = MapUtils.isLandscape();
        int width = 0;
        int height;
        if (landscape) {
            width = NavPage.loadNavInfoWidth();
            height = 0;
        } else {
            // Portrait top margin is the title height minus twice the big margin; for example, 120
            // px and 16 px give 120 - 32 = 88 px.
            height = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_title_height)
                    - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_big) * 2;
        }
        // -1 is MATCH_PARENT for both sides; the root fills the parent apart from the margin set
        // just below.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-1, -1);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp.topMargin = height;
        rlp.leftMargin = width;
        rootView.setLayoutParams(rlp);
    }

    /**
     * The show event is logged only after super.show() has returned.
     */
    @Override
    public void show() {
        super.show();
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_dialog_show));
    }

    /**
     * Callbacks to the page that owns the dialog. This class calls some of them; the rest reach
     * the page through the NaviSettingsPanel, which is handed the same listener.
     */
    public interface SettingsListener {

        /**
         * Called at the start of every handled tap, before the switch picks a case.
         */
        void onBeforeAction();

        void onNaviModeChanged(CustomNaviMode mode);

        void onShowDestLineChanged(boolean show);

        void onRouteOptionChanged();

        void onShowEndParkChanged(boolean show);

        void onGarminChanged(boolean show);

        /**
         * This dialog always passes null for the callback.
         */
        void onNearestRoadGasSelected(NavPage.ResultCallback callback);

        void onAlongRoadGasSelected(NavPage.ResultCallback callback);

        void onParkingSelected();

        void onBypass();

        void onHudToggled();

        void onAvoidJamModeChanged(int mode);

        void onProgressTypeChanged(int progressType);

        /**
         * 选择沿途搜类别
         * @param type
         */
        void onAlongCategorySelected(int type);

        void onBroadcastModeChanged(int broadcastMode);

        /**
         * Receives the value already toggled, after it has been written to the store.
         */
        void onCarLimitChanged(boolean enabled);

        void onNavViewDisplayChanged(int displayMask);

    }

    /**
     * Type codes must match the panel types passed to onPanelRequested: 1 day mode, 3 gas, 10
     * rescue, 11 ATM. Any other code returns null. Each call builds a new view.
     */
    public View createSubView(int type) {

        View retView = null;

        // Panels that are not listed here give null, and onPanelRequested then leaves the
        // container unchanged.
        switch (type) {
            case SettingParent.PAGE_DAYMODE:
                retView = new DayModeView(context, subViewCallback);
                break;
            case SettingParent.PAGE_GAS:
                retView = new GasView(context, subViewCallback);
                break;
            case SettingParent.PAGE_ATM:
                retView = new ATMView(context, subViewCallback);
                break;
            case SettingParent.PAGE_RESCUE:
                retView = new RescueView(context, subViewCallback);
                break;
            default:
                break;
        }
        return retView;
    }

    /**
     * Link between sub panels and the dialog: panels ask here to open or close, and report gas and
     * ATM choices so the summary text stays current. The empty methods ignore those events.
     */
    private NaviEventListener subViewCallback = new NaviEventListener() {
        @Override
        public void onNaviModeChanged(CustomNaviMode mode) {

        }

        @Override
        public void onPanelClosed(int type) {
            // Logs by currentViewType rather than by the argument; a rescue panel, or no panel,
            // closes without a log entry.
            switch (currentViewType) {
                case SettingParent.PAGE_DAYMODE:
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_daymode_hide));
                    break;
                case SettingParent.PAGE_GAS:
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_gas_hide));
                    break;
                case SettingParent.PAGE_ATM:
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_atm_hide));
                    break;
            }
            // Reset to 0 so the next close call with no panel open logs nothing.
            currentViewType = 0;
            containerLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPanelRequested(int type) {
            // Builds a new view on every request, so a panel never keeps state between openings.
            final View subView = createSubView(type);
            // Recorded even when createSubView returns null, so a later close logs by this type
            // even though no panel opened.
            currentViewType = type;
            if (subView != null && containerLayout != null) {
                // Only one panel is shown at a time; any earlier panel is removed first.
                containerLayout.removeAllViews();

                // A fresh view normally has no parent; the detach avoids the exception addView
                // throws for a child that already has one.
                ViewParent parent = subView.getParent();
                if (parent != null) {
                    ViewGroup vg = (ViewGroup) parent;
                    vg.removeView(subView);
                }

                // Full width (-1 MATCH_PARENT), height wrapped (-2 WRAP_CONTENT), anchored to the
                // bottom, with a 50 dp top margin turned into pixels.
                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(-1, -2);
                rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rllp.topMargin = TextViewUtils.dipToPx(getContext(), 50.0F);

                containerLayout.addView(subView, rllp);
                containerLayout.setVisibility(View.VISIBLE);
            }
        }

        // Panels report the new choice here, so the summary row updates without a full refresh.
        @Override
        public void onGasTypeChanged(int gasType) {
            updateGasText(gasType);
        }

        @Override
        public void onAtmTypeChanged(int atmType) {
            updateAtmText(atmType);
        }

        @Override
        public void onBroadcastModeChanged(int broadcastMode) {

        }

        @Override
        public void onSceneModeChanged(int sceneMode) {

        }

        @Override
        public void onNavViewDisplayChanged(int displayMask) {

        }

        @Override
        public void onMapLayersChanged(int layerMask) {

        }

        @Override
        public void onProgressTypeChanged(int progressType) {

        }
    };

    /**
     * 0 means no sub view is open. Otherwise it holds the last type requested through
     * onPanelRequested.
     */
    private int currentViewType;
    private MapWrapper mapView;

    /**
     * Codes 0, 1, 2 and 4 each select a fixed string resource; any other code leaves the text as
     * it was. The null check lets callers run this before bindViews has found the view.
     */
    public void updateGasText(int type) {
        if (gasText != null) {
            switch (type) {
                case 2:
                    gasText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_gas_sinopec));
                    break;
                case 1:
                    gasText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina));
                    break;
                case 4:
                    gasText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_gas_shell));
                    break;
                case 0:
                    gasText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_gas_other));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Codes 0 through 7 each select a fixed string resource; unknown codes fall back to the same
     * string as code 0, so the text is always replaced.
     */
    public void updateAtmText(int type) {
        if (atmText != null) {
            switch (type) {
                case 0:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_all));
                    break;
                case 2:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_abc));
                    break;
                case 3:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_boc));
                    break;
                case 5:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_bocom));
                    break;
                case 6:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_cmb));
                    break;
                case 1:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_icbc));
                    break;
                case 4:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_ccb));
                    break;
                case 7:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_psbc));
                    break;
                default:
                    atmText.setText(MapUtils.getStringById(R.string.sogounav_settings_navi_atm_all));
                    break;
            }
        }
    }

    /**
     * Same mapping as restoreSettings: 2 auto, 1 portrait, anything else landscape. Setting a
     * radio checked does not fire its click listener, so nothing is saved again.
     */
    public void updateOrientationRadio(int orientation) {
        if (orientation == 2) {
            orientAutoRadio.setChecked(true);
        } else if (orientation == 1) {
            orientVerticalRadio.setChecked(true);
        } else {
            orientHorizontalRadio.setChecked(true);
        }
    }

    /**
     * Same mapping as restoreSettings: 1 day, 2 night, anything else auto.
     */
    public void updateDayModeRadio(int type) {
        if (type == 1) {
            dayModeDayRadio.setChecked(true);
        } else if (type == 2) {
            dayModeNightRadio.setChecked(true);
        } else {
            dayModeAutoRadio.setChecked(true);
        }
    }

    /**
     * Forwards the mode to the helper panel without storing or checking it here.
     */
    public void applyMode(int mode) {
        viewController.selectJamMode(mode);
    }
}
