/*
 * Runs a small-POI search on a PoiSearchEngine built from the given configure and converts a
 * non-empty result with PoiResultConverter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchEngine;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;
import com.evrovan.map.navi.poi.convert.PoiResultConverter;

/**
 *
 * POI离线查询实现类<br/>
 *
 */
public final class OffLineSmallPoiQueryImpl {

    /**
     * Overwritten by each doQuery call, so it only holds the latest request.
     */
    private PoiSearchRequest mPathRequest;

    /**
     * A new engine is built on every call rather than reused between queries.
     */
    private PoiSearchEngine mPoiSearchEngine;
    /**
     * POI离线查询
     * @param path 查询请求
     * @param url 查询的url
     * @param configure 查询引擎配置
     * @return {@link com.evrovan.map.mobile.mapsdk.protocol.poi.SmallPoiQueryResult}
     * @throws com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException 解析异常
     *
     */
    public SmallPoiQueryResult doQuery(PoiSearchRequest path, String url,
                                       PoiSearchConfigure configure) throws AbstractQuery.ParseException {

        this.mPathRequest = path;
        // A null request returns null before any engine is created.
        if(mPathRequest == null) return null;
        mPoiSearchEngine = new PoiSearchEngine(configure);
        PoiSearchResult res = mPoiSearchEngine.search(mPathRequest);
        SmallPoiQueryResult result = null;
        // A null result, a missing point array or an empty one all yield null, so callers get null
        // both for no request and for no hits.
        if (res != null && res.aroundSmallPoints != null && res.aroundSmallPoints.length > 0){
            result = PoiResultConverter.buildSmallPoiResult(res);
        }
        return result;
    }
}
