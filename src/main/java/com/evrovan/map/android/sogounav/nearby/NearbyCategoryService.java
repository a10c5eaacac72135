/*
 * Keeps the nearby-category menu current. refresh queries the search-words service with the last
 * known position. A successful, updated response saves the hot words, converts the categories with
 * wordsToJson and stores them through saveCategories, then downloads each category's picture one
 * at a time, with each download callback starting the next. The response version and location key
 * are stored last, so the next query sends that version only when its location key matches.
 * loadCategories reads the stored category JSON back, falling back to a bundled asset, and
 * parseCategories turns it into NearbyCategoryItem trees. Storage writes and the first download
 * are posted to BackgroundHandler.
 */
package com.evrovan.map.android.sogounav.nearby;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQuery;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult.SearchWord;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult.SearchWord.CagtegoryType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class NearbyCategoryService {
	public static String navAroundCategoryKey = "navAroundCategory";
	/**
	 * Location key compared with the stored one before a version is sent. While it is empty no
	 * version is ever sent, because an empty stored value is rejected before the comparison.
	 */
	private String location = "";
	
    /**
     * An empty argument keeps the previous key, e.g. refresh("A") then refresh("") still queries
     * with key A; the query runs either way.
     */
    public void refresh(String location) {
        if (!EmptyUtils.isEmpty(location))
        	this.location = location;
		querySearchWords();
    }

    private static List<String> categoryNames;
    private void querySearchWords(){
    	SearchWordsQueryParams params = new SearchWordsQueryParams();
    	Coordinate cor = null;
    	LocationController.getInstance();
    	LocationInfo location = LocationController.getLastLocation();
    	if(location!=null && location.getLocation() != null){
    		// Coordinates are narrowed to float. With no location fix, cor stays null, is sent as
    		// the position, and also blocks sending the version.
    		cor = new Coordinate((float)location.getLocation().getX(),(float)location.getLocation().getY());
    	}
		params.setCurPosition(cor);
		String storeLoc = MapUtils.getStoredValue("store.key.nearby.searchwords.loc");
		if(!EmptyUtils.isEmpty(storeLoc) && cor != null && storeLoc.equals(this.location))
			params.setVersion(MapUtils.getStoredValue("store.key.around.searchwords.version"));
		params.setCarSearch(true);
		new SearchWordsQueryImpl(MapConfig.getConfig().getSearchWordInfo().getSearchWordUrl()).run(params,new 
				SearchWordQueryListener());
    }
    
    /**
     * Static, so the latest category list is shared by every instance; the download chain reads it
     * by index.
     */
    private static List<SearchWordsQueryResult.SearchWord> categories, cachedSearchWords;
    
    class SearchWordQueryListener implements AbstractQuery.QueryListener{

		@Override
		public void onPrepare(AbstractQuery.QueryRunner runner) {
			Logger2.debug("NearbyCategoryServiceImpl", "SearchWord onQueryCancel");
		}

		@Override
		public void onFailure(AbstractQuery.QueryRunner runner, Throwable error) {
			Logger2.debug("NearbyCategoryServiceImpl", "SearchWord onQueryFail " + error.getMessage());
		}

		@Override
		public void onStart(AbstractQuery.QueryRunner runner) {
			Logger2.debug("NearbyCategoryServiceImpl", "SearchWord onQueryStarted");
		}

		@Override
		public void onSuccess(AbstractQuery.QueryRunner runner, AbstractQueryResult queryResult) {
			Logger2.debug("NearbyCategoryServiceImpl", "SearchWord onQuerySuccess");
			// A non-zero status is a service error: nothing is stored and the version is not
			// advanced, so the next query asks again with the old one.
			if(queryResult.getStatus() != 0){
				Logger2.debug("NearbyCategoryServiceImpl", "SearchWord QueryResult ret code:"
						+queryResult.getStatus()+", msg:"+queryResult.getMsg());
				return;
			}
			SearchWordsQueryResult res = (SearchWordsQueryResult)queryResult;
			// This return also skips storing the version and location, leaving the stored state
			// untouched.
			if(!res.isUpdate()){
				Logger2.debug("NearbyCategoryServiceImpl", "SearchWord QueryResult not update");
				return;
			}
			List<SearchWordsQueryResult.SearchWord> hotWord = res.getHots();
			if(hotWord!=null && hotWord.size()>0){					
				saveHotWords(hotWord);
			}
			List<SearchWordsQueryResult.SearchWord> newCategories = res.getCategorys();
			// A missing or empty category list keeps the old categories and starts no downloads,
			// yet the version below is still stored.
			if(null != newCategories && newCategories.size() > 0){
				categories = newCategories;
        		JSONArray dayNavJsonWord = wordsToJson(categories.iterator());
        		NearbyCategoryService.saveCategories(CagtegoryType.NavAroundCategory, dayNavJsonWord);    		
        		// Bumping the chain number retires any download run still in flight: its listeners
        		// captured the old number and stop instead of moving the index.
        		downloadChain++;
        		downloadIndex = 0;				
				BackgroundHandler.post(new Runnable() {

					@Override
					public void run() {
						// Reads downloadIndex when the task runs; each picture is saved as the
						// category name plus .png.
						downloadPicture(categories.get(downloadIndex).getPictureUrl(), categories.get(downloadIndex).getName() +".png");					
					}
				});
        	}
			final String version = res.getVersion();
			BackgroundHandler.post(new Runnable() {
				
				@Override
				public void run() {
					MapUtils.putStoredValue("store.key.around.searchwords.version", version);
					// location here is the outer field, read when the task runs rather than when
					// the response arrived.
					MapUtils.putStoredValue("store.key.nearby.searchwords.loc", location);
				}
			});
			
		}
    	
    }
    /**
     * Position in categories of the picture currently being fetched.
     */
    int downloadIndex = 0;
    /**
     * Generation number of download runs, compared by DownloadQueryListener to ignore stale
     * callbacks.
     */
    int downloadChain = 0;
    private void downloadPicture(String url, String name){
        File dir = MapUtils.getApplication().getFilesDir();
        // Without a files directory no query or listener is created, so the chain ends here.
        if(dir == null){
        	return;
        }
        FileDownloadQueryParams params = new FileDownloadQueryParams(url,dir.getPath(),name);
        new FileDownloadQuery().run(params, new DownloadQueryListener());
    }
    
    class DownloadQueryListener implements AbstractQuery.QueryListener{
    	/**
    	 * Captured at construction, once per downloadPicture call, tying every callback to the run
    	 * that started it.
    	 */
    	final int chain = downloadChain;

		@Override
		public void onPrepare(AbstractQuery.QueryRunner runner) {
			Logger2.debug("NearbyCategoryServiceImpl", "DownLoadQueryListener onQueryCancel");
		}

		@Override
		public void onFailure(AbstractQuery.QueryRunner runner, Throwable th) {
			Logger2.debug("NearbyCategoryServiceImpl", "DownLoadQueryListener onQueryFail order:"
					+downloadIndex+" message:"+th.getMessage());
			// Failure advances just like success, so one bad picture does not stop the rest. With
			// 3 categories the index goes 0, 1, 2, 3, and the chain ends when 3 is not below the
			// size.
			if(chain != downloadChain) return;
			downloadIndex++;  
            if(downloadIndex<categories.size()){
            	downloadPicture(categories.get(downloadIndex).getPictureUrl(), categories.get(downloadIndex).getName() +".png");
            }
		}

		@Override
		public void onStart(AbstractQuery.QueryRunner runner) {
			Logger2.debug("NearbyCategoryServiceImpl", "DownLoadQueryListener onQueryStarted");
		}

		@Override
		public void onSuccess(AbstractQuery.QueryRunner runner, AbstractQueryResult result) {
			Logger2.debug("NearbyCategoryServiceImpl", "DownLoadQueryListener onQuerySuccess:"+downloadIndex);
			// Callbacks from an older run return here without touching the index.
			if(chain != downloadChain) return;
			downloadIndex++;  
            if(downloadIndex<categories.size()){
            	downloadPicture(categories.get(downloadIndex).getPictureUrl(), categories.get(downloadIndex).getName() +".png");
            }
		}
    	
    }
    
	/**
	 * Null or empty gives an empty string; otherwise the key is prefixed, e.g. abc becomes
	 * store.key.category.list.abc.
	 */
	public static String categoryStoreKey(String key) {
		if (EmptyUtils.isEmpty(key)) {
			return "";
		}

		return "store.key.category.list." + key;
	}
	public static List<NearbyCategoryItem> loadCategories(){

		// Built with toString, while saveCategories uses name(); the keys match only as long as
		// the enum does not override toString.
		String key = NearbyCategoryService.categoryStoreKey(CagtegoryType.NavAroundCategory.toString());
		String text = MapUtils.getStoredValue(key);
		List<NearbyCategoryItem> rst = null;

		try {
			// When nothing is stored yet, this falls back to the bundled category asset, read with
			// the GBK charset.
			if (text == null)
				text = MapUtils.readAssetText("category","GBK");
			JSONObject json = new JSONObject(text);
			if(EmptyUtils.isNotEmpty(json)){
                JSONArray array = json.optJSONArray(navAroundCategoryKey);
                // The result stays null, not an empty list, when the text is not valid JSON or has
                // no non-empty navAroundCategory array.
                if (EmptyUtils.isNotEmpty(array) && array.length() > 0) {
                    rst = new ArrayList<NearbyCategoryItem>(
                            parseCategories(array, false));
                }
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return rst;
	}
	
	/**
	 * Each element is reparsed from its string form. name, color, pictureUrl and subCategory are
	 * required: a missing one throws, and the list parsed so far is returned without the failing
	 * item or any after it. An unknown categoryType makes valueOf throw IllegalArgumentException,
	 * which the Throwable branch catches with the same partial result.
	 */
	public static List<NearbyCategoryItem> parseCategories(JSONArray jsonArray, boolean isHiddenCategory){
		List<NearbyCategoryItem> categoryItemList = new ArrayList<NearbyCategoryItem>();			
		try {
			for(int i = 0; i< jsonArray.length(); i++){
				JSONObject itemObj = new JSONObject(jsonArray.get(i).toString());
				NearbyCategoryItem categoryItem = new NearbyCategoryItem();
				categoryItem.setName(itemObj.getString("name"));
				categoryItem.setColor(itemObj.getLong("color"));
				categoryItem.setPictureUrl(itemObj.getString("pictureUrl"));
				categoryItem.setActionName(itemObj.optString("action"));
				if(itemObj.has("categoryType")){
					categoryItem.setCagtegoryType(CagtegoryType.valueOf(itemObj.optString("categoryType")));
				}

                JSONObject webInfoJo = itemObj.optJSONObject("webInfo");
                if(webInfoJo != null) {
					OpWebInfo webInfo = new OpWebInfo();
					webInfo.setLocalPageId(webInfoJo.optString("localPageId"));
					webInfo.setType(webInfoJo.optString("type"));
					webInfo.setWebUrl(webInfoJo.optString("webUrl"));
					// Absent extraColor and urlTxt become 0 and an empty string in descColor and
					// showDesc.
					webInfo.setDescColor(webInfoJo.optLong("extraColor"));
					webInfo.setShowDesc(webInfoJo.optString("urlTxt"));
					categoryItem.setOpWebInfo(webInfo);
				}

				List<NearbyCategoryItem> subCategoryList = new ArrayList<NearbyCategoryItem>();
				// Sub-items never get a child list of their own, so the tree is at most two levels
				// deep.
				JSONArray subJsonArray = itemObj.getJSONArray("subCategory");
				for(int j = 0; j < subJsonArray.length(); j++){
					JSONObject subItemObj = new JSONObject(subJsonArray.get(j).toString());
					NearbyCategoryItem subCategoryItem = new NearbyCategoryItem();
					subCategoryItem.setName(subItemObj.getString("name"));
					subCategoryItem.setColor(subItemObj.getLong("color"));
					subCategoryItem.setPictureUrl(subItemObj.getString("pictureUrl"));
					subCategoryItem.setActionName(subItemObj.optString("action"));
					if(subItemObj.has("categoryType")){
						subCategoryItem.setCagtegoryType(CagtegoryType.valueOf(subItemObj.optString("categoryType")));
					}
					JSONObject subWebInfoJo = subItemObj.optJSONObject("webInfo");
					if(subWebInfoJo != null) {
						OpWebInfo subWebInfo = new OpWebInfo();
						subWebInfo.setLocalPageId(subWebInfoJo.optString("localPageId"));
						subWebInfo.setType(subWebInfoJo.optString("type"));
						subWebInfo.setWebUrl(subWebInfoJo.optString("webUrl"));
						subWebInfo.setDescColor(subWebInfoJo.optLong("extraColor"));
						subWebInfo.setShowDesc(subWebInfoJo.optString("urlTxt"));
						subCategoryItem.setOpWebInfo(subWebInfo);
					}

					subCategoryList.add(subCategoryItem);
				}
				
				categoryItem.setSubCategory(subCategoryList);
                categoryItem.setBig(isHiddenCategory);
				categoryItemList.add(categoryItem);
			}		
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// 其他异常忽略，返回已解析的部分
		}
		
		
		return categoryItemList;
	}
	
	/**
	 * Only NavAroundCategory maps to a JSON key; any other type leaves categoryName empty and
	 * saves nothing, as does a null array. The array is wrapped in an object under
	 * navAroundCategory, the shape loadCategories reads, and stored under categoryStoreKey of the
	 * enum name.
	 */
	public static void saveCategories(CagtegoryType categoryType, JSONArray array) {
		if (!EmptyUtils.isEmpty(categoryType) && array != null) {
			String categoryName = "";
			switch (categoryType) {
			//周边一级分类
			case NavAroundCategory:
				categoryName = navAroundCategoryKey;
				break;
			}
			
			if (EmptyUtils.isEmpty(categoryName)) {
				return;
			}
			JSONObject json;
			try {
				json = new JSONObject();
				json.put(categoryName, array);
				MapUtils.putStoredValue(
						NearbyCategoryService.categoryStoreKey(categoryType
								.name()), json.toString());
				Logger2.error("NearbyCategoryServiceImpl", categoryName + "--json string:" + json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
	
    /**
     * A null iterator gives null. Each word becomes an object with color, name, pictureUrl, uid,
     * action, categoryType, an optional webInfo and a subCategory array. That array is always
     * present, empty when there are no children, matching the keys parseCategories requires.
     * Sub-entries carry no action key, so they parse back with an empty action.
     */
    public static JSONArray wordsToJson(Iterator<SearchWordsQueryResult.SearchWord> iterator) {

		if (iterator == null)
			return null;

		JSONArray array = new JSONArray();
		try {
			while (iterator.hasNext()) {
				SearchWord word = iterator.next();
	                JSONObject json = new JSONObject();
	                json.put("color", word.getColor());
	                json.put("name", word.getName());
	                json.put("pictureUrl", word.getPictureUrl());
					Logger2.debug("NearbyCategoryServiceImpl", word.getPictureUrl());
	                json.put("uid", word.getUid());
	                json.put("action", word.getActionName());
	                // A word with a null category type throws NullPointerException here. The
	                // Throwable branch catches it, and the array keeps only the words converted
	                // before, since each word is added only once complete.
	                json.put("categoryType", word.getCagtegoryType().toString());
	                JSONObject webInfo = new JSONObject();
					if (word.getWebInfo() != null) {
						webInfo.put("webUrl", word.getWebInfo().getWebUrl());
						webInfo.put("type",	word.getWebInfo().getType().toString());
						webInfo.put("localPageId", word.getWebInfo().getLocalPageId());
						webInfo.put("urlTxt", word.getWebInfo().getShowDesc());
						webInfo.put("extraColor", word.getWebInfo().getDescColor());
						json.put("webInfo", webInfo);
					}
	                JSONArray	subArray = new JSONArray();
	                if(word.getSubCategory()!=null && word.getSubCategory().size()!=0){
	                	for(SearchWordsQueryResult.SearchWord subCategory:word.getSubCategory()){
	    	                JSONObject subJson = new JSONObject();
	    	                subJson.put("color", subCategory.getColor());
	    	                subJson.put("name", subCategory.getName());
	    	                subJson.put("pictureUrl", subCategory.getPictureUrl());
	    	                subJson.put("uid", subCategory.getUid());
	    	                subJson.put("categoryType", subCategory.getCagtegoryType().toString());
	    	                JSONObject subWebInfo = new JSONObject();
	    					if (subCategory.getWebInfo() != null) {
	    						subWebInfo.put("webUrl", subCategory.getWebInfo().getWebUrl());
	    						subWebInfo.put("type",	subCategory.getWebInfo().getType().toString());
	    						subWebInfo.put("localPageId", subCategory.getWebInfo().getLocalPageId());
								subWebInfo.put("extraColor", subCategory.getWebInfo().getDescColor());
								subWebInfo.put("urlTxt", subCategory.getWebInfo().getShowDesc());
	    						subJson.put("webInfo", subWebInfo);
	    					}
	    					subArray.put(subJson);
	                	}
	    			}
	                json.put("subCategory", subArray);	    			
				array.put(json);
			}			
		} catch (JSONException e) {
			Logger2.debug("NearbyCategoryServiceImpl", "parse to json exception");
			return array;
		} catch (Throwable t) {
			// 其他异常忽略，返回已转换的部分
		}

		return array;	
		}
	/**
	 * Writes the hot words as one JSON array string with color, name, pictureUrl, uid and, when
	 * present, a webInfo holding only webUrl, type and localPageId. A JSONException abandons the
	 * whole save, so no partial list is stored. The store write is posted to the background
	 * handler.
	 */
	private void saveHotWords(List<SearchWord> possible) {
		Iterator<SearchWord> iterator = possible.iterator();
		JSONStringer writer = new JSONStringer();
		try {
			writer.array();
			while (iterator.hasNext()) {
				SearchWord word = iterator.next();
                JSONObject json = new JSONObject();
                json.put("color", word.getColor());
                json.put("name", word.getName());
                json.put("pictureUrl", word.getPictureUrl());
                json.put("uid", word.getUid());
                JSONObject webInfo = new JSONObject();
				if (word.getWebInfo() != null) {
					webInfo.put("webUrl", word.getWebInfo().getWebUrl());
					webInfo.put("type",	word.getWebInfo().getType().toString());
					webInfo.put("localPageId", word.getWebInfo().getLocalPageId());
					json.put("webInfo", webInfo);
				}
                writer.value(json);
			}
			writer.endArray();
		} catch (JSONException e) {
			Logger2.debug("NearbyCategoryServiceImpl", "parse to json exception");
			return;
		}
		
		
		final String json = writer.toString();
		BackgroundHandler.post(new Runnable() {
			
			@Override
			public void run() {
				MapUtils.putStoredValue("store.key.hot.list.sogounav", json);
				
			}
		});
	}
    
}
