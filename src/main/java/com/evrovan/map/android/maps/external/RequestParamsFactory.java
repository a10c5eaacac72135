/*
 * Turns a parsed `RequestParamsGeneric` into one concrete request type for a handler.
 * `createRequestParams` tries the builders in a fixed order and returns the first non-null result.
 * Each builder checks whether its fields are present, and most copy the shared fields through
 * `fillCommonParams`. Because the order decides the type, a request carrying several kinds of data
 * always becomes the earliest matching kind.
 */
package com.evrovan.map.android.maps.external;

import java.util.ArrayList;

public class RequestParamsFactory {
    /**
     * 根据RequestParamsGeneric创建具体的XXXRequestParams
     */
    public RequestParams createRequestParams(RequestParamsGeneric generic) {
        if (generic == null) {
            return null;
        }

        // 根据URI返回的结果生成相应的RequestParams
        RequestParams params;

        // 关键字搜索商铺功能
        params = createKeywordSearchParams(generic);
        if (params != null) {
            return params;
        }

        // 去哪儿功能
        params = createPlaceSearchParams(generic);
        if (params != null) {
            return params;
        }

        // 行车路线功能
        params = createDriveParams(generic);
        if (params != null) {
            return params;
        }

        // 路线规划功能
        params = createNaviParams(generic);
        if (params != null) {
            return params;
        }

        // 兴趣点功能
        params = createPointsParams(generic);
        if (params != null) {
            return params;
        }

        // 城市功能
        params = createCityParams(generic);
        if (params != null) {
            return params;
        }

        // 小尾巴功能
        params = createTinyUrlParams(generic);
        if (params != null) {
            return params;
        }

        return params;
    }

    /**
     * Reached only when no earlier builder matched. The city name travels in the common fields set
     * by `fillCommonParams`.
     */
    private RequestParams createCityParams(RequestParamsGeneric generic) {
        String city = generic.getCity();
        if (!MapPointUtils.isNotBlank(city)) {
            return null;
        }
        RequestParamsCity params = new RequestParamsCity();
        fillCommonParams(params, generic);
        return params;
    }

    /**
     * The only builder that skips `fillCommonParams`, so the result carries nothing but the tiny
     * URL.
     */
    private RequestParams createTinyUrlParams(RequestParamsGeneric generic) {
        String tinyUrl = generic.getTinyUrl();
        if (!MapPointUtils.isNotBlank(tinyUrl)) {
            return null;
        }
        RequestParamsTinyUrl params = new RequestParamsTinyUrl();
        params.setTinyUrl(generic.getTinyUrl());
        return params;
    }

    /**
     * A null or empty point list means this is not a points request.
     */
    private RequestParams createPointsParams(RequestParamsGeneric generic) {
        ArrayList<PointInfo> points = generic.getPointList();
        if (points == null || points.size() <= 0) {
            return null;
        }
        RequestParamsPoints params = new RequestParamsPoints();
        fillCommonParams(params, generic);
        params.setPoints(generic.getPoints());
        params.setZoom(generic.getZoom());
        params.setCenter(generic.getCenter());
        return params;
    }

    /**
     * Reached only after the drive builder returns null, which needs `by` to differ from "d" and
     * both `from` and `to` to be null. Because of that, `isResolved` alone decides this case.
     */
    private RequestParams createNaviParams(RequestParamsGeneric generic) {
        if (!generic.isResolved()) {
            return null;
        }
        RequestParamsNavi params = new RequestParamsNavi();
        fillCommonParams(params, generic);
        params.setFrom(generic.getFrom());
        params.setTo(generic.getTo());
        params.setTactic(generic.getTactic());
        return params;
    }

    /**
     * Matches whenever `by` equals "d" or either endpoint is present. It therefore catches most
     * route-style requests before the navigation builder is tried.
     */
    private RequestParams createDriveParams(RequestParamsGeneric generic) {
        boolean isStart = generic.getBy().equals("d");
        if (!isStart && generic.getFrom() == null && generic.getTo() == null) {
            return null;
        }

        RequestParamsDriveScheme params = new RequestParamsDriveScheme();
        fillCommonParams(params, generic);
        params.setFrom(generic.getFrom());
        params.setTo(generic.getTo());
        params.setTactic(generic.getTactic());
        return params;
    }

    /**
     * 商铺关键字搜索功能
     */
    private RequestParams createKeywordSearchParams(RequestParamsGeneric generic) {
        PointInfo what = generic.getWhat();
        if (what == null
                || !PointInfo.isKeywordValid(what)
                || !(generic.getPayload() instanceof KeywordQuery)) {
            return null;
        }
        RequestParamsSearch params = new RequestParamsSearch();
        fillCommonParams(params, generic);
        params.setWhat(generic.getWhat());
        return params;
    }

    /**
     * 查询功能
     */
    private RequestParams createPlaceSearchParams(RequestParamsGeneric generic) {
        if (generic.getWhat() == null && generic.getWhere() == null) {
            return null;
        }

        if (generic.getPayload() instanceof KeywordQuery) {
            return null;
        }

        RequestParamsSearch params = new RequestParamsSearch();
        fillCommonParams(params, generic);
        params.setRadius(generic.getRadius());
        params.setWhat(generic.getWhat());
        if (PointInfo.isPointValid(generic.getWhere())) {
            params.setWhere(generic.getWhere());
        } else {
            params.setWhere(generic.getCenter());
        }
        params.setZoom(generic.getZoom());
        params.setBound(generic.getBounds());
        return params;
    }

    /**
     * Copies the fields shared by every request type. Three are renamed along the way: coordinate
     * info becomes the point type, `appId` becomes the source app id, and the allow-back flag
     * becomes `back2AppSrc`.
     */
    private void fillCommonParams(RequestParams params, RequestParamsGeneric generic) {
        params.setCity(generic.getCity());
        params.setPage(generic.getPage());
        params.setPageSize(generic.getPageSize());
        params.setMapType(generic.getMapType());
        params.setRc(generic.getRc());
        params.setPointType(generic.getCoordInfo());
        params.setAppSrcId(generic.getAppId());
        params.setBack2AppSrc(generic.isAllowBack());
        params.setFunction(generic.getFunction());
    }
}
