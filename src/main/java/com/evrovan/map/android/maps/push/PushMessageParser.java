/*
 * Turns a pushed JSON string into a PushMessage. The top-level fields "id", "mid", "aps", "at" and
 * "click_id" are read first or last. The params object "p", given either as an object or as a JSON
 * string, is read by keys that depend on the "at" type. Any exception is caught, so the caller
 * still gets a message holding whatever was set before the failure.
 */
package com.evrovan.map.android.maps.push;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 解析透传的消息
 */
public class PushMessageParser {

	/**
	 * 解析
	 */
	public static PushMessage parse(String content) {
		// Only empty input yields null; any other input, even invalid JSON, returns a PushMessage.
		if(EmptyUtils.isEmpty(content)){
			return null;
		}

		PushMessage pushMessage = new PushMessage();
		// Invalid JSON fails at the constructor and returns a message with every field unset,
		// including an unread click_id.
		try {
			JSONObject myJsonObject = new JSONObject(content);
			pushMessage.setMessageId(myJsonObject.optString("id"));

			//消息组
			String mid = myJsonObject.optString("mid");
			pushMessage.setMessageGroup(mid);

			// 解析 aps
			JSONObject apsObject = myJsonObject.optJSONObject("aps");
			if (apsObject != null) {
				PushMessage.ApsInfo apsInfo = new PushMessage.ApsInfo();
				apsInfo.setAlert(apsObject.optString("alert"));
				apsInfo.setSound(apsObject.optString("sound"));
				apsInfo.setBadge(apsObject.optInt("badge"));
				pushMessage.setApsInfo(apsInfo);
			}

			// 解析 at
			int messageType = myJsonObject.optInt("at");
			pushMessage.setType(messageType);

			//解析 p
			JSONObject pObject = myJsonObject.optJSONObject("p");
			if (pObject == null && !EmptyUtils.isEmpty(myJsonObject.optString("p"))) {
				// Handles "p" sent as a JSON-encoded string. When "p" is absent or empty, no
				// params are parsed and click_id is still read.
				pObject = new JSONObject(myJsonObject.optString("p"));
			}

			// Without params the switch is skipped, but click_id below is still read.
			if (pObject != null) {

			switch (pushMessage.getType()) {
			case 0:
				PushMessage.ContentInfo contentInfo = new PushMessage.ContentInfo();
				contentInfo.setHeader(pObject.optString("h"));
				contentInfo.setTitle(pObject.optString("t"));
				pushMessage.setContentInfo(contentInfo);
				break;
			case 1:
				PushMessage.PushResultInfo resultInfo = new PushMessage.PushResultInfo();
				resultInfo.setResult(pObject.optString("rp"));
				pushMessage.setResultInfo(resultInfo);
				break;
			case 2:
				PushMessage.ExtraInfo2 extraInfo2 = new PushMessage.ExtraInfo2();
				extraInfo2.setHeader(pObject.optString("h"));
				// Inside the params, "p" is the priority, unrelated to the outer "p" that holds
				// the params themselves.
				extraInfo2.setPriority(pObject.optInt("p"));
				extraInfo2.setUrl(pObject.optString("u"));
				extraInfo2.setTitle(pObject.optString("tt"));
				extraInfo2.setVersion(pObject.optString("v"));
				extraInfo2.setCategory(pObject.optString("c"));

				String str = pObject.optString("et");
				if (!EmptyUtils.isEmpty(str)) {
					try {
						// A date that fails to parse is swallowed here, so only the expiry time is
						// lost and parsing goes on.
						Date date = new SimpleDateFormat("yyyyMMdd").parse(str);
						extraInfo2.setExpireTime(date);
					} catch (Exception e) {

					}
				}
				// Attached before the remaining setters run, but it is the same object, so the
				// later values still appear on the message.
				pushMessage.setExtraInfo(extraInfo2);
				extraInfo2.setKey(pObject.optString("k"));
				extraInfo2.setLatitude(pObject.optString("lat"));
				extraInfo2.setLongitude(pObject.optString("lon"));
				extraInfo2.setUserId(pObject.optString("uid"));
				extraInfo2.setTag(pObject.optString("t"));
				extraInfo2.setTagList(pObject.optString("tl"));
				extraInfo2.setHxy(pObject.optString("hxy"));
				extraInfo2.setWxy(pObject.optString("wxy"));
				extraInfo2.setOrderType(pObject.optString("ot"));
				extraInfo2.setDataType(pObject.optString("dt"));
				extraInfo2.setCarId(pObject.optString("carId"));
				break;
			case 3:
				String upatateTypeStr = pObject.optString("ut");
				// A missing "ut" gives an empty string, and parseInt throws; the outer catch then
				// skips click_id and updateType stays 0.
				int updateType = Integer.parseInt(upatateTypeStr);
				pushMessage.setUpdateType(updateType);
				break;
			default:
				break;
			}
			}

			//解析 click_id
			String clickId = myJsonObject.optString("click_id");
			pushMessage.setClickId(clickId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pushMessage;
	}

}
