/*
 * Turns JSON objects sent by page scripts into plain holders for site, POI, app, share and
 * multi-POI data. Each method is static, shares no state, builds a fresh holder and fills it from
 * a nested object found under a WebKeys key. The one exception is parseMultiPoiInfo, which reads
 * the top level. Most strings pass through CharsetConverter.convert, while numbers come from
 * optInt or optDouble defaults. Exceptions are caught and printed rather than thrown. Only
 * parseShareInfo turns a failure into a null result; the others return whatever holder they had
 * built.
 */
package com.evrovan.map.android.sogounav.webclient;

import com.evrovan.map.mobile.geo.CharsetConverter;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsInfoParser {
	/**
	 * 解析站点信息
	 * */
	public static JSWebInfo parseWebInfo(JSONObject json){
		// If the "web info" key is absent, optJSONObject gives null and the first read throws. The
		// exception is printed and the empty holder is still returned, so callers get a non-null
		// JSWebInfo with default fields whenever the constructor succeeds.
		JSWebInfo result=null;
		try {
			result=new JSWebInfo();
			// A null json argument also throws here inside the try, with the same outcome of an
			// empty holder.
			JSONObject webInfo=json.optJSONObject(WebKeys.webInfoKey);
			//站点
			result.mURL=CharsetConverter.convert(webInfo.optString(WebKeys.WebInfoKeys.urlKey));
			//标题
			result.mTitle=CharsetConverter.convert(webInfo.optString(WebKeys.WebInfoKeys.titleKey));
			//站点类型
			result.mType=webInfo.optInt(WebKeys.WebInfoKeys.typeKey);
			// optInt yields 0 when the key is missing or not numeric, so a missing toolbar or
			// back-button style reads as 0.
			result.mToolBar=webInfo.optInt(WebKeys.WebInfoKeys.toolBarKey);
			result.mBackBtnStyle=webInfo.optInt(WebKeys.WebInfoKeys.backButtonStyleKey);
			result.mBackBtnText=CharsetConverter.convert(webInfo.optString(WebKeys.WebInfoKeys.backButtonTextKey));
			// 页面类型
			result.mPageType=CharsetConverter.convert(webInfo.optString(WebKeys.WebInfoKeys.pageTypeKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 解析poi信息
	 * */
	public static JSPoiInfo parsePoiInfo(JSONObject json){
		JSPoiInfo result=null;
		try {
			result=new JSPoiInfo();
			// A missing POI object makes the next read throw, so the caller still gets a non-null
			// holder with default fields rather than null.
			JSONObject poi=json.optJSONObject(WebKeys.poiInfoKey);
			//名称
			result.mName=CharsetConverter.convert(poi.optString(WebKeys.PoiInfoKeys.nameKey));
			//地址
			result.mAddress=CharsetConverter.convert(poi.optString(WebKeys.PoiInfoKeys.addressKey));
			result.mDataId=CharsetConverter.convert(poi.optString(WebKeys.PoiInfoKeys.dataIdKey));
			result.mCPId=CharsetConverter.convert(poi.optString(WebKeys.PoiInfoKeys.cpIdKey));
			result.mUid=CharsetConverter.convert(poi.optString(WebKeys.PoiInfoKeys.uidKey));
			// Missing type reads as 0; strings missing from the object come back from optString as
			// "" before conversion.
			result.mType=poi.optInt(WebKeys.PoiInfoKeys.typeKey);
			//电话
			result.mPhone=CharsetConverter.convert(poi.optString(WebKeys.PoiInfoKeys.phoneKey));
			//坐标
			result.mCoor_X=poi.optDouble(WebKeys.PoiInfoKeys.coordXKey);
			// optDouble returns NaN, not 0, when a coordinate is missing or not a number.
			result.mCoor_Y=poi.optDouble(WebKeys.PoiInfoKeys.coordYKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 解析应用信息
	 * */
	public static JSAppInfo parseAppInfo(JSONObject json){
		JSAppInfo result=null;
		try {
			result=new JSAppInfo();
			// Same pattern as the POI parser: a missing app object leaves a non-null holder with
			// defaults.
			JSONObject app=json.optJSONObject(WebKeys.appInfoKey);
			//应用名称
			result.mName=CharsetConverter.convert(app.optString(WebKeys.AppInfoKeys.nameKey));
			//应用大小
			result.mSize=CharsetConverter.convert(app.optString(WebKeys.AppInfoKeys.sizeKey));
			//下载链接
			result.mUrl=CharsetConverter.convert(app.optString(WebKeys.AppInfoKeys.urlKey));
			//更新版本号
			result.mVersionCode=app.optInt(WebKeys.AppInfoKeys.versionCodeKey);
			//更新版本号名称
			result.mVersionName=CharsetConverter.convert(app.optString(WebKeys.AppInfoKeys.versionNameKey));
			//更新时间
			result.mUpdateTime=CharsetConverter.convert(app.optString(WebKeys.AppInfoKeys.updateTimeKey));
			//新版本介绍
			result.mChangeLog=CharsetConverter.convert(app.optString(WebKeys.AppInfoKeys.changeLogKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * js控制调用自己分享内容
	 * @param json
	 * @return
	 */
	public static JSShareInfo parseShareInfo(JSONObject json){
		JSShareInfo result=null;
		try {
			result=new JSShareInfo();
			// Unlike the other parsers, the catch below resets the result.
			JSONObject app=json.optJSONObject(WebKeys.sharedInfoKey);
			result.mTitle=CharsetConverter.convert(app.optString(WebKeys.ShareInfoKeys.titleKey));
			result.mURL=CharsetConverter.convert(app.optString(WebKeys.ShareInfoKeys.urlKey));
			//分享图标地址
			result.mImgUrl=CharsetConverter.convert(app.optString(WebKeys.ShareInfoKeys.imgUrlKey));
			//desc
			result.mDesc=CharsetConverter.convert(app.optString(WebKeys.ShareInfoKeys.descKey));
			result.mPreviewImageUrl=CharsetConverter.convert(app.optString(WebKeys.ShareInfoKeys.previewImageUrlKey));
			result.mAction=CharsetConverter.convert(app.optString(WebKeys.ShareInfoKeys.actionNameKey));
		} catch (Exception e) {
			e.printStackTrace();
			// Setting null here means a missing or unreadable share object yields null, so callers
			// can test for null to tell whether share data was present.
			result=null;
		}
		return result;
	}
	
	
	public static JsMultiPoiInfo parseMultiPoiInfo(JSONObject json) {
		// A null argument returns null at once, while the other parsers return a holder even on
		// null input.
		if(null == json) {
			return null;
		}
		JsMultiPoiInfo result = null;
		try {
			result = new JsMultiPoiInfo();
			// Fields are read from the top level of json, not from a nested key.
			result.title = CharsetConverter.convert(json.optString("title"));
			// The highlight uid and index are kept as raw strings without charset conversion.
			result.highlightpoiuid = json.optString("highlightpoiuid");
			result.highlightpoiindex = json.optString("highlightpoiindex");
			
			JSONArray array = json.optJSONArray("pois");
			// A missing or empty "pois" array leaves result.poiInfos untouched.
			if(null != array && array.length() > 0) {
				JsMultiPoiInfo.PoiInfo pInfo = null;
				JSONObject childObj = null;
				for(int i = 0;i < array.length(); i++) {
					childObj = array.optJSONObject(i);
					// Entries that are not objects are skipped, so the list can be shorter than
					// the array. For example, [{...}, 5, {...}] adds two entries.
					if(null != childObj) {
						pInfo = new JsMultiPoiInfo.PoiInfo();
						
						pInfo.name = CharsetConverter.convert(childObj.optString("name"));
						pInfo.uid = childObj.optString("uid");
						// Latitude and longitude stay as strings; no numeric parsing happens here.
						pInfo.lat = childObj.optString("lat");
						pInfo.lon = childObj.optString("lon");
						
						result.poiInfos.add(pInfo);
					}
					
				}
			}
		} catch (Exception e) {
			// An exception mid-loop keeps the entries already added, and that partial result is
			// returned.
			e.printStackTrace();
		}
		return result;
	}
}
