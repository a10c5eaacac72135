/*
 * Stores the app's user settings behind one process-wide instance. Most values live in the private
 * SharedPreferences file "setting_pref"; car plate data, the favorite-layer flags and the push
 * flag go through SysUtils' key-value store instead. Setters commit at once, and many also raise
 * the in-memory isSettingChange flag, which syncSettingUpload checks before starting an upload
 * task whose payload comes from getSettingUploadSettings. A download result goes the other way:
 * dealwithSettingDownloadResult parses the server JSON, replays each value through the same
 * setters, then records the server version and clears the flag. The navigation map display and the
 * custom broadcast options are each kept as a bit mask in a single int preference.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.evrovan.map.android.maps.Custom;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.RoadRemindChangeTask;
import com.evrovan.map.android.maps.asynctasks.RoadRemindGetAndSyncTask;
import com.evrovan.map.android.maps.asynctasks.SettingDownloadTask;
import com.evrovan.map.android.maps.asynctasks.SettingUploadTask;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.push.PushCtrl;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.user.UserOperationListener;
import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindChangeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindEntity;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingUploadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 当设置项变更时，必须调用setSettingChange(true)
 */
public class Settings {

    /**
     * Map font scale factors. getSettingUploadSettings compares SysUtils' current scale to each of
     * these by exact float equality to pick server code 0 to 3, and the download path sets the
     * matching factor back.
     */
    public static final float SETTING_MAPVIEW_FONTSCALE_STANDARD = 1.0F;
    public static final float SETTING_MAPVIEW_FONTSCALE_MIDDLE = 1.2F;
    public static final float SETTING_MAPVIEW_FONTSCALE_BIG = 1.3F;
    public static final float SETTING_MAPVIEW_FONTSCALE_SUPERBIG = 1.4F;

    /**
     * Scene (theme) modes stored under navi_scene_mode_type. The server uses its own codes: auto
     * travels as "0", day as "1" and night as "2".
     */
    public static final int NAVI_DAY_MODE = 1;
    public static final int NAVI_NIGHT_MODE = 2;
    public static final int NAVI_AUTO_MODE = 3;

    /**
     * Gas-station filter values, which are not contiguous. On the wire 0, 1 and 2 keep their
     * numbers, while 4 is sent and received as "3".
     */
    public static final int GAS_OTHER = 0;
    public static final int GAS_CHINA_PETRO = 1; //中石油
    public static final int GAS_SINOPEC = 2;   //中石化 
    public static final int GAS_SHELL = 4;    //壳牌

    /**
     * ATM filter values. The server uses different codes: 0 stays "0", but 2 is sent as "1", 1 as
     * "7" and 7 as "10", for example. Both sync directions hold the same mapping.
     */
    public static final int ATM_ALL = 0;
    public static final int ATM_ICBC = 1;//工行
    public static final int ATM_ABC = 2;//农行
    public static final int ATM_BOC = 3;//中行
    public static final int ATM_CCB = 4;//建行
    public static final int ATM_BOCOM = 5;//交行
    public static final int ATM_CMB = 6;//招行
    public static final int ATM_PSBC = 7;//邮政

    /**
     * Overview display type. The server codes are swapped: PROGRESS_NORMAL travels as "1" and
     * PROGRESS_EMAP as "0".
     */
    public static final int PROGRESS_NORMAL = 0;
    public static final int PROGRESS_EMAP = 1;

    /**
     * Avoid-jam modes. These are uploaded and read back with the same numbers 1 to 3.
     */
    public static final int AVOID_JAM_AUTO = 1;
    public static final int AVOID_JAM_NOTICE = 2;
    public static final int AVOID_JAM_CLOSE = 3;

    /**
     * Broadcast modes. setBroadcastType never stores BROADCAST_TYPE_CUSTOM, and getBroadcastType
     * maps a stored one to complete.
     */
    public static final int BROADCAST_TYPE_COMPLETE = 0; //完整播报
    public static final int BROADCAST_TYPE_SIMPLE = 1;  //简洁播报
    public static final int BROADCAST_TYPE_CUSTOM = 2;  //自定义

    /**
     * Bit flags combined in navi_broadcast_custom_value. When the key is absent the default is all
     * four, 1 + 2 + 4 + 8 = 15.
     */
    public static final int BROADCAST_TYPE_CUSTOM_BASE = 1;    //是否基本引导播报
    public static final int BROADCAST_TYPE_CUSTOM_TRAFFIC = 2; //是否交通简况播报
    public static final int BROADCAST_TYPE_CUSTOM_CAMERA = 4;  //是否摄像头预警播报
    public static final int BROADCAST_TYPE_CUSTOM_SAFE = 8;    //是否安全出行提示播报 (包括违章、撞击、路面积水、道路施工等)
    /**
     * Voice routing values for sync output and input. Each is kept under its own key and defaults
     * to 1.
     */
    public static final int SYNC_VOICE_OUTPUT_SYNC = 1;
    public static final int SYNC_VOICE_OUTPUT_BLUETOOTH = 2;
    public static final int SYNC_VOICE_INPUT_PHONE = 1;
    public static final int SYNC_VOICE_INPUT_SYNC = 2;

    private static final String TAG = "Settings";

    /**
     * The Context from the first getInstance call. It is kept for the singleton's lifetime and
     * handed to both sync tasks.
     */
    private Context context;
    private SharedPreferences mPref;

    /**
     * Created lazily under the class lock, so later getInstance calls ignore their Context
     * argument.
     */
    private static Settings mInstance;

    private Settings(Context c) {
        context = c;
        // Every plain preference in this class reads and writes this one private file.
        mPref = c.getSharedPreferences("setting_pref", Context.MODE_PRIVATE);
    }

    /**
     * Because the method is synchronized, two threads racing on first use still get the same
     * object.
     */
    public static synchronized Settings getInstance(Context c) {
        if (mInstance == null) {
            mInstance = new Settings(c);
        }
        return mInstance;
    }

    public boolean allowWifiLocation() {
        return mPref.getBoolean("allow_wifi_location", false);
    }

    /**
     * Commits synchronously but does not raise the dirty flag, even though the value is part of
     * the upload JSON as settings.wifi.location.
     */
    public void setAllowWifiLocation(boolean allow) {
        Editor editor = mPref.edit();
        editor.putBoolean("allow_wifi_location", allow);
        editor.commit();
    }

    /**
     * Ignores the stored keep_screen_on value and returns true, so the upload's screen.on is "1"
     * whatever setKeepScreenOn wrote.
     */
    public boolean getKeepScreenOn() {
        return true;
    }

    public void setKeepScreenOn(boolean keepOn) {
        Editor editor = mPref.edit();
        editor.putBoolean("keep_screen_on", keepOn);
        editor.commit();

        // Marks the settings dirty. Without this, the next syncSettingUpload returns before
        // starting a task.
        setSettingChange(true);
    }

    public boolean isGpsNotificationEnable() {
        return mPref.getBoolean("notify_gps_disable", true);
    }

    public void setGpsNotificationEnable(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("notify_gps_disable", enable);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * Display bit mask. The default 58 = 2 + 8 + 16 + 32 has the auto-mode, 8, street-map and
     * 3D-building flags set and flag 64 clear.
     */
    public int getNaviMapDisplay() {
        return mPref.getInt("navi_map_display_mode2", 58);
    }

    /**
     * Stores the whole mask. A caller changing one flag must read, edit and write back the full
     * value, as the download path does.
     */
    public void setNaviMapDisplay(int mode) {
        Editor editor = mPref.edit();
        editor.putInt("navi_map_display_mode2", mode);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * True only when every bit of level is set in the mask. For mode 58, level 8 gives 58 & 8 = 8
     * (true) and level 64 gives 0 (false). A level of 0 is always true.
     */
    public boolean isLevelAccess(int map_display_mode, int level) {
        return (map_display_mode & level) == level;
    }

    /**
     * Applies a mask to the map: flags 8 and 64 go to LocBtnManager, flag 16 toggles street map,
     * and buildings show only when both 8 and 32 are set. With the default 58: road head on, car
     * center off, street map on, buildings on.
     */
    public void gotoNaviMapCustomDisplay(MapWrapperController mapController, int mode) {
        boolean enableRoadHead = isLevelAccess(mode, 8);
        boolean enableCarCenter = isLevelAccess(mode, 64);
        LocBtnManager.getInstance().gotoCustom(enableRoadHead, enableCarCenter);
        if (isLevelAccess(mode, 16)) {
            mapController.setStreetMapEnable(true);
        }
        else {
            mapController.setStreetMapEnable(false);
        }
        if (enableRoadHead && isLevelAccess(mode, 32)) {
            mapController.setBuildingVisible(true);
        }
        else {
            mapController.setBuildingVisible(false);
        }
    }

    /**
     * Working mask for setCustomBroadcastMode. It only ever gets the four custom bits, and each
     * call updates all four, so after a call it equals exactly the flags just passed in.
     */
    private int mBroadcastCustomValue = 0;

    public int getBroadcastType() {
        // A stored custom mode reads as complete, so the upload's navi.guidance.mode never carries
        // "2" from this path.
        int type = mPref.getInt("navi_broadcast_mode", BROADCAST_TYPE_COMPLETE);
        if (type == BROADCAST_TYPE_CUSTOM) {//自定义模式按完整播报处理
            type = BROADCAST_TYPE_COMPLETE;
        }
        return type;
    }

    public void setBroadcastType(int type) {
        // Coercing before the write means a server value of "2" from the download lands as
        // complete.
        if (type == BROADCAST_TYPE_CUSTOM) {//自定义模式按完整播报处理
            type = BROADCAST_TYPE_COMPLETE;
        }
        Editor editor = mPref.edit();
        editor.putInt("navi_broadcast_mode", type);
        editor.commit();

        setSettingChange(true);
    }

    public CustomNaviMode getCustomBroadcastMode() {
        // An absent key means every custom broadcast part is on.
        int value = mPref.getInt("navi_broadcast_custom_value", BROADCAST_TYPE_CUSTOM_BASE + BROADCAST_TYPE_CUSTOM_TRAFFIC
                + BROADCAST_TYPE_CUSTOM_CAMERA + BROADCAST_TYPE_CUSTOM_SAFE);
        CustomNaviMode nm = new CustomNaviMode();
        nm.mIsBaseOn = (value & BROADCAST_TYPE_CUSTOM_BASE) == BROADCAST_TYPE_CUSTOM_BASE;
        nm.mIsTrafficOn = (value & BROADCAST_TYPE_CUSTOM_TRAFFIC) == BROADCAST_TYPE_CUSTOM_TRAFFIC;
        nm.mIsCameraOn = (value & BROADCAST_TYPE_CUSTOM_CAMERA) == BROADCAST_TYPE_CUSTOM_CAMERA;
        nm.mIsSafeOn = (value & BROADCAST_TYPE_CUSTOM_SAFE) == BROADCAST_TYPE_CUSTOM_SAFE;

        return nm;
    }

    /**
     * Rebuilds the mask bit by bit and persists it. For example, base and camera on with traffic
     * and safe off gives 1 | 4 = 5.
     */
    public void setCustomBroadcastMode(CustomNaviMode nm) {
        updateLevel(nm.mIsBaseOn, BROADCAST_TYPE_CUSTOM_BASE);
        updateLevel(nm.mIsTrafficOn, BROADCAST_TYPE_CUSTOM_TRAFFIC);
        updateLevel(nm.mIsCameraOn, BROADCAST_TYPE_CUSTOM_CAMERA);
        updateLevel(nm.mIsSafeOn, BROADCAST_TYPE_CUSTOM_SAFE);

        Editor editor = mPref.edit();
        editor.putInt("navi_broadcast_custom_value", mBroadcastCustomValue);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * Sets or clears one bit of mBroadcastCustomValue and leaves the others unchanged.
     */
    private void updateLevel(boolean b, int level) {
        if (b) {
            // OR adds the bit. For example, 1 with level 4 becomes 5.
            mBroadcastCustomValue = mBroadcastCustomValue | level;
        }
        else {
            // XOR with the bit's current value clears it whether or not it was set. For example, 5
            // with level 4 gives 5 ^ 4 = 1, and 1 with level 4 gives 1 ^ 0 = 1.
            mBroadcastCustomValue = mBroadcastCustomValue ^ (level & mBroadcastCustomValue);
        }
    }

    public boolean getNaviShowEndPark() {
        return mPref.getBoolean("navi_show_end_park", true);
    }

    public void setNaviShowEndPark(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("navi_show_end_park", enable);
        editor.commit();

        setSettingChange(true);
    }

    public boolean getNaviRoadPrevious() {
        return mPref.getBoolean("navi_road_previous", true);
    }

    public void setNaviRoadPrevious(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("navi_road_previous", enable);
        editor.commit();

        setSettingChange(true);
    }

    public boolean getNaviShowDestLine() {
        return mPref.getBoolean("navi_show_dest_line", true);
    }

    public void setNaviShowDestLine(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("navi_show_dest_line", enable);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * 自动切换累计达到3次后开启自动避堵；否则恢复为提醒并清零计数
     */
    public void dealAvoidJamAuto(boolean isAuto) {
        // This editor only carries the counter. Mode changes go through setNaviRoadAvoidJam, which
        // commits on its own.
        Editor editor = mPref.edit();
        if (isAuto) {
            // Counts automatic switches: stored 0 becomes 1, then 2, and the call that computes 3
            // turns on AVOID_JAM_AUTO. That branch writes nothing here, so the stored counter
            // stays at 2.
            int count = mPref.getInt("navi_road_avoid_jam_count", 0) + 1;
            if (count >= 3) {
                setNaviRoadAvoidJam(AVOID_JAM_AUTO);
            }
            else {
                editor.putInt("navi_road_avoid_jam_count", count);
            }
        }
        else {
            // Falls back to notice mode. The counter is zeroed here and, when the mode really
            // changes, also inside setNaviRoadAvoidJam.
            setNaviRoadAvoidJam(AVOID_JAM_NOTICE);
            editor.putInt("navi_road_avoid_jam_count", 0);
        }

        editor.commit();
    }

    /**
     * Defaults to AVOID_JAM_NOTICE when nothing is stored.
     */
    public int getNaviRoadAvoidjam() {
        try {
            return mPref.getInt("navi_road_avoidjam", AVOID_JAM_NOTICE);
        }
        catch (ClassCastException e) {
            setNaviRoadAvoidJam(AVOID_JAM_NOTICE);
            return AVOID_JAM_NOTICE;
        }
    }

    public void setNaviRoadAvoidJam(int mode) {
        // Does nothing when the mode is unchanged: no commit, no counter reset and no dirty flag.
        if (mode == getNaviRoadAvoidjam()) return;
        Editor editor = mPref.edit();
        editor.putInt("navi_road_avoidjam", mode);
        //只有自动模式下保留自动切换的累计次数，其它模式清零
        if (mode != AVOID_JAM_AUTO) {
            editor.putInt("navi_road_avoid_jam_count", 0);
        }
        editor.commit();

        setSettingChange(true);
    }

    public int getNaviGasType() {
        return mPref.getInt("navi_gas_select_type", GAS_OTHER);
    }

    public void setNaviGasType(int type) {
        Editor editor = mPref.edit();
        editor.putInt("navi_gas_select_type", type);
        editor.commit();

        setSettingChange(true);
    }

    public int getNaviAtmType() {
        return mPref.getInt("navi_atm_select_type", ATM_ALL);
    }

    public void setNaviAtmType(int type) {
        Editor editor = mPref.edit();
        editor.putInt("navi_atm_select_type", type);
        editor.commit();

        setSettingChange(true);
    }

    public int getNavProgressType() {
        return mPref.getInt("navi_progress_type", PROGRESS_EMAP);
    }

    public void setNavProgressType(int type) {
        Editor editor = mPref.edit();
        editor.putInt("navi_progress_type", type);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * Car plate restriction info lives in SysUtils' key-value store, not in setting_pref.
     */
    public String getCarLimitInfo() {
        return SysUtils.getDb("navi_scene_mode_carinfo");
    }

    /**
     * Clears by storing an empty string rather than removing the key.
     */
    public void clearCarLimitInfo() {
        SysUtils.saveOrUpdateDb("navi_scene_mode_carinfo", "");
    }

    /**
     * 设置车辆信息
     */
    public void changeCarLimitInfo(String value) {
        SysUtils.saveOrUpdateDb("navi_scene_mode_carinfo", value);
    }

    public boolean isCarLimitOpen() {
        return mPref.getBoolean("navi_scene_mode_car", true);
    }

    public void setCarLimitOpen(boolean open) {
        Editor editor = mPref.edit();
        editor.putBoolean("navi_scene_mode_car", open);
        editor.commit();

        setSettingChange(true);
    }

    public boolean isRoutePageEndParkShow() {
        return mPref.getBoolean("navi_route_end_park_show", true);
    }

    public void setRoutePageEndParkShow(boolean show) {
        Editor editor = mPref.edit();
        editor.putBoolean("navi_route_end_park_show", show);
        editor.commit();
    }

    public boolean isCarLimitFromPersonInfo() {
        return mPref.getBoolean("navi+scene_carinfo_from_person", true);
    }

    public void setCarLimitFromPersonInfo(boolean fromPerson) {
        Editor editor = mPref.edit();
        editor.putBoolean("navi+scene_carinfo_from_person", fromPerson);
        editor.commit();
    }

    /**
     * 获取回家路况提醒的开关状态
     */
    public boolean isGoHomeSetOpened() {
        // Returns true when the stored state equals either turn-on constant of
        // RoadRemindEntity.SwitchState. The state is written by storeRoadRemindRecord after a
        // successful change task.
        String value = mPref.getString("store.key.road.remind.go.home.set.opened", "");
        if (!NullUtils.isNull(value) && value.equals(RoadRemindEntity.SwitchState.SWITCH_STATE_USER_TURN_ON) || value.equals(RoadRemindEntity.SwitchState.SWITCH_STATE_DEFAULT_TURN_ON)) {
            return true;
        }
        return false;
    }

    /**
     * 获取去公司路况提醒的开关状态
     */
    public boolean isToCompanySetOpened() {
        String value = mPref.getString("store.key.road.remind.to.company.set.opened", "");
        if (!NullUtils.isNull(value) && value.equals(RoadRemindEntity.SwitchState.SWITCH_STATE_USER_TURN_ON) || value.equals(RoadRemindEntity.SwitchState.SWITCH_STATE_DEFAULT_TURN_ON)) {
            return true;
        }
        return false;
    }

    /**
     * 设置屏幕方向
     */
    public void setScreenOrientation(int mode) {
        Editor editor = mPref.edit();
        editor.putInt("sys.screen.orientation", mode);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * 获取屏幕方向
     */
    public int getScreenOrientation() {
        // Default orientation value is 2. The download path only accepts 0, 1 or 2.
        return mPref.getInt("sys.screen.orientation", 2);
    }

    public void setNaviSceneMode(int mode) {
        Editor editor = mPref.edit();
        editor.putInt("navi_scene_mode_type", mode);
        editor.commit();

        setSettingChange(true);
    }

    public int getNaviSceneMode() {
        return mPref.getInt("navi_scene_mode_type", NAVI_AUTO_MODE);
    }
    
    /**
     * Adds one to the stored start count, which starts from 0 when absent.
     */
    public void setStartCountPlus() {
        Editor editor = mPref.edit();
        editor.putInt("sys.start.count", getStartCount()+1);
        editor.commit();
    }
    
    public int getStartCount() {       
        return mPref.getInt("sys.start.count", 0);
    }
    
    /**
     * Keeps this counter between 0 and 1. It increments only from 0, and the minus method
     * decrements only above 0, so repeated calls of either have no further effect.
     */
    public void setConnectionMySpinCountPlus()
    {
        if(getConnectionMySpinCount() > 0)
            return;
        Editor editor = mPref.edit();
        editor.putInt("sys.myspin.start.count", getConnectionMySpinCount()+1);
        editor.commit();
    }
    public void setConnectionMySpinCountMinus()
    {
        if(getConnectionMySpinCount() <= 0)
            return;
        Editor editor = mPref.edit();
        editor.putInt("sys.myspin.start.count", getConnectionMySpinCount()-1);
        editor.commit();
    }
    public int getConnectionMySpinCount()
    {
       return mPref.getInt("sys.myspin.start.count", 0);
    }

    public void setAutoRecordEnable(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.enable.auto.record", enable);
        editor.commit();
    }

    public boolean isAutoRecordEnabled() {
        return mPref.getBoolean("store.key.enable.auto.record", false);
    }

    public void setDingRecordDisable(boolean disable) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.disable.record.ding", disable);
        editor.commit();
    }

    public boolean isDingRecordDisabled() {
        return mPref.getBoolean("store.key.disable.record.ding", false);
    }

    public void setDingTTSDisable(boolean disable) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.disable.tts.ding", disable);
        editor.commit();
    }

    public boolean isDingTTSDisabled() {
        return mPref.getBoolean("store.key.disable.tts.ding", false);
    }

    public void setTTSOffset(int offset) {
        Editor editor = mPref.edit();
        editor.putInt("store.key.tts.offset", offset);
        editor.commit();
    }

    public int getTTSOffset() {
        // The offset defaults to 100 when unset.
        return mPref.getInt("store.key.tts.offset", 100);
    }

    public boolean isMapShowSocialPoi() {
        return mPref.getBoolean("TrafficEventLayerOn", true);
    }

    public void setMapShowSocialPoi(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("TrafficEventLayerOn", enable);
        editor.commit();

        setSettingChange(true);
    }

    /**
     * Wake-up is off by default, and the upload sends it as smartvoice.wakeup.
     */
    public boolean getCanWakeUpSpeech() {
        return mPref.getBoolean("store.key.map.speech_can_wakeup", false);
    }

    public void setCanWakeUpSpeech(final boolean canwakeup) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.map.speech_can_wakeup", canwakeup);
        editor.commit();

        // The value is committed first, then handed to AISpeechController on the LocationThread.
        // The controller may see the change only after this method returns.
        LocationThread.post(new Runnable() {
            public void run() {
                AISpeechController.getInstance().setWakeupEnabled(canwakeup);
            }
        });

        // Raised after the post, so the flag does not wait for the controller to apply the change.
        setSettingChange(true);
    }

    public void setWakeupUploadVoice(boolean boolUploadVoice) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.map.wakeup_upload_voice", boolUploadVoice);
        editor.commit();
    }

    public boolean getWakeupUploadVoice() {
        return mPref.getBoolean("store.key.map.wakeup_upload_voice", true);
    }

    public float getSpeechRecogValue() {
        return mPref.getFloat("store.key.map.speech_recogvalue_use_set", Constant.VOICE_RECONG_VALUE);
    }

    public void setSpeechRecogValue(float recogValue) {
        Editor editor = mPref.edit();
        editor.putFloat("store.key.map.speech_recogvalue_use_set", recogValue);
        editor.commit();

        // Unlike setCanWakeUpSpeech, this hands the value to AISpeechController directly on the
        // calling thread.
        AISpeechController.getInstance().setVolumeScale(recogValue);

    }

    public boolean getShouldShowToastWhenUIMode() {
        return mPref.getBoolean("store.key.show.toast.uimode", true);
    }

    public void setShouldShowToastWhenUIMode(boolean show) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.show.toast.uimode", show);
        editor.commit();
    }

    /**保存从语音返回的服务器地址*/
    public void setSpeechIpAddress(String address) {
        Editor editor = mPref.edit();
        editor.putString("store.key.map.speech_ip_set", address);
        editor.commit();
    }

    public void setNavModeUserSet(int state) {
        Editor editor = mPref.edit();
        editor.putInt("store.key.map.mock_nav_use_set", state);
        editor.commit();
    }

    /**
     * Cache of the stored mode. -1 means not loaded yet, so only the first getSpeechIpUserSetMode
     * reads the preference.
     */
    private int mSpeechIpUserSetMode = -1;//0：自动，1：人工

    /**
     * 目前只有两种模式，自动和人工
     */
    public void setSpeechIpUserSetMode(int state) {
        Editor editor = mPref.edit();
        editor.putInt("store.speech_user_port_set_mode", state);
        editor.commit();

        // Keeps the cache in step with the value just committed.
        mSpeechIpUserSetMode = state;
    }

    public int getSpeechIpUserSetMode() {
        if (mSpeechIpUserSetMode >= 0) return mSpeechIpUserSetMode;
        try {
            // A missing key gives 0. If the read throws, the cache stays at -1 and 0 is returned,
            // so the next call tries the preference again.
            mSpeechIpUserSetMode = mPref.getInt("store.speech_user_port_set_mode", 0);
            return mSpeechIpUserSetMode;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**获取模拟导航的设置*/
    public int getNavModeUserSet() {
        return mPref.getInt("store.key.map.mock_nav_use_set", 0);
    }

    /**获取语音服务器地址*/
    public String getSpeechIpAddress() {
        try {
            // Falls back to a fixed built-in address when none was saved or the read throws.
            return mPref.getString("store.key.map.speech_ip_set", "203.0.113.10");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "203.0.113.10";
    }

    /**记录语音服务器的端口号*/
    public void setSpeechPort(String port) {
        Editor editor = mPref.edit();
        editor.putString("store.key.map.speech_port_set", port);
        editor.commit();
    }

    /**获取语音服务器的端口号*/
    public String getSpeechPort() {
        try {
            // Falls back to port "57999" when none was saved or the read throws.
            return mPref.getString("store.key.map.speech_port_set", "57999");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(57999);
    }

    public void setSyncInput(int input) {
        Editor editor = mPref.edit();
        editor.putInt("store.key.sync.input", input);
        editor.commit();
    }

    public int getSyncInput() {
        return mPref.getInt("store.key.sync.input", Settings.SYNC_VOICE_INPUT_PHONE);
    }

    public void setSyncOutput(int output) {
        Editor editor = mPref.edit();
        editor.putInt("store.key.sync.output", output);
        editor.commit();

        setSettingChange(true);
    }

    public int getSyncOutput() {
        return mPref.getInt("store.key.sync.output", Settings.SYNC_VOICE_OUTPUT_SYNC);
    }

    public void setSkin(String skin) {
        Editor editor = mPref.edit();
        editor.putString("store.key.skin", skin);
        editor.commit();
    }

    public String getSkin() {
        // A null default means no skin. setSkinSetting writes this key as a side effect.
        return mPref.getString("store.key.skin", null);
    }

    public void setSkinSetting(String skinSetting) {
        Editor editor = mPref.edit();
        editor.putString("store.key.skin.setting", skinSetting);
        editor.commit();

        setSettingChange(true);
        // A skin setting of "2" selects one fixed named skin. Any other value, including null,
        // sets the skin to null.
        if (skinSetting != null && skinSetting.equals("2")) {
            setSkin("lincoln");
        }
        else {
            setSkin(null);
        }
    }

    /**
     * Defaults to "0" and is sent unchanged as navi.sync.skin.
     */
    public String getSkinSettin() {
        return mPref.getString("store.key.skin.setting", "0");
    }

    public void setSpeechFlightInfo(String info) {
        Editor editor = mPref.edit();
        editor.putString("store.key.speech.speech", info);
        editor.commit();
    }

    public String getSpeechFlightInfo() {
        return mPref.getString("store.key.speech.speech", null);
    }

    /**
     * 推送通知开关状态
     * 状态：true - 推送提醒开启
     */
    public boolean isPushNotificationEnable() {
        // The build flag picks the default. When it is set, push is on unless the store holds
        // exactly "false", so an absent value means on. Otherwise push is on only when the store
        // holds exactly "true".
        if (Custom.NEED_PUSH_NOTIFY) {
            //当前为需要显示推送提醒的版本
            return !"false".equals(SysUtils.getDbProp("notify_push"));
        }
        else {
            //当前为不需要显示推送提醒的版本
            return "true".equals(SysUtils.getDbProp("notify_push"));
        }
    }

    /**
     * 设置推送通知开关
     */
    public boolean settingsCautionNotifyPush(boolean enable) {
        // Stores "true" or "false" in SysUtils' store and returns enable. PushCtrl is told only
        // when a main activity exists, and this setter does not raise the dirty flag.
        boolean str = false;
        if (enable == true) {

            SysUtils.saveOrUpdateDb("notify_push", "true");
            str = true;
        }
        else {
            SysUtils.saveOrUpdateDb("notify_push", "false");
            str = false;
        }
        if (SysUtils.getMainActivity() != null) {
            PushCtrl.getInstance().setNotificationDisplay(SysUtils.getMainActivity().getBaseContext(), str);
        }

        return str;
    }
    /**
     * Returns 0 when unset or when the read throws. The other long timestamps below follow the
     * same rule.
     */
    public long getLastFetchSpeechServerTime()
    {
        try {
            return mPref.getLong("store.key.map.last_fetch_server_ip", 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**记录上一次获取语音服务器地址的时间*/
    public void setLastFetchSpeechServerTime(long time) {
        Editor editor = mPref.edit();
        editor.putLong("store.key.map.last_fetch_server_ip", time);
        editor.commit();
    }

    public void setCarMachineExpireLastCheckTime(long time) {
        Editor editor = mPref.edit();
        editor.putLong("car.machine.expire.last.check.time", time);
        editor.commit();
    }

    public long getCarMachineExpireLastCheckTime() {
        try {
            return mPref.getLong("car.machine.expire.last.check.time", 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setCarMachineExpireUpTime(long time) {
        Editor editor = mPref.edit();
        editor.putLong("car.machine.expire.up.time", time);
        editor.commit();
    }

    public long getCarMachineExpireUpTime() {
        try {
            return mPref.getLong("car.machine.expire.up.time", 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getUpdateSpeechFavTime() {
        try {
            return mPref.getLong("store.key.map.update.speech.fav", 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**记录收藏夹更新时的时间*/
    public void setUpdateSpeechFavTime(long time) {
        Editor editor = mPref.edit();
        editor.putLong("store.key.map.update.speech.fav", time);
        editor.commit();
    }

    public long getUpdateSpeechNavEndTime() {
        try {
            return mPref.getLong("store.key.map.update.speech.navend", 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**记录导航结束时的时间*/
    public void setUpdateSpeechNavEndTime(long time) {
        Editor editor = mPref.edit();
        editor.putLong("store.key.map.update.speech.navend", time);
        editor.commit();
    }

    public boolean getPeltezaEnable() {
        return mPref.getBoolean("store.key.map.pelteza_enable", true);
    }

    /**设置智能出行是否启用标志位*/
    public void setPeltezaEnable(boolean enable) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.map.pelteza_enable", enable);
        editor.commit();
    }

    public boolean getPeltezaOnoffVisible() {
        return mPref.getBoolean("store.key.map.pelteza_onoff_visible", false);
    }

    /**设置智能出行开关是否可视标志位*/
    public void setPeltezaOnoffVisible(boolean visible) {
        Editor editor = mPref.edit();
        editor.putBoolean("store.key.map.pelteza_onoff_visible", visible);
        editor.commit();
    }

    public int getPeltezaChoiceScanDlgTimes() {
        return mPref.getInt("store.key.map.pelteza_scan_dlg_times", 0);
    }

    /**记录弹出蓝牙搜索对话框的次数*/
    public void setPeltezaChoiceScanDlgTimes(int times) {
        Editor editor = mPref.edit();
        editor.putInt("store.key.map.pelteza_scan_dlg_times", times);
        editor.commit();
    }

    // 记录自动下载离线城市包的标志
    public boolean getCitypackMark() {
        // The catch keeps the true default if the read throws. The following flag getters do the
        // same with their own defaults.
        boolean value = true;
        try {
            value = mPref.getBoolean("record_city_pack_mark", true);
        }
        catch (Exception e) {

        }
        return value;
    }

    public void setCitypackMark(boolean isCitypack) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("record_city_pack_mark", isCitypack);
            edit.commit();
            // Raised inside the try, so the flag is set only if the edit and commit did not throw.
            setSettingChange(true);
        }
        catch (Exception e) {

        }
    }

    // 记录自动更新城市包的标志
    public boolean getCitypackUpdateMark() {
        boolean value = true;
        try {
            value = mPref.getBoolean("record_city_pack_update_mark", true);
        }
        catch (Exception e) {

        }
        return value;
    }

    public void setCitypackUpdateMark(boolean isUpdate) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("record_city_pack_update_mark", isUpdate);
            edit.commit();
            setSettingChange(true);
        }
        catch (Exception e) {

        }
    }
    /**
     * Reads bluetooth_key_show_time, the same key setBluetoothModeEnable writes. Returns false
     * when unset.
     */
    public boolean isBluetoothModeEnabled() {
        boolean value = false;
        try {
            value = mPref.getBoolean("bluetooth_key_show_time", false);
        }
        catch (Exception e) {

        }
        return value;
    }
    public void setBluetoothModeEnable(boolean enable) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("bluetooth_key_show_time", enable);
            edit.commit();
        }
        catch (Exception e) {
        }
    }
    public boolean isVoiceInterruptModeEnabled() {
        boolean value = false;
        try {
            // When the key is absent, the default comes from Constant.isEnableVoiceInterrupt.
            value = mPref.getBoolean("voice_interrupt_mode_key", Constant.isEnableVoiceInterrupt);
        }
        catch (Exception e) {
        }
        return value;
    }
    
    public void setVoiceInterruptModeEnable(boolean enable) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("voice_interrupt_mode_key", enable);
            edit.commit();
        }
        catch (Exception e) {
        }
    }

    public boolean isDisableSiriAssisstant() {
        boolean value = false;
        try {
            value = mPref.getBoolean("voice_disable_siriassisstant", false);
        }
        catch (Exception e) {
        }
        return value;
    }
    public void setDisableSiriAssisstant(boolean enable) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("voice_disable_siriassisstant", enable);
            edit.commit();
        }
        catch (Exception e) {
        }
    }

    public boolean isVoiceSilentModeEnabled() {
    	boolean isEnableSilentMode = false;
        try {
        	// When the key is absent, the default is the static Constant.isEnableSilentMode, which
        	// the setter below updates after each commit.
        	isEnableSilentMode = mPref.getBoolean("voice_silent_mode_key", Constant.isEnableSilentMode);
        }
        catch (Exception e) {
        }
        return isEnableSilentMode;
    }
    
    public void setVoiceSilentModeEnable(boolean enable) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("voice_silent_mode_key", enable);
            edit.commit();
            // Keeps the static flag in step, so code reading Constant directly sees the new value.
            Constant.isEnableSilentMode = enable;
        }
        catch (Exception e) {
        }
    }

    
    public int getBlueToothShowTimeMode() {
        // Mode 2 is the default both when unset and when the read throws.
        int value = 2;
        try {
            value = mPref.getInt("bluetooth_key_show_time_mode", 2);
        }
        catch (Exception e) {
        }
        return value;
    }
    
    public void setBlueToothShowTimeMode(int enable) {
        try {
            Editor edit = mPref.edit();
            edit.putInt("bluetooth_key_show_time_mode", enable);
            edit.commit();
        }
        catch (Exception e) {
        }
    }
    
    public boolean getShowFirstDisclaimer() {
        boolean value = false;
        try {
            value = mPref.getBoolean("show_first_disclaimer", true);
        }
        catch (Exception e) {

        }
        return value;
    }
    public void setShowFirstDisclaimer(boolean show) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("show_first_disclaimer", show);
            edit.commit();
        }
        catch (Exception e) {
        }
    }
    public boolean getShowHUDInLockscreen() {
        boolean value = false;
        try {
            value = mPref.getBoolean("show_hud_in_lockscreen", true);
        }
        catch (Exception e) {

        }
        return value;
    }
    public void setShowHUDInLockscreen(boolean show) {
    	try {
    		Editor edit = mPref.edit();
    		edit.putBoolean("show_hud_in_lockscreen", show);
    		edit.commit();
    	}
    	catch (Exception e) {
    	}
    }

    /**
     * Starts a get-and-sync task for one remind type. Results reach handler through the task.
     */
    public void roadRemindGetAndSync(Context c, final String remindType, final RoadRemindGetAndSyncTask.RoadRemindGetAndSyncListener handler) {
        // With no logged-in user the task receives null as the user id.
        String userId = UserManager.isLoggedIn() ? UserManager.getUserData().getUserId() : null;
        RoadRemindGetAndSyncTask task = new RoadRemindGetAndSyncTask(c, userId, remindType, handler);
        task.execute();
    }

    public void roadRemindChange(Context c, final String remindType, String remindWay, String remindTime, String switchState, String syncFlag, final RoadRemindChangeTask.RoadRemindCallback handler) {
        // Convenience overload with passive flag "0" and UI logging on.
        roadRemindChange(c, remindType, remindWay, remindTime, switchState, syncFlag, "0", handler, true);
    }

    public void roadRemindChange(Context c, final String remindType, String remindWay, String remindTime, String switchState, String syncFlag, String passiveFlag, final RoadRemindChangeTask.RoadRemindCallback handler, final boolean needRecord) {

        final MainActivity main = SysUtils.getMainActivity();
        // Without a main activity nothing happens: no log, no task, and none of handler's
        // callbacks run.
        if (main == null) return;

        // Logs only home or work switches, not REMIND_TYPE_ALL. Type is "0" for either turn-on
        // state and "1" otherwise.
        if (needRecord && remindType != null && switchState != null) {

            if (remindType.equals(RoadRemidSettingViewEntity.RemindType.REMIND_TYPE_HOME)) {
                UILogUnit log = UILogUnit.create();
                log.setId(R.id.sogounav_road_remind_set_myhome_switch);
                HashMap<String, String> info = new HashMap<String, String>();
                if (switchState.equals(RoadRemidSettingViewEntity.SwitchState.SWITCH_STATE_DEFAULT_TURN_ON) || switchState.equals(RoadRemidSettingViewEntity.SwitchState.SWITCH_STATE_USER_TURN_ON)) {
                    info.put("type", "0");
                }
                else {
                    info.put("type", "1");
                }
                log.setInfo(info);
                LogProcess.setUILog(log);
            }
            else if (remindType.equals(RoadRemidSettingViewEntity.RemindType.REMIND_TYPE_WORK)) {
                UILogUnit log = UILogUnit.create();
                log.setId(R.id.sogounav_road_remind_set_mywork_switch);
                HashMap<String, String> info = new HashMap<String, String>();
                if (switchState.equals(RoadRemidSettingViewEntity.SwitchState.SWITCH_STATE_DEFAULT_TURN_ON) || switchState.equals(RoadRemidSettingViewEntity.SwitchState.SWITCH_STATE_USER_TURN_ON)) {
                    info.put("type", "0");
                }
                else {
                    info.put("type", "1");
                }
                log.setInfo(info);
                LogProcess.setUILog(log);
            }
        }
        // Wraps handler and forwards each callback unchanged, except onSuccess, which first
        // records the accepted state locally.
        RoadRemindChangeTask.RoadRemindCallback changeListener = new RoadRemindChangeTask.RoadRemindCallback() {

            @Override
            public void onStart() {
                if (handler != null) {
                    handler.onStart();
                }

            }

            @Override
            public void onSuccess(RoadRemindChangeQueryResult result) {
                try {
                    // A null result, or one whose change did not succeed, is dropped here, and
                    // handler.onSuccess is not called for it.
                    if (result != null && result.isChangeSuccess()) {
                        // The values come from the request carried in the result, not from this
                        // method's arguments, so what gets recorded is what the task sent.
                        RoadRemindChangeQueryParams request = result.getRequest();
                        String type = request.getRemindType();
                        String way = request.getRemindWay();
                        String time = request.getRemindTime();
                        String state = request.getSwitchState();

                        storeRoadRemindRecord(type, way, time, state);

                        if (handler != null) {
                            handler.onSuccess(result);
                        }
                    }
                }
                catch (Exception e) {
                    // If storing throws, handler.onSuccess is skipped and the exception is only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (handler != null) {
                    handler.onError(e);
                }
            }

            @Override
            public void onCancel() {
                if (handler != null) {
                    handler.onCancel();
                }
            }

            @Override
            public void onFinish() {
                if (handler != null) {
                    handler.onFinish();
                }
            }
        };

        // The user id is resolved the same way as in roadRemindGetAndSync. syncFlag and
        // passiveFlag pass through untouched.
        String userId = UserManager.isLoggedIn() ? UserManager.getUserData().getUserId() : null;
        RoadRemindChangeTask task = new RoadRemindChangeTask(c, userId, remindType, remindWay, remindTime, switchState, syncFlag, passiveFlag, changeListener);
        task.execute();
    }

    public void storeRoadRemindRecord(String type, String way, String time, String state) {
        // Nothing is stored for a null or empty type.
        if (NullUtils.isNull(type)) return;
        Editor editor = mPref.edit();
        // REMIND_TYPE_ALL matches both branches and writes home and work keys in one commit. The
        // state is written even when null, which SharedPreferences treats as a removal. Way and
        // time are only replaced by non-empty values. Home times go under the on-duty key, work
        // times under off-duty.
        if (type.equals(RoadRemidSettingViewEntity.RemindType.REMIND_TYPE_HOME) || type.equals(RoadRemidSettingViewEntity.RemindType.REMIND_TYPE_ALL)) {
            editor.putString("store.key.road.remind.go.home.set.opened", state);
            if (!NullUtils.isNull(way)) {
                editor.putString("store.key.road.remind.go.home.remind.way", way);
            }
            if (!NullUtils.isNull(time)) {
                editor.putString("store.key.road.remind.on.duty.time", time);
            }
        }
        if (type.equals(RoadRemidSettingViewEntity.RemindType.REMIND_TYPE_WORK) || type.equals(RoadRemidSettingViewEntity.RemindType.REMIND_TYPE_ALL)) {
            editor.putString("store.key.road.remind.to.company.set.opened", state);
            if (!NullUtils.isNull(way)) {
                editor.putString("store.key.road.remind.to.company.remind.way", way);
            }
            if (!NullUtils.isNull(time)) {
                editor.putString("store.key.road.remind.off.duty.time", time);
            }
        }
        editor.commit();
    }

    /**
     * Reads an integer from the platform's system settings. Any exception returns defaultValue and
     * is printed only when Global.DEBUG is set.
     */
    public int getIntegerValueFromSystem(String key, int defaultValue) {
        try {
            return android.provider.Settings.System.getInt(SysUtils.getApp().getContentResolver(), key, defaultValue);
        }
        catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
            return defaultValue;
        }
    }

    /**
     * First-time flags like this one read true when unset, until a caller stores false.
     */
    public boolean getShowFirstTangmao() {
        boolean value = false;
        try {
            value = mPref.getBoolean("store.key.tangmao.first_time", true);
        }
        catch (Exception e) {

        }
        return value;
    }

    public void setShowFirstTangmao(boolean show) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("store.key.tangmao.first_time", show);
            edit.commit();
        }
        catch (Exception e) {
        }
    }

    public boolean getShowFirstTangmaoLucky() {
        boolean value = false;
        try {
            value = mPref.getBoolean("store.key.tangmao.lucky.first_time", true);
        }
        catch (Exception e) {

        }
        return value;
    }

    public void setShowFirstTangmaoLucky(boolean show) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("store.key.tangmao.lucky.first_time", show);
            edit.commit();
        }
        catch (Exception e) {
        }
    }

    /**
     * Backed by the key store.key.sync.choose.output and true when unset.
     */
    public boolean getShowChooseLincolnSkin() {
        boolean value = false;
        try {
            value = mPref.getBoolean("store.key.sync.choose.output", true);
        }
        catch (Exception e) {

        }
        return value;
    }

    public void setShowChooseLincolnSkin(boolean show) {
        try {
            Editor edit = mPref.edit();
            edit.putBoolean("store.key.sync.choose.output", show);
            edit.commit();
        }
        catch (Exception e) {
        }
    }
    /**************************车牌限行信息设置  开始************************************/
    
    public void setCarLicenseProvince(String province){
        // Written to SysUtils' store and marks the dirty flag. The download replays it with an
        // empty string when the server omits the field.
        SysUtils.saveOrUpdateDb("store.key.personal.car.licence.province", province);
        setSettingChange(true);
    }
    /**
     * Unlike type, color and seat count, province and number are returned without formatIfNull.
     */
    public String getCarLicenseProvince(){
        return SysUtils.getDb("store.key.personal.car.licence.province");
    }
    
    public void setCarLicenseNumber(String carNumber){
        SysUtils.saveOrUpdateDb("store.key.personal.car.licence.number", carNumber);
        setSettingChange(true);
    }
    public String getCarLicenseNumber(){
        return SysUtils.getDb("store.key.personal.car.licence.number");
    }
    
    public void setCarType(String type){
        SysUtils.saveOrUpdateDb("store.key.personal.car.type", type);
        setSettingChange(true);
    }
    public String getCarType(){
        return formatIfNull(SysUtils.getDb("store.key.personal.car.type"));
    }
    
    public void setCarLicenseColor(String color){
        SysUtils.saveOrUpdateDb("store.key.personal.car.licence.color", color);
        setSettingChange(true);
    }
    public String getCarLicenseColor(){
        return formatIfNull(SysUtils.getDb("store.key.personal.car.licence.color"));
    }
    
    public void setCarSeatCount(String count){
        SysUtils.saveOrUpdateDb("store.key.personal.car.seat.count", count);
        setSettingChange(true);
    }
    public String getCarSeatCount(){
        return formatIfNull(SysUtils.getDb("store.key.personal.car.seat.count"));
    }
    
    /**
     * Empty values as NullUtils defines them become "-1". When province or number come back null
     * instead, JSONObject.put drops those keys from the upload.
     */
    private String formatIfNull(String s){
        if(NullUtils.isNull(s)){
            return "-1";
        }
        return s;
    }
    /**************************车牌限行信息设置  结束************************************/
    
    
    /******************************************************************************************************/
    /********************************保存账号设置到服务器 开始********************************************************/
    /******************************************************************************************************/
    private SettingDownloadTask mSettingDownloadTask;
    /**
     * One task reference per direction, kept so a second request can see the first one still
     * running.
     */
    private SettingUploadTask mSettingUploadTask;

    /**
     * Starts a download unless one is still running. A second request is dropped, not queued.
     * listener may be null, as it is from the login listener.
     */
    public void syncSettingDownload(DialogAsyncTask.Callback2<SettingDownloadResult> listener) {
        if (mSettingDownloadTask != null && mSettingDownloadTask.isRunning()) return;

        mSettingDownloadTask = new SettingDownloadTask(context);
        mSettingDownloadTask.setCallback(listener);
        mSettingDownloadTask.execute();

    }

    public void syncSettingUpload() {
        // Uploads only after some setter raised the dirty flag. The flag is not cleared here:
        // dealwithSettingUploadResult clears it once a non-null result arrives, so a failed upload
        // leaves it set for the next try.
        if (!isSettingChange) return;
        if (mSettingUploadTask != null && mSettingUploadTask.isRunning()) return;

        mSettingUploadTask = new SettingUploadTask(context);
        mSettingUploadTask.execute();
    }

    /**
     * The server version recorded after the last upload or applied download. 0 when none.
     */
    public long getSettingVersion() {
        return mPref.getLong("store.key.setting.version", 0);
    }

    public void setSettingVersion(long version) {
        Editor editor = mPref.edit();
        editor.putLong("store.key.setting.version", version);
        editor.commit();
    }

    /**
     * In-memory dirty flag. It starts false for every new instance and is never persisted, so
     * local changes not uploaded before the process ends are not flagged on restart.
     */
    private boolean isSettingChange;

    public void setSettingChange(boolean isSettingChange) {
        this.isSettingChange = isSettingChange;
    }

    /**
     * Registered and removed through the two login-listener methods below. It turns user account
     * events into sync calls.
     */
    private UserOperationListener mLogRegListener = new UserOperationListener() {

        // UserManager reports a logout through onSuccess.
        @Override
        public void onSuccess(String uid) {
            SogouMapLog.d(TAG, "onLogout + " + uid);
            // Forced true so the upload runs even when nothing changed locally.
            setSettingChange(true);
            syncSettingUpload();
        }

        // UserManager reports a login through onLogout.
        @Override
        public void onLogout(String uid) {
            SogouMapLog.d(TAG, "onLogin + " + uid);
            // Pulls the account's stored settings. null means no caller-side callback.
            syncSettingDownload(null);
        }

        @Override
        public void onFail(int packetNum, String message) {
            // A failure is only logged, and neither sync direction starts.
            SogouMapLog.d(TAG, "onUnLogin");
        }

        public void onRegisterAndConfirm(String cellphone) {

        }

        public void onRegister(String cellphone) {

        }

        public void onLoginThirdPart(String type) {
            SogouMapLog.d(TAG, "onLoginThirdPart + " + type);
            // A third-party login also pulls the account's settings.
            syncSettingDownload(null);
        }
    };

    public boolean getRecordFootmark() {
        // Footprint, navigation trace, skin and weather flags default to true. Their setters raise
        // the dirty flag, and all four go into the upload.
        return mPref.getBoolean("record_foot_mark", true);
    }

    public void setRecordFootmark(boolean isRecord) {
        Editor editor = mPref.edit();
        editor.putBoolean("record_foot_mark", isRecord);
        editor.commit();

        setSettingChange(true);
    }
    public boolean getRecordNaviTrace() {
        return mPref.getBoolean("record_navi_trace_mark", true);
    }

    public void setRecordNaviTrace(boolean isRecord) {
        Editor editor = mPref.edit();
        editor.putBoolean("record_navi_trace_mark", isRecord);
        editor.commit();
        setSettingChange(true);
    }
    
    public boolean getSkinMark() {
        return mPref.getBoolean("record_skin_mark", true);
    }

    public void setSkinMark(boolean isRecord) {
        Editor editor = mPref.edit();
        editor.putBoolean("record_skin_mark", isRecord);
        editor.commit();
        setSettingChange(true);
    }

    public boolean getRecordWeatherAlarm() {
        return mPref.getBoolean("record_weather_alarm_mark", true);
    }

    public void setRecordWeatherAlarm(boolean isRecord) {
        Editor editor = mPref.edit();
        editor.putBoolean("record_weather_alarm_mark", isRecord);
        editor.commit();

        setSettingChange(true);
    }

    public boolean getShowFavorNameOnMap() {
        // Only the exact string "true" shows names, so an absent value means hidden.
        // changeFavorName stores "true"/"false", whereas changeFavor below stores "1"/"0".
        String str = SysUtils.getDb("FavorNameLayerOn");
        if (NullUtils.isNotNull(str) && str.toString().equals("true")) {
            return true;
        }
        else {
            return false;
        }
    }

    public void changeFavorName(boolean setting) {
        if (setting) {
            SysUtils.saveOrUpdateDb("FavorNameLayerOn", "true");
        }
        else {
            SysUtils.saveOrUpdateDb("FavorNameLayerOn", "false");
        }
    	setSettingChange(true);
    }

    public boolean getShowFavorOnMap() {
        String str = SysUtils.getDb("FavorLayerOn");
        // An absent or empty value means shown, as does "1". "0" or any other value hides the
        // layer.
        if (NullUtils.isNull(str) || "1".equals(str)) return true;
        return false;
    }

    public void changeFavor(boolean isShow) {
        if (isShow) {
            SysUtils.saveOrUpdateDb("FavorLayerOn", "1");
        }
        else {
            SysUtils.saveOrUpdateDb("FavorLayerOn", "0");
        }
        setSettingChange(true);
    }

    public void unregisterLoginListener() {
        // Stops login-triggered sync. It passes the same listener object that
        // registerLoginListener adds.
        UserManager.removeListener(mLogRegListener);
    }

    public void registerLoginListener() {
        UserManager.addListener(mLogRegListener);
    }

    /** 生成上传到服务器的设置JSON字符串 */
    public String getSettingUploadSettings() {
        // Builds the upload JSON. Values are strings, with most toggles as "1"/"0". If an
        // exception occurs partway, whatever was already put is returned.
        JSONObject cache = new JSONObject();
        try {
            // 收藏夹图层显示状态
            cache.put("show.favorites", getShowFavorOnMap() ? "1" : "0");
            // 收藏夹名称显示状态
            cache.put("show.favorites.name", getShowFavorNameOnMap() ? "1" : "0");
            // 交通事件图层显示状态
            cache.put("show.social.events", isMapShowSocialPoi() ? "1" : "0");

            // 车牌限行--归属地 String
            cache.put("navi.restriction.area", getCarLicenseProvince());
            // 车牌限行--车牌号 String
            cache.put("navi.restriction.number", getCarLicenseNumber());
            // 车牌限行--车辆类型 String
            cache.put("navi.vehicle.type", getCarType());
            // 车牌限行--车牌颜色 String
            cache.put("navi.license.color", getCarLicenseColor());
            // 车牌限行--车辆座位数 String
            cache.put("navi.seats.num", getCarSeatCount());
            // 车牌限行--功能 --true:开 false:关
            cache.put("navi.restriction.func", isCarLimitOpen() ? "1" : "0");

            // 引导设置--播报模式-- int 0：完整，1：简洁，2：自定义
            cache.put("navi.guidance.mode", "" + getBroadcastType());
            // 引导设置--自定义的各项值 --0关 1开
            CustomNaviMode nm = getCustomBroadcastMode();
            cache.put("navi.elementary.guidance", nm.mIsBaseOn ? "1" : "0"); //基本引导
            cache.put("navi.traffic.guidance", nm.mIsTrafficOn ? "1" : "0");//交通简报
            cache.put("navi.camera.guidance", nm.mIsCameraOn ? "1" : "0");//摄像头预警
            cache.put("navi.security.guidance", nm.mIsSafeOn ? "1" : "0");//安全提示
            // 导航地图显示（模式、车头朝上、街景、3D建筑物、跟随方向）
            int naviMode = getNaviMapDisplay();
            // Flag 2 is tested first, so a mask with both 2 and 1 uploads "0". A mask with none of
            // 1, 2 and 4 leaves navi.mode out.
            if (isLevelAccess(naviMode, 2))//自动
            {
                cache.put("navi.mode", "0");
            }
            else if (isLevelAccess(naviMode, 1))//白天
            {
                cache.put("navi.mode", "1");
            }
            else if (isLevelAccess(naviMode, 4))//夜间
            {
                cache.put("navi.mode", "2");
            }
            // 车头朝上
            if (isLevelAccess(naviMode, 8)) {
                cache.put("navi.follow.rotate.x", "1");
            }
            else {
                cache.put("navi.follow.rotate.x", "0");
            }
            // 街景
            if (isLevelAccess(naviMode, 16)) {
                cache.put("navi.streetmap", "1");
            }
            else {
                cache.put("navi.streetmap", "0");
            }
            // 3D建筑物
            if (isLevelAccess(naviMode, 32)) {
                cache.put("navi.3d.building", "1");
            }
            else {
                cache.put("navi.3d.building", "0");
            }
            // 跟随方向 Integer 0否 ,1是
            if (isLevelAccess(naviMode, 64)) {
                // Inverted: flag 64 set uploads "0" and clear uploads "1". The download path
                // reverses it the same way.
                cache.put("navi.follow.heading", "0");
            }
            else {
                cache.put("navi.follow.heading", "1");
            }

            // A scene value other than the three modes leaves navi.theme.type out.
            int themeType = getNaviSceneMode();
            String strThemeType = null;
            if (themeType == NAVI_DAY_MODE) {
                strThemeType = "1";
            }
            else if (themeType == NAVI_NIGHT_MODE) {
                strThemeType = "2";
            }
            else if (themeType == NAVI_AUTO_MODE) {
                strThemeType = "0";
            }
            if (strThemeType != null) {
                cache.put("navi.theme.type", strThemeType);
            }

            // 加油站 0：不显示，1：中石油，2：中石化，3：壳牌
            int gasType = getNaviGasType();
            // Any gas value other than 1, 2 or 4 goes out as "0". For example, 4 becomes "3".
            String strGasType = "0";
            if (gasType == GAS_CHINA_PETRO) {
                strGasType = "1";
            }
            else if (gasType == GAS_SINOPEC) {
                strGasType = "2";
            }
            else if (gasType == GAS_SHELL) {
                strGasType = "3";
            }
            else {
                strGasType = "0";
            }
            cache.put("navi.gasstation.type", strGasType);

            // ATM
            int atmType = getNaviAtmType();
            // Local ATM numbers do not match server codes. A stored value outside the eight
            // constants omits the key.
            String strAtmType = null;
            if (atmType == ATM_ALL) {
                strAtmType = "0";
            }
            else if (atmType == ATM_ABC) {
                strAtmType = "1";
            }
            else if (atmType == ATM_BOC) {
                strAtmType = "2";
            }
            else if (atmType == ATM_BOCOM) {
                strAtmType = "3";
            }
            else if (atmType == ATM_CCB) {
                strAtmType = "4";
            }
            else if (atmType == ATM_CMB) {
                strAtmType = "5";
            }
            else if (atmType == ATM_ICBC) {
                strAtmType = "7";
            }
            else if (atmType == ATM_PSBC) {
                strAtmType = "10";
            }
            if (strAtmType != null) {
                cache.put("navi.atm.type", strAtmType);
            }

            // 全览
            int overType = getNavProgressType();
            // Overview codes are swapped: normal goes out as "1" and emap as "0". Any other stored
            // value omits the key.
            String strOverType = null;
            if (overType == PROGRESS_NORMAL) {
                strOverType = "1";
            }
            else if (overType == PROGRESS_EMAP) {
                strOverType = "0";
            }
            if (strOverType != null) {
                cache.put("navi.overview.type", strOverType);
            }

            // 避堵设置 1：自动，2：提醒，3：关闭
            int jam = getNaviRoadAvoidjam();
            // Avoid-jam mode is sent with its local number, for example "2" for notice.
            cache.put("navi.avoid.jam", "" + jam);

            cache.put("navi.recommend.park", getNaviShowEndPark() ? "1" : "0");
            cache.put("navi.road.scene", getNaviRoadPrevious() ? "1" : "0");
            cache.put("navi.connectingline", getNaviShowDestLine() ? "1" : "0");

            cache.put("record.footprint", getRecordFootmark() ? "1" : "0");
            cache.put("record.navi.track", getRecordNaviTrace() ? "1" : "0");

            cache.put("auto.dl.offline.resources", getCitypackMark() ? "1" : "0");
            cache.put("auto.dl.offline.major", getCitypackUpdateMark() ? "1" : "0");

            // getKeepScreenOn returns true, so this is "1".
            cache.put("screen.on", getKeepScreenOn() ? "1" : "0");
            //皮肤设置
            cache.put("change.theme", getSkinMark() ? "1" : "0");

            cache.put("weather.warning", getRecordWeatherAlarm() ? "1" : "0");

            // Exact float equality: a scale matching none of the four constants omits
            // map.font.size.
            float fontScale = SysUtils.getMapviewFontScale();
            if (fontScale == SETTING_MAPVIEW_FONTSCALE_STANDARD) {
                cache.put("map.font.size", "0");
            }
            else if (fontScale == SETTING_MAPVIEW_FONTSCALE_MIDDLE) {
                cache.put("map.font.size", "1");
            }
            else if (fontScale == SETTING_MAPVIEW_FONTSCALE_BIG) {
                cache.put("map.font.size", "2");
            }
            else if (fontScale == SETTING_MAPVIEW_FONTSCALE_SUPERBIG) {
                cache.put("map.font.size", "3");
            }

            cache.put("screen.orientation", "" + getScreenOrientation());

            // 唤醒
            cache.put("smartvoice.wakeup", getCanWakeUpSpeech() ? "1" : "0");
            // Push state is read from SysUtils' store, while GPS and Wi-Fi location come from
            // setting_pref.
            cache.put("settings.notify.push", isPushNotificationEnable() ? "1" : "0");
            cache.put("settings.notify.gps.disable", isGpsNotificationEnable() ? "1" : "0");
            cache.put("settings.wifi.location", allowWifiLocation() ? "1" : "0");

            //林肯
            cache.put("navi.sync.voice.output", "" + getSyncOutput());
            // The sync output above is stringified from its int, and the skin setting is sent as
            // stored.
            cache.put("navi.sync.skin", getSkinSettin());

        }
        catch (Exception e) {

        }
        // With no exception all keys are present. After one, this is the partially filled object.
        return cache.toString();
    }

    public void dealwithSettingUploadResult(SettingUploadResult r) {
        // A null result leaves both the version and the dirty flag untouched, so the next
        // syncSettingUpload tries again.
        if (r == null) return;
        setSettingVersion(r.getVersion());
        setSettingChange(false);
    }

    /**
     * Scratch copy of the display mask, used only inside dealwithSettingDownloadResult. It is
     * loaded from preferences, edited by the add and delete level methods, then written back once.
     */
    private int mNaviMapDisplay;

    public void dealwithSettingDownloadResult(SettingDownloadResult r) {
        // Nothing is applied without a non-empty settings string.
        if (r == null || NullUtils.isNull(r.getSettings())) return;

        try {
            // Each value below is replayed through the public setters, so each commits on its own
            // and raises the dirty flag. The flag is cleared only at the end.
            JSONObject cache = new JSONObject(r.getSettings());

            String str_favorName = cache.optString("show.favorites.name", "0");
            // A missing favorite-name key means hidden and a missing favorite key means shown,
            // matching the local getters' defaults.
            changeFavorName(str_favorName.equals("1"));

            String str_short = cache.optString("show.favorites", "1");
            changeFavor(str_short.equals("1"));
            // Pushes the favorite layer state to the UI right away, as well as storing it.
            MainActivity.getInstance().updateFavorLayerState(str_short.equals("1") ? true : false);
            // 更新交通事件图层
            if (SysUtils.getMainActivity() != null && SysUtils.getMainActivity().isTrafficEventLayer()) {
                // Applied only when the main activity exists and reports the traffic-event layer.
                // Otherwise the stored preference and the map stay as they were.
                str_short = cache.optString("show.social.events", "1");
                boolean value = str_short.equals("1");
                if (value) {
                    SysUtils.getMainActivity().getMapController().setTrafficEventVisible(true);
                    MainActivity.isTrafficEventOn = true;
                    setMapShowSocialPoi(true);
                }
                else {
                    SysUtils.getMainActivity().getMapController().setTrafficEventVisible(false);
                    MainActivity.isTrafficEventOn = false;
                    setMapShowSocialPoi(false);
                }
            }

            // optString without a default yields "" for a missing key, so absent plate fields are
            // stored empty. The type, color and seat getters then return "-1".
            String str_normal = cache.optString("navi.restriction.area");
            setCarLicenseProvince(str_normal);

            str_normal = cache.optString("navi.restriction.number");
            setCarLicenseNumber(str_normal);

            str_normal = cache.optString("navi.vehicle.type");
            setCarType(str_normal);

            str_normal = cache.optString("navi.license.color");
            setCarLicenseColor(str_normal);

            str_normal = cache.optString("navi.seats.num");
            setCarSeatCount(str_normal);

            str_short = cache.optString("navi.restriction.func", "0");
            setCarLimitOpen(str_short.equals("1"));

            int briVoice = 0;
            try {
                // Non-numeric values fall back to 0 (complete). "2" becomes complete inside
                // setBroadcastType.
                briVoice = Integer.parseInt(cache.optString("navi.guidance.mode", "0"));
            }
            catch (Exception e) {
                briVoice = 0;
            }
            setBroadcastType(briVoice);

            //导航设置--自定义的各项值--0关 1开
            CustomNaviMode nm = new CustomNaviMode();
            // A missing custom flag counts as on, matching the local default of 15.
            nm.mIsBaseOn = cache.optString("navi.elementary.guidance", "1").equals("1");
            nm.mIsTrafficOn = cache.optString("navi.traffic.guidance", "1").equals("1");
            nm.mIsCameraOn = cache.optString("navi.camera.guidance", "1").equals("1");
            nm.mIsSafeOn = cache.optString("navi.security.guidance", "1").equals("1");
            setCustomBroadcastMode(nm);

            // 模式 0：自动(2)，1：白天(1)，2：夜间(4)
            String str_navi_mode = cache.optString("navi.mode", "0");
            // Must be loaded before the edits below, which all work on this copy until
            // setNaviMapDisplay writes it back.
            mNaviMapDisplay = getNaviMapDisplay();
            // Example: stored 58 with navi.mode "1", rotate "1", streetmap "0", building "1" and
            // heading "0" gives 58, then 56, 56, 57, 57, 41, 41, and finally 105. An unknown mode
            // code leaves flags 1, 2 and 4 unchanged.
            if (str_navi_mode.equals("0")) {
                deleteNaviMapDisplayLevel(1);
                deleteNaviMapDisplayLevel(4);

                addNaviMapDisplayLevel(2);
            }
            else if (str_navi_mode.equals("1")) {
                deleteNaviMapDisplayLevel(2);
                deleteNaviMapDisplayLevel(4);

                addNaviMapDisplayLevel(1);
            }
            else if (str_navi_mode.equals("2")) {
                deleteNaviMapDisplayLevel(2);
                deleteNaviMapDisplayLevel(1);

                addNaviMapDisplayLevel(4);
            }

            // 车头朝上
            str_short = cache.optString("navi.follow.rotate.x", "1");
            // Only "0" and "1" change a flag. Any other string leaves that flag as it was, and the
            // same holds for the flags below.
            if (str_short.equals("0")) {
                deleteNaviMapDisplayLevel(8);
            }
            else if (str_short.equals("1")) {
                addNaviMapDisplayLevel(8);
            }
            // 街景
            str_short = cache.optString("navi.streetmap", "1");
            if (str_short.equals("0")) {
                deleteNaviMapDisplayLevel(16);
            }
            else if (str_short.equals("1")) {
                addNaviMapDisplayLevel(16);
            }
            // 3D建筑物
            str_short = cache.optString("navi.3d.building", "1");
            if (str_short.equals("0")) {
                deleteNaviMapDisplayLevel(32);
            }
            else if (str_short.equals("1")) {
                addNaviMapDisplayLevel(32);
            }

            // 跟随方向 Integer 0否 ,1是
            str_short = cache.optString("navi.follow.heading", "1");
            // Inverse of the upload: "0" sets flag 64 and "1" clears it.
            if (str_short.equals("0")) {
                addNaviMapDisplayLevel(64);
            }
            else if (str_short.equals("1")) {
                deleteNaviMapDisplayLevel(64);
            }

            setNaviMapDisplay(mNaviMapDisplay);

            // （自动 白天 夜间）
            str_short = cache.optString("navi.theme.type", "0");
            // Unknown theme codes leave the scene mode as it is. Gas, ATM and overview below
            // behave the same way.
            if (str_short.equals("0")) {
                setNaviSceneMode(NAVI_AUTO_MODE);
            }
            else if (str_short.equals("1")) {
                setNaviSceneMode(NAVI_DAY_MODE);
            }
            else if (str_short.equals("2")) {
                setNaviSceneMode(NAVI_NIGHT_MODE);
            }

            // 加油站 0：不显示 , 1：中石油 ，2：中石化 ，3：壳牌
            str_short = cache.optString("navi.gasstation.type", "0");
            // Server gas codes 0 to 3 map back to local values 0, 1, 2 and 4.
            if (str_short.equals("0")) {
                setNaviGasType(GAS_OTHER);
            }
            else if (str_short.equals("1")) {
                setNaviGasType(GAS_CHINA_PETRO);
            }
            else if (str_short.equals("2")) {
                setNaviGasType(GAS_SINOPEC);
            }
            else if (str_short.equals("3")) {
                setNaviGasType(GAS_SHELL);
            }

            // ATM
            str_short = cache.optString("navi.atm.type", "0");
            // Reverses the upload's ATM code table. A code outside it, such as "6", changes
            // nothing.
            if (str_short.equals("0")) {
                setNaviAtmType(ATM_ALL);
            }
            else if (str_short.equals("1")) {
                setNaviAtmType(ATM_ABC);
            }
            else if (str_short.equals("2")) {
                setNaviAtmType(ATM_BOC);
            }
            else if (str_short.equals("3")) {
                setNaviAtmType(ATM_BOCOM);
            }
            else if (str_short.equals("4")) {
                setNaviAtmType(ATM_CCB);
            }
            else if (str_short.equals("5")) {
                setNaviAtmType(ATM_CMB);
            }
            else if (str_short.equals("7")) {
                setNaviAtmType(ATM_ICBC);
            }
            else if (str_short.equals("10")) {
                setNaviAtmType(ATM_PSBC);
            }

            // 全览
            str_short = cache.optString("navi.overview.type", "0");
            // Swapped back: "0" is emap and "1" is normal.
            if (str_short.equals("0")) {
                setNavProgressType(PROGRESS_EMAP);
            }
            else if (str_short.equals("1")) {
                setNavProgressType(PROGRESS_NORMAL);
            }

            // 避堵设置 1：自动，2：提醒，3：关闭
            str_short = cache.optString("navi.avoid.jam", "2");
            // Goes through the no-op check in setNaviRoadAvoidJam, so an unchanged mode keeps the
            // jam counter.
            if (str_short.equals("1")) {
                setNaviRoadAvoidJam(AVOID_JAM_AUTO);
            }
            else if (str_short.equals("2")) {
                setNaviRoadAvoidJam(AVOID_JAM_NOTICE);
            }
            else if (str_short.equals("3")) {
                setNaviRoadAvoidJam(AVOID_JAM_CLOSE);
            }

            str_short = cache.optString("navi.recommend.park", "1");
            setNaviShowEndPark(str_short.equals("1"));

            str_short = cache.optString("navi.road.scene", "1");
            setNaviRoadPrevious(str_short.equals("1"));

            str_short = cache.optString("navi.connectingline", "1");
            setNaviShowDestLine(str_short.equals("1"));

            str_short = cache.optString("record.footprint", "1");
            setRecordFootmark(str_short.equals("1"));
            str_short = cache.optString("record.navi.track", "1");
            setRecordNaviTrace(str_short.equals("1"));

            str_short = cache.optString("auto.dl.offline.resources", "1");
            setCitypackMark(str_short.equals("1"));

            str_short = cache.optString("auto.dl.offline.major", "1");
            setCitypackUpdateMark(str_short.equals("1"));

            str_short = cache.optString("screen.on", "0");
            setKeepScreenOn(str_short.equals("1"));
            
            //皮肤设置
            str_short = cache.optString("change.theme", "1");
            setSkinMark(str_short.equals("1"));
            
            str_short = cache.optString("weather.warning", "1");
            setRecordWeatherAlarm(str_short.equals("1"));
            
            str_short = cache.optString("map.font.size", "0");
            // The font scale is applied through SysUtils rather than stored here. Unknown codes
            // leave it unchanged.
            if (str_short.equals("0")) {
                SysUtils.setMapviewFontScale(SETTING_MAPVIEW_FONTSCALE_STANDARD);
            }
            else if (str_short.equals("1")) {
                SysUtils.setMapviewFontScale(SETTING_MAPVIEW_FONTSCALE_MIDDLE);
            }
            else if (str_short.equals("2")) {
                SysUtils.setMapviewFontScale(SETTING_MAPVIEW_FONTSCALE_BIG);
            }
            else if (str_short.equals("3")) {
                SysUtils.setMapviewFontScale(SETTING_MAPVIEW_FONTSCALE_SUPERBIG);
            }

            // Only 0, 1 or 2 are accepted. Anything else keeps the current orientation.
            str_short = cache.optString("screen.orientation", "2");
            if (str_short.equals("0")) {
                setScreenOrientation(0);
            }
            else if (str_short.equals("1")) {
                setScreenOrientation(1);
            }
            else if (str_short.equals("2")) {
                setScreenOrientation(2);
            }

            str_short = cache.optString("smartvoice.wakeup", "0");
            // Uses endsWith, so any value ending in "1" counts as on. setCanWakeUpSpeech also
            // posts the change to the speech controller.
            setCanWakeUpSpeech(str_short.endsWith("1"));

            str_short = cache.optString("settings.notify.push", "1");
            // This setter also notifies PushCtrl when a main activity exists.
            settingsCautionNotifyPush(str_short.endsWith("1"));

            str_short = cache.optString("settings.notify.gps.disable", "1");
            setGpsNotificationEnable(str_short.endsWith("1"));

            str_short = cache.optString("settings.wifi.location", "1");
            setAllowWifiLocation(str_short.endsWith("1"));

            /******************************林肯******************************************/
            setSyncOutput(cache.optInt("navi.sync.voice.output", 1));
            // The sync output just above came through optInt, which yields 1 for a missing or
            // non-numeric value. The skin setting defaults to "0" and also sets or clears the
            // skin.
            setSkinSetting(cache.optString("navi.sync.skin", "0"));

            // Reached only when every step succeeded. The server version is recorded, and the flag
            // raised by replaying server values is dropped, so those values are not uploaded back.
            setSettingVersion(r.getVersion());
            setSettingChange(false);
        }
        catch (Exception e) {
            // An exception ends the apply and is logged.
            SogouMapLog.d(TAG, "dealwithSettingDownloadResult failed: " + e);
            e.printStackTrace();
            // If a setter ran before the failure, the values applied so far stay stored and the
            // flag they raised stays set, so the next syncSettingUpload sends them.
            return;
        }
    }

    public void deleteNaviMapDisplayLevel(int level) {
        // Clears level's bits: m ^ level flips them, and the AND keeps only bits of m the flip
        // left set. For example, 58 with 8 gives 58 & 50 = 50, and 50 with 8 gives 50 & 58 = 50.
        mNaviMapDisplay = mNaviMapDisplay & (mNaviMapDisplay ^ level);
    }

    public void addNaviMapDisplayLevel(int level) {
        // Sets level's bits. For example, 50 | 8 = 58, and setting a bit already present leaves
        // the mask unchanged.
        mNaviMapDisplay = mNaviMapDisplay | level;
    }

    /******************************************************************************************************/
    /********************************保存账号设置到服务器 结束********************************************************/
    /******************************************************************************************************/
}
