/*
 * Runs an offline keyword tip search and turns the engine's results into tip objects for a
 * caller-supplied listener. loadOffLineTips stores the city, bound and keyword in fields. It then
 * builds a PoiSearchRequest from them plus the current location and map zoom, and runs it on a
 * fresh SearchPoipathassumQueryTask. The task's callbacks convert each PoiData by mapping its
 * numeric dataType to a tip kind and building a Poi, BusLine or Category payload. The listener
 * field is shared across calls: a later load overwrites it, and callbacks from an older task stop
 * reporting once a newer task listener replaces theirs.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.SearchPoipathassumQueryTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategory;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.PoiType;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredData;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo.TipsInfoType;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.BusLineType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.navi.poisearch.PoiCoordPoint;
import com.evrovan.map.navi.poisearch.PoiData;
import com.evrovan.map.navi.poisearch.PoiRectBound;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

import java.util.ArrayList;
import java.util.List;

public class TipsOffLineSearchLoader{
	/**
	 * Search inputs for the current load; each call overwrites them, and
	 * convertOnlineParamToOffParam reads them, so they must be set before it runs.
	 */
	String mCurrentCity;
	String mKeyword;
	Bound mBound;
	/**
	 * A new task is created on every load; the field keeps only the most recent one.
	 */
	private SearchPoipathassumQueryTask mSearchPoipathassumQueryTask;
	/**
	 * Its identity tells each callback whether it belongs to the latest load, through the `==
	 * this` checks.
	 */
	private SogouMapTask.TaskListener<PoiSearchResult> mOffLinePoiSearchTaskLisenter;
	/**
	 * The fields must be assigned before convertOnlineParamToOffParam, which dereferences mBound,
	 * so bound must not be null. The synchronized modifier serializes concurrent setup calls on
	 * the same loader; the callbacks themselves are not inside this method's lock.
	 */
	public synchronized void loadOffLineTips(String city, Bound bound, String keyword, TipsOffLineSearchListener listener){
		mBound = bound;
		mCurrentCity = city;
		mKeyword = keyword;
		mTipsOffLineSearchResultListener = listener;
		
		mSearchPoipathassumQueryTask = new SearchPoipathassumQueryTask(SysUtils.getMainActivity(),false);
		PoiSearchRequest offLineParams = convertOnlineParamToOffParam();
		// The callbacks read the shared listener field rather than a captured copy. Only the latest
		// load's callbacks notify and clear it, so the listener hears at most one outcome per call.
		mOffLinePoiSearchTaskLisenter = new SogouMapTask.TaskListener<PoiSearchResult>() {

			@Override
			protected void onSuccess(String key,
					PoiSearchResult result) {
				UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(
						"assumsearch....mPathSearchResultListener success.....");
				// Stays null when the result is missing, has no data or has a nonzero ret, so the
				// listener's onSuccess can receive null for an empty or unsuccessful offline
				// search.
				TipsQueryResult tipsQueryResult = null;
				if (result != null
						&& result.menuPoiResult != null
						&& result.menuPoiResult.datas != null
						&& result.menuPoiResult.datas.length > 0
						&& result.ret == 0) {
					tipsQueryResult = ConvertSearchResultToTips(result);
					tipsQueryResult.setIsOffLineSearch(true);
				}
				if(mTipsOffLineSearchResultListener != null && mOffLinePoiSearchTaskLisenter == this){
					mTipsOffLineSearchResultListener.onSuccess(tipsQueryResult);
				}
				
				// Clearing the listener after notifying means a repeated success callback from the
				// same task finds it null and reports nothing further.
				if(mOffLinePoiSearchTaskLisenter == this) mTipsOffLineSearchResultListener = null;
				
				super.onSuccess(key, result);
			}

			@Override
			protected void onFailed(String key,
					Throwable e) {
				if(mTipsOffLineSearchResultListener != null && mOffLinePoiSearchTaskLisenter == this){
					mTipsOffLineSearchResultListener.onException(e);
				}
				super.onFailed(key, e);
				if(mOffLinePoiSearchTaskLisenter == this) mTipsOffLineSearchResultListener = null;
			}

			@Override
			protected void onCancel(String key) {
				if(mTipsOffLineSearchResultListener != null && mOffLinePoiSearchTaskLisenter == this){
					// A cancellation is reported as an exception with a null throwable, so
					// listeners must accept null in onException.
					mTipsOffLineSearchResultListener.onException(null);
				}
				super.onCancel(key);
				if(mOffLinePoiSearchTaskLisenter == this) mTipsOffLineSearchResultListener = null;
			}
			
		};
		if(offLineParams != null){
			mSearchPoipathassumQueryTask.setTaskListener(mOffLinePoiSearchTaskLisenter).safeExecute(offLineParams);
		}
		
	}
    
	/**
	 * Collapses the engine's numeric data types into tip kinds: 4 and 5 give LINE, 8 gives
	 * CATEGORY, 9 gives TCITY, and every other value, including unlisted ones, gives POI. A null
	 * poiData yields null.
	 */
	private TipsInfoType ConvertSearchType(PoiData poiData){
    	TipsInfoType type = null;
    	if(poiData != null){
			switch(poiData.dataType){
			case 0:
				type = TipsInfoType.POI;
				break;
			case 1:
				type = TipsInfoType.POI;
				break;
			case 2:
				type = TipsInfoType.POI;
				break;
			case 3:
				type = TipsInfoType.POI;
				break;
			case 4:
				type = TipsInfoType.LINE;
				break;
			case 5:
				type = TipsInfoType.LINE;
				break;
			case 6:
				type = TipsInfoType.POI;
				break;
			case 7:
				type = TipsInfoType.POI;
				break;
			case 8:
				type = TipsInfoType.CATEGORY;
				break;
			case 9:
				type = TipsInfoType.TCITY;
				break;
			default:
				type = TipsInfoType.POI;
				break;
			}
    	}
		return type;
    }
    
    /**
     * Maps codes 0 to 7 one to one onto PoiType values; any other code, including 8 and 9, which
     * ConvertSearchType uses for category and city tips, leaves the type null.
     */
    private PoiType ConvertSearchToPoiType(int dataType){
    	PoiType poitype = null;
    	switch(dataType){
    	case 0:
    		poitype = PoiType.UNKNOWN;
    		break;
    	case 1:
    		poitype = PoiType.NORMAL;
    		break;
    	case 2:
    		poitype = PoiType.STOP;
    		break;
    	case 3:
    		poitype = PoiType.SUBWAY_STOP;
    		break;
    	case 4:
    		poitype = PoiType.LINE;
    		break;
    	case 5:
    		poitype = PoiType.SUBWAY_LINE;
    		break;
    	case 6:
    		poitype = PoiType.ROAD;
    		break;
    	case 7:
    		poitype = PoiType.Virtual_POI;
    		break;
    	}
    	return poitype;
    }
    
    /**
     * Builds one TipsInfo per PoiData, in result order, and returns null when there is no data.
     * The payload class depends on the tip kind: Poi for POI and TCITY, BusLine for LINE, Category
     * for CATEGORY.
     */
    private TipsQueryResult ConvertSearchResultToTips(PoiSearchResult result){
    	TipsQueryResult tipsQueryResult = null;
    	if(result != null && result.menuPoiResult != null && result.menuPoiResult.datas != null
    			&& result.menuPoiResult.datas.length > 0){
    		// Array clone is shallow: the PoiData elements are shared with the search result, not
    		// copied.
    		PoiData[] pois = result.menuPoiResult.datas.clone();
    		// Converted results always carry code 0 and an empty message.
    		tipsQueryResult = new TipsQueryResult(0, "");
    		List<TipsInfo> tips = null;
    		for(int i = 0; i < pois.length; i++){
    			TipsInfo tipsInfo = new TipsInfo();
    			tipsInfo.setType(ConvertSearchType(pois[i]));
    			TipsInfoType tipsType = tipsInfo.getType(); 
    			tipsInfo.setAdmincode(pois[i].admincode);
    			tipsInfo.setId(pois[i].id);
    			if(tipsType.equals(TipsInfoType.POI)){
	    			Poi poi = new Poi();
	    			if(NullUtils.isNotNull(pois[i].children)){
	    				StructuredData structuredData = new StructuredData();
	    				List<StructuredPoi> subPois = new ArrayList<StructuredPoi>();
	    				// Each child becomes a StructuredPoi carrying both the numeric uniqueId as
	    				// its uid and the raw id as its offline pid.
	    				for(int ii = 0; ii < pois[i].children.length; ii++){
	    					PoiData poiData = pois[i].children[ii];
	    					StructuredPoi structPoi = new StructuredPoi();
	    					structPoi.setUid(String.valueOf(poiData.uniqueId));
	    					structPoi.setOffLineSearchPid(poiData.id);
	    					structPoi.setName(poiData.caption);
	    					structPoi.setDesc(poiData.caption);
	    					Address address = new Address();
	    					address.setProvince(poiData.province);
	    					address.setCity(poiData.city);
	    					address.setAddress(poiData.address);
	    					structPoi.setAddress(address);
	    					if(poiData.position != null){
	    						// Each coordinate passes through its decimal text before becoming
	    						// a float, so the float is parsed from String.valueOf of the
	    						// original value.
	    						structPoi.setCoord(Float.parseFloat(String.valueOf(poiData.position.x)), Float.parseFloat(String.valueOf(poiData.position.y)));//经纬度坐标
	    					}
	    					structPoi.setIsOnLineSearch(false);
	    					// Distance is stored as text, e.g. a distance of 350 becomes the
	    					// string "350".
	    					structPoi.setDis(String.valueOf(poiData.distance));
	    					structPoi.setType(ConvertSearchToPoiType(poiData.dataType));//设置POI类型
	    					structPoi.setVisiable(poiData.show);
	    					subPois.add(structPoi);
	    				}
	    				structuredData.setSubPois(subPois);
	    				poi.setStructuredData(structuredData);
	    			}
	    			poi.setOffLineSearchPid(pois[i].id);
	    			poi.setUid(String.valueOf(pois[i].uniqueId));
	    			poi.setName(pois[i].caption);
	    			PoiCoordPoint coord = pois[i].position;
	    			if(coord != null){
	    				poi.setCoord((float)coord.x, (float)coord.y);
	    			}
	    			poi.setDis(pois[i].address);
	    			Address address = new Address();
	    			String province = pois[i].province;
	    			String city = pois[i].city;
	    			address.setProvince(pois[i].province);
	    			String county = pois[i].county;
	    			// Province is set unconditionally just above, so a null province leaves it
	    			// null. City, district and street address are only filled when the engine
	    			// supplies them.
	    			if(NullUtils.isNotNull(province)){
	    				address.setProvince(province);
	    			}
	    			if(NullUtils.isNotNull(city)){
	    				address.setCity(city);
	    			}
	    			if(NullUtils.isNotNull(county)){
	    				address.setDistrict(county);
	    			}
	    			String add = pois[i].address;
	    			if(NullUtils.isNotNull(add)){
	    				address.setAddress(add);
	    			}
	    			poi.setAddress(address);
	    			poi.setDis(String.valueOf(pois[i].distance));
	    			poi.setmRegretStruct(-1);
	    			poi.setType(ConvertSearchToPoiType(pois[i].dataType));
	    			tipsInfo.setData(poi);
        		}else if(tipsType.equals(TipsInfoType.LINE)){
        			BusLine line = new BusLine();
        			line.setUid(String.valueOf(pois[i].uniqueId));
        			line.setName(pois[i].caption);
        			PoiCoordPoint coord = pois[i].position;
	    			if(coord != null){
	    				line.setCoord((float)coord.x, (float)coord.y);
	    			}
        			line.setDis(String.valueOf(pois[i].distance));
        			line.setmRegretStruct(-1);
        			line.setBusLineType(BusLineType.NORMAL);
        			tipsInfo.setData(line);
        		}else if(tipsType.equals(TipsInfoType.CATEGORY)){
        			Category data = new Category();
        			data.setName(pois[i].caption);
        			data.setShowName(pois[i].caption);
        			// Null children are skipped, so a category whose children are all null gets no
        			// SubCategoryData at all.
        			if(pois[i].children != null && pois[i].children.length > 0){
            			Category.SubCategoryData categoryData = null;
            			List<SubCategory> subCategorys = new ArrayList<Category.SubCategory>();
            			PoiData[] children = pois[i].children;
            			Category.SubCategory subCategory = null;
            			PoiData poiData = null;
            			for(int ii = 0; ii < children.length; ii++){
            				poiData = children[ii];
            				if(poiData != null){
            					subCategory = new Category.SubCategory();
            					subCategory.setName(poiData.caption);
            					subCategory.setShowName(poiData.caption);
    							subCategorys.add(subCategory);
            				}
            			}
	    				if (subCategorys != null && subCategorys.size()> 0) 
	    				{
	    					categoryData = new Category.SubCategoryData();
	    					categoryData.setSubCategorys(subCategorys);
	    				}
    					if (categoryData != null) 
    					{
    						data.setSubCategoryData(categoryData);
    					}
            		}
        			tipsInfo.setData(data);
        		}else if(tipsType.equals(TipsInfoType.TCITY)){
        			Poi poi = new Poi();
        			poi.setOffLineSearchPid(pois[i].id);
        			poi.setUid(String.valueOf(pois[i].uniqueId));
        			poi.setName(pois[i].caption);
        			Address address = new Address();
	    			String province = pois[i].province;
	    			address.setProvince(pois[i].province);
	    			String county = pois[i].county;
	    			// A county equal to the province is used as the city; for example, province
	    			// "A" with county "A" gives city "A". Otherwise the engine's city field is
	    			// used, even if null.
	    			if(NullUtils.isNotNull(county) && county.equals(province)){
	    				address.setCity(county);
	    			}else{
	    				address.setCity(pois[i].city);
	    			}
	    			String add = pois[i].address;
	    			if(NullUtils.isNotNull(add)){
	    				address.setAddress(add);
	    			}
	    			poi.setAddress(address);
        			tipsInfo.setData(poi);
        		}
    			
    			// The list is created on the first tip; because the guard above requires at least
    			// one entry, setTips never receives null here.
    			if(tips == null){
    				tips = new ArrayList<TipsInfo>();
    			}
    			tips.add(tipsInfo);
    		}
    		tipsQueryResult.setTips(tips);
    	}
    	return tipsQueryResult;
    }
	
    /**
     * Reads the fields set by loadOffLineTips, the current device location and the map
     * controller's zoom, which must be available.
     */
    private PoiSearchRequest convertOnlineParamToOffParam() {
    	Coordinate coordinate = null;
        LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
        if (locationInfo != null) {
            coordinate = PointUtils.transEngineCoordToGeometryCoord(locationInfo.getLocation());
        }
		MapWrapperController ctrl = SysUtils.getMapCtrl();
		PoiSearchRequest params = new PoiSearchRequest();
		params.bound = new PoiRectBound();
		// Bound maxima become the right and top edges and minima the left and bottom, so the
		// search rectangle matches the given Bound.
		params.bound.right = mBound.getMaxX();
		params.bound.top = mBound.getMaxY();
		params.bound.left = mBound.getMinX();
		params.bound.bottom = mBound.getMinY();
		params.city = mCurrentCity;
		params.keyword = mKeyword;
		// Requests the first page with up to ten results.
		params.pagesize = 10;
		params.location = null;
		params.searchCenter = null;
		// Location stays null when no current location is known; searchCenter is always left null.
		if (coordinate!=null) {
			params.location = new PoiCoordPoint();
			params.location.x = coordinate.getX();
			params.location.y = coordinate.getY();
		}

		params.pageno = 0;//转换为离线的pageno
		params.level = ctrl.getZoom();
		params.mode = 3;
		// 2 when running on a car head unit, 1 otherwise
		params.src = AbstractQueryParams.isCarMachineMode?2:1;
		return params;
    }
    
    /**
     * Callback contract for loadOffLineTips: onSuccess may receive null when nothing usable was
     * found, and onException receives null on cancellation.
     */
    public interface TipsOffLineSearchListener{
    	
    	boolean onPre();
    	
		public void onSuccess(TipsQueryResult result);
		
		public void onException(Throwable e);
		
    }
    
    /**
     * Shared by all loads; the callbacks of the latest task set it to null once they have
     * delivered an outcome.
     */
    TipsOffLineSearchListener mTipsOffLineSearchResultListener;
}
