/*
 * Turns a speech search reply into prompt rows. parsePoiSearchResult pulls out its
 * "poi_search_result" string, and buildGuideList reads "guide_list" into SpeechItem rows whose
 * count field holds the row type. When that list is empty, or holds only one type-1 row,
 * buildGuideList rebuilds it from the Poi. The rebuilt list is a type-1 "我要去" row, or the lone row
 * it kept, then a type-2 line naming where the place is, a type-1 "确认" row and a type-3 row
 * carrying the data id or uid. JSON errors are swallowed in both methods.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech.guide;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechGuideParser {
	
	/**
	 * 返回poi_search_result内容
	 * @param search_result
	 * @return
	 */
	public static String parsePoiSearchResult(String search_result){
		if(EmptyUtils.isEmpty(search_result)) return null;
		
		String result = null;
		try {
			JSONObject jsObj = new JSONObject(search_result);
			if(jsObj.has("poi_search_result")){
				// A present but non-string value is returned in its string form by optString.
				result = jsObj.optString("poi_search_result");
			}
		} catch (Exception e) {
			result = null;
		}
		
		return result;
	}
	
	/**
	 * 解析guide_list，列表过短时补充内容行、确认行和dataid信息
	 * @param search_result
	 * @return
	 */
	public static ArrayList<SpeechItem> buildGuideList(String search_result,Poi poi){
		if(EmptyUtils.isEmpty(search_result) || poi == null) return null;
		
		ArrayList<SpeechItem> guideList = null;
		String content = "";
		try {
			JSONObject jsObj = new JSONObject(search_result);
			JSONArray jsArr = null;
			if(jsObj.has("guide_list")){
				jsArr = jsObj.optJSONArray("guide_list");
			}
			if(jsArr != null && jsArr.length() > 0){
				int size = jsArr.length();
				guideList = new ArrayList<SpeechItem>(size);
				for(int i=0; i<size;i++){
					jsObj = jsArr.getJSONObject(i);
					if(jsObj.has("content") && jsObj.has("type")){
						SpeechItem item = new SpeechItem();
						item.text = jsObj.optString("content");
						// A non-numeric "type" throws here, ending the loop, and the catch below
						// keeps the rows already added.
						item.count = jsObj.getInt("type");
						guideList.add(item);
					}
				}
			}
		} catch (Exception e) {
			// 保留已解析的部分
		}
		
		//如果数组里面列表为空、以及只包含1个“确认”选项的时候，进入列表过短的流程
		if(isEmptyOrConfirmOnly(guideList)){
			if(guideList == null){
				guideList =  new ArrayList<SpeechItem>();
			}
			//如果只包含一个“确认”选项，那么就保留它
			if(guideList.size() == 1 && guideList.get(0).count == 1){
				
			}else{
				guideList.clear();
				
				SpeechItem item = new SpeechItem();
				item.count = 1;
				item.text =  "我要去" + poi.getName();
				guideList.add(item);
			}
			
			content = poi.getName();
			if(poi.getAddress() != null){
				Address add = poi.getAddress();
				String province = add.getProvince();
				String city = add.getCity();
				String district = add.getDistrict();
				String road = add.getRoad();
				// The place text is chosen in order: district plus road, then the full address,
				// then the district alone; for example, district "D" with road "R" gives "DR".
				if(EmptyUtils.isNotEmpty(district) && EmptyUtils.isNotEmpty(road)){
					content = "".concat(district).concat(road);
				}else if(EmptyUtils.isNotEmpty(add.getAddress())){
					content = add.getAddress();
				}else if(EmptyUtils.isNotEmpty(district)){
					content = district;
				}else{
					content = "";
				}
				// Reached only when district and full address are both empty, so the text becomes
				// province, city and road joined; province "P", city "C", road "R" give "PCR".
				if(EmptyUtils.isEmpty(content)){
					if(!EmptyUtils.isEmpty(province)){
						content = content.concat(province);
					}
					if(!EmptyUtils.isEmpty(city)){
						content = content.concat(city);
					}
					if(!EmptyUtils.isEmpty(district)){
						content = content.concat(district);
					}
					if(!EmptyUtils.isEmpty(road)){
						content = content.concat(road);
					}
				}
				// If nothing is left, the name is used again, and a Poi with no address also keeps
				// its name as the text.
				if(!EmptyUtils.isNotEmpty(content)){
					content = poi.getName();
				}
			}
			//添加内容行
			SpeechItem item = new SpeechItem();
			item.count = 2;
			item.text = String.format("%s在%s,您确认要去这里吗？",poi.getName() ,content);
			guideList.add(item);
			
			//添加确认行
			item = new SpeechItem();
			item.count = 1;
			item.text = "确认";
			guideList.add(item);
			
			//添加dataid信息
			item = new SpeechItem();
			item.count = 3;
			// The type-3 row carries the data id, or the uid when the data id is empty.
			item.text = EmptyUtils.isNotEmpty(poi.getDataId()) ? poi.getDataId() : poi.getUid();
			guideList.add(item);
		}
		
		return guideList;
	}
	
	/**
	 * Decides whether the list is too short: an empty or null list, or one whose only row has type
	 * 1.
	 */
	private static boolean isEmptyOrConfirmOnly(ArrayList<SpeechItem> guideList){
		if(guideList == null || guideList.size() <= 0) return true;
		
		if(guideList.size() == 1 && guideList.get(0).count == 1) return true;
		
		return false;
	}
}
