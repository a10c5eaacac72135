package com.evrovan.map.mobile.location;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Logging and small thread helpers shared by the location classes.
 */
public class AppLog {

    private static final String TAG = "SGLoc";

    /** Client-side log; off until LocationClient.setLogEnabled(true). */
    public static class Logger {
        public static volatile boolean isDebug = false;

        public static void log(boolean on) {
            isDebug = on;
        }

        public static void log(String msg) {
            if (isDebug) {
                Log.d(TAG, msg);
            }
        }

        /** Lines below warning level are written only while debugging. */
        public static void log(int level, String tag, String msg) {
            if (isDebug || level >= Log.WARN) {
                Log.println(Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT)), tag, msg);
            }
        }
    }

    /** Manager-side log. */
    public static class Logger2 extends Logger {
        public static void debug(String msg) {
            log(msg);
        }
    }

    /** The tracker's log; report sends a line at the given level. */
    public static class SGLOG extends Logger {
        public static void report(int level, String tag, String msg) {
            log(level, tag, msg);
        }
    }

    /** The handler of the location logic thread. */
    public static class LogicCallback {
        private static Handler handler;

        public static synchronized Handler getHandler() {
            if (handler == null) {
                handler = new Handler(BearingCalculator.getLooper());
            }
            return handler;
        }
    }

    /** The dispatcher's log. */
    public static final Logger2 logger = new Logger2();

    /**
     * Runs a task once after a delay; scheduling again moves it back, cancel drops it.
     */
    public static class TimedTrigger {
        private final Handler handler;
        private final Runnable task;

        public TimedTrigger(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        public void schedule(long delayMillis) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, delayMillis);
        }

        public void cancel() {
            handler.removeCallbacks(task);
        }
    }

    /** Something that requests switch on and off. */
    public interface SensorLifecycle {
        void enable();

        void disable();
    }

    /**
     * An on/off switch: schedule asks for on, cancel for off, trigger applies the state asked for
     * again. turnOn and turnOff run only on a change.
     */
    public abstract static class SwitchTask {
        private boolean wanted = false;
        private boolean on = false;

        protected abstract void turnOn();

        protected abstract void turnOff();

        public synchronized void schedule() {
            wanted = true;
            trigger();
        }

        public synchronized void cancel() {
            wanted = false;
            trigger();
        }

        public synchronized void trigger() {
            if (wanted && !on) {
                on = true;
                turnOn();
            } else if (!wanted && on) {
                on = false;
                turnOff();
            }
        }
    }

    /** The location manager's own thread, and handlers on new threads. */
    public static final class BearingCalculator {
        private static Looper looper;

        public static synchronized Looper getLooper() {
            if (looper == null) {
                looper = NativeHandlerFactory.createLooper("SGLocation", 0);
            }
            return looper;
        }

        public static Handler createHandler(String name, int priority) {
            return NativeHandlerFactory.createHandler(name, priority);
        }
    }

    public static class NativeHandlerFactory {
        public static Looper createLooper(String name, int priority) {
            HandlerThread t = new HandlerThread(name, priority);
            t.start();
            return t.getLooper();
        }

        public static Handler createHandler(String name, int priority) {
            return new Handler(createLooper(name, priority));
        }

        /** Ends the thread of a handler made by createHandler. */
        public static void release(Handler handler) {
            handler.getLooper().quit();
        }

        /**
         * Ground distance in metres between two fixes whose longitude and latitude hold map
         * Mercator x and y, as in the location stack.
         */
        public static float distance(Location a, Location b) {
            return (float) CoordConverter.distanceBetween(a.getLongitude(), a.getLatitude(),
                    b.getLongitude(), b.getLatitude());
        }
    }

    /**
     * Delay in milliseconds after which an inserted point is delivered, the inserter's default
     * 1200 ms at any speed.
     */
    public static long calcInsertDelay(double speed) {
        return 1200;
    }

    /**
     * Where a fix at map Mercator (y, x), as the location stack keeps them in latitude and
     * longitude, moving at speed m/s along bearing degrees stands after delayMillis: {y, x}. A
     * ground metre is 1 / cos(latitude) Mercator units.
     */
    public static double[] calcInsertPosition(double bearing, double y, double x, double speed,
            long delayMillis) {
        double d = speed * delayMillis / 1000.0;
        double lat = CoordConverter.projectInverse(x, y)[1];
        double k = 1.0 / Math.cos(Math.toRadians(lat));
        double b = Math.toRadians(bearing);
        return new double[] {y + d * Math.cos(b) * k, x + d * Math.sin(b) * k};
    }

    /** Pause and resume of a location receiver. */
    public interface Listener {
        void onPause();

        void onResume();
    }
}
