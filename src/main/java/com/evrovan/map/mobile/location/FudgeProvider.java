/*
 * Merges GPS and network fixes into one fused location stream for the provider requests registered
 * with it. It keeps two reusable underlying requests, one GPS and one network, and checkUpdate
 * turns each on or off from whether any request is registered and from the provider state pushed
 * by the manager's event listener. Scene, move and Wi-Fi changes recompute the wanted interval,
 * distance and mode, and a request is resubmitted only when those differ from what it already
 * carries. Each accepted fix is cloned, stamped with provider 3, tagged with the token of every
 * registered request and passed to dispatchFinalLocation.
 */
package com.evrovan.map.mobile.location;

import java.util.HashSet;
import java.util.Set;

import putil.LogUtil;

class FudgeProvider extends LocationProvider {

    // //////////////////////////////////////////////////////////////////////////////////////////

    // common
    private boolean mCtrlIsWork = false;
    /**
     * Copied from the manager at construction and replaced on every onProviderChange; value 2
     * keeps the network request off and drops network fixes, and destroy resets it to 1.
     */
    private int mCtrlProviderState;// 定位源状态
    private int mCtrlMoveState = 1;// 移动状态
    /**
     * Taken from each network fix; outside navigation and e-dog scenes, 2 selects the 5 s
     * interval, 3 selects 1 s, and any other value selects mode 2 with 15 s.
     */
    private int mCtrlWifiState = 1;// WIFI状态

    /**
     * These flags record whether a request is currently submitted, so remove calls are skipped
     * when nothing is registered.
     */
    private boolean mStateGpsOn = false;// gps
    private boolean mStateNetOn = false;// net

    /**
     * Guarded by this provider's monitor; as a HashSet, adding the same request twice keeps one
     * entry.
     */
    private final Set<ProviderRequest> mRequestSet;

    // /////////////////////////////////////////////////////////////////////////////////////////

    // gps
    private static final int GPS_INTERVAL_NORMAL = 3000;// gps普通间隔
    private static final int GPS_INTERVAL_HURRY = 2000;// gps急速间隔
    private static final int GPS_INTERVAL_GALLOP = 1000;// 点排列限制 gps飞速间隔=》 1S一个点
    private static final int GPS_DISTANCE = 10; // 普通距离，非导航，非走路
    private static final int GPS_DISTANCE_WALK = 1; // 走路的距离
    private static final int GPS_DISTANCE_NULL = 0; // 无距离限制
    private static final int GPS_INTERVAL_WALK = 1000;

    /**
     * Wanted GPS values, compared against mStateGpsRequest to decide whether a resubmission is
     * needed.
     */
    private int mCtrlGpsInterval;
    private float mCtrlGpsDist;
    /**
     * One request object mutated in place before each submission, so its interval and distance
     * double as a record of what was last sent.
     */
    private final LocationRequest mStateGpsRequest;

    // /////////////////////////////////////////////////////////////////////////////////////////

    // net
    private static final int NET_INTERVAL_NORMAL = 15 * 1000; // 非导航非离线的
    private static final int NET_INTERVAL_HURRY = 5 * 1000; // 急缓
    private static final int NET_INTERVAL_GALLOP = 1000;// 迅速
    private static final int NET_DISTANCE = 50;// 普通位移

    private int mCtrlNetMode;
    private int mCtrlNetInterval;
    private final LocationRequest mStateNetRequest;// 下面会使用到
    /**
     * Static and public, so it is shared by all instances; it is read only when updateNetCtrlInfo
     * runs, so a new value applies at the next scene change or network fix.
     */
    public static int netNaviInterval = NET_INTERVAL_GALLOP; // 导航和电子狗场景下的网络定位间隔

    // //////////////////////////////////////////////////////////////////////

    public FudgeProvider(SGLocationManager manager) {
        super(manager);

        // 数据初始化
        mCtrlProviderState = manager.getProviderState();
        mCtrlMoveState = 1;
        mCtrlWifiState = 1;
        mCtrlNetMode = 2;
        mCtrlNetInterval = NET_INTERVAL_HURRY;
        mCtrlGpsInterval = GPS_INTERVAL_GALLOP;
        mCtrlGpsDist = GPS_DISTANCE;
        mRequestSet = new HashSet<ProviderRequest>();

        // 数据准备
        mStateGpsRequest = LocationRequest
                .createFromDeprecatedProvider(
                        1,
                        GPS_INTERVAL_GALLOP, GPS_DISTANCE);
        // Both requests start with the same values as the control fields, but the On flags start
        // false, so the first request call still submits.
        mStateNetRequest = LocationRequest.createFromDeprecatedProvider(
                2, NET_INTERVAL_HURRY, NET_DISTANCE);

        // 注册监听
        manager.addEventListener(mDispatchListener);

    }

    // ////////////////////////////////////////////////////////////////////////////////////

    private void updateGpsCtrlInfo() {
        // Scenes are checked in the order navi, e-dog, walk; every branch uses a 1000 ms interval,
        // so only the distance varies: 0 in navi, 1 when walking, 10 otherwise.
        if (mSGLocationManager.isNaviScene()) {
            mCtrlGpsInterval = GPS_INTERVAL_GALLOP;
            mCtrlGpsDist = GPS_DISTANCE_NULL;
        } else if (mSGLocationManager.isEDogScene()) {
            mCtrlGpsInterval = GPS_INTERVAL_GALLOP;
            mCtrlGpsDist = GPS_DISTANCE;
        } else if (mSGLocationManager.isWalkScene()) {
            mCtrlGpsInterval = GPS_INTERVAL_GALLOP;
            mCtrlGpsDist = GPS_DISTANCE_WALK;
        } else {
            mCtrlGpsInterval = GPS_INTERVAL_GALLOP;
            mCtrlGpsDist = GPS_DISTANCE;
        }
        LogUtil.log("updateGpsCtrlInfo: " + mCtrlGpsInterval + ", " + mCtrlGpsDist);
    }

    /**
     * Navi and e-dog scenes force mode 1 with netNaviInterval; otherwise the Wi-Fi state decides,
     * e.g. state 2 gives mode 1 at 5000 ms and state 0 gives mode 2 at 15000 ms.
     */
    private void updateNetCtrlInfo() {

        // 模式/间隔
        if (mSGLocationManager.isNaviScene() || mSGLocationManager.isEDogScene()) {
            mCtrlNetMode = 1;
            mCtrlNetInterval = netNaviInterval;

        } else {
            switch (mCtrlWifiState) {
                case 2:
                    mCtrlNetMode = 1;
                    mCtrlNetInterval = NET_INTERVAL_HURRY;
                    break;
                case 3:
                    mCtrlNetMode = 1;
                    mCtrlNetInterval = NET_INTERVAL_GALLOP;
                    break;
                default:
                    mCtrlNetMode = 2;
                    mCtrlNetInterval = NET_INTERVAL_NORMAL;
                    break;
            }
        }

        LogUtil.log("updateNetCtrlInfo: " + mCtrlNetMode + ", " + mCtrlNetInterval);
    }

    /**
     * Only applies the current control values and does not recompute them, so callers run the
     * update methods first; e.g. working with provider state 2 keeps GPS on and removes the
     * network request.
     */
    private void checkUpdate() {
        LogUtil.log("checkUpdate: " + mCtrlIsWork + ", "
                + (mCtrlIsWork && mCtrlProviderState != 2));

        if (mCtrlIsWork) {
            innerRequestGPS();
        } else {
            innerRemoveGPS();
        }

        // 状态为2时不请求网络定位
        if (mCtrlIsWork && mCtrlProviderState != 2) {
            innerRequestNet();
        } else {
            innerRemoveNet();
        }

    }

    /**
     * Separate listener instances let removeLocationRequest cancel one source without touching the
     * other.
     */
    private final LocationListener mGPSLocationListener = new MyLocationListener();;

    private void innerRequestGPS() {
        // Skips resubmission when already on with the same interval and distance, so repeated
        // checkUpdate calls are cheap.
        if (mStateGpsOn
                && mCtrlGpsInterval == mStateGpsRequest.getInterval()
                && mCtrlGpsDist == mStateGpsRequest.getMinDist()) {
            return;
        }

        LogUtil.log("fudge.doRequestGPS");
        mStateGpsOn = true;

        mStateGpsRequest.setInterval(mCtrlGpsInterval);
        mStateGpsRequest.setMinDist(mCtrlGpsDist);

        // Callbacks for this listener are bound to the looper of mHandler.
        mSGLocationManager.switchLocationRequest(mStateGpsRequest, mGPSLocationListener, mHandler
                .getLooper());
    }

    private void innerRemoveGPS() {
        if (!mStateGpsOn) {
            return;
        }

        LogUtil.log("fudge.doRemoveGPS");
        mStateGpsOn = false;
        mSGLocationManager.removeLocationRequest(mGPSLocationListener);
    }

    private final LocationListener mNetLocationListener = new MyLocationListener();;

    private void innerRequestNet() {
        // Distance is not compared here because the network request's distance is never changed
        // after construction.
        if (mStateNetOn
                && mCtrlNetMode == mStateNetRequest.getIntervalMode()
                && mCtrlNetInterval == mStateNetRequest.getInterval()) {
            return;
        }

        LogUtil.log("fudge.doRequestNet");
        mStateNetOn = true;
        mStateNetRequest.setIntervalMode(mCtrlNetMode);
        mStateNetRequest.setInterval(mCtrlNetInterval);
        mSGLocationManager.switchLocationRequest(mStateNetRequest, mNetLocationListener, mHandler
                .getLooper());
    }

    private void innerRemoveNet() {
        if (!mStateNetOn) {
            return;
        }

        LogUtil.log("fudge.doRemoveNet");
        mStateNetOn = false;
        mSGLocationManager.removeLocationRequest(mNetLocationListener);
    }

    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            LogUtil.log("FudageProvider.onLocationChanged");

            // Fixes with source 1 are ignored before any state is touched.
            if (location.getSrc() == 1) {
                LogUtil.log("LOC_SRC_CAR bypass MyLocationListener, returned");
                // 如果是自车是不应该接受Location的。
                return;
            }

            // 得到的location点provider必须是GPS或网络
            if (location.getProvider() != 1
                    && location.getProvider() != 2) {
                LogUtil.log("FudageProvider.not PROVIDER_GPS PROVIDER_NETWORK,return," + location.getProvider());
                return;
            }

            // A network fix feeds its Wi-Fi state back under the lock, since that can change the
            // network interval; e.g. state 3 outside navigation drops it to 1000 ms.
            if (location.getProvider() == 2) {
                synchronized (FudgeProvider.this) {
                    mCtrlWifiState = location.getWifiState(); // 设置上
                    updateNetCtrlInfo();
                    checkUpdate(); // 重新评估
                }

                if (mCtrlProviderState == 2) {
                    LogUtil.log("FudageProvider.provider is net, return");
                    return;
                }
            }

            // 进行筛选点, 达到需要的点
            switch (mCtrlProviderState) {
                // With provider state 2 only GPS fixes reach the dispatch below.
                case 2:
                    if (location.getProvider() == 2) {
                        return;
                    }

                    break;
                // In state 3 a GPS fix is logged for upload but is still dispatched.
                case 3:
                    if (location.getProvider() == 1) {
                        LogUtil
                                .log(3, "upload",
                                        "&mid=" + 9 + "&USE_NET_ONLY_with_GPS_LOCATION");
                    }
                    break;
            }

            // 发起位置
            Location fudgedLoc = location.clone();
            // Clearing first makes the fused point carry only the tokens of requests registered at
            // this moment.
            fudgedLoc.clearToken(); // 清除原来的token，用下面的重新覆盖
            fudgedLoc.setProvider(3);
            LogUtil.log("FudageProvider.PROVIDER_FUDG set:" + fudgedLoc.dumpAllGPS());
            // The lock is held while iterating because onAddRequest and onRemoveRequest change the
            // set under the same monitor.
            synchronized (FudgeProvider.this) {
                for (ProviderRequest req : mRequestSet) {
                    fudgedLoc.addToken(req.getToken());
                }
            }
            // Dispatch happens outside the lock.
            mSGLocationManager.dispatchFinalLocation(fudgedLoc);
        }

        /**
         * Errors, state, enable, heading and satellite callbacks are ignored by this provider.
         */
        @Override
        public void onErrorOccured(LocateError error) {

        }

        @Override
        public void onStateChanged(int faultState, int stateCode) {

        }

        @Override
        public void onProviderEnabled(String provider, boolean isEnable) {

        }

        @Override
        public void onHeadChanged(boolean validHeading, float heading, boolean correctStatus) {

        }

        @Override
        public void onSatelliteCountUpdate(int count, String updateType) {

        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public synchronized void onAddRequest(ProviderRequest request) {
        // Only the first request triggers checkUpdate; later ones share the sources already
        // running.
        boolean wasEmpty = mRequestSet.isEmpty();
        mRequestSet.add(request);

        mCtrlIsWork = true;

        if (wasEmpty) {
            checkUpdate();
        }
    }

    @Override
    public synchronized void onRemoveRequest(ProviderRequest request) {
        // Removing the last request stops both sources; a request that was never added changes
        // nothing unless the set is empty.
        mRequestSet.remove(request);

        if (mRequestSet.isEmpty()) {
            mCtrlIsWork = false;
            checkUpdate();
        }
    }

    @Override
    public synchronized void destroy() {
        // Turning work off before clearing the set lets checkUpdate remove both sources; the
        // network and provider fields are reset to fixed values.
        mCtrlIsWork = false;
        mCtrlProviderState = 1;
        mCtrlNetInterval = NET_INTERVAL_HURRY;
        mCtrlNetMode = 1;
        checkUpdate();
        mRequestSet.clear();
    }

    @Override
    public int getName() {
        // Same value as the provider stamped on every fused fix.
        return 3;
    }

    // //////////////////////////////////////////////////////////////////////////

    private final SGLocationManager.EventListener mDispatchListener = new SGLocationManager.EventListener() {
        @Override
        public void onProviderChange(int newState, int oldState) {
            // Only toggles the network source on or off; intervals stay unchanged.
            mCtrlProviderState = newState;
            checkUpdate();
        }

        @Override
        public void onMoveStateChange(int newState, int oldState) {
            // A move state change recomputes only the GPS values.
            mCtrlMoveState = newState;
            updateGpsCtrlInfo(); // 导航/移动更新
            checkUpdate(); // 重新评估
        }

        @Override
        public void onSceneChange(int newState) {
            // A scene change recomputes both GPS and network values before re-evaluating.
            updateGpsCtrlInfo();// UI场景移动
            updateNetCtrlInfo();
            checkUpdate(); // 重新评估
        }

    };

}
