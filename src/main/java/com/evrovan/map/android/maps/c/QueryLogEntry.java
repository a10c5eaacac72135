/*
 * Query log entry; each instance gets a random UUID request id and an empty url.
 */
package com.evrovan.map.android.maps.c;

import java.util.UUID;

public final class QueryLogEntry extends LogEntry {
    String requestId;
    String url;

    private QueryLogEntry() {
        requestId = UUID.randomUUID().toString();
        url = "";
    }
}
