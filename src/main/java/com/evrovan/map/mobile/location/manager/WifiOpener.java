/*
 * Forces Wi-Fi on while the hit counter in mCounter2 asks for it, and turns it off again only if
 * this object was the one that turned it on. Hit calls go to mCounter2, whose turnOn and turnOff
 * set mCtrlForce and call checkUpdate, which dispatches to innerOpen or innerClose. A Wi-Fi state
 * receiver records each new state and posts work to a handler. After a forced enable it disables
 * the saved networks; once Wi-Fi is off again it re-enables them and retries any open that was
 * deferred. mLock guards mStateForceSucc together with the set of disabled network ids.
 */
package com.evrovan.map.mobile.location.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.evrovan.map.mobile.location.putil;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WifiOpener implements putil.IHitCounter {

    /**
     * turnOn and turnOff only record the wanted state in mCtrlForce and reapply it through
     * checkUpdate, so the Wi-Fi logic sees nothing of the count itself.
     */
    public final putil.AbstractHitCounter mCounter2 = new putil.AbstractHitCounter() {
        @Override
        protected void turnOn() {
            putil.LogUtil.log("wifiopener.turnOn");
            mCtrlForce = true;
            checkUpdate();
        }

        @Override
        protected void turnOff() {
            putil.LogUtil.log("wifiopener.turnOff");
            mCtrlForce = false;
            checkUpdate();
        }
    };
    private final Context mContext;
    private final WifiManager mWifiManager;

    /**
     * Last known WifiManager state, seeded in the constructor and overwritten by each broadcast;
     * innerOpen acts only when it equals WIFI_STATE_DISABLED.
     */
    private int mCtrlWifiState;

    private final Object mLock = new Object();

    private boolean mCtrlForce = false;

    /**
     * True once forceWifi(true) reported success; innerClose turns Wi-Fi off only while this is
     * set.
     */
    private boolean mStateForceStarted = false;
    /**
     * True once WIFI_STATE_ENABLED has been seen after a forced start and the saved networks were
     * disabled.
     */
    private boolean mStateForceSucc = false;
    private boolean mOpenPending = false;

    /**
     * Holds only the ids whose disableNetwork call returned true, so restoreWifi re-enables
     * exactly those.
     */
    private Set<Integer> disabledNetIds = new HashSet<Integer>();
    Handler handler = putil.BaseUtil.newLoopHandler("Background Thread",0);

    /**
     * When true, forceWifi skips the system call and still reports success, so the state flags
     * move as if Wi-Fi had been switched.
     */
    private boolean mDisableForceOpen = false;

    public WifiOpener(Context c) {
        mContext = c;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        // If the hidden getWifiApState method is not found, the getter is null and isApEnable
        // treats the hotspot as off.
        AP_StateGetter = putil.BaseUtil.saftyGetMethod(WifiManager.class, "getWifiApState");
        AP_ENABLED = putil.BaseUtil.saftyGetIntStaticField(WifiManager.class, "WIFI_AP_STATE_ENABLED");
        AP_ENABLING = putil.BaseUtil.saftyGetIntStaticField(WifiManager.class, "WIFI_AP_STATE_ENABLING");

        // Seeds the state before the receiver is registered, so innerOpen has a value before the
        // first broadcast arrives.
        mCtrlWifiState = mWifiManager.getWifiState();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mContext.registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void increaseHit() {
        mCounter2.increaseHit();
    }

    @Override
    public void decreaseHit() {
        mCounter2.decreaseHit();
    }

    @Override
    public void resetHit() {
        mCounter2.resetHit();
    }

    public void disableForceOpen(boolean disable){
        mDisableForceOpen = disable;
    }

    /**
     * Resets the count, re-enables any networks left disabled by a forced enable, then clears
     * mCtrlForce so checkUpdate turns off Wi-Fi this object forced on. The receiver is
     * unregistered last, and any exception from unregistering is ignored.
     */
    public void destroy() {
        resetHit();
        synchronized (mLock) {
            if (mStateForceSucc) {
                mStateForceSucc = false;
                restoreWifi();
            }
        }

        mCtrlForce = false;

        checkUpdate();

        try {
            mContext.unregisterReceiver(wifiReceiver);
        } catch (Throwable e) {
        }
    }

    private void checkUpdate() {
        if (mCtrlForce) {
            innerOpen();
        } else {
            innerClose();
        }
    }

    private void innerOpen() {
        // Only act when Wi-Fi is fully off. A request met while disabling is retried once it is off.
        if(mCtrlWifiState!=WifiManager.WIFI_STATE_DISABLED){
            mOpenPending = mCtrlWifiState == WifiManager.WIFI_STATE_DISABLING;
            return;
        }

        // A forced enable is already under way, so the system is not asked again.
        if(mStateForceStarted){
            return;
        }

        // Wi-Fi is not forced on while the hotspot is enabled or enabling.
        if(isApEnable()){
            putil.LogUtil.log("Ap is enabled!");
            return;
        }

        putil.LogUtil.log("force open wifi!!!");

        boolean b = forceWifi(true);
        // On failure the flag stays false, so a later checkUpdate with mCtrlForce set tries again.
        if (b) {
            mStateForceStarted = true;
        }
    }

    /**
     * Only undoes this object's own enable: if the user had Wi-Fi on, mStateForceStarted is false
     * and nothing happens. The flag is cleared before the call, whatever the call returns.
     */
    private void innerClose() {
        if (!mStateForceStarted) {
            return;
        }
        mStateForceStarted = false;

        putil.LogUtil.log("force close wifi!!!");

        forceWifi(false);
    }

    /**
     * Disables each configured network not already marked DISABLED; a null list leaves the set
     * unchanged.
     */
    private void backupWifi() {
        final List<WifiConfiguration> WifiConfigurations = mWifiManager.getConfiguredNetworks();;
        if(WifiConfigurations != null) {
            for (final WifiConfiguration wifiConfiguration : WifiConfigurations) {
                if (wifiConfiguration.status != WifiConfiguration.Status.DISABLED) {
                    final boolean b = mWifiManager.disableNetwork(wifiConfiguration.networkId);
                    if (b) {
                        disabledNetIds.add(wifiConfiguration.networkId);
                    }
                }
            }
        }
    }

    /**
     * The false argument re-enables each network without disabling the others; the set is cleared
     * so a later restore does nothing.
     */
    private void restoreWifi() {
        for (Integer netId : disabledNetIds) {
            mWifiManager.enableNetwork(netId, false);
        }
        disabledNetIds.clear();
    }

    /**
     * Returns the result of setWifiEnabled, or false if the call throws.
     */
    private boolean forceWifi(boolean enable){
        if(mDisableForceOpen){
            putil.LogUtil.log("disable force open!!!");
            return true;
        }
        try {
            return mWifiManager.setWifiEnabled(enable);
        } catch (Exception e) {}
        return false;
    }

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra yields WIFI_STATE_UNKNOWN, which matches neither case below, so
                // nothing is done.
                mCtrlWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (mCtrlWifiState) {
                            case WifiManager.WIFI_STATE_DISABLED:
                                if (mStateForceSucc) {
                                    synchronized (mLock) {
                                        mStateForceSucc = false;
                                        restoreWifi();
                                    }
                                }
                                // Completes an open deferred during DISABLING: for example, turnOn
                                // while disabling sets mOpenPending, and this DISABLED broadcast
                                // then calls innerOpen, which now passes its state check.
                                if (mCtrlForce && mOpenPending) {
                                    mOpenPending = false;
                                    innerOpen();
                                }
                                break;
                            case WifiManager.WIFI_STATE_ENABLED:
                                synchronized (mLock) {
                                    // Only the first ENABLED broadcast after a forced start
                                    // disables networks; mStateForceSucc blocks repeats, and a
                                    // Wi-Fi enable the user made leaves networks untouched.
                                    if (mStateForceStarted && !mStateForceSucc) {
                                        mStateForceSucc = true;
                                        backupWifi();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }
    };

    private final Method AP_StateGetter;
    private final int AP_ENABLED;
    private final int AP_ENABLING;

    /**
     * Counts both enabled and enabling as on; any failure in the reflective call reports off.
     */
    private boolean isApEnable(){
        if(AP_StateGetter==null){
            return false;
        }
        try {
            int state = (Integer) AP_StateGetter.invoke(mWifiManager);
            return state == AP_ENABLED || state == AP_ENABLING;
        }catch(Exception e){}
        return false;
    }
}
