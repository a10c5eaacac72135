/*
 * Sends a mission upload as an HTTP form POST and turns the JSON reply into a
 * UserMissonUpoadQueryResult. fetch goes to dispatchQuery, which accepts only
 * UserMissonUpoadQueryParams. execute then builds the GBK-encoded form, posts it through
 * HttpHelper and passes the raw text to parseResult. parseResult yields null for an empty reply, a
 * non-zero code or malformed JSON; otherwise it yields the total score and the missions list. Any
 * Throwable from sending is rethrown unchanged through sneakyThrow.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMissonUpoadQuery extends AbstractQuery {

    /**
     * JSON field names read from the "response" object and from each element of the missions
     * array.
     */
    private static String totalScoreKey = "totalScore";
    private static String hasFinishedKey = "hasFinished";
    private static String missionsKey = "missions";
    private static String idKey = "id";
    private static String scoreKey = "score";

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return dispatchQuery(params, url);
    }

    public UserMissonUpoadQuery(String url) {
        super(url);
    }

    protected UserMissonUpoadQueryResult dispatchQuery(AbstractQueryParams params, String url) {
        // Any other params type yields null instead of an exception.
        if (params instanceof UserMissonUpoadQueryParams) {
            return execute((UserMissonUpoadQueryParams) params, url);
        } else {
            return null;
        }
    }

    private UserMissonUpoadQueryResult execute(UserMissonUpoadQueryParams params, String url) {
        try {
            if (params == null) {
                return null;
            }
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            try {
                nameValuePairs.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
                nameValuePairs.add(new BasicNameValuePair("userId", params.getUserId()));
                nameValuePairs.add(new BasicNameValuePair("missionIds", params.getMissionIds()));
                // getScores already returns a String, so String.valueOf only matters when it is
                // null, which is sent as the text "null".
                nameValuePairs.add(new BasicNameValuePair("scores", String.valueOf(params.getScores())));
                // The form body is encoded as GBK; an encoding the platform lacks surfaces as
                // UnsupportedEncodingException.
                UrlEncodedFormEntity httpEntity = new UrlEncodedFormEntity(nameValuePairs, "GBK");
                String rawResult = HttpHelper.post(url, httpEntity);
                return parseResult(rawResult);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // The encoding failure is rethrown as ParseException carrying the same message.
                throw new ParseException(e.getMessage());
            }
        } catch (Throwable t) {
            // Every Throwable, checked or not, leaves through sneakyThrow without being wrapped,
            // so callers see the original exception type.
            throw sneakyThrow(t);
        }
    }

    private UserMissonUpoadQueryResult parseResult(String result) {
        if (EmptyUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // getInt throws JSONException when "code" is missing, which ends in the catch below
            // and a null result.
            int code = obj.getInt("code");
            String message = obj.optString("msg");
            // Only code 0 builds a result; any other code falls through to return null, and the
            // message is dropped.
            if (code == 0) {
                obj = obj.getJSONObject("response");
                UserMissonUpoadQueryResult ret = new UserMissonUpoadQueryResult(code, message);
                // optInt gives 0 when totalScore is absent or not a number.
                int scrore = obj.optInt(totalScoreKey);
                ret.setTotalScrore(scrore);
                JSONArray arry = obj.optJSONArray(missionsKey);
                // A missing or empty missions array leaves the result's default empty list, so
                // isNull reports true even when a total score was read.
                if (arry != null && arry.length() > 0) {
                    List<UserMissionInfo> lstMissions = new ArrayList<UserMissionInfo>();
                    for (int i = 0; i < arry.length(); i++) {
                        UserMissionInfo info = new UserMissionInfo();
                        // obj is reused for each element. The response object is no longer needed
                        // here, because totalScore and the array were read before the loop. A
                        // non-object element throws JSONException, which discards the whole
                        // result.
                        obj = arry.getJSONObject(i);
                        info.setMissionId(obj.optString(idKey));
                        // Missing scores become "0", since optInt falls back to 0 before the value
                        // is turned into text.
                        info.setScore(obj.optInt(scoreKey, 0) + "");
                        info.setHasFinished(obj.optBoolean(hasFinishedKey));
                        lstMissions.add(info);
                    }
                    ret.setMissonLst(lstMissions);
                }
                return ret;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Rethrows the given throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. Writing "throw sneakyThrow(t)" lets the caller compile as if the method always
        // throws.
        throw (T) thrown;
    }
}
