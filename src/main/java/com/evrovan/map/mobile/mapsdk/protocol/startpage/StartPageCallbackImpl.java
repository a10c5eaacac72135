/*
 * Sends a callback request to the URL held by a CallbackEntity, using GET or a form POST as the
 * entity specifies. It returns a StartPageCallbackResult with a clone of the request attached. The
 * overridden doQuery forwards only StartPageCallbackParams to the private overload; any other
 * params give null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startpage;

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

public class StartPageCallbackImpl extends AbstractQuery<StartPageCallbackResult>{

    /**
     * Holds the target URL and the method choice; the same URL is handed to the base class at
     * construction.
     */
    private CallbackEntity mCallbackEntity;
    
    public StartPageCallbackImpl(CallbackEntity callbackEntity) {
        // callbackEntity must be non-null, since its URL is read here.
        super(callbackEntity.getUrl());
        mCallbackEntity = callbackEntity;
    }

    @Override
    protected StartPageCallbackResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "StartPageCallbackImpl url:"+url);
        if (params instanceof StartPageCallbackParams) {
            return doQuery((StartPageCallbackParams)params, url );
        }
        
        return null;
    }
    
    private StartPageCallbackResult doQuery(StartPageCallbackParams params, String url) throws HttpException, ParseException{
        // Null params give null without any network call.
        if(params == null) return null;
        
        try {
            StartPageCallbackResult query;
            // GET sends the URL as it is. Otherwise the body is a single form field named app, set
            // to the params' app key and encoded as GBK.
            if (mCallbackEntity.isGet()) {
                String ret = mNetUtil.httpGet(url);
                query = parseResult(ret);
                SogouMapLog.v("Query", "StartPageCallbackImpl ret:" + ret);
            } else {
                List<NameValuePair> pairList = new ArrayList<NameValuePair>();
                pairList.add(new BasicNameValuePair("app",params.getAppKey()));
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairList,"GBK");
                String ret = mNetUtil.httpPost(url, entity);
                query = parseResult(ret);
                SogouMapLog.v("Query", "StartPageCallbackImpl ret:" + ret);
            }
            // The reply text is only logged. The returned result gets a clone of the request.
            if (query != null) {
                  StartPageCallbackParams clone = (StartPageCallbackParams) params.clone();
                  query.setRequest(clone);
              }
            return query;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    
    private StartPageCallbackResult parseResult(String ret){
        return new StartPageCallbackResult();
    }
}
