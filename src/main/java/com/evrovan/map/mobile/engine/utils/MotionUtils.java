/*
 * Reads pointer count, pointer ids and per-pointer coordinates from a MotionEvent through
 * reflection, caching each looked-up Method in a static field on first use. Each accessor falls
 * back to a single-pointer answer when the lookup or the call fails: a count of 1, an id of 0, or
 * the event's primary getX/getY. The integer constants let callers split a packed action value
 * into its action code and pointer index.
 */
package com.evrovan.map.mobile.engine.utils;

import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionUtils {
    private static void checkSupportMutiTouch() {
        try {
            Method method = MotionEvent.class.getMethod("getPointerCount");
            supportMutiTouch = (method != null);
        } catch (Throwable e) {
            supportMutiTouch = false;
        }
    }

    // Runs before the field initializers below, so supportMutiTouch ends up true
    static {
        checkSupportMutiTouch();
    }
    public static boolean supportMutiTouch = true;
    private static Method getPointerCountMethod = null;
    private static Method getPointerIdMethod = null;
    private static Method getPointXMethod = null;
    private static Method getPointYMethod = null;
    
    /**
     * Keeps the low byte of an action; for 0x0105, 0x0105 & ACTION_MASK is 5, which is
     * ACTION_POINTER_DOWN.
     */
    public static final int ACTION_MASK = 0xff;

    public static final int ACTION_POINTER_DOWN = 0x5;

    public static final int ACTION_DOWN = 0x0;

    public static final int ACTION_MOVE = 0x2;

    public static final int ACTION_POINTER_UP = 0x6;

    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    
    /**
     * For the same action, (0x0105 & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT
     * gives pointer index 1.
     */
    public static final int ACTION_POINTER_INDEX_MASK = 0xff00;

    public static int getPointerCount(MotionEvent e) {
        if (supportMutiTouch) {
            // The method is looked up once and kept. If the lookup throws, the field stays null,
            // so every later call retries the lookup and returns 1.
            if (getPointerCountMethod == null) {
                try {
                    getPointerCountMethod = MotionEvent.class.getMethod("getPointerCount");
                } catch (Throwable t) {
                    return 1;
                }
            }
            if (getPointerCountMethod != null) {
                try {
                    // An invocation failure, such as a null event, is printed and reported as one
                    // pointer.
                    return (Integer) getPointerCountMethod.invoke(e);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return 1;
                }
            }
            return 1;
        }
        return 1;
    }

    public static int getPointerId(MotionEvent e, int pointerIndex) {
        if (supportMutiTouch) {
            if (getPointerIdMethod == null) {
                try {
                    getPointerIdMethod = MotionEvent.class.getMethod("getPointerId", int.class);
                } catch (Throwable t) {
                    return 0;
                }
            }
            if (getPointerIdMethod != null) {
                try {
                    // An index the event does not have makes the call throw; that is caught,
                    // printed and reported as id 0.
                    return (Integer) getPointerIdMethod.invoke(e, pointerIndex);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return 0;
                }
            }
            return 0;
        }
        return 0;
    }

    public static float getPointerX(MotionEvent e, int pointerIndex) {
        if (supportMutiTouch) {
            if (getPointXMethod == null) {
                try {
                    getPointXMethod = MotionEvent.class.getMethod("getX", int.class);
                } catch (Throwable t) {
                    // Without the indexed getter, every index maps to the primary pointer's X.
                    return e.getX();
                }
            }
            if (getPointXMethod != null) {
                try {
                    return (Float) getPointXMethod.invoke(e, pointerIndex);
                } catch (Throwable t) {
                    // Failures here, including a bad index, are not printed, unlike in the count
                    // and id accessors.
                    return e.getX();
                }
            }
            return e.getX();
        }
        return e.getX();
    }

    public static float getPointerY(MotionEvent e, int pointerIndex) {
        if (supportMutiTouch) {
            if (getPointYMethod == null) {
                try {
                    getPointYMethod = MotionEvent.class.getMethod("getY", int.class);
                } catch (Throwable t) {
                    return e.getY();
                }
            }
            if (getPointYMethod != null) {
                try {
                    return (Float) getPointYMethod.invoke(e, pointerIndex);
                } catch (Throwable t) {
                    return e.getY();
                }
            }
            return e.getY();
        }
        return e.getY();
    }
}
