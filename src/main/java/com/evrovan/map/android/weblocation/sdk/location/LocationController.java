/*
 * Lazily creates one process-wide controller around the location manager, taking the context from
 * SysUtils and passing the configured key to the manager's init during construction. Callers get
 * it through getInstance, may set an extra tag, and then call the static getCurrentLocationInfo,
 * which blocks on a synchronous locate. Each method becomes a no-op or returns null when the
 * manager could not be created, which happens when no context is available.
 */
package com.evrovan.map.android.weblocation.sdk.location;

import android.content.Context;

import com.evrovan.map.android.weblocation.sdk.config.MapConfig;
import com.evrovan.map.android.weblocation.sdk.utils.SysUtils;
import com.evrovan.map.loc.LocationResult;

public class LocationController
{
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed controller.
     */
    private static volatile LocationController sInstance;
    private Context mContext;

    private LocationController()
    {
        mContext = SysUtils.getContext();
        mLocationMgr = LocationManager.getInstance(mContext);
        // Any exception from init, including one raised while reading the config key, is printed
        // and swallowed, so the singleton is still created.
        try
        {
            init();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static LocationController getInstance()
    {
        if (sInstance == null)
        {
            synchronized (LocationController.class)
            {
                if (sInstance == null)
                {
                    sInstance = new LocationController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Static even though the instance constructor assigns it, so the static getCurrentLocationInfo
     * returns null until getInstance has run once.
     */
    private static LocationManager mLocationMgr;

    private void init()
    {
        String sgKey = MapConfig.getConfig().getSgLocInfo().getKey();
        if (mLocationMgr != null)
            mLocationMgr.init(sgKey);
    }

    /**
     * Forwards the value to the manager's init, which uses it as the save directory; a value
     * NullUtils treats as null re-runs init and keeps the previous directory.
     */
    public void setKey(String saveDir)
    {
        if (mLocationMgr != null)
            mLocationMgr.init(saveDir);
    }

    /**
     * 获取当前的位置信息
     */
    public synchronized static LocationResult getCurrentLocationInfo()
    {
        // The method is synchronized on the class, so concurrent requests run one locate at a
        // time.
        if (mLocationMgr == null)
        {
            return null;
        }
        return mLocationMgr.syncLocate();
    }

    public void setExtra(String extra)
    {
        if (mLocationMgr == null)
        {
            return;
        }
        mLocationMgr.setExtra(extra);
    }

    public void destroy()
    {
        if (mLocationMgr == null)
        {
            return;
        }
        // Only the facade is released; the singleton and manager references stay set.
        mLocationMgr.destroy();
    }

}
