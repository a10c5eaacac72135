/*
 * Remembers which route mode (bus, drive or walk) was queried last, in one lazily created
 * instance. The mode is cached in memory and persisted under a database property key. Reads load
 * and validate the stored value on first use, defaulting to bus. Writes update the cache at once
 * and persist on a background thread.
 */
package com.evrovan.map.android.sogounav.route;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 路线搜索状态类
 * 
 * 
 */
public class RouteSearchState {
    private static RouteSearchState mInstance;

    public static final int LATEST_QUERY_BUS = 1;
    public static final int LATEST_QUERY_DRIVE = 2;
    public static final int LATEST_QUERY_WALK = 3;

    public static final int BUS_FASTEST = 8;
    public static final int BUS_LESS_TRANSFER = 2;
    public static final int BUS_LESS_WALK = 4;

    public static final int DRIVE_LESS_DISTANCE = 0;
    public static final int DRIVE_FASTEST = 1;
    public static final int DRIVE_NO_HIGHWAY = 2;

    /**
     * -1 means not loaded yet; any value of zero or below makes the next read go back to the
     * stored property.
     */
    private int mLatestQueryMode = -1;

    public static RouteSearchState getInstance() {
        if (mInstance == null) {
            mInstance = new RouteSearchState();
        }
        return mInstance;
    }

    /**
     * A stored 2 gives drive, while a missing value or a number outside 1 to 3 gives bus. If
     * parsing throws, the error is printed and -1 is returned, and the load is retried on the next
     * call.
     */
    public int getLastQueryMode() {
        if (mLatestQueryMode <= 0) {
            String tmp = SysUtils.getDbProp("store.key.last.route.mode");
            try {
                if (NullUtils.isNull(tmp)) {
                    mLatestQueryMode = LATEST_QUERY_BUS;
                } else {
                    mLatestQueryMode = Integer.parseInt(tmp);
                    if (mLatestQueryMode != LATEST_QUERY_BUS && mLatestQueryMode != LATEST_QUERY_DRIVE && mLatestQueryMode != LATEST_QUERY_WALK) {
                        mLatestQueryMode = LATEST_QUERY_BUS;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mLatestQueryMode;
    }

    /**
     * Values other than the three mode constants are ignored. The cache is updated on the calling
     * thread, so later reads see the new mode even before the background write finishes.
     */
    public void saveRouteRequestMode(final int requestMode) {
        if (requestMode <= 0) {
            return;
        }

        if (requestMode != LATEST_QUERY_BUS && requestMode != LATEST_QUERY_DRIVE && requestMode != LATEST_QUERY_WALK) {
            return;
        }

        mLatestQueryMode = requestMode;

        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                SysUtils.setDbProp("store.key.last.route.mode", "" + requestMode);
            }
        });
    }
}
