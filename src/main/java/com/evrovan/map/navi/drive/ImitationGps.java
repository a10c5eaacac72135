/*
 * Simulates a GPS feed for navigation playback by pushing LocationInfo records to registered
 * listeners from a background thread. Records come either from a route line sampled into evenly
 * spaced points by RouteSimulator (loadRoute) or from a playback log read in batches
 * (loadLogFile). Both fill one shared locations list that is consumed by index. startSimulation
 * launches MockGpsThread, which takes the next record, rewrites its speed and timing from the user
 * speed, notifies listeners and sleeps. When a batch runs out, the next one is loaded in its
 * place. All state is static and shared by every caller; reset stops the thread and clears the
 * data.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.navidata.NaviRouteLink;
import com.evrovan.map.navi.LocationListener2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImitationGps {

    /**
     * Snapshot of playback position. navIndex is the route segment and distance is how far along
     * it the walk stood when the current batch was generated; segmentIndex is the record index
     * inside that batch. Together they let restoreState regenerate the same batch and resume at
     * the same record.
     */
    public static class PlaybackState {
        int navIndex;
        float distance;
        int segmentIndex;

        @Override
        public Object clone() {
            return this.copy();
        }

        public PlaybackState() {
        }

        public PlaybackState(int navIndex, float distance, int segmentIndex) {
            this.navIndex = navIndex;
            this.distance = distance;
            this.segmentIndex = segmentIndex;
        }

        public PlaybackState copy() {
            return new PlaybackState(this.navIndex, this.distance, this.segmentIndex);
        }
    }

    /**
     * Updated by generateLocations at each batch start and by nextRecordedLocation after each
     * record; callers can copy it and later pass the copy to restoreState.
     */
    public static PlaybackState state = new PlaybackState();

    /**
     * Position of the next record in locations; wraps to 0 when a new batch is loaded.
     */
    public static int index = 0;

    /**
     * User-selected speed, treated as km/h (divided by 3.6 for m/s). Zero holds the current
     * position; a negative value keeps each record's own speed and the base update interval.
     */
    private static int speed = Global.refreshIntervalSec;

    /**
     * Blocks a second startSimulation while a thread runs; cleared only by reset.
     */
    private static boolean playing = false;

    /**
     * Copy-on-write, so the mock thread can iterate while listeners are added or removed from
     * other threads.
     */
    private static List<LocationListener2> listeners = new CopyOnWriteArrayList<LocationListener2>();

    /**
     * Current batch of at most batchSize records; replaced or refilled when exhausted, and null if
     * generateLocations returns null.
     */
    private static List<LocationInfo> locations = new ArrayList<LocationInfo>();

    private static MockGpsThread mockThread;

    /**
     * While true, the thread emits the current point shifted by driftX/driftY instead of
     * advancing.
     */
    private static boolean randomDrift = false;

    /**
     * Milliseconds between generated route points, and the base sleep between updates.
     */
    private static int updateInterval = Global.tileWidth;

    /**
     * Route sampling speed in km/h; together with updateInterval it fixes the spacing of generated
     * points.
     */
    private static int routeSpeed = Global.refreshIntervalSec;

    /**
     * 1 and 2 generate batches from the route and 3 reads them from the log file; any other value
     * replays the current batch from its start.
     */
    private static int mode = 0;

    /**
     * Kept open across batches, so each readLocationsFromFile call continues where the previous
     * one stopped.
     */
    private static BufferedReader logReader;

    private static boolean paused = false;

    /**
     * Records per batch, for both route generation and log reading.
     */
    private static final int batchSize = Global.pageSize;

    public static void setPaused(boolean val) {
        paused = val;
    }

    /**
     * reset runs first, so any running thread is stopped before the route's first batch replaces
     * locations. setRoute must precede generateLocations because it sets up the route line and the
     * starting distance.
     */
    public static synchronized void loadRoute(RouteInfo routeInfo, int mode) {
        reset();
        ImitationGps.mode = mode;
        RouteSimulator.setRoute(routeInfo, updateInterval, routeSpeed);
        locations = RouteSimulator.generateLocations(updateInterval, routeSpeed);
    }

    private static NaviRouteLink[] routeLinks;

    /**
     * attachLink reads these to tag generated records with link ids while rerouting; set them
     * before loadRoute if the first batch should carry links.
     */
    public static synchronized void setRouteLinks(NaviRouteLink[] links) {
        routeLinks = links;
    }

    /**
     * Only mode 3 reads the file; other modes just reset and leave the list empty. The file is
     * navi_playback.log inside the given directory. A missing file leaves nothing to play, so
     * startSimulation refuses to start.
     */
    public static synchronized void loadLogFile(String path, int mode) {
        ImitationGps.mode = mode;
        reset();
        if (mode != 3) {
            return;
        }
        if (locations != null) {
            locations.clear();
        }
        File logFile = new File(path + "/navi_playback.log");
        if (!logFile.exists()) {
            return;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(logFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fis == null) {
            return;
        }
        // The reader stays in a field and is not closed here, because nextRecordedLocation reads
        // later batches from it.
        logReader = new BufferedReader(new InputStreamReader(fis));

        readLocationsFromFile();
    }

    /**
     * Refills locations with up to batchSize records from the current reader position. Returns
     * true when a full batch was read and more lines may follow. Returns false at end of file or
     * on any error; the list then keeps whatever was read so far.
     */
    private static boolean readLocationsFromFile() {
        locations.clear();
        // Local to each call, so the first record of every batch is rebased to the current
        // wall-clock time and the rest keep their recorded spacing. Example: times of 100 s and
        // 101 s read at wall time T become T and T+1000 ms.
        long imitationStartTime = -1;
        String line;

        try {
            while ((line = logReader.readLine()) != null) {
                if (line.trim().length() < 1) {
                    continue;
                }

                Coordinate location = null;
                float speed = 0;
                float accuracy = 0;
                long time = 0;
                float bearing = 0;
                float hdop = 0;
                int locType = 0;

                // Each line holds space-separated key:value pairs such as location:x,y or
                // time:seconds. Unknown keys are ignored, and a pair without a colon throws, which
                // ends the read through the catch below.
                String pairs[] = line.split(" ");
                for (String pair : pairs) {
                    String kv[] = pair.split(":");
                    String k = kv[0];
                    String v = kv[1];
                    if ("location".equalsIgnoreCase(k)) {
                        String pt[] = v.split(",");
                        location = new Coordinate(Double.parseDouble(pt[0]), Double.parseDouble(pt[1]));
                    } else if ("accuracy".equalsIgnoreCase(k)) {
                        accuracy = Float.parseFloat(v);
                    } else if ("speed".equalsIgnoreCase(k)) {
                        speed = Float.parseFloat(v);
                    } else if ("time".equalsIgnoreCase(k)) {
                        // Log times are in seconds; converted to milliseconds.
                        time = Long.parseLong(v) * 1000;
                    } else if ("bearing".equalsIgnoreCase(k)) {
                        bearing = Float.parseFloat(v);
                    } else if ("hdop".equalsIgnoreCase(k)) {
                        hdop = Float.parseFloat(v);
                    } else if ("fix".equalsIgnoreCase(k)) {
                        locType = Integer.parseInt(v);
                    }
                }

                if (imitationStartTime == -1) {
                    imitationStartTime = System.currentTimeMillis() - time;
                }

                LocationInfo li = new LocationInfo(location, accuracy,
                        time + imitationStartTime, speed, bearing, hdop, locType, 0, 0,
                        null);
                locations.add(li);

                // Stops at a full batch, so the rest of the file stays unread until this batch is
                // consumed.
                if (locations.size() >= batchSize) {
                    Logger2.error("ImitationGPS",
                            "get locations from file, locations.size:" + locations.size());
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Leaves logReader set; reset nulls it afterwards.
     */
    private static void closeReader() {
        Logger2.error("ImitationGPS", "close BufferedReader");
        if (logReader != null) {
            try {
                logReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores null and duplicates, so each listener is notified once per update.
     */
    public static void addListener(LocationListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(LocationListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Each offset is drawn from (-1000, 1000] in coordinate units; the thread applies it until
     * driftCounter passes driftLimit.
     */
    public static void enableRandomDrift() {
        randomDrift = true;
        driftX = (float) (Math.random() * -1 * 2000 + 1000);
        driftY = (float) (Math.random() * -1 * 2000 + 1000);
    }

    /**
     * Needs at least two records and no thread already playing. startTime is a delay in
     * milliseconds that the thread sleeps before the first update. Pause and drift are cleared, so
     * a restart begins with plain playback.
     */
    public static synchronized void startSimulation(long startTime) {
        if (locations == null || locations.size() < 2 || playing) {
            return;
        }
        paused = false;
        playing = true;
        randomDrift = false;
        driftCounter = 0;

        mockThread = new MockGpsThread(startTime);
        mockThread.start();
    }

    /**
     * Both clearing running and nulling mockThread matter. The loop exits on running, and the
     * identity checks in simulateLocation and nextRecordedLocation stop a thread still mid-pass
     * from taking further records.
     */
    public static synchronized void reset() {
        index = 0;
        playing = false;
        paused = false;
        if (locations != null) {
            locations.clear();
        }
        if (mockThread != null) {
            mockThread.running = false;
            try {
                mockThread.stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        mockThread = null;
        closeReader();
        logReader = null;
    }

    public static int getSpeed() {
        return speed;
    }

    /**
     * Takes effect on the thread's next pass; always returns true.
     */
    public static boolean setSpeed(int speed) {
        ImitationGps.speed = speed;
        return true;
    }

    private static int driftCounter = 0;

    /**
     * Number of drift updates after which the drift switches off; see the counter check in
     * MockGpsThread.
     */
    private static int driftLimit = 50;

    private static float driftX;

    private static float driftY;

    /**
     * 0 replays recorded points; 1 to 4 walk along a heading derived from the current record's
     * bearing (reversed, plus 270, plus 90, or unchanged).
     */
    private static int headingMode = 0;

    /**
     * Degrees clockwise from the +Y axis, like the bearings from bearingBetween, because X uses
     * sine and Y uses cosine.
     */
    private static float heading;

    /**
     * Returns null when index is outside the list or the caller is not the current mock thread.
     * It never advances index, so with headingMode 0 repeated calls return the same stored record.
     */
    private static synchronized LocationInfo simulateLocation() {
        if (locations == null || index < 0 || index >= locations.size()
                || Thread.currentThread() != mockThread) {
            return null;
        }
        if (headingMode == 0) {
            return locations.get(index);
        }

        if (!headingReady) {
            // Derive the heading and the per-step offset once from the current recorded point
            headingReady = true;
            LocationInfo li = locations.get(index);
            Coordinate location = li.getLocation();

            // Any other mode keeps the previous heading.
            if (headingMode == 1) {
                heading = (li.getBearing() + 180) % 360;
            } else if (headingMode == 2) {
                heading = (li.getBearing() + 270) % 360;
            } else if (headingMode == 3) {
                heading = (li.getBearing() + 90) % 360;
            } else if (headingMode == 4) {
                heading = (li.getBearing() + 0) % 360;
            }
            // The base step is the distance covered at 10 km/h in one updateInterval, and the
            // lines below scale it by speed/10. Example: speed 36 and a 1000 ms interval give 3.6
            // × 2.78 ≈ 10 units per call.
            stepX = (float) (Math.sin(heading * Math.PI / 180.0) * (10 / 3.6)
                    * (updateInterval / 1000f));
            stepY = (float) (Math.cos(heading * Math.PI / 180.0) * (10 / 3.6)
                    * (updateInterval / 1000f));
            currentX = location.getX();
            currentY = location.getY();
        }

        // The stored record supplies only the timestamp; position, speed and heading come from the
        // simulated walk.
        LocationInfo li = locations.get(index);
        currentX += (ImitationGps.getSpeed() / 10.0f) * stepX;
        currentY += (ImitationGps.getSpeed() / 10.0f) * stepY;

        Logger2.error("dev_imit", (int) currentX + ",,,,,," + (int) currentY);

        Coordinate newLocation = new Coordinate(currentX, currentY);

        LocationInfo locationInfo = new LocationInfo(newLocation, 0.0f,
                li.getTime(), (float) (getSpeed() / 3.6), heading,
                0, 0, 0, 0, null);

        return locationInfo;
    }

    /**
     * Simulated position, seeded from the record the first time headingReady is set and advanced
     * one step per simulateLocation call.
     */
    private static double currentX = 0;

    private static double currentY = 0;

    /**
     * Per-call offset at 10 km/h, before scaling by the current speed.
     */
    private static double stepX = 0;

    private static double stepY = 0;

    /**
     * Returns the record at index, then advances. Past the end it loads the next batch (route in
     * modes 1 and 2, file in mode 3) and wraps index to 0; state.segmentIndex mirrors index.
     * Returns null once no batch is left, or when the caller is not the current mock thread.
     */
    private static synchronized LocationInfo nextRecordedLocation() {
        if (locations == null || index >= locations.size() || Thread.currentThread() != mockThread) {
            return null;
        }
        LocationInfo li = locations.get(index);

        index++;
        // Mirrors index, so a PlaybackState copy taken now resumes at the next record.
        state.segmentIndex = index;
        // The batch is exhausted: the next one replaces it and index restarts at 0. Once a route's
        // final point has been emitted, each new batch holds only that point, so playback stays at
        // the destination.
        if (index >= locations.size()) {
            Logger2.error("ImitationGPS", "get next 50 locations");

            // 如果是导航模拟模式，重新生成locations集合
            if (mode == 1 || mode == 2) {
                locations = RouteSimulator.generateLocations(updateInterval, routeSpeed);
            } else if (mode == 3) {
                // At end of file the reader closes, but the partial batch read so far is still
                // played; if that batch is empty, the next call returns null.
                boolean hasMore = readLocationsFromFile();
                if (!hasMore) {
                    closeReader();
                }
            }
            index = 0;
        }

        return li;
    }

    private static boolean headingReady = false;

    /**
     * Each pass does one of four things: sleeps while paused, emits a drifted point, holds still
     * at speed 0, or emits the next record and sleeps for a speed-adjusted interval.
     */
    private static class MockGpsThread extends Thread {
        long delayMs = 0;

        /**
         * Cleared by reset to end the loop after its current pass.
         */
        boolean running = false;

        MockGpsThread(long delay) {
            super("navi-gps-mock");
            delayMs = delay;
        }

        @Override
        public void run() {
            running = true;
            try {
                // Start delay from startSimulation; an interrupt here ends the thread before any
                // update.
                if (delayMs > 0) {
                    sleep(delayMs);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            try {
                while (running) {
                    // While paused, checks once a second without consuming records.
                    if (paused) {
                        sleep(1000);
                        continue;
                    }
                    // Drift uses simulateLocation, which does not advance in heading mode 0, so
                    // the same point is re-sent with the offset each second.
                    if (randomDrift) {
                        LocationInfo locationInfo = simulateLocation();
                        if (locationInfo != null) {
                            locationInfo = new LocationInfo(locationInfo);

                            Coordinate c = locationInfo.location;
                            c.setX(locationInfo.location.getX() + driftX);
                            c.setY(locationInfo.location.getY() + driftY);
                            locationInfo.setLocType(1);
                            for (LocationListener2 listener : listeners) {
                                listener.onLocation(locationInfo);
                            }
                        }

                    } else {
                        // Speed 0 re-sends the current record with its speed set to 0, without
                        // advancing, once per second.
                        if (getSpeed() == 0) {
                            LocationInfo locationInfo = simulateLocation();
                            if (locationInfo != null) {
                                locationInfo.setSpeed(0.0f);
                                for (LocationListener2 listener : listeners) {
                                    listener.onLocation(locationInfo);
                                }
                            }

                            sleep(1000);
                            continue;
                        }

                        // Heading modes walk on from the current point; mode 0 consumes the next
                        // recorded point.
                        LocationInfo locationInfo = null;
                        if (headingMode != 0) {
                            locationInfo = simulateLocation();
                        } else {
                            locationInfo = nextRecordedLocation();
                        }
                        if (locationInfo != null) {

                            // Ratio of the chosen speed to the record's speed, used to rescale the
                            // wait. Example: 72 km/h is 20 m/s; against a record at 10 m/s the
                            // ratio is 2, and with a 1000 ms interval the sleep is 500 ms.
                            double v2v1 = 1;
                            if (getSpeed() > 0) {
                                // A record speed of 0 makes the ratio infinite, so the sleep
                                // computes to 0 and falls back to 2000 ms below.
                                v2v1 = (double) getSpeed() / 3.6 / locationInfo.getSpeed();
                                locationInfo.setSpeed((float) (getSpeed() / 3.6));
                            }

                            // Every emitted record gets locType 1, as in the drift branch.
                            locationInfo.setLocType(1);
                            for (LocationListener2 listener : listeners) {
                                listener.onLocation(locationInfo);
                            }

                            long t1 = updateInterval;

                            long t2 = 1000;
                            if (v2v1 > 0) {
                                t2 = (long) (t1 / v2v1);
                            }

                            // Replaces a zero wait; the cap below keeps a very slow recorded speed
                            // from delaying updates by more than 4 s.
                            if (t2 <= 0) {
                                t2 = 2000;
                            }
                            t2 = Math.min(4000, t2);
                            sleep(t2);

                        } else {
                            // No record available: wait a second and try again; the loop ends only
                            // through running or an exception.
                            sleep(1000);
                        }
                        continue;
                    }
                    // The drift ends after driftLimit updates and a new offset is prepared
                    driftCounter++;
                    if (driftCounter > driftLimit) {
                        driftCounter = 0;
                        // Replacement offsets come from (-500, 500]; a later enableRandomDrift
                        // call overwrites them.
                        driftX = (float) (Math.random() * -1 * 1000 + 500);
                        driftY = (float) (Math.random() * -1 * 1000 + 500);
                        randomDrift = false;
                    }
                    sleep(1000);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Samples the route polyline into evenly spaced points. segmentIndex and travelled persist
     * between calls, so each generateLocations call continues where the previous batch stopped.
     */
    private static class RouteSimulator {
        static int segmentIndex = 0;

        static float travelled = 0;

        /**
         * Timestamp of the next generated record in ms, counted from 0 at setRoute and stepping by
         * updateInterval.
         */
        static int timeMs = 0;

        static PreparedLineString routeLine = null;

        /**
         * Resets the walk to the first segment. Example: 36 km/h and 1000 ms place the first point
         * 10 units past the route start.
         */
        static void setRoute(RouteInfo route, final int updateInterval, final int routeSpeed) {
            segmentIndex = 0;
            travelled = 0;
            timeMs = 0;
            routeLine = null;
            routeLine = route.getLineString();
            Logger2.error("dev_imit", "mline:" + routeLine.toString());

            // Start one update step ahead along the route
            travelled += (routeSpeed / 3.6 * (updateInterval / 1000.0));
        }

        /**
         * Returns an empty list for a route with fewer than two points, null when segmentIndex is
         * past the last point, and otherwise up to batchSize records. state is captured first, so
         * restoreState can rebuild this exact batch.
         */
        static List<LocationInfo> generateLocations(final int updateInterval,
                final int routeSpeed) {

            StringBuffer sb = new StringBuffer();

            state.distance = travelled;
            state.navIndex = segmentIndex;

            List<LocationInfo> locationInfos = new ArrayList<LocationInfo>();
            if (routeLine.size() < 2) {
                Logger2.debug("dev_imit", "sb1:" + sb.toString());
                return locationInfos;
            }
            if (segmentIndex > routeLine.size() - 1) {
                return null;
            }
            // Already at the last point: return it alone, with the bearing of the final segment.
            if (segmentIndex == routeLine.size() - 1) {
                com.evrovan.map.mobile.geometry.Coordinate coordinate = routeLine
                        .getCoordinate(routeLine.size() - 1);
                Coordinate location = new Coordinate(coordinate.getX(), coordinate.getY());
                LocationInfo locationInfo = new LocationInfo(location,
                        0.0f, timeMs, routeSpeed / 3.6f, bearingBetween(
                                routeLine.getCoordinate(routeLine.size() - 2), coordinate), 0.0f,
                        0, 0, 0, null);
                timeMs += updateInterval;
                attachLink(locationInfo, segmentIndex);
                locationInfos.add(locationInfo);
                Logger2.debug("dev_imit", "sb2:" + sb.toString());
                return locationInfos;
            }
            while (true) {
                com.evrovan.map.mobile.geometry.Coordinate start = routeLine.getCoordinate(segmentIndex);
                com.evrovan.map.mobile.geometry.Coordinate end = routeLine.getCoordinate(segmentIndex + 1);
                Coordinate current = new Coordinate(0, 0);
                // interpolatePoint succeeds only while travelled still lies within this segment.
                if (interpolatePoint(new com.evrovan.map.mobile.geometry.Coordinate[] {
                        start, end
                }, travelled, current)) {
                    Coordinate l = new Coordinate(
                            current.getX(), current.getY());

                    sb.append(current.getX()).append(",").append(current.getY())
                            .append(",");

                    LocationInfo locationInfo = new LocationInfo(l,
                            0.0f, timeMs, routeSpeed / 3.6f, bearingBetween(start,
                                    end), 0.0f, 0, 0, 0, null);
                    timeMs += updateInterval;
                    attachLink(locationInfo, segmentIndex);
                    locationInfos.add(locationInfo);
                    // Example: for a 25-unit segment with 10-unit steps and travelled at 10,
                    // points are made at 10 and 20; at 30 the test fails, and travelled becomes 5
                    // on the next segment.
                    travelled += routeSpeed / 3.6 * (updateInterval / 1000.0);

                } else {
                    // On the last segment, an overshoot ends the batch at the route's final point.
                    if (segmentIndex >= routeLine.size() - 2) {
                        com.evrovan.map.mobile.geometry.Coordinate coordinate = routeLine.getCoordinate(routeLine
                                .size() - 1);
                        Coordinate location = new Coordinate(
                                coordinate.getX(), coordinate.getY());
                        sb.append(coordinate.getX()).append(",")
                                .append(coordinate.getY()).append(",");

                        LocationInfo locationInfo = new LocationInfo(
                                location, 0.0f, timeMs, routeSpeed / 3.6f,
                                bearingBetween(
                                        routeLine.getCoordinate(routeLine.size() - 2),
                                        coordinate), 0.0f, 0, 0, 0,
                                null);
                        timeMs += updateInterval;
                        attachLink(locationInfo, routeLine.size() - 2);
                        locationInfos.add(locationInfo);
                        Logger2.debug("dev_imit", "sb3:" + sb.toString());
                        return locationInfos;
                    }

                    // Move on to the next segment, carrying over the remaining distance
                    travelled -= segmentLength(new com.evrovan.map.mobile.geometry.Coordinate[] {
                            start, end
                    });
                    segmentIndex++;
                }

                // Stop once a full batch has been generated
                if (locationInfos.size() >= batchSize) {
                    break;
                }
            }
            Logger2.debug("dev_imit", "get locations from route, locations.size:" + locationInfos.size());
            Logger2.error("dev_imit", "sb4:" + sb.toString());

            return locationInfos;
        }

        /**
         * Tags records only while NavStateConstant.isRerouting is set and links are known. If
         * several links cover seg, the last matching one in the array wins.
         */
        private static void attachLink(LocationInfo l, int seg) {
            if (!NavStateConstant.isRerouting || routeLinks == null
                    || routeLinks.length <= 0 || l == null) {
                return;
            }
            for (NaviRouteLink link : routeLinks) {
                if (link.idxBegin <= seg && link.idxEnd >= seg) {
                    l.setLinkUid(link.linkID);
                    // The key is the truncated X,Y of the link's first and last route points.
                    l.setLinkKey(new int[] {
                            (int) routeLine.getCoordinate(link.idxBegin).getX(),
                            (int) routeLine.getCoordinate(link.idxBegin).getY(),
                            (int) routeLine.getCoordinate(link.idxEnd).getX(),
                            (int) routeLine.getCoordinate(link.idxEnd).getY()
                    });
                }
            }

        }

        /**
         * Returns degrees clockwise from +Y, in [0, 360). Example: (0,0) to (1,-1) gives atan(-1)
         * = -45, plus 180 for the downward step, which is 135.
         */
        private static float bearingBetween(com.evrovan.map.mobile.geometry.Coordinate p1,
                com.evrovan.map.mobile.geometry.Coordinate p2) {
            float azimuth = 0;
            if (p1.getX() == p2.getX()) {
                azimuth = (p2.getY() < p1.getY()) ? 180 : 0;
            } else {
                if (p1.getY() == p2.getY()) {
                    azimuth = (p2.getX() < p1.getX()) ? 270 : 90;
                } else {
                    azimuth = (float) (Math.atan(1.0 / ((p2.getY() - p1.getY()) / (p2.getX() - p1.getX()))) * 180.0
                            / Math.PI);
                    if (p2.getY() < p1.getY()) {
                        azimuth += 180;
                    } else if (p2.getY() == p1.getY() && p2.getX() < p1.getX()) {
                        azimuth += 180;
                    }
                    azimuth = (azimuth + 360) % 360;
                }
            }
            return azimuth;
        }

        /**
         * Writes into coordinate the point that lies distance units from nodes[0] towards
         * nodes[1]. Returns whether that point lies between the endpoints on each axis, so false
         * means it is past nodes[1]. A zero-length segment returns false, so generateLocations
         * skips over it.
         */
        private static boolean interpolatePoint(com.evrovan.map.mobile.geometry.Coordinate nodes[], float distance,
                Coordinate coordinate) {

            double x1 = nodes[0].getX();
            double y1 = nodes[0].getY();
            double x2 = nodes[1].getX();
            double y2 = nodes[1].getY();
            double xy[] = new double[] {
                    x1, y1, x2, y2
            };

            if (xy[0] == xy[2] && xy[1] == xy[3]) {
                return false;
            }
            if (xy[0] == xy[2]) {
                if (xy[1] <= xy[3]) {
                    coordinate.setX((float) xy[0]);
                    coordinate.setY((float) (xy[1] + distance));
                } else {
                    coordinate.setX((float) xy[0]);
                    coordinate.setY((float) (xy[1] - distance));
                }
            } else if (xy[1] == xy[3]) {
                if (xy[0] <= xy[2]) {
                    coordinate.setX((float) (xy[0] + distance));
                    coordinate.setY((float) xy[1]);
                } else {
                    coordinate.setX((float) (xy[0] - distance));
                    coordinate.setY((float) xy[1]);
                }
            } else {
                // For slope m, X moves by distance/√(1+m²) and Y by distance/√(1+1/m²), each
                // signed towards the end point; coordinate first holds the intermediate 1+m²
                // values. Example: (0,0) to (3,4) at distance 5 gives 5/(5/3) = 3 and 5/(5/4) = 4.
                coordinate.setX((float) (1.0
                        + java.lang.Math.pow((xy[3] - xy[1]) / (xy[2] - xy[0]), 2)));
                if (xy[2] > xy[0]) {
                    coordinate.setX((float) (xy[0] + distance / Math.sqrt(coordinate.getX())));
                } else {
                    coordinate.setX((float) (xy[0] - distance / Math.sqrt(coordinate.getX())));
                }

                coordinate.setY((float) (1.0
                        + java.lang.Math.pow((xy[2] - xy[0]) / (xy[3] - xy[1]), 2)));
                if (xy[3] > xy[1]) {
                    coordinate.setY((float) (xy[1] + distance / Math.sqrt(coordinate.getY())));
                } else {
                    coordinate.setY((float) (xy[1] - distance / Math.sqrt(coordinate.getY())));
                }
            }
            // Accept only points between the endpoints on each axis that varies, in either
            // direction.
            if (xy[0] == xy[2]) {
                if ((coordinate.getY() >= xy[1] && coordinate.getY() <= xy[3])
                        || (coordinate.getY() <= xy[1] && coordinate.getY() >= xy[3])) {
                    return true;
                }
            } else if (xy[1] == xy[3]) {
                if ((coordinate.getX() >= xy[0] && coordinate.getX() <= xy[2])
                        || (coordinate.getX() <= xy[0] && coordinate.getX() >= xy[2])) {
                    return true;
                }
            } else if ((coordinate.getX() >= xy[0] && coordinate.getX() <= xy[2])
                    || (coordinate.getX() <= xy[0]
                            && coordinate.getX() >= xy[2])) {
                if ((coordinate.getY() >= xy[1] && coordinate.getY() <= xy[3])
                        || (coordinate.getY() <= xy[1]
                                && coordinate.getY() >= xy[3])) {
                    return true;
                }
            }
            return false;
        }

        private static double segmentLength(com.evrovan.map.mobile.geometry.Coordinate nodes[]) {
            double xx = nodes[0].getX() - nodes[1].getX();
            double yy = nodes[0].getY() - nodes[1].getY();
            return Math.sqrt((xx * xx) + (yy * yy));
        }

        /**
         * Fails when no route is loaded or the current segment index exceeds the route's point
         * count; otherwise it resumes the walk at the saved segment and distance.
         */
        static public boolean restoreState(PlaybackState state) {
            if (routeLine == null || routeLine.size() < segmentIndex) {
                return false;
            }
            travelled = state.distance;
            segmentIndex = state.navIndex;
            return true;
        }
    }

    /**
     * Rewinds route playback to a saved PlaybackState: the walk is restored, the batch it belonged
     * to is regenerated, and index jumps to the saved record.
     */
    static public void restoreState(PlaybackState state) {
        if (state == null) {
            return;
        }
        Logger2.debug("dev_imit", "recover" + "  navIdx:" + state.navIndex + ",dis:" + state.distance + ",sIndex:"
                + state.segmentIndex);
        if (RouteSimulator.restoreState(state)) {

            // Replaces the current batch; the old index is kept when the saved one lies outside
            // the new batch.
            locations = RouteSimulator.generateLocations(updateInterval, routeSpeed);
            if (locations != null && state.segmentIndex < locations.size()) {
                index = state.segmentIndex;
            }
        }
    }
}
