/*
 * Runs a POI search against a URL and turns the response into a PoiQueryResult. fetch hands every
 * request to queryPoi, which picks one of three paths. The first is a form-encoded POST whose
 * protobuf reply is converted along with the request params. The second is a GET whose JSON text
 * is parsed, used when the base URL contains "json". The third is a GET whose protobuf stream is
 * converted and then given a clone of the request. Read and parse failures are rethrown as
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtils;
import com.evrovan.map.protos.PoiSearchMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * poi协议实现
 *
 */
public class PoiQueryImpl extends AbstractQuery{
    
    /**
     * Fixed at construction. It only chooses between the two GET paths, because the POST check in
     * queryPoi runs first.
     */
    private boolean jsonFormat;
    
    public PoiQueryImpl(String baseUrl){ 
        super(baseUrl);
        // Any occurrence counts, so a base URL such as "/search/json" or one containing "jsonp"
        // both select the JSON path.
        if(baseUrl.contains("json")){
            jsonFormat = true;
        }else{
            jsonFormat = false;
        }
    }

    protected PoiQueryResult queryPoi(AbstractQueryParams params, String fullUrl) {
        /******print full request url begin ********/
        LogUtils.e("Query", "PoiQueryImpl url:" + fullUrl);
        /******print full request url end ******/
        
        if (params instanceof PoiQueryParams
                && ((PoiQueryParams) params).isOnLinePostRequest()) {
            // POST path: params become GBK-encoded form fields, the content type is set on the
            // inherited config before posting, and the protobuf reply is converted with pqp. Any
            // exception, not only IOException, becomes a ParseException, so this path never falls
            // through to the GET paths.
            try {
                PoiQueryParams pqp = (PoiQueryParams) params;
                Map<String,String> paramsMap = pqp.getQueryParamsMap();

                List<NameValuePair> postParams = new ArrayList<NameValuePair>();
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    postParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams, "GBK");
                config.setContentType("application/x-www-form-urlencoded");
                byte[] bytes = config.postEntity(fullUrl, entity);
                return PoiResultConverter
                        .toPoiQueryResult(PoiSearchMessage.ServiceResult.parseFrom(new ByteArrayInputStream(bytes)), pqp);

            }catch (Exception e){
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
        }
        if(jsonFormat){
            String responseJson = null;
            responseJson = config.getString(fullUrl);
            return PoiResultConverter.parsePoiQueryResult(fullUrl,responseJson);
        }
        InputStream is = null;
        is = config.openStream(fullUrl);
        try {
            PoiQueryResult result = PoiResultConverter.toPoiQueryResult(PoiSearchMessage.ServiceResult.parseFrom(is), params);
            // Only PoiQueryParams get a copy stored on the result; other params leave its request
            // unset.
            if (params instanceof PoiQueryParams) {
                result.setRequest(((PoiQueryParams) params).clone());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }

    @Override
    protected Object fetch(AbstractQueryParams qp, String fullUrl) {
        return this.queryPoi(qp, fullUrl);
    }

   
}
