/*
 * Fetches route score ranges with an HTTP GET and turns the JSON reply into a
 * NavSumScoreRangeResult. doQuery sends the request and hands the body to parseResult, which reads
 * the status code and the "response.result" array. The static parseArrayList turns each object in
 * that array into a ScoreTypeInfo. JSON format errors surface as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import android.util.SparseIntArray;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大家的路线评级
 *
 */
public final class NavSumScoreRangeImpl extends AbstractQuery<NavSumScoreRangeResult> {

	/**
	 * JSON keys read by parseArrayList; each entry of the result array holds a type plus two score
	 * objects keyed by rank strings.
	 */
	private static String S_KEY_ORISCORE = "originalScores";
	private static String S_KEY_NORMALSCORE = "normalityScores";
	private static String S_KEY_TYPE = "type";
	private static String S_KEY_RESULT="result";
	
    /**
     * @param rootUrl 查询的根URL地址
     */
    public NavSumScoreRangeImpl(String rootUrl) {
        super(rootUrl);

    }

    /**
     * @param params 查询参数
     * @param modUrl 业务URL路径
     * @return {@link NavSumScoreRangeResult} 查询结果
     */
    @Override
    protected NavSumScoreRangeResult doQuery(AbstractQueryParams params, String modUrl)
            throws HttpException, ParseException {
    	  SogouMapLog.v("Query", "NavSumScoreRangeImpl url:"+modUrl);

        // The raw body is logged before parsing, so a failed parse can still be matched to the
        // reply that caused it.
        String res = mNetUtil.httpGet(modUrl);
		SogouMapLog.v("Query", "NavSumScoreRangeImpl ret:"+res);
        try {
            return parseResult(res);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only the JSONException message is kept, so callers see a ParseException rather than
            // the JSON error type.
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * @param oJsonRetString 返回的json字符串
     * @return {@link NavSumScoreRangeResult} 返回的查询最终结果
     * @throws JSONException JSONObject构建时Json格式错误
     */
    private NavSumScoreRangeResult parseResult(String oJsonRetString) throws JSONException {

        JSONObject oJsonObject = new JSONObject(oJsonRetString);
        // getInt throws when "code" is missing or not numeric; that JSONException reaches doQuery
        // and becomes a ParseException.
        int returnCode = oJsonObject.getInt("code");
        NavSumScoreRangeResult oResult = new NavSumScoreRangeResult();

        if (returnCode == 0) {
        	oResult.setmQueryStatus(0);
            JSONObject infoJSON = oJsonObject.optJSONObject("response");
            if(infoJSON!=null){
	            JSONArray result = infoJSON.optJSONArray(S_KEY_RESULT);
	            if(result!=null&&result.length()>0){
	            	// The same array is kept both as its JSON text and as a parsed list; a missing
	            	// or empty array leaves both unset while the status is still 0.
	            	oResult.setArrayStr(result.toString());
	            	oResult.setTypeList(parseArrayList(result));
	            }
            }
            
        } else {
        	// Any non-zero code becomes status 1, and the server code and "msg" are copied for the
        	// caller; "msg" defaults to "" when absent.
        	oResult.setmQueryStatus(1);
        	oResult.setmHttpErrorCode(returnCode);
        	oResult.setmErrorMsg(oJsonObject.optString("msg"));
        }

        return oResult;
    }
    
    /**
     * Returns null for a null or empty array, otherwise a list with one entry per element that is
     * a JSON object; other elements are skipped.
     */
    public static ArrayList<NavSumScoreRangeResult.ScoreTypeInfo> parseArrayList(JSONArray resultJSON){
    	if(resultJSON!=null&&resultJSON.length()>0){
    		JSONObject typeObj;
    		ArrayList<NavSumScoreRangeResult.ScoreTypeInfo> list=new ArrayList<NavSumScoreRangeResult.ScoreTypeInfo>();
    		for(int i=0,len=resultJSON.length();i<len;i++){
    			typeObj=resultJSON.optJSONObject(i);
    			if(typeObj!=null){
    				NavSumScoreRangeResult.ScoreTypeInfo scoreInfo=new NavSumScoreRangeResult.ScoreTypeInfo();
    				scoreInfo.setType(typeObj.optInt(S_KEY_TYPE));
    				JSONObject oriScoreObj= typeObj.optJSONObject(S_KEY_ORISCORE);
    				if(oriScoreObj!=null){
    					// Slot j holds the value under key j+1, so key "1" lands in oriScore[0]
    					// and key "100" in oriScore[99]; an absent key leaves "" in its slot.
    					String[] oriScore=new String[100];
    					for(int j=0;j<100;j++){
    						oriScore[j]=oriScoreObj.optString((j+1)+"");
    					}
    					scoreInfo.setOriScore(oriScore);
    				}
    				JSONObject normalityScoreObj= typeObj.optJSONObject(S_KEY_NORMALSCORE);
    				if(normalityScoreObj!=null){
    					// Unlike the original scores, only keys actually present are stored, keyed
    					// by their rank 1..100; 70 is only the starting capacity, so the map can
    					// still grow to 100.
    					SparseIntArray normalMap=new SparseIntArray(70);
    					int value;
    					for(int k=0;k<100;k++){
    						if(normalityScoreObj.has((k+1)+"")){
    							value=normalityScoreObj.optInt((k+1)+"");
    							normalMap.put(k+1, value);
    						}
    					}
    					scoreInfo.setNormalScores(normalMap);
    				}
    				list.add(scoreInfo);
    			}
    		}
    		return list;
    	}
    	return null;
    }
}
