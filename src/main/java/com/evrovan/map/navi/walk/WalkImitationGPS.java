/*
 * Simulates a walking GPS feed along a route so guidance can be exercised without real
 * positioning. init() stops any running feed, resets the route sampler in NavSimulateDataMaker and
 * fills the shared static list with a first batch of points spaced by the configured interval and
 * speed. start() launches GpsMockThread, which sends one point per interval to every registered
 * listener and moves a shared cursor through the list. When the list runs out, it is refilled from
 * the route if Global.WALK_NAV_MOCK_MODE is set. All state is static and shared between callers
 * and the mock thread; only init(), start() and stop() are synchronized. setYaw() makes the thread
 * send a run of offset points that model drifting off the route, and readSomePoints() can fill the
 * same list from recorded text lines.
 */
package com.evrovan.map.navi.walk;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.walk.RouteInfo;
import com.evrovan.map.navi.ImitationGPSListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 仿真GPS,路线引导仿真定位使用
 */
public class WalkImitationGPS {
    /**
     * When true, the first parsed point's recorded time is subtracted from the wall clock, so the
     * first point lands on the current time and later points keep their recorded spacing; when
     * false, recorded times are simply added to the current time.
     */
    private static final boolean TIME_OFFSET = true;//生成时间偏移， true：后面的时间-前面的一个点的时间。false：后面的时间-第一个点的时间.
    /**
     * Batch size shared by file reading and route sampling; getSomPoints returns at most this many
     * points per call.
     */
    private static final int CACHE_POINTS_NUM_LIMIT = 5; //生成时每次生成点的数量
    private static final int POINT_STEP = 1; //轨迹数据步长
    /**
     * Cursor into sFakeLocList: getLocation reads and advances it, getNextLocation reads without
     * moving, and stop() resets it to 0.
     */
    public static int sIndex;//当前坐标索引
    /**
     * Guards start() so a second call while running does not spawn another thread.
     */
    private static boolean sStarted;//仿真GPS是否启动

    private static Coordinate startPoint;
    private static Coordinate endPoint;

    //设置仿真GPS的监听对象
    private static List<ImitationGPSListener> sListenerList = new CopyOnWriteArrayList<ImitationGPSListener>();

    //仿真GPS的定位序列
    private static List<LocationInfo> sFakeLocList = new ArrayList<LocationInfo>();
    /**
     * Current feed thread, or null after stop().
     */
    private static GpsMockThread sThread;

    private static BufferedReader br;

    //通知位置的间隔时间
    private static int navInterval = Global.MOCK_NAV_INTERVAL;
    //通知位置的轨迹速度
    private static int navSpeed = Global.MOCK_WALK_NAV_SPEED;

    /**
     * Drift state: setYaw sets sYaw and the thread clears it after 21 ticks; yawtimes counts those
     * ticks and is added to the offsets, so the drift creeps further each tick.
     */
    private static boolean sYaw;
    private static int yawtimes;
    private static float yawXDis;
    private static float yawYDis;

    /**
     * @param routeInfo
     */
    public static synchronized void init(RouteInfo routeInfo) {
        // Stopping first halts any running thread and resets the cursor before the list is
        // replaced, so the old thread never reads a half-swapped list.
        stop();
        NavSimulateDataMaker.initSimulateParams(routeInfo, navInterval, navSpeed);
        // After initSimulateParams copies the polyline and sets the first step distance, this
        // yields up to CACHE_POINTS_NUM_LIMIT points starting one step from the route start.
        sFakeLocList = NavSimulateDataMaker.getSomPoints(navInterval, navSpeed);
    }

    /**
     * <pre>
     * 读取多行数据信息,当点数等于CACHE_POINTS_NUM_LIMIT 或 读到文件末尾时 返回
     * 解析模拟点数据
     * e.g.
     * location:117.185471,39.125827 accuracy:6 time:1328152665 bearing:311 fix:3 hdop:1.72 type:-1 speed:2.83800006
     * location:117.185471,39.125827 accuracy:5 time:1328152666 bearing:333 type:0 fix:2 hdop:1.72 speed:2.83700013
     * location:117.185455,39.125828 accuracy:5 time:1328152667 bearing:318 type:1 fix:2 hdop:1.72 speed:2.83599997
     * </pre>
     *
     * @return true读满CACHE_POINTS_NUM_LIMIT个点,false读到文件末尾或出错
     */
    private static boolean readSomePoints() {
        // The shared list is emptied first, so afterwards it holds only the lines parsed in this
        // call.
        sFakeLocList.clear();
        // -1 marks "not yet computed"; the base is fixed from the first parsed line of each batch.
        long baseTime = -1;
        try {
            String line = null;
            int count = 0;
            while ((line = br.readLine()) != null) {
                if (line.trim().length() < 1) {
                    continue;
                }
                // Each line is space-separated key:value tokens; a token without ':' or an
                // unparsable number throws, which is caught below, and the points already added
                // stay in the list.
                String[] items = line.split(" ");
                float accuracy = 0;
                Coordinate location = null;
                float speed = 0;
                long time = 0;
                float bearing = 0;
                float hdop = 0;
                int fix = 0;
                String key = null;
                String value = null;
                for (String item : items) {
                    String[] keyValue = item.split(":");
                    key = keyValue[0];
                    value = keyValue[1];
                    if ("location".equalsIgnoreCase(key)) {
                        // For "location:117.185471,39.125827" the value splits into x=117.185471
                        // and y=39.125827.
                        String[] point = value.split(",");
                        location = new Coordinate(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
                    } else if ("accuracy".equalsIgnoreCase(key)) {
                        accuracy = Float.parseFloat(value);
                    } else if ("speed".equalsIgnoreCase(key)) {
                        speed = Float.parseFloat(value);
                    } else if ("time".equalsIgnoreCase(key)) {
                        // Recorded seconds are converted to milliseconds to match
                        // System.currentTimeMillis().
                        time = Long.parseLong(value) * 1000;
                    } else if ("bearing".equalsIgnoreCase(key)) {
                        bearing = Float.parseFloat(value);
                    } else if ("hdop".equalsIgnoreCase(key)) {
                        hdop = Float.parseFloat(value);
                    } else if ("fix".equalsIgnoreCase(key)) {
                        fix = Integer.parseInt(value);
                    }
                }
                if (baseTime == -1) {
                    // Example: first recorded time 1328152665000 ms with current time N gives
                    // baseTime N-1328152665000, so that line is stamped N and the next (…666000)
                    // N+1000.
                    baseTime = System.currentTimeMillis() - (TIME_OFFSET ? time : 0);
                }
                LocationInfo locationInfo = new LocationInfo(location, accuracy, time + baseTime, speed, bearing, hdop, fix, 0, 0, null);
                sFakeLocList.add(locationInfo);
                count++;
                // Returns once a full batch is read; the reader keeps its position, so the next
                // call continues with the following line.
                if (count >= CACHE_POINTS_NUM_LIMIT) {
                    SogouMapLog.e("WalkImitationGPS", "get locations from file, locations.size:" + sFakeLocList.size());
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached at end of stream or after a parse or IO error, possibly with a partial batch in
        // the list.
        return false;
    }

    private static void closeBR() {
        SogouMapLog.e("WalkImitationGPS", "close BufferedReader");
        if (br != null) {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p/>
     * Title:registerListener
     * </p>
     * <p/>
     * Description: 仿真的GPS位置改变的监听对象
     * </p>
     *
     * @param listener
     */
    public static void registerListener(ImitationGPSListener listener) {
        // Duplicates are ignored; the copy-on-write list lets the mock thread iterate while
        // listeners are added or removed.
        if (listener != null && !sListenerList.contains(listener)) {
            sListenerList.add(listener);
        }
    }

    /**
     * <p/>
     * Title:unRegisterListener
     * </p>
     *
     * @param listener
     */
    public static void unRegisterListener(ImitationGPSListener listener) {
        if (listener != null) {
            sListenerList.remove(listener);
        }
    }

    public static void setYaw() {
        /* 横向偏离机制 */
        sYaw = true;
        // Math.random() is in [0,1), so each offset lies in (-1000, 1000] coordinate units.
        yawXDis = (float) ((Math.random() * (-1) * 2000) + 1000);
        yawYDis = (float) ((Math.random() * (-1) * 2000) + 1000);
    }

    public static synchronized void start(long delay) {
        // Fewer than two points means nothing is started; since stop() clears the list, start()
        // after stop() needs a fresh init().
        if (sFakeLocList == null || sFakeLocList.size() < 2) {
            // 至少有两个点以上才能正常运行
            return;
        }

        // A repeated start while running is ignored, so the delay of the later call has no effect.
        if (sStarted) {
            return;
        }

        sStarted = true;

        // Clears any drift left over from an earlier run.
        sYaw = false;
        yawtimes = 0;

        // delay is in milliseconds and is slept once before the first point is sent.
        sThread = new GpsMockThread(delay);
        sThread.start();
    }

    /**
     * <p/>
     * Title:stop
     * </p>
     */
    public static synchronized void stop() {
        // Clearing the cursor and list here also means a thread still finishing an iteration sees
        // an empty list.
        sIndex = 0;
        sStarted = false;
        if (sFakeLocList != null) {
            sFakeLocList.clear();
        }
        if (sThread != null) {
            // The volatile flag lets the loop end at its next check; Thread.stop() is wrapped
            // because it can throw, and the flag still ends the loop in that case.
            sThread.started = false;
            try {
                sThread.stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        sThread = null;
    }

    public static int getSpeed() {
        return navSpeed;
    }

    /**
     * <p/>
     * Title:setSpeed
     * </p>
     * <p/>
     * Description: 设置轨迹点间隔的速度
     * </p>
     *
     * @param navSpeed
     * @return 设置的速度是否在允许范围内
     */
    public static boolean setSpeed(int navSpeed) {
        // Accepts 0 to 50 inclusive. The value is treated as km/h (divided by 3.6 for m/s), and 0
        // makes the thread repeat the current point. Sampling uses the new value from the next
        // init or refill.
        if (navSpeed < 0 || navSpeed > 50) {
            return false;
        }
        WalkImitationGPS.navSpeed = navSpeed;
        return true;
    }

    public static Coordinate getStartPoint() {
        return startPoint;
    }

    public static Coordinate getEndPoint() {
        return endPoint;
    }

    /**
     * <p/>
     * Title:getNextLocation
     * </p>
     * <p/>
     * Description: 获取下一个点,不增加游标
     * </p>
     *
     * @return
     */
    private static LocationInfo getNextLocation() {
        // Peeks at the cursor without advancing; returns null when the cursor is outside the list.
        if (sFakeLocList != null && sIndex >= 0 && sIndex < sFakeLocList.size()) {
            return sFakeLocList.get(sIndex);
        }
        return null;
    }

    /**
     * Returns the point at the cursor and advances. Example: with 5 points and sIndex 4, item 4 is
     * returned, sIndex becomes 5, the list is refilled from the route in mock mode or replayed
     * as-is otherwise, and sIndex goes back to 0.
     */
    private static LocationInfo getLocation() {
        if (sFakeLocList == null) {
            return null;
        }
        LocationInfo info = sFakeLocList.get(sIndex);
        sIndex++;
        if (sIndex >= sFakeLocList.size()) {
            SogouMapLog.e("WalkImitationGPS", "get next 50 locations");
            if (Global.WALK_NAV_MOCK_MODE) {
                sFakeLocList = NavSimulateDataMaker.getSomPoints(navInterval, navSpeed);
            }
            sIndex = 0;
        }
        return info;
    }

    private static class GpsMockThread extends Thread {

        /**
         * volatile so the stop() flag written from another thread is seen by the loop.
         */
        volatile boolean started = true;
        long delay = 0;

        GpsMockThread(long delay) {
            super("navi-gps-mock");
            this.delay = delay;
        }

        @Override
        public void run() {
            try {
                if (delay > 0) {
                    sleep(delay);
                }
                while (started) {
                    //如果在偏移过程中，则发送的点在当前点基础上进行偏移。
                    if (sYaw) {
                        // During drift the upcoming point is copied and offset without advancing
                        // the cursor, so route progress pauses. Example: yawXDis 300 and yawtimes
                        // 3 give x+303 and bearing+3.
                        LocationInfo loc = getNextLocation();
                        if (loc != null) {
                            LocationInfo ll = new LocationInfo(loc);
                            ll.location.setX(ll.location.getX() + yawXDis + yawtimes);
                            ll.setBearing(loc.getBearing() + yawtimes);//方向依然不正
                            ll.location.setY(ll.location.getY() + yawYDis + yawtimes);
                            ll.setLocType(1);
                            for (ImitationGPSListener listener : sListenerList) {
                                listener.onMockLocationChanged(ll);
                            }
                        }
                        yawtimes = yawtimes + 1;
                        // yawtimes runs 0..20, giving 21 drifted points, then new random offsets
                        // are drawn for the next setYaw and normal sending resumes.
                        if (yawtimes > 20) {
                            yawtimes = 0;
                            yawXDis = (float) ((Math.random() * (-1) * 2000) + 1000);
                            yawYDis = (float) ((Math.random() * (-1) * 2000) + 1000);
                            sYaw = false;
                        }
                        sleep(navInterval);
                        continue;
                    }
                    // At speed 0 the current point is resent with zero speed and the cursor stays
                    // put.
                    if (getSpeed() == 0) {
                        LocationInfo loc = getNextLocation();
                        loc.setSpeed(0);
                        for (ImitationGPSListener listener : sListenerList) {
                            listener.onMockLocationChanged(loc);
                        }
                        sleep(navInterval);
                        continue;
                    }
                    // Normal path: take the point at the cursor, advance, stamp the speed and
                    // notify.
                    LocationInfo loc = getLocation();
                    if (loc != null) {
                        if (getSpeed() > 0) {
                            // km/h to m/s, e.g. 5 becomes about 1.39.
                            loc.setSpeed((float) (getSpeed() / 3.6));
                        }
                        loc.setLocType(1);
                        for (ImitationGPSListener listener : sListenerList) {
                            listener.onMockLocationChanged(loc);
                        }
                        getNextLocation();
                        sleep(navInterval);
                        continue;
                    } else {
                        // Only reached when getLocation returns null, i.e. the list is null; waits
                        // a second before retrying.
                        sleep(1000);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Samples points along the route polyline at equal distance steps. linePoints is the polyline
     * copy, naviIdx the current segment, naviDis the distance from that segment's start to the
     * next point, and time a running millisecond stamp. All four persist between getSomPoints
     * calls, so successive batches continue where the last one stopped.
     */
    private static class NavSimulateDataMaker {
        static ArrayList<com.evrovan.map.mobile.geometry.Coordinate> linePoints = new ArrayList<com.evrovan.map.mobile.geometry.Coordinate>();
        static int naviIdx;
        static float naviDis;
        /**
         * Starts at 0 and grows by the interval per point, so sampled timestamps are relative to
         * init, not wall-clock time.
         */
        static int time;

        static void initSimulateParams(RouteInfo routeInfo, int delay, int speed) {
            naviIdx = 0;
            naviDis = 0;
            time = 0;
            linePoints.clear();
            PreparedLineString lineStr = routeInfo.getLineString();
            int point_size = routeInfo.getLineString().size();
            com.evrovan.map.mobile.geometry.Coordinate point = null;
            for (int i = 0; i < point_size; i++) {
                point = lineStr.getCoordinate(i);
                linePoints.add(point);
            }

            // One step is speed/3.6 × delay/1000 and is compared directly with segment lengths in
            // coordinate units; e.g. 5 km/h at 1000 ms gives about 1.389.
            naviDis += speed / 3.6 * (delay / 1000.0);
        }

        static List<LocationInfo> getSomPoints(int delay, int speed) {
            List<LocationInfo> locationInfos = new ArrayList<LocationInfo>();
            com.evrovan.map.mobile.geometry.Coordinate startPoint = null;
            com.evrovan.map.mobile.geometry.Coordinate endPoint = null;
            Coordinate makedPoint = new Coordinate(0, 0);
            boolean ok;

            if (linePoints.size() < 2) {
                return locationInfos;
            }

            if (naviIdx == linePoints.size() - 1) {
                endPoint = linePoints.get(linePoints.size() - 1);

                LocationInfo locationInfo = new LocationInfo(new Coordinate(endPoint.getX(), endPoint.getY()), 0, time, speed / 3.6f,
                        getBearing(linePoints.get(linePoints.size() - 2), endPoint),
                        0, 0, 0, 0, null);
                time += delay;
                locationInfos.add(locationInfo);
                return locationInfos;
            }
            while (true) {
                startPoint = linePoints.get(naviIdx);
                endPoint = linePoints.get(naviIdx + 1);

                // If the step falls past the segment end, the segment length is subtracted and the
                // next segment is tried, carrying over the remainder. Example: segment length 3
                // and naviDis 3.5 leave 0.5 on the next segment.
                ok = getLinePointForLength(new com.evrovan.map.mobile.geometry.Coordinate[]{startPoint, endPoint}, naviDis, makedPoint);
                if (ok) {

                    LocationInfo locationInfo = new LocationInfo(new Coordinate(makedPoint.getX(), makedPoint.getY()), 0, time, speed / 3.6f,
                            getBearing(startPoint, endPoint),
                            0, 0, 0, 0, null);
                    time += delay;
                    locationInfos.add(locationInfo);

                    naviDis += speed / 3.6 * (delay / 1000.0);
                } else {
                    if (naviIdx < linePoints.size() - 2) {
                        naviDis -= getLineLength(new com.evrovan.map.mobile.geometry.Coordinate[]{startPoint, endPoint});
                        naviIdx++;
                    } else {
                        endPoint = linePoints.get(linePoints.size() - 1);
                        LocationInfo locationInfo = new LocationInfo(new Coordinate(endPoint.getX(), endPoint.getY()), 0, time, speed / 3.6f,
                                getBearing(linePoints.get(linePoints.size() - 2), endPoint),
                                0, 0, 0, 0, null);
                        time += delay;
                        locationInfos.add(locationInfo);
                        return locationInfos;
                    }
                }

                // Stops after a full batch; naviIdx, naviDis and time keep their values for the
                // next call.
                if (locationInfos.size() >= CACHE_POINTS_NUM_LIMIT) {
                    SogouMapLog.e("WalkImitationGPS", "get locations from route, locations.size:" + locationInfos.size());
                    break;
                }
            }
            return locationInfos;
        }

        /**
         * Bearing in degrees clockwise from +Y (0 = +Y, 90 = +X). Off-axis cases take atan(dx/dy)
         * and add 180 when dy < 0. Example: dx=1, dy=1 gives 45; dx=1, dy=-1 gives -45+180=135;
         * dx=-1, dy=1 gives -45, normalized to 315.
         */
        private static float getBearing(com.evrovan.map.mobile.geometry.Coordinate startPoint, com.evrovan.map.mobile.geometry.Coordinate toPoint) {
            float bearing = 0;
            if (startPoint.getX() == toPoint.getX()) {
                //正y轴
                bearing = toPoint.getY() < startPoint.getY() ? 180 : 0;
            } else if (startPoint.getY() == toPoint.getY()) {
                //正x轴
                bearing = toPoint.getX() < startPoint.getX() ? 270 : 90;
            } else {
                double tan = Math.atan(1.0 / ((toPoint.getY() - startPoint.getY()) / (toPoint.getX() - startPoint.getX())));
                float arc = (float) (tan * 180.0 / Math.PI);//180/Math.PI * tan
                //X负轴
                if (toPoint.getY() < startPoint.getY()) {
                    arc += 180;
                } else if (toPoint.getY() == startPoint.getY() && toPoint.getX() < startPoint.getX()) {
                    //X轴正轴
                    arc += 180;
                }
                bearing = (arc + 360) % 360;
            }
            return bearing;
        }

        /**
         * Places resultPoint at distance length from the start toward the end; resultPoint doubles
         * as scratch space. For oblique segments, |dx| = length/√(1+(dy/dx)²) and |dy| =
         * length/√(1+(dx/dy)²), with signs from direction. Returns true when the point falls
         * within the segment's extent. Example: (0,0)→(3,4) with length 2.5 gives (1.5,2), so
         * true.
         */
        private static boolean getLinePointForLength(com.evrovan.map.mobile.geometry.Coordinate[] line, float length, Coordinate resultPoint) {
            double startPointX = 0;
            double startPointY = 0;
            double nextPointX = 2;
            double nextPointY = 2;
            double[] array = {line[0].getX(), line[0].getY(), line[1].getX(), line[(line.length - 1)].getY()};
            startPointX = array[0];
            startPointY = array[1];
            nextPointX = array[2];
            nextPointY = array[3];
            // A zero-length segment yields false, so the caller subtracts length 0 and moves to
            // the next segment.
            if (startPointX == nextPointX && startPointY == nextPointY) {
                return false;
            }
            //垂直于X轴
            if (startPointX == nextPointX) {
                if (startPointY <= nextPointY) {
                    resultPoint.setX((float) startPointX);
                    resultPoint.setY((float) (startPointY + length));
                } else {
                    resultPoint.setX((float) startPointX);
                    resultPoint.setY((float) (startPointY - length));
                }
            } else if (startPointY == nextPointY) {//垂直于Y轴
                if (startPointX <= nextPointX) {
                    resultPoint.setX((float) (startPointX + length));
                    resultPoint.setY((float) startPointY);
                } else {
                    resultPoint.setX((float) (startPointX - length));
                    resultPoint.setY((float) startPointY);
                }
            } else {//不垂直
                resultPoint.setX((float) (Math.pow((nextPointY - startPointY) / (nextPointX - startPointX), 2) + 1));
                if (nextPointX > startPointX) {
                    resultPoint.setX((float) (length / Math.sqrt(resultPoint.getX()) + startPointX));
                } else {
                    resultPoint.setX((float) (startPointX - length / Math.sqrt(resultPoint.getX())));
                }
                resultPoint.setY((float) (Math.pow((nextPointX - startPointX) / (nextPointY - startPointY), 2) + 1));
                if (nextPointY > startPointY) {
                    resultPoint.setY((float) (length / Math.sqrt(resultPoint.getY()) + startPointY));
                } else {
                    resultPoint.setY((float) (startPointY - length / Math.sqrt(resultPoint.getY())));
                }
            }

            if (
                    (startPointX == nextPointX) && ((resultPoint.getY() >= startPointY && resultPoint.getY() <= nextPointY) || (resultPoint.getY() <= startPointY && resultPoint.getY() >= nextPointY)
                    )) {
                return true;
            }
            if (
                    (startPointY == nextPointY) && ((resultPoint.getX() >= startPointX && resultPoint.getX() <= nextPointX) || (resultPoint.getX() <= startPointX && resultPoint.getX() >= nextPointX)
                    )) {
                return true;
            }
            if (
                    ((resultPoint.getX() >= startPointX && resultPoint.getX() <= nextPointX) || (resultPoint.getX() <= startPointX && resultPoint.getX() >= nextPointX)
                    ) && ((resultPoint.getY() >= startPointY && resultPoint.getY() <= nextPointY) || (resultPoint.getY() <= startPointY && resultPoint.getY() >= nextPointY)
                    )) {
                return true;
            }
            return false;
        }

        /**
         * Straight-line distance between the first and last coordinates of the array.
         */
        private static double getLineLength(com.evrovan.map.mobile.geometry.Coordinate[] line) {
            return Math.sqrt(
                    Math.pow(line[0].getX() - line[(line.length - 1)].getX(), 2)
                            + Math.pow(line[0].getY() - line[(line.length - 1)].getY(), 2));
        }
    }
}
