/*
 * Turns a JSON search reply into a list of guide entries. getSearchResult pulls the nested search
 * result text out of a wrapper object. parseGuidanceList reads the server's guide_list. When that
 * list holds nothing usable, or only a single type-1 entry, it builds a fixed confirmation
 * dialogue from the Poi's name, address and id instead. isShouldContinueParseGuideList chooses
 * between returning the server list as it is and building that dialogue.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech.utils;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.speech.GuideListInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechGuidaeListConvert {
	
	public static final String S_KEY_GUIDE_CONTENT = "content";
	public static final String S_KEY_GUIDE_TYPE = "type";
	public static final String S_KEY_GUIDE_RESULT = "guide_list";
	public static final String S_KEY_SEARCH_RESULT = "poi_search_result";
	
	/**
	 * 获取包含提示列表信息的可用的json数据
	 * @param	poiSearchResult 搜索结果
	 * @return  返回可解析的json数据
	 */
	public static String getSearchResult(String poiSearchResult) {
		// Null covers every failure: empty input, text that is not a JSON object, or a missing
		// key.
		String result = null;
		if(NullUtils.isNull(poiSearchResult)) return result;
		try {
			JSONObject  jsObj = new JSONObject(poiSearchResult);
			if(jsObj.has(S_KEY_SEARCH_RESULT)){
				// optString gives the value as text even when it is a nested object or array.
				result = jsObj.optString(S_KEY_SEARCH_RESULT);
			}
		}catch(Exception e){
			
		}
		return result;
	}
	
	/**
	 * 解析搜索结果的提示列表
	 * @param jsonStr	搜索返回的json
	 * @param poi		已转换后的poi对象
	 */
	public static ArrayList<GuideListInfo> parseGuidanceList(String jsonStr, Poi poi){
		// Both inputs are needed, because the Poi supplies the text of the generated dialogue.
		if(NullUtils.isNull(jsonStr) || poi==null)
			return null;
		
		ArrayList<GuideListInfo> guidanceList = null;
		JSONArray  aryJs = null;
		int aryLen = 0;
		try {
			JSONObject  jsObj = new JSONObject(jsonStr);
			
			aryJs = jsObj.has(S_KEY_GUIDE_RESULT)?jsObj.optJSONArray(S_KEY_GUIDE_RESULT):null;
			
			if(aryJs != null && aryJs.length() > 0){
				aryLen = aryJs.length();
				guidanceList = new ArrayList<GuideListInfo>(aryLen);
				
				JSONObject itemJs;
				for(int i=0; i<aryLen; i++){
					// getJSONObject and getInt throw on an item that is not an object or on a type
					// that cannot be read as an int. The catch below then ends the loop and keeps
					// the entries already added.
					itemJs = aryJs.getJSONObject(i);
					// Items lacking either key are skipped, so a non-empty guide_list can still
					// produce an empty list.
					if(itemJs.has(S_KEY_GUIDE_CONTENT) && itemJs.has(S_KEY_GUIDE_TYPE)){
						GuideListInfo guideInfo = new GuideListInfo();
						guideInfo.mContent = itemJs.optString(S_KEY_GUIDE_CONTENT);
						guideInfo.mGuideType = itemJs.getInt(S_KEY_GUIDE_TYPE);
						guidanceList.add(guideInfo);
					}
				}
			}
		}catch(Exception e){
			
		}
		
		// A server list of two or more entries, or of one entry whose type is not 1, is returned
		// unchanged. A null or empty list, or a lone type-1 entry, goes on to build the dialogue.
		if(!isShouldContinueParseGuideList(guidanceList)){
			return guidanceList;
		}else if(guidanceList == null){
			guidanceList = new ArrayList<GuideListInfo>();
		}
		
		// A lone type-1 server entry is kept. Otherwise the list is empty at this point and gets
		// the generated destination prompt as its type-1 entry.
		if(guidanceList.size()!=1 || guidanceList.get(0).mGuideType != 1){
			guidanceList.clear();
			
			GuideListInfo  guideInfo = new GuideListInfo();
			guideInfo.mGuideType = 1;
			guideInfo.mContent = "我要去" + poi.getName();
			guidanceList.add(guideInfo);
		}
		
		// The place text starts as the name and is replaced by the first non-empty choice:
		// district plus road, then the full address, then district alone, then province, city,
		// district and road joined in order with empty parts skipped. For example, an empty road
		// with address "A" gives "A".
		String poiInfo = poi.getName();
		if(poi.getAddress() != null) {
			Address addr = poi.getAddress();
			String addrStr = null,prov = addr.getProvince(),city = addr.getCity(),
					       district = addr.getDistrict(),road = addr.getRoad();
			if(NullUtils.isNotNull(district) && NullUtils.isNotNull(road)){
				addrStr = "".concat(district).concat(road);
			}else if (NullUtils.isNotNull(addr.getAddress())) {
				addrStr = addr.getAddress();
			}else if(NullUtils.isNotNull(district)){
				addrStr = district;
			}
			
			if (NullUtils.isNull(addrStr)) {
				addrStr = "";
				if (!NullUtils.isNull(prov)) {
					addrStr = addrStr.concat(prov);
				}
				if (!NullUtils.isNull(city)) {
					addrStr = addrStr.concat(city);
				}
				if (!NullUtils.isNull(district)) {
					addrStr = addrStr.concat(district);
				}
				if (!NullUtils.isNull(road)) {
					addrStr = addrStr.concat(road);
				}
			}
			if(NullUtils.isNotNull(addrStr)){
				poiInfo = addrStr;
			}
		}
		
		// From here the list always ends with three more entries: a type-2 question naming the Poi
		// and place, a type-1 confirm word, and a type-3 id that is the data id when set, else the
		// uid.
		GuideListInfo  guideNoteInfo = new GuideListInfo();
		guideNoteInfo.mGuideType = 2;
		guideNoteInfo.mContent = String.format("%s在%s,您确认要去这里吗？", poi.getName(), poiInfo);
		guidanceList.add(guideNoteInfo);
		
		guideNoteInfo = new GuideListInfo();
		guideNoteInfo.mGuideType = 1;
		guideNoteInfo.mContent = "确认";
		guidanceList.add(guideNoteInfo);
		
		guideNoteInfo = new GuideListInfo();
		guideNoteInfo.mGuideType = 3;
		guideNoteInfo.mContent = NullUtils.isNotNull(poi.getDataId())?poi.getDataId():poi.getUid();
		guidanceList.add(guideNoteInfo);
		return guidanceList;
	}
	
	/**
	 * 根据搜索结果判断是否需要继续去转换提示列表
	 */
	private static boolean isShouldContinueParseGuideList(ArrayList<GuideListInfo> guideList){
		// True for a null or empty list and for exactly one type-1 entry. Any other non-empty list
		// is kept as the final answer.
		if(guideList !=null && guideList.size()>0){
			
			return (guideList.size()==1 && guideList.get(0).mGuideType == 1);
		}
		return true;
	}
}
