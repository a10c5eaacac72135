/*
 * Runs an offline small-POI search on a pool thread and hands any result to a listener.
 * startSearch clears the tile cache, the visible-tile set and the overlay's base points, sets the
 * query's map bound to the current view, and submits a PoiSearchTask. The task builds a search
 * request from the query, runs it against the offline search pack path, and calls the listener on
 * that worker thread. The 36-entry LRU tile cache and the visible-tile set share state: when the
 * cache evicts a tile, the tile is also dropped from the visible set.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.EvictionListener;
import com.evrovan.map.android.sogounav.search.LruCache2;
import com.evrovan.map.android.sogounav.search.MapTile;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiSearcher;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiTileInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.poi.convert.PoiResultConverter;
import com.evrovan.map.navi.poisearch.PoiLogUploader;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class TileSmallPoiLoader {
	private SearchResultPage         resultPage;
	private MapWrapper         mapView;
	private SmallPoiListener   listener;
	private String             searchKeyword = "";

	private int                level         = -1;
	private Coordinate         center        = new Coordinate(0.0F, 0.0F);

	private List<MapTile>      pois          = Collections.synchronizedList(new ArrayList<MapTile>());
	private List<MapTile>      pendingPois   = Collections.synchronizedList(new ArrayList<MapTile>());

	private int                loadedLevel   = -1;
	/**
	 * Holds at most 36 tiles; the eviction callback is registered in the constructor.
	 */
	private LruCache2<MapTile, SmallPoiTileInfo> tileCache   = new LruCache2<MapTile, SmallPoiTileInfo>(36);

	private Set<MapTile>       visiblePois   = Collections.synchronizedSet(new HashSet<MapTile>());
	/**
	 * Keeps visiblePois from holding tiles the cache has dropped: each evicted key is removed from
	 * the set if present.
	 */
	private EvictionListener<MapTile, SmallPoiTileInfo> tileListener = new EvictionListener<MapTile, SmallPoiTileInfo>() {
		@Override
		public void onEvict(MapTile key, SmallPoiTileInfo value) {
			if (containsPoi(key)) {
				removePoi(key);
			}
		}

	};

	public TileSmallPoiLoader(SearchResultPage resultPage, SmallPoiListener listener) {
		super();
		this.resultPage = resultPage;
		this.mapView = resultPage.getMapController();
		this.listener = listener;
		// Without this registration, cache evictions would never reach visiblePois.
		this.tileCache.setEvictionListener(tileListener);
	}

	public interface SmallPoiListener {
		void onSearchResult(SmallPoiQueryResult smallPoiResult);
	}


	//切换搜索词条时做复位操作
	public void reset() {
		clearTileCache();
		visiblePois.clear();
		MapViewOverLay.getInstance().clearBasePoints();
	}

	public void clearOverlay() {
		MapViewOverLay.getInstance().clearBasePoints();
	}

	public synchronized void clearTileCache() {
		tileCache.clear();
	}

	private void removeOutOfBoundPois() {
		// Iterating a synchronizedSet needs a manual lock on the set, so other callers cannot
		// change it mid-loop.
		synchronized (visiblePois) {
			if (!visiblePois.isEmpty()) {
				try {
					Bound vb = mapView.getViewBound();
					Iterator<MapTile> iter = visiblePois.iterator();
					while (iter.hasNext()) {
						MapTile tilePoi = iter.next();
						// Null entries are skipped and left in the set.
						if (tilePoi == null) {
							continue;
						}
						// Tiles whose bound no longer meets the view bound are removed; any
						// exception, such as from getViewBound, is swallowed and leaves the set
						// only partly filtered.
						if (!vb.intersets(tilePoi.getBound())) {
							iter.remove();
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	public boolean containsPoi(MapTile w) {
		return visiblePois.contains(w);
	}

	public void removePoi(MapTile w) {
		visiblePois.remove(w);
	}

	public void clearPois() {
		visiblePois.clear();
	}

	//重新搜索
	public synchronized void startSearch(PoiQueryParams queryParams) {
		//清空缓存
		reset();
		//删除不在新窗口内的poi
		removeOutOfBoundPois();

		// Keyword and level are read from the query before its bound is overwritten; startSearch
		// and clearTileCache share this object's lock.
		searchKeyword = queryParams.getSearchKeyword();
		level = queryParams.getLevel();

		Bound vb = mapView.getViewBound();
		
		// The query object is changed in place, so the task searches the area visible when
		// startSearch ran, not where the map is when the task starts.
		queryParams.setMapBound(new SearchBound(vb));

		//获取线程池
		Executor threadPool = ServiceLocator.getThreadPool();
		// With no pool available the search is not run and the listener is never called.
		if (threadPool != null) {
			threadPool.execute(new PoiSearchTask(queryParams));
		}
	}

	/**
	 * One task per startSearch call; it keeps its own query reference, so later calls do not alter
	 * a task already queued.
	 */
	private class PoiSearchTask implements Runnable {
		PoiQueryParams queryParams  = null;
		private volatile boolean stopped = false;
		PoiSearchRequest searchRequest = null;

		public PoiSearchTask(PoiQueryParams queryParams) {
			this.queryParams = queryParams;
		}

		@Override
		public String toString() {
			if (!stopped) {
				return "";
			}
			return "";
		}

		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
			Logger2.info("TileOffLineSmallPointLoader", "current thread id=" + Thread.currentThread().getId());
			try {
				SmallPoiQueryResult result = querySmallPois(queryParams);
				// A null result (null params or a failed search) produces no callback; the
				// listener runs on the pool thread, not the UI thread.
				if (result != null && listener != null) {
					listener.onSearchResult(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns null for null params or on any exception from building or running the search;
		 * each call creates a new searcher and configuration.
		 */
		private SmallPoiQueryResult querySmallPois(PoiQueryParams params) {
			SmallPoiQueryResult result = null;
			if (params != null) {
				SmallPoiSearcher searcher = new SmallPoiSearcher();
				try {
					String dataPath = DriveConfig.getOffSearchPacksPath();
					PoiSearchConfigure configure = new PoiSearchConfigure();
					// Forwards each search log as a string map with keys e, activity and message;
					// String.valueOf turns a null message into "null".
					configure.uploader = new PoiLogUploader() {
						@Override
						public void onLog(int e, int activity, String message) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("e", String.valueOf(e));
							map.put("activity", String.valueOf(activity));
							map.put("message", String.valueOf(message));
							SessionLog.logMap(map);
						}
					};
					// The converted request is also kept in the task's searchRequest field.
					searchRequest = PoiResultConverter.toSearchRequest(params,false);
					result = searcher.search(searchRequest, dataPath, configure);
				} catch (Exception e) {
					return null;
				}
			}

			return result;
		}
	}
}
