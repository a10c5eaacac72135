/*
 * Keeps one shared instance that passes screen-off, screen-on and user-present broadcasts on to
 * registered ScreenListeners, and sets or clears the keep-screen-on flag on an Activity window.
 * The receiver is registered when a listener is added while not registered, and is unregistered
 * when the last listener is removed or destroy runs. acquire and release are synchronized and
 * toggle isWaked, so repeated calls post at most one flag change to the main thread. Release can
 * be suppressed with setShouldReleaseScreen(false).
 */
package com.evrovan.map.mobile.location.provider;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.WindowManager;

import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.inner.SafeIterateList;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class ScreenProvider {

    private SafeIterateList<ScreenListener> mScreenListenerList = new SafeIterateList<ScreenListener>();

    private static final String TAG = "sogou-map-screenprovider";
    private Context mContext;
    /**
     * Whether mReceiver is currently registered; it guards both registering and unregistering.
     */
    private boolean isStarted = false;
    private static ScreenProvider mInstance = null;
    /**
     * When false, release returns before touching isWaked, so the window flag stays set and later
     * acquire calls keep returning early.
     */
    private boolean mIsShouldReleaseScreen = true;

    /**
     * Set by acquire and cleared by release, so their calls must alternate: acquire, acquire,
     * release posts one add and one clear.
     */
    private boolean isWaked = false;

    private ScreenProvider(Context context) {
        mContext = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Only the Context from the first call is kept; later arguments are ignored until destroy
     * clears the instance.
     */
    public synchronized static ScreenProvider getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ScreenProvider(context);
        }
        return mInstance;
    }

    public static void destroy(){
        // Unregisters the receiver and drops the static reference; the next getInstance builds a new instance.
        if (mInstance != null && mInstance.isStarted) {
            try {
                mInstance.mContext.unregisterReceiver(mInstance.mReceiver);
                mInstance.isStarted = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mInstance=null;
    }

    /**
     * Null and duplicate listeners are ignored. isStarted is set only after registration succeeds,
     * so a failed registration is tried again when the next new listener is added.
     */
    public void addListener(ScreenListener listener) {
        if (listener != null && !mScreenListenerList.contains(listener)) {
            mScreenListenerList.add(listener);
            if (!isStarted) {
                try {
                    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    mContext.registerReceiver(mReceiver, filter);
                    isStarted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unregisters only when the list becomes empty; removing a listener that was never added is
     * harmless.
     */
    public void removeListener(ScreenListener listener) {
        mScreenListenerList.remove(listener);
        if (isStarted && mScreenListenerList.size() == 0) {
            if (mReceiver != null) {
                try {
                    mContext.unregisterReceiver(mReceiver);
                    isStarted = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Each listener gets exactly one callback, chosen by the broadcast action.
            mScreenListenerList.iterate(new SafeIterateList.ISafeItorable<ScreenListener>() {
                @Override
                public void visit(ScreenListener listener) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        listener.onScreenOff();
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        listener.onScreenOn();
                    }else if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)){
                        listener.onScreenUnLock();
                    }
                }
            });
            
        }
    };

    public interface ScreenListener {
        public void onScreenOff();
        public void onScreenOn();
        public void onScreenUnLock();
    }

    /**
     * isWaked is set before posting, so a second acquire made before the main thread runs still
     * returns early. A null activity leaves the posted task with nothing to do.
     */
    public synchronized void acquire(final Activity activity){
        try{
             if(isWaked){
                 return;
             }
             isWaked = true;
             MainHandler.post2Main(new Runnable() {
                 @Override
                 public void run() {
                     if(activity != null){
                         activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                     }
                 }
             });
            }catch(Exception e){
                SogouMapLog.e(TAG, e.toString());
            }
    }

    /**
     * Checks the release switch before isWaked, then clears isWaked before posting the flag
     * removal to the main thread.
     */
    public synchronized void release(final Activity activity){
        SogouMapLog.i("test", "screen release.." + mIsShouldReleaseScreen);
        if(!mIsShouldReleaseScreen){
            return;
        }
        try{
             if(!isWaked){
                 return;
             }
             isWaked = false;          
             MainHandler.post2Main(new Runnable() {
                 @Override
                 public void run() {
                     if(activity != null){
                         activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                     }
                 }
             });
            }catch(Exception e){
                SogouMapLog.e(TAG, e.toString());
            }
   }

    public void setShouldReleaseScreen(boolean isShouldrelease) {
        mIsShouldReleaseScreen = isShouldrelease;
    }
}
