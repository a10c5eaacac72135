/*
 * Sends favorite add or remove requests over HTTP and turns the protobuf status reply into a
 * DriveFavorQueryResult. The constructor fixes two endpoint URLs from the base, getRequestBaseUrl
 * picks one of them per request from the params' remove flag, and fetch hands off to queryFavor.
 * queryFavor opens the stream, parses the status and attaches a copy of the params. Any failure
 * leaves through sneakyThrow as the original throwable.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.naviservice.protoc.CommonProtoc;

import java.io.IOException;
import java.io.InputStream;

public class DriveFavorQuery extends AbstractQuery {

    private static final String url = "http://navi.example/navi/favorites/";

    private String subscribeUrl;
    private String unsubscribeUrl;

    public DriveFavorQuery(String baseUrl) {
        super(baseUrl);
        // An empty or null base falls back to the built-in default; otherwise a missing trailing
        // slash is added, so 'api/fav' becomes 'api/fav/' and then 'api/fav/subscribe'.
        if (TextUtils.isEmpty(baseUrl)) {
            setBaseUrl(url);
        } else {
            if (!baseUrl.endsWith("/")) {
                setBaseUrl(getBaseUrl() + "/");
            }
        }
        // Both endpoints are computed once here, so later setBaseUrl calls do not change the URLs
        // chosen for favor params.
        subscribeUrl = getBaseUrl() + "subscribe";
        unsubscribeUrl = getBaseUrl() + "unsubscribe";
    }

    @Override
    protected String getRequestBaseUrl(AbstractQueryParams parameter) {
        // Params of any other type get the bare base URL; for favor params a true isRemoveFavor,
        // read from a clone, selects the unsubscribe endpoint and false the subscribe one.
        if (parameter instanceof DriveFavorQueryParams) {
            DriveFavorQueryParams params = (DriveFavorQueryParams) parameter.clone();
            boolean flag = params.isRemoveFavor();
            if (flag) {
                return unsubscribeUrl;
            } else {
                return subscribeUrl;
            }
        } else {
            return getBaseUrl();
        }
    }


    @Override
    protected Object fetch(AbstractQueryParams params, String requestUrl) {
        return queryFavor(params, requestUrl);
    }

    protected DriveFavorQueryResult queryFavor(AbstractQueryParams params,
                                               String requestUrl) {
        try {
            InputStream stream = null;
            Logger2.verbose("Query", "DriveFavorQueryImpl url:" + requestUrl);
            stream = HttpHelper.openStream(requestUrl);
            try {
                CommonProtoc.StatusResponse sr = CommonProtoc.StatusResponse
                        .parseFrom(stream);
                // The server status is mapped through DriveDataConverter.getErrCode before it
                // becomes the result's status, while the error message passes through as is.
                DriveFavorQueryResult result = new DriveFavorQueryResult(DriveDataConverter.getErrCode(sr.getStatus()), sr.getErrorMessage());
                if (params instanceof DriveFavorQueryParams) {
                    result.setRequest(((DriveFavorQueryParams) params.clone()));
                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
