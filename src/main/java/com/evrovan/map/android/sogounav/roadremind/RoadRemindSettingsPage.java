/*
 * Shows and edits two commute reminders, one for going home and one for going to the company, each
 * with an address label, an on/off checkbox and a time and weekday row. On start, cached values
 * from the encrypted preference store are loaded into two view entities and drawn at once, then a
 * server query replaces them through applyQueryResult and saves them locally. Toggling a checkbox
 * or picking an address sends a change request. RoadRemindChangeCallback applies the request
 * echoed in a successful reply back through saveRemindEntry, which keeps the entities and views in
 * step. Address labels come from FavoritesModel, with reverse geocoding when a place has no usable
 * name or address.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.ReGeocodeTask;
import com.evrovan.map.android.maps.asynctasks.RoadRemindChangeTask;
import com.evrovan.map.android.maps.asynctasks.RoadRemindQueryTask;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoriteSyncListener;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.HomeWorkPicker;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EncryptedPrefs;

import java.util.List;

/**
 * 上下班提醒设置页
 */
public class RoadRemindSettingsPage extends BasePage implements View.OnClickListener {

    /**
     * Editor of the same "setting_pref" file as prefs; the two are passed together, with a
     * default, to every getStoredValue read on this page.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Bound once in onCreate; every cached reminder value is read through it, so it must be set
     * before loadSavedSettings or saveRemindEntry run.
     */
    EncryptedPrefs roadRemindStore;
    private Application application;
    private SettingsCheckBox goHomeCheckBox; //回家提醒开关
    private SettingsCheckBox toCompanyCheckBox; //去公司提醒开关

    /**
     * Created lazily by saveRemindEntry and null until the first load; the time-row clicks and the
     * picker callbacks read it, so they rely on a load having run first.
     */
    private RoadRemidSettingViewEntity homeEntity; //回家提醒项
    private RoadRemidSettingViewEntity companyEntity; //去公司提醒项

    /**
     * Taken from the "extra.input.source" argument and -1 when absent; only the value 2 starts an
     * extra query.
     */
    private int inputSource;

    private TextView companyAddressView;
    private TextView homeAddressView;

    //回家提醒配置
    private View goHomeTimeSet; //回家提醒时间设置

    private TextView goHomeTimeView; //回家提醒时间
    private TextView goHomeWayView; //回家提醒发送方式

    //去公司提醒配置
    private View toCompanyTimeSet; //去公司提醒时间设置
    private TextView toCompanyTimeView; //去公司提醒时间
    private TextView toCompanyWayView; //去公司提醒发送方式

    /**
     * Shared by both query starts, in onStart and in loadInputSource; each result is merged into
     * the entities and views, and errors are ignored, leaving the cached values on screen.
     */
    private RoadRemindQueryTask.RoadRemindListener queryCallback = new RoadRemindQueryTask.RoadRemindListener() {
        @Override
        public void onResult(RoadRemindGetAndSyncQueryResult result) {
            applyQueryResult(result);
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    @Override
    protected void onOrientationChanged() {
    }

    @Override
    protected void onLayoutRefresh() {

    }

    /**
     * Prefs, editor and the encrypted store are bound here, before any view exists, because every
     * later load reads through them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = MapUtils.getApplication();
        prefs = application.getSharedPreferences("setting_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        roadRemindStore = EncryptedPrefs.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mShell = inflater.inflate(R.layout.sogounav_road_suggest_settings, container, false);

        TextView tv = (TextView) mShell.findViewById(R.id.sogounav_roadremind_info);
        String text = MapUtils.getStringById(R.string.sogounav_road_remind_info);
        tv.setText(text);

        mShell.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));

        //回家提醒配置
        mShell.findViewById(R.id.sogounav_go_home_road_remind_set).setOnClickListener(this);//初始化单击事件
        homeAddressView = (TextView) mShell.findViewById(R.id.sogounav_home_address);
        goHomeCheckBox = (SettingsCheckBox) mShell.findViewById(R.id.sogounav_go_home_road_remind_checkbox);
        goHomeCheckBox.setOnClickListener(this);
        goHomeTimeSet = mShell.findViewById(R.id.sogounav_go_home_time_set);
        goHomeTimeSet.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));

        goHomeTimeView = (TextView) mShell.findViewById(R.id.sogounav_go_home_time);
        goHomeWayView = (TextView) mShell.findViewById(R.id.sogounav_go_home_remind_way);

        //去公司提醒配置
        mShell.findViewById(R.id.sogounav_to_company_road_remind_set).setOnClickListener(this);
        companyAddressView = (TextView) mShell.findViewById(R.id.sogounav_company_address);
        toCompanyCheckBox = (SettingsCheckBox) mShell.findViewById(R.id.sogounav_to_company_road_remind_checkbox);
        toCompanyCheckBox.setOnClickListener(this);
        toCompanyTimeSet = mShell.findViewById(R.id.sogounav_to_company_time_set);
        toCompanyTimeSet.setOnClickListener((View.OnClickListener) EventProxy.proxyFor(this));

        toCompanyTimeView = (TextView) mShell.findViewById(R.id.sogounav_to_company_time);
        toCompanyWayView = (TextView) mShell.findViewById(R.id.sogounav_to_company_remind_way);

        mShell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; //其它地方不响应触摸操作
            }
        });

        return mShell;
    }

    /**
     * Restores state first, then reads the input source, which may start a server query in
     * addition to the one onStart starts.
     */
    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
        onRestoreState(args);
        loadInputSource(args);
    }

    @Override
    public void onStart(Bundle bundle) {
        // Each start reloads: cached values are drawn immediately, and the fresh query result
        // overwrites them when it returns.
        super.onStart(bundle);
        loadRemindSettings();
    }

    /**
     * Resets inputSource to -1 on each call, so a missing bundle or key never keeps an old value;
     * with 2 it starts a "get" query on the shared callback, so two queries can then be in flight.
     */
    public void loadInputSource(Bundle args) {
        inputSource = -1;
        if (args != null) {
            inputSource = args.getInt("extra.input.source", -1);
        }
        if (inputSource == 2) {
            SettingsStore.getInstance(application).startRoadRemindQuery(application, "get", queryCallback);
        }
    }

    /**
     * While a favorite sync is still running, favorListener is attached so both address labels are
     * redrawn when it finishes; otherwise the labels drawn by loadSavedSettings stay.
     */
    @Override
    public void onPageShow() {
        super.onPageShow();
        //同步任务正在执行中;同步结束回调监听
        if (ServiceLocator.getFavoriteStore().isSyncing()) {
            ServiceLocator.getFavoriteStore().setSyncCallback(favorListener);
        }
        LogProcess.setPageId(10038);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_page_show));
    }

    @Override
    public void onClick(View v) {
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        String remindType = null;
        String remindWay = null;
        String remindTime = null;
        String switchState = null;
        // Always "1" for every change request sent from this handler.
        String sucess = "1";
        Bundle myArk = null;
        boolean showToast = false;
        RoadRemindChangeCallback callBackT = null;
        switch (v.getId()) {
            case R.id.sogounav_TitleBarLeftButton:
                dismissTitleBar();
                finish();
                break;
            // The row acts only when no home place is saved; with a saved place a tap does nothing
            // here and the checkbox handles toggling.
            case R.id.sogounav_go_home_road_remind_set:   //回家提醒(没有地址)
                ServiceLocator.getFavoriteStore();
                if (FavoritesModel.getHomePlace() == null) {
                    pickHomeAddress();
                }
                break;
            case R.id.sogounav_to_company_road_remind_set: //去公司提醒(没有地址)
                ServiceLocator.getFavoriteStore();
                if (FavoritesModel.getWorkPlace() == null) {
                    pickCompanyAddress();
                }
                break;
            case R.id.sogounav_go_home_road_remind_checkbox:   //回家提醒(有地址情况)
                ServiceLocator.getFavoriteStore();
                if (FavoritesModel.getHomePlace() == null) {
                    pickHomeAddress();
                } else if (homeEntity != null) {
                    remindType = homeEntity.getRemindType();
                    remindWay = homeEntity.getRemindWay();
                    remindTime = homeEntity.getRemindTime();
                    // The request carries the flipped state: an opened switch sends CLOSED and a
                    // closed one sends OPEN, with the current way and time. homeEntity is not
                    // changed here; it changes only when onSuccess applies the echoed request.
                    switchState = homeEntity.isSwitchOpened() ? RoadRemidSettingViewEntity.SwitchState.CLOSED : RoadRemidSettingViewEntity.SwitchState.OPEN;
                    showToast = false;
                    // No toast for a plain toggle; only the address-pick flows ask for one.
                    callBackT = new RoadRemindChangeCallback(showToast, remindType);
                    SettingsStore.getInstance(application).startRoadRemindUpdate(application, remindType, remindWay, remindTime, switchState, sucess, callBackT);
                }
                break;
            case R.id.sogounav_go_home_time_set:
                // Reuses this page's own argument bundle when there is one, so the keys below are
                // written into it; otherwise a fresh bundle is used.
                myArk = getArguments();
                if (myArk == null) {
                    myArk = new Bundle();
                }
                // The entity goes over as clone() rather than as the live field.
                myArk.putSerializable(RoadRemindHelper.entityKey, homeEntity.clone());
                myArk.putBoolean(RoadRemindHelper.isHomeSetKey, true);
                // The company reminder's start and end are passed as the comparison range for the
                // opened page; the company case below mirrors this with the home range.
                myArk.putString(RoadRemindHelper.compareTimeStartKey, RoadRemindHelper.getStartTime(companyEntity.getRemindTime()));
                myArk.putString(RoadRemindHelper.compareTimeEndKey, RoadRemindHelper.getEndTime(companyEntity.getRemindTime()));

                MapUtils.openPage(RoadRemindSettingFragment.class, myArk);
                break;
            case R.id.sogounav_to_company_road_remind_checkbox:   //去公司提醒（有地址情况）
                ServiceLocator.getFavoriteStore();
                if (FavoritesModel.getWorkPlace() == null) {
                    pickCompanyAddress();
                } else if (companyEntity != null) {
                    remindType = companyEntity.getRemindType();
                    remindWay = companyEntity.getRemindWay();
                    remindTime = companyEntity.getRemindTime();
                    switchState = companyEntity.isSwitchOpened() ? RoadRemidSettingViewEntity.SwitchState.CLOSED : RoadRemidSettingViewEntity.SwitchState.OPEN;
                    showToast = false;
                    callBackT = new RoadRemindChangeCallback(showToast, remindType);
                    SettingsStore.getInstance(application).startRoadRemindUpdate(application, remindType, remindWay, remindTime, switchState, sucess, callBackT);
                }
                break;
            case R.id.sogounav_to_company_time_set:
                myArk = getArguments();
                if (myArk == null) {
                    myArk = new Bundle();
                }
                // Mirror of the home case: company entity clone, home flag false, and the home
                // reminder's range for comparison.
                myArk.putSerializable(RoadRemindHelper.entityKey, companyEntity.clone());
                myArk.putBoolean(RoadRemindHelper.isHomeSetKey, false);
                myArk.putString(RoadRemindHelper.compareTimeStartKey, RoadRemindHelper.getStartTime(homeEntity.getRemindTime()));
                myArk.putString(RoadRemindHelper.compareTimeEndKey, RoadRemindHelper.getEndTime(homeEntity.getRemindTime()));

                MapUtils.openPage(RoadRemindSettingFragment.class, myArk);
                break;
            default:
                break;
        }
    }

    /**
     * 选择家的位置
     */
    private void pickHomeAddress() {
        // While a favorite sync runs no picker opens and the request is simply dropped.
        if (ServiceLocator.getFavoriteStore().isSyncing()) {
            return;
        }
        HomeWorkPicker.getInstance().show(true, new MapSelectPage.Callback() {
            @Override
            public void onResult(final Page page, Bundle bundle, Poi targetPoi, boolean isBack) {
                // The picker page is closed first; the chosen place is then read back through
                // fillHomeAddress, which also redraws the label.
                page.finish();

                FavorSyncPoiBase homePoi = null;
                homePoi = fillHomeAddress();
                String remindType = RoadRemidSettingViewEntity.RemindType.HOME;
                String remindWay = homeEntity.getRemindWay();
                String remindTime = homeEntity.getRemindTime();
                // After an address pick the reminder is sent as OPEN with the existing way and
                // time, and with a toast on success; if no home place exists afterwards, nothing
                // is sent.
                String switchState = RoadRemidSettingViewEntity.SwitchState.OPEN;
                String sucess = "1";
                if (homePoi != null) {
                    SettingsStore.getInstance(application).startRoadRemindUpdate(application, remindType, remindWay, remindTime, switchState, sucess, new RoadRemindChangeCallback(true, remindType));
                }
            }
        });
        // Logged as soon as the picker is shown, whether or not a place is chosen.
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_road_remind_set_myhome));
    }

    /**
     * 选择公司的位置
     */
    private void pickCompanyAddress() {
        if (ServiceLocator.getFavoriteStore().isSyncing()) {
            return;
        }

        // Same flow as pickHomeAddress, using the work place, the WORK type and companyEntity.
        HomeWorkPicker.getInstance().show(false, new MapSelectPage.Callback() {
            @Override
            public void onResult(final Page page, Bundle bundle, Poi targetPoi, boolean isBack) {
                page.finish();

                FavorSyncPoiBase companyPoi = fillCompanyAddress();
                String remindType = RoadRemidSettingViewEntity.RemindType.WORK;
                String remindWay = companyEntity.getRemindWay();
                String remindTime = companyEntity.getRemindTime();
                String switchState = RoadRemidSettingViewEntity.SwitchState.OPEN;
                String sucess = "1";
                if (companyPoi != null) {
                    SettingsStore.getInstance(application).startRoadRemindUpdate(application, remindType, remindWay, remindTime, switchState, sucess, new RoadRemindChangeCallback(true, remindType));
                }
            }
        });
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_road_remind_set_mywork));
    }

    /**
     * 加载上下班配置
     */
    private void loadRemindSettings() {
        // Cached values first, so the views are filled at once; the query result then replaces
        // them through applyQueryResult.
        loadSavedSettings();
        SettingsStore.getInstance(application).startRoadRemindQuery(application, "get", queryCallback);
    }

    private void loadSavedSettings() {
        //加载已保存的设置
        //home
        fillHomeAddress();
        // Defaults when nothing is stored: switch CODE_0, home time eveningRange and way
        // workdaysCodes; the company side below uses morningRange instead.
        String defaultHomeOpen = RoadRemidSettingViewEntity.SwitchState.CODE_0;
        String savedHomeOpen = roadRemindStore.getStoredValue("store.key.road.remind.go.home.set.opened", defaultHomeOpen, prefs, editor);

        String defaultHomeTime = RoadRemindHelper.eveningRange;
        String savedHomeTime = roadRemindStore.getStoredValue("store.key.road.remind.on.duty.time", defaultHomeTime, prefs, editor);

        String defaultHomeWay = RoadRemindHelper.workdaysCodes;
        String savedHomeWay = roadRemindStore.getStoredValue("store.key.road.remind.go.home.remind.way", defaultHomeWay, prefs, editor);
        // Builds homeEntity from the three stored strings and redraws the home rows.
        saveRemindEntry(RoadRemidSettingViewEntity.RemindType.HOME, savedHomeWay, savedHomeTime, savedHomeOpen);

        //company
        fillCompanyAddress();
        String defaultToCompanyOpen = RoadRemidSettingViewEntity.SwitchState.CODE_0;
        String savedToCompanyOpen = roadRemindStore.getStoredValue("store.key.road.remind.to.company.set.opened", defaultToCompanyOpen, prefs, editor);

        String defaultToCompanyTime = RoadRemindHelper.morningRange;
        String savedToCompanyTime = roadRemindStore.getStoredValue("store.key.road.remind.off.duty.time", defaultToCompanyTime, prefs, editor);

        String defaultToCompanyWay = RoadRemindHelper.workdaysCodes;
        String savedToCompanyWay = roadRemindStore.getStoredValue("store.key.road.remind.to.company.remind.way", defaultToCompanyWay, prefs, editor);
        saveRemindEntry(RoadRemidSettingViewEntity.RemindType.WORK, savedToCompanyWay, savedToCompanyTime, savedToCompanyOpen);
    }

    /**
     * The time row is shown and the checkbox selected only when the switch is opened and the saved
     * work place has a coordinate; for example, an opened switch with no work place gives a hidden
     * row and an unselected box. The time text is start~end from RoadRemindHelper.
     */
    private void refreshCompanyView(RoadRemidSettingViewEntity header) {
        if (header == null) {
            return;
        }
        FavorSyncPoiBase companyPlace = null;
        ServiceLocator.getFavoriteStore();
        companyPlace = FavoritesModel.getWorkPlace();
        boolean hasWorkAddress = companyPlace != null && companyPlace.getPoi() != null && companyPlace.getPoi().getCoord() != null;
        toCompanyTimeSet.setVisibility((header.isSwitchOpened() && hasWorkAddress) ? View.VISIBLE : View.GONE);
        toCompanyCheckBox.setSelected(header.isSwitchOpened() && hasWorkAddress);
        String timeText = RoadRemindHelper.getStartTime(companyEntity.getRemindTime()) + "~" + RoadRemindHelper.getEndTime(companyEntity.getRemindTime());
        toCompanyTimeView.setText(timeText);
        toCompanyWayView.setText(RoadRemindHelper.toWeekText(header.getRemindWay()));
    }

    /**
     * Same rule as refreshCompanyView for the home place: an opened switch plus a home coordinate,
     * or the row is hidden and the box unselected.
     */
    private void refreshHomeView(RoadRemidSettingViewEntity header) {
        if (header == null) {
            return;
        }
        FavorSyncPoiBase homePlace = null;
        ServiceLocator.getFavoriteStore();
        homePlace = FavoritesModel.getHomePlace();
        boolean hasHomeAddress = homePlace != null && homePlace.getPoi() != null && homePlace.getPoi().getCoord() != null;
        goHomeTimeSet.setVisibility((header.isSwitchOpened() && hasHomeAddress) ? View.VISIBLE : View.GONE);
        goHomeCheckBox.setSelected(header.isSwitchOpened() && hasHomeAddress);
        String timeText = RoadRemindHelper.getStartTime(homeEntity.getRemindTime()) + "~" + RoadRemindHelper.getEndTime(homeEntity.getRemindTime());
        goHomeTimeView.setText(timeText);
        goHomeWayView.setText(RoadRemindHelper.toWeekText(homeEntity.getRemindWay()));
    }

    /**
     * Only a type equal to SCOPE_HOME updates the home side; any other type goes to companyEntity.
     * The entity is created on first use, and the switch state is taken as given, even when null.
     * Each call ends by redrawing that side's views.
     */
    private void saveRemindEntry(String type, String way, String time, String remindOpen) {
        if (type.equals(RoadRemindItem.RemindScope.SCOPE_HOME)) {
            if (homeEntity == null) {
                homeEntity = new RoadRemidSettingViewEntity();
            }

            homeEntity.setRemindType(type);
            // An empty way falls back to the stored value and then its default. For example, a
            // server item with an empty way keeps its time but reads the home way key, ending with
            // workdaysCodes when nothing was ever stored.
            if (EmptyUtils.isEmpty(way)) {
                String defaultHomeWay = RoadRemindHelper.workdaysCodes;
                way = roadRemindStore.getStoredValue("store.key.road.remind.go.home.remind.way", defaultHomeWay, prefs, editor);
            }
            homeEntity.setRemindWay(way);
            if (EmptyUtils.isEmpty(time)) {
                String defaultHomeTime = RoadRemindHelper.eveningRange;
                time = roadRemindStore.getStoredValue("store.key.road.remind.on.duty.time", defaultHomeTime, prefs, editor);
            }
            homeEntity.setRemindTime(time);
            homeEntity.setSwitchState(remindOpen);
            refreshHomeView(homeEntity);
        } else {
            if (companyEntity == null) {
                companyEntity = new RoadRemidSettingViewEntity();
            }

            companyEntity.setRemindType(type);
            if (EmptyUtils.isEmpty(way)) {
                String defaultToCompanyWay = RoadRemindHelper.workdaysCodes;
                way = roadRemindStore.getStoredValue("store.key.road.remind.to.company.remind.way", defaultToCompanyWay, prefs, editor);
            }
            companyEntity.setRemindWay(way);

            if (EmptyUtils.isEmpty(time)) {
                String defaultToCompanyTime = RoadRemindHelper.morningRange;
                time = roadRemindStore.getStoredValue("store.key.road.remind.off.duty.time", defaultToCompanyTime, prefs, editor);
            }
            companyEntity.setRemindTime(time);
            companyEntity.setSwitchState(remindOpen);
            refreshCompanyView(companyEntity);
        }
    }

    /**
     * Skips null items and items without a type, because the type decides which entity is updated.
     */
    private void applyRemindItem(RoadRemindItem resultItem) {
        if (resultItem == null) {
            return;
        }
        String type = resultItem.getRemindType();
        if (EmptyUtils.isEmpty(type)) {
            return;
        }

        String way = resultItem.getRemindWay();
        String time = resultItem.getRemindTime();
        String remindOpen = resultItem.getSwitchState();

        saveRemindEntry(type, way, time, remindOpen);//缓存操作
        SettingsStore.getInstance(application).saveRoadRemindLocal(type, way, time, remindOpen);//顺手存本地
    }

    /**
     * A null result or a null or empty list changes nothing. Items are applied in list order, so
     * when two share a scope the last one wins. An exception stops the loop and is only printed,
     * and items applied before it stay applied.
     */
    private void applyQueryResult(RoadRemindGetAndSyncQueryResult result) {
        if (result == null) {
            return;
        }
        try {
            List<RoadRemindItem> list = result.getRoadRemindList();
            if (list != null && list.size() > 0) {
                //可能为多个scope
                for (RoadRemindItem item : list) {
                    applyRemindItem(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the home label from FavoritesModel and returns the home place, or null when the view
     * is not created yet or no home is saved. A custom name wins; an empty or default name falls
     * back to the address; with neither, reverse geocoding fills the label later.
     */
    public FavorSyncPoiBase fillHomeAddress() {
        if (homeAddressView == null) {
            return null;
        }
        FavorSyncPoiBase homePlace = null;
        ServiceLocator.getFavoriteStore();
        homePlace = FavoritesModel.getHomePlace();
        String content = null;
        if (homePlace != null && homePlace.getPoi() != null) {
            // address is null when the poi has no Address object and empty when that object has no
            // text; both count as empty below.
            String address = homePlace.getPoi().getAddress() == null ? null : (homePlace.getPoi().getAddress().getAddress() == null ? "" : homePlace.getPoi().getAddress().getAddress());
            String poiName = homePlace.getPoi().getName();
            // For example, a name equal to the default literal with address text present shows the
            // home prefix plus that address, while a custom name is shown as is even when an
            // address exists.
            if (EmptyUtils.isEmpty(poiName) || "\u6211\u7684\u5bb6".equals(poiName)) { //名称为空或者为默认名称
                if (EmptyUtils.isEmpty(address)) {
                    content = null;
                } else {
                    content = address;
                }
            } else {
                content = poiName;
            }

            if (!EmptyUtils.isEmpty(content)) {
                homeAddressView.setText("家：" + content);
                homeAddressView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_list_content));
            } else {
                Coordinate homeCoor = homePlace.getPoi().getCoord();
                // The coordinate is stored as the view tag so MyPlaceAddressCallback can drop a
                // geocode result that no longer matches the saved place.
                homeAddressView.setTag(homeCoor);
                // The cast requires the stored home place to be a FavorSyncMyPlaceInfo; any other
                // type throws ClassCastException.
                MyPlaceAddressCallback reCallback = new MyPlaceAddressCallback(homeAddressView, ((FavorSyncMyPlaceInfo) homePlace));
                // The label keeps its previous text until the geocode result arrives.
                new ReGeocodeTask(application, homeCoor).setCallback(reCallback).startTask(new Void[0]);
            }
        } else { //没有保存过
            // With no saved home, a hint string is shown in a different colour resource from the
            // one used for a real address.
            homeAddressView.setText(R.string.sogounav_road_remind_home);
            homeAddressView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_special_content_info));
        }
        return homePlace;
    }

    /**
     * Mirror of fillHomeAddress for the work place, with the company prefix and its own
     * default-name literal.
     */
    private FavorSyncPoiBase fillCompanyAddress() {
        if (companyAddressView == null) {
            return null;
        }
        FavorSyncPoiBase workPlace = null;
        ServiceLocator.getFavoriteStore();
        workPlace = FavoritesModel.getWorkPlace();
        String content = null;
        if (workPlace != null && workPlace.getPoi() != null) {
            String address = workPlace.getPoi().getAddress() == null ? null : (workPlace.getPoi().getAddress().getAddress() == null ? "" : workPlace.getPoi().getAddress().getAddress());
            String poiName = workPlace.getPoi().getName();
            if (EmptyUtils.isEmpty(poiName) || "\u6211\u7684\u516c\u53f8".equals(poiName)) { //名称为空或者为默认名称
                if (EmptyUtils.isEmpty(address)) {
                    content = null;
                } else {
                    content = address;
                }
            } else {
                content = poiName;
            }
            if (!EmptyUtils.isEmpty(content)) {
                companyAddressView.setText("公司：" + content);
                companyAddressView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_list_content));
            } else {
                Coordinate companyCoor = workPlace.getPoi().getCoord();
                companyAddressView.setTag(companyCoor);
                MyPlaceAddressCallback reCallback = new MyPlaceAddressCallback(companyAddressView, ((FavorSyncMyPlaceInfo) workPlace));
                new ReGeocodeTask(application, companyCoor).setCallback(reCallback).startTask(new Void[0]);
            }
        } else { //没有保存过
            companyAddressView.setText(R.string.sogounav_road_remind_work);
            companyAddressView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_special_content_info));
        }
        return workPlace;
    }

    /**
     * Tracks one change request. The checkbox for its remindType is made unclickable when the
     * request starts and clickable again on finish or cancel, so no second toggle for that side
     * can be sent meanwhile. showToast is true only for the address-pick flows.
     */
    private class RoadRemindChangeCallback implements RoadRemindChangeTask.RoadRemindCallback {
        boolean showToast = false;
        String remindType = "";

        public RoadRemindChangeCallback(boolean showToast, String remindType) {
            this.showToast = showToast;
            this.remindType = remindType;
        }

        @Override
        public void onStart() {
            // An empty type, or one that is neither HOME nor WORK, locks no checkbox.
            if (!EmptyUtils.isEmpty(remindType)) {
                if (remindType.equals(RoadRemidSettingViewEntity.RemindType.HOME)) {
                    goHomeCheckBox.setClickable(false);
                } else if (remindType.equals(RoadRemidSettingViewEntity.RemindType.WORK)) {
                    toCompanyCheckBox.setClickable(false);
                }
            }
        }

        @Override
        public void onSuccess(RoadRemindChangeQueryResult result) {
            if (result == null) {
                return;
            }
            try {
                if (result.isChangeSuccess()) {
                    // The entity is rebuilt from the request echoed in the result, not from this
                    // callback's fields, so the page shows exactly what was sent and succeeded.
                    RoadRemindChangeQueryParams params = result.getRequest();
                    String remindType = params.getRemindType();
                    String remindWay = params.getRemindWay();
                    String remindTime = params.getRemindTime();
                    String switchState = params.getSwitchState();
                    // saveRemindEntry also redraws the views, and only at this point does a
                    // toggled checkbox visibly change.
                    saveRemindEntry(remindType, remindWay, remindTime, switchState);
                    if (showToast) {
                        //当前操作会于下次提醒时间生效
                        String value = "上下班提醒设置将于明日生效";
                        CustomToast.showText(value, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A reply that is not a success shows the same failure toast as onError.
                    String value = "请求失败，请稍后再试！";
                    CustomToast.showText(value, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            String value = "请求失败，请稍后再试！";
            CustomToast.showText(value, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinish() {
            if (!EmptyUtils.isEmpty(remindType)) {
                if (remindType.equals(RoadRemidSettingViewEntity.RemindType.HOME)) {
                    goHomeCheckBox.setClickable(true);
                } else if (remindType.equals(RoadRemidSettingViewEntity.RemindType.WORK)) {
                    toCompanyCheckBox.setClickable(true);
                }
            }
        }

        @Override
        public void onCancel() {
            if (!EmptyUtils.isEmpty(remindType)) {
                if (remindType.equals(RoadRemidSettingViewEntity.RemindType.HOME)) {
                    goHomeCheckBox.setClickable(true);
                } else if (remindType.equals(RoadRemidSettingViewEntity.RemindType.WORK)) {
                    toCompanyCheckBox.setClickable(true);
                }
            }
        }
    }

    /**
     * Writes a reverse-geocoded address into a label, but only after checking that the label still
     * belongs to the place that asked for it.
     */
    private class MyPlaceAddressCallback extends DialogAsyncTask.Callback2<ReGeocodeQueryResult> {
        private TextView targetView;
        private FavorSyncMyPlaceInfo myPlace;

        public MyPlaceAddressCallback(TextView targetView, FavorSyncMyPlaceInfo myPlace) {
            this.targetView = targetView;
            this.myPlace = myPlace;
        }

        @Override
        protected void onResult2(String id, ReGeocodeQueryResult result) {
            super.onResult2(id, result);
            // Each guard below returns silently: empty result, missing tag, missing place or poi,
            // or a missing coordinate.
            if (EmptyUtils.isEmpty(result)) {
                return;
            }
            Object object = targetView.getTag();
            if (object == null)
                return;
            Coordinate targetCoor = (Coordinate) object;
            if (myPlace == null || myPlace.getPoi() == null)
                return;
            Coordinate currCoor = myPlace.getPoi().getCoord();
            if (targetCoor == null || currCoor == null)
                return;
            // The result is used only when the tag coordinate exactly matches the place's current
            // coordinate; if the place changed after the task started, the stale result is
            // dropped.
            if (currCoor.getX() != targetCoor.getX() || currCoor.getY() != targetCoor.getY())
                return;
            Poi poi = result.getPoi();
            if (poi == null)
                return;
            Address address = poi.getAddress();
            if (address != null) {
                // City, district and address text are joined with missing parts treated as empty;
                // for example, a city and an address with no district are joined directly.
                String fullAddress = (address.getCity() == null ? "" : address.getCity()) + (address.getDistrict() == null ? "" : address.getDistrict()) + (address.getAddress() == null ? "" : address.getAddress());

                String myPlaceType = myPlace.getMyPlaceType();
                // The label prefix comes from the place type, not from which view was passed. An
                // empty joined address shows the point-on-map string instead, and any other type
                // leaves the label text unchanged.
                if ("MY_HOME".equals(myPlaceType)) {

                    if (!TextUtils.isEmpty(fullAddress)) {
                        targetView.setText("家：" + fullAddress);
                        targetView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_list_content));
                    } else {
                        targetView.setText("家：" + MapUtils.getStringById(R.string.sogounav_common_point_on_map));
                        targetView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_list_content));
                    }
                } else if ("MY_WORK".equals(myPlaceType)) {

                    if (!TextUtils.isEmpty(fullAddress)) {
                        targetView.setText("公司：" + fullAddress);
                        targetView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_list_content));
                    } else {
                        targetView.setText("公司：" + MapUtils.getStringById(R.string.sogounav_common_point_on_map));
                        targetView.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_list_content));
                    }
                }
                //更新本地数据
                myPlace.getPoi().setAddress(address);
                FavoriteAgent.removePoiFavorite(myPlace);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // dismissTitleBar runs before the default back handling, the same order the title-bar
        // button uses.
        dismissTitleBar();
        return super.onBackPressed();
    }

    private void dismissTitleBar() {
    }

    /**
     * Only onFinished acts: it moves to the UI thread because the label updates touch views, then
     * redraws both address labels from the synced favorites.
     */
    FavoriteSyncListener favorListener = new FavoriteSyncListener() {

        @Override
        public void onProgress(int syncedCount, int total) {
        }

        @Override
        public void onItemDone(int type, boolean success) {
        }

        @Override
        public void onFinished(int localCount) {
            UiThread2.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    fillHomeAddress();
                    fillCompanyAddress();
                }
            });
        }

        @Override
        public void onError(Throwable err, String errMsg, boolean isSharePrefError, int localCount) {
        }

        @Override
        public void onCountChanged(int localCount) {
        }
    };
}
