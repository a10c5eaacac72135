/*
 * Asks the server whether a phone number passes a prize rule. doQuery posts the rule value and
 * phone number as a GBK form, parses the JSON reply with parseResult, and attaches the original
 * params object (not a copy) to the result. It returns null when the params are not
 * GetPrizeRuleParams or when encoding or JSON parsing fails, because those exceptions are printed
 * but not rethrown.
 */
package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPrizeRuleQueryImpl extends AbstractQuery<GetPrizeRuleQueryResult> {

	private static String S_KEY_RESULT = "result";

	public GetPrizeRuleQueryImpl(String server) {
		super(server);
	}
    
    
    @Override
    protected GetPrizeRuleQueryResult doQuery(AbstractQueryParams aQueryParams,
            String aUrlStr) throws HttpException, ParseException {
        SogouMapLog.v("Query", "GetPrizeRuleQueryImpl url:" + aUrlStr);
        
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        if(aQueryParams instanceof GetPrizeRuleParams){
            GetPrizeRuleParams params = (GetPrizeRuleParams)aQueryParams;
            
            try {
                // The rule is sent as its decimal string form through String.valueOf.
                postParams.add(new BasicNameValuePair("rule", String.valueOf(params.getRule())));
                postParams.add(new BasicNameValuePair("phoneNumber", params.getPhoneNumber()));
                
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams,"GBK");
                String response = mNetUtil.httpPost(aUrlStr, entity);
                // parseResult needs the response to be a JSON object with an integer "code";
                // otherwise its JSONException leads to the null return below.
                GetPrizeRuleQueryResult result = parseResult(response);
                result.setRequest((GetPrizeRuleParams)aQueryParams);
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        
        // Reached for other parameter types and after a swallowed JSONException or
        // UnsupportedEncodingException, so callers must handle null.
        return null;
    }
    
    
    
	private GetPrizeRuleQueryResult parseResult(String aJsonStr) throws JSONException{
		 JSONObject responseObject = new JSONObject(aJsonStr);
		 
		 // getInt throws when "code" is missing, which fails the whole parse.
		 int code = responseObject.getInt("code");
		 
		 GetPrizeRuleQueryResult result = new GetPrizeRuleQueryResult(code, responseObject.optString("msg"));
		 
		 // Only code 0 reads the nested "response"; for any other code the result keeps the outer
		 // code and msg, and pass is never set.
		 if(code == 0){
			 JSONObject responseInfo = responseObject.optJSONObject("response");
	         if (responseInfo != null) {
	        	 // The inner msg replaces the error message, and pass comes from the boolean
	        	 // "result" field, which is false when absent.
	        	 result.setErroMsg(responseInfo.optString("msg"));
	        	 result.setPass(responseInfo.optBoolean(S_KEY_RESULT));
	         }
			
		 }
		 return result;
	}

    @Override
    protected String getFunName() {
        return "GetPrizeRuleQueryImpl";
    }

}
