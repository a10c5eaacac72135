/*
 * Fetches a JSON white list of domains from the URL passed to execute and hands it to a listener
 * on the main thread. doInBackground downloads and parses the reply, storing the server code in
 * queryCode and any caught exception in mExcpetion. onPostExecute reads both fields to choose
 * between onSuccess and onFail. Because these fields carry state from one execution to its
 * callback, each instance serves one execution.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.os.AsyncTask;

import com.evrovan.map.android.maps.safe.WhiteListInfo;
import com.evrovan.map.android.weblocation.sdk.http.NetClient;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferWhiteListQueryTask extends  AsyncTask<String, android.os.Process, WhiteListInfo> {

    public interface ReferWhiteListQueryTaskListener{
        void onSuccess(WhiteListInfo Info);
        void onFail();
    }

    private ReferWhiteListQueryTaskListener mListener;
    //成功状态码
    private static int S_STATUS_OK =0;
    private static String S_KEY_CODE = "code";

    private static String S_KEY_MSG = "msg";
    private static String S_KEY_RESPONSE = "response";
    private static String S_KEY_SUFFIX = "domainSuffix";
    private static String S_KEY_ALL = "domainAll";

    private Throwable mExcpetion;

    /**
     * This stays -1 until a reply is parsed, so a request that fails before parsing also reads as
     * not OK.
     */
    private int queryCode = -1;

    public ReferWhiteListQueryTask(ReferWhiteListQueryTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected WhiteListInfo doInBackground(String... params) {
        // Only the first argument is used, as the URL.
        String serverUrl = params[0];
        SogouMapLog.i("webLocation", "ReferWhiteListQuery---url:" + serverUrl);
        NetClient n = new NetClient();
        try{
            String result = n.httpGet(serverUrl);
            return paresResult(result);
        } catch (HttpException e) {
            e.printStackTrace();
            mExcpetion = e;
            return null;
        } catch (NetClient.ParseException e) {
            e.printStackTrace();
            mExcpetion = e;
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            mExcpetion = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(WhiteListInfo info) {
        super.onPostExecute(info);
        if(mListener!=null){
            // The two conditions are exact opposites, so exactly one listener call happens.
            if(this.queryCode == S_STATUS_OK && mExcpetion == null)
            mListener.onSuccess(info);
            if(queryCode != S_STATUS_OK || mExcpetion != null)
                mListener.onFail();
        }
    }


    /**
     * code is read first and must be present. Any non-zero code returns an empty WhiteListInfo.
     * With code 0, the response object is required and both domain arrays are optional; a missing
     * or empty array leaves that list unset.
     */
    private WhiteListInfo paresResult(String result) throws JSONException {

        WhiteListInfo info = null;

        JSONObject jo = new JSONObject(result);

        queryCode = jo.getInt(S_KEY_CODE);

        info = new WhiteListInfo();

        if(queryCode == S_STATUS_OK){

            JSONObject innerjo = jo.getJSONObject(S_KEY_RESPONSE);
            JSONArray suffixJa = innerjo.optJSONArray(S_KEY_SUFFIX);
            if (suffixJa != null && suffixJa.length() > 0){
                List<String> list = new ArrayList<>();
                for (int i = 0; i < suffixJa.length(); i++) {
                    // String.valueOf turns a JSON null element into the text "null" instead of
                    // skipping it.
                    list.add(String.valueOf(suffixJa.opt(i)));
                }
                info.setDomainSuffix(list);
            }
            JSONArray allJa = innerjo.optJSONArray(S_KEY_ALL);
            if (allJa != null && allJa.length() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < allJa.length(); i++) {
                    list.add(String.valueOf(allJa.opt(i)));
                }
                info.setDomainAll(list);
            }

        }


        return info;
    }
}
