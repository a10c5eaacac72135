/*
 * Shows a dialog of along-route search categories over the driving route detail page and hands the
 * chosen category to that page. The constructor inflates the layout, binds every view, restores
 * the stored fuel and ATM preferences into radio buttons, and attaches one proxied click listener
 * to all items. A category click calls searchCallback.queryRouteDetail with a numeric category and
 * a keyword, logs a UI event and dismisses. The two preference rows open an overlay whose radio
 * groups write the chosen type back to SettingsStore. The two Animation instances are shared by
 * the dialog body, the settings root and both preference panels, and each use of hideAnimation
 * replaces its listener.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.evrovan.map.android.maps.b.AnimationEndAdapter;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

/**
 * Dialog whose content is one inflated layout; all state lives in view references, the two shared
 * animations and the settings store.
 */
public class RouteDriveSearchAlongDialog extends CommonDialog {
    private Context context;
    /**
     * Route page that receives each search request through queryRouteDetail(category, keyword); it
     * must be non-null because every category click calls it.
     */
    private RouteDriveDetailPage searchCallback;
    /**
     * Both animations stay null when the inherited managed flag is true, and every animated path
     * then falls back to plain visibility changes or an immediate dismiss.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    private View rootView;
    private View alongRoot;
    private View bottomCloseView;
    private ViewGroup settingsContainer;
    private View settingsRoot;
    private View refuelItem;
    private View naturalGasItem;
    private View chargeItem;
    private View repairItem;
    private View atmItem;
    private View restAreaItem;
    private View toiletItem;
    private View sceneItem;
    private View foodItem;
    private View hotelItem;
    private View refuelLayout;
    private View atmLayout;
    private TextView refuelTipText;
    private TextView atmTipText;
    private View refuelPreferenceView;
    private View atmPreferenceView;
    private View refuelCloseView;
    private View atmCloseView;
    private RadioGroup refuelRadioGroup;
    private RadioGroup atmRadioGroup1;
    private RadioGroup atmRadioGroup2;
    private RadioButton refuelAllRadio;
    private RadioButton petrochinaRadio;
    private RadioButton sinopecRadio;
    private RadioButton shellRadio;
    private RadioButton atmAllRadio;
    private RadioButton icbcRadio;
    private RadioButton abcRadio;
    private RadioButton bocRadio;
    private RadioButton ccbRadio;
    private RadioButton bcmRadio;
    private RadioButton cmbRadio;
    private RadioButton psbcRadio;

    /**
     * The dialog is fully built here, so callers only need to call show(); itemClickListener is an
     * instance field, so it is already set when initView runs in the constructor body.
     */
    public RouteDriveSearchAlongDialog(Context context, int theme, RouteDriveDetailPage searchRouteDriveDetailPage) {
        super(context, theme);
        this.context = context;
        searchCallback = searchRouteDriveDetailPage;
        initView();
    }

    /**
     * Builds the content in this order because findViews must run after setContentView has the
     * tree in place, and setupListeners needs every field that findViews fills.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.sogounav_route_drive_search_along_dialog, null);
        // A tap on the root outside any child that has its own listener closes the dialog with the
        // same animated dismiss as the close button.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        findViews();
        setupListeners();
    }

    /**
     * Looks up every view by id under rootView; a missing id leaves its field null and causes a
     * NullPointerException once setupListeners uses it.
     */
    private void findViews() {
        alongRoot = rootView.findViewById(R.id.sogounav_route_drive_search_along_root);
        bottomCloseView = rootView.findViewById(R.id.bottomClose);
        settingsContainer = rootView.findViewById(R.id.settingsContain);
        settingsRoot = rootView.findViewById(R.id.settingsRoot);

        refuelItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_refuel);
        naturalGasItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_naturalgas);
        chargeItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_charge);
        repairItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_fix);
        atmItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_atm);
        restAreaItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_rest_area);
        toiletItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_toilet);
        sceneItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_scene);
        foodItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_food);
        hotelItem = rootView.findViewById(R.id.sogounav_route_drive_search_item_hotel);

        refuelLayout = rootView.findViewById(R.id.sogounav_route_drive_search_refuel_layout);
        atmLayout = rootView.findViewById(R.id.sogounav_route_drive_search_atm_layout);
        refuelTipText = rootView.findViewById(R.id.sogounav_route_drive_search_refuel_layout_tip);
        atmTipText = rootView.findViewById(R.id.sogounav_route_drive_search_atm_layout_tip);
        refuelPreferenceView = rootView.findViewById(R.id.refuelPreferenceView);
        atmPreferenceView = rootView.findViewById(R.id.atmPreferenceView);
        refuelCloseView = rootView.findViewById(R.id.refuel_view_settingsClose);
        atmCloseView = rootView.findViewById(R.id.atm_view_settingsClose);

        refuelRadioGroup = rootView.findViewById(R.id.sogounav_route_drive_search_pref_refuel_radiogroup);
        atmRadioGroup1 = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_radiogroup1);
        atmRadioGroup2 = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_radiogroup2);
        refuelAllRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_refuel_all);
        petrochinaRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_refuel_petrochina);
        sinopecRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_refuel_sinopec);
        shellRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_refuel_shell);
        atmAllRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_all);
        icbcRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_icbc);
        abcRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_abc);
        bocRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_boc);
        ccbRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_ccb);
        bcmRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_bcm);
        cmbRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_cmb);
        psbcRadio = rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_psbc);

        // Animations are loaded only when managed is false; with managed true, show, dismiss and
        // the settings panels change visibility with no animation.
        if (!managed) {
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.sogounav_main_anim_showview);
            hideAnimation = AnimationUtils.loadAnimation(context, R.anim.sogounav_main_anim_hiddenview);
        }
    }

    /**
     * The radio buttons are checked from stored settings before any change listener is attached,
     * so restoring the saved state neither writes settings back nor posts UI logs.
     */
    private void setupListeners() {
        // The tip text is taken from the stored type instead of from the checked button, so a
        // stored value that matches no button still shows whatever getGasName returns for it.
        int gasType = SettingsStore.getInstance(context).getNaviGasSelectType();
        checkRefuelRadio(gasType);
        refuelTipText.setText(NavAlongSearchController.getGasName(context, gasType));
        int atmType = SettingsStore.getInstance(context).getNaviAtmSelectType();
        checkAtmRadio(atmType);
        atmTipText.setText(NavAlongSearchController.getAtmName(context, atmType));

        // One proxied listener serves every clickable view; itemClickListener chooses the action
        // from the view id.
        View.OnClickListener listener = EventProxy.proxyFor(itemClickListener);
        bottomCloseView.setOnClickListener(listener);
        settingsContainer.setOnClickListener(listener);
        refuelItem.setOnClickListener(listener);
        naturalGasItem.setOnClickListener(listener);
        chargeItem.setOnClickListener(listener);
        repairItem.setOnClickListener(listener);
        restAreaItem.setOnClickListener(listener);
        atmItem.setOnClickListener(listener);
        toiletItem.setOnClickListener(listener);
        sceneItem.setOnClickListener(listener);
        foodItem.setOnClickListener(listener);
        hotelItem.setOnClickListener(listener);
        refuelLayout.setOnClickListener(listener);
        atmLayout.setOnClickListener(listener);
        refuelCloseView.setOnClickListener(listener);
        atmCloseView.setOnClickListener(listener);

        // Handles a change of the fuel preference: maps the button to a gas type, stores it,
        // updates the tip text and logs the choice.
        refuelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // -1 comes through when the group is cleared, and the isChecked test drops calls
                // for a button that is not checked; the lookup goes through rootView, so radio ids
                // must be unique in the whole layout.
                if (checkedId != -1 && ((RadioButton) rootView.findViewById(checkedId)).isChecked()) {
                    int type;
                    String keyText = null;
                    // Button to type mapping is 1, 2 and 4 for the three brand buttons and 0 for
                    // the all button; it must stay the inverse of checkRefuelRadio, or a stored
                    // choice restores as a different button.
                    switch (checkedId) {
                        case R.id.sogounav_route_drive_search_pref_refuel_petrochina:
                            type = 1;
                            keyText = NavAlongSearchController.getGasName(context, type);
                            break;
                        case R.id.sogounav_route_drive_search_pref_refuel_sinopec:
                            type = 2;
                            keyText = NavAlongSearchController.getGasName(context, type);
                            break;
                        case R.id.sogounav_route_drive_search_pref_refuel_shell:
                            type = 4;
                            keyText = NavAlongSearchController.getGasName(context, type);
                            break;
                        // The all choice is logged under its own any id and leaves keyText null,
                        // so it is not logged again as an item below.
                        case R.id.sogounav_route_drive_search_pref_refuel_all:
                            type = 0;
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_refuel_any));
                            break;
                        default:
                            type = 0;
                            break;
                    }
                    // Example: checking the type 4 button stores 4, sets the tip to
                    // getGasName(context, 4) and posts an item log whose key is that same name.
                    SettingsStore.getInstance(context).setNaviGasSelectType(type);
                    refuelTipText.setText(NavAlongSearchController.getGasName(context, type));

                    if (EmptyUtils.isNotEmpty(keyText)) {
                        HashMap<String, String> extras = new HashMap<>();
                        extras.put("key", keyText);
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_refuel_item).setExtras(extras));
                    }

                }
            }
        });
        // Handles the first of the two ATM radio groups; the ATM choices are spread across two
        // RadioGroups, so single choice across them is kept by hand.
        atmRadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId != -1 && ((RadioButton) rootView.findViewById(checkedId)).isChecked()) {
                    // Clears the other group so only one ATM button stays checked; that clearCheck
                    // calls the other group's listener with -1, which its guard ignores, so
                    // nothing is stored twice.
                    atmRadioGroup2.clearCheck();
                    // Example: the type 6 button maps to 6, which is stored, shown as
                    // getAtmName(context, 6) and logged as an item; the all button maps to 0 and
                    // is logged under the any id.
                    int type = atmIdToType(checkedId);
                    SettingsStore.getInstance(context).setNaviAtmSelectType(type);
                    atmTipText.setText(NavAlongSearchController.getAtmName(context, type));

                    if (type == 0) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_atm_any));
                    } else {
                        HashMap<String, String> extras = new HashMap<>();
                        extras.put("key", NavAlongSearchController.getAtmName(context, type));
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_atm_item).setExtras(extras));
                    }
                }
            }
        });

        // Mirror of the first ATM group handler, clearing group one instead; it logs every
        // accepted change as an item with the name for the mapped type, 0 included.
        atmRadioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId != -1 && ((RadioButton) rootView.findViewById(checkedId)).isChecked()) {
                    atmRadioGroup1.clearCheck();
                    int type = atmIdToType(checkedId);
                    SettingsStore.getInstance(context).setNaviAtmSelectType(type);
                    atmTipText.setText(NavAlongSearchController.getAtmName(context, type));


                    HashMap<String, String> extras = new HashMap<>();
                    extras.put("key", NavAlongSearchController.getAtmName(context, type));
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_atm_item).setExtras(extras));
                }
            }
        });
    }

    /**
     * Restores the stored gas type to a button; any value other than 1, 2 or 4, including 0,
     * checks the all button.
     */
    private void checkRefuelRadio(int gasType) {
        switch (gasType) {
            case 1:
                petrochinaRadio.setChecked(true);
                break;
            case 2:
                sinopecRadio.setChecked(true);
                break;
            case 4:
                shellRadio.setChecked(true);
                break;
            default:
                refuelAllRadio.setChecked(true);
                break;
        }
    }

    /**
     * Restores the stored ATM type 1 to 7 to its button and sends any other value to the all
     * button; it must stay the inverse of atmIdToType.
     */
    private void checkAtmRadio(int selectType) {
        switch (selectType) {
            case 1:
                icbcRadio.setChecked(true);
                break;
            case 2:
                abcRadio.setChecked(true);
                break;
            case 3:
                bocRadio.setChecked(true);
                break;
            case 4:
                ccbRadio.setChecked(true);
                break;
            case 5:
                bcmRadio.setChecked(true);
                break;
            case 6:
                cmbRadio.setChecked(true);
                break;
            case 7:
                psbcRadio.setChecked(true);
                break;
            default:
                atmAllRadio.setChecked(true);
                break;
        }
    }

    // In landscape the dialog sits beside the route panel; in portrait it spans the bottom.
    public void applyDim() {
        // With managed set, the window keeps the attributes it already has.
        if (managed) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With LEFT and BOTTOM gravity, lp.x is measured from the left edge and lp.y from the
        // bottom edge of the screen.
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        int screenWidth = MapUtils.getScreenWidth();
        int screenHeight = MapUtils.getScreenHeight();
        if (MapUtils.isLandscape()) {
            // Example: a container width of 400, a title bar width of 80 and a top margin of 20
            // give lp.x = 500 px, so the dialog begins right of the panel.
            int detailLead = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_width) + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_landscape_width) + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_margin_top);
            lp.x = detailLead;
            lp.y = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_margin_top);
            // Continuing the example on a 1920 x 1080 screen with 20 px left and bottom margins:
            // width = 1920 - 500 - 20 = 1400 and height = 1080 - 20 - 20 = 1040.
            lp.width = screenWidth - lp.x - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_margin_left);
            lp.height = screenHeight - lp.y - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_margin_bottom);
        } else {
            // Portrait resets the offsets and lets the width fill the screen and the height follow
            // the content.
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Changed attributes take effect only once they are set back on the window.
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // The window attributes are applied after super.show(), so each show recomputes them for
        // the current orientation and screen size.
        super.show();
        applyDim();
        if (showAnimation != null) {
            alongRoot.startAnimation(showAnimation);
        }
    }

    @Override
    public void dismiss() {
        // Without a hide animation the dialog closes at once; otherwise it closes only after the
        // body finishes sliding out.
        if (hideAnimation != null) {
            // setAnimationListener replaces whatever listener toggleSettings or hideSettings left
            // on the shared animation, so only this dismiss callback runs when it ends.
            hideAnimation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    // Posting super.dismiss moves the window removal out of the animation callback
                    // to a later turn of the current thread's looper; the Handler needs a Looper
                    // on that thread.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            RouteDriveSearchAlongDialog.super.dismiss();
                        }
                    });
                }
            });
            // The animation runs on alongRoot instead of rootView, so only the inner panel is
            // animated.
            alongRoot.startAnimation(hideAnimation);
        } else {
            super.dismiss();
        }
    }

    /**
     * Opens the fuel preference panel: hides the settings root, shows the overlay container, and
     * shows only the fuel panel.
     */
    private void showRefuelPreference() {
        // toggleSettings(false) hides settingsRoot, with the shared hide animation when one
        // exists.
        toggleSettings(false);
        settingsContainer.setVisibility(View.VISIBLE);
        refuelPreferenceView.setVisibility(View.VISIBLE);
        atmPreferenceView.setVisibility(View.GONE);
        if (showAnimation != null) {
            refuelPreferenceView.startAnimation(showAnimation);
        }
    }

    /**
     * Same sequence as showRefuelPreference, but with the ATM panel visible and the fuel panel
     * gone.
     */
    private void showAtmPreference() {
        toggleSettings(false);
        settingsContainer.setVisibility(View.VISIBLE);
        refuelPreferenceView.setVisibility(View.GONE);
        atmPreferenceView.setVisibility(View.VISIBLE);
        if (showAnimation != null) {
            atmPreferenceView.startAnimation(showAnimation);
        }
    }

    /**
     * true shows settingsRoot and plays the show animation; false plays the hide animation and
     * sets GONE only when it ends, so the root stays visible while it animates.
     */
    private void toggleSettings(boolean show) {
        if (show) {
            settingsRoot.setVisibility(View.VISIBLE);
            if (showAnimation != null) {
                settingsRoot.startAnimation(showAnimation);
            }
        } else {
            if (hideAnimation != null) {
                // This listener replaces any listener already on the shared hide animation.
                hideAnimation.setAnimationListener(new AnimationEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        settingsRoot.setVisibility(View.GONE);
                    }
                });
                settingsRoot.startAnimation(hideAnimation);
            } else {
                settingsRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the preference overlay and brings settingsRoot back into view.
     */
    private void hideSettings() {
        // true here shows settingsRoot, reversing the toggleSettings(false) done when a preference
        // panel opened.
        toggleSettings(true);
        if (hideAnimation != null) {
            // All three views go GONE only when the animation ends; if neither panel is visible no
            // animation starts, so this listener never runs and the container stays visible.
            hideAnimation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    settingsContainer.setVisibility(View.GONE);
                    refuelPreferenceView.setVisibility(View.GONE);
                    atmPreferenceView.setVisibility(View.GONE);
                }
            });
            // Only visible panels are animated; showRefuelPreference and showAtmPreference leave
            // at most one of them visible.
            if (refuelPreferenceView.getVisibility() == View.VISIBLE) {
                refuelPreferenceView.startAnimation(hideAnimation);
            }
            if (atmPreferenceView.getVisibility() == View.VISIBLE) {
                atmPreferenceView.startAnimation(hideAnimation);
            }
        } else {
            settingsContainer.setVisibility(View.GONE);
            refuelPreferenceView.setVisibility(View.GONE);
            atmPreferenceView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an ATM radio id to its stored type 1 to 7; any other id, the all button included, gives
     * 0.
     */
    private int atmIdToType(int id) {
        int type;
        switch (id) {
            case R.id.sogounav_route_drive_search_pref_atm_icbc:
                type = 1;
                break;
            case R.id.sogounav_route_drive_search_pref_atm_abc:
                type = 2;
                break;
            case R.id.sogounav_route_drive_search_pref_atm_boc:
                type = 3;
                break;
            case R.id.sogounav_route_drive_search_pref_atm_ccb:
                type = 4;
                break;
            case R.id.sogounav_route_drive_search_pref_atm_bcm:
                type = 5;
                break;
            case R.id.sogounav_route_drive_search_pref_atm_cmb:
                type = 6;
                break;
            case R.id.sogounav_route_drive_search_pref_atm_psbc:
                type = 7;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Runs for every view given the proxied listener; each case may set keyText, and the shared
     * log at the end posts it.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            String keyText = null;
            switch (id) {
                case R.id.sogounav_route_drive_search_item_refuel:
                    // The fuel search uses the stored preference: type 0 searches the general fuel
                    // keyword, any other type searches that type's name from getGasName.
                    int gasType = SettingsStore.getInstance(context).getNaviGasSelectType();
                    String gas;
                    if (gasType == 0) {
                        gas = context.getString(R.string.sogounav_settings_navi_along_oil);
                    } else {
                        gas = NavAlongSearchController.getGasName(context, gasType);
                    }
                    // Category 1 is fuel; the numbers passed to queryRouteDetail in this switch
                    // are 1 fuel, 2 natural gas, 3 charging, 4 repair, 5 rest area, 6 ATM, 7
                    // toilet, 8 scenic spot, 9 food and 10 hotel.
                    searchCallback.queryRouteDetail(1,
                            gas);
                    // The log key is always the general fuel keyword, not the search keyword, so
                    // logs group all fuel searches together whatever the preference.
                    keyText = context.getString(R.string.sogounav_settings_navi_along_oil);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_atm:
                    // Same rule as fuel: ATM type 0 searches the general ATM keyword and any other
                    // type searches that type's name.
                    int atmType = SettingsStore.getInstance(context).getNaviAtmSelectType();
                    String atm;
                    if (atmType == 0) {
                        atm = context.getString(R.string.sogounav_settings_navi_along_atm);
                    } else {
                        atm = NavAlongSearchController.getAtmName(context, atmType);
                    }
                    searchCallback.queryRouteDetail(6,
                            atm);
                    keyText = context.getString(R.string.sogounav_settings_navi_along_atm);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_naturalgas:
                    searchCallback.queryRouteDetail(2,
                            context.getString(R.string.sogounav_settings_navi_along_gas));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_gas);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_charge:
                    searchCallback.queryRouteDetail(3,
                            context.getString(R.string.sogounav_settings_navi_along_charging));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_charging);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_fix:
                    searchCallback.queryRouteDetail(4,
                            context.getString(R.string.sogounav_settings_navi_along_repair_keyword));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_repair_keyword);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_toilet:
                    searchCallback.queryRouteDetail(7,
                            context.getString(R.string.sogounav_settings_navi_along_wc));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_wc);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_rest_area:
                    searchCallback.queryRouteDetail(5,
                            context.getString(R.string.sogounav_settings_navi_along_rest_area));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_rest_area);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_food:
                    searchCallback.queryRouteDetail(9,
                            context.getString(R.string.sogounav_settings_navi_along_food));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_food);
                    dismiss();
                    break;
                case R.id.sogounav_route_drive_search_item_hotel:
                    searchCallback.queryRouteDetail(10,
                            context.getString(R.string.sogounav_settings_navi_along_hotel));
                    keyText = context.getString(R.string.sogounav_settings_navi_along_hotel);
                    dismiss();
                    break;
                // Unlike the other cases, the keyword comes from MapUtils.getStringById, and the
                // search and the log share that one value.
                case R.id.sogounav_route_drive_search_item_scene:
                    keyText = MapUtils.getStringById(R.string.sogounav_settings_navi_along_spot);
                    searchCallback.queryRouteDetail(8,
                            keyText);
                    dismiss();
                    break;
                // The preference rows open a panel instead of searching, so they leave keyText
                // null, keep the dialog open and post only their own log.
                case R.id.sogounav_route_drive_search_refuel_layout:
                    showRefuelPreference();
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_refuel_layout));
                    break;
                case R.id.sogounav_route_drive_search_atm_layout:
                    showAtmPreference();
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_atm_layout));
                    break;
                // The close view logs under its own id and then runs the same animated dismiss as
                // a tap on the root.
                case R.id.bottomClose:
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_close));
                    dismiss();
                    break;
                // Both panel close views and a tap on the overlay container close the overlay;
                // only the two close views post a log.
                case R.id.refuel_view_settingsClose:
                case R.id.atm_view_settingsClose:
                case R.id.settingsContain:
                    hideSettings();
                    if (id == R.id.atm_view_settingsClose) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.atm_view_settingsClose));
                    } else if (id == R.id.refuel_view_settingsClose) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.refuel_view_settingsClose));
                    }
                    break;
                default:
                    break;
            }

            // Posts the item log only for the search cases, the ones that set keyText; panel,
            // close and unknown ids post nothing here.
            if (EmptyUtils.isNotEmpty(keyText)) {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("key", keyText);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_search_along_item).setExtras(extras));
            }

        }
    };
}
