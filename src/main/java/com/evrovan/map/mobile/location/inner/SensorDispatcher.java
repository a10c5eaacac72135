/*
 * Receives location, error, state and satellite callbacks from a LocationClient and routes each
 * one to a single target. That target is the navigation listener if set, else the traffic-dog
 * listener, else the walk-navigation listener, else an internal normal listener. Only the normal
 * listener passes data on to the registered persistent and one-shot listeners, and it caches the
 * latest fix in a static field that every instance shares. start() registers with the client and
 * replays the cached fix. stop() stops the client and schedules a delayed task that drops the
 * cache unless start() runs again first.
 */
package com.evrovan.map.mobile.location.inner;

import android.util.Log;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.locate.Location;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.locate.LocationListener;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.inner.SafeIterateList.ISafeItorable;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

/**
 * 位置分发器，主要是将定位数据分发给各个listener
 */
public class SensorDispatcher {

    /**
     * Delay handed to BackgroundHandler.post in stop(), 30 * 1000 = 30000. When it elapses, the
     * cached fix is dropped if location has not been restarted.
     */
    private final static long INVALID_DELAY_TIME = 30 * 1000;
    private LocationClient mLocationClient;
    /**
     * Static, so the last fix is shared by every instance and by getCurrenLocation(). It is set
     * only in locationChanged and cleared by locationInvalid or by the invalidation task.
     */
    private static LocationInfo mLastLocation;
    /**
     * Volatile because InvalidLocationRunnable reads it from a task posted to BackgroundHandler,
     * while start() and stop() write it.
     */
    private volatile boolean mIsStartLocation;
    private InvalidLocationRunnable mInvalidLocationRunnable;

    /**
     * Routing targets, checked in this order on every dispatch. The first non-null one receives
     * the event, and the rest, including the normal listener, get nothing.
     */
    private SgLocationListener mNavLocListener;
    private SgLocationListener mTrafficDogLocListener;
    private SgLocationListener mWalkNavLocListener;


    public SensorDispatcher ( LocationClient locClient ) {
        mLocationClient = locClient;
        LocationClient.setDebugMode( Global.DEBUG );
    }

    /**
     * Cancels any pending invalidation before notifying listeners, so a restart within the delay
     * keeps the cached fix. That fix is then replayed through disPatchLocation, so it reaches
     * whichever routing target is active.
     */
    public void start() {
        startSgLocation();
        mIsStartLocation = true;
        removeInvalidRunnable();

        mSogouListenerList.iterate( new ISafeItorable<SgLocationListener>() {

            @Override
            public void visit ( SgLocationListener item ) {
                item.onLocationStart();
            }

        } );
        if ( mLastLocation != null ) {
            disPatchLocation( mLastLocation );
        }
    }

    /**
     * Cancelling first keeps at most one invalidation task pending. removeInvalidRunnable also
     * nulls the field, so a fresh task is built on each stop.
     */
    public void stop() {
        stopSgLocation();

        mIsStartLocation = false;
        removeInvalidRunnable();

        if ( mInvalidLocationRunnable == null ) {
            mInvalidLocationRunnable = new InvalidLocationRunnable();
        }
        BackgroundHandler.post( mInvalidLocationRunnable, INVALID_DELAY_TIME );

        mSogouListenerList.iterate( new ISafeItorable<SgLocationListener>() {
            @Override
            public void visit ( SgLocationListener item ) {
                item.onLocationStop();
            }
        } );
    }

    /**
     * With a cached fix the listener is answered synchronously and no location attempt is made.
     * Otherwise it waits in the one-shot list, which is drained only when a fix or an error
     * reaches the normal listener.
     */
    public void requestLocationOnce ( SgLocationListener listener, long timeout ) {

        LocationInfo lastLocation = mLastLocation;
        if ( lastLocation != null && listener != null ) {
            listener.onLocationChanged( lastLocation );
            return;
        }
        mSogouListenerOnceList.add( listener );
        mLocationClient.tryLocation( timeout );
    }

    /**
     * A null listener, or one that is already registered, is ignored.
     */
    public void addListener( SgLocationListener listener ) {

        if ( listener == null ) {
            return;
        }
        if ( !mSogouListenerList.contains( listener ) ) {
            mSogouListenerList.add( listener );
        }
    }

    /**
     * Removes the listener from both lists, so a pending one-shot request from it is dropped too.
     */
    public void removeListener( SgLocationListener listener ) {
        mSogouListenerList.remove( listener );
        mSogouListenerOnceList.remove( listener );
    }

    /**
     * Static read of the shared cache. It returns null before the first fix, after an error, or
     * once the post-stop delay has cleared it.
     */
    public static LocationInfo getCurrenLocation() {
        return mLastLocation;
    }

    /**
     * Flag 4 is switched only when its current state differs, so repeated calls make no extra
     * switchFlag calls.
     */
    public void resumeOriSensor() {
        if( !mLocationClient.isFlagOn(4)){
            mLocationClient.switchFlag( 4, true );
        }
    }

    public void pauseOriSensor() {
        if( mLocationClient.isFlagOn( 4 ) ){
            mLocationClient.switchFlag( 4, false );
        }
    }

    /**
     * The callback is registered with event mask 47 before watchLocation() starts updates.
     */
    private void startSgLocation() {
        int event_flag = 47;
        mLocationClient.listen( mLocListener, event_flag );
        mLocationClient.watchLocation();
    }

    private void stopSgLocation() {
        mLocationClient.clearLocation();
    }

    private void disPatchLocation( LocationInfo loc ){

    	// Optional trace line: time, x with no decimals and y with one, then the original fix's x,
    	// y and bearing when present, then bearing, type, map-match status and speed. For example,
    	// x 1234.6 and y 56.78 give "1235,56.8".
    	if( Global.FORCE_SAVE_LOG && loc != null && loc.getLocation() != null ){
			StringBuilder sb = new StringBuilder( "disPatchLocation>>>" );
			sb.append( System.currentTimeMillis() )
			.append( "," )
			.append( String.format( "%.0f" , loc.getLocation().getX() ) )
			.append( "," )
			.append( String.format( "%.1f" , loc.getLocation().getY() ) );
			
			if( loc.getOriLocationInfo() != null && loc.getOriLocationInfo().getLocation() != null ){
				sb.append( "," )
				.append( String.format( "%.0f" , loc.getOriLocationInfo().getLocation().getX() ) )
				.append( "," )
				.append( String.format( "%.1f" , loc.getOriLocationInfo().getLocation().getY() ) )
				.append( "," )
				.append( String.format( "%.1f" , loc.getOriLocationInfo().getBearing() ) );
			}
			
			sb.append( "," )
			.append( String.format( "%.1f" , loc.getBearing() ) )
			.append( "," )
			.append( loc.getLocType() )
			.append( "," )
			.append( loc.getMapMatchStatus() )
			.append( "," )
			.append( loc.getSpeed() );
			saveLog( sb.toString() );
		}
        // Mock-mode checks return early instead of falling through, so while a special listener is
        // set its events are dropped rather than passed to the normal listener.
        if(mNavLocListener != null){

            if(Global.DEBUG && (Global.NAV_MODE == Global.NavMode.mock_nav
                    ||Global.NAV_MODE == Global.NavMode.mock_playback
                    )) {
                return;
            }
            mNavLocListener.onLocationChanged( loc );

        }else if(mTrafficDogLocListener != null){

            if(Global.START_TRAFFIC_MOCK_MODE) {
                return;
            }

            mTrafficDogLocListener.onLocationChanged( loc );

        }else if(mWalkNavLocListener != null){
            if(Global.DEBUG && Global.WALK_NAV_MOCK_MODE) {
                return;
            }

            mWalkNavLocListener.onLocationChanged( loc );

        }else {
            // Only this branch updates the cache and reaches the persistent and one-shot lists.
            mNormalLocListener.onLocationChanged( loc );
        }

    }

    public void setNavLocListener(SgLocationListener listener){
        Log.i("locMan","setNavLocListener....."+listener);
        mNavLocListener = listener;
    }

    public void setTrafficDogListener(SgLocationListener listener){
        mTrafficDogLocListener = listener;
    }

    public void setWalkNavListener(SgLocationListener listener){
        mWalkNavLocListener = listener;
    }

    public SgLocationListener getNormalListener(){
        return mNormalLocListener;
    }


    /* ************************* Location Listener ********************** */
    private LocationListener mLocListener = new LocationListener() {
        @Override
        public void onLocationUpdate (Location loc) {

            // Wraps the raw client fix and carries over its on-route flag before routing.
            LocationInfo locInfo = new LocationInfo( loc );
            locInfo.setOnRoute( loc.isOnRoute() );
            disPatchLocation( locInfo );
        }

        @Override
        public void onProviderEnabled( String provider , boolean enabled ) {}

        // Errors follow the same priority chain as fixes. Only the normal listener turns them into
        // locationInvalid, which clears the cache and the one-shot list.
        @Override
        public void onError( int errorState , String message ) {

            if(mNavLocListener != null){

                if(Global.DEBUG && (Global.NAV_MODE == Global.NavMode.mock_nav
                        ||Global.NAV_MODE == Global.NavMode.mock_playback) ) {
                    return;
                }

                mNavLocListener.onLocationInvalid();

            }else if(mTrafficDogLocListener != null){
                if(Global.START_TRAFFIC_MOCK_MODE) {
                    return;
                }
                mTrafficDogLocListener.onLocationInvalid();

            }else if(mWalkNavLocListener != null){

                if(Global.DEBUG&&Global.WALK_NAV_MOCK_MODE) {
                    return;
                }
                mWalkNavLocListener.onLocationInvalid();

            }else {
                mNormalLocListener.onLocationInvalid();
            }
        }

        // State changes use the same chain, but the normal listener ignores them, so with no
        // special listener set they reach no one.
        @Override
        public void onStateChange( int event_state , int type ) {

            if(mNavLocListener != null){

                if(Global.DEBUG && (Global.NAV_MODE == Global.NavMode.mock_nav
                        ||Global.NAV_MODE == Global.NavMode.mock_playback) ) {
                    return;
                }
                mNavLocListener.onStateChange( event_state , type );

            }else if(mTrafficDogLocListener != null){
                if(Global.START_TRAFFIC_MOCK_MODE) {
                    return;
                }
                mTrafficDogLocListener.onStateChange( event_state , type );

            }else if(mWalkNavLocListener != null){
                if(Global.DEBUG && Global.WALK_NAV_MOCK_MODE) {
                    return;
                }

                mWalkNavLocListener.onStateChange( event_state , type );

            }else {
                mNormalLocListener.onStateChange( event_state , type );
            }
        }

        // Unlike the other events, the satellite count also goes to every persistent listener
        // after the exclusive target. A mock-mode early return skips that fan-out as well.
        @Override
        public void onSatelliteCountUpdate ( final int count ,String cesnsorState) {

            SogouMapLog.d("SensorDispatcher", "onSatelliteCountUpdate:" + count);
            if(Global.FORCE_SAVE_LOG) {
                saveLog("onSatelliteCountUpdate>>>>>count="+count+".....cesnsorState="+cesnsorState);
            }
            if( mNavLocListener != null ){

                if(Global.DEBUG && (Global.NAV_MODE == Global.NavMode.mock_nav
                        ||Global.NAV_MODE == Global.NavMode.mock_playback) ) {
                    return;
                }
                mNavLocListener.onSatelliteCountUpdate( count );

            }else if(mTrafficDogLocListener != null){
                if(Global.START_TRAFFIC_MOCK_MODE) {
                    return;
                }
                mTrafficDogLocListener.onSatelliteCountUpdate( count );

            }else if(mWalkNavLocListener != null) {
                if(Global.DEBUG && Global.WALK_NAV_MOCK_MODE) {
                    return;
                }

                mWalkNavLocListener.onSatelliteCountUpdate( count );
            }else {
                mNormalLocListener.onSatelliteCountUpdate( count );
            }
            mSogouListenerList.iterate( new ISafeItorable<SgLocationListener>() {

                @Override
                public void visit ( SgLocationListener item ) {
                    item.onSatelliteCountUpdate( count );
                }
            } );
        }

    };


    /**
     * Captured when the instance is built and used in the trace file name, so each dispatcher
     * instance writes to its own log file.
     */
    private long time = System.currentTimeMillis();

    /**
     * The file write is posted to BackgroundHandler instead of being done inside the location
     * callback.
     */
    private void saveLog(final String msg) {

        if(Global.FORCE_SAVE_LOG) {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdLog.dFileAlways("sensordispatch"+time+".log",msg);
                }
            });
        }
    }


    /* *************************  SgLocationListener ********************** */
    private SgLocationListener mNormalLocListener = new SgLocationListener() {

        @Override
        public void onLocationChanged( LocationInfo loc ) {

            if ( loc == null ) {
                return;
            }
            locationChanged( loc );
        }

        @Override
        public void onLocationChanged(LocationInfo info, boolean isGpsState) {

        }

        @Override
        public void onLocationInvalid() {
            locationInvalid();
        }

        // Start, stop, satellite and state callbacks do nothing here. start() and stop() notify
        // the persistent list directly, and the satellite callback has its own fan-out.
        @Override
        public void onLocationStart() {

        }

        @Override
        public void onLocationStop() {

        }

        @Override
        public void onSatelliteCountUpdate( int satelliteCount ) {

        }

        @Override
        public void onStateChange(int event_state, int type) {

        }
    };

    /**
     * Persistent listeners, notified of every fix or invalidation that reaches the normal
     * listener, and of start, stop and satellite updates.
     */
    private SafeIterateList<SgLocationListener> mSogouListenerList = new SafeIterateList<SgLocationListener>();
    /**
     * One-shot listeners added by requestLocationOnce, emptied after the next fix or invalidation.
     */
    private SafeIterateList<SgLocationListener> mSogouListenerOnceList = new SafeIterateList<SgLocationListener>();

    private void locationChanged( final LocationInfo loc ) {

        if ( loc == null ) {
            return;
        }

        // The cache is set before either list is visited, so a listener calling
        // getCurrenLocation() sees the new fix. One-shot listeners are served and cleared before
        // the persistent ones.
        mLastLocation = loc;
        mSogouListenerOnceList.iterate( new ISafeItorable<SgLocationListener>() {
            @Override
            public void visit ( SgLocationListener item ) {
                item.onLocationChanged( mLastLocation );
            }
        } );
        mSogouListenerOnceList.clear();

        mSogouListenerList.iterate( new ISafeItorable<SgLocationListener>() {
            @Override
            public void visit ( SgLocationListener item ) {
                item.onLocationChanged( mLastLocation );
            }
        } );
    }

    /**
     * Persistent listeners hear of the invalid state before one-shot ones. Afterwards the pending
     * one-shot requests are discarded and the cache is dropped, so the next requestLocationOnce
     * asks the client again.
     */
    private void locationInvalid() {
        mSogouListenerList.iterate( new ISafeItorable<SgLocationListener>() {

            @Override
            public void visit ( SgLocationListener item ) {
                item.onLocationInvalid();
            }

        } );
        mSogouListenerOnceList.iterate( new ISafeItorable<SgLocationListener>() {
            @Override
            public void visit ( SgLocationListener item ) {
                item.onLocationInvalid();
            }

        } );
        mSogouListenerOnceList.clear();
        mLastLocation = null;
    }

    /**
     * Runs after the stop delay. The flag check keeps the cache if start() ran but this task was
     * already executing before it could be removed.
     */
    class InvalidLocationRunnable implements Runnable {

        @Override
        public void run() {
            if ( !mIsStartLocation ) {
                mLastLocation = null;
            }
        }
    }

    /**
     * Synchronized so the removal and reset of the task field happen as one step.
     */
    private synchronized void removeInvalidRunnable() {
        if ( mInvalidLocationRunnable != null ) {
            BackgroundHandler.remove( mInvalidLocationRunnable );
        }
        mInvalidLocationRunnable = null;
    }

    
}
