/*
 * Runs an offline search for tips (suggestions) for a keyword, city and map bound, and turns the
 * engine's PoiSearchResult into a TipsQueryResult for a TipsSearchCallback. search stores the
 * query in fields. buildRequest reads those fields together with the last known location and the
 * map zoom, and an OnlineSearch task is then started with a fresh Callback2. A callback reports
 * only while it is still the one held in resultCallback, so a newer search silences answers to
 * older ones. convertResult walks the returned PoiData entries and builds a Poi, BusLine or
 * Category for each one, as toTipsType decides.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.OnlineSearch;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.BusLineType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.poisearch.PoiCoordPoint;
import com.evrovan.map.navi.poisearch.PoiData;
import com.evrovan.map.navi.poisearch.PoiRectBound;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

import java.util.ArrayList;
import java.util.List;

public class OfflineTipsSearcher  {
	private OnlineSearch searchTask;
	/**
	 * callback, city, keyword and bound are set by search and read by buildRequest and the result
	 * callback; callback goes back to null once the latest search has reported.
	 */
	TipsSearchCallback callback;
	String city;
    String keyword;
	Bound bound;
	/**
	 * Holds the Callback2 of the most recent search; each anonymous callback compares itself with
	 * this to decide whether its answer is still wanted.
	 */
	private DialogAsyncTask.Callback2<PoiSearchResult> resultCallback;
	public static interface TipsSearchCallback {
		public void onResult(TipsQueryResult result);
		public void onError(Throwable t);
	}
	
	/**
	 * Synchronized so the stored fields and the new resultCallback belong to one search. Calling
	 * again before the last answer arrives replaces resultCallback, and the earlier task's results
	 * are then dropped instead of reaching the new caller.
	 */
	public synchronized  void search(String baseCity,Bound bound, String query, TipsSearchCallback callback) {
		this.bound = bound;
		city = baseCity;
        keyword=query;
		this.callback = callback;
		searchTask = new OnlineSearch(
				MapUtils.getMainActivity(), false);
		
		// buildRequest reads bound, city and keyword, so it must run after the field assignments
		// above.
		PoiSearchRequest request=this.buildRequest();
		resultCallback = new DialogAsyncTask.Callback2<PoiSearchResult>() {
				@Override
				protected void onResult2(String key, PoiSearchResult result) {
					PoiSearchResult searchResult = result;
					NavLocationLog.getInstance().log(
							"assumsearch....mPathSearchResultListener success.....");
					TipsQueryResult ptr = null;
					// A result is converted only when ret is 0 and there is at least one data
					// entry. Otherwise ptr stays null and onResult receives null, for example when
					// the keyword matches nothing.
					if (searchResult != null
							&& searchResult.menuPoiResult != null
							&& searchResult.menuPoiResult.datas != null
							&& searchResult.menuPoiResult.datas.length > 0
							&& searchResult.ret == 0) {
												
						ptr=convertResult(searchResult);
						ptr.setIsOffLineSearch(true);
					} 
					
					// Reports only while this callback is still the current one; a stale callback
					// from an earlier search leaves the new caller's callback alone.
					if(OfflineTipsSearcher.this.resultCallback==this && OfflineTipsSearcher.this.callback!=null)
					  OfflineTipsSearcher.this.callback.onResult(ptr);
					 // Once callback is cleared here, any later notification of this search finds
					 // it null and skips the caller.
					 if(OfflineTipsSearcher.this.resultCallback==this)
					 OfflineTipsSearcher.this.callback = null;
					super.onResult2(key, result);
				}
	
				@Override
				protected void onError(String key, Throwable e) {
					if(OfflineTipsSearcher.this.resultCallback==this && OfflineTipsSearcher.this.callback!=null)
					  OfflineTipsSearcher.this.callback.onError(e);
					super.onError(key, e);
					 if(OfflineTipsSearcher.this.resultCallback==this)
					 OfflineTipsSearcher.this.callback = null;
				}
				@Override
				protected void onSuccess(String key) {
	                // A caller that is still registered here receives onError with a null
	                // throwable.
	                if(OfflineTipsSearcher.this.resultCallback==this && OfflineTipsSearcher.this.callback!=null)
	                  OfflineTipsSearcher.this.callback.onError(null);
	                super.onSuccess(key);
	                 if(OfflineTipsSearcher.this.resultCallback==this)
	                 OfflineTipsSearcher.this.callback = null;
	            }
			};
		if (request != null) {
			searchTask.setCallback(resultCallback)
					.startTask(request);
		}
	}
	/**
	 * Maps PoiData.dataType to a tip kind: 4 and 5 give LINE, 8 gives CATEGORY and 9 gives TCITY.
	 * Every other value, unknown ones included, gives POI, and a null entry gives null. For
	 * example, dataType 3 becomes POI, so a subway station is built as a Poi in convertResult.
	 */
	private  TipsInfo.TipsInfoType  toTipsType(PoiData pd) {
		TipsInfo.TipsInfoType ptype=null;
		if(pd!=null)
		switch(pd.dataType)
		{
		case 0:
			ptype=TipsInfo.TipsInfoType.POI;
			break;
		case 1:
			// 正常Poi
			ptype=TipsInfo.TipsInfoType.POI;
			break;
		case 2:
			ptype=TipsInfo.TipsInfoType.POI;
			break;
		case 3:
			// 地铁Poi
			ptype=TipsInfo.TipsInfoType.POI;
			break;
		case 4:
			ptype=TipsInfo.TipsInfoType.LINE;
			break;
		case 5:
			// 地铁线路
			ptype=TipsInfo.TipsInfoType.LINE;
			break;
		case 6:
			ptype=TipsInfo.TipsInfoType.POI;
			break;
		case 7:
			// 虚拟POI
			ptype=TipsInfo.TipsInfoType.POI;
			break;
		case 8:
			ptype=TipsInfo.TipsInfoType.CATEGORY;
			break;
		case 9:
			ptype=TipsInfo.TipsInfoType.TCITY;
			break;	
			default:
				ptype=TipsInfo.TipsInfoType.POI;
		}

		return ptype;
	}
	/**
	 * Gives the finer Poi type for dataType 0 to 7, and null for any other value such as 8 or 9.
	 * So an entry with an unknown dataType, say 12, is a POI tip in toTipsType but gets a null
	 * PoiType here.
	 */
	private  Poi.PoiType  toPoiType(int dataType) {
		Poi.PoiType ptype=null;
		switch(dataType)
		{
		case 0:
			ptype=Poi.PoiType.UNKNOWN;
			break;
		case 1:
			// 正常Poi
			ptype=Poi.PoiType.NORMAL;
			break;
		case 2:
			ptype=Poi.PoiType.STOP;
			break;
		case 3:
			// 地铁Poi
			ptype=Poi.PoiType.SUBWAY_STOP;
			break;
		case 4:
			ptype=Poi.PoiType.LINE;
			break;
		case 5:
			// 地铁线路
			ptype=Poi.PoiType.SUBWAY_LINE;
			break;
		case 6:
			ptype=Poi.PoiType.ROAD;
			break;
		case 7:
			// 虚拟POI
			ptype=Poi.PoiType.Virtual_POI;
			break;
			
		}
		return ptype;
	}
	/**
	 * Returns null unless the result has at least one data entry. Otherwise it builds one TipsInfo
	 * per entry, in the engine's order, and the payload given to setData follows the type from
	 * toTipsType.
	 */
	private  TipsQueryResult convertResult(PoiSearchResult poiSearchResult) 
	{
		TipsQueryResult ptr=null;
		if(poiSearchResult!=null)
		{
			 if (poiSearchResult != null
					&& poiSearchResult.menuPoiResult != null
					&& poiSearchResult.menuPoiResult.datas != null
					&& poiSearchResult.menuPoiResult.datas.length > 0) {
				 // clone copies only the array, so the PoiData entries are the same objects the
				 // engine result holds.
				 PoiData[] datas = poiSearchResult.menuPoiResult.datas.clone();
				 ptr=new TipsQueryResult(0, "");
				 List<TipsInfo> tips=null;
				 for (int i = 0; i < datas.length; i++) {
					 TipsInfo tip = new TipsInfo();
					 tip.setType(toTipsType(datas[i]));
						//通过data类型设定Tips类型
					 TipsInfo.TipsInfoType type=tip.getType();
					 tip.setAdmincode(datas[i].admincode);
					 tip.setId(datas[i].id);
					 // A POI entry keeps its children as structured sub-POIs, each with its own
					 // address, coordinate, distance text and PoiType from toPoiType.
					 if(type.equals(TipsInfo.TipsInfoType.POI))
					 {
						 Poi poi=new Poi();
						 if(EmptyUtils.isNotEmpty(datas[i].children))
						 {
							Poi.StructuredData stdata=new Poi.StructuredData();
							List<Poi.StructuredPoi> structPois=new ArrayList<Poi.StructuredPoi>();
							 for(int s=0;s<datas[i].children.length;s++)
							 {
								 PoiData currPoi=datas[i].children[s];
								 Poi.StructuredPoi struPoi=new Poi.StructuredPoi();
									struPoi.setUid((String.valueOf(currPoi.uniqueId)));
									struPoi.setOffLineSearchPid(currPoi.id);
									struPoi.setName(currPoi.caption);
									struPoi.setDesc(currPoi.caption);
									Address address=new Address();
									address.setProvince(currPoi.province);
									address.setCity(currPoi.city);
									address.setAddress(currPoi.address);
									struPoi.setAddress(address);
									// A child without a position gets no coordinate, as the top-level entry.
									if(currPoi.position != null)
									struPoi.setCoord(Float.parseFloat(String.valueOf(currPoi.position.x)), Float.parseFloat(String.valueOf(currPoi.position.y)));
									// Children are marked as coming from an offline search,
									// matching setIsOffLineSearch(true) on the whole result.
									struPoi.setIsOnLineSearch(false);
									struPoi.setDis(String.valueOf(currPoi.distance));
									struPoi.setType(toPoiType(currPoi.dataType));
									struPoi.setVisiable(currPoi.show);
									structPois.add(struPoi);
							 }
							 stdata.setSubPois(structPois);
							 poi.setStructuredData(stdata);
						 }
						 
						 poi.setOffLineSearchPid(datas[i].id);
						 poi.setUid((String.valueOf(datas[i].uniqueId)));
						 poi.setName(datas[i].caption);
						
						// The top-level coordinate is narrowed to float by a cast, while child
						// coordinates above go through their string form; a null position leaves
						// the coordinate unset.
						PoiCoordPoint point = datas[i].position;
						if (point != null) {
							poi.setCoord((float) point.x,
									(float) point.y);
						}
						poi.setDis(datas[i].address);
						Address address = new Address();
						
						
						// The local named city holds the province and mCounty holds the city
						// field. City, district and street address are written only when
						// non-empty, so empty engine fields leave those Address parts unset.
						String city = datas[i].province;
						String mCounty = datas[i].city;
						address.setProvince(datas[i].province);
						String county =datas[i].county;
						if (EmptyUtils.isNotEmpty(city)) {
							address.setProvince(city);
						}
						if (EmptyUtils.isNotEmpty(mCounty)) {
							address.setCity(mCounty);
						}
						if (EmptyUtils.isNotEmpty(county)) {
							address.setDistrict(county);
						}
						String addressStr =datas[i].address;
						if (EmptyUtils.isNotEmpty(addressStr)) {
							address.setAddress(addressStr);
						}
						poi.setAddress(address);
					
					    // The distance field is stored in its string form, as for the children.
					    poi.setDis(String.valueOf(datas[i].distance));
					    poi.setmRegretStruct(-1);
					    poi.setType(toPoiType(datas[i].dataType));
					 	tip.setData(poi);
					 }
					 else if(type.equals(TipsInfo.TipsInfoType.LINE))
					 {
						 // Bus lines and subway lines (dataType 4 and 5) both become a BusLine of
						 // type NORMAL, with the entry's uid, name, coordinate and distance.
						 BusLine line=new BusLine();
						 line.setUid((String.valueOf(datas[i].uniqueId)));
						 line.setName(datas[i].caption);
						 PoiCoordPoint point = datas[i].position;
							if (point != null) {
								line.setCoord((float) point.x,
										(float) point.y);
							}
						 
						 line.setDis(String.valueOf(datas[i].distance));
						 line.setmRegretStruct(-1);
							line.setBusLineType(BusLineType.NORMAL);
					 	tip.setData(line);
					 }
					 else if(type.equals(TipsInfo.TipsInfoType.CATEGORY))
					 {
						 Category cate=new Category();
						 cate.setName(datas[i].caption);
						 cate.setShowName(datas[i].caption);
						 // Sub-categories come only from non-null children. SubCategoryData is
						 // attached only when at least one child is left, so children [null, null]
						 // leave the category without sub-categories.
						 if(datas[i].children!=null&&datas[i].children.length>0)
						 {
							 List<Category.SubCategory> subcates=new ArrayList<Category.SubCategory>();
							 
							 for(PoiData sdat:datas[i].children)
							 {
								 if (sdat != null) {
									 Category.SubCategory scag = new Category.SubCategory();
									 scag.setName(sdat.caption);
									 scag.setShowName(sdat.caption);

									 subcates.add(scag);
								 }
							 }
							 Category.SubCategoryData subCatedata=null;
							 if (subcates.size() > 0) {
								  subCatedata = new Category.SubCategoryData();
								 subCatedata.setSubCategorys(subcates);
							 }
							 if (subCatedata != null) {
								 cate.setSubCategoryData(subCatedata);
							 }
						 }
					 	tip.setData(cate);
					 }	 
                     else if(type.equals(TipsInfo.TipsInfoType.TCITY))
                     {
                    	 // A TCITY entry is stored as a Poi that carries only ids, name and
                    	 // address, with no coordinate or distance.
                    	 Poi poi=new Poi();
                         poi.setOffLineSearchPid(datas[i].id);
                         poi.setUid((String.valueOf(datas[i].uniqueId)));
                         poi.setName(datas[i].caption);
                         Address address = new Address();
                         
                         String province = datas[i].province;
                         address.setProvince(datas[i].province);
                         String county =datas[i].county;
                         // a county equal to the province is used as the city
                         if (EmptyUtils.isNotEmpty(county) && county.equals(province)) {
                             address.setCity(county);
                         } else {
                             address.setCity(datas[i].city);
                         }
                         String addressStr =datas[i].address;
                         if (EmptyUtils.isNotEmpty(addressStr)) {
                             address.setAddress(addressStr);
                         }
                         poi.setAddress(address);
                         tip.setData(poi);
                     }
                     // The list is created at the first entry; datas is non-empty here, so the
                     // result always gets a non-null list.
                     if(tips==null)
                     {
                    	 tips=new ArrayList<TipsInfo>();
                     }
					 tips.add(tip);
				 }
				 ptr.setTips(tips);
			 }
		}
		return ptr;
	}
	/**
	 * Builds the first page (pageno 0) of at most 10 results for the stored bound, city and
	 * keyword at the map's current zoom. The user's position is sent only when LocationController
	 * has a last location, and searchCenter is always left null. src is 2 in car machine mode and
	 * 1 otherwise.
	 */
	private PoiSearchRequest buildRequest() {
		LocationInfo lastLocation = LocationController.getLastLocation();
        Coordinate currentLocation=null;
		if (lastLocation != null) {
            // The location comes in engine coordinates and is converted before it goes into the
            // request.
            currentLocation=CoordinateConverter.fromEngineCoordinate(lastLocation
                    .getLocation());
        }
		MapWrapper mapController = MapUtils.getMapController2();
		PoiSearchRequest req = new PoiSearchRequest();
		req.bound = new PoiRectBound();
		// bound must already be set by search; its max corner becomes right/top and its min corner
		// left/bottom.
		req.bound.right = bound.getMaxX();
		req.bound.top = bound.getMaxY();
		req.bound.left = bound.getMinX();
		req.bound.bottom = bound.getMinY();
		req.city = city;
		req.keyword = keyword;
		req.pagesize = 10;
		req.location = null;
		req.searchCenter = null;
		if (currentLocation != null) {
			req.location = new PoiCoordPoint();
			req.location.x = currentLocation.getX();
			req.location.y = currentLocation.getY();
		}
		req.pageno = 0;
		req.level = mapController.getZoom();
		req.mode = 3;
		req.src = AbstractQueryParams.isCarMachineMode ? 2 : 1;
		return req;
	}
	
	
	
}
