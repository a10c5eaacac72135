/*
 * Asks the sync service for a drive route id with a GET and reads it from the JSON reply. A clone
 * of the params is attached to the result when they have the expected type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏夹同步_获取路线编号
 */
public final class FavorSyncDriveRouteIdQueryImpl extends AbstractQuery<FavorSyncDriveRouteIdQueryResult> {
	public FavorSyncDriveRouteIdQueryImpl(String query) {
		super(query);
	}

	@Override
	protected FavorSyncDriveRouteIdQueryResult doQuery(AbstractQueryParams requestData, String query) throws HttpException, ParseException {
		SogouMapLog.v("Query", "FavorSyncDriveRouteIdQueryImpl url:" + query);

		String ret = mNetUtil.httpGet(query);
		
		try {
			FavorSyncDriveRouteIdQueryResult result = parseResult(ret);
			if (requestData instanceof FavorSyncDriveRouteIdQueryParams) {
				result.setRequest((FavorSyncDriveRouteIdQueryParams) requestData.clone());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * The status comes from "ret" through optInt, so a reply lacking "ret" counts as code 0. Only
	 * then is "response" read as the route id; any other code leaves it unset.
	 */
	private FavorSyncDriveRouteIdQueryResult parseResult(String ret) throws JSONException {
		JSONObject json = new JSONObject(ret);
		
		int code = json.optInt("ret");
		String msg = json.optString("msg");
		
		FavorSyncDriveRouteIdQueryResult result = new FavorSyncDriveRouteIdQueryResult(code, msg);
		
		if (code == 0) {
			String routeid = json.optString("response");
			result.setRouteId(routeid);
		}
		
		return result;
	}
	
	/**
	 * Supplies "Sync" as the module name the base class asks for.
	 */
	@Override
	protected String getModName() {
		return "Sync";
	}

}
