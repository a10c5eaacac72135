/*
 * Runs an offline small-point POI query for the current map view on a background executor and
 * hands the result to a listener. loadOffLineSmallPoints resets the tile caches and drawn-tile
 * marks, stamps the current map bound onto the query and queues a PointLoadTask. That task
 * converts the params to a search request, queries the offline packs folder and calls the listener
 * from the executor's thread. The class also keeps per-tile state for callers: an LRU cache of
 * tile results, whose evictions also drop the tile from the drawn set, and a synchronized set of
 * drawn tiles.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.android.maps.asynctasks.DriveQueryConfigure;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.search.SmallPointLRUCache;
import com.evrovan.map.android.sogounav.search.SmallPointLRUCacheListener;
import com.evrovan.map.android.sogounav.search.Tile;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.poi.OffLineSmallPoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiTileInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.poisearch.PoiLogUploader;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poi.convert.PoiResultConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * 
 * 瓦块方式加载形象点数据任务
 * 
 */
public class TileOffLineSmallPointLoader {
    private static final String TAG = "TileOffLineSmallPointLoader";

    private static final float FACTORX = 200;

    private static final float FACTORY = 200;

    private SearchResultPage mPage;

    private MapWrapperController mMapCtrl;

    private String mKeyword = "";

    private int mLevel = -1;

    private Coordinate mPoint = new Coordinate(0.0F, 0.0F);

    private List<Tile> mToDownLoadList = Collections.synchronizedList(new ArrayList<Tile>());

    private List<Tile> mToLoadCacheList = Collections.synchronizedList(new ArrayList<Tile>());

    private static Map<String, String> sCityCodeMap;

    private int mSmallPointCategoryType = -1;

    private TileOffLinePointLoadListener mTilePointLoadListener;

    /**
     * Cache of tile results. The listener registered in the constructor keeps mDrawnTileSet in
     * step with evictions.
     */
    private SmallPointLRUCache<Tile, SmallPoiTileInfo> mSmallPoiResultMap = new SmallPointLRUCache<Tile, SmallPoiTileInfo>(36);

    /**
     * Synchronized, so the loader thread and callers can mark tiles concurrently. Iterating it
     * requires holding its lock, as clearSmallPointOutOfScreen does.
     */
    private Set<Tile> mDrawnTileSet = Collections.synchronizedSet(new HashSet<Tile>());

    private ConcurrentHashMap<Tile, List<Tile>> mTileMap = new ConcurrentHashMap<Tile, List<Tile>>();

    public TileOffLineSmallPointLoader(SearchResultPage page, TileOffLinePointLoadListener tilePointLoadListener) {
        mPage = page;
        mMapCtrl = page.getMapController();
        mTilePointLoadListener = tilePointLoadListener;

        // lruCacheListener is already set here, because instance field initialisers run before the
        // constructor body whatever their position in the source.
        mSmallPoiResultMap.setLRUCacheListener(lruCacheListener);
    }

    // 缓存节点被淘汰时，同时移除已绘制标记
    private SmallPointLRUCacheListener<Tile, SmallPoiTileInfo> lruCacheListener = new SmallPointLRUCacheListener<Tile, SmallPoiTileInfo>() {

        // When the cache evicts a tile, its drawn mark is removed too, so tileDrawn returns false
        // for that tile afterwards.
        public void onCacheNodeRemoved(Tile key, SmallPoiTileInfo value) {
            if (tileDrawn(key)) {
                removeDrawnTile(key);
            }
        }

    };

    public void clearCache() {
        mTileMap.clear();
        clearResultMap();
        mDrawnTileSet.clear();
        MapViewOverLay.getInstance().removeAllSmallPoints();
    }

    public void clearSmallPointOnMap() {
        MapViewOverLay.getInstance().removeAllSmallPoints();
    }

    /**
     * The result cache accessors synchronize on this loader, the same lock that
     * loadOffLineSmallPoints holds.
     */
    public synchronized void clearResultMap() {
        mSmallPoiResultMap.clear();
    }

    public synchronized boolean containResult(Tile tile) {
        return mSmallPoiResultMap.containsKey(tile);
    }

    public synchronized void putResult(Tile tile, SmallPoiTileInfo tileInfo) {
        mSmallPoiResultMap.put(tile, tileInfo);
    }

    public synchronized SmallPoiTileInfo getResult(Tile tile) {
        return mSmallPoiResultMap.get(tile);
    }

    public synchronized SmallPoiTileInfo getOnlyResult(Tile tile) {
        return mSmallPoiResultMap.getOnly(tile);
    }

    /**
     * Drops drawn marks for tiles whose bound no longer intersects the map bound; points on the
     * overlay are not touched here. Any exception silently ends the scan, leaving the remaining
     * tiles marked.
     */
    private void clearSmallPointOutOfScreen() {

        // A synchronizedSet must be locked while it is iterated; otherwise a concurrent add or
        // remove could throw ConcurrentModificationException.
        synchronized (mDrawnTileSet) {
            if (!mDrawnTileSet.isEmpty()) {
                try {
                    Bound mapBound = mMapCtrl.getBound();

                    Iterator<Tile> iterator = mDrawnTileSet.iterator();
                    while (iterator.hasNext()) {
                        Tile tile = iterator.next();
                        if (tile != null && !mapBound.intersets(tile.getBound())) {
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public synchronized void loadOffLineSmallPoints(PoiQueryParams param) {
        clearCache();
        clearSmallPointOutOfScreen();
        mKeyword = param.getSearchKeyword();
        mLevel = param.getLevel();
        Bound bound = mMapCtrl.getBound();
        // The query is limited to the map bound at the time of the call, written into the caller's
        // params object.
        param.setMapBound(new SearchBound(bound));
        Executor executor = ComponentHolder.getSmallPointLoadExecutor();
        // If no executor is available, the request is dropped and the listener is not called.
        if (executor != null) {
            executor.execute(new PointLoadTask(param));
        }
    }

    /**
     * Runs one offline query on the executor thread and passes a non-null result to the loader's
     * listener. Failures are logged and produce no callback.
     */
    private class PointLoadTask implements Runnable {
        PoiQueryParams mPoiQueryParams = null;

        private volatile boolean mIsAbort = false;

        PoiSearchRequest mPoiSearchRequest = null;

        public PointLoadTask(PoiQueryParams params) {
            mPoiQueryParams = params;
        }

        public String toString() {
            if (!mIsAbort) {
                return "";
            } else {
                return "";
            }
        }

        public void terminate() {
            mIsAbort = true;
        }

        @Override
        public void run() {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            SogouMapLog.i(TAG, "current thread id=" + Thread.currentThread().getId());
            try {
                SmallPoiQueryResult offLinePoiResult = loadSmallPoiResult(mPoiQueryParams);
                // A null result, from a null param or a failed query, produces no callback, and a
                // null listener turns delivery off.
                if (offLinePoiResult != null && mTilePointLoadListener != null) {
                    mTilePointLoadListener.onTileOffLinePointDownLoad(offLinePoiResult);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private SmallPoiQueryResult loadSmallPoiResult(PoiQueryParams param) {
            if (param != null) {
                OffLineSmallPoiQueryImpl mImplementation = new OffLineSmallPoiQueryImpl();

                try {
                    String searchPath = DriveQueryConfigure.getOffSearchPacksFolde();
                    PoiSearchConfigure configure = new PoiSearchConfigure();
                    // Log events from the offline engine are forwarded as user logs, with the type
                    // under e, the code under activity and the message text under message.
                    configure.uploader = new PoiLogUploader() {
                        @Override
                        public void onLog(int type, int code, String msg) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("e", String.valueOf(type));
                            map.put("activity", String.valueOf(code));
                            map.put("message", String.valueOf(msg));
                            LogUtils.sendUserLog(map);
                        }
                    };
                    mPoiSearchRequest = PoiResultConverter.toSearchRequest(param, false);
                    // Queries the offline packs at searchPath. Any exception here is logged and
                    // turns into a null return.
                    SmallPoiQueryResult smallResult = mImplementation.doQuery(mPoiSearchRequest, searchPath, configure);
                    return smallResult;
                } catch (Exception e) {
                    SogouMapLog.i(TAG, "offline small poi query failed: " + e);
                    e.printStackTrace();
                }
            }
            return null;
        }

    }

    public boolean tileDrawn(Tile tile) {
        // Lookups use Tile's equals and hashCode, as a HashSet does.
        return mDrawnTileSet.contains(tile);
    }

    public void addDrawnTile(Tile tile) {
        mDrawnTileSet.add(tile);
    }

    public void removeDrawnTile(Tile tile) {
        mDrawnTileSet.remove(tile);
    }

    public void cleanDrawnTile() {
        mDrawnTileSet.clear();
    }

    public int getSmallPointCategoryType() {
        return mSmallPointCategoryType;
    }

    // 回调
    public static interface TileOffLinePointLoadListener {

        /**
         * Called on the thread that runs PointLoadTask, which is supplied by the small-point
         * executor.
         */
        public void onTileOffLinePointDownLoad(SmallPoiQueryResult offLinePoiResult);
    }

}
