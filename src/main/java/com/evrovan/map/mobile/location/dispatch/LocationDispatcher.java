/*
 * Keeps one entry per listener for active location requests and fans locations, events, bearing
 * values, state codes, text and notify messages out to them. requestLocation creates or updates
 * the listener's entry. It reports in a DispatchResult how the request's four mode flags changed
 * and which observer was added or removed, and it adds or drops the entry when the entry becomes
 * active or inactive. Each active entry owns a Handler bound to a Looper. Every send wraps its
 * data in a Message, so listener callbacks run on that Looper's thread rather than the dispatching
 * one.
 */
package com.evrovan.map.mobile.location.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.evrovan.map.mobile.location.AppLog;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationEvent;
import com.evrovan.map.mobile.location.LocationListener2;
import com.evrovan.map.mobile.location.LocationObserver;
import com.evrovan.map.mobile.location.LocationRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 分发定位
 * 
 */
public class LocationDispatcher {
    // Values of DispatchResult.changeType
    private static final int NONE_CHANGE = 0;
    private static final int ADD_CHANGE = 1;
    private static final int REMOVE_CHANGE = -1;

    // Message types handled by RequestHandler
    private static final int LOCATION_CHANGE = 1;
    private static final int TEXT = 3;
    private static final int VALUES = 5;
    private static final int EVENT = 6;
    private static final int CODE = 7;
    private static final int MESSAGE = 8;
    private static final int TYPE_LOC_SRC_CAR = 9;

    /**
     * Copy-on-write list, so each dispatch loop walks a snapshot; entries added or removed during
     * a loop take effect from the next dispatch.
     */
    private final List<RequestEntry> requests = new CopyOnWriteArrayList<RequestEntry>();
    
    /**
     * Removes every entry at once and, unlike removal through requestLocation, produces no
     * DispatchResult.
     */
    public void clear() {
        requests.clear();
    }
    
    /**
     * Looks the entry up by listener; a null listener finds nothing and then makes the
     * RequestEntry constructor throw IllegalArgumentException. A null request, or one whose
     * provider is -1, deactivates the entry. Example: a first call with provider 3 and isMmStd
     * true gives deltaFlagD 1, added true and changeType ADD_CHANGE. A later call with a null
     * request gives deltaFlagD -1, removed true and changeType REMOVE_CHANGE, and the entry is
     * dropped.
     */
    public DispatchResult requestLocation(LocationRequest request, LocationListener2 listener, 
            Looper looper) {
        DispatchResult result = new DispatchResult();

        RequestEntry entry = findRequest(listener);
        boolean wasActive = false;
        if (entry != null) {
            wasActive = entry.isActive();
        }
        // A new entry reaches the list only if update makes it active; a first call with no
        // provider leaves changeType NONE_CHANGE and the entry is discarded.
        if (entry == null) {
            entry = new RequestEntry(listener);
        }   
        boolean isActive = false;
        if (entry != null) {
            entry.update(request, looper, result);
            isActive = entry.isActive();
        }

        // Only a flip in active state touches the list. A provider change on an active entry keeps
        // it in place with changeType NONE_CHANGE, while the result still reports both a removed
        // and an added observer.
        if (wasActive != isActive) {
            if (wasActive) {
                requests.remove(entry);
                result.changeType = REMOVE_CHANGE;
            } else {
                requests.add(entry);
                result.changeType = ADD_CHANGE;
            }
        }
        return result;
    }
    
    /**
     * Compares by reference, so two distinct listener objects always get separate entries.
     */
    private RequestEntry findRequest(LocationListener2 listener) {
        for (RequestEntry e : requests) {
            if (e.listener == listener) {
                return e;
            }
        }
        return null;
    }
    
    public int size() {
        return requests.size();
    }
    
    public void dispatchLocation(Location location) {
        AppLog.logger.log("dispatchLocationChanged");
        for (RequestEntry e : requests) {
            e.sendLocation(location);
        }
    }
    
    /**
     * Only entries whose current token the event carries receive it.
     */
    public void dispatchEvent(LocationEvent event) {
        for (RequestEntry e : requests) {
            e.sendEvent(event);
        }
    }
    
    /**
     * The message object must be a String or null, because handleMessage casts it to String on the
     * handler thread.
     */
    public void dispatchMessage(int notifyId, Object message) {
        for (RequestEntry e : requests) {
            e.sendMessage(notifyId, message);
        }
    }
    
    /**
     * The booleans travel as 1 or 0 in arg1 (isLeft) and arg2 (pressed), with speed boxed in obj.
     */
    public void dispatchValues(boolean isLeft, float speed, boolean pressed) {
        for (RequestEntry e : requests) {
            e.sendValues(isLeft, speed, pressed);
        }
    }
    
    public void dispatchCode(int code, int state) {
        for (RequestEntry e : requests) {
            e.sendCode(code, state);
        }
    }
    
    public void dispatchText(String text, boolean success) {
        for (RequestEntry e : requests) {
            e.sendText(text, success);
        }
    }
    
    /**
     * Collects what one requestLocation call changed. Each deltaFlag field ends at -1, 0 or +1 for
     * that call: the change in active handlers with the matching mode set, D from isMmStd, E from
     * isMmNav, F from isMmRealtime and G from isMmBackground.
     */
    public static class DispatchResult {
        public int deltaFlagD = 0;
        public int deltaFlagE = 0;
        public int deltaFlagF = 0;
        public int deltaFlagG = 0;
        
        /**
         * Becomes ADD_CHANGE or REMOVE_CHANGE only when the entry's active state flips.
         */
        public int changeType = NONE_CHANGE ;
        /**
         * The added fields are set by updateResult and the removed fields by clearResult; a
         * provider change sets both in one call.
         */
        public boolean removed = false;
        public boolean added = false;
        
        public LocationObserver removedItem;
        public LocationObserver addedItem;
        public int removedId;
        public int addedId;
    }
    
    /**
     * Binds one non-null listener to at most one RequestHandler; the entry counts as active
     * exactly while handler is non-null.
     */
    static class RequestEntry {
        private final LocationListener2 listener;
        private RequestHandler handler;
        
        RequestEntry(LocationListener2 listener) {
            if (listener==null ) {
                throw new IllegalArgumentException();
            }
            this.listener = listener;
        }
        
        /**
         * Chooses by old and new provider id, with -1 meaning none. None to none does nothing, and
         * none to some creates a handler. Some to none clears the handler and drops it. The same
         * id updates the existing handler in place, keeping its token and its looper, so the
         * looper argument is then ignored. A different id creates a new handler, with a new token,
         * before clearing the old one.
         */
        public void update(LocationRequest request, Looper looper, 
                DispatchResult result) {
            int id = -1;
            int oldId = -1;
            if (request != null) {
                id = request.getProvider(); 
            }
            if (handler != null) {
                oldId = handler.requestId;
            }
            if (id == oldId && id == -1) {
                //nothing
            } else if (id != -1 && oldId == -1) {
                handler = new RequestHandler(listener, id ,looper);
                handler.updateResult(request, result);
            } else if (id == -1 && oldId != -1) {
                handler.clearResult(result);
                handler = null;
            } else if (id == oldId) {
                //id is same, use the old handler
                handler.updateResult(request, result);
            } else {//new id
                // Example: the old handler had isMmStd true and the new request, on another
                // provider, also has it true. updateResult on the fresh handler adds +1,
                // clearResult on the old one adds -1, so deltaFlagD nets 0.
                RequestHandler oldHandler = handler;
                handler = new RequestHandler(listener, id ,looper);
                handler.updateResult(request, result);
                oldHandler.clearResult(result);
            }
        }
        
        public boolean isActive() {
            return handler != null;
        }
        
        /**
         * Locations with src 1 reach the listener without the token check and do not update
         * lastLocation. Other locations are delivered, and remembered as lastLocation, only if
         * they carry this handler's token. Exceptions while posting are caught and ignored.
         */
        void sendLocation(Location location) {
            if (handler == null) {
                AppLog.logger.log("sendToTarget bypassed :mRequestItem=null");
                return;
            }
            try {
                AppLog.logger.log("dispatchLocationChanged:mRequestItem=" + handler.hashCode());
                if (location.getSrc() == 1) {//直接发送car_loc地图。
                    AppLog.logger.log("dispatchLocationChanged: loc_src_car hit, direct send message,mRequestItem="
                            + handler.hashCode());
                    Message.obtain(handler, TYPE_LOC_SRC_CAR,location).sendToTarget();
                } else if (location.hasToken(handler.token)) {
                    handler.lastLocation = location;
                    AppLog.logger.log("sendToTarget");
                    Message.obtain(handler, LOCATION_CHANGE,location).sendToTarget();
                } else {
                    AppLog.logger.log("sendToTarget bypassed :mRequestItem.mToken=" + handler.token);
                }
            } catch (Exception e) {
            }
        }
        
        void sendEvent(LocationEvent event) {
            try {
                // The token checked belongs to the current handler and changes whenever update
                // creates a new handler.
                if (handler != null && event.hasToken(handler.token)) {
                    Message.obtain(handler, EVENT, event).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
        
        void sendText(String text, boolean success) {
            try {
                if (handler != null) {
                    // success travels as 1 or 0 in arg1, and handleMessage turns it back into a
                    // boolean.
                    Message.obtain(handler, TEXT, success?1:0, 0, text).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
        
        void sendValues(boolean isLeft, float speed, boolean pressed) {
            try {
                if (handler != null) {
                    Message.obtain(handler, 
                            VALUES, isLeft?1:0, pressed?1:0, Float.valueOf(speed)).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
        
        void sendCode(int code, int state) {
            try {
                if (handler != null) {
                    Message.obtain(handler, 
                            CODE, code, state).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
        
        void sendMessage(int notifyId, Object message) {
            try {
                if (handler != null) {
                    // notifyId goes in arg1; arg2 is set to -1 and is not read by handleMessage.
                    Message.obtain(handler, 
                            MESSAGE, notifyId, -1, message).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
        
        /**
         * Acts both as the Handler that runs listener callbacks on its Looper and as the
         * LocationObserver reported in DispatchResult, exposing the settings captured by
         * updateResult.
         */
        private static class RequestHandler extends Handler implements LocationObserver{
            /**
             * Shared by all handlers; each new handler takes the next value, starting at 1.
             */
            private static final AtomicInteger idCounter = new AtomicInteger(0);
            private final LocationListener2 listener;
            private final int token;
            private final int requestId;
            private boolean wasFlagD = false;
            private boolean wasFlagE = false;
            private boolean wasFlagF = false;
            private boolean wasFlagG = false;
            private int satelliteCount = 0;
            /**
             * Hold defaults until updateResult copies in the request's priority, interval and
             * displacement.
             */
            private int state = 2;
            private float accuracy = 0;
            private Location lastLocation = null;
            /**
             * Starts at the handler's creation time in uptime milliseconds; after that, only
             * setNextTime changes it.
             */
            private long lastUpdateTime = SystemClock.uptimeMillis();
            
            private RequestHandler(LocationListener2 listener, int requestId, 
                    Looper looper) {
                // A null looper means the Looper of the thread calling requestLocation, so
                // callbacks then run on that thread.
                super(looper == null ? Looper.myLooper() : looper);
                if (requestId == -1) {
                    throw new IllegalArgumentException();
                }
                this.listener = listener;
                this.requestId = requestId;
                this.token = idCounter.incrementAndGet();
            }
            
            @Override
            public int getToken() {
                return token;
            }
            
            /**
             * Returns the value taken from request.getInterval(), which is stored in
             * satelliteCount.
             */
            @Override
            public int getInterval() {
                return satelliteCount;
            }
            
            @Override
            public int getType() {
                return state;
            }
            
            @Override
            public float getMinDistance() {
                return accuracy;
            }
            
            @Override
            public long getNextTime() {
                return lastUpdateTime;
            }
            
            @Override
            public Location getLastLocation() {
                return lastLocation;
            }
            
            @Override
            public void setNextTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }
            
            /**
             * Adds to each delta the change in its mode flag since the last request this handler
             * saw. Example: the last request had isMmNav true and the new one has it false, so
             * deltaFlagE gets 0 - 1 = -1. A fresh handler starts from false, so any flag that is
             * set adds +1. Deltas already in result are kept.
             */
            public void updateResult(LocationRequest request, DispatchResult result){
                int flagD = request.isMmStd() ? 1 : 0;
                int flagE = request.isMmNav() ? 1 : 0;
                int flagF = request.isMmRealtime() ? 1 : 0;
                int flagG = request.isMmBackground() ? 1 : 0;
                result.deltaFlagD += flagD - (wasFlagD ? 1 : 0);
                result.deltaFlagE += flagE -(wasFlagE ? 1 : 0);
                result.deltaFlagF += flagF -(wasFlagF ? 1 : 0);
                result.deltaFlagG += flagG -(wasFlagG ? 1 : 0);
                // Stored after the deltas so the next updateResult or clearResult compares against
                // this request.
                wasFlagD = request.isMmStd();
                wasFlagE = request.isMmNav();
                wasFlagF = request.isMmRealtime();
                wasFlagG = request.isMmBackground();
                
                state = request.getPriority();
                satelliteCount = request.getInterval();
                accuracy = request.getDisplacement();
                result.added = true;
                result.addedItem = this;
                result.addedId = requestId;
            }
            
            /**
             * Adds the turning off of this request's flags into result, keeping any deltas already
             * there. After the reset, a second call adds all zeros.
             */
            public void clearResult(DispatchResult result) {
                result.deltaFlagD += wasFlagD ?-1:0;
                result.deltaFlagE += wasFlagE ?-1:0;
                result.deltaFlagF += wasFlagF ?-1:0;
                result.deltaFlagG += wasFlagG ?-1:0;
                wasFlagD = false;
                wasFlagE = false;
                wasFlagF = false;
                wasFlagG = false;
                
                result.removed = true;
                result.removedItem = this;
                result.removedId = requestId;
            }
            
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LOCATION_CHANGE :
                        // The listener receives a new Location built from the posted one, not the
                        // dispatched object itself.
                        Location loc = new Location((Location)msg.obj);
                        AppLog.logger.log("loc_msg_obtained");
                        listener.onLocationChanged(loc);
                        break;
                    case TEXT:
                        listener.onProviderEnabled((String)msg.obj,msg.arg1==1);
                        break;
                    case VALUES:
                        // Unpacks what sendValues packed: arg1 is isLeft, obj is the speed and
                        // arg2 is pressed.
                        listener.onBearingChanged(msg.arg1==1, (Float)msg.obj,msg.arg2==1);
                        break;
                    case EVENT:
                        LocationEvent event = (LocationEvent)msg.obj;
                        listener.onErrorOccured(event);
                        break;
                    case TYPE_LOC_SRC_CAR:
                        Location car_loc = new Location((Location)msg.obj);
                        AppLog.logger.log("TYPE_LOC_SRC_CAR loc_msg_obtained loc="
                                +car_loc.dumpAllGPS());
                        listener.onLocationChanged(car_loc);
                        break;
                    case MESSAGE:
                        // Throws ClassCastException here if dispatchMessage was given an object
                        // that is not a String.
                        String s = (String)msg.obj;
                        listener.onSatelliteCountUpdate(msg.arg1, s);
                        break;
                    case CODE:
                        listener.onStateChanged(msg.arg1, msg.arg2);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
