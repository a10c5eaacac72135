/*
 * A lazily created singleton that caches the last chosen route mode, limited to 1, 2 or 3. The
 * first read loads the stored value and falls back to 2 when it is empty or out of range; writes
 * update the cache at once and store the value on a background thread.
 */
package com.evrovan.map.android.sogounav.route;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RouteModeStore {

    private static RouteModeStore instance;

    /**
     * Any value of 0 or below means the mode has not been loaded yet.
     */
    private int routeMode = -1;

    public static RouteModeStore getInstance() {
        if (instance == null) {
            instance = new RouteModeStore();
        }
        return instance;
    }

    /**
     * 读取上次保存的路线模式，取值为1、2、3，默认为2
     */
    public int getRouteMode() {
        // If parseInt throws, for example on a stored "abc", routeMode stays -1, -1 is returned,
        // and the next call tries the store again.
        if (routeMode <= 0) {
            String value = MapUtils.getStoredValue("store.key.last.route.mode");
            try {
                if (EmptyUtils.isEmpty(value)) {
                    routeMode = 2; //默认值
                } else {
                    routeMode = Integer.parseInt(value);
                    if (routeMode != 1
                            && routeMode != 2
                            && routeMode != 3) {
                        // A stored "7" gives 2 here; the corrected value is cached but not written
                        // back.
                        routeMode = 2; //默认值
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return routeMode;
    }

    /**
     * 保存路线模式，只接受1、2、3
     */
    public void setRouteMode(final int mode) {
        // Anything other than 1, 2 or 3 is ignored and leaves both the cache and the store
        // unchanged.
        if (mode <= 0) {
            return;
        }
        if (mode != 1
                && mode != 2
                && mode != 3) {
            return;
        }
        // The cache is set before the background write, so getRouteMode returns the new mode even
        // while storing is still pending.
        routeMode = mode;
        //异步处理，但是不返回执行是否成功的状态
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                MapUtils.putStoredValue("store.key.last.route.mode", "" + mode);
            }
        });
    }
}
