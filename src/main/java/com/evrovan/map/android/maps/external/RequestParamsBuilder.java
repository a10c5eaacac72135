/*
 * Turns one ExternalData into exactly one typed RequestParams by trying the builders in a fixed
 * priority order, and the first non-null result wins. Each builder tests its own trigger field.
 * Most builders also copy the shared fields through setData before adding their specific fields.
 * Null input, or input that triggers no builder, yields null.
 */
package com.evrovan.map.android.maps.external;

import java.util.ArrayList;

public class RequestParamsBuilder {

    /**
     * Order matters when data fits several types. For example, data with both a what keyword and a
     * city becomes search params, and the city then serves only as a shared field.
     */
    public RequestParams getRequestParams(ExternalData externalData) {
        if(externalData == null)
            return null;
        RequestParams params = getContactParams(externalData);
        if (params != null) {
            return params;
        }
        params = getSearchParams(externalData);
        if (params != null) {
            return params;
        }
        params = getDriveSchemeParams(externalData);
        if (params != null) {
            return params;
        }
        params = getNaviParams(externalData);
        if (params != null) {
            return params;
        }
        params = getPointsParams(externalData);
        if (params != null) {
            return params;
        }
        params = getLocCityParams(externalData);
        if (params != null) {
            return params;
        }
        params = getTinyUrlParams(externalData);
        if (params != null) {
            return params;
        }

        return params;
    }

    private RequestParams getLocCityParams(ExternalData externalData) {
        String city = externalData.getCity();
        if (!ExternalDataUtil.isStrNotEmpty(city)) {
            return null;
        }
        RequestParamsCity locCity = new RequestParamsCity();
        setData(locCity, externalData);
        return locCity;
    }

    /**
     * The only builder that skips setData, so city, page and other shared fields are not carried
     * on tiny-URL params.
     */
    private RequestParams getTinyUrlParams(ExternalData externalData) {
        String tinyUrl = externalData.getTinyUrl();
        if (!ExternalDataUtil.isStrNotEmpty(tinyUrl)) {
            return null;
        }
        RequestParamsTinyUrl params = new RequestParamsTinyUrl();
        params.setTinyUrl(tinyUrl);
        return params;
    }

    /**
     * Emptiness is tested on getPointsList, while the stored points come from getPoints.
     */
    private RequestParams getPointsParams(ExternalData externalData) {
        ArrayList<PointInfo> pointsList = externalData.getPointsList();
        if (pointsList == null || pointsList.size() <= 0) {
            return null;
        }
        RequestParamsPoints points = new RequestParamsPoints();
        setData(points, externalData);
        points.setPoints(externalData.getPoints());
        points.setZoom(externalData.getZoom());
        points.setCenter(externalData.getCenter());
        return points;
    }

    /**
     * Because drive scheme is tried first, navi params are built only when by is not "d" and both
     * from and to are null. In that case the from and to copied here are null.
     */
    private RequestParams getNaviParams(ExternalData externalData) {
        if (!externalData.isNavi()) {
            return null;
        }
        RequestParamsNavi navi = new RequestParamsNavi();
        setData(navi, externalData);
        navi.setFrom(externalData.getFrom());
        navi.setTo(externalData.getTo());
        navi.setTactic(externalData.getTactic());
        return navi;
    }

    private RequestParams getDriveSchemeParams(ExternalData externalData) {
        // Builds drive scheme params when by equals "d" or when either endpoint is set. Only by
        // not "d" with both endpoints null falls through.
        if (!externalData.getBy().equals("d") && externalData.getFrom() == null && externalData.getTo() == null) {
            return null;
        }
        RequestParamsDriveScheme from2To = new RequestParamsDriveScheme();
        setData(from2To, externalData);
        from2To.setFrom(externalData.getFrom());
        from2To.setTo(externalData.getTo());
        from2To.setTactic(externalData.getTactic());
        return from2To;
    }

    /**
     * Applies only when what has a valid keyword and the source is a DataContact. The resulting
     * search carries just what and the shared fields, with no where, zoom or bound.
     */
    private RequestParams getContactParams(ExternalData externalData) {
        PointInfo what = externalData.getWhat();
        if (what == null || !PointInfo.isKeywordValid(what)) {
            return null;
        }
        if (externalData.getSrc() instanceof DataContact) {
            RequestParamsSearch search = new RequestParamsSearch();
            setData(search, externalData);
            search.setWhat(externalData.getWhat());
            return search;
        }
        return null;
    }

    private RequestParams getSearchParams(ExternalData externalData) {
        if (externalData.getWhat() == null && externalData.getWhere() == null) {
            return null;
        }

        // Contact sources are left to getContactParams, so a contact source whose what lacks a
        // valid keyword yields no search params here.
        if (externalData.getSrc() instanceof DataContact) {
            return null;
        }
        RequestParamsSearch search = new RequestParamsSearch();
        setData(search, externalData);
        search.setRadius(externalData.getRadius());
        search.setWhat(externalData.getWhat());
        // When where is not a valid point, the request center is used as where, so a search can
        // still have a location.
        if (PointInfo.isPointValid(externalData.getWhere())) {
            search.setWhere(externalData.getWhere());
        } else {
            search.setWhere(externalData.getCenter());
        }
        search.setZoom(externalData.getZoom());
        search.setBound(externalData.getBound());
        return search;
    }

    /**
     * Copies the fields common to every request type, such as city, paging, map type and the
     * return-to-source settings.
     */
    private void setData(RequestParams info, ExternalData externalData) {
        info.setCity(externalData.getCity());
        info.setPage(externalData.getPage());
        info.setPageSize(externalData.getPageSize());
        info.setMapType(externalData.getMapType());
        info.setRc(externalData.getRc());
        info.setPointType(externalData.getPointType());
        info.setAppSrcId(externalData.getAppSrcId());
        info.setBack2AppSrc(externalData.isBack2AppSrc());
        info.setFunction(externalData.getFunction());
    }
}
