/*
 * Loads small-POI markers tile by tile for the visible map area of an existing POI query.
 * loadTiles walks a grid of tiles across the view bound and sends tiles that are cached but not
 * yet shown straight to the TileLoadListener. The remaining tiles go to a TileQueryTask on the
 * shared thread pool. That task keeps only tiles still in view, asks the small-POI service for all
 * of them in one query, caches each tile's answer and reports the batch. visibleTiles holds tiles
 * marked shown through addVisible; a tile leaves it when evicted from the cache or scrolled out of
 * view, so it can be delivered again.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiTileInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class TileSmallPoiLoader {
	private MapWrapper mapView;
	private TileLoadListener listener;
	private String cityKey = "";
	private int level = -1;
	private Coordinate tileOrigin = new Coordinate(0,0);
	private List<MapTile> uncachedTiles = Collections.synchronizedList(new ArrayList<MapTile>());
	private List<MapTile> cachedTiles = Collections.synchronizedList(new ArrayList<MapTile>());
	/**
	 * Cache of query results per tile, built with 36; its eviction listener keeps visibleTiles in
	 * step with it.
	 */
	private LruCache2<MapTile, SmallPoiTileInfo> tileCache = new LruCache2<MapTile, SmallPoiTileInfo>(36);
	private Set<MapTile> visibleTiles = Collections.synchronizedSet(new HashSet<MapTile>());
	/**
	 * Maps each grid tile to the tiles actually requested for it, either the tile itself or its
	 * 2x2 split at the next level; each child is added only once.
	 */
	private ConcurrentHashMap<MapTile, List<MapTile>> tileChildren = new ConcurrentHashMap<MapTile, List<MapTile>>();
	private EvictionListener<MapTile, SmallPoiTileInfo> tileEvictionListener = new EvictionListener<MapTile, SmallPoiTileInfo>(){
		@Override
		public void onEvict(MapTile key, SmallPoiTileInfo value) {
			// An evicted tile must not stay marked visible, or TileQueryTask would skip it as
			// already shown and it would never be requested again.
			if (isVisible(key)) {
				removeVisible(key);
			}
		}
		
	};
	
	public TileSmallPoiLoader(MapWrapper mapView, TileLoadListener listener) {
		this.mapView = mapView;
		this.listener = listener;
		tileCache.setEvictionListener(tileEvictionListener);
	}
	
	/**
	 * The grid index on each axis is floor(coordinate / tile size), and x1/y1 group indices into
	 * blocks of 200. For example x = 1000 with width 256 gives index 3 and block 0, while x = -10
	 * gives index -1 and block -1, since floor rounds down. Width and height are truncated to int
	 * in the key.
	 */
	private MapTile createTileKey(int level, Coordinate coord, float width, float height) {
		int x = (int) Math.floor(coord.getX() / width);
		int x1 = (int) Math.floor(x / 200f);
		int y = (int) Math.floor(coord.getY() / height);
		int y1 = (int) Math.floor(y / 200f);
		return new MapTile(level, x, y, x1, y1, (int)width, (int)height);
	}
	
	public void clearAll() {
		tileChildren.clear();
		clearCache();
		visibleTiles.clear();
		MapViewOverLay.getInstance().refresh();
	}
	
	public void refreshOverlay() {
		MapViewOverLay.getInstance().refresh();
	}
	
	public synchronized void clearCache() {
		tileCache.clear();
	}
	
	public synchronized boolean isCached(MapTile key) {
		return tileCache.containsKey(key);
	}
	
	public synchronized void putTile(MapTile key, SmallPoiTileInfo value) {
		tileCache.put(key, value);
	}
	
	public synchronized SmallPoiTileInfo getTile(MapTile key) {
		return tileCache.get(key);
	}
	
	private void removeOutOfView() {
		// Iterating a synchronizedSet requires a lock on the set itself; holding it also keeps
		// addVisible and removeVisible out during the sweep.
		synchronized(visibleTiles) {
			if (visibleTiles.isEmpty()) {
				return;
			}
			try {
				Bound viewBound = mapView.getViewBound();
				Iterator<MapTile> iter = visibleTiles.iterator();
				while (iter.hasNext()) {
					MapTile key = iter.next();
					if (key == null) {
						continue;
					}
					// A tile that no longer meets the view is forgotten, so it counts as not
					// visible when the map returns to it. Any exception during the sweep ends it
					// silently.
					if (!viewBound.intersets(key.getBound())) {
						iter.remove();
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	public boolean isVisible(MapTile key) {
		return visibleTiles.contains(key);
	}
	
	public void addVisible(MapTile key) {
		visibleTiles.add(key);
	}
	
	public void removeVisible(MapTile key) {
		visibleTiles.remove(key);
	}
	
	public void clearVisible() {
		visibleTiles.clear();
	}
 
	/**
	 * Does nothing for an empty cityKey. A new city or a new level drops all children, cached and
	 * visible tiles before the walk.
	 */
	public void loadTiles(String cityKey, int level, PoiQueryResult queryResult) {
		synchronized(this) {
			if (EmptyUtils.isEmpty(cityKey)) {
				return;
			}
			if (!cityKey.equals(this.cityKey) || this.level != level) {
				clearAll();
			}
			removeOutOfView();
			this.cityKey = cityKey;
			this.level = level;
			
			Bound viewBound = mapView.getViewBound();
			float startX = viewBound.getMinX();
			float endY = viewBound.getMaxY();
			float endX = viewBound.getMaxX();
			float startY = viewBound.getMinY();
            
			// The tile keys use these scale bar widths as their level; when the two differ, each
			// grid tile is requested as four next-level tiles instead of itself.
			int currLevel = mapView.getScaleBarWidth();
			int nextLevel = mapView.getNextScaleBarWidth();
			
			// Tile width and height in map units for this level, used as the grid step.
			float width = mapView.getTileGeoWidth(level);
			float height = mapView.getTileGeoWidthAtLevel(level);
			
			synchronized(uncachedTiles) {
				synchronized(cachedTiles) {
					uncachedTiles.clear();
					cachedTiles.clear();
					
					boolean breakAll = false;
					
					// walk the tiles column by column until the view bound is covered
					for (int i = 0;; i++) {
						for (int j = 0;; j++) {
							tileOrigin.setX(startX + i * width);
							tileOrigin.setY(startY + j * height);
							
							MapTile key = createTileKey(currLevel, tileOrigin, width, height);
							if (key != null) {
                                Logger2.info("TileSmallPointLoader", "path=" + key.toKey());
								List<MapTile> children = tileChildren.get(key);
								if (children == null) {
									children = new ArrayList<MapTile>();
									tileChildren.put(key, children);
								}
								if (nextLevel != currLevel) {
									// split the tile into 2x2 tiles of the next level
									for (int i2 = 0; i2 < 2; i2++) {
										for (int j2 = 0; j2 < 2; j2++) {
											float width1 = mapView.getTileGeoWidth(level + 1);
											float height1 = mapView.getTileGeoWidthAtLevel(level + 1);
											MapTile key2 = createTileKey(nextLevel, new Coordinate(tileOrigin.getX() + i2 * width1, tileOrigin.getY() + j2 * height1), width1, height1);
											if (key2 != null) {
                                                Logger2.info("TileSmallPointLoader", "subtile path=" + key2.toKey());
												if (!children.contains(key2)) {
													children.add(key2);
												}
												// Uncached tiles are queued for the query, and
												// cached tiles that are already shown are skipped.
												// Cached tiles not yet shown are delivered from the
												// cache below.
												if (!isCached(key2)) {
													uncachedTiles.add(key2);
												} else if (!isVisible(key2)) {
													cachedTiles.add(key2);
												}
											}
										}
									}
								} else {
									if (!children.contains(key)) {
										children.add(key);
									}
									
									if (!isCached(key)) {
										uncachedTiles.add(key);
									} else if (!isVisible(key)) {
										cachedTiles.add(key);
									}
								}
								
								// A column ends once a key's top passes endY, and the whole walk
								// ends once a key's left passes endX, either at that point or in
								// the next column. The check uses the parent key even when its 2x2
								// split was queued.
								if (key.top() > endY) {
									breakAll = key.left() > endX;
									break;
								} else if (key.left() > endX) {
									breakAll = true;
									break;
								}
							}
						}
						
						if (breakAll) {
							break;
						}
					}
				
					Executor executor = ServiceLocator.getThreadPool();
					if (executor != null) {
						// The task gets its own copy because the next loadTiles clears
						// uncachedTiles while the task may still be running. Without a thread
						// pool, uncached tiles are not queried at all.
						executor.execute(new TileQueryTask(new ArrayList<MapTile>(uncachedTiles), level, queryResult));
					}
					if (cachedTiles != null) {
						// Cached tiles are reported on the calling thread while this object and
						// both lists are still locked.
						for (MapTile key : cachedTiles) {
							listener.onTileLoaded(key, getTile(key));
						}
					}
				}
			}
		}
	}
	
	public static interface TileLoadListener {
		public void onTileLoaded(MapTile key, SmallPoiTileInfo value);
		public void onTilesLoaded(List<MapTile> keys, SmallPoiQueryResult result);
	}
	
	/**
	 * Runs one small-POI query for a batch of tiles on a pool thread and stores each tile's answer
	 * in the shared cache through putTile.
	 */
	private class TileQueryTask implements Runnable {
		private List<MapTile> tiles;
		private List<MapTile> tilesToLoad;
		private List<String> tileIds;
		private int level;
		private PoiQueryResult queryResult = null;
		private volatile boolean cancelled = false;
		
		public TileQueryTask(List<MapTile> tiles, int level, PoiQueryResult queryResult) {
			this.tiles = tiles;
			this.level = level;
			this.queryResult = queryResult;
			this.tileIds = new ArrayList<String>();
			this.tilesToLoad = new ArrayList<MapTile>();
		}
		
		@Override
		public String toString() {
			return cancelled ? "" : "";
		}
		
		@Override
		public void run() {
            // Sets the pool thread to Android's default priority before the query runs.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
			Logger2.info("TileSmallPointLoader", "current thread id=" + Thread.currentThread().getId());
            int index = 0;
			try {
				for (MapTile tile : tiles) {
					// The view bound is read again here, so tiles scrolled away or marked visible
					// since scheduling are dropped.
					if (isTileNeeded(tile)
							&& !isVisible(tile)) {
						tilesToLoad.add(tile);
						tileIds.add(tile.toKey());
					}
				}
				
				SmallPoiQueryResult result = querySmallPois();
				
				if (tilesToLoad.size() != 0 && result != null) {
					for (MapTile tile : tilesToLoad) {
						// Answers are matched by position: the n-th entry of getTileResult goes to
						// the n-th tile of tilesToLoad, the same order as tileIds. If that list is
						// shorter, get throws and the exception is printed; tiles stored before it
						// stay cached, and the listener is not called.
						putTile(tile, result.getTileResult().get(index++));
					}
				}
				if (result != null && tilesToLoad != null && listener != null) {
					listener.onTilesLoaded(tilesToLoad, result);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Returns null, so nothing is cached or reported, when the query result, its city alias or
		 * its qid is null, or when the service call throws.
		 */
		private SmallPoiQueryResult querySmallPois() {
			if (tileIds == null || queryResult == null) {
				return null;
			}
			
			String city = queryResult.getPoiResults().getCategoryInfo().getCityAlias();
			String qid = queryResult.getPoiResults().getCategoryInfo().getQid();
			String keyword = queryResult.getPoiResults().getKeyword();
			if (city == null || qid == null) {
				return null;
			}
			
			SmallPoiQueryParams params = new SmallPoiQueryParams();
			params.setTileIds(tileIds);
			params.setCiyAlias(city);
			params.setKeyword(keyword);
			params.setQid(qid);
			params.setLevel(level);
			SmallPoiQueryImpl query = ServiceLocator.getSmallPointService();
			try {
				return (SmallPoiQueryResult) query.execute(params);
			} catch (Exception e) {
				return null;
			}
		}
		
		/**
		 * A tile is needed only while it still meets the view bound read at the moment of the
		 * check.
		 */
		private boolean isTileNeeded(MapTile tile) {
			Bound bound1 = mapView.getViewBound();
			Bound bound2 = tile.getBound();
			
			return !cancelled && bound1.intersets(bound2);
		}		
	}
}
