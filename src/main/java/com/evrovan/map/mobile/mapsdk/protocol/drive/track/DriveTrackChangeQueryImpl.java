/*
 * Sends an operation on one stored drive track to the server as a GBK-encoded form POST and
 * reports whether it succeeded. doQuery clones the params. queryResult builds the URL through the
 * params' makeUrl and posts the deviceId, operate, trackName, ucNavigateId and userId fields, and
 * parseResult maps the reply code to a success flag. The params passed in must be a
 * DriveTrackChangeQueryParams, because doQuery casts them without checking.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此接口对驾车轨迹进行相关操作
 */
public class DriveTrackChangeQueryImpl extends AbstractQuery<DriveTrackChangeQueryResult> {

    public DriveTrackChangeQueryImpl(String url) {
        super(url);
    }

    @Override
    protected DriveTrackChangeQueryResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveTrackChageQueryResult url:" + url);
        DriveTrackChangeQueryResult result = null;
        try {
            result = queryResult(url,(DriveTrackChangeQueryParams) queryParams.clone());
            // A null result, from null params or an empty response body, is reported as a
            // ParseException instead of being returned.
            if (result == null) {
                throw new ParseException("DriveTrackChangeQueryImpl: no result");
            }
            // The request is cloned again here, separately from the clone handed to queryResult.
            result.setRequest((DriveTrackChangeQueryParams) queryParams.clone());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }


    /**
     * Builds the final URL from the params and posts the form fields. HTTP and parse failures
     * propagate, an encoding failure as ParseException, and JSONException to doQuery.
     */
    private DriveTrackChangeQueryResult queryResult(String url,DriveTrackChangeQueryParams driveTrackChangeQueryParams) throws JSONException, HttpException {
        if (NullUtils.isNull(driveTrackChangeQueryParams)) {
            return null;
        }
        // The URL passed in is replaced by the one the params build, and that is the URL actually
        // posted to.
        url = driveTrackChangeQueryParams.makeUrl(url);
        SogouMapLog.v("Query", "DriveTrackChangeQueryImpl do query: " + url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String ret = null;
        try {
            params.add(new BasicNameValuePair("deviceId", driveTrackChangeQueryParams.getDeviceId()));
            params.add(new BasicNameValuePair("operate", driveTrackChangeQueryParams.getOperate()));
            params.add(new BasicNameValuePair("trackName", driveTrackChangeQueryParams.getTrackName()));
            params.add(new BasicNameValuePair("ucNavigateId", driveTrackChangeQueryParams.getUcNavigateId()));
            params.add(new BasicNameValuePair("userId", driveTrackChangeQueryParams.getUserId()));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "GBK");
            // Sets the content type on the query's shared network helper before posting, so the
            // body is sent as a form.
            mNetUtil.setContentType("application/x-www-form-urlencoded");
            ret = mNetUtil.httpPost(url, entity);
            return parseResult(ret);
        } catch (HttpException e) {
            e.printStackTrace();
            throw e;
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }


    /**
     * Success is exactly code == 0, and the msg text is kept for both outcomes. A missing "code"
     * key throws JSONException, which doQuery turns into ParseException; an empty body returns
     * null.
     */
    private DriveTrackChangeQueryResult parseResult(String ret) throws JSONException {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(ret);
        int code = jsonObject.getInt("code");
        String message = jsonObject.optString("msg");
        DriveTrackChangeQueryResult result = new DriveTrackChangeQueryResult(code, message);
        if (code == 0) {
            result.setSuccess(true);
        } else {
            result.setSuccess(false);
        }
        return result;
    }

    @Override
    protected String getFunName() {
        return "DriveTrackChage";
    }
	
}
