package com.evrovan.map.mobile.location;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sources for mock mode (MockLocationConfig "mock"): the "loc.raw" lines of a recorded log are
 * played back as GPS (p=GPS) and network (p=NET) fixes, at the pace they were recorded.
 */
class MockSources {

    /** A source that sends the fixes it is fed to the requests registered with it. */
    abstract static class MockSource extends LocationNotifier {
        private final Set<LocationObserver> tokens = new HashSet<LocationObserver>();
        private final int provider;

        MockSource(SgLocationManager host, int provider) {
            super(host);
            this.provider = provider;
        }

        @Override
        public synchronized void register(LocationObserver observer) {
            tokens.add(observer);
        }

        @Override
        public synchronized void unregister(LocationObserver observer) {
            tokens.remove(observer);
        }

        synchronized void feed(android.location.Location raw) {
            if (tokens.isEmpty()) {
                return;
            }
            Location loc = new Location(provider, raw);
            loc.setSource(provider);
            for (LocationObserver t : tokens) {
                loc.addToken(t.getToken());
            }
            sendLocation(loc);
        }
    }

    static class MockGpsSource extends MockSource {
        MockGpsSource(SgLocationManager host) {
            super(host, 1);
        }
    }

    static class MockNetworkSource extends MockSource {
        MockNetworkSource(SgLocationManager host) {
            super(host, 2);
        }
    }

    /**
     * Reads the recorded file and hands each line to the mock source of its provider, waiting
     * between lines as long as the recording did (u, in ms).
     */
    static class MockCellSource {
        private final SgLocationManager host;
        private Thread player;

        MockCellSource(SgLocationManager host) {
            this.host = host;
        }

        synchronized void start() {
            if (player != null) {
                return;
            }
            player = new Thread(new Runnable() {
                @Override
                public void run() {
                    play();
                }
            }, "MockLocation");
            player.start();
        }

        synchronized void stop() {
            if (player != null) {
                player.interrupt();
                player = null;
            }
        }

        private void play() {
            List<String> lines = MockLocationConfig.readRawLocations(MockLocationConfig.getMockFile());
            long lastU = -1;
            for (String line : lines) {
                Map<String, String> v = parse(line);
                if (!v.containsKey("u") || !v.containsKey("x") || !v.containsKey("y")) {
                    continue;
                }
                long u;
                try {
                    u = Long.parseLong(v.get("u"));
                    Double.parseDouble(v.get("x"));
                    Double.parseDouble(v.get("y"));
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    if (lastU >= 0 && u > lastU) {
                        Thread.sleep(u - lastU);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                lastU = u;
                LocationNotifier source = host.getSource("NET".equals(v.get("p")) ? 2 : 1);
                if (source instanceof MockSource) {
                    ((MockSource) source).feed(toLocation(v));
                }
            }
        }
    }

    /** The key=value pairs after "loc.raw: " in a log line. */
    static Map<String, String> parse(String line) {
        Map<String, String> map = new HashMap<String, String>();
        int i = line.indexOf("loc.raw: ");
        String body = i < 0 ? line : line.substring(i + "loc.raw: ".length());
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    static android.location.Location toLocation(Map<String, String> v) {
        boolean gps = !"NET".equals(v.get("p"));
        android.location.Location l = new android.location.Location(gps ? "gps" : "network");
        l.setTime(System.currentTimeMillis());
        l.setLongitude(Double.parseDouble(v.get("x")));
        l.setLatitude(Double.parseDouble(v.get("y")));
        float r = number(v, "r");
        if (r >= 0) {
            l.setAccuracy(r);
        }
        float dir = number(v, "dir");
        if (dir >= 0) {
            l.setBearing(dir);
        }
        float speed = number(v, "v");
        if (speed >= 0) {
            l.setSpeed(speed);
        }
        return l;
    }

    private static float number(Map<String, String> v, String key) {
        try {
            return Float.parseFloat(v.get(key));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
