/*
 * Request parameters for log sending, holding a map of form fields instead of query-string values.
 */
package com.evrovan.map.mobile.mapsdk.protocol.log;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送CGI上报LOG文件请求参数
 */
public final class LogSendQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    private Map<String, String> mContents;

    public LogSendQueryParams() {
        // Turns off the superclass flag set through setIsShouldSendQueryId for this request type.
        setIsShouldSendQueryId(false);
    }

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(mContents, "Contents");
        return true;
    }

    @Override
    public LogSendQueryParams clone() {
        // The copy gets its own HashMap with the same entries, so adding or removing entries on
        // one object leaves the other unchanged.
        LogSendQueryParams obj = (LogSendQueryParams) super.clone();
        if (mContents != null) {
            obj.mContents = new HashMap<String, String>(mContents.size());
            obj.mContents.putAll(mContents);
        }
        return obj;
    }

    public Map<String, String> getContents() {
        return mContents;
    }

    public void setContents(Map<String, String> contents) {
        this.mContents = contents;
    }

    @Override
    protected String getQueryParams() {
        // Nothing goes into the query string; LogSendQuery posts the contents map as the request
        // body.
        return "";
    }

}
