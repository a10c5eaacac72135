/*
 * Fetches a domain whitelist over HTTP on a background thread, parses the JSON reply into a
 * DomainWhiteList and reports the outcome to a callback on the main thread. The background step
 * stores the reply code and any caught error in fields. deliverResult later reads those fields to
 * choose between onSuccess and onFailed, which fits AsyncTask's single execution per instance.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.os.AsyncTask;

import com.evrovan.map.android.maps.weblocation.DomainWhiteList;
import com.evrovan.map.android.weblocation.sdk.http.NetClient;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferWhiteListQueryTask2 extends AsyncTask<String, Void, DomainWhiteList> {
	/**
	 * Marks the success reply code; code starts at -1, so a reply that was never parsed counts as
	 * failed.
	 */
	private static int successCode = 0;

    private ReferWhiteListCallback callback;
    private int code = -1;
    private Throwable error;
    private static String codeKey = "code";
    private static String msgKey = "msg";
    private static String responseKey = "response";
    private static String domainSuffixKey = "domainSuffix";
    private static String domainAllKey = "domainAll";
    
    public interface ReferWhiteListCallback {
    	public void onSuccess(DomainWhiteList list);
    	public void onFailed();
    }
	
	public ReferWhiteListQueryTask2(ReferWhiteListCallback callback) {
		this.callback = callback;
	}

	@Override
	protected DomainWhiteList doInBackground(String... params) {
		return queryReferWhiteList(params);
	}

	@Override
	protected void onPostExecute(DomainWhiteList whiteList) {
        deliverResult(whiteList);
	}
	
	protected DomainWhiteList queryReferWhiteList(String... params) {
		String urlString = params[0];
		Logger2.info("webLocation", "ReferWhiteListQuery---url:" + urlString);
        
        try {
        	NetClient client = new NetClient();
            String value = client.httpGet(urlString);

          return parseResponse(value);
        } catch (HttpException e) {
            // Each caught failure is kept in error and null is returned, which makes deliverResult
            // report onFailed.
            e.printStackTrace();
            error = e;
        } catch (NetClient.ParseException e) {
            e.printStackTrace();
            error = e;
        } catch (JSONException e) {
            e.printStackTrace();
            error = e;
        } 
        return null;
	}
	
	protected void deliverResult(DomainWhiteList result) {
        super.onPostExecute(result);
		if(callback != null) {
			// The two tests are exact opposites, so exactly one callback fires. For example, code
			// 0 with no error calls onSuccess, while code 0 followed by a JSONException on the
			// response key calls onFailed.
			if(code == successCode && error == null) {
				callback.onSuccess(result);
			}
			if(code != successCode || error != null) {
				callback.onFailed();
			}
		}
	}
	
	private DomainWhiteList parseResponse(String v) throws JSONException {
        JSONObject rootJson = new JSONObject(v);
        // getInt throws if the code key is missing, which leaves code at -1 and sets error.
        code = rootJson.getInt(codeKey);
        
        DomainWhiteList result = new DomainWhiteList();
        
        // On any other code an empty whitelist is returned, and deliverResult still reports
        // onFailed.
        if (code == successCode) {
        	JSONObject responseJson = rootJson.getJSONObject(responseKey);
        	JSONArray domainSuffixArr = responseJson.optJSONArray(domainSuffixKey);
        	// A missing or empty array leaves that list unset on the result, and each element is
        	// stored as its String.valueOf text.
        	if(domainSuffixArr != null && domainSuffixArr.length() > 0) {
        		List<String> domainSuffixes = new ArrayList<String>();
        		for (int i = 0; i < domainSuffixArr.length(); i++) {
        			domainSuffixes.add(String.valueOf(domainSuffixArr.opt(i)));
        		}
        		result.setDomainSuffixes(domainSuffixes);
        	}
        	JSONArray domainArr = responseJson.optJSONArray(domainAllKey);
        	if(domainArr != null && domainArr.length() > 0) {
        		List<String> domains = new ArrayList<String>();
        		for (int i = 0; i < domainArr.length(); i++) {
        			domains.add(String.valueOf(domainArr.opt(i)));
        		}
        		result.setDomains(domains);
        	}
        }

        return result;
    }

}
