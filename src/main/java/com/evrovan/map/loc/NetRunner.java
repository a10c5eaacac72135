/*
 * Produces one network location fix per request. A NetLocateTask asks the wifi monitor for a fresh
 * scan. Its callback wraps the scan in a LocateBasis2 and hands a NetTask to the context's
 * executor. The NetTask fills in cell, device and wifi data, encodes it with LocateEncrypter and
 * posts it as a form. It turns the JSON reply into an SGLocation and passes the result through a
 * jump filter (LocCache) before settling the caller's Deferred. start/stop drive the four shared
 * monitors. The static lastState string carries the server's "s" value into the next request from
 * any instance.
 */
package com.evrovan.map.loc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class NetRunner {

    /**
     * 当前内部版本
     */
    private static final String VERSION = "1.3";

    /**
     * 缓存的移动状态
     */
    private static String lastState = "";

    /**
     * Per-instance history used by submitResult to reject implausible jumps between consecutive
     * fixes.
     */
    private final LocCache cache = new LocCache();

    /**
     * A null loc records a failed result. adjusted records that offer returned a replacement
     * instead of this entry's own fix.
     */
    private static class CacheInfo {
        private SGLocation loc = null;
        private boolean adjusted = false;

        private CacheInfo() {
        }

        private CacheInfo(SGLocation loc) {
            this.loc = loc;
        }
    }

    /**
     * Newest entry first (addFirst), trimmed to at most 6 entries.
     */
    private static class LocCache {
        private LinkedList<CacheInfo> cacheLs = new LinkedList<CacheInfo>();

        /**
         * Returns newVal unchanged, or an SGLocation.copyFrom(newVal, previous fix) when newVal
         * lies farther from the previous fix than the allowed distance. The entry stored is always
         * built from the raw newVal, so later checks compare against real fixes.
         */
        public synchronized SGLocation offer(LocateBasis2 basis, SGLocation newVal) {
            // With the flag off, nothing is recorded, so turning it on later starts from an empty
            // history.
            if (!Consts.adjustFlag) {
                return newVal;
            }
            // The null-loc entry makes the next successful fix pass unchecked, because last.loc
            // will be null.
            if (newVal.hasError()) {
                addInfo(new CacheInfo());
                return newVal;
            }
            CacheInfo ci = new CacheInfo(newVal);
            CacheInfo last = cacheLs.isEmpty() ? null : cacheLs.getFirst();
            // After an adjusted fix the next one is accepted as is, so two replacements never
            // happen in a row.
            if (last == null || last.loc == null || last.adjusted) {
                addInfo(ci);
                return newVal;
            }

            long clock = newVal.getCreateClock();
            // Only the newest five entries are scanned; index 0 is `last` itself.
            int min = Math.min(5, cacheLs.size());
            double maxSpeed = Double.MAX_VALUE;
            for (int i = 0; i < min; ++i) {
                SGLocation oi = cacheLs.get(i).loc;
                if (oi == null) {
                    continue;
                }
                long dt = clock - oi.getCreateClock();
                // Entries are newest first, so once one is older than 300000 clock units every
                // later one is too.
                if (dt > 300000) {
                    break;
                }
                double ds = SGLocation.distance(newVal, oi);
                // Taking the minimum gives the slowest apparent speed among recent fixes, the most
                // conservative estimate.
                double speed = ds / dt;
                maxSpeed = Math.min(maxSpeed, speed);
            }
            // Falls back to 40 when no entry was usable, and never goes below 40. For example, a
            // minimum of 12 becomes 40 and a minimum of 55 stays 55.
            maxSpeed = maxSpeed == Double.MAX_VALUE ? 40 : Math.max(40, maxSpeed);
            // Floor of 5 keeps the window positive when clocks are equal or out of order.
            long dt = Math.max(5, clock - last.loc.getCreateClock());
            // Example: maxSpeed 40, dt 1000, accuracies 30 and 20 give max(40000, 50) = 40000. A
            // distance of 40001 triggers the replacement.
            double maxDis = Math.max(maxSpeed * dt, newVal.accuracy + last.loc.accuracy);
            double distance = SGLocation.distance(newVal, last.loc);
            if (distance > maxDis) {
                addInfo(ci);
                ci.adjusted = true;
                SGLocation adj = SGLocation.copyFrom(newVal, last.loc);
                return adj;
            }
            addInfo(ci);
            return newVal;
        }

        private void addInfo(CacheInfo ci) {
            cacheLs.addFirst(ci);
            while (cacheLs.size() > 6) {
                cacheLs.removeLast();
            }
        }
    }

    /**
     * 用户后台注册业务线的key
     */
    private String userkey;

    /**
     * Supplies the Android Context, the executor for NetTask and the handler for sensor callbacks.
     */
    private final putil.ExecutorContext context;

    /**
     * 经纬度的坐标系选择
     */
    private Coord coordinate = Coord.SG;
    /**
     * 返回结果标志位
     */
    private byte flag = 0x00;


    /**
     * Created once per runner; start/stop switch them on and off together, and NetTask reads their
     * cached data.
     */
    final pmonitor.WifiMonitor mWifiMonitor;
    final pmonitor.TeleMonitor mTeleMonitor;
    final pmonitor.GPSMonitor mGpsLocMonitor;
    final pmonitor.NetConnMonitor mNetConMonitor;

    private boolean mRunning = false;
    /**
     * 通过压力传感器的高度
     */
    private SensorManager mSensorManager = null;
    private Sensor mPressure = null;
    /**
     * 当前保持压力传感器是否已启动
     */
    private boolean keepPressureFlag = false;
    /**
     * 当前保存压力传感器的值转换的高度
     */
    protected float mNetAltitude;
    /**
     * 压力传感器事件监听器
     */
    private final SensorEventListener pressureListener;
    /**
     * 16 bytes from getUUID, or empty if that failed; sent with every request.
     */
    private final byte[] uuid;

    {
        // Writes mNetAltitude, which NetTask reads when the server gives no altitude. It holds its
        // default 0 until a reading arrives.
        pressureListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                    try {
                        // values[0] of a pressure event is the air pressure that getHeight
                        // converts.
                        float deltaValue[] = event.values.clone();
                        mNetAltitude = getHeight(deltaValue[0]);//得到高度

                    } catch (Throwable e) {
                    }
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    private String versionName;
    private String packageName;

    /**
     * Package info and the pressure sensor are looked up once here. Either may stay null:
     * versionName/packageName on NameNotFoundException, and mPressure when the device has no
     * sensor.
     */
    NetRunner(putil.ExecutorContext context) {
        this.context = context;

        mWifiMonitor = new pmonitor.WifiMonitor(context);
        mTeleMonitor = new pmonitor.TeleMonitor(context);
        mGpsLocMonitor = new pmonitor.GPSMonitor(context);
        mNetConMonitor = new pmonitor.NetConnMonitor(context.getContext());

        uuid = getUUID();

        try {
            PackageInfo packageInfo = context.getContext().getPackageManager().getPackageInfo(context.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
            packageName = packageInfo.packageName;


        } catch (PackageManager.NameNotFoundException e) {

        }
        // A null manager leaves mPressure null, which the pressure keeper methods and NetTask
        // treat as having no sensor.
        mSensorManager = putil.BaseUtil.saftyGetSensorManager(context.getContext());
        if (mSensorManager != null) {
            mPressure = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        }

    }


    /**
     * 配置接入秘钥
     */
    public void setKey(String key) {
        this.userkey = key;
    }

    /**
     * 设置坐标系选择
     */
    public void setCoordinate(Coord c) {
        this.coordinate = c;
    }

    /**
     * 设置结果标志位
     */
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    /**
     * 开始运行
     */
    public synchronized void start() {
        // Guards against starting the monitors twice; stop mirrors it.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mWifiMonitor.start();
        mTeleMonitor.start();
        mGpsLocMonitor.start();
        mNetConMonitor.start();
    }

    /**
     * 停止运行
     */
    public synchronized void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mWifiMonitor.stop();
        mTeleMonitor.stop();
        mGpsLocMonitor.stop();
        mNetConMonitor.stop();
    }

    /**
     * 是否GPS开启
     */
    public boolean isGpsEnabled() {
        return mGpsLocMonitor.isGpsEnabled();
    }

    /**
     * 最后一次GPS定位的Clock值
     */
    public long getLastGpsFixClock() {
        return mGpsLocMonitor.getLastGpsFixClock();
    }

    /**
     * 当前网络是否连接上
     */
    public boolean isNetEnabled() {
        return mNetConMonitor.isNetEnabled();
    }

    /**
     * 尝试注册压力监听
     */
    protected synchronized void tryAddPressureKeeper() {
        if (mPressure == null) {
            putil.LogUtil.log("phone has no pressure sensor");
            return;
        }
        // keepPressureFlag is set only after registration succeeds, so a failed attempt can be
        // retried on the next call.
        if (!keepPressureFlag) {
            try {
                // Callbacks run on the context's touch handler instead of the main thread.
                mSensorManager.registerListener(pressureListener, mPressure, SensorManager.SENSOR_DELAY_NORMAL, context.getTouchHandler());
                putil.LogUtil.log("registerListener mPressure Sensor");
                keepPressureFlag = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 尝试反注册压力监听
     */
    protected synchronized void tryRmvPressureKeeper() {
        if (mPressure == null) {
            return;
        }
        if (keepPressureFlag) {
            try {
                mSensorManager.unregisterListener(pressureListener);
                putil.LogUtil.log("unregisterListener mPressure Sensor");
                keepPressureFlag = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 将压力值转化为高度
     */
    @TargetApi(9)
    private float getHeight(float value) {
        float h = 0;
        try {
            // SensorManager.getAltitude exists only from API 9; below that h stays 0.
            if (Build.VERSION.SDK_INT >= 9) {
                // 1013.25 hPa is the standard sea-level pressure, used as the reference level.
                float zero = (1013.25f);
                h = SensorManager.getAltitude(zero, value);
            }
        } catch (Throwable e) {
            putil.LogUtil.log("android sdk Version low : no such mothed");
        }

        return h;
    }

    /**
     * One locate request. Runs the scan, then creates exactly one NetTask, and settles `defer`
     * once through submitResult unless an abort check returns first.
     */
    class NetLocateTask implements Runnable {
        /**
         * Volatile because it is set on the scan callback thread and read by abort from the
         * caller's thread.
         */
        private volatile NetTask netTask = null;
        private volatile boolean aborted = false;
        private final pdefer.Deferred<SGLocation, SGLocation> defer;
        /**
         * 定位开始时间
         */
        private long startClock;

        /**
         * startClock uses elapsedRealtime so the logged cost is not affected by wall-clock
         * changes.
         */
        public NetLocateTask(pdefer.Deferred<SGLocation, SGLocation> defer) {
            this.defer = defer;
            startClock = SystemClock.elapsedRealtime();
        }

        /**
         * Fires on scan completion whatever the result, including null, so a request is made even
         * without wifi data.
         */
        private final pdefer.DeferListener<pdomain.ScanRecordVO> scanAlways = new pdefer.DeferListener<pdomain.ScanRecordVO>() {
            @Override
            public void onFinish(pdomain.ScanRecordVO result) {
                callNetTask(result);
            }
        };

        /**
         * Every result goes through cache.offer first. The error check runs on the returned value,
         * which may be a replacement, to decide between resolve and reject.
         */
        private void submitResult(LocateBasis2 basis, SGLocation loc) {
            putil.LogUtil.log(4, "upload", "&mid=8&cost=" + (SystemClock.elapsedRealtime() - startClock));
            SGLocation adjLoc = cache.offer(basis, loc);
            putil.LogUtil.log("&mid=8&cost=" + (SystemClock.elapsedRealtime() - startClock));
            putil.LogUtil.log("submitResult()+result haserror=" + adjLoc.hasError());

            if (!adjLoc.hasError()) {
                defer.resolve(adjLoc);
            } else {
                defer.reject(adjLoc);
            }
        }

        /**
         * The flag is set before forwarding, so a NetTask created afterwards still stops at its
         * own checkpoints.
         */
        public void abort() {
            this.aborted = true;
            NetTask task = this.netTask;
            if (task != null) {
                task.abort();
            }
        }

        private boolean isAborted() {
            return this.aborted;
        }

        @Override
        public void run() {
            try {
                if (isAborted()) {
                    putil.LogUtil.log("aborted: A");
                    return;
                }
                // Waits up to 500 for a scan. The actual work continues in scanAlways on whatever
                // thread the scan result is delivered.
                mWifiMonitor.tryScan(500L, false).done(scanAlways);
            } catch (Throwable e) {
            }
        }

        /**
         * Publishes the NetTask before executing it so abort can reach it once it is running.
         */
        private void callNetTask(pdomain.ScanRecordVO result) {
            try {
                putil.LogUtil.log("callNetTask" + (result == null ? " with no scan result" : ""));
                LocateBasis2 basis = new LocateBasis2();
                basis.setScanRcd(result);

                NetTask task = new NetTask(this, basis);
                this.netTask = task;
                context.getExecutor().execute(task);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Does the blocking work on the executor thread: gathers data, posts it and parses the reply.
     * Returning at any abort checkpoint (B, C, D) leaves the Deferred unsettled.
     */
    private class NetTask implements Runnable {
        private volatile HttpPost httpPost = null;

        private final NetLocateTask task;
        private final LocateBasis2 basis;

        private NetTask(NetLocateTask task, LocateBasis2 basis) {
            this.task = task;
            this.basis = basis;
        }

        /**
         * Reads the volatile field once so the null check and the call use the same object.
         */
        public void abort() {
            HttpPost post = this.httpPost;
            if (post != null) {
                post.abort();
            }
        }

        /**
         * Any exception stops the copying silently, and the request goes out with only the fields
         * set so far. Coordinate system and flag are still set when copying fails.
         */
        private void prepareBasis() {
            try {
                /**** 拷贝基站信息 ****/
                basis.setHistoryGsmCellLs(mTeleMonitor.copyGsmCell());
                basis.setHistoryCdmaCellls(mTeleMonitor.copyCdmaCell());

                basis.setPhoneType(mTeleMonitor.getPhoneType());

                TelephonyManager teleManager = mTeleMonitor.getTeleManager();
                try {
                    // Without phone-state permission these two stay unset while the remaining
                    // fields are still copied.
                    basis.setDeviceId(teleManager.getDeviceId());
                    basis.setSubscriberId(teleManager.getSubscriberId());
                } catch (SecurityException e) {
                }
                basis.setModel(android.os.Build.MODEL);
                basis.setUuid(uuid);

                basis.setNetworkOperator(teleManager.getNetworkOperator());
                basis.setNetworkType(teleManager.getNetworkType());
                basis.setSimOperator(teleManager.getSimOperator());
                basis.setIsNetworkRoaming(teleManager.isNetworkRoaming());

                // Empty values are left out so the basis keeps its defaults.
                if (!putil.BaseUtil.isEmpty(userkey)) {
                    basis.setUserSmKey(userkey);
                }
                if (!putil.BaseUtil.isEmpty(versionName)) {
                    basis.setProductVersion(versionName);
                }
                if (!putil.BaseUtil.isEmpty(packageName)) {
                    basis.setProductName(packageName);
                }

                /**** 拷贝基站信息 ****/
                /**** 拷贝WIFI信息 ****/
                WifiManager manager = mWifiMonitor.mWifiManager;

                /** 拷贝周围扇区 ***/
                basis.setAllCellGroup(putil.LocateUtil.adapterAllCells(teleManager));
                /** 拷贝WiFi热点信息 **/
                basis.setHostWifi(putil.LocateUtil.adaptLinkedWifi(manager, putil.BaseUtil.now()));
                /**** 拷贝WIFI信息 ****/

                // 拷贝缓存的GPS和网络定位结果
                basis.lastGpsLocation = mGpsLocMonitor.getLastGpsLocation();
                basis.lastNetworkLocation = mGpsLocMonitor.getLastNetworkLocation();
                // 坐标系
                basis.coord = coordinate;
                basis.showflag = flag;
            } catch (Throwable e) {
                // Ensures the coordinate system and flag reach the request even when copying
                // stopped early.
                basis.coord = coordinate;
                basis.showflag = flag;
            }
        }

        @Override
        public void run() {
            try {
                putil.LogUtil.log("NetTask.run()");
                if (task.isAborted()) {
                    putil.LogUtil.log("aborted: B");
                    return;
                }

                /** 准备基础数据 **/
                prepareBasis();

                putil.LogUtil.log("prepareBasis() is done!");
                if (task.isAborted()) {
                    putil.LogUtil.log("aborted: C");
                    return;
                }
                // Consts.extra is appended as a raw query string, with no encoding added here.
                String server = Consts.serverUrl + (putil.BaseUtil.isEmpty(Consts.extra) ? "" : ("?" + Consts.extra));
                // 构建连接数据
                List<NameValuePair> pvls = new LinkedList<NameValuePair>();

                LocateEncrypter le = new LocateEncrypter(basis);
                String data = le.build();
                // A build failure is reported as an error result instead of sending a request.
                if (data == null) {
                    putil.LogUtil.log("build data error");
                    SGLocation netErrorLoc = new SGLocation(2, "ERROR_BUILD_DATA");
                    task.submitResult(basis, netErrorLoc);
                } else {
                    try {
                        pvls.add(new BasicNameValuePair("ver", VERSION));
                        pvls.add(new BasicNameValuePair("data", data));
                        // Echoes the last "s" value the server returned. It is empty until a
                        // successful reply supplies a non-blank one.
                        pvls.add(new BasicNameValuePair("state", lastState));

                        putil.LogUtil.log("url=" + server);
                        putil.LogUtil.log((new StringBuilder()).append("data=").append(data).append("&ver=").append(VERSION).append("&state=").append(lastState).toString());
                    } catch (Exception e) {
                        putil.LogUtil.log("error: " + e.getMessage());
                    }
                    // 发送HTTP请求
                    UrlEncodedFormEntity entity = null;
                    try {
                        // Form fields are encoded as GBK.
                        entity = new UrlEncodedFormEntity(pvls, "GBK");
                        entity.setContentType("application/x-www-form-urlencoded");
                    } catch (UnsupportedEncodingException e1) {
                    }

                    putil.IHttpResponse httpRsp;
                    // Last abort checkpoint before the blocking HTTP call.
                    if (task.isAborted()) {
                        putil.LogUtil.log("aborted: D");
                        return;
                    }
                    putil.LogUtil.log("Starting HttpUtils.httpPost()");
                    httpRsp = putil.HttpUtils.httpPost(server, entity);
                    putil.LogUtil.log("Finished HttpUtils.httpPost()");

                    // 无论成功与否都在finally中提交结果
                    SGLocation result = null;
                    try {
                        int statusCode = httpRsp.getResponseCode();

                        // Any non-200 status becomes an error result carrying the status code.
                        if (statusCode != 200) {
                            putil.LogUtil.log("statusCode: " + statusCode);
                            SGLocation netErrorLoc = new SGLocation(2, "ERROR_SERVER_CODE:" + statusCode);
                            result = netErrorLoc;
                        } else {
                            //从服务器返回的json
                            String text = httpRsp.getResponseText();
                            putil.LogUtil.log("rtn: " + text);
                            JSONObject rtResult = null;
                            try {
                                rtResult = new JSONObject(text);
                            } catch (Exception e1) {
                            }
                            // A body that is not a JSON object ends up here.
                            if (rtResult == null) {
                                SGLocation netErrorLoc = new SGLocation(2, "ERROR_SERVER_RETURN");
                                result = netErrorLoc;
                            } else {
                                // 为0则成功，否知失败
                                int code = rtResult.optInt("e", 0x0);
                                putil.LogUtil.log("e: " + code);
                                // A missing "e" counts as 0, that is, success. Code 2 is a deny
                                // result; every other value is a generic failure carrying the
                                // code.
                                switch (code) {
                                    case 0x0:
                                        // success
                                        SGLocation pos = new SGLocation((byte) 5);
                                        pos.resp = rtResult;
                                        // Missing coordinates default to 0,0, and setLonLat
                                        // applies the coordinate system chosen with setCoordinate.
                                        pos.setLonLat(rtResult.optDouble("x", 0d), rtResult.optDouble("y", 0d), coordinate);
                                        pos.accuracy = (float) (rtResult.optDouble("r", 0d));
                                        pos.province = (rtResult.optString("r1", ""));
                                        pos.city = (rtResult.optString("r2", ""));
                                        pos.county = (rtResult.optString("r3", ""));
                                        pos.address = (rtResult.optString("a", ""));
                                        int lvl = rtResult.optInt("l", 1);
                                        // Only 1, 2 or 3 are kept; anything else, including a
                                        // missing "l", becomes 1.
                                        pos.confidence = (byte) (lvl == 1 || lvl == 2 || lvl == 3 ? lvl : 1);

                                        String ns = rtResult.optString("s", "");
                                        // Blank values never overwrite the stored state, so one
                                        // reply without "s" keeps the previous one.
                                        if (!ns.trim().equals("")) {
                                            lastState = ns;
                                        }
                                        //经过JsonObject从服务端读取
                                        double alt = rtResult.optDouble("alt", -10000d);
                                        // A missing "alt" defaults to -10000, so both a missing
                                        // and a ±10000 value fall back to the pressure-derived
                                        // height, or to no altitude at all without a sensor.
                                        if (alt == 10000 || alt == -10000) {

                                            if (mPressure == null) {
                                                pos.altitude = -10000d;
                                                pos.hasAltitude = false;
                                            } else {
                                                pos.altitude = putil.BaseUtil.getFormatAltitude(mNetAltitude);
                                                pos.hasAltitude = true;
                                            }
                                        } else {
                                            pos.altitude = putil.BaseUtil.getFormatAltitude(alt);
                                            pos.hasAltitude = true;
                                        }

                                        putil.LogUtil.log("mNetAltitude: " + pos.altitude);
                                        // Copies the wifi monitor's current change state into the
                                        // fix.
                                        pos.wifiChangeState = mWifiMonitor.getWifiChangeState();
                                        result = pos;
                                        break;
                                    case 0x2:
                                        SGLocation netDenyLoc = new SGLocation(1, "ERROR_SERVER_DENY");
                                        result = netDenyLoc;
                                        break;
                                    default:
                                        SGLocation netFailLoc = new SGLocation(2, "ERROR_SERVER_FAIL:" + code);
                                        result = netFailLoc;
                                        break;
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception in reading or parsing the response is reported as a
                        // connection error.
                        putil.LogUtil.log(e.getMessage());
                        putil.LogUtil.log(e.getLocalizedMessage());
                        e.printStackTrace();
                        SGLocation netErrorLoc = new SGLocation(2, "ERROR_NET_CONNECT");
                        result = netErrorLoc;
                    } finally {
                        putil.LogUtil.log("task.submitResult()");
                        // Runs on every path that reaches the request, so the Deferred is settled
                        // whether parsing succeeded or failed.
                        task.submitResult(basis, result);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Keeps one random UUID per app install in shared preferences and returns it as raw bytes, or
     * an empty array on any exception.
     */
    private byte[] getUUID() {
        try {
            SharedPreferences pref = context.getContext().getSharedPreferences("SGLocSDK", Context.MODE_PRIVATE);
            String uuid = pref.getString("SDKUUID", "");
            // Generated only on first use; commit writes it synchronously so later calls read the
            // same value.
            if (uuid == null || "".equals(uuid)) {
                uuid = UUID.randomUUID().toString();
                SharedPreferences.Editor ed = pref.edit();
                ed.putString("SDKUUID", uuid);
                ed.commit();
            }
            putil.LogUtil.log("getUUID: " + uuid);

            uuid = uuid.replaceAll("[-]", "");
            // After the dashes are removed, 32 hex characters give 16 bytes. For example, the pair
            // "a1" parses to 161 and is stored as the byte -95.
            byte[] b = new byte[uuid.length() / 2];
            for (int i = 0, len = b.length; i < len; ++i) {
                b[i] = (byte) Integer.parseInt(uuid.substring(i * 2, i * 2 + 2), 16);
            }
            return b;
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
