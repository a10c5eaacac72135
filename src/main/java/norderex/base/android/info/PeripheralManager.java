/*
 * Client-side proxy that binds to a remote peripheral service and forwards vehicle, climate,
 * audio, DTV, camera, upgrade and factory-test requests to it over a binder interface.
 * Construction, normally through getInstance, resolves the service action to an explicit component
 * and binds. onServiceConnected then stores the binder proxy in mService and reports the state to
 * the callback kept for the construction context; onServiceDisconnected clears it, reports false
 * and binds again. Most public methods are thin wrappers that call the matching mService method
 * and turn a RemoteException into a fixed fallback (-1, 0, null or false) or a silent no-op.
 * mService and mConnected are the shared state, and only registerCallback and unregisterCallback
 * check mConnected, so the other wrappers should be called only after the callback has reported
 * true. A few methods are short-circuited by isFeatureSupported, and a few validate their
 * arguments before forwarding.
 */
package norderex.base.android.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import java.util.HashMap;
import java.util.List;

/**
 * The instance is its own ServiceConnection: bindService passes this, so the framework delivers
 * the connect and disconnect events straight to the two overrides below.
 */
public class PeripheralManager implements ServiceConnection {
    private static final String TAG = "PeripheralManager";
    /**
     * Serves as both the context used for binding and unbinding and the key used to look up the
     * connection callback in mCallbacks.
     */
    private Context mContext;
    private boolean mEnabled = false;
    private boolean mConnected = false;
    /**
     * Binder proxy to the remote service. It is null until onServiceConnected runs, and it is set
     * back to null on disconnect or when binding cannot start.
     */
    private IPeripheralManager mService;
    /**
     * Held by getInstance. Once created, it keeps the first caller's context and callback for as
     * long as the class stays loaded.
     */
    private static PeripheralManager sInstance;
    private PeripheralManagerCallback mCallback = null;
    /**
     * The constructor adds exactly one entry, keyed by mContext, and both connection overrides
     * read that same entry back.
     */
    private HashMap<Context, PeripheralManagerCallback> mCallbacks = new HashMap<Context, PeripheralManagerCallback>();
    /**
     * Receives true after onServiceConnected and false after onServiceDisconnected. The value
     * passed is whatever mConnected holds at that moment.
     */
    public interface PeripheralManagerCallback {
        void IsServiceConnected(boolean isConnected);
    }

    /**
     * bindService resolves this action to a concrete service. If no installed service declares it
     * in an intent filter, no component is set and binding is skipped.
     */
    public static final String SERVICE_FILTER = "norderex.babe.android.info.IPeripheralManager";
    public static final int BOOTMODE_NORMAL_START = 0;
    public static final int BOOTMODE_COLD_START = 1;
    /**
     * With a step of 2, a level moved up from 0 reaches the maximum of 40 after 20 steps.
     */
    public static final int VOLUME_MAX_LEVEL = 40;
    public static final int VOLUME_STEP_LEVEL = 2;
    public static final int VOLUME_TYPE_MEDIA = 0; 
    public static final int VOLUME_TYPE_PHONE = 1;
    public static final int VOLUME_TYPE_NAVI = 2;
    public static final int VOLUME_TYPE_PROMPT = 3;
    public static final int SYSTEM_STATE_AVNOFF = 0;
    public static final int SYSTEM_STATE_NORMAL = 1;
    public static final int SYSTEM_STATE_TIMEMODE = 2;
    public static final int AUDIO_EQ_PLAIN = 0;
    public static final int AUDIO_EQ_POP = 1;
    public static final int AUDIO_EQ_ROCK = 2;
    public static final int AUDIO_EQ_JAZZ = 3;
    public static final int AUDIO_EQ_CLASSICL = 4;
    public static final int AUDIO_EQ_USER = 5;
    /**
     * These band indices reuse the values 0 to 2 of the preset constants above, so their meaning
     * depends on which call receives them.
     */
    public static final int AUDIO_EQ_BASS = 0;
    public static final int AUDIO_EQ_MIDDLE = 1;
    public static final int AUDIO_EQ_TREBLE = 2;
    public static final int AUDIO_BALANCE_FONT_REAR = 0;
    public static final int AUDIO_BALANCE_LEFT_RIGHT = 1;
    public static final int SYSTEM_STATUS_UNKNOWN = -1;
    public static final int SYSTEM_STATUS_STARTING = 0;
    public static final int SYSTEM_STATUS_MENU_ON = 1;
    public static final int SYSTEM_STATUS_OS_READY = 2;
    public static final int SYSTEM_STATUS_MAIN_MENU_ON = 3;
    public static final int SYSTEM_STATUS_MAIN_MENU_OFF = 4;
    public static final int SYSTEM_STATUS_SETUP_ON = 5;
    public static final int SYSTEM_STATUS_EQUILIZER_MENU_ON = 6;
    public static final int SYSTEM_STATUS_IPOD_VIDEO_ON = 7;
    public static final int SYSTEM_STATUS_POWER_OFF_READY = 8;
    public static final int SYSTEM_STATUS_IPOD_AUDIO_ANALOG = 9;
    public static final int SYSTEM_STATUS_IPOD_AUDIO_DIGITAL = 10;
    public static final int SYSTEM_STATUS_SETUP_DONE = 11;
    public static final int SYSTEM_STATUS_APU_UPDATE_START = 12;
    public static final int SYSTEM_STATUS_APU_UPDATE_END = 13;
    public static final int UPGRADE_TYPE_APU = 0;
    public static final int UPGRADE_TYPE_MCU = 1;
    public static final int UPGRADE_TYPE_NAVI = 2;
    public static final int UPGRADE_TYPE_MPEG = 3;

    public static final int AC_CIRCLEMODE_INNER = 0;
    public static final int AC_CIRCLEMODE_OUT = 1;
    public static final int AC_CIRCLEMODE_AUTO = 2;

    public static final String ACTION_PEPS_CHANGED = "com.norderex.vehicle.ACTION_PEPS_CHANGED";
    /**
     * Declared as bytes to match the byte parameter of onSpecailKeyEvent.
     */
    public static final byte VK_POWER = 0;
    public static final byte VK_LIGHT = 1;
    public static final byte VK_SEATHEATFL = 2;
    public static final byte VK_SEATHEATFR = 3;

    /**
     * The direction codes are not contiguous, so pass them as given rather than computing them as
     * offsets or ranges.
     */
    public static final int WIND_DIR_FGLASS = 0x02;
    public static final int WIND_DIR_DOWN = 0x04;
    public static final int WIND_DIR_UP = 0x05;
    public static final int WIND_DIR_DOWN_FGLASS = 0x08;
    public static final int WIND_DIR_UP_DOWN = 0x0A;
    public static final int WIND_DIR_FGLASS_OFF = 0x0B;

    /**
     * Component ids used by the audio-auto, ESC and LDW helpers when they call
     * isVehicleSwitchStateOn and setVehicleSwitchState.
     */
    public static final int COMP_AUDIO_AUTO = 1;
    public static final int COMP_ESC = 2;
    public static final int COMP_LDW = 3;

    public static final int MEDIA_TYPE_USB = 0;
    public static final int MEDIA_TYPE_DISC = 1;
    public static final int MEDIA_TYPE_SD = 2;
    public static final int MEDIA_TYPE_HDD = 3;
    public static final int MEDIA_TYPE_IPOD = 4;
    public static final int MEDIA_TYPE_BT = 5;	
    /**
     * The values run from 0 to 15 but skip 12; no key constant here uses that value.
     */
    public static final int KEY_AC_CLIMATE = 0;
    public static final int KEY_AC_AUTO = 1;
    public static final int KEY_AC_TEMPERATURE_INCREASE = 2;
    public static final int KEY_AC_TEMPERATURE_DECREASE = 3;
    public static final int KEY_AC_WIND_LEVEL_INCREASE = 4;
    public static final int KEY_AC_WIND_LEVEL_DECREASE = 5;
    public static final int KEY_AC_AC = 6;
    public static final int KEY_AC_WIND_MODE = 7;
    public static final int KEY_AC_CYCLE_INSIDE = 8;
    public static final int KEY_AC_CYCLE_OUTSIDE = 9;
    public static final int KEY_AC_DEFROST_FRONT = 10;
    public static final int KEY_AC_DEFROST_REAR = 11;
    public static final int KEY_AC_OFF = 13;
    public static final int KEY_AC_TEMPERATURE_LEVEL_INCREASE = 14;
    public static final int KEY_AC_TEMPERATURE_LEVEL_DECREASE = 15;

    public static final int GLASS_FL = 0;
    public static final int GLASS_FR = 1;
    public static final int GLASS_RL = 2;
    public static final int GLASS_RR = 3;
    public static final int GLASS_TOP = 4;
    public static final int GLASS_ALL = 5;

    public static final String ACTION_AVM_CHANGED = "com.norderex.vehicle.ACTION_AVM_CHANGED";
    public static final String ACTION_TPMS_CHANGED = "com.norderex.vehicle.ACTION_TPMS_CHANGED";
    public static final String ACTION_LIGHT_INFO_CHANGED = "com.norderex.vehicle.ACTION_LIGHT_INFO_CHANGED";
    public static final String ACTION_GEAR_SHIFT_CHANGED = "com.norderex.vehicle.ACTION_GEAR_SHIFT_CHANGED";

    /**
     * MCU_STATUS_POWER_OFF has the same value as the fallback getMcuStatus returns on a
     * RemoteException.
     */
    public static final int MCU_STATUS_POWER_OFF = 0;
    public static final int MCU_STATUS_POWER_ON_STANDBY = 1;
    public static final int MCU_STATUS_POWER_ON_POST_STANDBY = 2;
    public static final int MCU_STATUS_POWER_ON = 3;
    public static final int MCU_STATUS_OS_READY = 4;
    public static final int MCU_STATUS_WAIT_USER = 5;
    public static final int MCU_STATUS_DEVICE_UPGRADING = 6;

    /**
     * DTV_STATE_IDLE and DTV_SIGNAL_NO are both 0, the same value that the byte DTV getters return
     * when the remote call fails.
     */
    public static final int DTV_SIGNAL_NO = 0x0;
    public static final int DTV_SIGNAL_OK = 0x1;
    public static final int DTV_STATE_IDLE = 0x0;
    public static final int DTV_STATE_SEARCH = 0x1;
    public static final int DTV_STATE_NORMAL = 0x2;

    public static final int TYPE_KEY_EVENT_DVR = 0;
    public static final int TYPE_KEY_EVENT_AVM = 1;

    /**
     * The callback is stored before binding starts, so it is already in place when
     * onServiceConnected fires. That event arrives asynchronously on the main thread after the
     * constructor has returned.
     */
    public PeripheralManager(Context context, PeripheralManagerCallback callback) {
        Log.d(TAG, "PeripheralManager------------------------->");
        mContext = context;
        mCallbacks.put(mContext, callback);
        bindService();
    }

    /**
     * Looks up every service that handles SERVICE_FILTER and turns the intent into an explicit one
     * that targets the first match.
     */
    private void bindService() {
        final Intent intent = new Intent(SERVICE_FILTER);
        final List<ResolveInfo> matches = mContext.getPackageManager().queryIntentServices(intent, 0);
        if (matches != null && !matches.isEmpty()) {
            // When several services declare the action, the resolver's ordering decides which one
            // gets bound.
            intent.setComponent(new ComponentName(matches.get(0).serviceInfo.packageName, matches.get(0).serviceInfo.name));
        }
        Log.d(TAG, "bindService API is called"); 
        // On newer Android releases, bindService rejects implicit service intents, so a null
        // component skips the bind call through short-circuit evaluation. If the bind is skipped
        // or bindService returns false, no connection callback follows and mService stays null.
        if (intent.getComponent() == null || !mContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            mService = null;
            Log.d(TAG, "can not bind to PeripheralManager Service.."); 
        }
    }

    // Calls guarded by this check are disabled on this platform.
    private boolean isFeatureSupported(){
        return false;
    }

    /**
     * Unbinds only after a connection was recorded. An IllegalArgumentException (thrown when the
     * context holds no such binding) is logged at verbose level and swallowed, and mConnected is
     * cleared either way. mService is left untouched.
     */
    private void disconnectService() {
        if (mConnected) {
            try {
                mContext.unbindService(this);
            } catch (IllegalArgumentException e) {
                Log.v(TAG, "disconnect failed: " + e);
            }
            mConnected = false;
        }
    }

    /**
     * Returns true whether or not anything was actually unbound.
     */
    private boolean unbindService() {
        Log.d(TAG, "UnbindService API is called"); 
        disconnectService();
        return true;
    } 

    /**
     * Synchronized so that two concurrent first calls still create one instance. Later calls
     * ignore their arguments: if activity A calls first and activity B later, B receives A's
     * instance, and only A's callback hears about connection changes.
     */
    public static synchronized  PeripheralManager getInstance(Context context, PeripheralManagerCallback callback) {
        if (sInstance == null) {
            sInstance = new PeripheralManager(context, callback);
        }

        return sInstance;
    }
    /**
     * The forwarding wrappers follow one pattern. They call mService directly, with no null check,
     * and absorb only RemoteException. This one drops the request silently when the remote call
     * fails.
     */
    public void adjustACTemperature(boolean changeDirection) {
        try {
            mService.adjustACTemperature(changeDirection);
        } catch (RemoteException e) {
        } 
    }
    public void adjustACWindLevel(boolean changeDirection) {
        try {
            mService.adjustACWindLevel(changeDirection);
        } catch (RemoteException e) {
        } 
    }
    public void adjustSeatHeatStatus(int heatStatus) {
        try {
            mService.adjustSeatHeatStatus(heatStatus);
        } catch (RemoteException e) {
        } 
    }
    public void controlWindowGlass(int glass, int direction) {
        try {
            mService.controlWindowGlass(glass, direction);
        } catch (RemoteException e) {
        } 
    }
    /**
     * -1 signals a failed remote call. The caller cannot tell it apart from a status that really
     * is -1.
     */
    public int getACCStatus() {
        try {
            return mService.getACCStatus();
        } catch (RemoteException e) {
            return -1;
        } 
    }
    /**
     * isFeatureSupported returns false, so this always returns null without contacting the
     * service.
     */
    public ACInfo getACInfo(int AcType) {
        if(!isFeatureSupported()){
            return null;
        }
        try {
            return mService.getACInfo(AcType);
        } catch (RemoteException e) {
            return null;
        } 
    }
    /**
     * The fallback here is 0 rather than the -1 used by most of the int getters, so 0 can mean
     * either a real direction or a failed call.
     */
    public int getAVMDirection() {
        try {
            return mService.getAVMDirection();
        } catch (RemoteException e) {
            return 0;
        }
    }

    public int getAccState() {
        try {
            return mService.getAccState();
        } catch (RemoteException e) {
            return -1;
        } 
    }
    /**
     * Because of the feature guard, this always returns -1 before reaching the service.
     */
    public int getBacklightBrightness() {
        if(!isFeatureSupported()){
            return -1;
        }  
        try {
            return mService.getBacklightBrightness();
        } catch (RemoteException e) {
            return -1;
        } 
    }
    public int getBatteryLevel() {
        try {
            return mService.getBatteryLevel();
        } catch (RemoteException e) {
            return -1;
        } 
    }
    /**
     * -1 matches neither BOOTMODE constant, so a failure is distinguishable from a normal or cold
     * start.
     */
    public int getBootMode() {
        try {
            return mService.getBootMode();
        } catch (RemoteException e) {
            return -1;
        } 
    }
    public CarLightInfo getCarLightInfo() {
        try {
            return mService.getCarLightInfo();
        } catch (RemoteException e) {
            return null;
        } 
    }
    /**
     * Both getters return null unconditionally without using the service. getTUID further down is
     * the one that actually queries it.
     */
    public String getDeviceSoftTuid() {
        return null;
    }
    public String getDeviceTUID() {
        return null;
    }
    public int getDimmerStatus() {
        try {
            return mService.getDimmerStatus();
        } catch (RemoteException e) {
            return -1;
        } 
    }

    public String getDtvBroadcast(){
        try {
            return mService.getDtvBroadcast();
        } catch (RemoteException e) {
            return null;
        }
    }
    public String getDtvCANumber(){
        try {
            return mService.getDtvCANumber();
        } catch (RemoteException e) {
            return null;
        }
    }
    /**
     * The byte DTV getters fall back to 0 on failure, which matches a real station index or state
     * value of 0.
     */
    public byte getDtvCurrentStation(){
        try {
            return mService.getDtvCurrentStation();
        } catch (RemoteException e) {
            return 0;
        }
    }
    public byte getDtvState(){
        try {
            return mService.getDtvState();
        } catch (RemoteException e) {
            return 0;
        }
    }

    /**
     * Returns null on failure, and the service may also hand back null, so check for null before
     * iterating.
     */
    public List<String> getDtvStationList(){
        try {
            return mService.getDtvStationList();
        } catch (RemoteException e) {
            return null;
        }
    }
    public byte getDtvTotalStation(){
        try {
            return mService.getDtvTotalStation();
        } catch (RemoteException e) {
            return 0;
        }
    }
    public String getKCPVer() {
        try {
            return mService.getKCPVer();
        } catch (RemoteException e) {
            return null;
        }
    }
    /**
     * Returns null on failure, so callers must null-check the array before reading it.
     */
    public String[] getLogBuffer() {
        try {        
            return mService.getLogBuffer();
        } catch (RemoteException e) {  
            return null;
        }        
    }
    public CarMaintainInfo getMaintainInfo() {
        try {
            return mService.getMaintainInfo();
        } catch (RemoteException e) {
            return null;
        } 
    }
    /**
     * The fallback of 0 equals MCU_STATUS_POWER_OFF, so a failed call reads as a powered-off MCU.
     */
    public int getMcuStatus() {
        try {
            return mService.getMcuStatus();
        } catch (RemoteException e) {
            return 0;
        } 
    }
    public String getMcuVersion() {
        try { 
            return mService.getMcuVersion();
        } catch (RemoteException e) {
            return null;
        } 
    }
    public CarOBDInfo getOBDInfo() {
        try {
            return mService.getOBDInfo();
        } catch (RemoteException e) {
            return null;
        } 
    }
    public int getParkingStatus() {
        try {
            return mService.getParkingStatus();
        } catch (RemoteException e) {
            return -1;
        } 
    }
    public byte[] getPepsData(){
        try {
            return mService.getPepsData();
        } catch (RemoteException e) {
            return null;
        }
    }
    /**
     * Returns null on failure, so callers must null-check before indexing the array.
     */
    public int[] getRadarData() {
        try {
            return mService.getRadarData();
        } catch (RemoteException e) {
            return null;
        } 
    }
    public RadarsInfo getRadarsInfo() {
        try {
            return mService.getRadarsInfo();
        } catch (RemoteException e) {
            return null;
        }
    }
    /**
     * The fallback of 0 is also one of the values setReverseGuideMode accepts, so failure looks
     * like mode 0.
     */
    public int getReverseGuideMode() {
        try {
            return mService.getReverseGuideMode();
        } catch (RemoteException e) {
            return 0;
        }
    }
    public byte[] getTPMSData(){
        try {
            return mService.getTPMSData();
        } catch (RemoteException e) {
            return null;
        }
    }

    public String getTUID(){
        try {
            return mService.getTUID();
        } catch (RemoteException e) {
            return null;
        }
    }
    public String getTboxPhoneNumber(){
        try {
            return mService.getTboxPhoneNumber();
        } catch (RemoteException e) {
            return null;
        }
    }
    public String getVIN() {
        try {
            return mService.getVIN();
        } catch (RemoteException e) {
            return null;
        }
    }
    /**
     * The fallback of 0 is indistinguishable from a stationary vehicle.
     */
    public int getVelocity() {
        try {
            return mService.getVelocity();
        } catch (RemoteException e) {
            return 0;
        } 
    }
    /**
     * Unlike the silent wrappers, this logs the source and destination and prints the stack trace
     * on failure. The public name differs from the service method it calls, initUpdateMcu.
     */
    public void initMcuUpdate(String src, String dst) {
        try {
            Log.d(TAG,"initMcuUpdate "+ src +"->" + dst);
            mService.initUpdateMcu(src,dst);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * The feature guard makes this always return false.
     */
    public boolean isAVMOn() {
        if(!isFeatureSupported()){
            return false;
        }
        try {
            return mService.isAVMOn();
        } catch (RemoteException e) {
            return false;
        }
    }
    /**
     * Reuses the generic switch query with COMP_AUDIO_AUTO. The ESC and LDW helpers work the same
     * way with their own ids.
     */
    public boolean isAudioAutoSwitchOn(){
        return isVehicleSwitchStateOn(COMP_AUDIO_AUTO);
    }
    public boolean isAutoDimmerEnabled(){
        try {
            return mService.isAutoDimmerEnabled();
        } catch (RemoteException e) {
            return false;
        }
    }
    public boolean isRadarOn(){
        try {
            return mService.isRadarOn();
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * This overload would pass false as majorAction, but the guard returns false before that.
     */
    public boolean isReverseOn() {
        if(!isFeatureSupported()){
            return false;
        }
        try {
            return mService.isReverseOn(false);
        } catch (RemoteException e) {
            return false;
        }
    }
    public boolean isReverseOn(boolean majorAction) {
        if(!isFeatureSupported()){
            return false;
        }
        try {
            return mService.isReverseOn(majorAction);
        } catch (RemoteException e) {
            return false;
        }
    }
    public boolean isSourcePending(int sourceId) {
        try {
            return mService.isSourcePending(sourceId);
        } catch (RemoteException e) {
            return false;
        }
    }
    public boolean isTboxReady(){
        try {
            return mService.isTboxReady();
        } catch (RemoteException e) {
            return false;
        }
    }
    public boolean isVehicleESCOn() {
        return isVehicleSwitchStateOn(COMP_ESC);
    }
    public boolean isVehicleLDWOn() {
        return isVehicleSwitchStateOn(COMP_LDW);
    }
    /**
     * Any failure reads as the switch being off.
     */
    public boolean isVehicleSwitchStateOn(int comp){
        try {
            return mService.isVehicleSwitchStateOn(comp);
        } catch (RemoteException e) {
            return false;
        }
    }
    /**
     * mService is assigned, and mConnected set, only when no proxy is held yet. On a repeat
     * connection the existing proxy is kept and the callback receives the current mConnected
     * value. The callback lookup uses mContext, which matches the single entry the constructor
     * added.
     */
    @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "Connected from IPeripheralManager Service");
            if (mService == null) {
                mService = IPeripheralManager.Stub.asInterface(service);
                mConnected = true;
            }

            Log.d(TAG, "mConnectCallbacklist================="+mCallbacks.size()); 
            if(mCallbacks != null &&  mCallbacks.size() > 0) {
                mCallbacks.get(mContext).IsServiceConnected(mConnected);
            }
        }

    /**
     * Clears the proxy, reports false, then calls bindService immediately so that
     * onServiceConnected can fire again once the service is back.
     */
    @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "Disconnected from Gracenote Service");
            if (mService != null) {
                mService = null;
                mConnected = false;
            }
            Log.d(TAG, "mConnectCallbacklist================="+mCallbacks.size());
            if(mCallbacks != null &&  mCallbacks.size() > 0) {
                mCallbacks.get(mContext).IsServiceConnected(mConnected);
            }
            bindService();
        }
    /**
     * Returns the service's answer, or false if the call fails.
     */
    public boolean onSpecailKeyEvent(byte keyEvent) {
        try {
            return mService.onSpecailKeyEvent(keyEvent);
        } catch (RemoteException e) {
            return false;
        }
    }
    public boolean onTouchEvent() {
        try {
            return mService.onTouchEvent();
        } catch (RemoteException e) {
            return false;
        }
    }
    /**
     * upgradeType is compared against nothing locally and is forwarded as is. The result is false
     * when the remote call throws.
     */
    public boolean onUpgradeStateChange(int upgradeType, boolean upgradeDone) {
        try {
            return mService.onUpgradeStateChange(upgradeType,upgradeDone);
        } catch (RemoteException e) {
            return false;
        }
    }
    public void playNotificationNormalTone() {
        try {
            mService.playNotificationNormalTone();
        } catch (RemoteException e) {
        } 
    }
    /**
     * Returns false before touching mService when no connection is recorded. On a RemoteException
     * it logs the error, starts a fresh bind and still returns false, so the caller should
     * register again after the callback reports true.
     */
    public boolean registerCallback(IPeripheralServiceCallBackInterface callback){
        if(!mConnected){
            return false;
        }
        try {
            return mService.registerCallback(callback);
        } catch (RemoteException e) {
            Log.e(TAG, "IPeripheralServiceCallBackInterface died, relaunch!");
            bindService();
        }
        return false;
    }
    /**
     * The DTV requests share one command channel: 0 scans, 1 seeks back, 2 seeks forward, 3
     * requests the CA number, 4 requests the emergency broadcast, and 5 and above select a
     * station.
     */
    public void requestDtvCANumber() {
        try {
            mService.sendCanDtvCommands(0x3);
        } catch (RemoteException e) {
        } 
    }
    public void requestDtvEmergencyBroadcast() {
        try { 
            mService.sendCanDtvCommands(0x4);
        } catch (RemoteException e) { 
        }
    }
    public void resetAudioMode() {
        try {
            mService.resetAudioMode();
        } catch (RemoteException e) {
        } 
    }
    public void resetNavigationMode() {
        try {
            mService.resetNavigationMode();
        } catch (RemoteException e) {
        } 
    }
    public void resyncDtvState() {
        try {
            mService.resyncDtvState();
        } catch (RemoteException e) {
        }
    }
    public void resyncSpeedData() {
        try {
            mService.resyncSpeedData();
        } catch (RemoteException e) {
        } 
    }
    /**
     * Sends command code 0 on the shared DTV channel.
     */
    public void scanDtv(){
        try {
            mService.sendCanDtvCommands(0x0);
        } catch (RemoteException e) {
        }
    }
    public void seekDtvNext(){
        try {
            mService.sendCanDtvCommands(0x2);
        } catch (RemoteException e) {
        }
    }
    public void seekDtvPre(){
        try {
            mService.sendCanDtvCommands(0x1);
        } catch (RemoteException e) {
        }
    }
    public void sendAvmCommand(int cmdType, int bValue) {
        try {
            mService.sendAvmCommand(cmdType,bValue);
        } catch (RemoteException e) {
        }
    }
    /**
     * The public name is camel-cased, while the service method it calls begins with a capital S.
     */
    public void sendCanCarSettingCommands(byte cmdType, int bValue) {
        try {
            mService.SendCanCarSettingCommands(cmdType,bValue);
        } catch (RemoteException e) {
        }
    }
    public void sendCanNaviCommands(int cmdType, int value) {
        try {
            mService.sendCanNaviCommands(cmdType,value);
        } catch (RemoteException e) {
        }
    }
    /**
     * The feature guard makes this, and sendGpsTime below, a no-op that never reaches the service.
     */
    public void sendGpsDate(int year, int month, int day) {
        if(!isFeatureSupported()){
            return;
        }
        try {
            mService.sendGpsDate(year, month, day);
        } catch (RemoteException e) {
        } 
    }
    public void sendGpsTime(int hour, int minute, int second) {
        if(!isFeatureSupported()){
            return;
        }
        try {
            mService.sendGpsTime(hour, minute, second);
        } catch (RemoteException e) {
        } 
    }
    public void sendKeyEvent(int key, boolean eventDown) {
        try {
            mService.sendKeyEvent(key, eventDown);
        } catch (RemoteException e) {
        }
    }
    public void sendMediaNumber(int mediaType, int num) {
        try {
            mService.sendMediaNumber(mediaType, num);
        } catch (RemoteException e) {
        } 
    }
    public void sendMediaPlayTime(int mediaType, int hour, int minute, int second) {
        try {
            mService.sendMediaPlayTime(mediaType, hour, minute, second);
        } catch (RemoteException e) {
        } 
    }
    public void sendMediaTitle(int mediaType, String mediaTitle) {
        try {
            mService.sendMediaTitle(mediaType, mediaTitle);
        } catch (RemoteException e) {
        } 
    }
    public void sendPACGuesture(int gesture, int x, int y) {
        try {
            mService.sendPACGuesture(gesture,x,y);
        } catch (RemoteException e) {
        }
    }
    public void sendTouchCoordination(int pointerId, boolean touchDown, int x, int y) {
        try {
            mService.sendTouchCoordination(pointerId,touchDown,x,y);
        } catch (RemoteException e) {
        }
    }
    public void setACCircleMode(int AcType) {
        try {
            mService.setACCircleMode(AcType);
        } catch (RemoteException e) {
        } 
    }
    public void setACCoolingOn(boolean coolingOn) {
        try {
            mService.setACCoolingOn(coolingOn);
        } catch (RemoteException e) {
        } 

    }

    public void setACOn(boolean on) {
        try {
            mService.setACOn(on);
        } catch (RemoteException e) {
        } 
    }

    public void setACTemperature(float temperature) {
        try {
            mService.setACTemperature(temperature);
        } catch (RemoteException e) {
        } 
    }

    public void setACWindLevel(int windLevel) {
        try {
            mService.setACWindLevel(windLevel);
        } catch (RemoteException e) {
        } 
    }
    public void setACWindMode(int windMode) {
        try {
            mService.setACWindMode(windMode);
        } catch (RemoteException e) {
        }
    }

    public void setApuReadyforSPI(boolean ok){
        try {
            mService.setApuReadyforSPI(ok);
        } catch (RemoteException e) {
        } 
    }
    public void setAudioAutoSwitch(boolean on){
        setVehicleSwitchState(COMP_AUDIO_AUTO, on);
    }
    /**
     * Only modes 0 and 1 are forwarded, to the service's setDimmerMode. Any other value, such as
     * 2, is dropped silently.
     */
    public void setAutoDimmerMode(byte mode){
        if((mode != 0) && (mode != 1)){
            return ;
        }
        try {
            mService.setDimmerMode(mode);
        } catch (RemoteException e) {
        }
    }

    /**
     * Accepts -2 through 255 inclusive. For example, 300 and -3 are dropped silently, while -1 and
     * -2 are forwarded unchanged.
     */
    public void setBacklightBrightness(int brightness){
        if(brightness < -2){
            return ;
        }
        if(brightness > 255){
            return ;
        }
        try {
            mService.setBacklightBrightness(brightness);
        } catch (RemoteException e) {
        }
    }

    /**
     * Surface is Parcelable, which lets it cross the binder to the service.
     */
    public void setCameraPreviewDisplay(Surface surface){
        try {
            mService.setCameraPreviewDisplay(surface);
        }catch(RemoteException e){
        }
    }
    public void setCameraPreviewSize(int width, int height){
        try {
            mService.setCameraPreviewSize(width, height);
        }catch(RemoteException e){
        }
    }
    /**
     * Returns the service's answer, or false when the call throws.
     */
    public boolean setCameraType(String cameraType){
        try{
            return mService.setCameraType(cameraType);
        }catch(RemoteException e){
        }
        return false;
    }
    /**
     * Station indices are shifted past the five fixed command codes, so index 0 sends 5 and index
     * 3 sends 8. The index is not range-checked: -1 would send 4, the same code
     * requestDtvEmergencyBroadcast uses.
     */
    public void setDtvStation(int index){
        try {
            mService.sendCanDtvCommands(index+5);
        } catch (RemoteException e) {
        }
    }
    /**
     * The three factory test toggles share setFactoryTestMode and differ only by mode id: 0 for
     * auto aging, 1 for quality and 2 for keypad.
     */
    public void setFactoryAutoAgingTestMode(boolean on){
        try {
            mService.setFactoryTestMode(0, on);
        } catch (RemoteException e) {
        }
    }
    public void setFactoryFanMode(int speedLevel){
        try {
            mService.setFactoryFanMode(speedLevel);
        } catch (RemoteException e) {
        }
    }
    public void setFactoryKeypadTestMode(boolean on){
        try {
            mService.setFactoryTestMode(2, on);
        } catch (RemoteException e) {
        }
    }
    public void setFactoryQualityTestMode(boolean on){
        try {
            mService.setFactoryTestMode(1, on);
        } catch (RemoteException e) {
        }
    }

    public void setFrontAutoDefrostOn(boolean on) {
        try {
            mService.setFrontAutoDefrostOn(on);
        } catch (RemoteException e) {
        } 
    }
    public void setHeadLampLevel(int backlightLevel) {
        try {
            mService.setHeadLampLevel(backlightLevel);
        } catch (RemoteException e) {
        } 

    }
    public void setRearGlassHeatOn(boolean on) {
        try {
            mService.setRearGlassHeatOn(on);
        } catch (RemoteException e) {
        } 
    }
    /**
     * Accepts 0, 1, 2 and 16. Mode 3 fails the range test and is not 16, so it is dropped. Mode 16
     * also fails the range test, but the != 16 clause is false, so it is forwarded.
     */
    public void setReverseGuideMode(int mode){
        if(((mode < 0) || (mode > 2)) && (mode!=16)){
            return; 
        }
        try {
            mService.setReverseGuideMode(mode);
        } catch (RemoteException e) {
        }
    }
    /**
     * Returns the service's answer, or false when the call throws.
     */
    public boolean setSystemStatus(int systemStatus) {
        try {
            return mService.setSystemStatus(systemStatus);
        } catch (RemoteException e) {
            return false;
        } 
    }
    public void setTBOXRegstate(byte regstate){
        try { 
            mService.setTBOXRegstate(regstate);
        } catch (RemoteException e) {
        }
    }
    public void setVehicleESC(boolean on) {
        setVehicleSwitchState(COMP_ESC, on);
    }
    public void setVehicleLDW(boolean on) {
        setVehicleSwitchState(COMP_LDW, on); 
    }
    /**
     * comp is forwarded without local checks. The ESC, LDW and audio-auto setters call this with
     * their own ids.
     */
    public void setVehicleSwitchState(int comp, boolean on){
        try {
            mService.setVehicleSwitchState(comp,on);
        } catch (RemoteException e) {
        }
    }

    public void startCameraPreview(){
        try {
            mService.startCameraPreview();
        }catch(RemoteException e){
        }
    }
    public void stopCameraPreview(){
        try {
            mService.stopCameraPreview();
        }catch(RemoteException e){
        }
    }
    public void switchAVM() {
        try {
            mService.switchAVM();
        } catch (RemoteException e) {
        } 
    }

    /**
     * Mirrors registerCallback: it returns false when no connection is recorded, and on a
     * RemoteException it rebinds and returns false.
     */
    public boolean unregisterCallback(IPeripheralServiceCallBackInterface callback){
        if(!mConnected){
            return false;
        }
        try {
            return mService.unregisterCallback(callback);
        } catch (RemoteException e) {
            Log.e(TAG, "IPeripheralServiceCallBackInterface died, relaunch!");
            bindService();
        }
        return false;
    }

}
