package com.evrovan.map.mobile.location;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The helpers of the map-matching side: AppLog's log and timer under the names used there, a
 * worker thread that opens and closes a matcher, and a task that opens it again on resume.
 */
public class OfflineSearch {

    public static class Logger2 extends AppLog.Logger2 {
    }

    public static class LocLog extends AppLog.Logger2 {
    }

    public static class NativeHandlerFactory extends AppLog.NativeHandlerFactory {
        public static float distanceBetween(Location a, Location b) {
            return distance(a, b);
        }

        /**
         * Bearing in degrees clockwise from north from (x1, y1) to (x2, y2), map Mercator
         * coordinates; the projection keeps angles.
         */
        public static double bearingBetween(double x1, double y1, double x2, double y2) {
            double deg = Math.toDegrees(Math.atan2(x2 - x1, y2 - y1));
            return deg < 0 ? deg + 360 : deg;
        }
    }

    public static class HandlerTimer extends AppLog.TimedTrigger {
        public HandlerTimer(Handler handler, Runnable task) {
            super(handler, task);
        }

        /** what: the caller's code for this timer. */
        public HandlerTimer(Handler handler, int what, Runnable task) {
            super(handler, task);
        }
    }

    /**
     * A thread that runs open() when started, the posted work in order, and close() when
     * stopped. Work posted while it is not running is dropped.
     */
    public abstract static class WorkerThread {
        private final String name;
        private Handler handler;

        public WorkerThread(String name) {
            this.name = name;
        }

        protected abstract void open();

        protected abstract void close();

        public synchronized boolean isRunning() {
            return handler != null;
        }

        public synchronized void start() {
            if (handler != null) {
                return;
            }
            HandlerThread t = new HandlerThread(name);
            t.start();
            handler = new Handler(t.getLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    open();
                }
            });
        }

        public synchronized void stop() {
            if (handler == null) {
                return;
            }
            final Handler h = handler;
            handler = null;
            h.post(new Runnable() {
                @Override
                public void run() {
                    close();
                    h.getLooper().quit();
                }
            });
        }

        public synchronized void restart() {
            stop();
            start();
        }

        public synchronized void post(Runnable r) {
            if (handler != null) {
                handler.post(r);
            }
        }
    }

    /**
     * Opens on start and on resume; on pause it lets the owner schedule the close.
     */
    public abstract static class RestartTask {
        protected abstract void open();

        protected abstract void onTimeout();

        public void start() {
            open();
        }

        public void resume() {
            open();
        }

        public void pause() {
            onTimeout();
        }
    }
}
