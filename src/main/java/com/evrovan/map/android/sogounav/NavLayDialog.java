/*
 * Shows a settings panel during navigation and sends each tap to one of three places: the page's
 * OnDialogClickListener, the persisted Settings, or a child panel shown inside mContain. The
 * constructor inflates the layout, then runs findViews, captureEvents and initViews in that order.
 * Views therefore exist before listeners attach, and the controls are filled last from Settings
 * and from the static route flags on DriveSettingsDialog. One click handler switches on the view
 * id. Most action rows notify the host and dismiss, while the day mode, orientation, gas, ATM and
 * along-route expander rows keep the dialog open. A CommonNavSetting helper shares the same root
 * view, container and listener and runs through the same three phases.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.sdl.SDLUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.navi.drive.view.ATMView;
import com.evrovan.map.android.sogounav.navi.drive.view.CommonNavSetting;
import com.evrovan.map.android.sogounav.navi.drive.view.DayModeView;
import com.evrovan.map.android.sogounav.navi.drive.view.GasView;
import com.evrovan.map.android.sogounav.navi.drive.view.OrientView;
import com.evrovan.map.android.sogounav.navi.drive.view.RescueView;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.sogounav.violation.CarLicenseColorPicker;
import com.evrovan.map.android.sogounav.violation.CarPowerTypePicker;
import com.evrovan.map.android.sogounav.violation.CarSeatCountPicker;
import com.evrovan.map.android.sogounav.widget.dialog.VehicleDialog;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;
import com.evrovan.map.mobile.utils.ViewUtils;

/**
 * Navigation settings dialog. Simple actions go to the OnDialogClickListener and usually dismiss
 * the dialog. Gas, ATM and rescue open a child panel in mContain through the SettingParent below.
 * Route toggles write the static flags on DriveSettingsDialog, so the state is shared with
 * that dialog.
 */
public class NavLayDialog extends CommonDialog {
    /**
     * Id of the panel that showContentView last requested. hideChildView reads it to choose a log
     * event and then resets it to 0.
     */
    private int childId;
    /**
     * Holds at most one child panel at a time. It is looked up in findViews, so any use before
     * that point sees null.
     */
    private ViewGroup mContain;

    private Context mContext;
    private OnDialogClickListener mOnDialogClickListener;
    private MapWrapperController mMapCtrl;
    /**
     * Navigation page passed on to CommonNavSetting and OrientView; this class only forwards it.
     */
    private NavPage mCuttenntPage;

    /**
     * Action rows; each one calls a single host method and then closes the dialog.
     */
    private View mNavEndParkLin;
    private View mNavNearstGasLin;
    private View mNavAlongRaodGasLin;
    private TextView mNavBypassLin;
    private TextView mNavRescueLin;
    private TextView mNavHUDLin;

    /**
     * Radio groups whose checked state comes from Settings in initViews, and later from
     * setNaviSceneMode and setOrient.
     */
    private View mDayMode;
    private RadioButton mDayModeAuto;
    private RadioButton mDayModeDay;
    private RadioButton mDayModeNight;

    private View mOrient;
    private RadioButton mOrientAuto;
    private RadioButton mOrientV;
    private RadioButton mOrientH;

    private View mRootView, mGas, mATM;
    private TextView mGasTxt, mATMTxt;

    /**
     * These mirror the static flags on DriveSettingsDialog rather than Settings, so a change made
     * here is seen by that dialog and by any new NavLayDialog.
     */
    private CheckBox settingsRouteNoJam;
    private CheckBox settingsRouteNoFee;
    private CheckBox settingsRouteNoHigh;
    /**
     * Its state is shown with setSelected, unlike the CheckBoxes above, which use setChecked.
     */
    private SettingsCheckBox settingsRouteCarLimit;
    /**
     * mCarLin is shown only when the stored car-limit info splits into exactly two parts.
     * mCarInfoLin also needs the car-limit flag to be on.
     */
    private View mCarLin, mCarInfoLin;
    private TextView mCarInfoCityTxt;
    private TextView mCarInfoTypeTxt;
    private TextView mCarInfoNumTxt;

    // 沿途搜索
    private TextView settingsAlongBtn;
    /**
     * Collapsible group of along-route buttons, opened and closed by settingsAlongBtn.
     */
    private View settingsAlongExpand;
    private View settingsAlongOil;
    private View settingsAlongGas;
    private View settingsAlongCharging;
    private View settingsAlongRepair;
    private View settingsAlongRestArea;
    private View settingsAlongATM;
    private View settingsAlongWC;
    private View settingsAlongSpot;
    private View settingsAlongFood;
    private View settingsAlongHotel;

    /**
     * Hidden whenever SysUtils.getFordConnection() is true, both at lookup time and again in
     * doFordConnection.
     */
    private View settingsProgress;

    /**
     * Helper that owns the remaining setting rows. It gets the same listener, root and container,
     * and it is called at the end of each setup phase.
     */
    private CommonNavSetting mCommonSetting;
    /**
     * Host callback. onClick fires first for every tap that passes the main-activity check, and
     * then at most one of the specific methods below fires.
     */
    public interface OnDialogClickListener {

        void onCarLimitClick(boolean isRouteDriveCarLimitChecked);

        void onRouteClick();

        /**
         * Codes passed unchanged to onAlongClick by the matching button; no button in this dialog
         * uses 8.
         */
        public static final int ALONG_OIL = 1;
        public static final int ALONG_GAS = 2;
        public static final int ALONG_CHARGING = 3;
        public static final int ALONG_REPAIR = 4;
        public static final int ALONG_REST_AREA = 5;
        public static final int ALONG_ATM = 6;
        public static final int ALONG_WC = 7;
        public static final int ALONG_SPOT = 9;
        public static final int ALONG_FOOD = 10;
        public static final int ALONG_HOTEL = 11;

        void onAlongClick(int type);

        /**
         * This dialog always passes null as the callback for both gas searches.
         */
        void onGasOnNearestClick(NavPage.ResultCallback onJamListener);

        void onGasOnNaviClicked(NavPage.ResultCallback onJamListener);

        void onEndParkClick(boolean isEndPark);

        void onParkClicked();

        void onBypassClick();

        void onShowDestLineClick(boolean showDestLine);

        void onGarminClick(boolean isGarminSet);

        void onNavviewClick(int type);

        void onNaviSceneClick(int type);

        void onJamClick(int type);

        void onProgressTypeClick(int type);

        void onBroadcastTypeClick(int type);

        void onBroadcastTypeClick(CustomNaviMode type);

        void onClick();

        void onHUDClick();
    }

    /**
     * The field initializers for onClickListener and parent have already run by the time this body
     * executes, so captureEvents can hand both to views.
     */
    public NavLayDialog(Context context, NavPage page, int theme, MapWrapperController ctrl, OnDialogClickListener listener) {
        super(context, theme);
        mCuttenntPage = page;
        mMapCtrl = ctrl;
        mOnDialogClickListener = listener;
        mContext = context;
        setManaged(true);
        View view = LayoutInflater.from(context).inflate(R.layout.sogounav_nav_lay_dialog, null, false);
        setContentView(view);
        // mContain is still null at this point because findViews has not run yet; findViews later
        // passes the real container through setContain.
        mCommonSetting = new CommonNavSetting(mContext, mCuttenntPage, mContain);
        mCommonSetting.setDialogClickListener(mOnDialogClickListener);
        // findViews must come before captureEvents and initViews, because both dereference the
        // views it looks up.
        findViews(view);
        captureEvents();
        initViews();
    }

    /**
     * Looks up every row by id and hides rows that do not apply to the current connection. It then
     * makes the outer touch area dismiss the dialog and registers with MySpinServerSDK. Finally it
     * applies the orientation margins and lets CommonNavSetting find its own views in the same
     * root.
     */
    private void findViews(View root) {
        mRootView = root.findViewById(R.id.sogounav_settingsRoot);
        mNavEndParkLin = root.findViewById(R.id.sogounav_settingsNaviEndPark);
        mNavNearstGasLin = root.findViewById(R.id.sogounav_settingsNearestRoadGas);
        mNavAlongRaodGasLin = root.findViewById(R.id.sogounav_settingsAlongRoadGas);
        mNavBypassLin = (TextView) root.findViewById(R.id.sogounav_settingsBypass);
        mNavHUDLin = (TextView) root.findViewById(R.id.sogounav_settingsHUD);
        mNavRescueLin = (TextView) root.findViewById(R.id.sogounav_settingsRescue);
        mDayMode = root.findViewById(R.id.sogounav_settingsDayMode);
        mDayModeAuto = (RadioButton) root.findViewById(R.id.sogounav_settingsDayModeAuto);
        mDayModeDay = (RadioButton) root.findViewById(R.id.sogounav_settingsDayModeDay);
        mDayModeNight = (RadioButton) root.findViewById(R.id.sogounav_settingsDayModeNight);
        mOrient = root.findViewById(R.id.sogounav_settingsOrient);
        mOrientAuto = (RadioButton) root.findViewById(R.id.sogounav_settingsOrientAuto);
        mOrientV = (RadioButton) root.findViewById(R.id.sogounav_settingsOrientV);
        mOrientH = (RadioButton) root.findViewById(R.id.sogounav_settingsOrientH);
        mGas = root.findViewById(R.id.sogounav_settingsGas);
        mGasTxt = (TextView) root.findViewById(R.id.sogounav_settingsGasTxt);
        mATM = root.findViewById(R.id.sogounav_settingsATM);
        mATMTxt = (TextView) root.findViewById(R.id.sogounav_settingsATMTxt);
        settingsAlongBtn = (TextView) root.findViewById(R.id.sogounav_settingsAlongBtn);
        settingsAlongExpand = root.findViewById(R.id.sogounav_settingsAlongExpand);
        settingsAlongOil = root.findViewById(R.id.sogounav_settingsAlongOil);
        settingsAlongGas = root.findViewById(R.id.sogounav_settingsAlongGas);
        settingsAlongCharging = root.findViewById(R.id.sogounav_settingsAlongCharging);
        settingsAlongRepair = root.findViewById(R.id.sogounav_settingsAlongRepair);
        settingsAlongRestArea = root.findViewById(R.id.sogounav_settingsAlongRestArea);
        settingsAlongATM = root.findViewById(R.id.sogounav_settingsAlongATM);
        settingsAlongWC = root.findViewById(R.id.sogounav_settingsAlongWC);
        settingsAlongSpot = root.findViewById(R.id.sogounav_settingsAlongSpot);
        settingsAlongFood = root.findViewById(R.id.sogounav_settingsAlongFood);
        settingsAlongHotel = root.findViewById(R.id.sogounav_settingsAlongHotel);

        settingsRouteNoJam = (CheckBox) root.findViewById(R.id.sogounav_SettingsRouteIgnoreTrafficCbx);//防止拥堵
        settingsRouteNoFee = (CheckBox) root.findViewById(R.id.sogounav_SettingsRouteFreeCbx);
        settingsRouteNoHigh = (CheckBox) root.findViewById(R.id.sogounav_SettingsRouteUnhighCbx);
        settingsRouteCarLimit = (SettingsCheckBox) root.findViewById(R.id.SettingsNaviCarLimitCbx);
        mCarLin = root.findViewById(R.id.SettingsNaviCarLin);
        mCarInfoLin = root.findViewById(R.id.SettingsNaviCarInfoLin);
        mCarInfoCityTxt = (TextView) root.findViewById(R.id.SettingsNaviCarInfoCityTxt);
        mCarInfoTypeTxt = (TextView) root.findViewById(R.id.SettingsNaviCarInfoTypeTxt);
        mCarInfoNumTxt = (TextView) root.findViewById(R.id.SettingsNaviCarInfoNumTxt);
        mContain = (ViewGroup) root.findViewById(R.id.sogounav_settingsContain);

        // The orientation choices are hidden when SysUtils.isVehicleConnection() is true.
        if (SysUtils.isVehicleConnection()) {
            mOrient.setVisibility(View.GONE);
        }
        settingsProgress = root.findViewById(R.id.sogounav_settingsProgress);
        if (SysUtils.getFordConnection()) {
            settingsProgress.setVisibility(View.GONE);
        }

        // The touch area is optional, and a missing one is skipped. When present, tapping it calls
        // dismiss, which does not run the cancel listener, so no hide event is logged.
        View touch = root.findViewById(R.id.sogounav_touch_layout);
        if (touch != null) {
            touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavLayDialog.this.dismiss();
                }
            });
        }

        MySpinServerSDK.sharedInstance().registerDialog(this);
        // Needs mRootView, which was looked up above.
        onOrientChange();
        mCommonSetting.setContain(mContain);
        mCommonSetting.findViews(root);
    }

    /**
     * Re-applies the progress row's visibility for the current connection state; call it when that
     * state changes while the dialog exists.
     */
    public void doFordConnection() {
        if (SysUtils.getFordConnection()) {
            settingsProgress.setVisibility(View.GONE);
        } else {
            settingsProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches one shared handler to every row. Every row except mContain gets the wrapped object
     * returned by EventInterceptor.getBindObject. mContain gets the raw listener, so taps on the
     * panel background bypass that wrapper.
     */
    private void captureEvents() {
        View.OnClickListener listener = (View.OnClickListener) EventInterceptor.getBindObject(onClickListener);
        mNavEndParkLin.setOnClickListener(listener);
        mNavNearstGasLin.setOnClickListener(listener);
        mNavAlongRaodGasLin.setOnClickListener(listener);
        mNavBypassLin.setOnClickListener(listener);
        mNavHUDLin.setOnClickListener(listener);
        mNavRescueLin.setOnClickListener(listener);
        mDayModeAuto.setOnClickListener(listener);
        mDayModeDay.setOnClickListener(listener);
        mDayModeNight.setOnClickListener(listener);
        mOrientAuto.setOnClickListener(listener);
        mOrientV.setOnClickListener(listener);
        mOrientH.setOnClickListener(listener);
        mGas.setOnClickListener(listener);
        mATM.setOnClickListener(listener);
        mContain.setOnClickListener(onClickListener);
        mCarLin.setOnClickListener(listener);

        settingsAlongBtn.setOnClickListener(listener);
        settingsAlongOil.setOnClickListener(listener);
        settingsAlongGas.setOnClickListener(listener);
        settingsAlongCharging.setOnClickListener(listener);
        settingsAlongRepair.setOnClickListener(listener);
        settingsAlongRestArea.setOnClickListener(listener);
        settingsAlongATM.setOnClickListener(listener);
        settingsAlongWC.setOnClickListener(listener);
        settingsAlongSpot.setOnClickListener(listener);
        settingsAlongFood.setOnClickListener(listener);
        settingsAlongHotel.setOnClickListener(listener);
        settingsRouteNoJam.setOnClickListener(listener);
        settingsRouteNoFee.setOnClickListener(listener);
        settingsRouteNoHigh.setOnClickListener(listener);
        settingsRouteCarLimit.setOnClickListener(listener);

        // Only cancel paths, such as the back key, log the hide event; the dismiss() calls in the
        // click handler do not trigger this listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_dialog_hide));
            }
        });
        // CommonNavSetting attaches its own listeners after the ones above.
        mCommonSetting.captureEvents();
    }

    /**
     * Single handler for every row, dispatching on the view id. Preference rows write Settings,
     * apply the change and re-check the radio while the dialog stays open. Action rows notify the
     * host and dismiss.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no main activity nothing runs, not even the host's onClick; the orientation
            // cases below dereference that activity.
            if (SysUtils.getMainActivity() == null) {
                return;
            }
            // Runs before the switch, so the host gets onClick even for taps that return early,
            // such as a blocked fee toggle or the rescue safety dialog.
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onClick();
            }
            switch (view.getId()) {
                case R.id.sogounav_settingsNaviEndPark:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onParkClicked();
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsNearestRoadGas:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onGasOnNearestClick(null);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongRoadGas:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onGasOnNaviClicked(null);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsBypass:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onBypassClick();
                    }
                    dismiss();
                    break;
                // Mode codes are 1 day, 2 night and 3 auto. initViews and setNaviSceneMode treat
                // any value other than 1 or 2 as auto.
                case R.id.sogounav_settingsDayModeAuto:
                    Settings.getInstance(mContext).setNaviSceneMode(3);
                    UiModeCtrl.getInstance().setMapAuto(null);
                    setNaviSceneMode(3);
                    break;
                case R.id.sogounav_settingsDayModeDay:
                    Settings.getInstance(mContext).setNaviSceneMode(1);
                    UiModeCtrl.getInstance().setMapDay();
                    setNaviSceneMode(1);
                    break;
                case R.id.sogounav_settingsDayModeNight:
                    Settings.getInstance(mContext).setNaviSceneMode(2);
                    UiModeCtrl.getInstance().setMapNight();
                    setNaviSceneMode(2);
                    break;
                // The codes go straight to Activity.setRequestedOrientation, where 0 is landscape,
                // 1 is portrait and 2 follows the user's preference. mOrientH therefore means 0
                // and mOrientV means 1.
                case R.id.sogounav_settingsOrientAuto:
                    Settings.getInstance(mContext).setScreenOrientation(2);
                    SysUtils.getMainActivity().setRequestedOrientation(2);
                    setOrient(2);
                    break;
                case R.id.sogounav_settingsOrientV:
                    Settings.getInstance(mContext).setScreenOrientation(1);
                    SysUtils.getMainActivity().setRequestedOrientation(1);
                    setOrient(1);
                    break;
                case R.id.sogounav_settingsOrientH:
                    Settings.getInstance(mContext).setScreenOrientation(0);
                    SysUtils.getMainActivity().setRequestedOrientation(0);
                    setOrient(0);
                    break;
                // The panel types passed to showContentView must match the cases in getContentView:
                // 3 gas, 11 ATM, 10 rescue. These cases leave the dialog open.
                case R.id.sogounav_settingsGas:
                    parent.showContentView(SettingParent.PAGE_GAS);
                    break;
                case R.id.sogounav_settingsATM:
                    parent.showContentView(SettingParent.PAGE_ATM);
                    break;
                // When connected, this shows the safety dialog and returns before any panel opens;
                // the settings dialog stays as it was.
                case R.id.sogounav_settingsRescue:
                    if (SysUtils.getFordConnection()) {
                        SDLUtils.showSafeDialog();
                        return;
                    }
                    parent.showContentView(SettingParent.PAGE_RESCUE);
                    break;
                // A tap on the panel background closes the child panel. hideChildView ignores its
                // argument and relies on childId.
                case R.id.sogounav_settingsContain:
                    parent.hideChildView(0);
                    break;
                // Flips the shared static flag. For example, stored info "X,Y" splits into two
                // parts, so enabling shows X as the city and Y as the plate; info with one or
                // three parts shows nothing extra. Disabling only hides the info line, and mCarLin
                // keeps the visibility initViews gave it.
                case R.id.SettingsNaviCarLimitCbx: {
                    DriveSettingsDialog.carLimitEnabled = !DriveSettingsDialog.carLimitEnabled;
                    if (DriveSettingsDialog.carLimitEnabled) {
                        String carLimitInfo = Settings.getInstance(mContext).getCarLimitInfo();
                        if (NullUtils.isNotNull(carLimitInfo)) {
                            String[] carInfos = carLimitInfo.split(",");
                            if (carInfos != null && carInfos.length == 2) {
                                showCarLin(carInfos[0], carInfos[1]);
                            }
                        }
                    } else {
                        mCarInfoLin.setVisibility(View.GONE);
                    }

                    // Writes Settings only when the stored value differs from the new flag.
                    if (DriveSettingsDialog.carLimitEnabled != Settings.getInstance(mContext).isCarLimitOpen()) {
                        Settings.getInstance(mContext).setCarLimitOpen(DriveSettingsDialog.carLimitEnabled);
                    }
                    settingsRouteCarLimit.setSelected(DriveSettingsDialog.carLimitEnabled);
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onCarLimitClick(DriveSettingsDialog.carLimitEnabled);
                    }
                    dismiss();
                    break;
                }
                // A CheckBox toggles itself before its click listener runs, so setChecked is
                // needed to bring the box back in line with the static flag. With car limit on,
                // the box is forced unchecked and the handler returns without calling onRouteClick
                // or dismissing.
                case R.id.sogounav_SettingsRouteFreeCbx: {
                    if (DriveSettingsDialog.carLimitEnabled) {
                        SogouMapToast.makeText("小客车限行，不支持避开收费站", 0).show();
                        settingsRouteNoFee.setChecked(false);
                        return;
                    }
                    DriveSettingsDialog.avoidFee = !DriveSettingsDialog.avoidFee;
                    settingsRouteNoFee.setChecked(DriveSettingsDialog.avoidFee);
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onRouteClick();
                    }
                    dismiss();
                    break;
                }
                // Unlike the fee and highway toggles, avoiding jams is not blocked by the car
                // limit.
                case R.id.sogounav_SettingsRouteIgnoreTrafficCbx: {
                    DriveSettingsDialog.avoidJam = !DriveSettingsDialog.avoidJam;
                    settingsRouteNoJam.setChecked(DriveSettingsDialog.avoidJam);
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onRouteClick();
                    }
                    dismiss();
                    break;
                }
                case R.id.sogounav_SettingsRouteUnhighCbx: {
                    if (DriveSettingsDialog.carLimitEnabled) {
                        SogouMapToast.makeText("小客车限行，不支持避开高速", 0).show();
                        settingsRouteNoHigh.setChecked(false);
                        return;
                    }
                    DriveSettingsDialog.avoidHighway = !DriveSettingsDialog.avoidHighway;
                    settingsRouteNoHigh.setChecked(DriveSettingsDialog.avoidHighway);
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onRouteClick();
                    }
                    dismiss();
                    break;
                }
                case R.id.sogounav_settingsHUD: {
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onHUDClick();
                    }
                    dismiss();
                    break;
                }
                // Opens or closes the along-route group and swaps the arrow icon; the dialog stays
                // open. setCompoundDrawables draws with the drawable's own bounds, hence setBounds
                // from its minimum size. A freshly loaded drawable would otherwise have empty
                // bounds.
                case R.id.sogounav_settingsAlongBtn:
                    if (settingsAlongExpand.getVisibility() == View.VISIBLE) {
                        settingsAlongExpand.setVisibility(View.GONE);
                        settingsAlongBtn.setSelected(false);
                        Drawable rightALong = SysUtils.getDrawable(R.drawable.sogounav_col_ic_arrow_right_selector);
                        rightALong.setBounds(0, 0, rightALong.getMinimumWidth(), rightALong.getMinimumHeight());
                        settingsAlongBtn.setCompoundDrawables(null, null, rightALong, null);
                    } else {
                        settingsAlongExpand.setVisibility(View.VISIBLE);
                        settingsAlongBtn.setSelected(true);
                        Drawable rightALong = SysUtils.getDrawable(R.drawable.sogounav_col_ic_expand_item_opened_selector);
                        rightALong.setBounds(0, 0, rightALong.getMinimumWidth(), rightALong.getMinimumHeight());
                        settingsAlongBtn.setCompoundDrawables(null, null, rightALong, null);
                    }
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_along_more_click));
                    break;
                // Each along-route button passes its code from the interface and then dismisses.
                case R.id.sogounav_settingsAlongOil:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_OIL);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongGas:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_GAS);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongCharging:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_CHARGING);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongRepair:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_REPAIR);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongRestArea:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_REST_AREA);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongATM:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_ATM);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongWC:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_WC);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongSpot:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_SPOT);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongFood:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_FOOD);
                    }
                    dismiss();
                    break;
                case R.id.sogounav_settingsAlongHotel:
                    if (mOnDialogClickListener != null) {
                        mOnDialogClickListener.onAlongClick(OnDialogClickListener.ALONG_HOTEL);
                    }
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Fills the controls from stored state; it is run by the constructor and by refreshDialog. Any
     * orientation value other than 1 or 2 checks mOrientH, so 0 and unknown codes both show
     * landscape.
     */
    private void initViews() {
        int daymode = Settings.getInstance(mContext).getNaviSceneMode();
        if (daymode == 1) {
            mDayModeDay.setChecked(true);
        } else if (daymode == 2) {
            mDayModeNight.setChecked(true);
        } else {
            mDayModeAuto.setChecked(true);
        }
        int orient = Settings.getInstance(mContext).getScreenOrientation();
        if (orient == 2) {
            mOrientAuto.setChecked(true);
        } else if (orient == 1) {
            mOrientV.setChecked(true);
        } else {
            mOrientH.setChecked(true);
        }

        // setGasType leaves the text unchanged for codes it does not list.
        setGasType(Settings.getInstance(mContext).getNaviGasType());
        setATMType(Settings.getInstance(mContext).getNaviAtmType());
        settingsRouteNoJam.setChecked(DriveSettingsDialog.avoidJam);
        settingsRouteNoFee.setChecked(DriveSettingsDialog.avoidFee);
        settingsRouteNoHigh.setChecked(DriveSettingsDialog.avoidHighway);
        settingsRouteCarLimit.setSelected(DriveSettingsDialog.carLimitEnabled);

        // Hidden first, so a refresh hides the car row once the stored info is missing or does not
        // split into two parts.
        mCarLin.setVisibility(View.GONE);
        String carLimitInfo = Settings.getInstance(mContext).getCarLimitInfo();
        if (NullUtils.isNotNull(carLimitInfo)) {
            String[] carInfos = carLimitInfo.split(",");
            if (carInfos != null && carInfos.length == 2) {
                mCarLin.setVisibility(View.VISIBLE);
                if (DriveSettingsDialog.carLimitEnabled) {
                    showCarLin(carInfos[0], carInfos[1]);
                }
            }
        }
        // Runs last, after this dialog's own controls are filled.
        mCommonSetting.initViews();
    }

    /**
     * Shows the city and plate, then fills the vehicle summary only when type, plate color and
     * seat count are all set and none of them is "-1". Otherwise the summary keeps whatever text
     * it had before.
     */
    private void showCarLin(String city, String carPlateNumber) {
        mCarInfoLin.setVisibility(View.VISIBLE);
        mCarInfoCityTxt.setText(city);
        mCarInfoNumTxt.setText(carPlateNumber);

        String carType = Settings.getInstance(mContext).getCarType();
        String carLicenseColor = Settings.getInstance(mContext).getCarLicenseColor();
        String carSeatCount = Settings.getInstance(mContext).getCarSeatCount();
        if (!isNotNull(carType) || !isNotNull(carLicenseColor) || !isNotNull(carSeatCount)) {
            return;
        }
        // A non-numeric stored value makes Integer.valueOf throw NumberFormatException. That
        // exception reaches the caller unless the caller is refreshDialog, which catches it.
        String carTypeName = CarPowerTypePicker.PowerType.getShortNameById(Integer.valueOf(carType));
        String carLicenseColorName = CarLicenseColorPicker.PlateColor.getNameById(Integer.valueOf(carLicenseColor));
        String carSeatCountName = CarSeatCountPicker.getSeatDescribe(Integer.valueOf(carSeatCount));
        mCarInfoTypeTxt.setText("（" + carTypeName + "，" + carLicenseColorName + "，" + carSeatCountName + "）");
    }

    /**
     * Treats "-1" the same as a missing value, in addition to the NullUtils.isNotNull check.
     */
    private boolean isNotNull(String value) {
        return NullUtils.isNotNull(value) && !"-1".equals(value);
    }

    /**
     * Re-syncs the controls with stored state. Any exception from initViews is swallowed, which
     * can leave the controls only partly updated.
     */
    public void refreshDialog() {
        try {
            initViews();
        } catch (Exception e) {

        }
    }

    /**
     * Positions mRootView according to orientation. Landscape gets a left margin from
     * NavPage.getContentWidthandmarginleft and no top margin. Portrait gets a top margin equal to
     * the title height minus twice the big margin, for example 120 − 2×16 = 88 px. Call it again
     * after a rotation.
     */
    public void onOrientChange() {
        int topmergin = 0;
        int leftmergin = 0;
        if (SysUtils.isLandscape()) {
            leftmergin = NavPage.getContentWidthandmarginleft();
        } else {
            topmergin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_title_height) - SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big) * 2;
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.topMargin = topmergin;
        param.leftMargin = leftmergin;
        mRootView.setLayoutParams(param);
    }

    /**
     * Logs the show event each time the dialog is shown, after the base class has shown it.
     */
    public void show() {
        super.show();
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_dialog_show));
    }

    /**
     * Builds a new view on every call, and any id outside the five cases returns null. The day
     * mode, gas, ATM and rescue panels report back through SettingPanelEvents wrapping parent,
     * while OrientView gets parent directly.
     */
    public View getContentView(int child) {
        View view = null;
        switch (child) {
            case SettingParent.PAGE_DAYMODE:
                view = new DayModeView(mContext, new SettingPanelEvents(parent));
                break;
            case SettingParent.PAGE_ORIENT:
                view = new OrientView(mContext, mCuttenntPage, parent, false);
                break;
            case SettingParent.PAGE_GAS:
                view = new GasView(mContext, new SettingPanelEvents(parent));
                break;
            case SettingParent.PAGE_ATM:
                view = new ATMView(mContext, new SettingPanelEvents(parent));
                break;
            case SettingParent.PAGE_RESCUE:
                view = new RescueView(mContext, new SettingPanelEvents(parent));
                break;
        }
        return view;
    }

    /**
     * Sets the summary text for the stored gas type. Codes 0, 1, 2 and 4 have strings; 3 or any
     * other code leaves the previous text in place.
     */
    public void setGasType(int type) {
        if (mGasTxt != null) {
            switch (type) {
                case 0:
                    mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_other));
                    break;
                case 1:
                    mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_petrochina));
                    break;
                case 2:
                    mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_sinopec));
                    break;
                case 4:
                    mGasTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_gas_shell));
                    break;
            }
        }
    }

    /**
     * Codes 0 to 7 map to strings, and any other code falls back to the same text as 0.
     */
    public void setATMType(int type) {
        if (mATMTxt != null) {
            switch (type) {
                case 0:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_all));
                    break;
                case 1:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_icbc));
                    break;
                case 2:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_abc));
                    break;
                case 3:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_boc));
                    break;
                case 4:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_ccb));
                    break;
                case 5:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_bocom));
                    break;
                case 6:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_cmb));
                    break;
                case 7:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_psbc));
                    break;
                default:
                    mATMTxt.setText(SysUtils.getString(R.string.sogounav_settings_navi_atm_all));
                    break;
            }
        }
    }

    /**
     * Only updates the radios; it neither writes Settings nor changes the activity orientation. It
     * uses the same mapping as initViews.
     */
    public void setOrient(int orient) {
        if (orient == 2) {
            mOrientAuto.setChecked(true);
        } else if (orient == 1) {
            mOrientV.setChecked(true);
        } else {
            mOrientH.setChecked(true);
        }
    }

    /**
     * Only syncs the radios, with the same mapping: 1 day, 2 night, anything else auto.
     */
    public void setNaviSceneMode(int type) {
        if (type == 1) {
            mDayModeDay.setChecked(true);
        } else if (type == 2) {
            mDayModeNight.setChecked(true);
        } else {
            mDayModeAuto.setChecked(true);
        }
    }

    /**
     * Forwards the int unchanged to CommonNavSetting.
     */
    public void setAvoidJamClicked(int isChecked) {
        mCommonSetting.setAvoidJamChecked(isChecked);
    }

    /**
     * Callback object given to child panels. Only showContentView, hideChildView and the gas and
     * ATM setters do anything; the other overrides are empty.
     */
    private SettingParent parent = new SettingParent() {

        @Override
        public void setBroadcastType(int pos) {
        }

        @Override
        public void setOrient(int pos) {
        }

        @Override
        public void setNaviSceneMode(int pos) {
        }

        @Override
        public void setNavviewDisplay(int pos) {
        }

        @Override
        public void showContentView(int child) {
            // childId is stored before the null check, so an unknown id still overwrites it even
            // though nothing is shown.
            View v = NavLayDialog.this.getContentView(child);
            childId = child;
            if (v != null && mContain != null) {
                // Keeps one panel at a time by removing the previous panel before adding the new
                // one.
                mContain.removeAllViews();
                // getContentView returns new views, so this detach normally finds no parent. It
                // stops addView from throwing IllegalStateException if a view is ever reused.
                ViewParent parent = v.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(v);
                }
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Top margin of 50, converted by ViewUtils.getPixel for this dialog's context.
                int topmargin = ViewUtils.getPixel(NavLayDialog.this.getContext(), 50f);
                param.topMargin = topmargin;
                mContain.addView(v, param);
                mContain.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setProgressType(int pos) {
        }

        @Override
        public void setPageMapStyle(int pos) {
        }

        @Override
        public void hideChildView(int child) {
            // Logs a hide event for day mode, orientation, gas and ATM; rescue and 0 log nothing.
            switch (childId) {
                case SettingParent.PAGE_DAYMODE:
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_daymode_hide));
                    break;
                case SettingParent.PAGE_ORIENT:
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_orient_hide));
                    break;
                case SettingParent.PAGE_GAS:
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_gas_hide));
                    break;
                case SettingParent.PAGE_ATM:
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_atm_hide));
                    break;
            }
            // The container is only hidden, and its child stays attached until the next
            // showContentView clears it.
            childId = 0;
            mContain.setVisibility(View.GONE);
        }

        // Lets the gas panel update this dialog's summary line, and setATMType below does the same
        // for ATM.
        @Override
        public void setGasType(int gas) {
            NavLayDialog.this.setGasType(gas);
        }

        @Override
        public void setATMType(int atm) {
            NavLayDialog.this.setATMType(atm);
        }
    };
}
