/*
 * Stores the app's user settings in a private SharedPreferences file named "setting_pref". Some
 * string values are written through DbEncryptUtils.encodeWithType and read back through the
 * EncryptedPrefs codec, and a few others live in MapUtils stored values. Most setters write one
 * key with apply() and then call setDirty(true), so the in-memory dirty flag records that synced
 * settings changed locally. toUploadJson and onDownloadResult define the field mapping for the
 * synced copy, and each maps its fields through the same getters and setters. The upload and
 * download tasks are started here, and the result handlers store the server version and clear the
 * dirty flag.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrovan.map.android.maps.CustomConfig;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.RoadRemindChangeTask;
import com.evrovan.map.android.maps.asynctasks.RoadRemindQueryTask;
import com.evrovan.map.android.maps.asynctasks.SettingDownloadTask;
import com.evrovan.map.android.maps.asynctasks.SettingUploadTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.speedlimit.SpeedLimitController;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.user.UserOperationListener;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingUploadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EncryptedPrefs;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 设置、存储类
 */
public class SettingsStore {

    /**
     * Null sentinel: passing it to setSkin stores no skin, and getSkin returns it as the read
     * default when nothing is stored.
     */
    public static final String NO_VALUE = null;
    /**
     * Single shared instance created lazily by getInstance; it keeps the Context from the first
     * call for the life of the process.
     */
    private static SettingsStore instance;
    /**
     * Backing store for most settings, opened once in the constructor in private mode; the car,
     * favorites and push values live in MapUtils storage instead.
     */
    private SharedPreferences prefs;

    /**
     * Context captured at construction and handed to each new SettingUploadTask and
     * SettingDownloadTask.
     */
    private Context context;

    /**
     * Last started upload and download tasks, kept so a new sync is not started while the previous
     * one still reports isRunning().
     */
    private SettingUploadTask settingUploadTask;
    private SettingDownloadTask settingDownloadTask;

    /**
     * Set by most setters and cleared only by onUploadResult and onDownloadResult;
     * startUploadSettings does nothing while it is false. It is not persisted, so every process
     * starts with it false and a change from an earlier run is uploaded only after a new change
     * marks it again.
     */
    private boolean dirty;

    /**
     * 应用下载的设置时暂存的地图显示模式flags
     */
    private int naviModeFlags;

    /**
     * Set at the end of the constructor; both sync starters return early while it is false.
     */
    private boolean initialized = false;
    /**
     * Scratch bits for setCustomNaviMode. They are not loaded from prefs, but setCustomNaviMode
     * rewrites all four bits 1, 2, 4 and 8 on every call, so the stored value depends only on the
     * mode passed in.
     */
    private int customNaviFlags = 0;

    /**
     * Editor shared with the codec on reads; the setters open their own editors instead of using
     * this one.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Codec used for every read of a value that the setters write through
     * DbEncryptUtils.encodeWithType.
     */
    EncryptedPrefs settingCodec;
    /**
     * Three-state cache for isVoipHelpViewShown: -1 means prefs have not been read yet, 1 means
     * shown, 0 means not shown.
     */
    public int voipHelpViewCache = -1;

    /**
     * 降噪模式缓存，小于0表示尚未读取
     */
    private int speechUserPortModeCache = -1;

    // 以下车辆信息以包名作为尚未读取的标记

    /**
     * 车牌省区域
     */
    private String carLicenceProvince = MapUtils.getApplication().getPackageName();

    /**
     * 车牌号
     */
    private String carLicenceNumber = MapUtils.getApplication().getPackageName();

    /**
     * 车辆类型
     */
    private String carType = MapUtils.getApplication().getPackageName();

    /**
     * 车牌颜色
     */
    private String carLicenceColor = MapUtils.getApplication().getPackageName();

    /**
     * 额定载客量
     */
    private String carSeatCount = MapUtils.getApplication().getPackageName();

    /**
     * Links sync to UserManager events once registerLoginListener has run. onSuccess marks
     * settings dirty and starts an upload, onLogout starts a download with no callback, and onFail
     * only logs.
     */
    private UserOperationListener loginListener = new UserOperationListener() {
        @Override
        public void onSuccess(String message) {
            Logger2.debug("Settings", "onLogout + " + message);
            SettingsStore.this.setDirty(true);
            SettingsStore.this.startUploadSettings();
        }

        @Override
        public void onLogout(String message) {
            Logger2.debug("Settings", "onLoginThirdPart + " + message);
            SettingsStore.this.startDownloadSettings(null);
        }

        @Override
        public void onFail(int code, String message) {
            Logger2.debug("Settings", "onUnLogin");
        }
    };

    /**
     * Private, so getInstance is the only way to build the store; prefs and codec are ready before
     * initialized becomes true.
     */
    private SettingsStore(Context context) {
        this.context = context;

        prefs = context.getSharedPreferences("setting_pref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        settingCodec = EncryptedPrefs.getInstance();
        initialized = true;
    }

    /**
     * Synchronized so concurrent first calls build only one instance. Later calls ignore their
     * context argument and return the existing store.
     */
    public synchronized static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    // =============地图控制=============

    /**
     * 是否允许wifi定位
     *
     * @return
     */
    public boolean isAllowWifiLocation() {
        // A key that has never been written reads as false.
        return prefs.getBoolean("allow_wifi_location", false);
    }

    /**
     * 设置是否允许wifi定位
     *
     * @param allow 是否允许wifi定位
     */
    public void setAllowWifiLocation(boolean allow) {
        // This setter does not mark the store dirty, so the change alone does not start an upload.
        // The value is still included by toUploadJson whenever another change triggers one.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("allow_wifi_location", allow);
        editor.apply();
    }

    public void setKeepScreenOn(boolean keepOn){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("keep_screen_on", keepOn);
        editor.apply();

        setDirty(true);
    }

    /**
     * 是否屏幕常亮
     * @return
     */
    public boolean isScreenOnEnabled(){
        return true;
    }

    /**
     * 是否详细播报GPS不可用情况
     * @return
     */
    public boolean isNotifyGpsDisable(){
        // Defaults to true when nothing is stored; uploaded as settings.notify.gps.disable.
        boolean needShow =  prefs.getBoolean("notify_gps_disable", true);
        return needShow;
    }

    public void setNotifyGpsDisable(boolean notifyGpsDisable){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notify_gps_disable", notifyGpsDisable);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取地图显示模式
     * @return
     */
    public int getNaviMapDisplayMode(){
        // 58 is 2|8|16|32. Traced through toUploadJson, a fresh install reports navi.mode "0",
        // follow.rotate.x "1", streetmap "1", 3d.building "1" and, because bit 64 is clear,
        // follow.heading "1".
        int defaultFlags = 58;
        return prefs.getInt("navi_map_display_mode2", defaultFlags);
    }

    /**
     * 设置地图显示模式
     * @param mapDisplayMode
     */
    public void setNaviMapDisplayMode(int mapDisplayMode){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_map_display_mode2", mapDisplayMode);
        editor.apply();

        setDirty(true);
    }

    /**
     * 应用地图显示模式flag
     * @param mapWrapper
     * @param mapDisplayMode
     */
    public void applyMapDisplayMode(MapWrapper mapWrapper, int mapDisplayMode){
        // Bit 8 selects following and bit 64 turning with the map, and both are passed to
        // MapLocationManager in one call. With the default 58, following is on and turning is off.
        boolean isFollowing = hasFlag(mapDisplayMode, 8);
        boolean isTurnWithMap = hasFlag(mapDisplayMode, 64);
        MapLocationManager.getInstance().updateView(isFollowing, isTurnWithMap);
        // Bit 16 alone decides the street map, regardless of the other bits.
        if(hasFlag(mapDisplayMode, 16)){
            mapWrapper.setStreetMapEnabled(true);
        }else{
            mapWrapper.setStreetMapEnabled(false);
        }
        // buildings require following
        if(isFollowing && hasFlag(mapDisplayMode, 32)){
            mapWrapper.updateBuildingVisible(true);
        }else{
            // For example, 34 (bits 32 and 2) lands here because bit 8 is clear, even though bit
            // 32 asks for buildings; 40 (bits 32 and 8) turns them on.
            mapWrapper.updateBuildingVisible(false);
        }
    }

    public int getNaviBroadcastMode(){
        // Defaults to 0; the raw int is uploaded as navi.guidance.mode in decimal, and a
        // non-numeric downloaded value falls back to 0.
        return prefs.getInt("navi_broadcast_mode", 0);
    }

    public void setNaviBroadcastMode(int broadcastMode){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_broadcast_mode", broadcastMode);
        editor.apply();

        setDirty(true);
    }


    public CustomNaviMode getCustomNaviMode(){
        // 0x0F sets bits 1, 2, 4 and 8, so with nothing stored every guidance category reads as
        // on.
        int defaultFlags = 0x0F;
        int customNaviFlags = prefs.getInt("navi_broadcast_custom_value", defaultFlags);

        CustomNaviMode mode = new CustomNaviMode();
        // Bit 1 is base guidance, 2 traffic, 4 camera and 8 safety; setCustomNaviMode writes the
        // same layout.
        mode.mIsBaseOn = hasFlag(customNaviFlags, 1);
        mode.mIsTrafficOn = hasFlag(customNaviFlags, 2);
        mode.mIsCameraOn = hasFlag(customNaviFlags, 4);
        mode.mIsSafeOn = hasFlag(customNaviFlags, 8);

        return mode;
    }

    public void setCustomNaviMode(CustomNaviMode mode){
        // Builds the bits in the shared customNaviFlags field. For example, base and camera on
        // with traffic and safety off gives 1|4 = 5, which is then stored.
        setCustomNaviFlag(mode.mIsBaseOn, 1);
        setCustomNaviFlag(mode.mIsTrafficOn, 2);
        setCustomNaviFlag(mode.mIsCameraOn, 4);
        setCustomNaviFlag(mode.mIsSafeOn, 8);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_broadcast_custom_value", customNaviFlags );
        editor.apply();

        setDirty(true);
    }

    private void setCustomNaviFlag(boolean on, int flag) {
        if(on){
            customNaviFlags |= flag;
        }else{
            // Clears one bit: flag & current keeps the bit only if it is set, and XOR removes it.
            // For example, 5 with flag 4 gives 5^4 = 1, while 5 with flag 2 gives 5^0 = 5
            // unchanged.
            customNaviFlags = customNaviFlags ^ (flag & customNaviFlags);
        }
    }

    /**
     * 导航时是否显示推荐停靠点
     * @return
     */
    public boolean isNaviShowEndPark(){
        // Shown by default; uploaded as navi.recommend.park.
        boolean on =  prefs.getBoolean("navi_show_end_park", true);
        return on;
    }

    public void setNaviShowEndPark(boolean showEndPark){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("navi_show_end_park", showEndPark);
        editor.apply();

        setDirty(true);
    }

    /**
     * 导航时是否显示沿途景点
     * @return
     */
    public boolean isNaviRoadPrevious(){
        // On by default; uploaded as navi.road.scene.
        boolean on =  prefs.getBoolean("navi_road_previous", true);
        return on;
    }

    public void setNaviRoadPrevious(boolean naviRoadPrevious){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("navi_road_previous", naviRoadPrevious);
        editor.apply();

        setDirty(true);
    }

    /**
     * 导航时是否显示系统引导线
     * @return
     */
    public boolean isNaviShowDestLine(){
        // On by default; uploaded as navi.connectingline.
        boolean on =  prefs.getBoolean("navi_show_dest_line", true);
        return on;
    }

    public void setNaviShowDestLine(boolean showDestLine){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("navi_show_dest_line", showDestLine);
        editor.apply();

        setDirty(true);
    }

    /**
     * Counts consecutive successful avoid-jam reroutes in navi_road_avoid_jam_count; the third
     * success switches the mode to 1 through setNaviRoadAvoidJam. Trace from 0: the first success
     * stores 1, the second stores 2, and the third computes 3 and calls setNaviRoadAvoidJam(1)
     * without storing 3. The count therefore stays at 2, and the next success again reaches 3.
     */
    public void onAvoidJamFeedback(boolean success) {
        SharedPreferences.Editor editor = prefs.edit();
        if (success) {
            int count = prefs.getInt("navi_road_avoid_jam_count", 0);
            count++;
            if (count >= 3) {
                setNaviRoadAvoidJam(1);
            } else {
                editor.putInt("navi_road_avoid_jam_count", count);
            }
        } else {
            // setNaviRoadAvoidJam also zeroes the count when the mode changes, but it returns
            // early if the mode is already 2. The put on the next line covers that case.
            setNaviRoadAvoidJam(2);
            editor.putInt("navi_road_avoid_jam_count", 0);
        }
        editor.apply();
    }

    /**
     * 导航时是否规避拥堵点
     * @return
     */
    public int getNaviRoadAvoidJam(){
        // The default 2 is kept if the key holds a non-int value, which getInt reports as a
        // ClassCastException.
        int state = 2;
        try {
            state = prefs.getInt("navi_road_avoidjam", 2);
        } catch (ClassCastException e) {}
        return state;
    }

    /**
     * 应用设置导航规避拥堵点 value int型存储
     * @param enable
     */
    public void setNaviRoadAvoidJam(int enable){
        applyNaviRoadAvoidJam(enable, true);
    }

    public void applyNaviRoadAvoidJam(int enable, boolean noTip){
        // Returns before writing or marking dirty when the value is unchanged. For example,
        // calling with 2 on a fresh install does nothing, because the read default is also 2.
        if (enable == getNaviRoadAvoidJam()) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_road_avoidjam", enable);
        // Any mode other than 1 restarts the success count used by onAvoidJamFeedback.
        if (enable != 1) {
            editor.putInt("navi_road_avoid_jam_count", 0);
        }
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取加油站查询偏好
     * @return
     */
    public int getNaviGasSelectType(){
        // Defaults to 0. toUploadJson maps local 1, 2 and 4 to "1", "2" and "3", and any other
        // value to "0".
        return prefs.getInt("navi_gas_select_type", 0);
    }

    /**
     * 设置加油站查询偏好
     * @param gasSelectType
     */
    public void setNaviGasSelectType(int gasSelectType){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_gas_select_type", gasSelectType);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取ATM查询偏好
     * @return
     */
    public int getNaviAtmSelectType(){
        // Defaults to 0; toUploadJson and onDownloadResult translate between these local codes and
        // the synced codes.
        return prefs.getInt("navi_atm_select_type", 0);
    }

    /**
     * 设置ATM查询偏好
     * @param atmSelectType
     */
    public void setNaviAtmSelectType(int atmSelectType){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_atm_select_type", atmSelectType);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取引导剩余进度展示方式
     * @return
     */
    public int getNaviProgressType(){
        // Defaults to 1, which toUploadJson uploads as navi.overview.type "0".
        return prefs.getInt("navi_progress_type", 1);
    }

    /**
     * 设置引导剩余进度展示方式
     * @param progressType
     */
    public void setNaviProgressType(int progressType){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_progress_type", progressType);
        editor.apply();

        setDirty(true);
    }

    /**
     * Prefs key for the one-time car limit notice; it is never cleared in this class.
     */
    private static final String CAR_LIMIT_SHOWN_KEY = "tore.key.personal.car.limit.notice.shown";

    /**
     * Returns false only on the first call and records the notice as shown at the same time, so
     * each later call returns true.
     */
    public boolean checkAndMarkCarLimitNoticeShown() {
        boolean shown = prefs.getBoolean(CAR_LIMIT_SHOWN_KEY, false);
        if (!shown) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(CAR_LIMIT_SHOWN_KEY, true);
            editor.apply();
        }
        return shown;
    }

    /**
     * 获取当前导航模式是否为汽车（默认）
     * @return
     */
    public boolean isNaviSceneModeCar(){
        // Car mode is the default; uploaded as navi.restriction.func "1" or "0".
        return prefs.getBoolean("navi_scene_mode_car", true);
    }

    /**
     * 设置当前导航模式
     * @param isCar
     */
    public void setNaviSceneModeCar(boolean isCar){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("navi_scene_mode_car", isCar);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取路线终点停车场是否显示
     * @return
     */
    public boolean isNaviRouteEndParkShow(){
        return prefs.getBoolean("navi_route_end_park_show", true);
    }

    /**
     * 设置路线终点停车场是否显示
     * @param isShow
     */
    public void setNaviRouteEndParkShow(boolean isShow){
        // Not marked dirty and not part of the upload JSON, so this value stays local.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("navi_route_end_park_show", isShow);
        editor.apply();
    }

    public boolean isGoHomeRemindOpened() {
        // Reads the encoded switch state with "" as the default. Only STATE_ON or STATE_SCHEDULED
        // count as opened, so a missing value reads as closed.
        String value = settingCodec.getStoredValue("store.key.road.remind.go.home.set.opened", "", prefs, prefsEditor);
        if ((!EmptyUtils.isEmpty(value) && value.equals(RoadRemindItem.ItemStatus.STATE_ON))
                || value.equals(RoadRemindItem.ItemStatus.STATE_SCHEDULED)) {
            return true;
        }
        return false;
    }

    public boolean isToCompanyRemindOpened() {
        // Same rule as isGoHomeRemindOpened, applied to the company record written by
        // saveRoadRemindLocal.
        String value = settingCodec.getStoredValue("store.key.road.remind.to.company.set.opened", "", prefs, prefsEditor);
        if ((!EmptyUtils.isEmpty(value) && value.equals(RoadRemindItem.ItemStatus.STATE_ON))
                || value.equals(RoadRemindItem.ItemStatus.STATE_SCHEDULED)) {
            return true;
        }
        return false;
    }

    /**
     * 设置屏幕方向
     * @param orientation
     */
    public void setScreenOrientation(int orientation){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sys.screen.orientation", orientation);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取屏幕方向
     */
    public int getScreenOrientation(){
        // 2 is used when nothing is stored, and onDownloadResult accepts only 0, 1 and 2 for this
        // key.
        final int SCREEN_ORIENTATION_AUTO = 2;
        return prefs.getInt("sys.screen.orientation", SCREEN_ORIENTATION_AUTO);
    }


    /**
     * 设置导航场景模式类型
     * @param type
     */
    public void setNaviSceneModeType(int type){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("navi_scene_mode_type", type);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取导航场景模式类型
     */
    public int getNaviSceneModeType(){
        // Defaults to 3, which toUploadJson uploads as navi.theme.type "0"; values other than 1, 2
        // and 3 leave that key out.
        return prefs.getInt("navi_scene_mode_type", 3);
    }


    /**
     * 获取交通事件图层开关
     * @return
     */
    public boolean isTrafficEventLayerOn(){
        // On by default; onDownloadResult changes it only while the main activity has a traffic
        // event layer.
        boolean on =  prefs.getBoolean("TrafficEventLayerOn", true);
        return on;
    }

    /**
     * 交通事件开关
     * @param on
     */
    public void setTrafficEventLayerOn(boolean on){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("TrafficEventLayerOn", on);
        editor.apply();

        setDirty(true);
    }

    /**
     * 设置是否显示实时路况展示
     *
     * @param on true 显示，false不显示
     */
    public void setTrafficLayerOn(boolean on) {
        // Logs the new value, then writes the TrafficLayerOn key and marks the store dirty.
        Logger2.debug("Settings", "setMapShowTrafficLayer : " + on);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("TrafficLayerOn", on);
        editor.apply();

        setDirty(true);
    }


    /**
     * 是否开启嘎说
     *
     * @return
     */
    public boolean isSpeechCanWakeup() {
        // Off by default; uploaded as smartvoice.wakeup.
        boolean can = prefs.getBoolean("store.key.map.speech_can_wakeup", false);
        return can;
    }

    public void setSpeedLimitBroadcast(boolean enable){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("store.key.map.start.mm.speed.limit.braodcast", enable);
        editor.apply();
        // Also forwards the flag to SpeedLimitController; unlike most setters it does not mark the
        // store dirty.
        SpeedLimitController.getInstance().setBroadcastEnabled(enable);
    }

    /**
     * 设置嘎说开关
     *
     */
    public void setSpeechCanWakeup(final boolean canWakeup) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("store.key.map.speech_can_wakeup", canWakeup);
        editor.apply();

        // The controller update is posted as a Runnable through HandlerThreads, not called inline.
        // The pref is already written, so a read right after this call returns the new value even
        // before the controller is updated.
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                AISpeechController.getInstance().setWakeupEnabled(canWakeup);
            }
        });
        setDirty(true);
    }

    public void setWakeupUploadVoice(boolean enable) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("store.key.map.wakeup_upload_voice", enable);
        editor.apply();
    }

    public boolean isWakeupUploadVoice() {
        // Defaults to true when nothing is stored.
        boolean isEnable = prefs.getBoolean("store.key.map.wakeup_upload_voice", true);
        return isEnable;
    }

    public void setVoipHelpViewShown(boolean show) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("store.key.map.show.voip.help.view", show);
        editor.apply();
        // Keeps the cache in step with the write so that isVoipHelpViewShown does not read prefs
        // again.
        voipHelpViewCache = show ? 1 : 0;
    }

    public boolean isVoipHelpViewShown() {
        // Cache hit: after the first read or any set, prefs are no longer consulted.
        if (voipHelpViewCache >= 0) {
            return voipHelpViewCache != 0;
        }
        voipHelpViewCache = (prefs.getBoolean("store.key.map.show.voip.help.view", false) ? 1 : 0);
        return voipHelpViewCache != 0;
    }

    /**
     * 获取嘎说灵敏度
     *
     * @return
     */
    public float getSpeechRecogValue() {
        // When nothing is stored, the value comes from SpeechConfig.voiceSensitivity as it stands
        // at read time.
        float recogValue = prefs.getFloat("store.key.map.speech_recogvalue_use_set", SpeechConfig.voiceSensitivity);
        return recogValue;
    }

    /**
     * 设置嘎说灵敏度
     *
     * @param speechInputValue 灵敏度
     */
    public void setSpeechRecogValue(float speechInputValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("store.key.map.speech_recogvalue_use_set", speechInputValue);
        editor.apply();
        // Passes the new value to AISpeechController right after storing it; this value is not
        // marked dirty.
        AISpeechController.getInstance().setVolumeScale(speechInputValue);
    }

    /**
     * 获取切换模式Toast开关
     *
     * @return
     */
    public boolean isShowToastUiMode() {
        boolean show = prefs.getBoolean("store.key.show.toast.uimode", true);
        return show;
    }

    /**
     * 设置切换模式Toast开关
     *
     */
    public void setShowToastUiMode(boolean show) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("store.key.show.toast.uimode", show);
        editor.apply();
    }

    /**
     * 设置嘎说地址
     *
     * @param speechInputValue 地址
     */
    public void setSpeechIp(String speechInputValue) {
        SharedPreferences.Editor editor = prefs.edit();
        // Encoded with DbEncryptUtils before storing; getSpeechIp reads it back through
        // settingCodec.
        editor.putString("store.key.map.speech_ip_set", DbEncryptUtils.encodeWithType(speechInputValue, "SGET1"));
        editor.apply();
    }

    /**
     * 设置模拟导航类型
     *
     * @param speechInputValue 模拟方式
     */
    public void setMockNavUse(int speechInputValue) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a plain int with no sync flag; getMockNavUse defaults to 0.
        editor.putInt("store.key.map.mock_nav_use_set", speechInputValue);
        editor.apply();
    }

    /**
     * 设置降噪模式
     *
     * @param speechUserPortMode 降噪模式
     */
    public void setSpeechUserPortMode(int speechUserPortMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("store.speech_user_port_set_mode", speechUserPortMode);
        editor.apply();
        // Updates the cache so later reads skip prefs. A negative value is stored but not treated
        // as cached, so the next get reads prefs again.
        this.speechUserPortModeCache = speechUserPortMode;
    }

    /**
     * 获取降噪模式
     *
     * @return
     */
    public int getSpeechUserPortMode() {
        // Only non-negative values are served from the cache; the initial -1 forces one prefs
        // read.
        if (this.speechUserPortModeCache >= 0) {
            return speechUserPortModeCache;
        }
        try {
            // If the read throws, the stack trace is printed, the cache stays unchanged and 0 is
            // returned.
            speechUserPortModeCache = prefs.getInt("store.speech_user_port_set_mode", 0);
            return speechUserPortModeCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取模拟设置状态
     *
     * @return
     */
    public int getMockNavUse() {
        return prefs.getInt("store.key.map.mock_nav_use_set", 0);
    }

    /**
     * 获取嘎说地址
     *
     * @return
     */
    public String getSpeechIp() {
        try {
            // The default address is returned both when nothing is stored and when the read
            // throws.
            String ip = settingCodec.getStoredValue("store.key.map.speech_ip_set", "203.0.113.10", prefs, prefsEditor);

            return ip;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "203.0.113.10";
    }

    /**
     * 设置嘎说端口
     *
     * @param speechInputValue 端口
     */
    public void setSpeechPort(String speechInputValue) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("store.key.map.speech_port_set", DbEncryptUtils.encodeWithType(speechInputValue, "SGET1"));
        editor.apply();
    }

    /**
     * 获取嘎说端口
     *
     * @return
     */
    public String getSpeechPort() {
        try {
            // The port is kept as a String; the same default is returned when nothing is stored
            // and when the read throws.
            String port = settingCodec.getStoredValue("store.key.map.speech_port_set", "57999", prefs, prefsEditor);

            return port;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "57999";

    }

    /**
     * 设置同步数据内容
     */
    public void setSyncInput(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Unlike setSyncOutput, this does not mark the store dirty, and only the output value
        // appears in the upload JSON.
        editor.putInt("store.key.sync.input", value);
        editor.apply();
    }

    /**
     * 获取同步数据内容
     *
     * @return
     */
    public int getSyncInput() {
        int syncOn = prefs.getInt("store.key.sync.input", 1);
        return syncOn;
    }

    /**
     * 设置同步数据内容
     */
    public void setSyncOutput(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("store.key.sync.output", value);
        editor.apply();

        setDirty(true);
    }

    /**
     * 获取同步数据内容
     *
     * @return
     */
    public int getSyncOutput() {
        // Defaults to 1 and is uploaded as navi.sync.voice.output in decimal.
        int syncOn = prefs.getInt("store.key.sync.output", 1);
        return syncOn;
    }

    public void setSkin(String skin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("store.key.skin", DbEncryptUtils.encodeWithType(skin, "SGET1"));
        editor.apply();
    }

    public String getSkin() {
        // Returns NO_VALUE, which is null, when nothing is stored.
        return settingCodec.getStoredValue("store.key.skin", NO_VALUE, prefs, prefsEditor);
    }

    public void setSkinSetting(String skinSetting){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("store.key.skin.setting", DbEncryptUtils.encodeWithType(skinSetting, "SGET1"));
        editor.apply();

        setDirty(true);
        // "2" also selects a fixed skin name through setSkin; any other value, including null,
        // stores NO_VALUE instead. setSkin does not mark the store dirty, but this method already
        // has.
        if (skinSetting != null && skinSetting.equals("2")) {
            setSkin("lincoln");
        } else {
            setSkin(NO_VALUE);
        }
    }

    public String getSkinSetting() {
        // Defaults to "0" and is uploaded as navi.sync.skin.
        return settingCodec.getStoredValue("store.key.skin.setting", "0", prefs, prefsEditor);
    }

    /**
     * 是否支持Push消息提示
     *
     * @return
     */
    public boolean isNotifyPushEnabled() {
        // The starting value is replaced in every branch. When CustomConfig.needPushNotify is
        // true, push stays enabled unless the stored value is exactly "false", so a missing value
        // counts as on. Otherwise only an exact "true" enables it, so a missing value counts as
        // off.
        boolean enable = !CustomConfig.needPushNotify;

        String value = MapUtils.getStoredValue("notify_push");

        if (CustomConfig.needPushNotify) {
            if (!"false".equals(value)) {
                enable = true;
            } else {
                enable = false;
            }
        } else {
            if ("true".equals(value)) {
                enable = true;
            } else {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * 设定将是否显示Push消息通知
     *
     * @return
     */
    public boolean setNotifyPushEnabled(boolean enable) {
        if (enable) {
            // Stores the exact strings "true" and "false" that isNotifyPushEnabled compares
            // against; this setter does not mark the store dirty.
            MapUtils.resetStoredValue("notify_push", "true");
            enable = true;
        } else {
            MapUtils.resetStoredValue("notify_push", "false");
            enable = false;
        }

        // 启动推送
        if (MapUtils.getMainActivity() != null) {
            PushController.getInstance().setNotificationDisplay(MapUtils.getMainActivity().getBaseContext(), enable);
        }
        return enable;

    }

    /**
     * 上次获取透传IP时间
     *
     * @return
     */
    public long getLastFetchServerIpTime() {
        long time = 0l;
        try {
            // 0 stands for never fetched, and it is also returned when the read throws, for
            // example on a stored value of another type.
            time = prefs.getLong("store.key.map.last_fetch_server_ip", 0l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 存储获取透传IP时间
     *
     * @param lastTime 时间
     */
    public void setLastFetchServerIpTime(long lastTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("store.key.map.last_fetch_server_ip", lastTime);
        editor.apply();
    }

    /**
     * 上次快速更新我的收藏时间
     *
     * @return
     */
    public long getSpeechFavUpdateTime() {
        long time = 0l;
        try {
            // Same rule as getLastFetchServerIpTime: 0 means no update is recorded, and it is also
            // returned on a failed read.
            time = prefs.getLong("store.key.map.update.speech.fav", 0l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 存储获快速更新我的收藏时间
     *
     * @param lastTime 时间
     */
    public void setSpeechFavUpdateTime(long lastTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("store.key.map.update.speech.fav", lastTime);
        editor.apply();
    }


    /**
     * 上次快速更新搜索历史时间
     *
     * @return
     */
    public long getSpeechNavEndUpdateTime() {
        long time = 0l;
        try {
            // Same rule as the other timestamps: 0 means no update is recorded, and it is also
            // returned on a failed read.
            time = prefs.getLong("store.key.map.update.speech.navend", 0l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 存储获快速更新搜索历史时间
     *
     * @param lastTime 时间
     */
    public void setSpeechNavEndUpdateTime(long lastTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("store.key.map.update.speech.navend", lastTime);
        editor.apply();
    }

    public boolean isPelteZaEnabled(){
        // Enabled by default; its setter neither marks the store dirty nor takes part in sync.
        boolean v =  prefs.getBoolean("store.key.map.pelteza_enable", true);
        return v;
    }

    public void setPelteZaEnabled(boolean v){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("store.key.map.pelteza_enable", v);
        editor.apply();
    }

    public boolean isPelteZaOnOffVisible(){
        boolean v =  prefs.getBoolean("store.key.map.pelteza_onoff_visible", false);
        return v;
    }


    /**
     * 是否记录离线资源
     * @return
     */
    public boolean isRecordCityPackMark(){
        // Defaults to true, which is also kept if the read throws; uploaded as
        // auto.dl.offline.resources.
        boolean v = true;
        try {
            v = prefs.getBoolean("record_city_pack_mark", true);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 设置是否记录离线资源
     * @param value
     */
    public void setRecordCityPackMark(boolean value){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("record_city_pack_mark", value);
            editor.apply();

            setDirty(true);
        } catch (Exception e) {
        }
    }

    /**
     * 是否记录更新离线资源的标志，true更新，false不更新
     * @return
     */
    public boolean isRecordCityPackUpdateMark(){
        boolean v = true;
        try {
            // Defaults to true, which is also kept if the read throws; uploaded as
            // auto.dl.offline.major.
            v = prefs.getBoolean("record_city_pack_update_mark", true);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * 设置更新离线资源的标志，true更新，false不更新
     * @param value
     */
    public void setRecordCityPackUpdateMark(boolean value){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("record_city_pack_update_mark", value);
            editor.apply();

            setDirty(true);
        } catch (Exception e) {
        }
    }

    /**
     * 是否显示时间
     * @return
     */
    public boolean showTimeInBKey(){
        try {
            // A failed read returns false, the same as the default.
            boolean v =  prefs.getBoolean("bluetooth_key_show_time", false);
            return v;
        } catch (Exception e) {
            return false;
        }
    }

    public void setBluetoothKeyShowTime(boolean value){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("bluetooth_key_show_time", value);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public boolean isVoiceInterruptMode() {
        try {
            // The default comes from SpeechConfig.enableVad, but a read that throws returns false
            // rather than that default.
            boolean v = prefs.getBoolean("voice_interrupt_mode_key", SpeechConfig.enableVad);
            return v;
        } catch (Exception e) {
            return false;
        }
    }

    public void setVoiceInterruptMode(boolean speakCanInterrupt) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("voice_interrupt_mode_key", speakCanInterrupt);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public boolean isVoiceDisableSiri(){
        try {
            boolean v =  prefs.getBoolean("voice_disable_siriassisstant", false);
            return v;
        } catch (Exception e) {
            return false;
        }
    }

    public void setVoiceDisableSiri(boolean value){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("voice_disable_siriassisstant", value);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public boolean isVoiceSilentMode() {
        try {
            // The default comes from SpeechConfig.enableRetryPrompt, which setVoiceSilentMode also
            // updates; a read that throws returns false.
            boolean v =  prefs.getBoolean("voice_silent_mode_key", SpeechConfig.enableRetryPrompt);
            return v;
        } catch (Exception e) {
            return false;
        }
    }

    public void setVoiceSilentMode(boolean speakCanInterrupt) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("voice_silent_mode_key", speakCanInterrupt);
            editor.apply();
            // Copies the value into the static config as well, so code that reads SpeechConfig
            // directly sees the same setting.
            SpeechConfig.enableRetryPrompt = speakCanInterrupt;
        } catch (Exception e) {
        }
    }

    /**
     * 获取蓝牙按键显示时间模式，默认为2
     * @return
     */
    public int getBluetoothKeyShowTimeMode(){
        int v = 2;
        try {
            // Default 2 is kept both when nothing is stored and when the read throws.
            v =  prefs.getInt("bluetooth_key_show_time_mode", 2);
        } catch (Exception e) {
        }
        return v;
    }

    public void setBluetoothKeyShowTimeMode(int mode){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("bluetooth_key_show_time_mode", mode);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 是否第一次导航提示
     */
    public boolean isShowFirstDisclaimer() {
        boolean needShow = false;
        try {
            // needShow starts false, but getBoolean's default is true, so a missing key reads as
            // true. False comes back only if the key stores false or the read throws.
            needShow = prefs.getBoolean("show_first_disclaimer", true);
        } catch (Exception e) {
        }
        return needShow;
    }

    /**
     * 第一次导航是否发起提示
     *
     * @param show
     */
    public void setShowFirstDisclaimer(boolean show) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_first_disclaimer", show);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public boolean isShowHudInLockscreen() {
        boolean needShow = false;
        try {
            // Same pattern as isShowFirstDisclaimer: a missing key reads as true, and a failed
            // read returns false.
            needShow = prefs.getBoolean("show_hud_in_lockscreen", true);
        } catch (Exception e) {
        }
        return needShow;
    }

    public void setShowHudInLockscreen(boolean show){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_hud_in_lockscreen", show);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * 查询路况提醒(回家/上班)
     * @param context
     */
    public void startRoadRemindQuery(Context context, String remindType, RoadRemindQueryTask.RoadRemindListener listener){
        // Runs the query under UserManager.getLoginId(true) and hands the result to the listener;
        // nothing is cached locally here.
        RoadRemindQueryTask queryTask = new RoadRemindQueryTask(context, UserManager.getLoginId(true), remindType, listener);
        queryTask.startTask(new Void[0]);
    }

    /**
     * 更新路况提醒(回家/上班)
     * @param context
     */
    public void startRoadRemindUpdate(Context context, String remindType, String remindWay, String remindTime, String switchState, String latitude, RoadRemindChangeTask.RoadRemindCallback callback){
        // Fixes remindMode to "0" and turns UI logging on.
        saveRoadRemind(context, remindType, remindWay, remindTime, switchState, "0", latitude, callback, true);
    }

    /**
     * 操作路况提醒(回家/上班)
     * @param context
     */
    public void saveRoadRemind(Context context, final String remindType, final String remindWay, final String remindTime, final String switchState, final String remindMode, final String latitude, final RoadRemindChangeTask.RoadRemindCallback callback, boolean log){
        // Without a main activity nothing is sent and no callback fires, not even onFinish.
        if(MapUtils.getMainActivity() == null){
            return;
        }

        // 开关设置打点
        if(log && remindType != null && switchState != null){
            if(remindType.equals(RoadRemindItem.RemindScope.SCOPE_HOME)){// 回家
                UiLogEntry logEntry = UiLogEntry.create();
                logEntry.setResId(R.id.sogounav_road_remind_set_myhome_switch);
                HashMap<String, String> extras = new HashMap<>();
                // Logs type "1" when the new state is neither scheduled nor on, meaning the switch
                // is being turned off, and "0" otherwise.
                if (!switchState.equals(RoadRemindItem.ItemStatus.STATE_SCHEDULED) && !switchState.equals(RoadRemindItem.ItemStatus.STATE_ON)) {
                    extras.put("type", "1");
                } else {
                    extras.put("type", "0");
                }
                logEntry.setExtras(extras);
                LogProcess.postUiLog(logEntry);
            }
            else if(remindType.equals(RoadRemindItem.RemindScope.SCOPE_WORK)) {// 去公司
                UiLogEntry logEntry = UiLogEntry.create();
                logEntry.setResId(R.id.sogounav_road_remind_set_mywork_switch);
                HashMap<String, String> extras = new HashMap<>();
                if (!switchState.equals(RoadRemindItem.ItemStatus.STATE_SCHEDULED) && !switchState.equals(RoadRemindItem.ItemStatus.STATE_ON)) {
                    extras.put("type", "1");
                } else {
                    extras.put("type", "0");
                }
                logEntry.setExtras(extras);
                LogProcess.postUiLog(logEntry);
            }
        }
        // Wraps the caller's callback so the local copy is saved before the caller hears of
        // success. Each callback method tolerates a null caller callback.
        RoadRemindChangeTask.RoadRemindCallback innerCallback = new RoadRemindChangeTask.RoadRemindCallback() {
            @Override
            public void onStart() {
                if(callback != null) callback.onStart();
            }

            @Override
            public void onSuccess(RoadRemindChangeQueryResult result) {
                try {
                    // The local store is updated from the request carried in the result, and only
                    // when the change succeeded. A null result or a failed change calls neither
                    // the caller's onSuccess nor its onError.
                    if(result != null && result.isChangeSuccess()){
                        RoadRemindChangeQueryParams params  = result.getRequest();
                        String remindType = params.getRemindType();
                        String remindWay = params.getRemindWay();
                        String remindTime = params.getRemindTime();
                        String state = params.getSwitchState();
                        // 更新本地缓存
                        saveRoadRemindLocal(remindType, remindWay, remindTime, state);

                        // 通知调用方
                        if(callback != null) callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    // Any exception from saving or from the caller's onSuccess is printed and
                    // swallowed, so the task sees a normal return.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                if(callback != null) callback.onError(error);
            }

            @Override
            public void onFinish() {
                if(callback != null) callback.onFinish();
            }

            @Override
            public void onCancel() {
                if(callback != null) callback.onCancel();
            }
        };

        RoadRemindChangeTask changeTask = new RoadRemindChangeTask(context, UserManager.getLoginId(true), remindType, remindWay, remindTime, switchState, remindMode, latitude, innerCallback);
        changeTask.startTask(new Void[0]);
    }

    /**
     * 存储路况提醒详情(回家/上班)
     * @param remindType
     */
    public void saveRoadRemindLocal(String remindType, String remindWay, String remindTime, String switchState){
        // An empty type writes nothing, so unknown calls leave both records untouched.
        if(EmptyUtils.isEmpty(remindType)){
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // 回家
        if(remindType.equals(RoadRemindItem.RemindScope.SCOPE_HOME) || remindType.equals(RoadRemindItem.RemindScope.SCOPE_ALL)) {
            // SCOPE_ALL matches this block and the next, so one call updates both the home and the
            // company record. The switch state is always written, but way and time only when
            // non-empty, so a call that only toggles the switch keeps the earlier way and time.
            editor.putString("store.key.road.remind.go.home.set.opened", DbEncryptUtils.encodeWithType(switchState, "SGET1"));
            if(!EmptyUtils.isEmpty(remindWay)){
                editor.putString("store.key.road.remind.go.home.remind.way", DbEncryptUtils.encodeWithType(remindWay, "SGET1"));
            }
            if(!EmptyUtils.isEmpty(remindTime)){
                // The home reminder time goes to the on.duty key, and the company time goes to the
                // off.duty key below.
                editor.putString("store.key.road.remind.on.duty.time", DbEncryptUtils.encodeWithType(remindTime, "SGET1"));
            }
        }
        // 回公司
        if(remindType.equals(RoadRemindItem.RemindScope.SCOPE_WORK) || remindType.equals(RoadRemindItem.RemindScope.SCOPE_ALL)) {
            editor.putString("store.key.road.remind.to.company.set.opened", DbEncryptUtils.encodeWithType(switchState, "SGET1"));
            if(!EmptyUtils.isEmpty(remindWay)){
                editor.putString("store.key.road.remind.to.company.remind.way", DbEncryptUtils.encodeWithType(remindWay, "SGET1"));
            }
            if(!EmptyUtils.isEmpty(remindTime)){
                editor.putString("store.key.road.remind.off.duty.time", DbEncryptUtils.encodeWithType(remindTime, "SGET1"));
            }
        }

        // A single apply covers every key written above.
        editor.apply();
    }

    public boolean isSyncChooseOutput(){
        boolean v = false;
        try {
            v = prefs.getBoolean("store.key.sync.choose.output", true);
        } catch (Exception e) {
        }
        return v;
    }

    public void setSyncChooseOutput(boolean v){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("store.key.sync.choose.output", v);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public void setCarLicenceProvince(String province) {
        // The cache is set first, so the getter no longer matches the package-name marker and
        // returns this value without reading storage.
        carLicenceProvince = province;
        MapUtils.resetStoredValue("store.key.personal.car.licence.province", province);
        setDirty(true);
    }

    public String getCarLicenceProvince(){
        // The field starts out as the package name, which marks it as not read yet; any other
        // value, even null, counts as cached. On a miss, the value is loaded from
        // MapUtils.getPersistentValue and cached.
        if(EmptyUtils.isNotEmpty(MapUtils.getApplication().getPackageName()) && !MapUtils.getApplication().getPackageName().equals(carLicenceProvince)){
            return carLicenceProvince;
        }
        carLicenceProvince = MapUtils.getPersistentValue("store.key.personal.car.licence.province");
        return carLicenceProvince;
    }

    public void setCarLicenceNumber(String number) {
        carLicenceNumber = number;
        MapUtils.resetStoredValue("store.key.personal.car.licence.number", number);
        setDirty(true);
    }

    public String getCarLicenceNumber(){
        if(EmptyUtils.isNotEmpty(MapUtils.getApplication().getPackageName()) && !MapUtils.getApplication().getPackageName().equals(carLicenceNumber)){
            return carLicenceNumber;
        }
        carLicenceNumber = MapUtils.getPersistentValue("store.key.personal.car.licence.number");
        return carLicenceNumber;
    }

    public void setCarType(String type){
        carType = type;
        MapUtils.resetStoredValue("store.key.personal.car.type", type);
        setDirty(true);
    }

    public String getCarType(){
        if(EmptyUtils.isNotEmpty(MapUtils.getApplication().getPackageName()) && !MapUtils.getApplication().getPackageName().equals(carType)){
            // Same cache rule as the plate getters, but an empty or null type comes back as "-1".
            return emptyToDefault(carType);
        }
        carType = MapUtils.getPersistentValue("store.key.personal.car.type");
        return emptyToDefault(carType);
    }

    public void setCarLicenceColor(String color){
        carLicenceColor = color;
        MapUtils.resetStoredValue("store.key.personal.car.licence.color", color);
        setDirty(true);
    }

    public String getCarLicenceColor(){
        if(EmptyUtils.isNotEmpty(MapUtils.getApplication().getPackageName()) && !MapUtils.getApplication().getPackageName().equals(carLicenceColor)){
            // Same cache rule; an empty color reads as "-1".
            return emptyToDefault(carLicenceColor);
        }
        carLicenceColor = MapUtils.getPersistentValue("store.key.personal.car.licence.color");
        return emptyToDefault(carLicenceColor);
    }

    public void setCarSeatCount(String count){
        carSeatCount = count;
        MapUtils.resetStoredValue("store.key.personal.car.seat.count", count);
        setDirty(true);
    }

    /**
     * 获取额定载客量
     * @return
     */
    public String getCarSeatCount(){
        if(EmptyUtils.isNotEmpty(MapUtils.getApplication().getPackageName()) && !MapUtils.getApplication().getPackageName().equals(carSeatCount)){
            // Same cache rule; an empty seat count reads as "-1", which isCarInfoComplete treats
            // as unset.
            return emptyToDefault(carSeatCount);
        }
        carSeatCount = MapUtils.getPersistentValue("store.key.personal.car.seat.count");
        return emptyToDefault(carSeatCount);
    }

    /**
     * True when the plate (province and number) and the type, plate color and seat count are all
     * set; the last three read "-1" while unset.
     */
    public boolean isCarInfoComplete() {
        return EmptyUtils.isNotEmpty(getCarLicenceProvince()) && EmptyUtils.isNotEmpty(getCarLicenceNumber())
                && !"-1".equals(getCarType()) && !"-1".equals(getCarLicenceColor())
                && !"-1".equals(getCarSeatCount());
    }

    /**
     * "-1" is the marker for unset that isCarInfoComplete checks and that toUploadJson sends for
     * type, color and seat count. For example, a stored "" becomes "-1".
     */
    private String emptyToDefault(String value){
        if(EmptyUtils.isEmpty(value))
            return "-1";
        return value;
    }

    public void startDownloadSettings(DialogAsyncTask.Callback2<SettingDownloadResult> callback) {
        // The callback is attached before the task starts. A call made while a previous download
        // still runs is dropped, and the callback of that dropped call is never invoked.
        if (!initialized) return;
        if (settingDownloadTask != null && settingDownloadTask.isRunning()) return;
        settingDownloadTask = new SettingDownloadTask(context);
        settingDownloadTask.setCallback(callback);
        settingDownloadTask.startTask(new Void[0]);
    }

    public void startUploadSettings() {
        // Three gates apply: construction finished, a pending change, and no upload running. Dirty
        // is not cleared here, so an upload whose result never reaches onUploadResult leaves it
        // set for the next attempt.
        if (!initialized) return;
        if (!dirty) return;
        if (settingUploadTask != null && settingUploadTask.isRunning()) return;
        settingUploadTask = new SettingUploadTask(context);
        settingUploadTask.startTask(new Void[0]);
    }

    public long getSettingVersion() {
        // 0 until a sync result stores a version.
        return prefs.getLong("store.key.setting.version", 0);
    }

    public void setSettingVersion(long version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("store.key.setting.version", version);
        editor.apply();
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isRecordFootMark() {
        return prefs.getBoolean("record_foot_mark", true);
    }

    public void setRecordFootMark(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("record_foot_mark", value);
        editor.apply();
        setDirty(true);
    }

    public boolean isRecordNaviTrace() {
        return prefs.getBoolean("record_navi_trace_mark", true);
    }

    public void setRecordNaviTrace(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("record_navi_trace_mark", value);
        editor.apply();
        setDirty(true);
    }

    public boolean isRecordSkinMark() {
        return prefs.getBoolean("record_skin_mark", true);
    }

    public void setRecordSkinMark(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("record_skin_mark", value);
        editor.apply();
        setDirty(true);
    }

    public boolean isRecordWeatherAlarmMark() {
        return prefs.getBoolean("record_weather_alarm_mark", true);
    }

    public void setRecordWeatherAlarmMark(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("record_weather_alarm_mark", value);
        editor.apply();
        setDirty(true);
    }

    public boolean isFavorNameLayerOn() {
        // Stored as the strings "true" or "false"; a missing value reads as off.
        String ret = MapUtils.getPersistentValue("FavorNameLayerOn");
        return EmptyUtils.isNotEmpty(ret) && ret.equals("true");
    }

    public void setFavorNameLayerOn(boolean on) {
        if (on) {
            MapUtils.resetStoredValue("FavorNameLayerOn", "true");
        } else {
            MapUtils.resetStoredValue("FavorNameLayerOn", "false");
        }
        setDirty(true);
    }

    public boolean isFavorLayerOn() {
        String ret = MapUtils.getPersistentValue("FavorLayerOn");
        // Stored as "1" or "0"; unlike the name layer, a missing value reads as on.
        return EmptyUtils.isEmpty(ret) || "1".equals(ret);
    }

    public void setFavorLayerOn(boolean on) {
        if (on) {
            MapUtils.resetStoredValue("FavorLayerOn", "1");
        } else {
            MapUtils.resetStoredValue("FavorLayerOn", "0");
        }
        setDirty(true);
    }

    public void registerLoginListener() {
        // Once registered, a successful login uploads dirty settings and a logout downloads the
        // remote copy; unregisterLoginListener removes the same listener object.
        UserManager.addListener(loginListener);
    }

    public void unregisterLoginListener() {
        UserManager.removeListener(loginListener);
    }

    public String toUploadJson() {
        // Every value is written as a string, mostly "1" or "0" for booleans. An exception stops
        // adding further keys, but the partial JSON is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("show.favorites", isFavorLayerOn() ? "1" : "0");
            json.put("show.favorites.name", isFavorNameLayerOn() ? "1" : "0");
            json.put("show.social.events", isTrafficEventLayerOn() ? "1" : "0");

            json.put("navi.restriction.area", getCarLicenceProvince());
            json.put("navi.restriction.number", getCarLicenceNumber());
            json.put("navi.vehicle.type", getCarType());
            json.put("navi.license.color", getCarLicenceColor());
            json.put("navi.seats.num", getCarSeatCount());
            json.put("navi.restriction.func", isNaviSceneModeCar() ? "1" : "0");

            json.put("navi.guidance.mode", "" + getNaviBroadcastMode());
            CustomNaviMode customMode = getCustomNaviMode();
            json.put("navi.elementary.guidance", customMode.mIsBaseOn ? "1" : "0");
            json.put("navi.traffic.guidance", customMode.mIsTrafficOn ? "1" : "0");
            json.put("navi.camera.guidance", customMode.mIsCameraOn ? "1" : "0");
            json.put("navi.security.guidance", customMode.mIsSafeOn ? "1" : "0");

            int flag = getNaviMapDisplayMode();
            // The mode bits are checked in the order 2, then 1, then 4, and the first set bit
            // wins; if none is set, navi.mode is left out. With the default 58, bit 2 gives "0".
            if (hasFlag(flag, 2)) {
                json.put("navi.mode", "0");
            } else if (hasFlag(flag, 1)) {
                json.put("navi.mode", "1");
            } else if (hasFlag(flag, 4)) {
                json.put("navi.mode", "2");
            }
            if (hasFlag(flag, 8)) {
                json.put("navi.follow.rotate.x", "1");
            } else {
                json.put("navi.follow.rotate.x", "0");
            }

            if (hasFlag(flag, 16)) {
                json.put("navi.streetmap", "1");
            } else {
                json.put("navi.streetmap", "0");
            }

            if (hasFlag(flag, 32)) {
                json.put("navi.3d.building", "1");
            } else {
                json.put("navi.3d.building", "0");
            }

            if (hasFlag(flag, 64)) {
                // Inverted: bit 64 set uploads "0", and onDownloadResult undoes the same
                // inversion.
                json.put("navi.follow.heading", "0");
            } else {
                json.put("navi.follow.heading", "1");
            }

            int scene = getNaviSceneModeType();
            // Local 3 is uploaded as "0", and 1 and 2 as themselves; any other value leaves the
            // key out.
            if (scene == 1) {
                json.put("navi.theme.type", "1");
            } else if (scene == 2) {
                json.put("navi.theme.type", "2");
            } else if (scene == 3) {
                json.put("navi.theme.type", "0");
            }

            int gasStation = getNaviGasSelectType();
            if (gasStation == 1) {
                json.put("navi.gasstation.type", "1");
            } else if (gasStation == 2) {
                json.put("navi.gasstation.type", "2");
            } else if (gasStation == 4) {
                // Local 4 becomes "3"; any value not listed, including local 3, becomes "0".
                json.put("navi.gasstation.type", "3");
            } else {
                json.put("navi.gasstation.type", "0");
            }

            int atm = getNaviAtmSelectType();
            // Local ATM codes map to synced codes, and onDownloadResult applies the exact reverse.
            // A local value outside 0 to 7 leaves the key out.
            if (atm == 0) {
                json.put("navi.atm.type", "0");
            } else if (atm == 2) {
                json.put("navi.atm.type", "1");
            } else if (atm == 3) {
                json.put("navi.atm.type", "2");
            } else if (atm == 5) {
                json.put("navi.atm.type", "3");
            } else if (atm == 4) {
                json.put("navi.atm.type", "4");
            } else if (atm == 6) {
                json.put("navi.atm.type", "5");
            } else if (atm == 1) {
                json.put("navi.atm.type", "7");
            } else if (atm == 7) {
                json.put("navi.atm.type", "10");
            }

            int naviProgress = getNaviProgressType();
            // Inverted pair: local 0 uploads "1" and local 1 uploads "0"; other values leave the
            // key out.
            if (naviProgress == 0) {
                json.put("navi.overview.type", "1");
            } else if (naviProgress == 1) {
                json.put("navi.overview.type", "0");
            }

            // The raw avoid-jam mode is sent as a decimal string, for example "2" on a fresh
            // install.
            json.put("navi.avoid.jam", "" + getNaviRoadAvoidJam());
            json.put("navi.recommend.park", isNaviShowEndPark() ? "1" : "0");
            json.put("navi.road.scene", isNaviRoadPrevious() ? "1" : "0");
            json.put("navi.connectingline", isNaviShowDestLine() ? "1" : "0");

            json.put("record.footprint", isRecordFootMark() ? "1" : "0");
            json.put("record.navi.track", isRecordNaviTrace() ? "1" : "0");
            json.put("auto.dl.offline.resources", isRecordCityPackMark() ? "1" : "0");
            json.put("auto.dl.offline.major", isRecordCityPackUpdateMark() ? "1" : "0");
            json.put("screen.on", isScreenOnEnabled() ? "1" : "0");

            json.put("change.theme", isRecordSkinMark() ? "1" : "0");
            json.put("weather.warning", isRecordWeatherAlarmMark() ? "1" : "0");
            json.put("screen.orientation", "" + getScreenOrientation());

            json.put("smartvoice.wakeup", isSpeechCanWakeup() ? "1" : "0");
            // Reads the MapUtils value through isNotifyPushEnabled, so the
            // CustomConfig.needPushNotify default rules apply here too.
            json.put("settings.notify.push", isNotifyPushEnabled() ? "1" : "0");
            json.put("settings.notify.gps.disable", isNotifyGpsDisable() ? "1" : "0");
            json.put("settings.wifi.location", isAllowWifiLocation() ? "1" : "0");

            json.put("navi.sync.voice.output", "" + getSyncOutput());
            json.put("navi.sync.skin", getSkinSetting());
        } catch (Exception e) {

        }
        return json.toString();
    }

    public boolean hasFlag(int flag, int value) {
        // True only if every bit of value is set in flag. For example, hasFlag(58, 8) is true,
        // hasFlag(58, 1) is false, and hasFlag(58, 10) is true because 10 = 8|2.
        return (flag & value) == value;
    }

    public void onUploadResult(SettingUploadResult result) {
        // A null result keeps the version and the dirty flag, so a later upload can retry.
        if (result == null) {
            return;
        }
        // The version is stored before dirty is cleared, and setDirty(false) clears even changes
        // made while the upload was in flight.
        setSettingVersion(result.getVersion());
        setDirty(false);
    }

    public void onDownloadResult(SettingDownloadResult result) {
        // A null result or an empty settings string applies nothing, keeps the old version and
        // leaves dirty as it was.
        if (result == null || EmptyUtils.isEmpty(result.getSettings())) {
            return;
        }

        try {
            // optString returns "" for a missing key, so each field below is applied only when the
            // payload carries it. A partial payload therefore updates only what it contains, and
            // each setter marks dirty until the setDirty(false) at the end.
            JSONObject settingsJson = new JSONObject(result.getSettings());
            String showFavorNameLayer = settingsJson.optString("show.favorites.name");
            if (EmptyUtils.isNotEmpty(showFavorNameLayer)) {
                setFavorNameLayerOn(showFavorNameLayer.equals("1"));
            }

            String showFavorLayer = settingsJson.optString("show.favorites");
            if (EmptyUtils.isNotEmpty(showFavorLayer)) {
                boolean favorVisible = showFavorLayer.equals("1");
                setFavorLayerOn(favorVisible);
                // Also tells the main activity so the shown layer follows the downloaded value.
                MainActivity.getInstance().updateFavorLayerState(favorVisible);
            }

            String showSocialEvents = settingsJson.optString("show.social.events");
            // Applied only when a main activity exists and has a traffic event layer; otherwise
            // the stored value stays as it was.
            if (MapUtils.getMainActivity() != null && MapUtils.getMainActivity().isTrafficEventLayer() &&
                    EmptyUtils.isNotEmpty(showSocialEvents)) {
                if (showSocialEvents.equals("1")) {
                    MapUtils.getMainActivity().getMapController().setTrafficEventVisible(true);
                    MainActivity.isTrafficEventOn = true;
                    setTrafficEventLayerOn(true);
                } else {
                    MapUtils.getMainActivity().getMapController().setTrafficEventVisible(false);
                    MainActivity.isTrafficEventOn = false;
                    setTrafficEventLayerOn(false);
                }
            }

            String licenceProvince = settingsJson.optString("navi.restriction.area");
            if (EmptyUtils.isNotEmpty(licenceProvince)) {
                setCarLicenceProvince(licenceProvince);
            }

            String licenceNumber = settingsJson.optString("navi.restriction.number");
            if (EmptyUtils.isNotEmpty(licenceNumber)) {
                setCarLicenceNumber(licenceNumber);
            }

            String vehicleType = settingsJson.optString("navi.vehicle.type");
            if (EmptyUtils.isNotEmpty(vehicleType)) {
                setCarType(vehicleType);
            }

            String licenseColor = settingsJson.optString("navi.license.color");
            if (EmptyUtils.isNotEmpty(licenseColor)) {
                setCarLicenceColor(licenseColor);
            }

            String seatsNum = settingsJson.optString("navi.seats.num");
            if (EmptyUtils.isNotEmpty(seatsNum)) {
                setCarSeatCount(seatsNum);
            }

            String naviRestrictionFunc = settingsJson.optString("navi.restriction.func");
            if (EmptyUtils.isNotEmpty(naviRestrictionFunc)) {
                setNaviSceneModeCar(naviRestrictionFunc.equals("1"));
            }

            String naviBroadcastMode = settingsJson.optString("navi.guidance.mode");
            if (EmptyUtils.isNotEmpty(naviBroadcastMode)) {
                int mode;
                try {
                    // A non-numeric value falls back to mode 0.
                    mode = Integer.parseInt(naviBroadcastMode);
                } catch (Exception e) {
                    mode = 0;
                }
                setNaviBroadcastMode(mode);
            }

            String basic = settingsJson.optString("navi.elementary.guidance");
            String traffic = settingsJson.optString("navi.traffic.guidance");
            String cam = settingsJson.optString("navi.camera.guidance");
            String safe = settingsJson.optString("navi.security.guidance");
            // Applied only when all four fields are present, because setCustomNaviMode rewrites
            // all four bits at once.
            if (EmptyUtils.isNotEmpty(basic) && EmptyUtils.isNotEmpty(traffic) && EmptyUtils.isNotEmpty(cam) && EmptyUtils.isNotEmpty(safe)) {
                CustomNaviMode mode = new CustomNaviMode();
                mode.mIsBaseOn = basic.equals("1");
                mode.mIsTrafficOn = traffic.equals("1");
                mode.mIsCameraOn = cam.equals("1");
                mode.mIsSafeOn = safe.equals("1");
                setCustomNaviMode(mode);
            }

            // Copies the stored display flags into naviModeFlags; the fields below edit bits and
            // write them back once. For example, with stored 58 and navi.mode "1", clearing 2 and
            // 4 and adding 1 gives 57, and follow.heading "0" then adds 64 to give 121.
            naviModeFlags = getNaviMapDisplayMode();

            String naviMode = settingsJson.optString("navi.mode");
            if (EmptyUtils.isNotEmpty(naviMode)) {
                // Bits 1, 2 and 4 are made mutually exclusive; an unknown navi.mode value leaves
                // all three untouched.
                if (naviMode.equals("0")) {
                    clearNaviModeFlags(1);
                    clearNaviModeFlags(4);
                    addNaviModeFlags(2);
                } else if (naviMode.equals("1")) {
                    clearNaviModeFlags(2);
                    clearNaviModeFlags(4);
                    addNaviModeFlags(1);
                } else if (naviMode.equals("2")) {
                    clearNaviModeFlags(2);
                    clearNaviModeFlags(1);
                    addNaviModeFlags(4);
                }
            }

            String northUp = settingsJson.optString("navi.follow.rotate.x");
            if (EmptyUtils.isNotEmpty(northUp)) {
                if (northUp.equals("0")) {
                    clearNaviModeFlags(8);
                } else if (northUp.equals("1")) {
                    addNaviModeFlags(8);
                }
            }

            String streetMap = settingsJson.optString("navi.streetmap");
            if (EmptyUtils.isNotEmpty(streetMap)) {
                if (streetMap.equals("0")) {
                    clearNaviModeFlags(16);
                } else if (streetMap.equals("1")) {
                    addNaviModeFlags(16);
                }
            }

            String building = settingsJson.optString("navi.3d.building");
            if (EmptyUtils.isNotEmpty(building)) {
                if (building.equals("0")) {
                    clearNaviModeFlags(32);
                } else if (building.equals("1")) {
                    addNaviModeFlags(32);
                }
            }

            String follow = settingsJson.optString("navi.follow.heading");
            if (EmptyUtils.isNotEmpty(follow)) {
                // Reverses the upload inversion: "0" sets bit 64 and "1" clears it.
                if (follow.equals("0")) {
                    addNaviModeFlags(64);
                } else if (follow.equals("1")) {
                    clearNaviModeFlags(64);
                }
            }

            // A single write of the combined flags, which also marks the store dirty.
            setNaviMapDisplayMode(naviModeFlags);

            String naviTheme = settingsJson.optString("navi.theme.type");
            if (EmptyUtils.isNotEmpty(naviTheme)) {
                // Reverses the upload mapping: "0" becomes local 3, while "1" and "2" stay as they
                // are.
                if (naviTheme.equals("0")) {
                    setNaviSceneModeType(3);
                } else if (naviTheme.equals("1")) {
                    setNaviSceneModeType(1);
                } else if (naviTheme.equals("2")) {
                    setNaviSceneModeType(2);
                }
            }

            String gasStation = settingsJson.optString("navi.gasstation.type");
            if (EmptyUtils.isNotEmpty(gasStation)) {
                if (gasStation.equals("0")) {
                    setNaviGasSelectType(0);
                } else if (gasStation.equals("1")) {
                    setNaviGasSelectType(1);
                } else if (gasStation.equals("2")) {
                    setNaviGasSelectType(2);
                } else if (gasStation.equals("3")) {
                    // Synced "3" maps back to local 4, mirroring toUploadJson.
                    setNaviGasSelectType(4);
                }
            }

            String atm = settingsJson.optString("navi.atm.type");
            if (EmptyUtils.isNotEmpty(atm)) {
                if (atm.equals("0")) {
                    // An ATM code outside this list, such as "6", leaves the stored preference
                    // unchanged.
                    setNaviAtmSelectType(0);
                } else if (atm.equals("1")) {
                    setNaviAtmSelectType(2);
                } else if (atm.equals("2")) {
                    setNaviAtmSelectType(3);
                } else if (atm.equals("3")) {
                    setNaviAtmSelectType(5);
                } else if (atm.equals("4")) {
                    setNaviAtmSelectType(4);
                } else if (atm.equals("5")) {
                    setNaviAtmSelectType(6);
                } else if (atm.equals("7")) {
                    setNaviAtmSelectType(1);
                } else if (atm.equals("10")) {
                    setNaviAtmSelectType(7);
                }
            }

            String naviProgress = settingsJson.optString("navi.overview.type");
            if (EmptyUtils.isNotEmpty(naviProgress)) {
                // Inverted back: "0" becomes local 1 and "1" becomes local 0.
                if (naviProgress.equals("0")) {
                    setNaviProgressType(1);
                } else if (naviProgress.equals("1")) {
                    setNaviProgressType(0);
                }
            }

            String naviAvoidJam = settingsJson.optString("navi.avoid.jam");
            if (EmptyUtils.isNotEmpty(naviAvoidJam)) {
                // Only 1, 2 and 3 are accepted; setNaviRoadAvoidJam skips the write when the value
                // is unchanged.
                if (naviAvoidJam.equals("1")) {
                    setNaviRoadAvoidJam(1);
                } else if (naviAvoidJam.equals("2")) {
                    setNaviRoadAvoidJam(2);
                } else if (naviAvoidJam.equals("3")) {
                    setNaviRoadAvoidJam(3);
                }
            }

            String naviRecommendPark = settingsJson.optString("navi.recommend.park");
            if (EmptyUtils.isNotEmpty(naviRecommendPark)) {
                setNaviShowEndPark(naviRecommendPark.equals("1"));
            }

            String naviRoadScene = settingsJson.optString("navi.road.scene");
            if (EmptyUtils.isNotEmpty(naviRoadScene)) {
                setNaviRoadPrevious(naviRoadScene.equals("1"));
            }

            String naviConnectingline = settingsJson.optString("navi.connectingline");
            if (EmptyUtils.isNotEmpty(naviConnectingline)) {
                setNaviShowDestLine(naviConnectingline.equals("1"));
            }

            String recordFootprint = settingsJson.optString("record.footprint");
            if (EmptyUtils.isNotEmpty(recordFootprint)) {
                setRecordFootMark(recordFootprint.equals("1"));
            }

            String recordNaviTrack = settingsJson.optString("record.navi.track");
            if (EmptyUtils.isNotEmpty(recordNaviTrack)) {
                setRecordNaviTrace(recordNaviTrack.equals("1"));
            }

            String autoDlOfflineResources = settingsJson.optString("auto.dl.offline.resources");
            if (EmptyUtils.isNotEmpty(autoDlOfflineResources)) {
                setRecordCityPackMark(autoDlOfflineResources.equals("1"));
            }

            String autoDlOfflineMajor = settingsJson.optString("auto.dl.offline.major");
            if (EmptyUtils.isNotEmpty(autoDlOfflineMajor)) {
                setRecordCityPackUpdateMark(autoDlOfflineMajor.equals("1"));
            }

            String screenOn = settingsJson.optString("screen.on");
            if (EmptyUtils.isNotEmpty(screenOn)) {
                // Writes the keep_screen_on key.
                setKeepScreenOn(screenOn.equals("1"));
            }

            String skin = settingsJson.optString("change.theme");
            if (EmptyUtils.isNotEmpty(skin)) {
                setRecordSkinMark(skin.equals("1"));
            }

            String warning = settingsJson.optString("weather.warning");
            if (EmptyUtils.isNotEmpty(warning)) {
                setRecordWeatherAlarmMark(warning.equals("1"));
            }

            String orientation = settingsJson.optString("screen.orientation");
            if (EmptyUtils.isNotEmpty(orientation)) {
                if (orientation.equals("0")) {
                    setScreenOrientation(0);
                } else if (orientation.equals("1")) {
                    setScreenOrientation(1);
                } else if (orientation.equals("2")) {
                    setScreenOrientation(2);
                }
            }

            String smartvoiceWakeup = settingsJson.optString("smartvoice.wakeup");
            if (EmptyUtils.isNotEmpty(smartvoiceWakeup)) {
                // endsWith("1") treats any value ending in 1 as on, so "1" and "11" both enable
                // wakeup and every other value disables it.
                setSpeechCanWakeup(smartvoiceWakeup.endsWith("1"));
            }

            String notifyPush = settingsJson.optString("settings.notify.push");
            if (EmptyUtils.isNotEmpty(notifyPush)) {
                // setNotifyPushEnabled also updates PushController when a main activity exists.
                setNotifyPushEnabled(notifyPush.endsWith("1"));
            }

            String notifyGpsDisable = settingsJson.optString("settings.notify.gps.disable");
            if (EmptyUtils.isNotEmpty(notifyGpsDisable)) {
                setNotifyGpsDisable(notifyGpsDisable.endsWith("1"));
            }

            String wifiLocation = settingsJson.optString("settings.wifi.location");
            if (EmptyUtils.isNotEmpty(wifiLocation)) {
                setAllowWifiLocation(wifiLocation.endsWith("1"));
            }

            // Uses has() rather than an emptiness check, and org.json's optInt returns 0 for a
            // value it cannot read as a number.
            if (settingsJson.has("navi.sync.voice.output")) {
                setSyncOutput(settingsJson.optInt("navi.sync.voice.output"));
            }

            String skinSetting = settingsJson.optString("navi.sync.skin");
            if (EmptyUtils.isNotEmpty(skinSetting)) {
                // setSkinSetting also selects or clears the skin itself.
                setSkinSetting(skinSetting);
            }

            // Reached only when no exception occurred. An exception partway through leaves the
            // earlier fields applied, dirty still set and the version unchanged.
            setSettingVersion(result.getVersion());
            setDirty(false);

        } catch (Exception e) {

        }
    }

    public void clearNaviModeFlags(int flag){
        // Same XOR clear as setCustomNaviFlag, applied to the download scratch flags; clearing a
        // bit that is already clear changes nothing.
        naviModeFlags = (naviModeFlags) ^ (flag & naviModeFlags);
    }

    public void addNaviModeFlags(int flag){
        // OR sets the bit, so repeated calls are harmless.
        naviModeFlags = naviModeFlags | flag;
    }

    public UUID getBleServiceUuid() {
        // Generated once and then reused, because loadOrCreateUuid stores the new value under this
        // key.
        return loadOrCreateUuid("ble_service_uuid");
    }

    public UUID getBleCharacteristicWriteUuid() {
        // Kept under its own key, so it is independent of the service UUID.
        return loadOrCreateUuid("ble_characteristic_write_uuid");
    }

    private UUID loadOrCreateUuid(String key) {
        // Read through the codec with "" as the default, which stands for not yet created.
        String uuidStr = settingCodec.getStoredValue(key, "", prefs, prefsEditor);
        UUID uuid;
        if (EmptyUtils.isEmpty(uuidStr)) {
            // The first call stores a random UUID, encoded the same way as the other codec-read
            // strings.
            uuid = UUID.randomUUID();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, DbEncryptUtils.encodeWithType(uuid.toString(), "SGET1"));
            editor.apply();
        } else {
            // UUID.fromString throws IllegalArgumentException if the stored text is not in UUID
            // form.
            uuid = UUID.fromString(uuidStr);
        }
        return uuid;
    }

    // 车载语音对话框提示开关
    public boolean isShowVehicleAispeechDialog() {
        // Same pattern as isShowFirstDisclaimer: a missing key reads as true, and a failed read
        // returns false.
        boolean needShow = false;
        try {
            needShow = prefs.getBoolean("show_ford_aispeech_dialog", true);
        } catch (Exception e) {
        }
        return needShow;
    }

    public void setShowVehicleAispeechDialog(boolean value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_ford_aispeech_dialog", value);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public void setNavVolumeEnabled(boolean enabled) {
        try {
            // Exceptions during the write are swallowed, and the value is not marked dirty or
            // synced.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("store.key.nav.volume", enabled);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
