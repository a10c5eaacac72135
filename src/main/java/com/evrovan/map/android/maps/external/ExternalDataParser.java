/*
 * Chooses among three parsers in a fixed order: geo, then map_api, then WeChat. The first parser
 * that accepts the string produces the ExternalData, which the builder turns into RequestParams.
 */
package com.evrovan.map.android.maps.external;

/**
 * 调用应用参数数据解析器
 *
 */
public class ExternalDataParser {
    private DataParserGeo mGeoParser = new DataParserGeo();
    private DataParserMapapi mMapapiParser = new DataParserMapapi();
    private DataParserWx mWxParser = new DataParserWx();
    private RequestParamsBuilder mBuilder = new RequestParamsBuilder();

    public RequestParams parseData(String data) {
        ExternalData externalParams = convert2ExternalData(data);
        return mBuilder.getRequestParams(externalParams);
    }

    public boolean isValidParams(String data) {
        if (mGeoParser.isValidData(data)) {
            return true;
        }

        if (mMapapiParser.isValidData(data)) {
            return true;
        }

        if (mWxParser.isValidData(data)) {
            return true;
        }

        return false;
    }

    /**
     * Uses the same order as isValidParams, so a string accepted by several parsers is always read
     * by the geo parser first; when none accepts it, null is returned.
     */
    private ExternalData convert2ExternalData(String data) {
        if (mGeoParser.isValidData(data)) {
            return mGeoParser.parseData(data);
        }

        if (mMapapiParser.isValidData(data)) {
            return mMapapiParser.parseData(data);
        }

        if (mWxParser.isValidData(data)) {
            return mWxParser.parseData(data);
        }

        return null;
    }

}
