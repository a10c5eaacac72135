/*
 * Converts POI search service responses into SDK result objects from two wire forms: protobuf
 * messages, handled by the package-private to* methods, and JSON text, handled by the public
 * parse* methods. Each entry point builds the top-level result from the ret/msg pair and then
 * hands nested parts to private helpers. Those parts are the result page, filters,
 * classifications, recommendations, administrative division and regret structure, and the proto
 * and JSON helpers mirror each other. The JSON path also rebuilds the original request from the
 * request URL, filling a fresh PoiQueryParams as a side effect. Every method is static and the
 * class holds no state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.City;
import com.evrovan.map.mobile.mapsdk.data.County;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Province;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.operation.WebInfoProto;
import com.evrovan.map.mobile.mapsdk.protocol.operation.WebInfoProto.WebType;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults.CategoryMap;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults.Classification;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults.DistanceSort;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults.Filter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults.Sort;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult.SearchWord;
import com.evrovan.map.mobile.mapsdk.protocol.poi.SearchWordsQueryResult.SearchWord.CagtegoryType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.protos.NearSearchWordMessage;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.map.protos.PoiSearchMessage.OrderBy;
import com.evrovan.map.protos.PoiSearchMessage.RecommendData;
import com.evrovan.map.protos.PoiSearchMessage.RecommendData.FromtoType;
import com.evrovan.map.protos.PoiSearchMessage.RecommendData.RecommendType;
import com.evrovan.map.protos.PoiSearchMessage.SubCategory;
import com.evrovan.map.protos.SmallPoiSearchMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POI查询结果转换。
 */
public class PoiResultConverter {
	
	/**
	 * 转按键词查询结果
	 * @param serviceResult
	 * @return
	 */
	static SearchWordsQueryResult toSearchWordsQueryResult(NearSearchWordMessage.ServiceResult serviceResult) {
		// Builds the search-word result. Each of the five proto category lists becomes its own
		// SearchWord list, tagged with the matching CagtegoryType so callers can tell the lists
		// apart after they are merged.
		SearchWordsQueryResult result = new SearchWordsQueryResult(serviceResult.getRet(), serviceResult.getMsg());
		result.setVersion(serviceResult.getVersion());
		result.setUpdate(serviceResult.getUpdate());
		//附近，综合，搜索服务中搜索词置于一个Category里面
		List<SearchWord> swlst = new ArrayList<SearchWord>();
		for (NearSearchWordMessage.ServiceResult.Category src : serviceResult.getNearbyCategoryList()) {
			swlst.add(toSearchWord(src,CagtegoryType.NearbyCategory));
		}
		result.setCategorys(swlst);
		
		// A fresh list is needed for each setter because the previous list object was handed to
		// the result, and reusing it would mix the categories.
		swlst = new ArrayList<SearchWord>();
		for (NearSearchWordMessage.ServiceResult.Category src : serviceResult.getNearbyBigCategoryList()) {
			swlst.add(toSearchWord(src,CagtegoryType.NearbyBigCategory));
		}
		result.setBigCategorys(swlst);		
		
		swlst = new ArrayList<SearchWord>();
		for (NearSearchWordMessage.ServiceResult.Category src : serviceResult.getHotCategoryList()) {
			swlst.add(toSearchWord(src,CagtegoryType.HotCategory));
		}
		result.setHots(swlst);
		swlst = new ArrayList<SearchWord>();
		for (NearSearchWordMessage.ServiceResult.Category src : serviceResult.getInputBigCategoryList()) {
			swlst.add(toSearchWord(src,CagtegoryType.InputBigCategory));
		}
		result.setInputCategory(swlst);

		//特殊分类
		swlst = new ArrayList<SearchWord>();
		for (NearSearchWordMessage.ServiceResult.Category src : serviceResult.getSpecialCategoryList()) {
			swlst.add(toSearchWord(src,CagtegoryType.SpecialCategory));
		}
		result.setSpecialCategorys(swlst);

		return result;
	}
	
	/**
	 * Converts one category into a SearchWord and recurses into sub-categories. Children inherit
	 * the parent's cType, so every node of a nearby tree is tagged NearbyCategory.
	 */
	private static SearchWord toSearchWord(NearSearchWordMessage.ServiceResult.Category src,CagtegoryType cType) {
		SearchWord sw = new SearchWord();
		
		//添加网页信息		
		if(src.hasHotWordExtraInfo()) {
			// Web info is attached only when the proto carries extra hot-word info. Otherwise the
			// SearchWord's web info is left unset.
			WebInfoProto webInfo = new WebInfoProto();
			webInfo.setWebUrl(src.getHotWordExtraInfo().getWebUrl());
			webInfo.setLocalPageId(src.getHotWordExtraInfo().getLocalPageId());

			// Only ACTIVITY and SUBJECT map to their own web types; any other category type,
			// including unknown ones, falls back to GENERAL.
			if(src.getType()==NearSearchWordMessage.ServiceResult.Category.Type.ACTIVITY) {
				webInfo.setType(WebType.ACTIVITY);
			}
			else if(src.getType()==NearSearchWordMessage.ServiceResult.Category.Type.SUBJECT) {
				webInfo.setType(WebType.SUBJECT);
			}
			else {
				webInfo.setType(WebType.GENERAL);
			}
			
			// The display text, tip and colour are copied only when non-empty, so an empty proto
			// string never overwrites whatever default WebInfoProto holds.
			if (EmptyUtils.isNotEmpty(src.getHotWordExtraInfo().getInputTxt())) {
				webInfo.setShowDesc(src.getHotWordExtraInfo().getInputTxt()); //保存显示内容
			}
			
			if (EmptyUtils.isNotEmpty(src.getHotWordExtraInfo().getUrlTxt())) {
				webInfo.setShowTip(src.getHotWordExtraInfo().getUrlTxt()); //保存显示标签
			}
			
			if (EmptyUtils.isNotEmpty(src.getHotWordExtraInfo().getExtraColor())) {
				webInfo.setDescColor(src.getHotWordExtraInfo().getExtraColor()); //保存内容颜色
			}
			
			sw.setWebInfo(webInfo);
		}

		sw.setPictureUrl(src.getPic());
		sw.setName(src.getName());
		sw.setUid(src.getUid());
		sw.setColor(src.getColor());
		sw.setBgColor(src.getBgColor());
		sw.setActionName(src.getActionName());
		sw.setCagtegoryType(cType);
		//添加子分类显示（增加二级列表显示）
		if(src.getSubCategoryCount()>0) {
			List<SearchWord> swlst = new ArrayList<SearchWord>();
			for (NearSearchWordMessage.ServiceResult.Category src1 : src.getSubCategoryList()) {
				swlst.add(toSearchWord(src1,cType));
			}
			sw.setSubCategory(swlst);
		}
		return sw;
	}	
	
	
	/**
	 * 转POI查询结果
	 */
	static PoiQueryResult toPoiQueryResult(PoiSearchMessage.ServiceResult serviceResult, final AbstractQueryParams queryParam) {
		// Assembles the proto result. The regret structure needs queryParam so it can carry the
		// user's original keyword, and bus lines are converted with a null second argument.
		PoiQueryResult result = new PoiQueryResult(serviceResult.getRet(), serviceResult.getMsg());
		result.setProcessID(serviceResult.getProcessID());
		result.setPoiResults(toPoiResults(serviceResult));
		result.setmRecommendData(toRecommendInfos(serviceResult, true));
		// Bus lines are converted by the shared data converter rather than here, so their format
		// rules live there.
		result.setLines(DataConverter.busLinesFromProto(serviceResult.getLinesList(),null));//公交数据
		result.setRegretStruct(toRegretStruct(serviceResult, queryParam));//后悔药结构
		return result;
	}
	
	/**
	 * 解析POI查询结果
	 */
	public static PoiQueryResult parsePoiQueryResult(final String serverRequestURL, final String jsonString) {
		// Returns null for empty input. If parsing fails after the result object is created, the
		// exception is printed and the partly filled result is still returned.
		PoiQueryResult result = null;
		String json = jsonString;
		
		if(!EmptyUtils.isEmpty(json)) {
			try {		
				JSONObject serviceResult = new JSONObject(json);
				result = new PoiQueryResult(serviceResult.optInt("ret"), serviceResult.optString("msg"));
				result.setProcessID(serviceResult.optString("processID"));
				// The POI page is parsed before the regret structure because the URL parser reads
				// its keyword to label a search id or a classification.
				PoiResults poiResults = parsePoiResults(serviceResult);
				result.setPoiResults(poiResults);
				result.setmRecommendData(parseRecommendInfos(serviceResult.optJSONArray("recommendData")));
				result.setLines(DataConverter.busLinesFromJson(serviceResult.optJSONArray("lines"),null));
				//解析url
				PoiQueryParams requestPara = new PoiQueryParams();
				RegretStruct regretStruct = parseRegretStruct(serviceResult, serverRequestURL, requestPara, poiResults);
				result.setRegretStruct(regretStruct);
				result.setRequest(requestPara);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}	

	/**
	 * 转小POI搜索结果
	 */
	static SmallPoiQueryResult toSmallPoiQueryResult(SmallPoiSearchMessage.ServiceResult serviceResult) {
		// Converts a small-POI tile response. All coordinates for all tiles arrive as one encoded
		// polyline, decoded once here.
		SmallPoiQueryResult result = new SmallPoiQueryResult(serviceResult.getRet(), serviceResult.getMsg());
		result.setCategoryType(DataConverter.categoryTypeFromProto(serviceResult.getCategoryType()));
		
		List<Coordinate> cdnLst = PolylineCodec.decodeCoordinateList(serviceResult.getPoints().getSequences());
		List<SmallPoiTileInfo> tileResultLst = new ArrayList<SmallPoiTileInfo>();
		
		// pos is a running index into the shared coordinate list across all tiles. For example,
		// tiles with 2 and 3 POIs and 5 points give tile 0 points 0 to 1 and tile 1 points 2 to 4.
		int pos = 0;
		for (int i=0; i<serviceResult.getTileResultsCount(); i++) {				
			SmallPoiSearchMessage.TileResult _tmpTr = serviceResult.getTileResults(i);
			List<Poi> smallPoiLst = new ArrayList<Poi>();

			// The loop stops when coordinates run out. With fewer points than POIs, the current
			// tile is cut short and every later tile gets an empty list.
			for(int j=0; j<_tmpTr.getSmallPoisCount() && pos<cdnLst.size(); j++,pos++) {
				SmallPoiSearchMessage.SmallPoi orgPoi = _tmpTr.getSmallPois(j);
				Poi targetPoi = new Poi(orgPoi.getCaption());
				targetPoi.setUid(orgPoi.getUid());
				String orgDataId = orgPoi.getDataId();
				String cpid = orgPoi.getCpid();
				// Data ids are prefixed with "cpid_" unless they already start with it. For
				// example, cpid "A" and id "123" give "A_123", while "A_123" stays unchanged. A
				// null id or an empty cpid leaves the id as is.
				String cpData = cpid +"_";
				if(orgDataId !=null && !EmptyUtils.isEmpty(cpid) && !orgDataId.startsWith(cpData)) {
					targetPoi.setDataId(cpData+orgDataId);
				}
				else {
					targetPoi.setDataId(orgDataId);
				}
				targetPoi.setCpid(cpid);
				if(pos < cdnLst.size()) {
					targetPoi.setCoord(cdnLst.get(pos));
				}
				smallPoiLst.add(targetPoi);
			}
			// Every proto tile produces a tile info, even one whose POI list ends up empty.
			SmallPoiTileInfo smallPoiTileInfo= new SmallPoiTileInfo(_tmpTr.getTileId(),smallPoiLst);
			tileResultLst.add(smallPoiTileInfo);
		}
		result.setTileResult(tileResultLst);

		return result;
	}
	
	/**
	 * 获取后悔药结构体
	 * @param serviceResult
	 * @return
	 */
	private static RegretStruct toRegretStruct(PoiSearchMessage.ServiceResult serviceResult, final AbstractQueryParams queryParam) {
		// Returns null unless the proto regret structure has at least one tip. The isRegret flag
		// reflects only whether a regret type was sent, not its value.
		RegretStruct struct = null;
		if(serviceResult.getRegretStruct()!=null && serviceResult.getRegretStruct().getRegretTipsList().size()>0) {
			 struct = new RegretStruct();
			 struct.setIsRegret(serviceResult.getRegretStruct().hasRegretType());
			 struct.setRegretCity(serviceResult.getRegretStruct().getRegretCity());
			 struct.setRegretKey(serviceResult.getRegretStruct().getRegretKey());
			 struct.setRegretTips(serviceResult.getRegretStruct().getRegretTipsList());
			 struct.setRegretType(serviceResult.getRegretStruct().getRegretType());
			 // The original keyword is taken from the query parameters only when they are POI
			 // query params with a non-empty keyword; other parameter types leave it unset.
			 if (queryParam != null && queryParam instanceof PoiQueryParams) {
				 PoiQueryParams param = (PoiQueryParams)queryParam;
				 if (EmptyUtils.isNotEmpty(param.getSearchKeyword())) {
					 struct.setOrignalSearchKey(param.getSearchKeyword());
				 }
			 }
		}
		return struct;
	}
	
	/**
	 * JSON counterpart of toRegretStruct. Unlike the proto path, a structure is built whenever a
	 * "regretStruct" object exists, even one without tips.
	 */
	private static RegretStruct parseRegretStruct(JSONObject result, final String serverRequestURL, final PoiQueryParams request, final PoiResults poiResults) throws JSONException{
		RegretStruct struct = null;
		
		String orignalSearchKey = "";
		// The URL is parsed before the regret check, so the request params are filled even when
		// the response holds no regret structure.
		if(EmptyUtils.isNotEmpty(serverRequestURL)) {
			orignalSearchKey = parseKeywordFromUrl(serverRequestURL, request, poiResults);
		}
		
		if(result.optJSONObject("regretStruct") != null) {
			JSONObject regret = result.getJSONObject("regretStruct");
			struct = new RegretStruct();
			// optInt returns 0 when regretType is absent, so isRegret, taken from has(), is the
			// way to tell a missing type from a real 0.
			int regretType = regret.optInt("regretType");
			struct.setIsRegret(regret.has("regretType"));
			struct.setRegretCity(regret.optString("regretCity"));
			struct.setRegretKey(regret.optString("regretKey"));
			// Tips are read with getString, so a non-string element throws JSONException out of
			// this method. In parsePoiQueryResult, that exception ends parsing after the lines are
			// set.
			if(regret.optJSONArray("regretTips") != null) {
				JSONArray arr = regret.getJSONArray("regretTips");
				int arrLen = arr.length();
				List<String> lst = new ArrayList<String>(arrLen);
				for(int i=0; i<arrLen; i++) {
					lst.add(arr.getString(i));
				}
				struct.setRegretTips(lst);
			}
			
			if (EmptyUtils.isNotEmpty(orignalSearchKey)) {
				struct.setOrignalSearchKey(orignalSearchKey);
			}
			struct.setRegretType(regretType);
		}
		return struct;
	}
	
	/**
	 * 解析请求URL中的Query request 信息，写入request并返回原始搜索关键字。
	 * @param serverRequestURL
	 * @return
	 */
	private static String parseKeywordFromUrl(final String serverRequestURL, final PoiQueryParams request, final PoiResults poiResults) {
		// Splits the query part of the URL on "&" and reads parameters whose names start with
		// "what" or "range". Each sets the matching field on request, and the method returns the
		// keyword that best describes the original search.
		String url = serverRequestURL;
		String orignalSearchKey = "";
		// Everything up to and including the first "?" is dropped. A URL without "?" is treated as
		// a bare query string.
		if(url.contains("?")){
			url = url.substring(url.indexOf("?")+1);
		}
		String[] uri = url.split("&");
		int len = uri.length;
		
		String range = null;    //范围id等 PoiQueryParams.setRange(id, range_mode)
		String center = null;   //PoiQueryParams.setRange(coor, id, range_mode)
		String keyword = null;  //PoiQueryParams.setSearchKeyword(key_word)
		String searchId = null; //PoiQueryParams.setSearchId(sid, keyword)
		String classId = null;  //PoiQueryParams.setClassification(classes(displayName, queryname="classid"));
		String category = null; //请求分类
		String boundStr = null; //PoiQueryParams.setRange(bounds)
		String cityName= null;  //PoiQueryParams.setRange(city_Name)
		for(int i=0; i<len; i++) {
			String t = uri[i];
			String pt = null;
			
			if(t.startsWith("what")) {
				// After the "what" name, one separator character is skipped, so
				// "what=keyword:coffee" gives pt "keyword:coffee" and then keyword "coffee". The
				// same skip-one-character rule applies to every sub-key below.
				pt = t.substring(t.indexOf("what")+4+1);
				if(pt.startsWith("keyword")) {
					keyword = pt.substring(pt.indexOf("keyword")+7+1);
					request.setSearchKeyword(keyword);
				}
				else if(pt.startsWith("id")) {
					searchId = pt.substring(pt.indexOf("id")+2+1);
					// A search id has no text of its own, so the keyword from the parsed results
					// serves as its label, or an empty string when there are no results.
					request.setSearchId(searchId, (poiResults!=null) ? poiResults.getKeyword():"");
				}
				else if(pt.startsWith("classid")) {
					classId = pt.substring(pt.indexOf("classid")+7+1); //请求分类，非显示用的对象
					Classification classif = new Classification();
					// A classification rebuilt from the URL is marked as not chosen and is
					// labelled with the result keyword, since the URL only carries the request
					// name.
					classif.setChoice(false);
					classif.setDisplayName((poiResults!=null) ? poiResults.getKeyword():"");
					classif.setQueryType(classId);
					request.setClassification(classif);
				}
				else if(pt.startsWith("category")) {
					// A bare "category" with no value still turns off searching all categories,
					// but leaves category null so it plays no part in choosing the keyword.
					if (!pt.trim().equals("category")) {
						category = pt.substring(pt.indexOf("category")+8+1); //请求分类，非显示用的对象
					}
					request.setSearchAllCategory(false);
				}
			}
			else if(t.startsWith("range")) {
				pt = t.substring(t.indexOf("range")+5+1);
				
				if(pt.startsWith("id")) {
					range = pt.substring(pt.indexOf("id")+2+1);
					try {
						// The range id value has the form id:mode:flag. For example,
						// "range=id:110000:5:1" gives setRange("110000", 5, true), where only a
						// third part of exactly 1 means true. Fewer than three parts are ignored,
						// and number errors are printed and skipped.
						String[] param = range.split(":");
						if(param!=null && param.length>=3) {
							//设置范围及方法
							request.setRange(param[0], Integer.valueOf(param[1]).intValue(),
									Integer.valueOf(param[2]).intValue()==1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if(pt.startsWith("center")) {
					center = pt.substring(pt.indexOf("center")+6+1);
					try {
						// The center value has the form "x,y:id:mode". For example,
						// "center:12.5,41.9:3:0" gives a coordinate (12.5, 41.9), id 3 and a false
						// mode flag.
						String[] param = center.split(":");
						if(param!=null && param.length>=3) {
							String[] xy = param[0].split(",");
							Coordinate coor = new Coordinate();
							coor.setX(Float.valueOf(xy[0]));
							coor.setY(Float.valueOf(xy[1]));
							int id = Integer.valueOf(param[1]);
							boolean range_mode = (Integer.valueOf(param[2])==1);
							//设置范围及方法
							request.setRange(coor, id, range_mode);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if(pt.startsWith("city")) { //城市范围
					cityName = pt.substring(pt.indexOf("city")+4+1);
					request.setRange(cityName);
				}
				else if(pt.startsWith("bound")){
					try {
						boundStr = pt.substring(pt.indexOf("bound")+5+1);
						// Only the first colon-separated part is read. It must hold at least four
						// comma-separated floats, which are passed in order to the Bound
						// constructor, and anything shorter is ignored.
						String[] param = boundStr.split(":");
						if(param!=null && param.length>=1) {
							String[] xy = param[0].split(",");
							if(xy!=null && xy.length>=4) {
								Bound bound = new Bound(Float.valueOf(xy[0]), Float.valueOf(xy[1]),
										                Float.valueOf(xy[2]), Float.valueOf(xy[3]));
								request.setRange(bound);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}//end range
		}
	
		//规范关键字
		if(range!=null && (keyword!=null||classId!=null || category !=null)) {
			orignalSearchKey = (keyword!=null) ? keyword : (classId!=null) ? classId : category;
		}
		else if(center!=null && (keyword!=null||classId!=null || category !=null)) {
			orignalSearchKey = (keyword!=null) ? keyword : (classId!=null) ? classId : category;
		}
		else {
			orignalSearchKey = (keyword!=null) ? keyword : (searchId!=null) ? searchId : (classId==null && category==null) ? null : classId!=null ? classId : category;
		}
		return orignalSearchKey;
	}
	
	/**
	 * Returns null when there is no "poiResults" object or when any JSONException occurs. Optional
	 * parts are read with opt* calls and defaults, so only structural mismatches such as a
	 * non-object in "datas" abort the page.
	 */
	private static PoiResults parsePoiResults(JSONObject json) {
		try {
			if (json != null && json.has("poiResults")) {
				PoiResults poiResults = new PoiResults();
				JSONObject jsonPoiResults = json.getJSONObject("poiResults");

				// Missing numeric and boolean fields default to 0 or false, and missing strings
				// default to an empty string through optString.
				poiResults.setLevel(jsonPoiResults.optInt("level"));
				if (jsonPoiResults.optJSONObject("center") != null) {
					JSONObject center = jsonPoiResults.getJSONObject("center");
					poiResults.setCenter(new Coordinate(
							(float) center.optDouble("x"),
							(float) center.optDouble("y")));
				}

				poiResults.setKeyword(jsonPoiResults.optString("keyword"));
				poiResults.setCategoryInfo(parseCategoryInfo(jsonPoiResults
						.optJSONObject("categoryInfo")));
				if (jsonPoiResults.optJSONObject("aroundSearchCenter") != null) {
					poiResults.setAroundSearchCenter(DataConverter.poiFromJson(
							jsonPoiResults.getJSONObject("aroundSearchCenter"),
							DataConverter.SubPoisType.Top));
				}
				JSONArray centerListJson =jsonPoiResults.optJSONArray("aroundSearchCenterList");
				if(centerListJson!=null && centerListJson.length()>0) {
					int cnt = centerListJson.length();
					List<Poi> lst = new ArrayList<Poi>(cnt);
					for(int i=0; i<cnt; i++) {
						Poi poi = DataConverter.poiFromJson(centerListJson.optJSONObject(i), DataConverter.SubPoisType.Top);					
						lst.add(poi);
					}
					poiResults.setAroundSearchCenterList(lst);
				}
				
				if (jsonPoiResults.optJSONObject("through") != null) {
					poiResults.setThroughInfo(parseDivision(jsonPoiResults
							.optJSONObject("through")));
				}

				poiResults.setChosen(jsonPoiResults.optBoolean("chosen"));
				poiResults.setUserRectify(jsonPoiResults
						.optBoolean("userRectify"));
				poiResults.setCurPage(jsonPoiResults.optInt("curPage"));
				poiResults.setPageCnt(jsonPoiResults.optInt("pageCnt"));
				poiResults.setResultCnt(jsonPoiResults.optInt("resultCnt"));
				
				// Unlike the proto path, the POI list is left unset when "datas" is missing or
				// empty, so callers of the JSON form may see no list at all.
				JSONArray datas = jsonPoiResults.optJSONArray("datas"); //不排除为空
				if (datas != null && datas.length()>0) {
					int cnt = datas.length();
					List<Poi> lst = new ArrayList<Poi>(cnt);
					for(int i=0; i<cnt; i++) {
						Poi poi = DataConverter.poiFromJson(datas.getJSONObject(i), DataConverter.SubPoisType.Top);						
						lst.add(poi);
					}										
					poiResults.setPoiDatas(lst);
				}

				poiResults.setCurCity(jsonPoiResults.optString("curCity"));
				poiResults.setTargetCity(jsonPoiResults.optString("targetCity"));
				poiResults.setCurProvince(jsonPoiResults.optString("curProvince"));
				poiResults.setTargetProvince(jsonPoiResults.optString("targetProvince"));

				poiResults.setBottomBarLevel(jsonPoiResults.optInt("bottomBarLevel"));
				if(jsonPoiResults.optJSONArray("keySplit") !=null ) {					
					JSONArray jsonKeySplit =jsonPoiResults.getJSONArray("keySplit");
					if (jsonKeySplit != null && jsonKeySplit.length() > 0) {
						String[] keySplit = new String[jsonKeySplit.length()];
						for (int i = 0; i < keySplit.length; i++) {
							keySplit[i] = jsonKeySplit.getString(i);
						}
						poiResults.setKeySplit(keySplit);
					}
				}
				// searchFlag is written only when the key exists, so an absent key keeps
				// PoiResults' own default instead of forcing false.
				if(jsonPoiResults.has("searchFlag")) {
					poiResults.setSearchFlag(jsonPoiResults.optBoolean("searchFlag"));
				}
				
				if (jsonPoiResults.optJSONObject("filter") != null) {
					poiResults.setFilters(parseFilter(jsonPoiResults.getJSONObject("filter")));
				}
			
				if(jsonPoiResults.optJSONObject("targetBound") != null) {
					poiResults.setTargetBound(DataConverter.boundFromJson(jsonPoiResults.getJSONObject("targetBound")));
				}
				// 是否展示更新地址按钮
				poiResults.setUpdateBtnVisible(jsonPoiResults.optBoolean("refresh"));
				// 标识是从语音获取的结果集
				poiResults.setIsFromVoiceResult(true);
				// 历史结果中第一条的dataId作为附加对象
				if (jsonPoiResults.has("historyDatas")) {
					JSONArray historyDatas = jsonPoiResults.optJSONArray("historyDatas");
					if (historyDatas != null && historyDatas.length() > 0) {
						// Only the first history entry is used, and its raw dataId value is stored
						// as is, with whatever JSON type it has.
						JSONObject data = historyDatas.getJSONObject(0);
						if (data != null && data.has("dataId")) {
							poiResults.setExtraObj(data.opt("dataId"));
						}
					}
				}
				// 二级分类
				if (jsonPoiResults.optJSONArray("mapPointCate") != null) {
					poiResults.setmListCategoryMap(parseCategoryMaps(jsonPoiResults.getJSONArray("mapPointCate")));
				}
				
				return poiResults;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Proto counterpart of parsePoiResults. It returns null only when the service result has no
	 * POI page, and it reads every field from the proto getters, which supply defaults when a
	 * field is unset.
	 */
	private static PoiResults toPoiResults(
			PoiSearchMessage.ServiceResult serviceResult) {
		if (serviceResult.hasPoiResults() == false) {
			return null;
		}

		PoiResults poiResults = new PoiResults();

		PoiSearchMessage.PoiResults src = serviceResult.getPoiResults();
		poiResults.setLevel(src.getLevel());
		if (src.hasCenter()) {
			poiResults.setCenter(new Coordinate(src.getCenter().getX(),
					src.getCenter().getY()));
		}

		poiResults.setKeyword(src.getKeyword());
		if (src.hasCategoryInfo()) {
			poiResults.setCategoryInfo(toCategoryInfo(src.getCategoryInfo()));
		}
		//上传的uid点丢失时的信息（用户名，类型以及老Uid）
		poiResults.setUidLoseInfoLocals(toUidLoseInfos(src));
		if (src.hasAroundSearchCenter()) {
			poiResults.setAroundSearchCenter(DataConverter.poiFromProto(
					src.getAroundSearchCenter(), DataConverter.SubPoisType.Top));
		}
		if(src.getAroundSearchCenterListCount()>0) {
			int cnt = src.getAroundSearchCenterListCount();
			List<Poi> lst = new ArrayList<Poi>(cnt);
			for(PoiSearchMessage.PoiData item : src.getAroundSearchCenterListList()) {
				lst.add(DataConverter.poiFromProto(item,DataConverter.SubPoisType.Top));
			}
			poiResults.setAroundSearchCenterList(lst);
		}
		
		
		if (src.hasThrough()) {
			poiResults.setThroughInfo(toDivision(src.getThrough()));
		}

		poiResults.setChosen(src.getChosen());
		poiResults.setUserRectify(src.getUserRectify());
		poiResults.setCurPage(src.getCurPage());
		poiResults.setPageCnt(src.getPageCnt());
		poiResults.setResultCnt(src.getResultCnt());
		// The POI list is always set, even when empty, which differs from the JSON path.
		List<Poi> lst = new ArrayList<Poi>();
		for (PoiSearchMessage.PoiData item : src.getDatasList()) {
			lst.add(DataConverter.poiFromProto(item, DataConverter.SubPoisType.Top));
		}
		poiResults.setPoiDatas(lst);

		poiResults.setCurCity(src.getCurCity());
		poiResults.setTargetCity(src.getTargetCity());
		poiResults.setCurProvince(src.getCurProvince());
		poiResults.setTargetProvince(src.getTargetProvince());

		poiResults.setBottomBarLevel(src.getBottomBarLevel());
		if (src.getKeySplitCount() > 0) {
			String[] keySplit = new String[src.getKeySplitCount()];
			for (int i = 0; i < keySplit.length; i++) {
				keySplit[i] = src.getKeySplit(i);
			}
			poiResults.setKeySplit(keySplit);
		}
		
		// The search flag is set unconditionally here, falling back to the proto default when
		// unset.
		poiResults.setSearchFlag(src.getSearchFlag());
		
		if (src.hasFilter()) {
			poiResults.setFilters(toFilter(src.getFilter()));
		}
		if (src.getMapPointCateList() != null) {
			// The second-level categories are set only when the list is non-empty; otherwise the
			// field is left unset, matching the JSON path's null.
			if (src.getMapPointCateCount() > 0) {
				poiResults.setmListCategoryMap(toCategoryMaps(src.getMapPointCateList()));
			}
		}
		
		//目标点的最小包覆矩形
		if(src.hasTargetBound()) {
			poiResults.setTargetBound(DataConverter.boundFromCommonProto(src.getTargetBound()));
		}
		// 是否展示更新地址按钮
		poiResults.setUpdateBtnVisible(src.getRefresh());
		return poiResults;
	}
	
	//二级分类
	private static List<CategoryMap> parseCategoryMaps(JSONArray json) throws JSONException {
		// Returns null for a missing or empty array. Each item uses its "meta" text as both the
		// display name and the search name, and "isChoosed" as its selection flag.
		List<CategoryMap> listCategoryMap = null;
		if (json != null && json.length() > 0) {
			listCategoryMap = new ArrayList<CategoryMap>();
			JSONObject cateJson = null;
			CategoryMap cateM = null;
			for (int i = 0; i < json.length(); i++) {
				cateJson = json.getJSONObject(i);
				if (EmptyUtils.isNotEmpty(cateJson)) {
					cateM = new CategoryMap();
					cateM.setChoice(cateJson.optBoolean("isChoosed"));
					cateM.setDisplayName(cateJson.optString("meta"));
					cateM.setSearchName(cateJson.optString("meta"));
					listCategoryMap.add(cateM);
				}
			}
		}		
		return listCategoryMap;
	}
	
	//二级分类
	private static List<CategoryMap> toCategoryMaps(
			List<PoiSearchMessage.OrderBy> list) {
		// Proto form of parseCategoryMaps with the same rules: null for an empty list, and meta
		// used for both names.
		List<CategoryMap> listCategoryMap = null;
		if (list != null && list.size() > 0) {
			listCategoryMap = new ArrayList<CategoryMap>();
			int listSize = list.size();
			PoiSearchMessage.OrderBy orderBy = null;
			CategoryMap cateM = null;
			for (int i = 0; i < listSize;i++) {
				orderBy = list.get(i);
				cateM = new CategoryMap();
				cateM.setChoice(orderBy.getIsChoosed());
				cateM.setDisplayName(orderBy.getMeta());
				cateM.setSearchName(orderBy.getMeta());
				listCategoryMap.add(cateM);
			}
		}		
		return listCategoryMap;
	}

	private static Filter parseFilter(JSONObject json) {
		// The classifications and sort list are always non-null, and missing JSON arrays produce
		// empty lists. Distance sorts are not read on this path.
		Filter filter = new Filter();
		filter.setClassifications(parseClassifications(json
				.optJSONArray("subCategory")));
		filter.setVisiable(json.optBoolean("isView"));
		// 排序列表
		JSONArray jsonSorts = json.optJSONArray("OrderBy");
		List<Sort> sorts = new ArrayList<Sort>();
		if (jsonSorts != null) {
			for (int i = 0; i < jsonSorts.length(); i++) {
				JSONObject jsonSort = jsonSorts.optJSONObject(i);
				Sort sort = new Sort();
				sort.setDisplayName(jsonSort.optString("meta"));
				// The sort's query type is the numeric "order" value, defaulting to 0 when absent.
				sort.setQueryType(jsonSort.optInt("order"));
				sort.setChoice(jsonSort.optBoolean("isChoosed"));
				sorts.add(sort);
			}
		}
		filter.setSorts(sorts);
		return filter;
	}

	private static Filter toFilter(PoiSearchMessage.Filter filter) {
		// Builds the filter from proto. Besides the ordinary sorts it also converts the distance
		// filter entries, using the same fields (meta, order, isChoosed) into DistanceSort
		// objects.
		Filter f = new Filter();
		f.setClassifications(toClassifications(filter.getSubCategoryList()));
		f.setVisiable(filter.getIsView());
		// 排序列表
		List<Sort> sorts = new ArrayList<Sort>();
		for (OrderBy by : filter.getOrderByList()) {
			Sort sort = new Sort();
			sort.setDisplayName(by.getMeta());
			sort.setQueryType(by.getOrder());
			sort.setChoice(by.getIsChoosed());
			sorts.add(sort);
		}
		f.setSorts(sorts);
		
		// 距离排序
		List<DistanceSort> distanceSorts = new ArrayList<DistanceSort>();
		for (OrderBy by : filter.getDistanceFilterList()) {
			DistanceSort sort = new DistanceSort();
			sort.setDisplayName(by.getMeta());
			sort.setQueryType(by.getOrder());
			sort.setChoice(by.getIsChoosed());
			distanceSorts.add(sort);
		}
		f.setmDistanceSort(distanceSorts);
		return f;
	}

	/**
	 * Converts sub-categories recursively, so a tree of any depth keeps its shape. A child list is
	 * attached only when non-empty, and an icon type only when present.
	 */
	private static List<Classification> toClassifications(List<SubCategory> lst) {
		List<Classification> classes = new ArrayList<Classification>();
		for (SubCategory sub : lst) {
			Classification classif = new Classification();
			classif.setDisplayName(sub.getDisplayName());
			classif.setQueryType(sub.getRequestName());
			classif.setChoice(sub.getIsChoosed());
			//类型属性字段处理
			if(sub.hasIconType()) {
				classif.setIconType(DataConverter.categoryDetailFromProto(sub.getIconType()));
			}
			if (sub.getSubCategoryCount() > 0) {
				classif.setSubClassification(toClassifications(sub
						.getSubCategoryList()));
			}
			classes.add(classif);
		}
		return classes;
	}

	private static List<Classification> parseClassifications(JSONArray array) {
		// JSON form of toClassifications. A null array yields an empty list, and the recursion
		// runs only for a non-empty "subCategory" array.
		List<Classification> classifications = new ArrayList<Classification>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonClass = array.optJSONObject(i);
				Classification classification = new Classification();
				classification.setDisplayName(jsonClass
						.optString("displayName"));
				classification.setQueryType(jsonClass
						.optString("requestName"));
				classification.setChoice(jsonClass.optBoolean("isChoosed"));
				if (jsonClass.optJSONArray("subCategory") != null
						&& jsonClass.optJSONArray("subCategory").length() > 0) {
					classification
							.setSubClassification(parseClassifications(jsonClass
									.optJSONArray("subCategory")));
				}
				classifications.add(classification);
			}
		}
		return classifications;
	}
	
	/**
	 * Builds a one-entry keyword recommendation whose only fail-safe keyword is the regret key.
	 * The caller must pass a result whose regret structure is non-null. The start and end names
	 * are empty and the from/to types are null.
	 */
	public static List<RecommendInfo> buildKeywordRecommend(PoiQueryResult poiQueryResult) {
		List<RecommendInfo> recommendResults =new ArrayList<RecommendInfo>();
		RecommendInfo recommendInfo = new RecommendInfo();
		recommendInfo.setResultCnt(1); // 设置关键字模式之推荐次数
		recommendInfo.setStartName("");
		recommendInfo.setEndName("");
		List<String> queryRecommendKeyList = new ArrayList<String>();
		queryRecommendKeyList.add(poiQueryResult.getRegretStruct().getRegretKey());
		recommendInfo.setFailSafeKeywords(queryRecommendKeyList);
		recommendInfo.setRecommendType(RecommendType.KEYWORD);
		recommendInfo.setStartType(null);
		recommendInfo.setEndType(null);
		recommendResults.add(recommendInfo);
		return recommendResults;
	}

	/**
	 * 将request语义内容转成结果
	 * @param serviceResult
	 * @param fromPB 数据源是否为PB。目前本参数无效
	 * @return
	 */
	private static List<RecommendInfo> toRecommendInfos(PoiSearchMessage.ServiceResult serviceResult, boolean fromPB) {
		// Returns null only when both recommendation lists are empty. Only the recommend data list
		// is converted, so a response with recommend results alone yields an empty list.
		if (serviceResult.getRecommendResultsList().size() == 0
				&& serviceResult.getRecommendDataList().size() == 0) {
			return null;
		}

		List<RecommendInfo> recommendResults = new ArrayList<RecommendInfo>();
		
		List<RecommendData> lst = serviceResult.getRecommendDataList();
		
		if(EmptyUtils.isNotEmpty(lst) && lst.size()>0) {
			for(PoiSearchMessage.RecommendData cur : lst) {
				RecommendInfo recommendResult = new RecommendInfo();
				// The city gets a center coordinate only when the proto has one; otherwise it is
				// built with a null center.
				if(cur.hasCenter()) {
					recommendResult.setCity(new City(cur.getCity(), cur.getLevel(),new Coordinate(cur.getCenter().getX(),cur.getCenter().getY())));
				}
				else {
					recommendResult.setCity(new City(cur.getCity(), cur.getLevel(),null));
				}
				
				recommendResult.setResultCnt(cur.getResultCnt());

				recommendResult.setStartName(cur.getStartName());

				recommendResult.setEndName(cur.getEndName());

				recommendResult.setFailSafeKeywords(cur.getRecomKeywordList());

				recommendResult.setRecommendType(cur.getRecommendType());
				// 页面推荐加标签
				recommendResult.setStartType(cur.getFromType());
				// 页面推荐加标签
				recommendResult.setEndType(cur.getToType());

				recommendResults.add(recommendResult);
			}
		}
		
		return recommendResults;
	}

	private static List<RecommendInfo> parseRecommendInfos(JSONArray json) {
		// Returns null for a missing or empty array. Each element becomes one RecommendInfo, and
		// the keyword list is always non-null, empty when "recomKeyword" is absent.
		if (json == null || json.length() == 0) {
			return null;
		}
		List<RecommendInfo> recommendResults = new ArrayList<RecommendInfo>();
		RecommendInfo recommendResult = null;
		JSONObject jsonRecommendInfo = null;

		for (int i = 0; i < json.length(); i++) {
			jsonRecommendInfo = json.optJSONObject(i);
			recommendResult = new RecommendInfo();
			if(jsonRecommendInfo.optJSONObject("center")!=null)  {
				recommendResult.setCity(new City(jsonRecommendInfo
					.optString("city"), jsonRecommendInfo.optInt("level"),new Coordinate(
					(float) jsonRecommendInfo.optJSONObject("center").optDouble("x"), 
					(float) jsonRecommendInfo.optJSONObject("center").optDouble("y"))));
			}
			else {
				recommendResult.setCity(new City(jsonRecommendInfo
					.optString("city"), jsonRecommendInfo.optInt("level"),null));
			}
			
			recommendResult.setResultCnt(jsonRecommendInfo.optInt("resultCnt"));

			recommendResult
					.setStartName(jsonRecommendInfo.optString("startName"));

			recommendResult.setEndName(jsonRecommendInfo.optString("endName"));

			List<String> keywords = new ArrayList<String>();
			if (jsonRecommendInfo.optJSONArray("recomKeyword") != null) {
				for (int j = 0; j < jsonRecommendInfo
						.optJSONArray("recomKeyword").length(); j++) {
					keywords.add(jsonRecommendInfo.optJSONArray("recomKeyword")
							.optString(j));
				}
			}
			recommendResult.setFailSafeKeywords(keywords);

			recommendResult
					.setRecommendType(parseRecommendType(jsonRecommendInfo
							.optString("recommendType")));
			// 页面推荐加标签
			recommendResult
			.setStartType(parseFromType(jsonRecommendInfo
					.optString("fromType")));
			// 页面推荐加标签
			recommendResult
			.setEndType(parseToType(jsonRecommendInfo
					.optString("toType")));
			
			recommendResults.add(recommendResult);
		}
		return recommendResults;
	}
	
	/**
	 * Maps the exact upper-case enum name to its recommendation type. Unknown, empty or
	 * differently cased text falls back to NORMAL, so a missing field gives NORMAL too.
	 */
	private static RecommendType parseRecommendType(String type) {
		
		if("NORMAL".equals(type)){
			return RecommendType.NORMAL;
		}
		if("KEYWORD".equals(type)){
			return RecommendType.KEYWORD;
		}
		if("BUS".equals(type)){
			return RecommendType.BUS;
		}
		if("NAV".equals(type)){
			return RecommendType.NAV;
		}
		if("WALK".equals(type)){
			return RecommendType.WALK;
		}
		if("FROMTODEFAULT".equals(type)){
			return RecommendType.FROMTODEFAULT;
		}
		if("CITY".equals(type)){
			return RecommendType.CITY;
		}
		if("LABEL".equals(type)){
			return RecommendType.LABEL;
		}
		return RecommendType.NORMAL;
	}
	/**
	 * 根据传入的字符串，返回对应的 FromTo 类型值
	 * 
	 * @param type
	 * @return
	 */
	private static FromtoType parseFromType(String type) {
		// Exact-match mapping of the start label. Anything unrecognised, including an empty
		// string, gives OTHER.
		if("OTHER".equals(type)){
			return FromtoType.OTHER;
		}
		if("HOME".equals(type)){
			return FromtoType.HOME;
		}
		if("WORK".equals(type)){
			return FromtoType.WORK;
		}
		if("NOW".equals(type)){
			return FromtoType.NOW;
		}
		return FromtoType.OTHER;
	}
	/**
	 * 根据传入的字符串，返回对应的 ToFrom 类型值
	 * 
	 * @param type
	 * @return
	 */
	private static PoiSearchMessage.RecommendData.FromtoType parseToType(String type) {
		// Same mapping as parseFromType, applied to the end label. The two are kept separate so
		// each side can be changed on its own.
		if("OTHER".equals(type)){
			return FromtoType.OTHER;
		}
		if("HOME".equals(type)){
			return FromtoType.HOME;
		}
		if("WORK".equals(type)){
			return FromtoType.WORK;
		}
		if("NOW".equals(type)){
			return FromtoType.NOW;
		}
		return FromtoType.OTHER;
	}

	private static CategoryInfo toCategoryInfo(
			PoiSearchMessage.CategoryInfo categoryInfo) {
		// Copies the flags. The city alias and qid are set only when the proto carries them, so
		// absent values keep CategoryInfo's defaults.
		CategoryInfo info = new CategoryInfo();
		info.setCategory(categoryInfo.getCategory());
		info.setSmallPoint(categoryInfo.getSmallPoint());
		if (categoryInfo.hasCityAlias()) {
			info.setCityAlias(categoryInfo.getCityAlias());
		}
		if (categoryInfo.hasQid()) {
			info.setQid(categoryInfo.getQid());
		}
		info.setUseNewApi(categoryInfo.getUewNewApi()); //查询使用统计分类的new API服务标志
		return info;
	}

	private static CategoryInfo parseCategoryInfo(JSONObject categoryInfoJson) {
		// Returns null when there is no category info object. Unlike the proto path, the alias and
		// qid default to empty strings, and the new-API flag is read from the "categoryType" key.
		CategoryInfo info = new CategoryInfo();
		if(categoryInfoJson == null){
			return null;
		}
		info.setCategory(categoryInfoJson.optBoolean("category"));
		info.setSmallPoint(categoryInfoJson.optBoolean("smallPoint"));
		info.setCityAlias(categoryInfoJson.optString("cityAlias", ""));
		info.setQid(categoryInfoJson.optString("qid", ""));
		info.setUseNewApi(categoryInfoJson.optBoolean("categoryType")); //查询使用统计分类的new API服务标志
		return info;
	}

	private static List<UidLoseInfoLocal> toUidLoseInfos(PoiSearchMessage.PoiResults src) {
		// Always returns a list, empty when there is nothing to convert. A proto PASS type maps to
		// VIA, and any other type leaves the local type unset.
		List<UidLoseInfoLocal> lst = new ArrayList<UidLoseInfoLocal>();
		if(src!=null && src.getUidLoseInfoList()!=null) {
			for (PoiSearchMessage.UidLoseInfo item : src.getUidLoseInfoList()) {
				UidLoseInfoLocal ul = new UidLoseInfoLocal();
				ul.setUidLoseMessage(item.getUidLoseMessage());
				ul.setUidLoseTypeStr(item.getUidLoseType());
				
				if(item.getType() == PoiSearchMessage.UidLoseInfo.Type.START) {
					ul.setType(UidLoseInfoLocal.Type.START);
				}
				else if(item.getType() == PoiSearchMessage.UidLoseInfo.Type.END) {
					ul.setType(UidLoseInfoLocal.Type.END);
				}				
				else if(item.getType() == PoiSearchMessage.UidLoseInfo.Type.PASS) {
					ul.setType(UidLoseInfoLocal.Type.VIA);
				}
				
				ul.setOldUid(item.getOldId());
				
				lst.add(ul);
			}
		}
		return lst;
	}
	
	private static Division toDivision(PoiSearchMessage.ThroughInfo through) {
		Division division = null;
		// The through type picks the concrete Division subclass. Any type other than PROVINCE,
		// CITY or COUNTY gives a plain Division, and the name always comes from the city field.
		PoiSearchMessage.ThroughInfo.ThroughType type = through.getType();
		if (type == PoiSearchMessage.ThroughInfo.ThroughType.PROVINCE) {
			division = new Province();
		} else if (type == PoiSearchMessage.ThroughInfo.ThroughType.CITY) {
			division = new City();
		} else if (type == PoiSearchMessage.ThroughInfo.ThroughType.COUNTY) {
			division = new County();
		} else {
			division = new Division();
		}
		division.setPoints(DataConverter.polygonsFromProto(through.getOutline()));
		division.setName(through.getCity());
		division.setLevel(through.getLevel());
		if (through.hasCenter()) {
			division.setCoord(new Coordinate(through.getCenter().getX(),
					through.getCenter().getY()));
		}

		return division;
	}

	private static Division parseDivision(JSONObject throughJson)
			throws JSONException {
		Division division = null;
		// JSON form of toDivision, matching the type by exact string. A missing "type" gives a
		// plain Division, and the outline is passed on even when it is null.
		String throughType = throughJson.optString("type");
		if ("PROVINCE".equals(throughType)) {
			division = new Province();
		} else if ("CITY".equals(throughType)) {
			division = new City();
		} else if ("COUNTY".equals(throughType)) {
			division = new County();
		} else {
			division = new Division();
		}
		division.setPoints(DataConverter.polygonsFromJson(throughJson.optJSONObject("outline")));
		division.setName(throughJson.optString("city"));
		division.setLevel(throughJson.optInt("level"));
		if (throughJson.optJSONObject("center") != null) {
			division.setCoord(new Coordinate((float) throughJson.getJSONObject(
					"center").optDouble("x"), (float) throughJson
					.getJSONObject("center").optDouble("y")));
		}
		return division;
	}
	
	/**
	 * 转简易的Poi详情查询结果，暂时针对语音播报接口
	 * @param jsonString 结果串
	 * @param pkTaskUid 任务UID，结果串可能以 "pkTaskUid(" 包裹
	 * @return
	 */
	public static PoiDetailQueryResult parsePoiDetailQueryResult(final String jsonString, final String pkTaskUid) throws JSONException  {
		// Returns null unless both the string and the task uid are non-empty. Parse errors
		// propagate as JSONException instead of being caught here.
		PoiDetailQueryResult result = null;
		if(EmptyUtils.isNotEmpty(jsonString) && EmptyUtils.isNotEmpty(pkTaskUid)) {
			String voiceTag = pkTaskUid+"(";
			JSONObject json = null;
			String detailStr = null;
			
			String orignalStr = jsonString;
			if(orignalStr.contains(voiceTag) && orignalStr.endsWith(")")) {
				// Strips a callback wrapper. For example, uid "t1" and text t1({"a":1}) give
				// {"a":1}, taken from after the first "t1(" up to the last ")". Text without both
				// markers is parsed unchanged.
				detailStr = orignalStr.substring(orignalStr.indexOf(voiceTag)+voiceTag.length(),orignalStr.lastIndexOf(")"));
			}
			else {
				detailStr = orignalStr;
			}
			json = new JSONObject(detailStr);
			String jdVoice = null;
			if(json.has("Map.JDintroVoice")) {
				jdVoice = json.optJSONObject("Map.JDintroVoice").optString("value");
			}
			// The voice-specific intro is preferred, and the plain intro is used only when the
			// first is missing or empty.
			if(EmptyUtils.isEmpty(jdVoice) && json.has("Map.JDintro")) {
				jdVoice = json.optJSONObject("Map.JDintro").optString("value");
			}
			//如果获取不到播报内容 统一此播报内容
			if(EmptyUtils.isEmpty(jdVoice)){
				// A fixed fallback text ensures that any parsed response yields a non-null result
				// with some content to announce.
				jdVoice = "暂未获取到景点播报相关信息";
			}
			if(EmptyUtils.isNotEmpty(jdVoice)) {
				result = new PoiDetailQueryResult();
				result.setPoiDetailSimpleStretail(jdVoice);
			}
		}
		
		return result;
	}	

}
