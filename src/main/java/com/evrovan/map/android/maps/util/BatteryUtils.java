/*
 * Reads the system's hidden battery statistics through reflection and turns them into per-uid
 * power estimates. The constructor gets the battery-stats binder and builds the power profile.
 * Each public query then pulls a fresh statistics snapshot, rebuilds a BatteryStatsImpl from its
 * parcel into mStats, and runs processAppUsage, which fills mBatteryValues. The private reflective
 * helpers read averages from the power profile or counters from mStats, and each returns 0 or null
 * if its call fails. The nested value classes carry the CPU, network and sensor parts of each
 * estimate, with their per-process, per-step and per-sensor details.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryStats;
import android.os.BatteryStats.Uid;
import android.os.IBinder;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.android.internal.app.IBatteryStats;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 通过反射调用系统隐藏的电池统计接口，计算各应用（uid）的耗电信息
public class BatteryUtils {
    private static final String TAG = "battery";
    private static final boolean DEBUG_GET_ALL = false;

    private boolean DEBUG = true;

    /**
     * Statistics period passed as `which` to every counter and timer query, so per-process,
     * per-uid, sensor and device-wide figures all cover the same period.
     */
    private int mStatsType = 3;// STATS_TYPE = 3
    private Context mContext;

    private IBatteryStats mBatteryInfo;
    /**
     * Snapshot rebuilt by each public query. Until one has set it, the counter helpers fail on the
     * null receiver, catch the failure and return 0 or null.
     */
    private Object mStats;
    private Object mPowerProfile;
    private Class<?> batteryStatsClass;
    private Class<?> powerProfileClass;
    /**
     * Results of the last processAppUsage run. It is cleared at the start of getAppBateryValues
     * and of a forced getAllAppBateryValues, and getAllAppBateryValues returns this same list
     * object.
     */
    private List<BatteryValue> mBatteryValues = new ArrayList<BatteryValue>();

    /**
     * ServiceManager.getService is static, so the receiver passed to invoke is ignored. The
     * returned binder is wrapped as IBatteryStats, and then the PowerProfile is built for this
     * context. Any failure is printed and leaves the later fields null, and the public queries
     * then catch the resulting errors.
     */
    public BatteryUtils(Context context) {
        mContext = context;
        try {
            Object mmObject = new Object();
            Class<?> c = Class.forName("android.os.ServiceManager");
            Method m = c.getMethod("getService", String.class);
            mBatteryInfo = IBatteryStats.Stub.asInterface((IBinder) m.invoke(mmObject, new String("batteryinfo")));
            powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Constructor<?> profile = powerProfileClass.getConstructor(Context.class);
            mPowerProfile = profile.newInstance(mContext);

            batteryStatsClass = Class.forName("com.android.internal.os.BatteryStatsImpl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When mForced is false, no statistics are read and the list from the previous run is returned
     * unchanged, possibly empty. When it is true, the snapshot bytes are unmarshalled into a
     * Parcel and rewound to position 0, so the BatteryStatsImpl parcel constructor reads from the
     * start. processAppUsage(null) then adds one value per uid.
     */
    public List<BatteryValue> getAllAppBateryValues(boolean mForced) {
        if (mForced) {
            mBatteryValues.clear();
            try {
                byte[] data = mBatteryInfo.getStatistics();
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);

                Constructor<?> statsImpl = batteryStatsClass.getConstructor(Parcel.class);
                mStats = statsImpl.newInstance(parcel);
                parcel.recycle();

                processAppUsage(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBatteryValues;
    }

    /**
     * The list is cleared even for a null or empty name, which returns null. Otherwise the
     * snapshot is rebuilt as in the forced path, and processAppUsage stops at the uid whose
     * highest-draining process has this name.
     */
    public BatteryValue getAppBateryValues(String mName) {
        mBatteryValues.clear();
        if (!TextUtils.isEmpty(mName)) {
            try {
                byte[] data = mBatteryInfo.getStatistics();
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);

                Constructor<?> statsImpl = batteryStatsClass.getConstructor(Parcel.class);
                mStats = statsImpl.newInstance(parcel);
                parcel.recycle();

                processAppUsage(mName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With a name given, processAppUsage adds at most one entry, the matching uid, so this
            // loop finds that entry or nothing.
            for (BatteryValue mBatteryValue : mBatteryValues) {
                if (mName.equals(mBatteryValue.mName)) {
                    return mBatteryValue;
                }
            }
            // When no uid matches or the snapshot fails, the caller still gets a value carrying
            // only the name, with every figure zero.
            BatteryValue mBatteryValue = new BatteryValue();
            mBatteryValue.mName = mName;
            return mBatteryValue;
        }
        return null;
    }

    /**
     * A failure returns 0, so any power multiplied by this value also becomes 0.
     */
    private double getAveragePower(String type) {
        try {
            Method method = powerProfileClass.getDeclaredMethod("getAveragePower", String.class);
            return (Double) method.invoke(mPowerProfile, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the "cpu.active" power at the given speed-step index.
     */
    private double getAveragePower(int step) {
        try {
            Method method = powerProfileClass.getDeclaredMethod("getAveragePower", String.class, int.class);
            return (Double) method.invoke(mPowerProfile, "cpu.active", step);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A failure returns 0. processAppUsage then allocates empty step arrays and gives every uid
     * zero CPU power.
     */
    private int getNumSpeedSteps() {
        try {
            Method method = powerProfileClass.getDeclaredMethod("getNumSpeedSteps");
            return (Integer) method.invoke(mPowerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The caller passes microseconds, which is the elapsed clock in milliseconds × 1000.
     */
    private long computeBatteryRealtime(long elapsedRealtime, int which) {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("computeBatteryRealtime", long.class, int.class);
            return (Long) method.invoke(mStats, elapsedRealtime, which);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Per-uid statistics indexed by uid, or null if the reflective call fails.
     */
    private SparseArray<? extends Uid> getUidStats() {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("getUidStats");
            return (SparseArray<? extends Uid>) method.invoke(mStats);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private long getTotalTcpBytesReceived(int mType) {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("getTotalTcpBytesReceived", int.class);
            return (Long) method.invoke(mStats, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private long getTotalTcpBytesSent(int mType) {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("getTotalTcpBytesSent", int.class);
            return (Long) method.invoke(mStats, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private long getMobileTcpBytesReceived(int mType) {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("getMobileTcpBytesReceived", int.class);
            return (Long) method.invoke(mStats, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private long getMobileTcpBytesSent(int mType) {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("getMobileTcpBytesSent", int.class);
            return (Long) method.invoke(mStats, mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Average energy per byte over all traffic. Mobile bytes are costed at radio power divided by
     * the observed byte rate, and Wi-Fi bytes at Wi-Fi power over a fixed 125000 bytes per second.
     * The two are then averaged by byte count. For example, 1000 mobile bytes at cost a and 3000
     * Wi-Fi bytes at cost b give (1000a + 3000b) / 4000.
     */
    private double getAverageDataCost() {
        double dataPowerWiFi = getAveragePower("wifi.active") / 3600;
        final double dataPowerRadio = getAveragePower("radio.active") / 3600;
        long mobileData = getMobileTcpBytesReceived(mStatsType) + getMobileTcpBytesSent(mStatsType);
        // Wi-Fi traffic is taken as all TCP bytes minus the mobile share.
        long wifiData = getTotalTcpBytesReceived(mStatsType) + getTotalTcpBytesSent(mStatsType) - mobileData;

        // The radio uptime is scaled down by 1000 to match the ×1000 in the rate formula. For
        // example, 1000000 bytes over 40000 gives 1000000 × 8 × 1000 / 40000 = 200000 bits per
        // second, the same as the default used when uptime is 0.
        long radioDataUptimeMs = getRadioDataUptime() / 1000;
        long mobileBps = radioDataUptimeMs != 0 ? mobileData * 8 * 1000 / radioDataUptimeMs : 200000;

        // mobileBps / 8 is integer division, giving bytes per second from bits per second.
        final double mobileCostPerByte = dataPowerRadio / (mobileBps / 8);
        final double wifiCostPerByte = dataPowerWiFi / 125000;

        long totalData = mobileData + wifiData;
        return totalData != 0 ? (mobileData * mobileCostPerByte + wifiData * wifiCostPerByte) / totalData : 0;
    }

    private long getRadioDataUptime() {
        try {
            Method method = batteryStatsClass.getDeclaredMethod("getRadioDataUptime");
            return (Long) method.invoke(mStats);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds one BatteryValue per uid in the snapshot. CPU power comes from each process's time
     * split across speed steps. Network power is the uid's TCP bytes at the device-wide average
     * cost per byte, and sensor power is added on top. The per-byte costs and battery realtime are
     * computed once, before the uid loop. With a non-empty mName, uids whose highest-draining
     * process has another name are skipped, and the method returns right after adding the first
     * match.
     */
    private void processAppUsage(String mName) {
        SensorManager mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        final int which = mStatsType;
        final int speedSteps = getNumSpeedSteps();
        // cpuSpeedStepTimes is scratch space shared by every process. It is fully overwritten for
        // each process before its ratios are read.
        final double[] powerCpuNormal = new double[speedSteps];
        final long[] cpuSpeedStepTimes = new long[speedSteps];

        for (int p = 0; p < speedSteps; p++) {
            powerCpuNormal[p] = getAveragePower(p);
        }

        final double wifiPowerPerByte;
        final double mobilePowerPerByte;

        // Dividing the profile values by 3600 gives per-second figures, which the byte-rate
        // divisions below turn into per-byte costs.
        wifiPowerPerByte = getAveragePower("wifi.active") / 3600;
        mobilePowerPerByte = getAveragePower("radio.active") / 3600;
        final double averageCostPerByte;

        long mobileData = getMobileTcpBytesReceived(mStatsType) + getMobileTcpBytesSent(mStatsType);
        long wifiData = getTotalTcpBytesReceived(mStatsType) + getTotalTcpBytesSent(mStatsType) - mobileData;

        long radioDataUptimeMs = getRadioDataUptime() / 1000;
        // If the computed rate is under 8 bits per second, mobileBps / 8 is 0, and the next
        // statement sets the mobile cost to 0 instead of dividing.
        long mobileBps = radioDataUptimeMs != 0 ? mobileData * 8 * 1000 / radioDataUptimeMs : 200000;// 200Kbps
        // (default
        // bitrate)

        final double mobileCostPerByte = mobileBps / 8 != 0 ? mobilePowerPerByte / (mobileBps / 8) : 0;
        // Wi-Fi uses a fixed 125000 bytes per second (1 Mbit/s) rather than a measured rate.
        final double wifiCostPerByte = wifiPowerPerByte / 125000;

        long totalData = mobileData + wifiData;
        // This is a byte-weighted average, and it is 0 when there was no traffic. For example,
        // 2000 mobile bytes at 0.002 and 8000 Wi-Fi bytes at 0.0005 give (4 + 4) / 10000 = 0.0008.
        averageCostPerByte = totalData != 0
                ? (mobileData * mobileCostPerByte + wifiData * wifiCostPerByte) / totalData : 0;

        // The same battery realtime is later passed to every sensor timer, so sensor time covers
        // the period the CPU and network figures use.
        long batteryRealtime = computeBatteryRealtime(SystemClock.elapsedRealtime() * 1000, which);

        SparseArray<? extends Uid> uidStats = getUidStats();
        final int NU = uidStats.size();
        for (int iu = 0; iu < NU; iu++) {
            // mSteps gets one entry per speed step, and each entry's time accumulates over all of
            // this uid's processes.
            BatteryValue mBatteryValue = new BatteryValue();
            mBatteryValue.mMobileCostPerByte = mobileCostPerByte;
            mBatteryValue.mWifiCostPerByte = wifiCostPerByte;
            for (int v = 0; v < speedSteps; v++) {
                mBatteryValue.mSteps.add(new CpuStepValue(powerCpuNormal[v]));
            }

            Uid uid = uidStats.valueAt(iu);

            double power = 0; // total power
            double highestDrain = 0;
            String packageWithHighestDrain = null;
            long cpuTime = 0;
            long cpuFgTime = 0;
            long cpuUserTime = 0;
            long cpuSystemTime = 0;

            Map<String, ? extends Uid.Proc> processStats = uid.getProcessStats();
            // A uid with no processes keeps zero CPU power and a null packageWithHighestDrain.
            // With a name filter, such a uid is therefore always skipped.
            if (processStats.size() > 0) {
                // Process CPU time
                for (Map.Entry<String, ? extends Uid.Proc> ent : processStats.entrySet()) {
                    ProcessValue mProcessValue = new ProcessValue();
                    if (DEBUG) SogouMapLog.i(TAG, "Process name = " + ent.getKey());
                    Uid.Proc ps = ent.getValue();
                    final long userTime = ps.getUserTime(which);
                    final long systemTime = ps.getSystemTime(which);
                    final long foregroundTime = ps.getForegroundTime(which);
                    cpuUserTime += userTime;
                    cpuSystemTime += systemTime;
                    mProcessValue.mTotlaUserTime = userTime;
                    mProcessValue.mTotlaSystemTime = systemTime;
                    cpuFgTime += foregroundTime * 10; // convert to millis
                    final long tmpCpuTime = (userTime + systemTime) * 10; // convert to millis
                    int totalTimeAtSpeeds = 0;
                    // Get the total first
                    for (int step = 0; step < speedSteps; step++) {
                        cpuSpeedStepTimes[step] = ps.getTimeAtCpuSpeedStep(step, which);
                        totalTimeAtSpeeds += cpuSpeedStepTimes[step];

                        mBatteryValue.mSteps.get(step).mTime += cpuSpeedStepTimes[step];
                        mProcessValue.mSteps.add(new CpuStepValue(powerCpuNormal[step], cpuSpeedStepTimes[step]));
                    }
                    // A process with no recorded step time gets a divisor of 1, so each of its
                    // ratios and its power are 0 instead of a division by zero.
                    if (totalTimeAtSpeeds == 0) totalTimeAtSpeeds = 1;
                    // Then compute the ratio of time spent at each speed
                    double processPower = 0;
                    for (int step = 0; step < speedSteps; step++) {
                        // Example: two steps with power 100 and 200 and step times 30 and 10 give
                        // ratios 0.75 and 0.25. With tmpCpuTime 1000, the process power is 0.75 ×
                        // 1000 × 100 + 0.25 × 1000 × 200 = 125000, before the later division by
                        // 1000.
                        double ratio = (double) cpuSpeedStepTimes[step] / totalTimeAtSpeeds;
                        // mRatios receives one entry per step for every process, so its size is
                        // steps × processes, with no marker between processes.
                        mBatteryValue.mRatios.add(ratio);
                        processPower += ratio * tmpCpuTime * powerCpuNormal[step];
                    }
                    cpuTime += tmpCpuTime;
                    power += processPower;
                    // The strict comparison keeps the first process on ties. A process with zero
                    // power never becomes the highest, so the name stays null if every process has
                    // zero power.
                    if (highestDrain < processPower) {
                        highestDrain = processPower;
                        packageWithHighestDrain = ent.getKey();
                    }
                    mBatteryValue.mProcess.add(mProcessValue);
                }
                if (DEBUG) SogouMapLog.i(TAG, "Max drain of " + highestDrain + " by " + packageWithHighestDrain);
            }

            // The filter compares against the highest-draining process only, so a uid is skipped
            // when its top process has another name, even if it also runs the requested one.
            if (!TextUtils.isEmpty(mName)) {
                if (!mName.equals(packageWithHighestDrain)) {
                    continue;
                }
            }

            if (cpuFgTime > cpuTime) {
                if (DEBUG && cpuFgTime > cpuTime + 10000) { // 10 Seconds
                    SogouMapLog.i(TAG, "WARNING! Cputime is more than 10 seconds behind Foreground time");
                }
            }
            // The summed step-weighted time is divided by 1000 here, and this value becomes the
            // CPU part.
            power /= 1000;
            final double cpuPower = power;

            long tcpBytesSent;
            long tcpBytesReceived;
            long mobileRx;
            long mobileTx;

            tcpBytesSent = uid.getTcpBytesSent(mStatsType);
            tcpBytesReceived = uid.getTcpBytesReceived(mStatsType);

            mobileTx = getMobileTcpBytesSent(mStatsType);
            mobileRx = getMobileTcpBytesReceived(mStatsType);

            mBatteryValue.mMobileSentBytes = mobileTx;
            mBatteryValue.mMoblieReceivedBytes = mobileRx;
            mBatteryValue.mWifiSentBytes = tcpBytesSent - mobileTx;
            mBatteryValue.mWifiReceivedBytes = tcpBytesReceived - mobileRx;

            final double multiplier = averageCostPerByte;
            mBatteryValue.mAverageDataCost = averageCostPerByte;
            // Network power counts all of the uid's TCP bytes at the single device-wide average
            // cost, with no split by interface.
            power += (tcpBytesSent + tcpBytesReceived) * multiplier;

            double sensorPower = 0;
            // Process Sensor usage
            Map<Integer, ? extends Uid.Sensor> sensorStats = uid.getSensorStats();
            for (Map.Entry<Integer, ? extends Uid.Sensor> sensorEntry : sensorStats.entrySet()) {
                Uid.Sensor sensor = sensorEntry.getValue();
                int sensorType = sensor.getHandle();
                // The timer total is divided by 1000, and the result is divided by 1000 again
                // below. For example, a time of 60000 at power 0.5 gives 60000 × 0.5 / 1000 = 30.
                long sensorTime = sensor.getSensorTime().getTotalTimeLocked(batteryRealtime, which) / 1000;
                double multiplierSensor;

                // Only an entry with both handle 0 and zero time is skipped. Every other entry
                // still gets a SensorValue, whose power is 0 when no multiplier is found.
                if (sensorType == 0 && sensorTime == 0) {
                    continue;
                }
                // GPS is priced from the power profile. Other handles are looked up as a default
                // sensor type, and one the device lacks costs 0.
                if (sensorType == Uid.Sensor.GPS) {
                    multiplierSensor = getAveragePower("gps.on");
                } else {
                    Sensor s = mSensorManager.getDefaultSensor(sensorType);
                    if (s != null) {
                        multiplierSensor = s.getPower();
                        if (DEBUG) SogouMapLog.i(TAG, "Got sensor " + s.getName() + " with power = " + multiplierSensor);
                    } else {
                        multiplierSensor = 0;
                    }
                }

                final double sp = sensorTime * multiplierSensor / 1000;
                sensorPower += sp;
                power += sp;

                // Entries are keyed by handle, so a repeated handle replaces the earlier entry.
                mBatteryValue.mSensorValues.put(sensorType,
                        new SensorValue(sensorType, sensorTime, multiplierSensor, sp));
            }

            // The stored name is the highest-draining process, which may be null. The total equals
            // CPU plus network plus sensor power, and setValue records those three parts.
            mBatteryValue.setBasic(packageWithHighestDrain, uid, power);
            mBatteryValue.setValue(cpuPower, (tcpBytesSent + tcpBytesReceived)
                    * multiplier, sensorPower);
            mBatteryValue.mTotlaUserTime = cpuUserTime;
            mBatteryValue.mTotlaSystemTime = cpuSystemTime;
            mBatteryValues.add(mBatteryValue);

            if (DEBUG)
                SogouMapLog.i(TAG, "Added power = " + power + ", name = " + packageWithHighestDrain);

            // With a name filter, the first matching uid ends the scan, so later uids with the
            // same top process are never added.
            if (!TextUtils.isEmpty(mName)) {
                if (mName.equals(packageWithHighestDrain)) {
                    return;
                }
            }
        }

    }

    /**
     * Estimate for one uid. mTotalValue is the sum of mCpuValue, mHttpValue and mSensorValue as
     * processAppUsage fills them, kept with the per-process, per-step and per-sensor details, the
     * byte counts and the per-byte costs used.
     */
    public class BatteryValue {
        public long mTotlaUserTime;
        public long mTotlaSystemTime;

        // 用户流量字段
        public long mMobileSentBytes;
        public long mMoblieReceivedBytes;
        public long mWifiSentBytes;
        public long mWifiReceivedBytes;

        double mCpuValue;
        double mHttpValue;
        double mSensorValue;

        String mName;
        public double mTotalValue;
        BatteryStats.Uid mUid;

        List<Double> mRatios = new ArrayList<Double>();
        List<ProcessValue> mProcess = new ArrayList<ProcessValue>();
        List<CpuStepValue> mSteps = new ArrayList<CpuStepValue>();
        /**
         * Keyed by sensor handle.
         */
        LongSparseArray<SensorValue> mSensorValues = new LongSparseArray<SensorValue>();

        double mMobileCostPerByte;
        double mWifiCostPerByte;
        double mAverageDataCost;

        BatteryValue() {
        }

        BatteryValue(String mName, Uid mUid, double mTotalValue) {
            setBasic(mName, mUid, mTotalValue);
        }

        void setBasic(String mName, Uid mUid, double mTotalValue) {
            this.mName = mName;
            this.mUid = mUid;
            this.mTotalValue = mTotalValue;
        }

        void setValue(double mCpuValue, double mHttpValue, double mSensorValue) {
            this.mCpuValue = mCpuValue;
            this.mHttpValue = mHttpValue;
            this.mSensorValue = mSensorValue;
        }
    }

    /**
     * Power of one speed step with the time spent at it. Inside a BatteryValue the time is summed
     * over the uid's processes, and inside a ProcessValue it belongs to one process.
     */
    public class CpuStepValue {
        double mPower;
        long mTime;

        CpuStepValue(double mPower, long mTime) {
            this.mPower = mPower;
            this.mTime = mTime;
        }

        /**
         * Time starts at 0 and is added to as each process is read.
         */
        CpuStepValue(double mPower) {
            this.mPower = mPower;
        }
    }

    /**
     * Holds the raw user and system times reported for one process, not the ×10 values used for
     * power, plus one step entry per speed step.
     */
    public class ProcessValue {
        List<CpuStepValue> mSteps = new ArrayList<CpuStepValue>();
        long mTotlaUserTime;
        long mTotlaSystemTime;
    }

    /**
     * The constructor takes the multiplier before the power. mPower is time × multiplier / 1000.
     */
    public class SensorValue {
        int mSensorType;
        double mTime;
        double mPower;
        double mMultiplier;

        SensorValue(int mSensorType, double mTime, double mMultiplier, double mPower) {
            this.mSensorType = mSensorType;
            this.mTime = mTime;
            this.mMultiplier = mMultiplier;
            this.mPower = mPower;
        }
    }
}
