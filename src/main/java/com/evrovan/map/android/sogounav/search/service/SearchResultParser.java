/*
 * Classifies a POI query result by the kinds of content it carries: POI entries, lines, through
 * info with a type, and recommendation data. The four availability checks can each be used alone,
 * and resultAvailable combines them. getRequestLogicType also reads the request's paging values
 * and the manager's running POI count to label a response as a first page, a next page, or
 * neither. No state is kept, and every method accepts a null result.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

/**
 * 搜索结果解析工具类
 */
public class SearchResultParser {

    /**
     * Tries the checks in this order and stops at the first one that passes.
     */
    public static boolean resultAvailable(PoiQueryResult result) {
        if (resultPoiAvailable(result))
            return true;
        if (resultLineAvailable(result))
            return true;
        if (resultDivisionAvailable(result))
            return true;
        if (resultRecommendAvailable(result))
            return true;
        return false;
    }

    public static boolean resultPoiAvailable(PoiQueryResult result) {
        // A non-empty POI list whose result count is 0 still counts as unavailable.
        if (result != null && result.getPoiResults() != null
                && result.getPoiResults().getPoiDatas() != null && result.getPoiResults().getPoiDatas().size() > 0
                && result.getPoiResults().getResultCnt() > 0)
            return true;
        return false;
    }

    public static boolean resultDivisionAvailable(PoiQueryResult result) {
        // Only the presence of a type counts, not its value.
        if (result != null && result.getPoiResults() != null && result.getPoiResults().getThroughInfo() != null
                && result.getPoiResults().getThroughInfo().getType() != null)
            return true;
        return false;
    }

    public static boolean resultLineAvailable(PoiQueryResult result) {
        if (result != null && result.getLines() != null && result.getLines().size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean resultRecommendAvailable(PoiQueryResult result) {
        if (result != null && result.getmRecommendData() != null && result.getmRecommendData().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for a first page, 1 for a next page, and -1 otherwise. POI content is checked
     * before line content.
     */
    public static int getRequestLogicType(SearchResultManager resultManager, PoiQueryResult result) {
        if (resultPoiAvailable(result)) {
            PoiQueryParams request = result.getRequest();
            if (request != null) {
                // 首页请求
                if (request.getPageNum() == 1 && request.getStartIndex() == 0)
                    return 0;
                if (resultManager != null) {
                    int requestedLength = resultManager.getAllPoiResultsCount();
                    // 下一页请求
                    if (requestedLength > 0 && requestedLength == request.getStartIndex())
                        return 1;
                }
            }
        } else if (resultLineAvailable(result)) {
            PoiQueryParams request = result.getRequest();
            // Line results can only be labelled as a first page.
            if (request != null && request.getPageNum() == 1 && request.getStartIndex() == 0)
                return 0;
        }

        return -1;
    }

    public static boolean isCategorySearch(PoiQueryResult result) {
        // Missing category info is treated as not a category search.
        if (result != null && result.getPoiResults() != null && result.getPoiResults().getCategoryInfo() != null) {
            return result.getPoiResults().getCategoryInfo().isCategory();
        }
        return false;
    }
}
