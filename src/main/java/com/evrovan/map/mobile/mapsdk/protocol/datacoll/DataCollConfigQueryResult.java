package com.evrovan.map.mobile.mapsdk.protocol.datacoll;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import org.json.JSONObject;

/**
 * The data collection configuration, as the server sent it.
 */
public class DataCollConfigQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private DataCollConfigQueryParam request;
    private JSONObject resultJson;

    public DataCollConfigQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(DataCollConfigQueryParam request) {
        this.request = request;
    }

    public void setResultJson(JSONObject resultJson) {
        this.resultJson = resultJson;
    }
}
