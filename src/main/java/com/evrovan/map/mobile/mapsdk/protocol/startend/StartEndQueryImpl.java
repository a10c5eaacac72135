/*
 * Runs a start/end point search. It fetches the URL as a stream, parses it as a
 * NavigationPoiSearchResponse and converts it with StartEndDataConverter. It then attaches a clone
 * of the request and lets mergeRequest fill gaps from it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startend;

import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

/**
 * 起终点搜索接口实现
 */
public class StartEndQueryImpl extends AbstractQuery<StartEndQueryResult> {
    /**
     * 构造函数.
     * 
     * @param url
     *            起终点搜索URL
     */
    public StartEndQueryImpl(String url) {
        super(url);
    }

    @Override
    protected StartEndQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query","StartEndQueryImpl url:"+url);
        // 网络请求
        InputStream instream = mNetUtil.httpGetInputStream(url);
        // 转换
        NavigationPoiSearchResultMessage.NavigationPoiSearchResponse response;
        try {
            response = NavigationPoiSearchResultMessage.NavigationPoiSearchResponse.parseFrom(instream);
            StartEndQueryResult queryResult = StartEndDataConverter.convertPBResult(response);
            if (params instanceof StartEndQueryParams) {
                // The request has to be attached before mergeRequest runs, because mergeRequest
                // reads it back from the result.
                queryResult.setRequest((StartEndQueryParams) params.clone());
            }
            StartEndDataConverter.mergeRequest(queryResult);
            return queryResult;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    @Override
    protected String getFunName() {
        return "StartEnd";
    }

}
