/*
 * Turns SDL touch reports (type, pointer id, x, y) into Android MotionEvents for one target View.
 * sendTouch keeps a list of at most two active pointers and updates it on each report. It then
 * builds either a single-pointer event or a multi-pointer event from the whole list. Events are
 * built on the calling thread and dispatched later on the UI thread. The pointer list is the state
 * kept between calls.
 */
package com.evrovan.map.android.maps.sdl;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.smartdevicelink.proxy.rpc.enums.TouchType;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;

import java.util.ArrayList;
import java.util.Iterator;

public class GestureDispatcher {
    private View targetView;
    /**
     * Active pointers in the order they began. A pointer's list position is its index in
     * multi-pointer events.
     */
    private ArrayList<Pointer> pointers;

    class Pointer {
        public int id;
        public float x;
        public float y;

        public Pointer(int id, float x, float y) {
            this.id = id;
            this.x = x;
            this.y = y;
        }
    }

    public GestureDispatcher(View targetView) {
        this.targetView = targetView;
        pointers = new ArrayList<Pointer>();
    }

    /**
     * Drops every tracked pointer without sending any event, so a gesture in progress gets no UP.
     * The next BEGIN starts again with ACTION_DOWN.
     */
    public void clear() {
        pointers.clear();
    }

    /**
     * Removes every entry with this id, so a repeated BEGIN for a tracked id replaces that entry
     * instead of adding a duplicate.
     */
    void removePointer(int id) {
        Iterator<Pointer> iterator = pointers.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().id == id) {
                iterator.remove();
            }
        }
    }

    /**
     * Types other than BEGIN, MOVE and END change nothing. MOVE and END for an untracked id also
     * return without sending an event.
     */
    public synchronized void sendTouch(TouchType type, final int id, final float x, final float y) {
        SdlLogger.log("[GestureCtrl]sendTouchEvent - type:"+type+" id:"+id+" x:"+x+" y:"+y);
        final Pointer pointer = new Pointer(id, x, y);
        if (type == TouchType.BEGIN) {
            removePointer(id);
            // A third simultaneous pointer is not stored, and no event is sent for it.
            if (pointers.size() < 2) {
                pointers.add(pointer);
            } else {
                return;
            }

            // The first pointer gets a plain ACTION_DOWN at its position. A second pointer gets
            // ACTION_POINTER_DOWN carrying both pointers, with the new pointer's list index in the
            // index bits. For example, the second finger is at index 1, giving 5 + (1 << 8) = 261.
            if (pointers.size() == 1) {
                MotionEvent eventDown = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, pointer.x, pointer.y, 0);
                dispatchEvent(eventDown);
            } else {
                PointerProperties[] pointerProperties = buildPointerProperties();
                PointerCoords[] pointerCoords = buildPointerCoords();
                int action = MotionEvent.ACTION_POINTER_DOWN;
                MotionEvent eventPointDown = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), action + (pointers.indexOf(pointer) << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        pointers.size(), pointerProperties, pointerCoords, 0, 0, 1, 1, 0, 0, 0, 0);
                dispatchEvent(eventPointDown);
            }
        } else if (type == TouchType.MOVE) {
            // The tracked entry is updated in place so the arrays built below carry the new
            // position. The fresh Pointer only serves as a lookup key and coordinate holder.
            Pointer needUpdate = findPointer(pointer);
            if (needUpdate != null) {
                needUpdate.x = pointer.x;
                needUpdate.y = pointer.y;
            } else {
                return;
            }

            if (pointers.size() == 1) {
                MotionEvent eventMove = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, pointer.x, pointer.y, 0);
                dispatchEvent(eventMove);
            } else {
                PointerProperties[] pointerProperties = buildPointerProperties();
                PointerCoords[] pointerCoords = buildPointerCoords();

                MotionEvent eventMove = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE + (pointer.id << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        pointers.size(), pointerProperties, pointerCoords, 0, 0, 1, 1, 0, 0, 0, 0);
                dispatchEvent(eventMove);
            }
        } else if (type == TouchType.END) {
            // The lifting pointer's last position is stored before the event is built, so the up
            // event reports where it left.
            Pointer needRemove = findPointer(pointer);
            if (needRemove != null) {
                needRemove.x = pointer.x;
                needRemove.y = pointer.y;
            } else {
                return;
            }

            // With one pointer this ends the gesture with ACTION_UP. With two, it sends
            // ACTION_POINTER_UP for the lifting pointer's index, and the other pointer stays
            // tracked.
            if (pointers.size() == 1) {
                MotionEvent eventUp = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, pointer.x, pointer.y, 0);
                dispatchEvent(eventUp);
            } else {
                PointerProperties[] pointerProperties = buildPointerProperties();
                PointerCoords[] pointerCoords = buildPointerCoords();
                int action = MotionEvent.ACTION_POINTER_UP;
                MotionEvent eventPointUp = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), action + (pointers.indexOf(needRemove) << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        pointers.size(), pointerProperties, pointerCoords, 0, 0, 1, 1, 0, 0, 0, 0);
                dispatchEvent(eventPointUp);
            }
            // Removal comes after the event is built. Removing first would drop the lifting
            // pointer from the event's arrays.
            pointers.remove(needRemove);
        }
    }

    /**
     * The Runnable captures the event, so it must not be recycled before the UI thread runs it. An
     * IllegalArgumentException from the view's dispatch is caught and ignored.
     */
    private void dispatchEvent(final MotionEvent event) {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    boolean isConsumed = targetView.dispatchTouchEvent(event);
                    if (Global.logEnabled) {
                        SdlLogger.log("GestureCtrl dispatchEvent : " + event.toString() + " -- " + isConsumed);
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        });
    }

    /**
     * Builds one entry per tracked pointer in list order. Each keeps the SDL id as its pointer id
     * and is marked as a finger.
     */
    private PointerProperties[] buildPointerProperties() {
        PointerProperties[] pointerProperties = new PointerProperties[pointers.size()];
        for (int i = 0; i < pointers.size(); i ++) {
            Pointer pointer = pointers.get(i);
            PointerProperties pointerProperty = new PointerProperties();
            pointerProperty.id = pointer.id;
            pointerProperty.toolType = MotionEvent.TOOL_TYPE_FINGER;
            pointerProperties[i] = pointerProperty;
        }
        return pointerProperties;
    }

    /**
     * Same order and length as buildPointerProperties, so entry i of both arrays describes the
     * same pointer. Pressure and size are fixed at 1.
     */
    private PointerCoords[] buildPointerCoords() {
        PointerCoords[] pointerCoords = new PointerCoords[pointers.size()];
        for (int i = 0; i < pointers.size(); i ++) {
            Pointer pointer = pointers.get(i);
            PointerCoords pointerCoord = new PointerCoords();
            pointerCoord.x = pointer.x;
            pointerCoord.y = pointer.y;
            pointerCoord.pressure = 1;
            pointerCoord.size = 1;
            pointerCoords[i] = pointerCoord;
        }
        return pointerCoords;
    }

    /**
     * Matches by id only and returns the tracked instance, not the argument, so callers can change
     * it. A null argument or an unknown id gives null.
     */
    private Pointer findPointer(Pointer pojo) {
        if (pojo == null) {
            return null;
        }

        Pointer result = null;
        for (Pointer pointer : pointers) {
            if (pointer.id == pojo.id) {
                result = pointer;
                break;
            }
        }
        return result;
    }
}
