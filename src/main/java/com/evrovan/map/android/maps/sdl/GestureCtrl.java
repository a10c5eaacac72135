/*
 * Turns remote touch reports (begin, move or end, each with a pointer id and coordinates) into
 * Android MotionEvents and sends them to the wrapped View. Up to two active pointers are tracked
 * in gesturePoints in order of arrival, and a pointer's list position becomes its pointer index.
 * With one pointer tracked it sends plain DOWN, MOVE or UP events. With two it builds property and
 * coordinate arrays from the whole list. Events are built under the sendTouchEvent lock but
 * delivered later on the main thread; reset drops all tracked pointers without dispatching
 * anything.
 */
package com.evrovan.map.android.maps.sdl;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smartdevicelink.proxy.rpc.enums.TouchType;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.log.SdLog;

import java.util.ArrayList;
import java.util.Iterator;

public class GestureCtrl {
    /**
     * Active pointers, at most two; list order defines the pointer index used in multi-pointer
     * events.
     */
    private ArrayList<GesturePoint> gesturePoints;
    private View mView;

    public GestureCtrl(View view){
        mView = view;
        gesturePoints = new ArrayList<>();
    }

    public void reset(){
        gesturePoints.clear();
    }

    /**
     * Removes every entry with this id, so a repeated BEGIN for the same id replaces the old entry
     * instead of adding a duplicate.
     */
    void removeEventById(int id){
        Iterator<GesturePoint> iterator = gesturePoints.iterator();
        while(iterator.hasNext()){
            GesturePoint g = iterator.next();
            if(g.id == id){
                iterator.remove();
            }
        }
    }
    
    public synchronized void sendTouchEvent(TouchType touchType, int id, float x, float y){
        SdLog.dFile(SDLService.LOG_FILE, "[GestureCtrl]sendTouchEvent - type:"+touchType+" id:"+id+" x:"+x+" y:"+y);
        GesturePoint point = new GesturePoint(id, x, y);
        if(touchType == TouchType.BEGIN){
            removeEventById(id);
            // A third finger is ignored: its BEGIN returns here, and its later MOVE and END find
            // no stored point and are dropped.
            if(gesturePoints.size() < 2){
                gesturePoints.add(point);
            }else{
                return;
            }

            // Size 1 right after adding means this is the first finger down.
            if(gesturePoints.size() == 1){
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, point.x, point.y, 0);
                dispatchEvent(event);
            }else {
                // Both arrays come from the full list, so they already include the pointer just
                // added.
                MotionEvent.PointerProperties[] pPoints = makePointerProperties();
                MotionEvent.PointerCoords[] pPointC = makePointerCoords();

                // The pointer index is packed into the action word at bit 8. For index 1 this gives
                // ACTION_POINTER_DOWN (5) + 256 = 261.
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_DOWN + (gesturePoints.indexOf(point)<<8), gesturePoints.size(), pPoints, pPointC, 0, 0, 1, 1, 0, 0, 0, 0);
                dispatchEvent(event);
            }
        }else if(touchType == TouchType.MOVE){
            // Returns the stored instance for this id; a MOVE for an id that never began is
            // dropped.
            GesturePoint gp = getPoint(point);
            if(gp == null){return;}
            // The stored point is updated before the arrays are built, so the moving finger gets
            // its new position and the other keeps its last one.
            gp.x = point.x;
            gp.y = point.y;

            if(gesturePoints.size() == 1){
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, point.x, point.y, 0);
                dispatchEvent(event);
            }else {
                MotionEvent.PointerProperties[] pPoints = makePointerProperties();
                MotionEvent.PointerCoords[] pPointC = makePointerCoords();

                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE + (point.id<<8), gesturePoints.size(), pPoints, pPointC, 0, 0, 1, 1, 0, 0, 0, 0);
                dispatchEvent(event);
            }
        }else if(touchType == TouchType.END){
            GesturePoint gp = getPoint(point);
            if(gp == null){return;}
            // The final position is recorded first so the up event carries the lift-off
            // coordinates.
            gp.x = point.x;
            gp.y = point.y;

            if(gesturePoints.size() == 1){
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, point.x, point.y, 0);
                dispatchEvent(event);
            }else{
                MotionEvent.PointerProperties[] pPoints = makePointerProperties();
                MotionEvent.PointerCoords[] pPointC = makePointerCoords();

                // For the second of two fingers, indexOf gives 1, so the action is
                // ACTION_POINTER_UP (6) + 256 = 262.
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_UP + (gesturePoints.indexOf(gp)<<8), gesturePoints.size(), pPoints, pPointC, 0, 0, 1, 1, 0, 0, 0, 0);
                dispatchEvent(event);
            }

            // Removal comes after dispatch because the pointer-up event must still list the
            // departing pointer; if finger 0 lifts, the survivor moves to index 0 and its next
            // move is a single-pointer event.
            gesturePoints.remove(gp);
        }
    }
    
    /**
     * View.dispatchTouchEvent runs on the UI thread, so the event is posted there; an
     * IllegalArgumentException from the view is caught and nothing is logged for that event.
     */
    private void dispatchEvent(final MotionEvent event){
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean ret = mView.dispatchTouchEvent(event);
                    if(Global.DEBUG){
                        SdLog.dFile(SDLService.LOG_FILE, "GestureCtrl dispatchEvent : "+event.toString()+" -- "+ret);
                    }
                }catch (IllegalArgumentException e){}
            }
        });
    }

    /**
     * Builds one entry per tracked point, in list order, so the array indexes match the indexes
     * used in the action word.
     */
    private MotionEvent.PointerProperties[] makePointerProperties(){
        MotionEvent.PointerProperties[] points = new MotionEvent.PointerProperties[gesturePoints.size()];
        for(int i=0; i<gesturePoints.size(); ++i){
            GesturePoint point = gesturePoints.get(i);
            MotionEvent.PointerProperties pPoint = new MotionEvent.PointerProperties();
            pPoint.id = point.id;
            pPoint.toolType = MotionEvent.TOOL_TYPE_FINGER;
            points[i] = pPoint;
        }

        return points;
    }

    /**
     * Pressure and size are fixed at 1 for every pointer.
     */
    private MotionEvent.PointerCoords[] makePointerCoords(){
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[gesturePoints.size()];
        for(int i=0; i<gesturePoints.size(); ++i){
            GesturePoint point = gesturePoints.get(i);
            MotionEvent.PointerCoords pPoint = new MotionEvent.PointerCoords();
            pPoint.x = point.x;
            pPoint.y = point.y;
            pPoint.pressure = 1;
            pPoint.size = 1;
            points[i] = pPoint;
        }

        return points;
    }

    /**
     * Entries are joined with no separator, e.g. ids 0 and 1 with finger tool type 1 give
     * "0,11,1".
     */
    private String toString(MotionEvent.PointerProperties[] p){
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<p.length; ++i){
            sb.append(p[i].id+","+p[i].toolType);
        }

        return sb.toString();
    }

    private String toString(MotionEvent.PointerCoords[] p){
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<p.length; ++i){
            sb.append(p[i].x+","+p[i].y);
        }

        return sb.toString();
    }

    /**
     * Mutable record of a pointer id and its last known position, updated in place on MOVE and
     * END.
     */
    class GesturePoint{
        public int id;
        public float x;
        public float y;
        
        public GesturePoint(int id, float x, float y){
            this.id = id;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Returns the stored object rather than the argument, because indexOf and remove compare by
     * identity and the caller updates its fields.
     */
    private GesturePoint getPoint(GesturePoint p){
        if(p == null){
            return null;
        }
        
        for(GesturePoint point: gesturePoints){
            if(point.id == p.id){
                return point;
            }
        }
        
        return null;
    }
}
