/*
 * Sends a favourite-route or remove-favourite request and turns the server's protobuf status reply
 * into a DriveFavorQueryResult. The constructor fixes both endpoint URLs from the base URL.
 * getRequestBaseUrl picks one of them from the isRemoveFavor flag of the parameters. doQuery then
 * fetches the chosen URL, parses the reply and attaches a clone of the parameters to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.naviservice.protoc.CommonProtoc;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

/**
 * 收藏/取消收藏路线接口访问类
 */
public class DriveFavorQueryImpl extends AbstractQuery<DriveFavorQueryResult> {

    /**
     * 收藏路线接口
     */
    private String mFavorUrl;
    /**
     * 取消收藏路线接口
     */
    private String mRemoveFavorUrl;

    /**
     * An empty or null server URL falls back to a fixed default. A URL without a trailing slash
     * gets one, so the endpoint names join as a path segment: a base of ".../favorites" yields
     * ".../favorites/subscribe" rather than ".../favoritessubscribe".
     */
    public DriveFavorQueryImpl(String serverUrl) {
        super(serverUrl);
        if (TextUtils.isEmpty(serverUrl)) {
            super.setBaseUrl("http://api.example/navi/favorites/");
        }else if(!serverUrl.endsWith("/")){
            super.setBaseUrl(getBaseUrl()+"/");
        }

        // Both endpoint URLs are fixed here, so a later setBaseUrl does not change them.
        mFavorUrl = super.getBaseUrl() + "subscribe";
        mRemoveFavorUrl = super.getBaseUrl() + "unsubscribe";
    }

    @Override
    protected DriveFavorQueryResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveFavorQueryImpl url:" + url);
        // The response stream is parsed directly as a protobuf message, not read as text.
        InputStream in = mNetUtil.httpGetInputStream(url);

        CommonProtoc.StatusResponse rp;
        try {
            rp = CommonProtoc.StatusResponse.parseFrom(in);
            // The protobuf status is mapped to an error code through DriveDataConverter, and the
            // server's error message is kept alongside it.
            DriveFavorQueryResult result = new DriveFavorQueryResult(
                    DriveDataConverter.getErrCode(rp.getStatus()), rp.getErrorMessage());
            // Only DriveFavorQueryParams are attached, so callers can tell which route and which
            // action the result answers; any other parameter type leaves the request unset.
            if (queryParams instanceof DriveFavorQueryParams) {
                DriveFavorQueryParams rp2 = (DriveFavorQueryParams) queryParams.clone();
                result.setRequest(rp2);
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }

    /**
     * A params object with isRemoveFavor true goes to the unsubscribe URL, and any other
     * DriveFavorQueryParams goes to subscribe. Any other parameter type falls back to the plain
     * base URL.
     */
    @Override
    protected String getRequestBaseUrl(AbstractQueryParams queryParams) {
        if (queryParams instanceof DriveFavorQueryParams) {
            DriveFavorQueryParams rp = (DriveFavorQueryParams) queryParams.clone();
            if (rp.isRemoveFavor()) {
                return mRemoveFavorUrl;
            } else {
                return mFavorUrl;
            }
        }
        return getBaseUrl();
    }
}
