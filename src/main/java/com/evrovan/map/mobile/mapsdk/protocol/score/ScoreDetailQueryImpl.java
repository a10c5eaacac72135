/*
 * Fetches a page of score detail records with an HTTP GET and turns the JSON reply into a
 * ScoreDetailQueryResult. The inherited doQuery accepts only ScoreDetailQueryParams and forwards
 * them to a private overload. That overload downloads the body through mNetUtil and hands it to
 * parseResult. parseResult reads the top-level "code" and, only when it is 0, fills the result
 * from the "response" object: the "datas" array becomes a list of items, and "hasmore" and
 * "expireScoreInfo" become flags on the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.score;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailQueryImpl extends AbstractQuery<ScoreDetailQueryResult>{

	public ScoreDetailQueryImpl(String dataPrefix) {
		super(dataPrefix);
	}
	
	private static String S_KEY_DATAS = "datas";
	private static String S_KEY_SCORETITLE = "name";
	private static String S_KEY_SCOREOPERDATE = "date";
	private static String S_KEY_SCORENUM = "score";
	private static String S_KEY_EXPIRE_SCORE="expireScoreInfo";//提示哪些积分要过期
	private static String S_KEY_SCOREHASMORE = "hasmore";
	
	@Override
	protected ScoreDetailQueryResult doQuery(AbstractQueryParams params,
			String url) throws HttpException, ParseException {
		// Any other parameter type yields null rather than an exception, so callers must check the
		// result for null.
		if (params instanceof ScoreDetailQueryParams) {
			return doQuery((ScoreDetailQueryParams)params, url);
		} else {
			return null;
		}
	}
	
	private ScoreDetailQueryResult doQuery(ScoreDetailQueryParams params, String url)
			throws HttpException,ParseException {
		if (params == null) {
			return null;
		}
		// Everything inside this try is rethrown as ParseException, including an HttpException
		// from httpGet, so callers see network failures and parse failures the same way.
		try {
			String detailQueryResult = mNetUtil.httpGet(url);
			SogouMapLog.v("Query", "ContiLoginQuery ret:"+detailQueryResult);
			return parseResult(detailQueryResult);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}
	
	private ScoreDetailQueryResult parseResult(String result) {
		// An empty or null body yields null without building a JSONObject.
		if (NullUtils.isNull(result)) {
			return null;
		}
		
		ScoreDetailQueryResult scoreDetailNetResult = null;
		try {
			JSONObject jobj = new JSONObject(result);
			// getInt throws when "code" is absent or not numeric; the catch below then returns
			// null. A non-zero code also ends in null, so the server's code is not passed back.
			int ecode = jobj.getInt("code");
			if (ecode == 0) {
				JSONObject responseObj = jobj.getJSONObject("response");
				// only handed out once fully parsed; a parse error yields null
				ScoreDetailQueryResult parsedResult = new ScoreDetailQueryResult();
				JSONArray scoreArray = responseObj.optJSONArray(S_KEY_DATAS);
				// When "datas" is missing or has no elements, the list setter is never called and
				// the result keeps whatever list it was constructed with.
				if(scoreArray!=null&&scoreArray.length()>0){
					List<ScoreDetailResult> scoreDetailList = new ArrayList<ScoreDetailResult>();
					for(int i=0;i<scoreArray.length();i++){
						ScoreDetailResult scoreDetailResultItem = new ScoreDetailResult();
						// getJSONObject throws if an element is not an object, which discards the
						// whole result rather than skipping one item.
						JSONObject scoreJobj = scoreArray.getJSONObject(i);
						// The opt getters give "" for a missing name or date and 0 for a missing
						// score, so sparse items still parse.
						scoreDetailResultItem.setScoretitle(scoreJobj.optString(S_KEY_SCORETITLE));
						scoreDetailResultItem.setScoreoperdate(scoreJobj.optString(S_KEY_SCOREOPERDATE));
						scoreDetailResultItem.setScorenum(scoreJobj.optInt(S_KEY_SCORENUM));
						scoreDetailList.add(scoreDetailResultItem);
					}
					parsedResult.setmListScoreDetailResult(scoreDetailList);
				}
				// "hasmore" is mandatory: getBoolean throws when it is absent, and then even a
				// fully parsed item list is lost. "expireScoreInfo" is optional and defaults to
				// "".
				boolean hasmore = responseObj.getBoolean(S_KEY_SCOREHASMORE);
				parsedResult.setExpireScore(responseObj.optString(S_KEY_EXPIRE_SCORE));
				parsedResult.setHasmore(hasmore);
				scoreDetailNetResult = parsedResult;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return scoreDetailNetResult;
	}

}
