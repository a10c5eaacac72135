/*
 * Runs a navigation settings screen made of three parts: a strip of section tabs, a RecyclerView
 * of setting rows, and an overlay container that holds one detail panel at a time. Rows are built
 * in a background task by SettingsItemBuilder and shown through a SettingsAdapter. Clicks, option
 * picks and toggles on rows come back through one listener, which switches on the item id and
 * either handles the change here or passes it to SettingsActions. Detail panels report choices
 * through the NaviEventListener callbacks, which rewrite the matching row's value. Row redraws
 * always go through a Handler, so queued updates can be dropped when a fresh list arrives.
 * onCreateView has to run before anything else, and the callbacks need the adapter, which exists
 * only after the first load finishes.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SdlDataUtils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.navi.drive.view.ATMView;
import com.evrovan.map.android.sogounav.navi.drive.view.BroadView;
import com.evrovan.map.android.sogounav.navi.drive.view.DayModeView;
import com.evrovan.map.android.sogounav.navi.drive.view.GasView;
import com.evrovan.map.android.sogounav.navi.drive.view.MapStyleView;
import com.evrovan.map.android.sogounav.navi.drive.view.NavView;
import com.evrovan.map.android.sogounav.navi.drive.view.ProgressView;
import com.evrovan.map.android.sogounav.roadremind.RoadRemindSettingsPage;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.CarLimitWebPage;
import com.evrovan.map.android.sogounav.user.LogoutQuery;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarInfoEditFragment;
import com.evrovan.map.android.sogounav.violation.CarInfoManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;
import com.evrovan.udp.os.task.SogouAsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * Implements NaviEventListener so each detail panel it creates can report back to it; every panel
 * constructor here receives this page.
 */
public class NaviSettingsPage extends ListenerHolder implements NaviEventListener {

    private LayoutInflater layoutInflater;
    private View rootView;
    // 导航参数设置选项容器
    private ViewGroup settingsContainer;
    private LinearLayout tabContainer;
    private RadioGroup tabRadioGroup;
    private RecyclerView settingsList;
    private SettingsAdapter settingsAdapter;
    private LinearLayoutManager layoutManager;
    private View otherTab;
    /**
     * Set by a tab click just before its programmatic scroll, so that the next onScrolled call
     * does not re-check a tab; the scroll listener clears it on that first event.
     */
    private boolean ignoreTabScroll;
    private CommonDialog confirmDialog;
    /**
     * View inflated once from a ViewStub in initBoschMaskStub; the null check there keeps the stub
     * from being inflated twice.
     */
    private View boschMaskView;
    /**
     * Cached login flag written by refreshLoginState; confirmLogout shows its dialog only while
     * this is true.
     */
    private boolean loggedIn = false;
    /**
     * Last tab id reported by the radio group, kept so that initTabs can re-check the same tab
     * after it rebuilds the strip; -1 means no tab has been checked yet.
     */
    private int tabCheckedId = -1;
    /**
     * Every adapter update passes through this handler; while the adapter is still null (before
     * the first load finishes) messages are consumed and ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (settingsAdapter == null) {
                return false;
            }

            switch (message.what) {
                case MessageType.SETTINGS_CHANGED:
                    // arg1 carries the adapter position queued by refreshItem.
                    settingsAdapter.notifyItemChanged(message.arg1);
                    break;
                case MessageType.WHOLE_SETTINGS_CHANGED:
                    // Only updateSettings posts this message type, and it always puts a list of
                    // SettingItem in obj, so the unchecked cast holds.
                    settingsAdapter.setItems((List<SettingsItemBuilder.SettingItem>) message.obj);
                    break;
            }
            return false;
        }
    });

    /**
     * Sets up only non-view state: the host page, the context, the map controller and the row
     * builder and action helpers. Views come later in onCreateView.
     */
    public NaviSettingsPage(Context context, Page abstractPage) {
        super();
        this.page = abstractPage;
        this.context = context;
        mapView = MapUtils.getMapController2();

        settingsData = new SettingsItemBuilder(this.context);
        settingsOperator = new SettingsActions(this.context);
    }

    /**
     * Handles only the left title-bar button, which sends the host page back. Clicks are ignored
     * while MapUtils has no main activity.
     */
    private View.OnClickListener titleBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MapUtils.getMainActivity() == null)
                return;
            int id = v.getId();
            if (id == R.id.sogounav_TitleBarLeftButton) {
                page.goBack();
            }
        }
    };

    // type of the navi setting panel currently shown, 0 if none
    private int currentPage = 0;
    private Page page;
    private Context context;
    private MapWrapper mapView;
    private View titleBarLeftButton;
    private SettingsItemBuilder settingsData;
    private SettingsActions settingsOperator;

    /**
     * Both outcomes take the same path: a toast, a fresh login check (which clears the stored car
     * list when logged out) and a full reload, so rows that depend on the account are rebuilt.
     */
    private LogoutQuery.LogoutListener logoutCallback = new LogoutQuery.LogoutListener() {

        @Override
        public void onSuccess(String tag, UserLogoutQueryResult result) {
            // 退出登录成功
            CustomToast.showText("退出成功", 1).show();
            refreshLoginState();
            loadSettings();
        }

        @Override
        public void onFailure(String tag, Throwable result) {
            super.onFailure(tag, result);
            CustomToast.showText("退出成功", 1).show();
            refreshLoginState();
            loadSettings();
        }
    };

    /**
     * Single entry point for row events. Item ids are a mix of view ids and drawable ids, so each
     * switch compares against both R.id and R.drawable constants. Each branch either opens a
     * detail panel, calls a SettingsActions handler or runs a local helper.
     */
    private SettingsAdapter.SettingActionListener settingsClickListener = new SettingsAdapter.SettingActionListener() {

        @Override
        public void onItemViewClick(SettingsItemBuilder.SettingItem item, int position, View view) {
            // Plain row taps. Rows that open a detail panel pass a SettingParent page type;
            // onPanelRequested builds that panel and shows it in the overlay.
            switch (item.itemId) {
                case R.drawable.sogounav_voice_speak_0012:
                    onPanelRequested(SettingParent.PAGE_BROAD);
                    break;
                case R.drawable.sogounav_voice_search_ing_025:
                    settingsOperator.onScanClicked(item);
                    break;
                case R.drawable.sogounav_voice_search_ing_032:
                    onPanelRequested(SettingParent.PAGE_ATM);
                    break;
                case R.id.sogounav_common_gas_type_display:
                    onPanelRequested(SettingParent.PAGE_GAS);
                    break;
                case R.id.sogounav_common_navi_map_display_mode:
                    onPanelRequested(SettingParent.PAGE_NAVVIEW);
                    break;
                case R.id.sogounav_common_navi_progress_click:
                    onPanelRequested(SettingParent.PAGE_PROGRESS);
                    break;
                case R.id.sogounav_common_map_type_click:
                    onPanelRequested(SettingParent.PAGE_MAPSTYLE);
                    break;
                case R.drawable.sogounav_ico_search_map_men_selected:
                    settingsOperator.onFeedbackItem(item);
                    break;
                case R.drawable.sogounav_voice_listen_ing_0006:
                    settingsOperator.onAboutItem(item);
                    break;
                case R.drawable.sogounav_voice_search_ing_012:
                    confirmLogout();
                    break;
                case R.drawable.sogounav_sd_ico_universalback_night:
                    MapUtils.openPage(RoadRemindSettingsPage.class, null);
                    break;
                // The car-limit row has several tappable children, so the id of the tapped view
                // picks the action: the link opens the web page, edit opens the car-info page and
                // delete asks for confirmation.
                case R.drawable.sogounav_voice_speak_0015:
                    switch (view.getId()) {
                        case R.id.sogounav_setting_link:
                            CarLimitWebPage.openCarLimitPage(false);
                            break;
                        case R.id.sogounav_settings_carnum_limit_edit:
                            // While an SDL session is active, editing is blocked and a warning
                            // dialog is shown instead.
                            if (MapUtils.isSdlActive()) {
                                SdlDataUtils.showFordWarningDialog();
                            } else {
                                onCarLimitEdit(position);
                            }
                            break;
                        case R.id.sogounav_settings_carnum_limit_delete:
                            confirmDeleteCarLimit(item, position);
                            break;
                    }

                    break;
            }
        }

        @Override
        public void onItemClick(SettingsItemBuilder.SettingItem item, int optionId, int position) {
            ((SettingsItemBuilder.OptionItem) item).selectedIndex = (optionId == R.id.sogounav_setting_option2) ? 1 : ((optionId == R.id.sogounav_setting_option3) ? 2 : 0);
            switch (item.itemId) {
                case R.id.sogounav_common_skin_click:
                    settingsOperator.onGuideModeSelected(item, optionId, position);
                    break;
                case R.id.sogounav_common_road_jam_click:
                    settingsOperator.onAvoidJamSelected(item, optionId, position);
                    break;
                case R.id.sogounav_common_output_click:
                    settingsOperator.onBluetoothOutputSelected(item, optionId, position);
                    break;
                case R.id.sogounav_common_input_click:
                    settingsOperator.onSdlModeSelected(item, optionId, position);
                    break;
                case 2131232469:
                    settingsOperator.onSkinSelected(item, optionId, position);
                    break;
                case R.id.sogounav_common_open_model_click:
                    settingsOperator.onOrientationSelected(item, optionId, position);
                    break;
            }
            // The redraw is queued after the handler runs, so the row shows the new selectedIndex
            // together with anything the handler changed.
            refreshItem(position);
        }

        @Override
        public void onItemToggle(SettingsItemBuilder.SettingItem item, boolean optionState, int position) {
            // The item takes the requested state first, so the handlers and the final redraw both
            // see it; the car-limit branch is the only one that can reverse it.
            item.checked = optionState;
            switch (item.itemId) {
                case R.drawable.sogounav_ico_search_map_petrol:
                    // Persists the speed-limit broadcast flag directly in SettingsStore.
                    setPreference(optionState);
                    break;
                case R.drawable.tooltip_frame_dark:
                    settingsOperator.onShowDestLineToggled(item, optionState, position);
                    break;
                case R.id.sogounav_settings_pelteza_checkbox:
                    settingsOperator.onDashboardToggled(item, optionState, position);
                    break;
                case R.drawable.sogounav_icon_background:
                    settingsOperator.onEndParkToggled(item, optionState, position);
                    break;
                case R.drawable.sogounav_voice_listen_end_0017:
                    // The wake-up handler may put checked back to false until the user
                    // acknowledges a notice, so the shared redraw below can show the row unchecked
                    // for now.
                    onWakeupToggled(item, optionState, position);
                    break;
                case R.drawable.sogounav_voice_speak_0015:
                    // onCarLimitToggled returns false when the switch is turned on and no plate is
                    // stored. It then opens the car-info page, so the item is set back to
                    // unchecked and the method returns before the shared redraw.
                    if (!onCarLimitToggled(item, optionState, position)) {
                        item.checked = false;
                        return;
                    }
                    break;
                case R.id.sogounav_common_real_road_click:
                    settingsOperator.onGarminToggled(item, optionState, position);
                    break;
                case R.id.sogounav_common_favorite_layer_status_chb:
                    settingsOperator.onFavorLayerToggled(item, optionState, position);
                    break;
                case R.id.sogounav_common_social_layer_status_chb:
                    settingsOperator.onTrafficEventToggled(item, optionState, position);
                    break;
            }
            refreshItem(position);
        }
    };

    /**
     * rootView must be stored before initViews, because initViews finds the list through it and
     * bindListeners attaches the title gesture to it. Rows are not loaded here; loadSettings runs
     * from reloadSettings or after logout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        View view = inflater.inflate(R.layout.sogounav_setting_navi_params, container, false);
        rootView = view;
        initViews(view);
        // Passing the inflater lets the stub inflate its view with the same inflater as the page.
        initBoschMaskStub(view, inflater);

        return view;
    }

    /**
     * The order of steps matters: the tabs come first, then the overlay and the list, and
     * bindListeners runs last because it needs settingsList, titleBarLeftButton and rootView to be
     * set.
     */
    private void initViews(View view) {
        titleBarLeftButton = view.findViewById(R.id.sogounav_TitleBarLeftButton);

        tabContainer = (LinearLayout) view.findViewById(R.id.sogounav_setting_tab_container);
        initTabs();

        settingsContainer = (ViewGroup) view.findViewById(R.id.sogounav_settingsContain);
        // A tap on the overlay background closes the open panel. onPanelClosed ignores its
        // argument and reads currentPage instead, so passing 0 is enough.
        settingsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPanelClosed(0);
            }
        });
        settingsList = (RecyclerView) rootView.findViewById(R.id.sogounav_setting_list);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingsList.setLayoutManager(layoutManager);
        // The fall-down animation plays only when updateUi schedules it, which happens once, on
        // the first load.
        LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(context, R.anim.sogounav_layout_animation_fall_down);
        settingsList.setLayoutAnimation(lac);

        refreshLoginState();
        bindListeners();

    }

    /**
     * The rows are built in the task's doInBackground and the result goes to updateUi through
     * onPostExecute. Each call starts a new task, so overlapping calls can finish in either order.
     */
    private void loadSettings() {
        Logger2.info("LOAD_SETTING", "start loading task.");
        new SogouAsyncTask<Void, Void, List<SettingsItemBuilder.SettingItem>>() {

            @Override
            protected List<SettingsItemBuilder.SettingItem> doInBackground(Void... params) {
                Logger2.debug("LOAD_SETTING", "start loading settings.");
                List<SettingsItemBuilder.SettingItem> settingItems = settingsData.buildItems();
                Logger2.debug("LOAD_SETTING", "loading settings finish.");
                return settingItems;
            }

            @Override
            protected void onPostExecute(List<SettingsItemBuilder.SettingItem> settingItems) {
                updateUi(settingItems);
            }

            protected void updateUi(List<SettingsItemBuilder.SettingItem> settingItems) {
                Logger2.debug("LOAD_SETTING", "refresh settings on ui.");

                // On the first load the adapter is created and the layout animation plays. Later
                // loads go through updateSettings, which drops pending row redraws and swaps the
                // whole list through the handler.
                if (settingsAdapter == null) {
                    settingsAdapter = new SettingsAdapter(settingItems, settingsClickListener);
                    settingsList.setAdapter(settingsAdapter);
                    settingsList.scheduleLayoutAnimation();
                } else {
                    updateSettings(settingItems);
                }
            }
        }.execute();
    }

    /**
     * A ViewStub removes itself from the hierarchy when it inflates, so the null check keeps a
     * second call from looking up a stub that is no longer there.
     */
    private void initBoschMaskStub(View view, LayoutInflater inflater) {
        if (boschMaskView == null) {
            ViewStub stub = (ViewStub) view.findViewById(R.id.sogounav_bosch_mask_stub);
            // setLayoutInflater exists only from API 16; older devices use the stub's default
            // inflater.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                stub.setLayoutInflater(inflater);
            }
            boschMaskView = stub.inflate();
        }
    }

    /**
     * Can be called more than once. Each call rebuilds the tab layout at index 0 of the container,
     * rebinds the tab clicks and restores the last checked tab. It returns without doing anything
     * before initViews has set tabContainer.
     */
    public void initTabs() {
        if (tabContainer == null) {
            return;
        }

        // Two or more children means a tab layout added by an earlier call sits at index 0 next to
        // the container's other content.
        if (tabContainer.getChildCount() >= 2) {
            // remove previous tab from container
            tabContainer.removeViewAt(0);
        }

        // decide the orientation of tabs
        if (MapUtils.isLandscape()) {
            tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            tabContainer.setOrientation(LinearLayout.VERTICAL);
        }

        // Inflating against tabContainer with attachToRoot false gives the layout its LinearLayout
        // params; addView then inserts it first.
        View tabLayout = LayoutInflater.from(context).inflate(R.layout.sogounav_setting_nav_tab_ford, tabContainer, false);
        tabRadioGroup = (RadioGroup) tabLayout.findViewById(R.id.sogounav_setting_tab);
        tabContainer.addView(tabLayout, 0);
        // Each tab jumps to the first row of its section, and the builder's boundary getters give
        // those rows: common starts at getCommonStart, map at getCommonEnd, nav at getMapEnd, sync
        // at getNavEnd and other at getSyncEnd. For example, if the common section ends at 5, the
        // map tab scrolls row 5 to the top.
        tabLayout.findViewById(R.id.sogounav_common_tab).setOnClickListener((View.OnClickListener) EventProxy.proxyFor(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ignoreTabScroll = true;
                scrollToPosition(settingsData.getCommonStart());
            }
        }));
        tabLayout.findViewById(R.id.sogounav_map_tab).setOnClickListener((View.OnClickListener) EventProxy.proxyFor(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ignoreTabScroll = true;
                scrollToPosition(settingsData.getCommonEnd());
            }
        }));
        tabLayout.findViewById(R.id.sogounav_nav_tab).setOnClickListener((View.OnClickListener) EventProxy.proxyFor(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ignoreTabScroll = true;
                scrollToPosition(settingsData.getMapEnd());
            }
        }));
        tabLayout.findViewById(R.id.sogounav_sync_tab).setOnClickListener((View.OnClickListener) EventProxy.proxyFor(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ignoreTabScroll = true;
                scrollToPosition(settingsData.getNavEnd());
            }
        }));
        otherTab = tabLayout.findViewById(R.id.sogounav_other_tab);
        // The tag is empty by default and becomes "mTabOther" only after this tab is clicked.
        otherTab.setTag("");
        otherTab.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ignoreTabScroll = true;
                otherTab.setTag("mTabOther");
                scrollToPosition(settingsData.getSyncEnd());
            }
        }));

        // Only records the id; the scroll listener and the tab clicks decide which tab is checked.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                tabCheckedId = checkedId;
            }
        });

        // Restores the selection after a rebuild, because the new RadioGroup starts with no
        // checked tab.
        if (tabCheckedId != -1) {
            tabRadioGroup.check(tabCheckedId);
        }
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the target row at the very top of the list.
     * scrollToPosition alone only brings the row into view.
     */
    private void scrollToPosition(int position) {
        settingsList.scrollToPosition(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) settingsList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void bindListeners() {
        // Keeps the checked tab in step with manual scrolling, using the same section boundaries
        // as the tab clicks. Example: with commonEnd 5, mapEnd 9 and first visible row 7, the map
        // tab is checked.
        settingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips the first scroll event after a tab click. Near the end of the list the
                // target row may not reach the top, and the first visible row could then fall in
                // an earlier section and check the wrong tab.
                if (ignoreTabScroll) {
                    ignoreTabScroll = false;
                    return;
                }
                // Uses the manager field, which is the same object initViews set on the list.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem < settingsData.getCommonEnd()) {
                    tabRadioGroup.check(R.id.sogounav_common_tab);
                } else if (firstVisibleItem < settingsData.getMapEnd()) {
                    tabRadioGroup.check(R.id.sogounav_map_tab);
                } else if (firstVisibleItem < settingsData.getNavEnd()) {
                    tabRadioGroup.check(R.id.sogounav_nav_tab);
                } else if (firstVisibleItem < settingsData.getSyncEnd()) {
                    tabRadioGroup.check(R.id.sogounav_sync_tab);
                } else if (firstVisibleItem >= settingsData.getSyncEnd()) {
                    tabRadioGroup.check(R.id.sogounav_other_tab);
                } else {
                    otherTab.setTag("");
                }
            }
        });
        titleBarLeftButton.setOnClickListener(EventProxy.proxyFor(titleBarClickListener));
        toggleSearchUrl();
    }

    /**
     * When the configured POI search address equals the fixed alternate address, no gesture is
     * attached. Otherwise five taps on the title switch the search service's base URL between the
     * configured address and that alternate one, with a toast naming the current choice.
     */
    private void toggleSearchUrl() {
        if (("http://search.example/engine/api/search/mobile/pb?").equals(MapConfig.getInstance().getPoiSearchInfo().getUrl())) {
            return;
        }
        MultiClickDetector.create().attachTo(rootView.findViewById(R.id.sogounav_settings_title), 5, new MultiClickDetector.OnMultiClickListener() {
            @Override
            public void onTriggered() {
                PoiQueryImpl poiQuery = ServiceLocator.getPoiSearchService();
                if (("http://search.example/engine/api/search/mobile/pb?").equals(poiQuery.getBaseUrl())) {
                    poiQuery.setBaseUrl(MapConfig.getInstance().getPoiSearchInfo().getUrl());
                    CustomToast.showText("搜索已设为正式地址", 0).show();
                } else {
                    poiQuery.setBaseUrl("http://search.example/engine/api/search/mobile/pb?");
                    CustomToast.showText("搜索已设为测试地址", 0).show();
                }

            }
        });
    }

    /**
     * Simulates a tap on any view in the page by id and does nothing when the id is not found. On
     * API 15 and later callOnClick runs the listener directly; older devices fall back to
     * performClick.
     */
    public void clickView(int id) {
        View view = rootView.findViewById(id);
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                view.callOnClick();
            } else {
                view.performClick();
            }
        }
    }

    private void setPreference(boolean checked) {
        SettingsStore.getInstance(context).setSpeedLimitBroadcast(checked);
    }

    /**
     * Turning wake-up on is deferred: the row stays unchecked until the user presses the button on
     * the notice dialog, and only then are wake-up enabled, the row checked and redrawn, and mode
     * 1 logged. Turning it off takes effect at once and logs mode 0.
     */
    private void onWakeupToggled(SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        if (checked) {
            // disabled handle check
            item.checked = false;

            // Inflated with no parent because it becomes the dialog's content.
            View view = layoutInflater.inflate(R.layout.sogounav_setting_wakeup_notice, null);
            CheckBox exeCheckBox = (CheckBox) view.findViewById(R.id.sogounav_setting_wakeup_exe);
            // The voice-upload flag is on as soon as the notice opens; after that it follows the
            // dialog's checkbox.
            SettingsStore.getInstance(context).setWakeupUploadVoice(true);
            exeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SettingsStore.getInstance(context).setWakeupUploadVoice(isChecked);
                }
            });

            new CommonDialog.Builder(context).setCustomContent(view).setPositiveButton(R.string.sogounav_common_known, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    item.checked = true;
                    refreshItem(position);
                    SettingsStore.getInstance(context).setSpeechCanWakeup(true);
                    HashMap<String, String> extras = new HashMap<String, String>(1);
                    extras.put("mode", "1");
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingWakeup).setExtras(extras));
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            SettingsStore.getInstance(context).setSpeechCanWakeup(false);
            HashMap<String, String> extras = new HashMap<String, String>(1);
            extras.put("mode", "0");
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingWakeup).setExtras(extras));
        }
    }

    @Override
    public void onPanelRequested(int panelType) {
        View naviView = createNaviView(panelType);
        currentPage = panelType;

        if (naviView != null && settingsContainer != null) {
            settingsContainer.removeAllViews();
            ViewParent parent = naviView.getParent();
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the panel is detached first.
            if (parent != null) {
                ((ViewGroup) parent).removeView(naviView);
            }
            // Panels fill the width, size to their content and sit at the bottom of the overlay.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            settingsContainer.addView(naviView, lp);
            settingsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Code 0 shows the normal text and code 1 the e-map text; any other code keeps the old value
     * but still redraws the row.
     */
    @Override
    public void onProgressTypeChanged(int progressType) {
        int position = settingsAdapter.findPositionById(R.id.sogounav_common_navi_progress_click);
        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(position);
        switch (progressType) {
            case 0:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_progress_normal);
                break;
            case 1:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_progress_emap);
                break;
        }

        refreshItem(position);
    }

    /**
     * Maps a SettingParent page type to a newly created panel that reports back to this page;
     * unknown types give null.
     */
    public View createNaviView(int panelType) {
        View naviView = null;
        switch (panelType) {
            case SettingParent.PAGE_NAVVIEW:
                naviView = new NavView(context, NaviSettingsPage.this, false);
                break;
            case SettingParent.PAGE_BROAD:
                naviView = new BroadView(context, NaviSettingsPage.this);
                break;
            case SettingParent.PAGE_GAS:
                naviView = new GasView(context, NaviSettingsPage.this);
                break;
            case SettingParent.PAGE_MAPSTYLE:
                naviView = new MapStyleView(context, NaviSettingsPage.this);
                break;
            case SettingParent.PAGE_PROGRESS:
                naviView = new ProgressView(context, NaviSettingsPage.this);
                break;
            case SettingParent.PAGE_DAYMODE:
                naviView = new DayModeView(context, NaviSettingsPage.this);
                break;
            case SettingParent.PAGE_ATM:
                naviView = new ATMView(context, NaviSettingsPage.this);
                break;

        }
        return naviView;
    }

    @Override
    public void onGasTypeChanged(int gasType) {
        int pos = settingsAdapter.findPositionById(R.id.sogounav_common_gas_type_display);
        if (pos < 0) {
            return;
        }
        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(pos);
        switch (gasType) {
            case 0:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_other);
                break;
            case 1:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
                break;
            case 2:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_sinopec);
                break;
            case 4:
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_shell);
                break;
        }

        refreshItem(pos);
    }

    @Override
    public void onAtmTypeChanged(int atmType) {
        int pos = settingsAdapter.findPositionById(R.drawable.sogounav_voice_search_ing_032);
        if (pos < 0) {
            return;
        }
        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(pos);
        switch (atmType) {
            case 0: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_all);
                break;
            }
            case 1: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_icbc);
                break;
            }
            case 2: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_abc);
                break;
            }
            case 3: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_boc);
                break;
            }
            case 4: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_ccb);
                break;
            }
            case 5: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_bocom);
                break;
            }
            case 6: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_cmb);
                break;
            }
            case 7: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_psbc);
                break;
            }

            default: {
                item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_atm_all);
                break;
            }
        }
        refreshItem(pos);
    }

    @Override
    public void onBroadcastModeChanged(int broadcastMode) {
        int pos = settingsAdapter.findPositionById(R.drawable.sogounav_voice_speak_0012);
        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(pos);
        if (broadcastMode == 0) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_normal);
        } else if (broadcastMode == 1) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_simple);
        } else if (broadcastMode == 2) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_broadcast_custom);
        }

        refreshItem(pos);

    }

    @Override
    public void onSceneModeChanged(int sceneMode) {
    }

    /**
     * The lowest set bit decides the label: bit 1 gives north-up, bit 2 front-up and bit 4 custom.
     * Example: mask 6 has bit 2 set before bit 4 is tested, so the front-up label is shown.
     */
    @Override
    public void onNavViewDisplayChanged(int displayMask) {
        int pos = settingsAdapter.findPositionById(R.id.sogounav_common_navi_map_display_mode);
        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(pos);
        if ((displayMask & 1) == 1) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_map_north);
        } else if ((displayMask & 2) == 2) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_map_front);
        } else if ((displayMask & 4) == 4) {
            item.value = MapUtils.getStringById(R.string.sogounav_settings_navi_custom);
        }

        refreshItem(pos);
    }

    /**
     * Logs a hide event for the day-mode, gas, map-style and ATM panels, then resets currentPage
     * so restoreNaviView will not reopen it. The panel stays attached but hidden until the next
     * onPanelRequested clears the overlay.
     */
    @Override
    public void onPanelClosed(int panelType) {
        switch (currentPage) {
            case SettingParent.PAGE_DAYMODE:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_daymode_hide));
                break;
            case SettingParent.PAGE_GAS:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_gas_hide));
                break;
            case SettingParent.PAGE_MAPSTYLE:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_mapstyle_setting_hide));
                break;
            case SettingParent.PAGE_ATM:
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_atm_hide));
                break;
            default:
                break;
        }
        currentPage = 0;
        settingsContainer.setVisibility(View.GONE);
    }


    @Override
    public void onMapLayersChanged(int layerMask) {
        int position = settingsAdapter.findPositionById(R.id.sogounav_common_map_type_click);
        int trafficUpdate = settingsAdapter.findPositionById(R.id.sogounav_common_social_layer_status_chb);
        if (position < 0) {
            return;
        }
        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(position);
        SettingsItemBuilder.SettingItem traffic = trafficUpdate >= 0 ? settingsAdapter.getItem(trafficUpdate) : null;
        mapView.isLayerVisible(1);
        mapView.isLayerVisible(2);
        mapView.isLayerVisible(16);

        // The layer mask is a bit set, so more than one branch can run. Later branches overwrite the
        // row text. For example, 0x11 ends on the 0x10 string, while bit 0x1 may still have turned
        // the traffic-event layer on.
        boolean gpsNormal = (layerMask & 1) != 0;
        boolean gpsFD = (layerMask & 0x10) != 0;
        boolean gpsWX = (layerMask & 2) != 0;

        if (gpsNormal) {
            item.value = MapUtils.getStringById(R.string.sogounav_common_map);
            if ((MainActivity.isTrafficEventOn)) {
                if (traffic != null) {
                    traffic.checked = true;
                }
                SettingsStore.getInstance(MapUtils.getMainActivity()).setTrafficEventLayerOn(true);
            }
        }
        if (gpsWX) {
            item.value = MapUtils.getStringById(R.string.sogounav_common_wx);
            if ((MainActivity.isTrafficEventOn)) {
                if (traffic != null) {
                    traffic.checked = false;
                }
                SettingsStore.getInstance(MapUtils.getMainActivity()).setTrafficEventLayerOn(false);
            }

        }
        if (gpsFD) {
            // 卫导开启不打开路况事件
            item.value = MapUtils.getStringById(R.string.sogounav_common_sw);
        }
        // Both rows are queued for redraw because a single mask can change the map label and the
        // traffic switch together.
        refreshItem(position);
        if (trafficUpdate >= 0) {
            refreshItem(trafficUpdate);
        }
    }

    @Override
    public void onNaviModeChanged(CustomNaviMode naviMode) {
    }

    /**
     * Reopens the last panel as a fresh instance; it does nothing when no panel is open
     * (currentPage 0).
     */
    public void restoreNaviView() {
        if (currentPage > 0) {
            onPanelRequested(currentPage);
        }
    }

    /**
     * loadSettings only starts the background task, so the panel is restored before the new rows
     * arrive. Any exception from either step is caught and ignored.
     */
    public void reloadSettings() {
        try {
            loadSettings();
            restoreNaviView();
        } catch (Exception e) {
        }
    }

    /**
     * Besides updating the cached flag, a logged-out state also clears the stored car list.
     */
    public void refreshLoginState() {
        if (UserManager.isLoggedIn()) {
            loggedIn = true;
        } else {
            CarInfoManager.clearCarList();
            loggedIn = false;
        }
    }

    /**
     * Asks for confirmation only while logged in. The positive button dismisses the dialog before
     * starting logout, and the result comes back through logoutCallback.
     */
    public void confirmLogout() {
        if (loggedIn) {
            new CommonDialog.Builder(context).setTitle("确定退出登录？").setMessage("退出后将清空本地的历史记录、收藏夹内容，确定要退出吗？").setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    UserManager.logout(MapUtils.getUserUid(), logoutCallback, false);
                }
            }).create().show();
        }
    }

    /**
     * Opens the car-info edit page and passes the simple class name of the host page as
     * "extra.source.page".
     */
    private void openViolationPage() {
        Bundle args = new Bundle();
        args.putString("extra.source.page", page.getClass().getSimpleName());
        MapUtils.openPage(CarInfoEditFragment.class, args);
    }

    /**
     * The dialog is built on the first call and reused later, and a second request while it is
     * showing is ignored. The confirm handler ignores the captured item and position and looks the
     * row up again, so a reused dialog still finds the current row.
     */
    private void confirmDeleteCarLimit(final SettingsItemBuilder.SettingItem item, final int position) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (confirmDialog == null) {
            confirmDialog = new CommonDialog.Builder(MapUtils.getMainActivity(), R.style.sogounav_DialogTheme).setTitle("确定删除该限行车牌吗？").setMessage("删除后无法为您智能规划避开限行的路段").setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismiss();
                }
            }).setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears all five stored car fields and turns the drive setting off before the
                    // row itself is cleared.
                    SettingsStore.getInstance(context).setCarLicenceProvince("");
                    SettingsStore.getInstance(context).setCarLicenceNumber("");
                    SettingsStore.getInstance(context).setCarType("");
                    SettingsStore.getInstance(context).setCarLicenceColor("");
                    SettingsStore.getInstance(context).setCarSeatCount("");
                    settingsOperator.applyDriveSetting(false);
                    confirmDialog.dismiss();
                    int currentPosition = settingsAdapter.findPositionById(R.drawable.sogounav_voice_speak_0015);
                    if (currentPosition < 0) {
                        return;
                    }
                    SettingsItemBuilder.TextItem textItem = (SettingsItemBuilder.TextItem) settingsAdapter.getItem(currentPosition);
                    textItem.checked = false;
                    textItem.valueA = "";
                    textItem.valueB = "";
                    refreshItem(currentPosition);
                }
            }).create();
            confirmDialog.setCanceledOnTouchOutside(true);
        }
        confirmDialog.show();
    }

    /**
     * Queues the redraw instead of calling the adapter directly. The redraw runs in a later
     * handler pass, and updateSettings drops it if a full reload comes first.
     */
    private void refreshItem(int position) {
        Message msg = handler.obtainMessage(MessageType.SETTINGS_CHANGED);
        msg.arg1 = position;
        msg.sendToTarget();
    }

    /**
     * Pending row and full-list messages are removed first, so positions meant for the old list
     * are never applied to the new one and only the newest list gets applied.
     */
    private void updateSettings(List<SettingsItemBuilder.SettingItem> settingItems) {
        handler.removeMessages(MessageType.SETTINGS_CHANGED);
        handler.removeMessages(MessageType.WHOLE_SETTINGS_CHANGED);
        Message msg = handler.obtainMessage(MessageType.WHOLE_SETTINGS_CHANGED);
        msg.obj = settingItems;
        msg.sendToTarget();
    }

    /**
     * Reads the stored province and plate number; whether both are present or not, the car-info
     * edit page opens.
     */
    private void onCarLimitEdit(int position) {
        String province = SettingsStore.getInstance(context).getCarLicenceProvince();
        String number = SettingsStore.getInstance(context).getCarLicenceNumber();
        boolean hasInfo = false;

        if (EmptyUtils.isNotEmpty(province) && EmptyUtils.isNotEmpty(number)) {
            hasInfo = true;
            openViolationPage();
        }
        if (!hasInfo)
            openViolationPage();
    }

    /**
     * Turning the switch on needs both valueA and valueB, the province and the plate number that
     * refreshCarLimit copies from the store; without them the car-info page opens and false is
     * returned. The event is logged with mode 1 or 0 only when the change is accepted.
     */
    public boolean onCarLimitToggled(SettingsItemBuilder.SettingItem item, boolean checked, int position) {
        SettingsItemBuilder.TextItem richTextItem = (SettingsItemBuilder.TextItem) item;
        if (checked) {
            if (EmptyUtils.isNotEmpty(richTextItem.valueA) && EmptyUtils.isNotEmpty(richTextItem.valueB)) {
                settingsOperator.applyDriveSetting(checked);
            } else {
                openViolationPage();
                return false;
            }
        } else {
            settingsOperator.applyDriveSetting(checked);
        }
        HashMap<String, String> extras = new HashMap<String, String>(1);
        extras.put("mode", checked ? "1" : "0");
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_settingsCarLimit).setExtras(extras));
        return true;
    }

    /**
     * Copies the stored car data back into the car-limit row, with checked following
     * isNaviSceneModeCar. It does nothing when the row is missing or is not a TextItem.
     */
    public void refreshCarLimit() {
        final int position = settingsAdapter.findPositionById(R.drawable.sogounav_voice_speak_0015);
        if (position < 0) {
            return;
        }

        SettingsItemBuilder.SettingItem item = settingsAdapter.getItem(position);
        if (item instanceof SettingsItemBuilder.TextItem) {
            SettingsItemBuilder.TextItem textItem = (SettingsItemBuilder.TextItem) item;
            textItem.checked = SettingsStore.getInstance(context).isNaviSceneModeCar();
            textItem.valueA = SettingsStore.getInstance(context).getCarLicenceProvince();
            textItem.valueB = SettingsStore.getInstance(context).getCarLicenceNumber();
            textItem.extraValue = CarLimitTools.getCarInfoDescription(context);
            refreshItem(position);
        }
    }

    /**
     * Message codes used between refreshItem or updateSettings and the handler.
     */
    private static class MessageType {
        protected static final int SETTINGS_CHANGED = 1;
        protected static final int WHOLE_SETTINGS_CHANGED = 2;
    }
}
