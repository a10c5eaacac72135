/*
 * Fetches a real-time traffic description over HTTP, decodes the response bytes as a protobuf
 * TrafficResult and converts it with DescriptionParser into a TrafficQueryResult. fetch simply
 * delegates to queryTraffic, and both I/O failures and OutOfMemoryError while requesting or
 * parsing reach the caller as a ParseException carrying the original message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.naviservice.protoc.TrafficProtoc;

import java.io.IOException;

/**
 * 实时交通描述查询实现类
 */
public class TrafficQuery extends AbstractQuery {
    public TrafficQuery(String baseUrl) {
        super(baseUrl);
        // A null or empty base URL falls back to the default traffic detail endpoint.
        if (TextUtils.isEmpty(baseUrl)) {
            setBaseUrl("http://navi-service.example/navi/traffic/detail/pb");
        }
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return queryTraffic(params, url);
    }

    protected TrafficQueryResult queryTraffic(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "TrafficQueryImpl url:" + url);
        Logger2.error("NaviLogCallback", "event: 839 TrafficQueryImpl url----" + url);
        try {
            TrafficProtoc.TrafficResult result;
            result = TrafficProtoc.TrafficResult.parseFrom(HttpHelper.request(url));
            TrafficQueryResult queryResult = DescriptionParser.parse(result);
            if (params instanceof TrafficQueryParams) {
                // Only TrafficQueryParams are attached, as a clone rather than the caller's
                // instance; other param types leave the request unset.
                queryResult.setRequest((TrafficQueryParams) params.clone());
            }
            return queryResult;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

}
