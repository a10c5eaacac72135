/*
 * Produces one network location for each UploadTask. The task calls the WiFi provider's tryScan,
 * and the scan result starts a NetTask on the context's executor. NetTask fills a
 * LocationRequestData from the providers and from device and package details, encodes it, and
 * posts it as a GBK form with ver, data and state fields to the URL from LocConfig. The JSON reply
 * becomes a LocationResult, and ResultFilter may replace it with an extrapolated copy before the
 * task's Deferred is resolved or rejected. start and stop switch the four providers together, and
 * the static lastState carries the server's s value into the next request.
 */
package com.evrovan.map.loc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import p.ConnectivityListener;
import p.CellProvider;
import p.SensorProvider;
import p.WifiProvider;
import com.evrovan.map.loc.pdefer.Callback;
import com.evrovan.map.loc.pdefer.Deferred;
import o.LocRequestResult;
import q.HttpResponse2;
import q.HttpUtils;
import q.LocContext;
import q.LocUtils;
import q.LogUtil2;
import q.NetworkInfoUtils;

@SuppressWarnings("deprecation")
class LocationEngine {

    private final LocContext context;
    /**
     * There is one filter per engine, so the jump check compares the results of all upload tasks
     * run by this engine.
     */
    private final ResultFilter resultFilter = new ResultFilter();

    final CellProvider cellProvider;
    final WifiProvider wifiProvider;
    final SensorProvider sensorProvider;
    final ConnectivityListener gpsProvider;

    private String appKey;
    private String packageName;
    private String appVersion;


    private Coord coordType = Coord.SG;
    /**
     * prepareBasis copies locType and coordType into every request, and NetTask also uses
     * coordType to convert the returned position.
     */
    private byte locType = 0;

    private boolean running = false;

    LocationEngine(LocContext context) {
        this.context = context;
        this.wifiProvider = new WifiProvider(context);
        this.cellProvider = new CellProvider(context);
        this.gpsProvider = new ConnectivityListener(context);
        this.sensorProvider = new SensorProvider(context.getContext());


        // The UUID is loaded once per engine and reused for every request.
        this.deviceUuid = this.loadDeviceUuid();

        // If the package lookup fails, appVersion and packageName stay null, and prepareBasis
        // skips their fields when LocUtils.isBlank reports them as blank.
        try {
            PackageInfo pi = context.getContext()
                    .getPackageManager().getPackageInfo(
                            context.getContext().getPackageName(), 0);

            this.appVersion = pi.versionName;
            this.packageName = pi.packageName;
        } catch (Throwable exception) {
            // ignore
        }
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCoordType(Coord coord) {
        this.coordType = coord;
    }

    public void setLocType(byte locType) {
        this.locType = locType;
    }

    public synchronized void start() {
        // start and stop are guarded by running under the engine's monitor, so repeated calls do
        // not start or stop the providers twice.
        if (this.running) {
            return;
        }
        this.running = true;
        this.wifiProvider.start();
        this.cellProvider.start();
        this.gpsProvider.start();
        this.sensorProvider.start();

    }

    public synchronized void stop() {
        if (!this.running) {
            return;
        }
        this.running = false;
        this.wifiProvider.stop();
        this.cellProvider.stop();
        this.gpsProvider.stop();
        this.sensorProvider.stop();

    }

    public boolean isGpsAvailable() {
        return this.gpsProvider.isGpsEnabled();
    }

    public long getGpsFixTime() {
        return this.gpsProvider.getGpsFixTime();
    }

    /**
     * 传感器是否开启
     */
    public boolean isSensorAvailable() {
        return this.sensorProvider.isAvailable();
    }


    /**
     * Holds the parsed device UUID bytes, or an empty array when loading failed. prepareBasis
     * sends it with every request.
     */
    private final byte[] deviceUuid;

    private byte[] loadDeviceUuid() {
        byte[] deviceUUID = new byte[0];
        try {
            SharedPreferences sp = this.context.getContext()
                    .getSharedPreferences("SGLocSDK", Context.MODE_PRIVATE);
            String uuid = sp.getString("SDKUUID", "");

            // The UUID is generated once and saved under SDKUUID in the SGLocSDK preferences, so
            // later engines and later launches reuse it. commit writes it synchronously.
            if (uuid == null || "".equals(uuid)) {
                uuid = UUID.randomUUID().toString();
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("SDKUUID", uuid);
                spe.commit();
            }
            LogUtil2.log("getUUID: " + uuid);
            // Once the dashes are removed, each pair of hex digits becomes one byte: a
            // 36-character UUID leaves 32 digits and gives 16 bytes. A stored value that is not
            // hex throws, and the catch returns an empty array.
            uuid = uuid.replaceAll("[-]", "");
            deviceUUID = new byte[uuid.length() / 2];
            for (int i = 0; i < deviceUUID.length; i++) {
                int b = Integer.parseInt(uuid.substring(i * 2, i * 2 + 2), 16);
                deviceUUID[i] = (byte) b;
            }
        } catch (Exception e) {
            deviceUUID = new byte[0];
        }
        return deviceUUID;
    }

    /**
     * 上传任务
     */
    class UploadTask implements Runnable {

        /**
         * Settled once, by submitResult. A cancelled task returns at one of its checks without
         * settling it.
         */
        private final Deferred<LocationResult, LocationResult> deferred;
        private volatile boolean cancelled = false;
        private volatile NetTask pendingCall = null;
        /**
         * Set when the task object is created; submitResult logs the cost measured from this time.
         */
        private long startTime = SystemClock.elapsedRealtime();

        /**
         * 扫描结果回调
         */
        private final Callback<LocRequestResult> resultCallback = new Callback<LocRequestResult>() {
            @Override
            public void accept(LocRequestResult ar) {
                // The scan result may be null; it is passed on as is to build the request.
                startNetTask(ar);
            }
        };

        public UploadTask(Deferred<LocationResult, LocationResult> deferred) {
            this.deferred = deferred;
        }

        /**
         * 提交对外数据
         */
        private void submitResult(LocationRequestData request,
                                   LocationResult result) {
            LogUtil2.log(Log.INFO, "upload", "&mid=8&cost="
                    + (SystemClock.elapsedRealtime() - startTime));

            // The filter returns either the result unchanged or a copy placed at the previous
            // position. The error state of what it returns decides between resolve and reject.
            LocationResult proxy = resultFilter.filter(request, result);

            LogUtil2.log("&mid=8&cost=" + (SystemClock.elapsedRealtime() - startTime));
            LogUtil2.log("submitResult()+result haserror=" + proxy.isError());

            if (!proxy.isError()) {
                this.deferred.resolve(proxy);
            } else {
                this.deferred.reject(proxy);
            }
        }

        /**
         * 取消任务
         */
        public void cancel() {
            // Cancellation is cooperative. The flag is read before the scan and at three points in
            // NetTask.run, the last just before the HTTP post; after that, only the abort of
            // pendingCall can interrupt the request.
            this.cancelled = true;
            if (this.pendingCall != null) {
                this.pendingCall.abort();
            }
        }

        private boolean isCancelled() {
            return cancelled;
        }

        @Override
        @SuppressWarnings("static-access")
        public void run() {
            try {
                if (this.isCancelled()) {
                    LogUtil2.log("aborted: A");
                    return;
                }

                // Calls tryScan with 500L and false. Whatever the scan Deferred resolves with goes
                // to resultCallback.
                wifiProvider.tryScan(500L, false).addResolveCallback(resultCallback);
            } catch (Throwable e) {
                // ignore
            }
        }

        /**
         * 启动网络请求
         */
        private void startNetTask(final LocRequestResult requestResult) {
            try {
                LogUtil2.log("callNetTask" + (requestResult == null ? " with no scan result" : ""));

                LocationRequestData request = new LocationRequestData();
                request.setScanResult(requestResult);
                // The network work runs on the context's executor, not on the thread that
                // delivered the scan result.
                context.getExecutor().execute(new NetTask(UploadTask.this, request));
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * 网络请求
     */
    private class NetTask implements Runnable {

        private final UploadTask owner;
        private final LocationRequestData task;

        private volatile HttpPost httpRequest = null;

        private NetTask(UploadTask owner, LocationRequestData task) {
            this.owner = owner;
            this.task = task;
        }

        public void abort() {
            if (this.httpRequest != null) {
                this.httpRequest.abort();
            }
        }

        /**
         * Fills the request from the cell provider, the TelephonyManager, the build model, the
         * device UUID, the app key, the package details, the WiFi manager and the connectivity
         * provider. An exception stops the filling where it happened, and the request is still
         * sent with whatever was set by then.
         */
        private void prepareBasis() {
            try {
                LocationRequestData data = task;

                data.setLocType(cellProvider.getCellType());
                data.setRegionCode(cellProvider.getRegionCode());
                data.setCellId(cellProvider.getCellId());

                TelephonyManager tm = cellProvider.getTelephonyManager();

                String imei = LocUtils.getDeviceId(tm, context.getContext());
                data.setWifiBssid(imei);

                LogUtil2.log("deviceId:" + imei);

                data.setImei(LocUtils.getImei(tm, context.getContext()));

                data.setSsid(android.os.Build.MODEL);
                data.setIpAddress(deviceUuid);
                data.setRawRequest(tm.getNetworkOperator());
                data.setNetworkType(tm.getNetworkType());
                data.setMacAddress(tm.getSimOperator());
                data.setGpsEnabled(tm.isNetworkRoaming());

                // Optional values are copied only when they are not blank; otherwise those request
                // fields keep their defaults.
                if (!LocUtils.isBlank(appKey)) {
                    data.setAccessPointData(appKey);
                }

                if (!LocUtils.isBlank(appVersion)) {
                    data.setBluetoothData(appVersion);
                }

                if (!LocUtils.isBlank(packageName)) {
                    data.setSensorData(packageName);
                }

                WifiManager wm = wifiProvider.wifiManager;
                data.setCellInfoSet(NetworkInfoUtils.getCellInfo(tm));
                data.setLocationInfo(NetworkInfoUtils.getWifiInfo(wm, LocUtils.currentTimeMillis()));

                data.cellLocation = gpsProvider.getCellLocation();
                data.neighbourLocation = gpsProvider.getNeighbourLocation();

                // Coordinate type and location type are copied last, so a failure earlier in this
                // method leaves them unset.
                data.coordType = coordType;
                data.locType = locType;

            } catch (Throwable e) {
                // ignore
            }
        }

        /**
         * These are the form field names and the JSON keys of the reply. The form is encoded in
         * GBK and carries protocol version 1.3.
         */
        private static final String ENCODING_NAME = "GBK";
        private static final String PROTOCOL_VERSION = "1.3";
        private static final String KEY_VER = "ver";
        private static final String KEY_DATA = "data";
        private static final String KEY_STATE = "state";

        private static final String KEY_X = "x";
        private static final String KEY_Y = "y";
        private static final String KEY_R = "r";
        private static final String KEY_ADVANCED = "alt";
        private static final String KEY_ERROR = "e";
        private static final String KEY_LOCTYPE = "l";
        private static final String KEY_Region = "r1";
        private static final String KEY_Street = "r2";
        private static final String KEY_Poi = "r3";
        private static final String KEY_ADCODE = "a";
        private static final String KEY_STATE2 = "s";

        @Override
        @SuppressWarnings("unused")
        public void run() {
            String url;
            List<BasicNameValuePair> postDataList;
            // A failure anywhere up to building the form ends the task silently, with no result
            // submitted.
            try {

                LogUtil2.log("NetTask.run()");
                // The task is checked for cancellation before prepareBasis, after it, and just
                // before the post. Each check returns without submitting a result.
                if (this.owner.isCancelled()) {
                    LogUtil2.log("aborted: B");
                    return;
                }
                prepareBasis();
                LogUtil2.log("prepareBasis() is done!");

                if (this.owner.isCancelled()) {
                    LogUtil2.log("aborted: C");
                    return;
                }

                // The URL comes from LocConfig, with LocConfig.extra appended as a query string
                // when it is not blank.
                url = LocConfig.locationUrl()
                        + ((LocUtils.isBlank(LocConfig.extra)) ? ""
                        : ("?" + LocConfig.extra));

                postDataList = new LinkedList<>();
                LocationRequestEncoder encoder = new LocationRequestEncoder(
                        task);
                String rawRequest = encoder.buildRequest();

                // A request that cannot be encoded is submitted as error code 2, ERROR_BUILD_DATA,
                // without any network call.
                if (rawRequest == null) {
                    LogUtil2.log("build data error");
                    LocationResult result = new LocationResult(2,
                            "ERROR_BUILD_DATA");
                    this.owner.submitResult(task, result);
                    return;
                }

                try {
                    postDataList.add(new BasicNameValuePair(KEY_VER,
                            PROTOCOL_VERSION));
                    postDataList.add(new BasicNameValuePair(KEY_DATA,
                            rawRequest));
                    // state sends back the s value from the last successful reply that had one, or
                    // an empty string before any such reply.
                    postDataList.add(new BasicNameValuePair(KEY_STATE,
                            lastState));

                    LogUtil2.log("url=" + url);
                    LogUtil2.log("data="
                            + rawRequest + "&ver=" + PROTOCOL_VERSION + "&state=" + lastState);
                } catch (Exception e) {
                    LogUtil2.log("error: " + e.getMessage());
                }
            } catch (Throwable e) {
                // ignore.
                return;
            }

            try {
                UrlEncodedFormEntity postData = null;

                // If GBK is not supported, the entity is null, and null is passed to
                // HttpUtils.httpPost.
                try {
                    postData = new UrlEncodedFormEntity(postDataList,
                            ENCODING_NAME);
                    postData.setContentType("application/x-www-form-urlencoded");
                } catch (UnsupportedEncodingException e) {
                    postData = null;
                }

                if (this.owner.isCancelled()) {
                    LogUtil2.log("aborted: D");
                    return;
                }

                LogUtil2.log("Starting HttpUtils.httpPost()");
                final HttpResponse2 response = HttpUtils.httpPost(url,
                        postData);
                LogUtil2.log("Finished HttpUtils.httpPost()");

                LocationResult result;
                try {
                    try {
                        int httpStatus = response.getStatusCode();
                        // Only an HTTP 200 reply is parsed. Any other status becomes error code 2
                        // with the status in the message, for example ERROR_SERVER_CODE:500.
                        if (httpStatus == 200) {
                            String rtn = response.getContent();
                            LogUtil2.log("rtn: " + rtn);

                            JSONObject json = null;
                            try {
                                json = new JSONObject(rtn);
                            } catch (Exception e) {
                                // ignore
                            }

                            // A body that is not a JSON object becomes error code 2,
                            // ERROR_SERVER_RETURN.
                            if (json == null) {
                                result = new LocationResult(2,
                                        "ERROR_SERVER_RETURN");
                            } else {
                                // The e field decides the outcome. 0 or a missing e is success, 2
                                // becomes error code 1 ERROR_SERVER_DENY, and any other value
                                // becomes error code 2 with the value appended, for example
                                // ERROR_SERVER_FAIL:7.
                                int e = json.optInt(KEY_ERROR, 0);
                                LogUtil2.log(KEY_ERROR + ": " + e);
                                if (e == 0) {
                                    // A success is built as type 5, the type that clears gotFix in
                                    // LocationClient's modes 1 and 2. A missing x or y reads as 0,
                                    // and both are converted according to coordType.
                                    result = new LocationResult((byte) 5);
                                    result.rawJson = json;
                                    result.setPosition(json.optDouble(KEY_X, 0),
                                            json.optDouble(KEY_Y, 0), coordType);

                                    result.radius = (float) json.optDouble(KEY_R,
                                            0);

                                    result.region = json.optString(KEY_Region, "");
                                    result.street = json.optString(KEY_Street, "");
                                    result.poi = json.optString(KEY_Poi, "");
                                    result.adCode = json.optString(KEY_ADCODE, "");

                                    // Only location types 2 and 3 are kept; a missing l and every
                                    // other value are stored as 1.
                                    int loctype = json.optInt(KEY_LOCTYPE, 1);
                                    if (loctype == 2 || loctype == 3) {
                                        result.locType = (byte) loctype;
                                    } else {
                                        result.locType = 1;
                                    }

                                    // 处理state字段
                                    String state = json.optString(KEY_STATE2, "");
                                    // lastState is replaced only by a non-blank s, so a reply
                                    // without one keeps the previous state for the next request.
                                    if (!state.trim().equals("")) {
                                        lastState = state;
                                    }

                                    // A missing alt reads as Integer.MIN_VALUE. That value and
                                    // 10000 both mean no altitude, and any other value is
                                    // converted by LocUtils.toAltitude.
                                    double advanced = json.optDouble(KEY_ADVANCED,
                                            Integer.MIN_VALUE);

                                    if (advanced == 10000
                                            || advanced == Integer.MIN_VALUE) {
                                        result.altitude = Integer.MIN_VALUE;
                                        result.hasAltitude = false;
                                    } else {
                                        result.altitude = LocUtils.toAltitude(advanced);
                                        result.hasAltitude = true;
                                    }

                                    LogUtil2.log("mNetAltitude: "
                                            + result.altitude);
                                    result.floor = wifiProvider.getFloor();
                                } else if (e == 2) {
                                    result = new LocationResult(1,
                                            "ERROR_SERVER_DENY");
                                } else {
                                    result = new LocationResult(2,
                                            "ERROR_SERVER_FAIL:" + e);
                                }

                            }
                        } else {
                            LogUtil2.log("statusCode: " + httpStatus);
                            result = new LocationResult(2,
                                    "ERROR_SERVER_CODE:" + httpStatus);
                        }

                    } catch (Exception e) {
                        // Any exception while reading the response, including a null response,
                        // becomes error code 2, ERROR_NET_CONNECT.
                        LogUtil2.log(e.getMessage());
                        LogUtil2.log(e.getLocalizedMessage());
                        e.printStackTrace();
                        result = new LocationResult(2,
                                "ERROR_NET_CONNECT");
                    }
                } catch (Throwable e) {
                    // A Throwable that is not an Exception still calls submitResult, with null,
                    // before it is rethrown to the outer catch, which swallows it.
                    LogUtil2.log("task.submitResult()");
                    this.owner.submitResult(this.task, null);
                    throw e;
                }

                LogUtil2.log("task.submitResult()");
                this.owner.submitResult(this.task, result);
            } catch (Throwable e) {
                // ignore.
            }
        }
    }

    /**
     * 结果过滤器
     */
    private static class ResultFilter {
        /**
         * Holds the newest entry first and is capped at 6 entries by addHistory. An error result
         * is stored as an entry with a null result.
         */
        private LinkedList<HistoryEntry> history = new LinkedList<>();

        public LocationResult filter(LocationRequestData data,
                                     LocationResult result) {

            synchronized (this) {
                /**
                 * 服务器返回点 （成功/失败）
                 */
                {
                    // With LocConfig.enableUpDebug off, the filter passes every result through and
                    // records nothing.
                    if (!LocConfig.enableUpDebug) {
                        return result;
                    }
                    if (result.isError()) {
                        HistoryEntry entry = new HistoryEntry();
                        this.addHistory(entry);

                        return result;
                    }

                    HistoryEntry entry = new HistoryEntry(result);
                    HistoryEntry lastEntry = !this.history.isEmpty() ? this.history
                            .getFirst() : null;

                    // The first usable result, or a result that follows an error or an
                    // extrapolated entry, is accepted as is. This stops one replaced jump from
                    // blocking the next result.
                    if (lastEntry == null || lastEntry.result == null
                            || lastEntry.extrapolated) {
                        this.addHistory(entry);

                        return result;
                    }

                    long currentTimestamp = result.getElapsedTime();

                    double vMax = Double.MAX_VALUE;

                    // Speed is checked against up to 5 recent samples, newest first. The loop
                    // stops at the first sample more than 300000 older on the elapsed clock, and
                    // the smallest ratio of distance to elapsed time is kept.
                    int histLen = Math.min(5, this.history.size());
                    for (int i = 0; i < histLen; i += 1) {
                        LocationResult sample = this.history.get(i).result;

                        if (sample == null) {
                            continue;
                        }

                        long sampleTimestamp = sample.getElapsedTime();

                        if (currentTimestamp - sampleTimestamp > 300000) {
                            break;
                        }

                        double distance = LocationResult
                                .distanceBetween(result, sample);
                        double v = distance
                                / (currentTimestamp - sampleTimestamp);

                        vMax = Math.min(vMax, v);
                    }

                    // The speed limit is never below 40. With no usable sample it is exactly 40;
                    // otherwise it is the smallest ratio, raised to 40 if lower.
                    if (vMax != Double.MAX_VALUE) {
                        vMax = Math.max(40.0, vMax);
                    } else {
                        vMax = 40.0;
                    }

                    // The allowed distance is the speed limit times the time since the previous
                    // result, with that time at least 5, and the sum of the two radii is its lower
                    // bound. For example, vMax 40 and 3 elapsed give 40 * 5 = 200, and radii 30
                    // and 50 give max(200, 80) = 200.
                    long elapsedTime = Math.max(5L,
                            currentTimestamp
                                    - lastEntry.result.getElapsedTime());

                    double dMax = vMax * elapsedTime;
                    double dBoundary = Math.max(dMax, result.radius
                            + lastEntry.result.radius);

                    // A farther jump is still recorded but marked as extrapolated, and the caller
                    // gets a copy of the new result placed at the previous position. The mark lets
                    // the next result through unchecked.
                    if (LocationResult.distanceBetween(result, lastEntry.result) > dBoundary) {
                        this.addHistory(entry);
                        entry.extrapolated = true;

                        return LocationResult.extrapolateFrom(result,
                                lastEntry.result);
                    } else {
                        this.addHistory(entry);

                        return result;
                    }
                }
            }
        }

        private void addHistory(HistoryEntry entry) {
            // New entries go to the front, and the oldest entries are dropped once there are more
            // than 6.
            this.history.addFirst(entry);
            while (this.history.size() > 6) {
                this.history.removeLast();
            }
        }

    }

    /**
     * An entry with no result marks an error in the history; extrapolated marks a jump whose
     * result was replaced.
     */
    private static class HistoryEntry {
        private LocationResult result = null;
        private boolean extrapolated = false;

        private HistoryEntry() {

        }

        private HistoryEntry(LocationResult result) {
            this.result = result;
        }
    }

    /**
     * Static, so every engine shares one state value, updated by whichever reply with a non-blank
     * s arrives last.
     */
    private static String lastState = "";
}
