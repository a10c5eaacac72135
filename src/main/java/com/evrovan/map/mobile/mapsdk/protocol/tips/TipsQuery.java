/*
 * Turns a tips query URL into a TipsQueryResult by fetching the response text over HTTP, parsing
 * the JSON envelope and decoding each comma-separated suggestion line into a TipsInfo. The first
 * field of each line selects the kind: bus line, drive tip, named POI, full POI, category or city.
 * Any other first field gives a plain POI. Full POI lines may carry child POIs, taken from a
 * separate "struct" object keyed by the parent's data id. Most column positions come from
 * TipsQueryParams.getIndexByNameFromPoiExt offset by two, since the first two columns are the kind
 * and the name.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategory;
import com.evrovan.map.mobile.mapsdk.data.Category.SubCategoryData;
import com.evrovan.map.mobile.mapsdk.data.DriveTip;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.ParkStatus;
import com.evrovan.map.mobile.mapsdk.data.Poi.PoiType;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredData;
import com.evrovan.map.mobile.mapsdk.data.Poi.StructuredPoi;
import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo.TipsInfoType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query implementation whose fetch step both downloads and parses, so the base class receives a
 * ready TipsQueryResult or null.
 */
public class TipsQuery extends AbstractQuery {
	// 这几个关键字为读取Tips query结果字段,为server定义的字段
	private static String resultsKey = "results";
	/**
	 * Optional response member that maps a parent POI data id to an array of child line strings in
	 * the same comma format as the results.
	 */
	private static String structKey = "struct";
	
	public TipsQuery(String qryBaseURL) {
		super(qryBaseURL);
	}

	/**
	 * Delegates to doQuery; the Object return type follows the AbstractQuery contract.
	 */
	@Override
	protected Object fetch(AbstractQueryParams qryParams, String qryURL) {
		return doQuery(qryParams, qryURL);
	}
	
	/**
	 * Downloads, parses, attaches the request and logs the time taken by each stage. A
	 * JSONException becomes a ParseException, and every throwable, checked or not, is rethrown as
	 * it is through sneakyThrow, even though the method declares no checked exceptions.
	 */
	protected TipsQueryResult doQuery(AbstractQueryParams qryParams, String qryURL) {
		try {
			Logger2.error("Query", "TipsQueryImpl url:" + qryURL);
			
			long beginTime = System.currentTimeMillis();
			String resultStr = HttpHelper.getString(qryURL);
			long endTime = System.currentTimeMillis();
			
			Logger2.error("time", "Tips搜索耗时:" + (endTime - beginTime) / 1000.0F + "秒");
			
			try {
				// The car-machine flag is read from the static field on AbstractQueryParams at
				// call time, not from qryParams.
				TipsQueryResult result = parseResponse(resultStr, AbstractQueryParams.isCarMachineMode);

				// A null result (empty body) or params of another type leave the request unset;
				// otherwise the result keeps a clone of the params, not the caller's object.
				if (result != null && qryParams instanceof TipsQueryParams)
					result.setRequest((TipsQueryParams) qryParams.clone());
				
				// The end of the download becomes the start of the parse timing, so the second log
				// line covers only parsing and attaching the request.
				beginTime = endTime;
				endTime = System.currentTimeMillis();
				Logger2.error("time", "Tips解析搜索内容耗时:" + (endTime - beginTime) / 1000.0F + "秒");
				
				return result;
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
		} catch (Throwable t) {
			// 将受检异常原样抛出
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns null for an empty body, and a result with only code and msg when code is not 0.
	 * getInt throws JSONException when "code" is missing; on success "response" and "results" are
	 * required and "struct" is optional.
	 */
	private TipsQueryResult parseResponse(String resultStr, boolean isCarMachine) throws JSONException {
		if (EmptyUtils.isEmpty(resultStr)) {
			return null;
		}
			
		JSONObject rootJson = new JSONObject(resultStr);
		int code = rootJson.getInt("code");
		String msg = rootJson.has("msg") ? rootJson.getString("msg") : "";
		TipsQueryResult result = new TipsQueryResult(code, msg);

		if (code == 0) {
			// 成功
			JSONObject responseJson = rootJson.getJSONObject("response");
			JSONArray resultsJson = responseJson.getJSONArray(resultsKey);
			JSONObject structJson = responseJson.optJSONObject(structKey);
			Map<String, JSONArray> structMap = new HashMap<String, JSONArray>();
			// A failure while copying the struct entries is swallowed, so the map keeps whatever
			// ids were read before it and parsing goes on.
			if (structJson != null) {
				try {
					Iterator<String> iter = structJson.keys();
					while (iter.hasNext()) {
						String id = iter.next();
						JSONArray structIdsJson = structJson.getJSONArray(id);
						structMap.put(id, structIdsJson);
					}
				} catch (Exception e) {
				}
			}
			
			
			
			List<TipsInfo> list = new ArrayList<TipsInfo>();
			for (int i = 0; i < resultsJson.length(); i++) {
				String resultTxt = resultsJson.getString(i);
				// String.split drops trailing empty strings, so "p,name,,," yields only two
				// fields; every length guard below therefore counts only up to the last non-empty
				// column.
				String[] infoArr = resultTxt.split(",");
				if (infoArr.length < 2) {
					// 字段不合法
					continue;
				}
				TipsInfo info = new TipsInfo();
				Feature data = null;
				// Bus line: "b,name,x,begin,end,id" puts the third field into the second Address
				// argument and sets begin, end and data id; shorter lines keep only the name given
				// by the fallback at the end of the loop.
				if (infoArr[0].equals("b")) {
					info.setType(TipsInfoType.LINE);
					data = new BusLine();
					
					if (infoArr.length >= 6) {
						// 已经按照schema返回字段,拆开赋值
						((BusLine)data).setAddress(new Address("", infoArr[2], "", ""));
						((BusLine)data).setBeginName(infoArr[3]);
						((BusLine)data).setEndName(infoArr[4]);
						((BusLine)data).setDataId(infoArr[5]);
					}
				} else if (infoArr[0].equals("d")) {
					// Drive tip lines need at least five fields: start name, start id, end name,
					// end id. Shorter ones leave data null, and the TipsInfo is still added with
					// no type set.
					if (infoArr.length >= 5) {
						info.setType(TipsInfoType.DRIVE);
						data = new DriveTip();

						((DriveTip)data).setStartName(infoArr[1]);
						((DriveTip)data).setStartDataId(infoArr[2]);
						((DriveTip)data).setEndName(infoArr[3]);
						((DriveTip)data).setEndDataId(infoArr[4]);
					}  else {
						data = null;
					}
				} else if (infoArr[0].equals("n")) {
					info.setType(TipsInfoType.POI);
					data = new Poi();
						
					// 第一个就是名字
					if (infoArr.length >= 2) {
						((Poi)data).setName(infoArr[1]);
					}
					((Poi)data).setmRegretStruct(0);
				} else if (infoArr[0].equals("p")) {
					info.setType(TipsInfoType.POI);
					Poi poi = new Poi();
					// 兜底的都是普通poi
					poi.setType(PoiType.NORMAL);
					// The suffix is cut off by its length, so "X-道路" becomes name "X" of type
					// ROAD; subway and bus stops get a bracketed label appended instead. A name
					// with no suffix stays unset here and is filled from column 1 at the end of
					// the loop.
					if (infoArr[1].endsWith("-道路")) {
						poi.setType(PoiType.ROAD);
						poi.setName(infoArr[1].substring(0, infoArr[1].length()-3));
					} else if (infoArr[1].endsWith("-地铁站")) {
						poi.setType(PoiType.SUBWAY_STOP);
						poi.setName(infoArr[1].substring(0, infoArr[1].length()-4)+"[地铁站]");
					} else if (infoArr[1].endsWith("-公交车站")) {
						poi.setType(PoiType.STOP);
						poi.setName(infoArr[1].substring(0, infoArr[1].length()-5)+"[公交站]");
					}
					
					if (infoArr.length >= 5) {
						// Column lookup example: if "dataid" sits at position 0 of the ext list,
						// the id is read from column 2. City and county go into the second and
						// third Address arguments, and the street guard relies on the address set
						// just before it.
						poi.setDataId(infoArr[TipsQueryParams.getIndexByNameFromPoiExt("dataid") + 2]);
						int cityIndex = TipsQueryParams.getIndexByNameFromPoiExt("city") + 2;
						int zoneIndex = TipsQueryParams.getIndexByNameFromPoiExt("county") + 2;
						poi.setAddress(new Address("", infoArr[cityIndex], infoArr[zoneIndex], ""));
					}
					if (infoArr.length >= 6) {
						int streetIndex = TipsQueryParams.getIndexByNameFromPoiExt("street") + 2;
						poi.getAddress().setRoad(infoArr[streetIndex]);
					}
					if (infoArr.length >= 7) {
						poi.setDesc(infoArr[TipsQueryParams.getIndexByNameFromPoiExt("desc") + 2]);
					}
					if (infoArr.length >= 8) {
						poi.setDis(infoArr[TipsQueryParams.getIndexByNameFromPoiExt("dis") + 2]);
					}
					// 设置type字段
					if (infoArr.length >= 17) {
						String typeStructInfo = infoArr[2 + TipsQueryParams.getIndexByNameFromPoiExt("category")];
						if (EmptyUtils.isNotEmpty(typeStructInfo)) {
							poi.setCategory(typeStructInfo);
						}
					}
					if (infoArr.length >= 19) {
						int poiTagIndex =  TipsQueryParams.getIndexByNameFromPoiExt("label") + 2;
						// The extra bound check guards against a label index past the end of the
						// array even when 19 fields are present; hyphens become two spaces, so
						// "a-b" is shown as "a  b".
						if(infoArr.length > poiTagIndex && EmptyUtils.isNotEmpty(infoArr[poiTagIndex])){
							String poiTagStructInfo = infoArr[poiTagIndex];
							if (poiTagStructInfo.contains("-")) {
								poiTagStructInfo = poiTagStructInfo
										.replace("-", "  ");
							}
							poi.setPoiTag(poiTagStructInfo);
						}
					}
					
					// 是否有结构化数据
					if (infoArr.length >= 9) {
						// Children are attached only when column 8 is the marker "h" and the
						// struct map holds an entry for this POI's data id; lines with fewer than
						// two fields or a first field other than "p" are skipped.
						if (infoArr[8] != null && infoArr[8].equals("h") && structMap.size() > 0) {
							JSONArray subArr = structMap.get(poi.getDataId());
							if (subArr != null && subArr.length() > 0) {
								StructuredData structData = new StructuredData();
								List<StructuredPoi> subList = new ArrayList<StructuredPoi>();
								for (int j = 0; j < subArr.length(); j++) {
									String subStr = subArr.getString(j);
									String[] subStrArr = subStr.split(",");
									if (subStrArr.length < 2) {
										// 不足2列
										continue;
									}
									
									if (subStrArr[0].equals("p")) {
										StructuredPoi subPoi = new StructuredPoi();
										// Unlike the parent, a child only loses its suffix, with
										// no bracketed label and no NORMAL default type, and a
										// name without a suffix is used as given.
										if (subStrArr[1].endsWith("-道路")) {
											subPoi.setType(PoiType.ROAD);
											subPoi.setName(subStrArr[1].substring(0, subStrArr[1].length()-3));
										} else if (subStrArr[1].endsWith("-地铁站")) {
											subPoi.setType(PoiType.SUBWAY_STOP);
											subPoi.setName(subStrArr[1].substring(0, subStrArr[1].length()-4));
										} else if (subStrArr[1].endsWith("-公交车站")) {
											subPoi.setType(PoiType.STOP);
											subPoi.setName(subStrArr[1].substring(0, subStrArr[1].length()-5));
										} else {
											subPoi.setName(subStrArr[1]);
										}
										if (subStrArr.length >= 5) {
											subPoi.setDataId(subStrArr[TipsQueryParams.getIndexByNameFromPoiExt("dataid") + 2]);
											int cityIndex = TipsQueryParams.getIndexByNameFromPoiExt("city") + 2;
											int zoneIndex = TipsQueryParams.getIndexByNameFromPoiExt("county") + 2;
											subPoi.setAddress(new Address("", subStrArr[cityIndex], subStrArr[zoneIndex], ""));
										}
										if (subStrArr.length >= 6) {
											int streetIndex = TipsQueryParams.getIndexByNameFromPoiExt("street") + 2;
											subPoi.getAddress().setRoad(subStrArr[streetIndex]);
										}
										if (subStrArr.length >= 7) {
											subPoi.setDesc(subStrArr[TipsQueryParams.getIndexByNameFromPoiExt("desc") + 2]);
										}
										if (subStrArr.length >= 8) {
											subPoi.setDis(subStrArr[TipsQueryParams.getIndexByNameFromPoiExt("dis") + 2]);
										}
										// The struct column replaces the desc read just before and
										// also becomes the short name, while the full name keeps
										// the suffix-stripped name.
										if (subStrArr.length >= 9) {
											int structIndex = TipsQueryParams.getIndexByNameFromPoiExt("struct") + 2;
											subPoi.setDesc(subStrArr[structIndex]);
											subPoi.setShortName(subStrArr[structIndex]);
											subPoi.setFullName(subPoi.getName());
										}
										//停车场
										if (subStrArr.length >= 10) {
											// Park info has the form free|total|status; "12|50|3"
											// gives 12 free, 50 total and LITTLE. Values that fail
											// to parse leave the defaults of -1 free, 0 total and
											// UNKNOWN.
											String parkStructInfo = subStrArr[TipsQueryParams.getIndexByNameFromPoiExt("park") + 2];
											if (!EmptyUtils.isEmpty(parkStructInfo)) {
												String[] parkStructInfoList = parkStructInfo.split("\\|");
												ParkStatus place_status = ParkStatus.UNKNOWN;
												int freePlace = -1;
												try{
													freePlace = Integer.valueOf(parkStructInfoList[0]);
												}catch(Exception e){
												}
												int totalPlace = 0;
												if (parkStructInfoList.length >= 2) {
													try{
														totalPlace =Integer.valueOf(parkStructInfoList[1]);
													}catch(Exception e){
													}
												}
												// The status is read only when there are exactly
												// three parts; codes 1 and 2 mean EMPTY, 3 LITTLE, 4
												// FULL, and anything else UNKNOWN.
												if (parkStructInfoList.length == 3) {
													try{

														int status =Integer.valueOf(parkStructInfoList[2]);
														switch(status){
														case 1 :{
															place_status = ParkStatus.EMPTY;
														}break;
														case 2 :{
															place_status = ParkStatus.EMPTY;
														}break;
														case 3 :{
															place_status = ParkStatus.LITTLE;
														}break;
														case 4 :{
															place_status = ParkStatus.FULL;
														}break;
														case 5 :{
															place_status = ParkStatus.UNKNOWN;
														}break;
														case 6 :{
															place_status = ParkStatus.UNKNOWN;
														}break;
														default :{
															place_status = ParkStatus.UNKNOWN;
														}break;
														}
													}catch(Exception e){
													}
												}



												Poi.ExtraInfoPark park = new Poi.ExtraInfoPark();
												park.setCount(totalPlace);
												park.setCurrentCount(freePlace);
												park.setParkStatus(place_status);

												subPoi.setExtraInfo(park);
											}
										}


										if(subStrArr.length >= 11){
											String haveVisited = subStrArr[TipsQueryParams.getIndexByNameFromPoiExt("been") + 2];
											// Only the exact string "1" marks the child as
											// visited; any other value, including empty, clears
											// the flag.
											if (haveVisited != null && haveVisited.equals("1")) {
												subPoi.setBeen(true);
											} else {
												subPoi.setBeen(false);
											}
										}
										
										if(subStrArr.length >= 12){
											int mainDoorIndex = TipsQueryParams.getIndexByNameFromPoiExt("FD") + 2;
											if(EmptyUtils.isNotEmpty(subStrArr[mainDoorIndex])){
												subPoi.setMainDoorInfo(subStrArr[mainDoorIndex]);
											}
										}
										
										if(subStrArr.length >=13){
											int parkNameIndex = TipsQueryParams.getIndexByNameFromPoiExt("cluster") + 2;
					
											if (subStrArr[parkNameIndex] != null)
												subPoi.setClusterName(subStrArr[parkNameIndex]);
										}
										
										//calc 二级类型
										if (subStrArr.length >=14) {
											int subCategoryIndex = TipsQueryParams.getIndexByNameFromPoiExt("subcategory") + 2;
											if (subStrArr[subCategoryIndex] != null) {
												subPoi.setSubCategory(subStrArr[subCategoryIndex]);
											}
										}
					                    // 路次类型
					                    if(subStrArr.length >= 19){
											int structinfoIndex = TipsQueryParams.getIndexByNameFromPoiExt("structinfo") + 2;
											if(subStrArr.length > structinfoIndex && EmptyUtils.isNotEmpty(subStrArr[structinfoIndex])){
												String pass = subStrArr[structinfoIndex];
												// The pass value is always wrapped in parentheses,
												// adding only the missing ones: "B1" and "(B1" both
												// become "(B1)".
												if(!pass.startsWith("(")){
													pass  = "("+pass;
												}
												if(!pass.endsWith(")")){
													pass  = pass+")";
												}
												subPoi.setPass(pass);
											}
					                    }
					                
										//子标注显示（可见性）设置
										subPoi.setVisiable(true);
										subList.add(subPoi);
									}
								}
								structData.setSubPois(subList);
								poi.setStructuredData(structData);
							}
						}
					}
					
					// Parent park parsing uses the same free|total|status rules as the children.
					// It always stores a new ExtraInfoPark, so it must run before the rating step,
					// which reuses that object instead of replacing it.
					if (infoArr.length >= 10) {
						String parkStructInfo = infoArr[2 + TipsQueryParams.getIndexByNameFromPoiExt("park")];
						if (!EmptyUtils.isEmpty(parkStructInfo)) {
							String[] parkStructInfoList = parkStructInfo.split("\\|");
							ParkStatus place_status = ParkStatus.UNKNOWN;
							int freePlace = -1;
							try{
								freePlace = Integer.valueOf(parkStructInfoList[0]);
							}catch(Exception e){
							}
							int totalPlace = 0;
							if (parkStructInfoList.length >= 2) {
								try{
									totalPlace =Integer.valueOf(parkStructInfoList[1]);
								}catch(Exception e){
								}
							}
							if (parkStructInfoList.length == 3) {
								try{

									int status =Integer.valueOf(parkStructInfoList[2]);
									switch(status){
									case 1 :{
										place_status = ParkStatus.EMPTY;
									}break;
									case 2 :{
										place_status = ParkStatus.EMPTY;
									}break;
									case 3 :{
										place_status = ParkStatus.LITTLE;
									}break;
									case 4 :{
										place_status = ParkStatus.FULL;
									}break;
									case 5 :{
										place_status = ParkStatus.UNKNOWN;
									}break;
									case 6 :{
										place_status = ParkStatus.UNKNOWN;
									}break;
									default :{
										place_status = ParkStatus.UNKNOWN;
									}break;
									}
								}catch(Exception e){

								}

							}
							Poi.ExtraInfoPark park = new Poi.ExtraInfoPark();
							park.setCount(totalPlace);
							park.setCurrentCount(freePlace);
							park.setParkStatus(place_status);
							poi.setExtraInfo(park);
						}
					}

					// 评分与标签,格式为 评分@标签
					if (infoArr.length >= 15) {
						// The format is rating@tag; for example "4.5@x" gives rating 4.5 and tag
						// "x". If the part before '@' is not a number, the rating is left unset and
						// the tag is still read.
						String ratingStructInfo = infoArr[2 + TipsQueryParams.getIndexByNameFromPoiExt("DI")];
						if (EmptyUtils.isNotEmpty(ratingStructInfo)) {
							String[] ratingStructInfoList = ratingStructInfo.split("@");
							if (ratingStructInfoList != null && ratingStructInfoList.length > 0) {
								// Reusing the existing extra info keeps the park counts set above;
								// a new ExtraInfo is created only when the POI has none.
								Poi.ExtraInfo extraInfo = poi.getExtraInfo();
								if (extraInfo == null) {
									extraInfo = new Poi.ExtraInfo();
								}
								try{
									extraInfo.setRating(Float.valueOf(ratingStructInfoList[0]));
								}catch(NumberFormatException e){
								}
								if (ratingStructInfoList.length > 1) {
									extraInfo.setTag(ratingStructInfoList[1]);
								}
								poi.setExtraInfo(extraInfo);
							}
						}
					}
					data = poi;
				} else if (infoArr[0].equals("c")) {
					info.setType(TipsInfoType.CATEGORY);
					data = new Category();
					((Category)data).setName(infoArr[1]);
					
					// With more than three fields, column 2 is the display name and each later
					// field is either "name:showName", which becomes a SubCategory, or a single
					// token, which sets the search show type, so the last such token wins; empty
					// fields are skipped.
					if (infoArr.length > 3) {
						((Category)data).setShowName(infoArr[2]);
						SubCategoryData subCategoryData = new SubCategoryData();
						List<SubCategory> subCaegoryList = new ArrayList<SubCategory>();
						for (int iii = 3; iii < infoArr.length; iii++) {
							String structInfo = infoArr[iii];
							if (!EmptyUtils.isNotEmpty(structInfo)) continue;
							String[] structInfoArr = structInfo.split(":");
							if (structInfoArr != null && structInfoArr.length == 2) {
								SubCategory subCategory = new SubCategory();
								subCategory.setName(structInfoArr[0]);
								subCategory.setShowName(structInfoArr[1]);
								subCaegoryList.add(subCategory);
							} else if ((structInfoArr != null && structInfoArr.length == 1)) {
								String str = structInfoArr[0];
								if (EmptyUtils.isNotEmpty(str)) {
									((Category)data).setSearchShowType(str);
								}
							}
							
						}
						subCategoryData.setSubCategorys(subCaegoryList);
						((Category)data).setSubCategoryData(subCategoryData);
					}else {
						((Category)data).setShowName(infoArr[1]);
						// With exactly three fields the third one is the search show type, and the
						// display name falls back to the category name.
						if ((infoArr.length == 3) && EmptyUtils.isNotEmpty(infoArr) && EmptyUtils.isNotEmpty(infoArr[2])) {
							String str = infoArr[2];
							if (str != null && !str.equals("")) {
								((Category)data).setSearchShowType(infoArr[2]);
							}
						}
					}
				} else if (infoArr[0].equals("t")) {
					info.setType(TipsInfoType.TCITY);
					data = new Poi();
					
					// 第一个就是名字
					((Poi)data).setName(infoArr[1]);
					
					// City tips put columns 2 and 3 into the first two Address arguments; with
					// only the name, the address is set to null.
					if (infoArr.length >= 4) {
						// 地址
						((Poi)data).setAddress(new Address(infoArr[2], infoArr[3], "", ""));
					} else if (infoArr.length >= 3){
						((Poi)data).setAddress(new Address(infoArr[2], "", "", ""));
					} else {
						((Poi)data).setAddress((Address) null);
					}
				} else {
					// Unknown kinds still produce a POI entry, named by the fallback below.
					info.setType(TipsInfoType.POI);
					data = new Poi();
				}
				
				// Any decoded object that still has no name takes column 1, which covers bus
				// lines, drive tips and POIs whose name was not set by a suffix rule.
				if(EmptyUtils.isNotEmpty(data) && EmptyUtils.isEmpty(data.getName())){
					data.setName(infoArr[1]);
				}

				info.setData(data);
				list.add(info);
			}
			result.setTips(list);
		}
		return result;
	}

	/**
	 * Rethrows any throwable without wrapping it: T is inferred as an unchecked type at the call
	 * site and the cast is erased, so checked exceptions escape too. It never returns normally;
	 * the return type only lets callers write "throw sneakyThrow(t)" so the compiler sees that the
	 * path ends.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
