/*
 * Decides which map tiles around the visible area need small POI icons, then fetches their data or
 * replays it from the cache. loadSmallPoints walks the current map bound tile by tile and records
 * each tile's sub-tiles in mTileMap. It sorts tiles into mToDownLoadList (no cached result) or
 * mToLoadCacheList (cached but not drawn). Cached tiles go straight to
 * TilePointLoadListener.onTilePointLoadFromCache. A copy of the download list goes to a
 * PointLoadTask on ComponentHolder's executor, which runs one SmallPoiQueryImpl query, stores
 * per-tile results in a 36-entry LRU cache and calls onTilePointDownLoad. mDrawnTileSet holds
 * tiles marked through addDrawnTile; the cache's eviction listener and clearSmallPointOutOfScreen
 * prune it.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiTileInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class TileSmallPointLoader {

    /**
     * Group size for the path parts: getTile divides an image index by 200 to get pathX or pathY,
     * so image columns 0 to 199 share pathX 0.
     */
    private static final float FACTORX = 200f;
    private static final float FACTORY = 200f;

    private static final String TAG = "TileSmallPointLoader";
    /**
     * Scratch coordinate reused for every grid sample in loadSmallPoints. getTile reads it at once
     * and the sub-tile points copy its values, so overwriting it on each step loses nothing.
     */
    private Coordinate mPoint;
    /**
     * Holds tiles with no cached result found in the latest pass. It is cleared and refilled on
     * each pass, which is why PointLoadTask receives its own copy.
     */
    private List<Tile> mToDownLoadList;
    /**
     * Holds tiles that had a cached result but were not in mDrawnTileSet during the latest pass;
     * they are replayed to the listener from the cache.
     */
    private List<Tile> mToLoadCacheList;
    /**
     * mLevel and mKeyword identify the data now held. A change to either one makes loadSmallPoints
     * drop everything through clearCache.
     */
    private int mLevel;
    private String mKeyword;
    /**
     * Ordinal of the category type from the latest downloaded result; it stays -1 until a
     * PointLoadTask stores one.
     */
    private int mSmallPointCategoryType;
    private SmallPointLRUCache<Tile, SmallPoiTileInfo> mSmallPoiResultMap;
    /**
     * A synchronized set, but iteration in clearSmallPointOutOfScreen still has to take its
     * monitor by hand.
     */
    private Set<Tile> mDrawnTileSet;
    private ConcurrentHashMap<Tile, List<Tile>> mTileMap;// 如果当前的为父级，则填写子级，如果当前是子级，则填写兄弟
    private MapWrapperController mMapCtrl;
    private static Map<String, String> sCityCodeMap;
    private SearchResultPage mPage;
    private TilePointLoadListener mTilePointLoadListener;
    public static interface TilePointLoadListener{
        void onTilePointDownLoad(List<Tile> tileList,SmallPoiQueryResult tileResult);

        void onTilePointLoadFromCache(Tile tile,SmallPoiTileInfo result);
    }

    /**
     * mLevel starts at -1, so the first loadSmallPoints call with any other level runs clearCache.
     */
    public TileSmallPointLoader(SearchResultPage page,TilePointLoadListener tilePointLoadListener) {
        mKeyword = "";
        mLevel = -1;
        mPoint = new Coordinate(0, 0);
        mToDownLoadList = Collections.synchronizedList(new ArrayList<Tile>());
        mToLoadCacheList = Collections.synchronizedList(new ArrayList<Tile>());
        mSmallPointCategoryType = -1;
        mSmallPoiResultMap = new SmallPointLRUCache<Tile, SmallPoiTileInfo>(36);
        mDrawnTileSet = Collections.synchronizedSet(new HashSet<Tile>());
        mTileMap = new ConcurrentHashMap<Tile, List<Tile>>();

        mPage = page;
        mMapCtrl = mPage.getMapController();
        mTilePointLoadListener = tilePointLoadListener;

        // Field initializers run before the constructor body, so lruCacheListener is already
        // non-null here.
        mSmallPoiResultMap.setLRUCacheListener(lruCacheListener);
    }

    /**
     * Maps a geo point to the tile that contains it. Example: x = 450 with width 100 gives imageX
     * = floor(4.5) = 4 and pathX = floor(4 / 200f) = 0. x = -50 gives imageX = -1 and pathX =
     * floor(-0.005) = -1, because the float divisor floors negative indices instead of truncating
     * toward zero.
     */
    private Tile getTile(int layerId, Coordinate point,
                         float levelWidthGeo, float levelHeightGeo) {
        int imageX = (int) (Math.floor((point.getX()) / levelWidthGeo));
        int pathX = (int) (Math.floor(imageX / FACTORX));
        int imageY = (int) (Math.floor((point.getY()) / levelHeightGeo));
        int pathY = (int) (Math.floor(imageY / FACTORY));
        // Tile takes int sizes, so a fractional tile width is truncated for the tile's geo bounds,
        // even though the index math above used the exact float.
        return new Tile(
                layerId,
                imageX,
                imageY,
                pathX,
                pathY,
                (int) levelWidthGeo,
                (int) levelHeightGeo
        );
    }

    /**
     * Keeps the drawn set in step with the cache. PointLoadTask skips drawn tiles, so a tile whose
     * result was evicted must stop counting as drawn before it can be requested again.
     */
    private SmallPointLRUCacheListener<Tile, SmallPoiTileInfo> lruCacheListener = new SmallPointLRUCacheListener<Tile, SmallPoiTileInfo>() {
        public void onCacheNodeRemoved(Tile key, SmallPoiTileInfo cache) {
            if (tileDrawn(key)) {
                removeDrawnTile(key);
            }
        }
    };

    /**
     * Drops the tile tree, all cached results and the drawn set, then removes every small icon
     * from the overlay. Clearing the cache this way makes no eviction-listener calls.
     */
    public void clearCache() {
        mTileMap.clear();
        clearResultMap();
        mDrawnTileSet.clear();
        // 删除地图上现有的小icon
        MapViewOverLay.getInstance().removeAllSmallPoints();
    }

    /**
     * Touches only the overlay. Cached results and the drawn set stay, so tiles still marked drawn
     * are not replayed on the next pass.
     */
    public void clearSmallPointOnMap() {
        MapViewOverLay.getInstance().removeAllSmallPoints();
    }

    /**
     * These result accessors lock this object, the same lock loadSmallPoints holds, so a
     * PointLoadTask storing results waits until a running pass has finished.
     */
    public synchronized void clearResultMap() {
        mSmallPoiResultMap.clear();
    }

    public synchronized boolean containResult(Tile tile) {
        return mSmallPoiResultMap.containsKey(tile);
    }

    public synchronized void putResult(Tile tile, SmallPoiTileInfo result) {
        mSmallPoiResultMap.put(tile, result);
    }

    /**
     * getResult promotes the tile to most recently used, while getOnlyResult leaves the eviction
     * order alone.
     */
    public synchronized SmallPoiTileInfo getResult(Tile tile) {
        return mSmallPoiResultMap.get(tile);
    }

    public synchronized SmallPoiTileInfo getOnlyResult(Tile tile) {
        return mSmallPoiResultMap.getOnly(tile);
    }

    /**
     * Unmarks drawn tiles whose bounds no longer intersect the map's current bound; their icons
     * are not removed here. Any exception ends the sweep early and leaves the remaining tiles
     * marked.
     */
    private void clearSmallPointOutOfScreen() {
        // Iterating a synchronized set requires holding its monitor, or a concurrent add or remove
        // could break the iterator.
        synchronized (mDrawnTileSet) {
            if (!mDrawnTileSet.isEmpty()) {
                try {
                    Bound bound = mMapCtrl.getBound();
                    Iterator<Tile> it = mDrawnTileSet.iterator();
                    while (it.hasNext()) {
                        Tile tile = it.next();
                        if (tile != null) {
                            if (!bound.intersets(tile
                                    .getBound())) {
                                it.remove();
                            }
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    public boolean tileDrawn(Tile tile) {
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

    /**
     * Returns a copy so callers can iterate while loadSmallPoints keeps adding to the stored list.
     * Returns null when key is null or has no entry.
     */
    public List<Tile> getSubTileList(Tile key) {
        if (key != null) {
            List<Tile> result = mTileMap.get(key);
            if (result != null) {
                List<Tile> subTileListCopy = new ArrayList<Tile>();
                subTileListCopy.addAll(result);
                return subTileListCopy;
            }
        }
        return null;
    }

    /**
     * 根据传入的dataId查找是否存在一个小icon在地图的当前绘制区域
     * 可以适用不同层级的查找
     * @param dataId 要查找的dataId，可以为null
     * @param altDataId 另一个要查找的dataId，可以为null
     * @return
     */
    public boolean isSmallPointWithTheID(String dataId,String altDataId) {
        // 依次用两个dataId在待下载和待读缓存的瓦片中查找
        if(dataId != null)
        {
            // Each id is searched in both pending lists. mToDownLoadList holds tiles that had no
            // result when scheduled, but a finished PointLoadTask may have stored one since.
            if(mToDownLoadList != null){
                Iterator<Tile> iterator = mToDownLoadList
                        .iterator();
                if(iterator != null){
                    while (iterator.hasNext()) {
                        Tile tile = iterator.next();
                        // Uses get rather than getOnly, so each lookup promotes the tile in LRU
                        // order and changes which tiles are evicted next.
                        SmallPoiTileInfo smallPoiTileInfo = mSmallPoiResultMap.get(tile);
                        if(smallPoiTileInfo != null && smallPoiTileInfo.getPoiDatas() != null){
                            for(Poi poi:smallPoiTileInfo.getPoiDatas()){
                                if(poi.getDataId() != null && poi.getDataId().equals(dataId)){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            if(mToLoadCacheList != null){
                Iterator<Tile> iterator = mToLoadCacheList
                        .iterator();
                if(iterator != null){
                    while (iterator.hasNext()) {
                        Tile tile = iterator.next();
                        SmallPoiTileInfo smallPoiTileInfo = mSmallPoiResultMap.get(tile);
                        if(smallPoiTileInfo != null && smallPoiTileInfo.getPoiDatas() != null){
                            for(Poi poi:smallPoiTileInfo.getPoiDatas()){
                                if(poi.getDataId() != null && poi.getDataId().equals(dataId)){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when dataId is null or found no match. With both ids null, the method returns
        // false.
        if (altDataId != null) {
            if(mToDownLoadList != null){
                Iterator<Tile> iterator = mToDownLoadList
                        .iterator();
                if(iterator != null){
                    while (iterator.hasNext()) {
                        Tile tile = iterator.next();
                        SmallPoiTileInfo smallPoiTileInfo = mSmallPoiResultMap.get(tile);
                        if(smallPoiTileInfo != null && smallPoiTileInfo.getPoiDatas() != null){
                            for(Poi poi:smallPoiTileInfo.getPoiDatas()){
                                if(poi.getDataId() != null && poi.getDataId().equals(altDataId)){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            if(mToLoadCacheList != null){
                Iterator<Tile> iterator = mToLoadCacheList
                        .iterator();
                if(iterator != null){
                    while (iterator.hasNext()) {
                        Tile tile = iterator.next();
                        SmallPoiTileInfo smallPoiTileInfo = mSmallPoiResultMap.get(tile);
                        if(smallPoiTileInfo != null && smallPoiTileInfo.getPoiDatas() != null){
                            for(Poi poi:smallPoiTileInfo.getPoiDatas()){
                                if(poi.getDataId() != null && poi.getDataId().equals(altDataId)){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public int getSmallPointCategoryType() {
        return mSmallPointCategoryType;
    }



    /**
     * Runs one pass over the visible area. The download request takes its keyword, city alias and
     * qid from result, not from the keyword argument.
     */
    public synchronized void loadSmallPoints(String keyword, int level,PoiQueryResult result) {
        if (NullUtils.isNull(keyword))
            return;
        // A new keyword or level invalidates every cached tile, so all state is cleared before the
        // pass.
        if (!keyword.equals(mKeyword) || mLevel != level) {
            clearCache();
        }

        // Pruning the drawn set first lets a cached tile that scrolled away and came back be
        // replayed from the cache.
        clearSmallPointOutOfScreen();

        mKeyword = keyword;
        mLevel = level;

        Bound bounds = mMapCtrl.getBound();
        int layerId = mMapCtrl.getCurrentLayerId();
        // When the lower layer differs from layerId, each grid tile contributes four level+1
        // tiles; otherwise the grid tile itself is queued.
        int subLayerId = mMapCtrl.getLowerLayerId();
        float levelTileGeoOriWidth = mMapCtrl.getTileGeoOriWidth(level);
        float levelTileGeoOriHeight = mMapCtrl.getTileGeoOriHeight(level);
        int i, j;
        float x1, y1, x2, y2;
        x1 = bounds.getMinX();
        y1 = bounds.getMinY();
        x2 = bounds.getMaxX();
        y2 = bounds.getMaxY();
        // Holding both list monitors for the whole pass keeps any code that locks these lists from
        // seeing them half rebuilt. Code that takes both locks must take them in this order.
        synchronized (mToDownLoadList) {
            synchronized (mToLoadCacheList) {
                mToDownLoadList.clear();
                mToLoadCacheList.clear();
                // Walks columns i and rows j from the bound's min corner. Example: bound x 0 to
                // 250, y 0 to 150, tile size 100. Column 0 visits rows with bottoms 0, 100 and
                // 200, and stops at 200 > 150. Columns 1 and 2 do the same. Column 3 starts at
                // left 300 > 250 and ends the pass.
                outer:
                for (i = 0; ; i++) {
                    for (j = 0; ; j++) {
                        // Samples step one tile size from the min corner, so each step lands in
                        // the next tile column or row even when x1 is not tile-aligned.
                        mPoint.setX(i * levelTileGeoOriWidth + x1);
                        mPoint.setY(j * levelTileGeoOriHeight + y1);
                        Tile tile = getTile(
                                layerId, mPoint, levelTileGeoOriWidth,
                                levelTileGeoOriHeight
                        );
                        if (tile != null) {
                            SogouMapLog.i(TAG, "path=" + tile.getPath());
                            List<Tile> subTileList = mTileMap.get(tile);
                            // The first visit to a tile creates its list. Later passes reuse it,
                            // and the contains checks below stop the same entry from being added
                            // twice.
                            if (subTileList == null) {
                                subTileList = new ArrayList<Tile>();
                                mTileMap.put(tile, subTileList);
                            }

                            if (subLayerId != layerId) {// 意味着此时处于小图阶段
                                // Four sample points, offset by 0 or one level+1 tile size from
                                // mPoint in x and y. Each sample resolves to a tile on the lower
                                // layer.
                                for (int k = 0; k < 2; k++) {
                                    for (int l = 0; l < 2; l++) {
                                        float subLevelTileGeoOriWidth = mMapCtrl
                                                .getTileGeoOriWidth(level + 1);
                                        float subLevelTileGeoOriHeight = mMapCtrl
                                                .getTileGeoOriHeight(level + 1);
                                        Coordinate subPoint = new Coordinate(
                                                mPoint.getX()
                                                        + k
                                                        * subLevelTileGeoOriWidth,
                                                mPoint.getY()
                                                        + l
                                                        * subLevelTileGeoOriHeight
                                        );
                                        Tile subTile = getTile(
                                                subLayerId,
                                                subPoint, // 由，大图的围栏值找到，小图的路径
                                                subLevelTileGeoOriWidth,
                                                subLevelTileGeoOriHeight
                                        );

                                        if (subTile != null) {
                                            SogouMapLog.i(TAG, "subtile path="
                                                    + subTile.getPath());
                                            if (!subTileList.contains(subTile)) {
                                                subTileList.add(subTile);
                                            }
                                            // put the tile into the load list
                                            if (!containResult(subTile)) {
                                                // No result yet means download. Cached but not drawn
                                                // means replay from the cache. Cached and drawn
                                                // means nothing to do.
                                                mToDownLoadList.add(subTile);
                                            }
                                            else if (!tileDrawn(subTile)) {
                                                mToLoadCacheList.add(subTile);
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                if (!subTileList.contains(tile)) {
                                    subTileList.add(tile);
                                }

                                // put the small list
                                if (!containResult(tile)) {
                                    mToDownLoadList.add(tile);
                                }
                                else if (!tileDrawn(tile)) {
                                    mToLoadCacheList.add(tile);
                                }
                            }

                            // 超出上边界则换下一列
                            if (tile.getGeoBottom() > y2)
                                break;

                            // 超出右边界则开始加载
                            if (tile.getGeoLeft() > x2) {
                                // A tile whose left edge lies past x2 ends the pass. This check,
                                // like the bottom check above, runs after the tile has been
                                // queued, so the first tile past each edge is queued too.
                                Executor smallPointLoadExecutor = ComponentHolder.getSmallPointLoadExecutor();
                                if(smallPointLoadExecutor != null){
                                    // The task gets a copy because the next pass clears
                                    // mToDownLoadList while the task may still be reading it. With
                                    // no executor nothing is downloaded, but cached tiles are
                                    // still replayed.
                                    smallPointLoadExecutor.execute(new PointLoadTask(new ArrayList<Tile>(mToDownLoadList), level,result));
                                }

                                //执行从缓存中读取结果。并通知绘制。
                                if(mToLoadCacheList != null){
                                    for(Tile cacheTile:mToLoadCacheList){
                                        // getOnlyResult avoids reordering the LRU. The listener
                                        // runs on the calling thread while this object's lock and
                                        // both list locks are held.
                                        mTilePointLoadListener.onTilePointLoadFromCache(cacheTile,getOnlyResult(cacheTile));
                                    }
                                }
                                // This is the only exit from the two unbounded loops, so the pass
                                // ends only when a step moves past x2.
                                break outer;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs on the executor. It filters its tile snapshot down to tiles still visible and not
     * drawn, sends one query for all of their paths, and stores each returned tile result under
     * its tile.
     */
    private class PointLoadTask implements Runnable {
        private List<Tile> mWantDownloadTile;
        private int mLevel;
        private PoiQueryResult mResult = null;
        /**
         * Set by terminate and checked only while tiles are filtered in canGoOn, so it stops
         * nothing once the query is under way.
         */
        private volatile boolean mIsAbort = false;
        /**
         * mNeedDownloadTile and mNeedDownLoadTilePath are parallel lists: entry n of the query's
         * tile results is stored under mNeedDownloadTile.get(n).
         */
        private List<Tile> mNeedDownloadTile;
        private List<String> mNeedDownLoadTilePath;

        public PointLoadTask(List<Tile> tiles, int level,PoiQueryResult result) {
            mWantDownloadTile = tiles;
            mLevel = level;
            mResult = result;
            mNeedDownLoadTilePath = new ArrayList<String>();
            mNeedDownloadTile = new ArrayList<Tile>();
        }

        public String toString() {
            if (!mIsAbort) {
                return "";
            }
            return "";
        }

        public void terminate() {
            mIsAbort = true;
        }

        public void run() {

            int i = 0;
            // Resets the executor thread's priority to the default on each run.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            SogouMapLog.i("TileSmallPointLoader", "current thread id=" + Thread.currentThread().getId());
            try {
                //首先需要计算真正需要加载的瓦片
                for (Tile tile : mWantDownloadTile) {
                    // The map bound is read again here, so tiles panned out of view between
                    // scheduling and running are not requested.
                    if (canGoOn(tile) && !tileDrawn(tile)) {
                        //将真正需要下载小点的瓦片加入到一个新的集合中
                        mNeedDownloadTile.add(tile);
                        mNeedDownLoadTilePath.add(tile.getPath());
                    }
                }

                // 请求
                SmallPoiQueryResult tileResult = loadSmallPoiResult();
                // Results are matched to tiles by position. If the returned list is shorter than
                // the tile list, get throws and the catch below ends the run before the listener
                // call, with only the earlier tiles stored.
                if (mNeedDownloadTile.size() != 0 && tileResult != null) {
                    // Written on the executor thread and read through getSmallPointCategoryType.
                    mSmallPointCategoryType = tileResult.getCategoryType().ordinal();
                    for (Tile t : mNeedDownloadTile) {
                        putResult(t, tileResult.getTileResult().get(i));
                        i++;
                    }
                }

                // Called whenever a result came back, even if mNeedDownloadTile is empty.
                if(tileResult != null && mNeedDownloadTile != null && mTilePointLoadListener != null){
                    mTilePointLoadListener.onTilePointDownLoad(mNeedDownloadTile,tileResult);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds one request from the filtered tile paths plus the original POI result's city
         * alias, qid and keyword. An empty path list is still sent. Returns null when there is no
         * original result, when the alias or qid is missing, or when the query throws.
         */
        private SmallPoiQueryResult loadSmallPoiResult() {
            //进入这个函数，一定是要求重新请求小点加载的集合
            if (mNeedDownLoadTilePath == null || mResult == null) {
                return null;
            }

            String cityAlias = mResult.getPoiResults().getCategoryInfo().getCityAlias();
            String qid = mResult.getPoiResults().getCategoryInfo().getQid();
            String keyword = mResult.getPoiResults().getKeyword();

            if (cityAlias == null || qid == null) {
                return null;
            }

            SmallPoiQueryParams params = new SmallPoiQueryParams();
            params.setTileIds(mNeedDownLoadTilePath);
            params.setCiyAlias(cityAlias);
            params.setKeyword(keyword);
            params.setQid(qid);
            params.setLevel(mLevel);

            SmallPoiQueryImpl smallPoiSearch = ComponentHolder.getSmallPoiSearch();

            SmallPoiQueryResult result = null;
            try {
                result = (SmallPoiQueryResult) smallPoiSearch
                        .query(params);
            } catch (Exception e) {
                result = null;
            }
            return result;
        }

        /**
         * A tile is requested only if the task has not been aborted and the tile's bound still
         * intersects the current map bound.
         */
        private boolean canGoOn(Tile tile) {
            Bound bound = mMapCtrl.getBound();
            Bound tileBound = tile.getBound();
            boolean intersected = bound.intersets(tileBound);
            if (mIsAbort || !intersected) {
                return false;
            }
            return true;
        }
    }

}
