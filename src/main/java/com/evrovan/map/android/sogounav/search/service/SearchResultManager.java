/*
 * Keeps search results by page number, together with the highest page stored and a running count
 * of entries. addResult works on a clone of each incoming result. For page 1 of a category search
 * it may insert a single distance-divider Poi. When the previous page is marked chosen, it drops
 * entries already shown on earlier pages, then stores a further clone. Helpers turn raw distances
 * into 米/公里 text and find the search centre, falling back to the last known location. Static
 * getCurrentResult and saveCurrentResult keep one result in the main activity's object holder,
 * independent of the page map.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.store.KeyValueStore;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mapview.MapWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 搜索结果管理器<br>
 * 按页保存搜索结果，并在按距离排序时插入距离提示
 */

public class SearchResultManager  {
	/**
	 * Highest page number stored since the last clear; 0 when nothing is stored.
	 */
	private int maxPage = 0;
	
	/**
	 * Running total of entries stored across pages, including any inserted divider entry; adding
	 * the same page twice counts it twice.
	 */
	private int poiCount = 0;
	
	/**
	 * Guards results, maxPage and poiCount together; hasDistancePoi reads results while addResult
	 * already holds this lock.
	 */
	private Object lock = new Object();

	/**
	 * Maps a page number to the clone stored for that page.
	 */
	private Map<Integer, PoiQueryResult> results = new ConcurrentHashMap<Integer, PoiQueryResult>();
	private HashMap<String, BusLine> busLines = new HashMap<String, BusLine>();
	
	private Poi currentPoi;

	public SearchResultManager() {
		
	}

	public int getMaxPage() {
		synchronized (lock) {
			return maxPage;
		}
	}

	public int getAllPoiResultsCount() {
		synchronized (lock) {
			return poiCount;
		}
	}

	public PoiQueryResult getResult(int page) {
		synchronized (lock) {
			return results.get(page);
		}
	}
	
	 public void addResult(int page, PoiQueryResult result ,final boolean addFilter) {
		 synchronized (lock) {
			// Pages start at 1, so page 0, a negative page or a null result is ignored with no
			// change.
			if (page <= 0 || result == null)
				return;
			PoiQueryResult result1 = result.clone();// 拷贝对象，是为了防止页面对对象中的数据进行修改
			
			//第一页的分类结果中还没有距离提示时，插入按距离排序的提示
			if (hasCategoryResult(result) && page == 1 && !hasDistancePoi(page, result)&&this.hasPoiDatas(result)&&result.getPoiResults()!=null&&result.getPoiResults().getFilters()!=null){
				PoiResults.Filter filters = result.getPoiResults().getFilters();
				if (filters!=null&&filters.getmDistanceSort()!=null){
					// insertDistanceHeader edits and returns the object it is given, so it is
					// handed the clone. It is cloned again
					// before it is stored.
					result1 = this.insertDistanceHeader(result1, page);
				}
			}
			PoiResults poiResults = result1 == null?null:result1.getPoiResults();
			List<Poi> poidatas = poiResults==null?null:poiResults.getPoiDatas();
			// nextpage holds page - 1, the previous page, so deduplication starts at page 2.
			int nextpage = page - 1;
			
			if (nextpage > 0&&poidatas!=null&&poidatas != null&&poidatas.size()>0) {// 前一页有距离选择器标签的，遍历之前各页的数据，从当前页中删除重复的点
				List<Poi> datas = new ArrayList<Poi>(poidatas);
				PoiQueryResult preresult = results.get(nextpage);
				// All pages from the previous one down to 1 are scanned only when the previous
				// page is marked chosen; otherwise the copied list is put back unchanged. Example:
				// page 3 arrives and page 2 is chosen, so entries whose non-empty uid or dataId
				// match any entry on pages 2 or 1 are removed from page 3.
				if (preresult!=null&&preresult.getPoiResults()!=null&&preresult.getPoiResults()!=null&&preresult.getPoiResults().getChosen()==true){//上页有距离标签，追溯其前面所有页数结果
				    for(int i=nextpage;i>0;i--) {
					   PoiQueryResult higlightqr = results.get(i);
					   if (higlightqr!=null&&higlightqr.getPoiResults()!=null&&higlightqr.getPoiResults().getPoiDatas()!=null&&higlightqr.getPoiResults().getPoiDatas().size()>0){
						   List<Poi> tmphightlightPois = higlightqr.getPoiResults().getPoiDatas();
						   for (int k=0;k<tmphightlightPois.size();k++){
							   Poi highlightpoi = tmphightlightPois.get(k);
							   for (int m = 0; m < datas.size(); m++) {
								   Poi p = datas.get(m);
									if (p.getUid().equals(highlightpoi.getUid())&&EmptyUtils.isNotEmpty(highlightpoi.getUid())
											||p.getDataId().equals(highlightpoi.getDataId())&&EmptyUtils.isNotEmpty(highlightpoi.getDataId())){
										datas.remove(p);// 移除与之前页重复的点
										// Steps back after a removal so the entry shifted into
										// slot m is still checked.
										m--;
									}
							   }
						   }
					   }
				    }
				}

				poiResults.setPoiDatas(datas);// 删除重复的点
				result1.setPoiResults(poiResults);
			}

			if (result1 != null && result1 != null && result1.getPoiResults() != null 
					&& result1 != null && result1.getPoiResults() != null 
						&& result1.getPoiResults().getPoiDatas() != null) {
				// Stored only when the list exists; a separate clone is kept, so the stored object
				// is not result1 itself.
				results.put(page, result1.clone());
				if (page > maxPage)
					maxPage = page;
				if (result1.getPoiResults() != null&& result1.getPoiResults().getPoiDatas() != null) {
					poiCount += result1.getPoiResults().getPoiDatas().size();
				}
				
			}
		}
	}

	public boolean hasCategoryResult(PoiQueryResult curPageResult) {
		// Stored page 1 decides when present, so later pages inherit its category flag; the given
		// result is used only before page 1 is stored, and missing data gives false.
		PoiQueryResult result = getPageResult(1);
		if (result == null)
			result = curPageResult;
		return (result == null || result.getPoiResults() == null
				|| result.getPoiResults().getCategoryInfo() == null ? false
				: result.getPoiResults().getCategoryInfo().isCategory());
	}

	public PoiQueryResult getPageResult(int page){
		synchronized (lock) {
			return results.get(page);
		}
	}
	
	 
	/**
	 * 判断当前页与之前的翻页结果是否包含按距离标签
	 * @param pageNum 查询的页码
	 * @param result 结果集
	 * @return
	 */
	private boolean hasDistancePoi(int pageNum,PoiQueryResult result){
		// Checks the given result, then stored pages 1 to pageNum inclusive, stopping at the first
		// divider found.
		boolean flag = containsDistanceMarker(result);
		if (!flag&&pageNum>=1){
			for(int i=1;i<pageNum+1;i++){
			   flag = containsDistanceMarker(results.get(i));
			   if (flag){break;}
			}
		}
		return flag;
	}

	private  boolean hasPoiDatas(PoiQueryResult result) {

		if (result == null
				|| result.getPoiResults() == null
				|| result.getPoiResults().getPoiDatas() == null) {
			return false;
		}
		return true;
	}

	public boolean containsDistanceMarker(PoiQueryResult result){

		boolean contains = false;
		if (hasPoiDatas(result)) {
			// Scans the whole list without stopping early; a null result or a null list gives
			// false.
			for (int i = 0; i < result.getPoiResults().getPoiDatas().size(); i++) {
				if (result.getPoiResults().getPoiDatas().get(i).isDistanceDevicer()==true)
					contains = true;
			}
		}
		return contains;
	}

	private  PoiQueryResult insertDistanceHeader(PoiQueryResult result,int page) {
		// Walks the page in order and inserts one divider Poi, flagged with setDistanceDevicer,
		// before the first entry whose distance exceeds the range; every original entry is kept in
		// order.
		List<Poi> alldatas = result.getPoiResults().getPoiDatas();// 接收到的当前页的结果
		List<Poi> finaldatas = new ArrayList<Poi>();// 插入距离提示后的新列表
		PoiQueryParams reqp = result.getRequest();
		PoiResults.DistanceSort distancesort = reqp==null?null:reqp.getmDistanceSort();
		// Range in meters comes from the request's distance sort, or 2000 when the request or its
		// sort is missing; a non-positive range skips insertion.
		int queryType = distancesort==null?2000:distancesort.getQueryType();//查询范围默认2000米
		if (hasPoiDatas(result)&&queryType>0){
			String tipstring = "";
			boolean isDisPoiAdd = false;// 是否被添加了
			for (int i = 0; i < alldatas.size(); i++) {
				    Poi tmpPoi = result.getPoiResults().getPoiDatas().get(i);
						if (!isDisPoiAdd) {
							String tipcontent = "";
							// A bare number (containing neither 米 nor 里) is taken as meters and
							// formatted when it is between 0 and 100000; otherwise
							// formatPoiDistance tries again, possibly measuring from the search
							// centre.
							if (EmptyUtils.isNotEmpty(tmpPoi.getDis()) && tmpPoi.getDis().length() > 0
									&& !tmpPoi.getDis().contains("米")
									&& !tmpPoi.getDis().contains("里")) {
								float dis = Float.parseFloat(tmpPoi.getDis());
								if (dis > 0 && dis < 100000) {
									tipcontent=SearchResultManager.formatDistanceMeters(Float.parseFloat(tmpPoi.getDis()));
								}
							}
							if (EmptyUtils.isEmpty(tipcontent)) {
								tipcontent = SearchResultManager.this.formatPoiDistance(tmpPoi, getSearchCenter(false, result));
							}
							Float tmpdis = 0f;
							if (EmptyUtils.isNotEmpty(tipcontent)) {
								// The text is parsed back to meters, so 850米 gives 850 and 2.3公里
								// gives 2300.
								if (tipcontent.contains("米")) {
									tmpdis = Float.parseFloat(tipcontent.substring(0, tipcontent.lastIndexOf("米")));
								} else if (tipcontent.contains("公里")) {
									tmpdis = Float.parseFloat(tipcontent.substring(0, tipcontent.lastIndexOf("公里"))) * 1000;
								}
								if (tmpdis>0){
									// With range 2000 and entries at 850, 1500 and 2300 meters,
									// the third entry exceeds the range and gets the one-part text
									// before it; had the first entry of page 1 exceeded it, the
									// two-part text saying nothing was found within range would be
									// used.
									if (page==1&&i==0){
										if (tmpdis>queryType) tipstring=queryType+"米内查不到相关结果|以下是"+queryType+"米以外的结果";
									}
									else {
										if (tmpdis>queryType) tipstring="以下是"+queryType+"米外的结果";
									}
								}
								if (EmptyUtils.isNotEmpty(tipstring)) {
									Poi tipPoi = new Poi(); // 距离提示点
									tipPoi.setName(tipstring);
									tipPoi.setDistanceDevicer(true);
									finaldatas.add(tipPoi);
									isDisPoiAdd = true;
								}
							}
						}
					finaldatas.add(tmpPoi);
			}
		}
		// An empty final list, caused by missing data or a non-positive range, leaves the result's
		// list untouched.
		if (finaldatas.size() > 0) {
			result.getPoiResults().setPoiDatas(finaldatas);
		}
		return result;
	}

	public String formatPoiDistance(Poi curPoi, Coordinate center){
		String poiDistance = "";
		// Prefers the POI's own distance text: a positive bare number is formatted, a zero or
		// negative one is dropped, and text that already has a unit is returned as it is.
		if (EmptyUtils.isNotEmpty(curPoi.getDis())
				&& curPoi.getDis().length() > 0) {
			poiDistance = curPoi.getDis();
			if (EmptyUtils.isNotEmpty(poiDistance)
					&& poiDistance.length() > 0) {
				if ((!poiDistance.contains("米")
						&& !poiDistance.contains("公里") && !poiDistance
						.contains("里"))) {
					Float f = Float.valueOf(Float.parseFloat(poiDistance));
					if (f > 0)
						poiDistance = SearchResultManager.formatDistanceMeters(Float.parseFloat(poiDistance));
					else
						poiDistance = "";
				}
			} else {
				poiDistance = "";
			}
		}
		// Only when that gives nothing and a centre is known is the straight-line distance
		// computed, and it is used only between 0 and 100000 meters.
		if (center != null && EmptyUtils.isEmpty(poiDistance)) {
			float distance = MapWrapper.computeDistance(center.getX(), center.getY(),
					curPoi.getCoord().getX(), curPoi.getCoord().getY());
			if (distance > 0 && distance < 100000)
				poiDistance = SearchResultManager.formatDistanceMeters(distance);
		}
		return poiDistance;
	}

	public Coordinate getSearchCenter(boolean ignoreTarget, PoiQueryResult result) {
		// The centre is chosen in this order: the around-search centre POI, the result centre, the
		// target bound centre (unless ignoreTarget), then the last known location. An
		// around-search centre with no coordinate skips the result centre and moves straight to
		// the target bound.
		Coordinate center = null;
		if (result != null && result.getPoiResults() != null) {
			if (result.getPoiResults().getAroundSearchCenter() != null) {
				Poi p = result.getPoiResults().getAroundSearchCenter();
				if (p != null && p.getCoord() != null)
					center = p.getCoord();
			} else if (result.getPoiResults().getCenter() != null) {
				center = result.getPoiResults().getCenter();
			}
			if (center == null && !ignoreTarget && result.getPoiResults().getTargetBound() != null)
				center = result.getPoiResults().getTargetBound().getCenter();
		}
		if (center == null && LocationController.getInstance() != null) {
			LocationInfo info = LocationController.getLastLocation();
			if (info != null && info.getLocation() != null) {
				center = new Coordinate((float) info.getLocation().getX(), (float) info.getLocation().getY());
			}
		}
		return center;
	}



	public static String formatDistanceMeters(float dis) {
		// Non-positive input gives an empty string; every call is logged.
		StringBuilder distance = new StringBuilder();
		if(!(dis <= 0)){
			if (0 < dis && dis < 1000) {
				// Rounds to the nearest ten: 847 gives (852/10)*10 = 850米, and 995 gives 1000米.
				int d = ((int)(dis + 5) / 10) * 10;
				distance.append(d);
				distance.append("米");
			} else if (dis >= 1000 && dis < 10000) {
				// One decimal from 1000 up to 10000, so 1500 gives 1.5公里; above that no decimals
				// are shown, so 12600 gives 13公里.
				distance.append(String.format("%5.1f", dis / 1000.f).trim());
				distance.append("公里");
			} else {
				distance.append(String.format("%5.0f", dis /1000.f).trim());
				distance.append("公里");
			}
		}
		Logger2.info("SearchResultManager", "distance=" + dis + " string=" + distance.toString());
		return distance.toString();
	}
	
	public static PoiQueryResult getCurrentResult() {
		// Reads the result held under search.result.key; returns null when there is no activity or
		// no holder.
		MainActivity a = MapUtils.getMainActivity();
		KeyValueStore kv = null;
		if (a != null)
			kv = a.getObjectHolder();
		return kv != null ? (PoiQueryResult) kv.get("search.result.key") : null;
	}
	
	public static void saveCurrentResult(PoiQueryResult result) {
		// Writes under the same key that getCurrentResult reads; does nothing without an activity
		// or holder.
		MainActivity a = MapUtils.getMainActivity();
		KeyValueStore kv = null;
		if (a != null)
			kv = a.getObjectHolder();
		if (kv != null)
			kv.put("search.result.key", result);
	}
	
	public void setCurrentPoi(Poi poi) {
		currentPoi = poi;
	}


	/**
	 * 清除数据
	 */
	public void clear() {
		// Resets pages, bus lines and both counters together under the lock; currentPoi keeps its
		// value.
		synchronized (lock) {
			if (null != results) {
				results.clear();
				busLines.clear();
				maxPage = 0;
				poiCount = 0;
			}
		}
	}

}
