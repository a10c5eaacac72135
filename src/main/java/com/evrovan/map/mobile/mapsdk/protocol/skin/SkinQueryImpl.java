/*
 * Asks a server whether skin updates exist, with a plain GET on the given url; the params argument
 * is not read. parseResult builds a result whenever the response has an integer "code": on 0 it
 * records status 0, the update flag, a version and, when updating, the list of skins; otherwise
 * status 1 with the code and the "msg" text. Any JSONException, such as invalid JSON or a missing
 * code, is rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.skin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinQueryImpl extends AbstractQuery<SkinQueryResult> {

	public SkinQueryImpl(String path) {
		super(path);
	}
	
	@Override
	protected SkinQueryResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		SkinQueryResult ret = null;
		SogouMapLog.e("Query", "SkinQueryImpl url:" + url);
		String resp=null;
		resp = mNetUtil.httpGet(url);
		SogouMapLog.e("Query", "SkinQueryImpl ret:" + resp);
		try{
			ret = parseResult(resp);
		}catch(JSONException e){
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return ret;
	}
	
	private SkinQueryResult parseResult(String resp) throws JSONException{
		SkinQueryResult result = null;
		boolean isUpdate = false;
		JSONObject response = null;
		JSONObject jsonObj = new JSONObject(resp);
		// getInt throws when "code" is missing, unlike the optInt used elsewhere, so such a
		// response ends as ParseException.
		int code = jsonObj.getInt("code");
		result = new SkinQueryResult();
		if(code == 0){  
			result.setmQueryStatus(0);
			response = jsonObj.optJSONObject("response");
			if(response != null){
				// optBoolean yields false when "update" is absent, so no skins are read then.
				isUpdate= response.optBoolean(S_KEY_UPDATE);
				result.setUpdate(isUpdate);
				result.setVersion(response.optString(S_KEY_VERSION));
				if(isUpdate){
					JSONArray skinArray = response.optJSONArray(S_KEY_SKINS);
					int len = skinArray != null ? skinArray.length() : 0;
					// When the array is missing or empty, setSkins is never called.
					if(skinArray != null && len > 0){
						ArrayList<SkinQueryEntity> resultArray =new ArrayList<SkinQueryEntity>();
						SkinQueryEntity item = null;
						JSONObject skin = null;
						for(int i = 0 ; i < len ; i++){
							skin = skinArray.optJSONObject(i);
							// Entries that are not JSON objects are skipped, so three entries with
							// one plain string yield two items.
							if(skin != null){
								item = new SkinQueryEntity();
								item.id = skin.optString(S_KEY_ID);
								item.name = skin.optString(S_KEY_NAME);
								// A missing size becomes 0 and missing string fields become "".
								item.size = skin.optLong(S_KEY_SIZE);
								item.version = skin.optString(S_KEY_VERSION);
								item.url = skin.optString(S_KEY_URL);
								item.expire = skin.optString(S_KEY_EXPIRE);
								resultArray.add(item);
							}
						}
						result.setSkins(resultArray);
					}
				}
			}	
		}else{
			result.setmQueryStatus(1);
			result.setmHttpErrorCode(code);
			result.setmErrorMsg(jsonObj.optString("msg"));
		}
		return result;
	}
	private static String S_KEY_UPDATE="update";
	private static String S_KEY_VERSION="version";
	private static String S_KEY_SKINS="skins";
	private static String S_KEY_ID="id";
	private static String S_KEY_NAME="name";
	private static String S_KEY_SIZE="size";
	private static String S_KEY_URL="url";
	private static String S_KEY_EXPIRE="expire";
}
