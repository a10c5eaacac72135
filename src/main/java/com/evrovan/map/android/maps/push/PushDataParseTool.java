/*
 * Turns a push payload JSON string into a PushData. Top-level keys id, mid, aps and at are read
 * first, then the params object "p", whose keys depend on the action type, and finally click_id.
 * Any exception is caught and printed, and the partly filled PushData is still returned, so fields
 * after the failing step keep their defaults.
 */
package com.evrovan.map.android.maps.push;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PushDataParseTool {
	
	@SuppressWarnings("deprecation")
	public static PushData parsePayload(String data) {
		// This is the only path that returns null; any other input yields a PushData.
		if(NullUtils.isNull(data)){
			return null;
		}
		
		PushData pushData = new PushData();
		try {
			// Text that is not a JSON object throws here, so the result is a PushData with every
			// field at its default.
			JSONObject jsonData = new JSONObject(data);
			pushData.setId(jsonData.optString("id"));
			
			pushData.setMsgId(jsonData.optString("mid"));
			
			//解析aps
			JSONObject jsonAps = jsonData.optJSONObject("aps");
			if(jsonAps != null) {
				PushData.PushAps aps = new PushData.PushAps();
				aps.setAlert(jsonAps.optString("alert"));
				aps.setSound(jsonAps.optString("sound"));
				aps.setBadge(jsonAps.optInt("badge"));
				pushData.setAps(aps);
			}
			//解析at（action type）
			pushData.setActionType(jsonData.optInt("at"));
			//解析p（params，根据at做相应的解析）
			JSONObject jsonP = jsonData.optJSONObject("p");
			// "p" may be a nested object or a string that holds JSON. If "p" is missing or empty,
			// no params are parsed and the rest of the parsing continues, including click_id.
			if(jsonP == null && !NullUtils.isNull(jsonData.optString("p"))){
			    jsonP = new JSONObject(jsonData.optString("p"));
			}
			if(jsonP != null) {
				// Action types other than 0 to 3 build no part, leaving all three part fields
				// null.
				switch(pushData.getActionType()) {
				case PushData.ACTION_TYPE_TINY_URL:
					PushData.PushActionTinyUrl tinyUrl = new PushData.PushActionTinyUrl();
					tinyUrl.setHost(jsonP.optString("h"));
					tinyUrl.setTinyurl(jsonP.optString("t"));
					pushData.setActionTinyUrl(tinyUrl);
					break;
				case PushData.ACTION_TYPE_MAP_API:
					PushData.PushActionMapApi mapApi = new PushData.PushActionMapApi();
					mapApi.setResourcePath(jsonP.optString("rp"));
					pushData.setActionMapApi(mapApi);
					break;
				case PushData.ACTION_TYPE_SHOW_PAGE:
					PushData.PushActionShowPage showPage = new PushData.PushActionShowPage();
					showPage.setHost(jsonP.optString("h"));
					// This "p" is the page code inside the params object, not the top-level params
					// key.
					showPage.setPage(jsonP.optInt("p"));
					showPage.setUrl(jsonP.optString("u"));
					showPage.setTitle(jsonP.optString("tt"));
					showPage.setVersion(jsonP.optString("v"));
					showPage.setCity(jsonP.optString("c"));
					String etDate = jsonP.optString("et");
					if(!NullUtils.isNull(etDate)) {
						try {
						    // A parse failure is swallowed, leaving the expire time null while the
						    // remaining keys are still read.
						    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
							Date expireDate = sf.parse(etDate);
							showPage.setExpireTime(expireDate);
						}catch (Exception e) {
						}
					}
					// The page part is stored before its remaining setters run; because the same
					// object is stored, those later values are still seen through
					// getActionShowPage.
					pushData.setActionShowPage(showPage);
					
					showPage.setKey(jsonP.optString("k"));
					
		            showPage.setLat(jsonP.optString("lat"));
		            showPage.setLon(jsonP.optString("lon"));
		            showPage.setUid(jsonP.optString("uid"));
		            showPage.setType(jsonP.optString("t"));
		            showPage.setTel(jsonP.optString("tl"));

                    showPage.setHxy(jsonP.optString("hxy"));
                    showPage.setWxy(jsonP.optString("wxy"));
                    
                    showPage.setOt(jsonP.optString("ot"));
                    showPage.setDt(jsonP.optString("dt"));
                    showPage.setCarId(jsonP.optString("carId"));
					break;
				case PushData.ACTION_TYPE_APP_UPGRADE:
				    // A missing "ut" gives "", and that or any non-numeric text makes parseInt
				    // throw, which jumps to the outer catch: the upgrade type stays 0 and click_id
				    // is not read.
				    pushData.setAppUpgradeType(Integer.parseInt(jsonP.optString("ut")));
				    break;
				}
			}
			
			pushData.setClickId(jsonData.optString("click_id"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pushData;
	}
}
