package com.evrovan.map.android.maps.log;

import java.util.UUID;

/**
 * The log of one server request: its own request id and the URL.
 */
public class QueryLogUnit extends LogUnit {

    String reqId = UUID.randomUUID().toString();
    String url = "";

    public static QueryLogUnit create() {
        return new QueryLogUnit();
    }

    public QueryLogUnit setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getReqId() {
        return reqId;
    }
}
