/*
 * Fetches the referer white list in the background and reports it to a listener. doInBackground
 * passes the first URL argument to NetClient.httpGet and parses the JSON body into a
 * WhiteListInfo. onPostExecute then runs on the UI thread and calls onSuccess or onFail. The two
 * steps communicate through queryCode and mExcpetion, which the background step sets and the UI
 * step reads.
 */
package com.evrovan.map.android.weblocation.sdk.asnyctasks;

import android.os.AsyncTask;

import com.evrovan.map.android.weblocation.sdk.http.NetClient;
import com.evrovan.map.android.weblocation.sdk.safe.WhiteListInfo;
import com.evrovan.map.android.weblocation.sdk.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新服务端返回的referer 白名单信息 
 *
 */
public class ReferWhiteListQueryTask extends AsyncTask<String, android.os.Process,WhiteListInfo>{

    public interface ReferWhiteListQueryTaskListener{
        public void onSuccess(WhiteListInfo info);
        public void onFail();
    }

    private ReferWhiteListQueryTaskListener mListener;
    private static String S_KEY_CODE = "code";
    private static String S_KEY_MSG = "msg";
    private static String S_KEY_RESPONSE = "response";
    private static String S_KEY_SUFFIX = "domainSuffix";
    private static String S_KEY_ALL = "domainAll";

    /**
     * Stays -1 unless paresResult reads a "code" value, so any failure before parsing leads to
     * onFail.
     */
    private int queryCode = -1;

    private Throwable mExcpetion;

    public ReferWhiteListQueryTask(ReferWhiteListQueryTaskListener listener){
        mListener = listener;
    }

    @Override
    protected WhiteListInfo doInBackground(String... url) {
        // Only the first argument is used; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        String curUrl = url[0];

        SogouMapLog.i("webLocation","ReferWhiteListQuery---url:"+curUrl);
        NetClient client = new NetClient();
        try {
            // The listed checked exceptions are recorded in mExcpetion instead of propagating. A
            // non-200 status or a failed transfer arrives as NetClient.HttpStatusException, which
            // is an HttpException.
            return paresResult(client.httpGet(curUrl));
        } catch (HttpException e) {
            e.printStackTrace();
            mExcpetion = e;
        } catch (NetClient.ParseException e) {
            e.printStackTrace();
            mExcpetion = e;
        } catch (JSONException e) {
            e.printStackTrace();
            mExcpetion = e;
        }

        // A null result always goes with a recorded exception.
        return null;
    }

    @Override
    protected void onPostExecute(WhiteListInfo info) {
        super.onPostExecute(info);
        if(mListener != null){
            //成功，将获取的列表通知给调用者
            if(queryCode == 0 && mExcpetion == null){
                mListener.onSuccess(info);
            }
            if(queryCode!=0 || mExcpetion != null){
                mListener.onFail();
            }
        }
    }

    private WhiteListInfo paresResult(String content) throws JSONException{
        JSONObject obj = new JSONObject(content);
        // getInt throws JSONException when "code" is missing; doInBackground catches it.
        queryCode = obj.getInt(S_KEY_CODE);//请求未返回时queryCode保持为-1

        WhiteListInfo info = new WhiteListInfo();
        // With any other code an empty WhiteListInfo is returned, but onFail is still reported.
        if(queryCode == S_STATUS_OK){
            // A missing "response" object throws JSONException. Each array is optional, and a list
            // is set only when its array is present and non-empty.
            JSONObject response = obj.getJSONObject(S_KEY_RESPONSE);
            JSONArray array = response.optJSONArray(S_KEY_SUFFIX);
            if(array != null && array.length() > 0){
                List<String> list = new ArrayList<String>();
                for(int i = 0; i < array.length(); i++){
                    // Non-string entries become their string form, so the number 5 becomes "5".
                    list.add(String.valueOf(array.opt(i)));
                }
                info.setDomainSuffix(list);
            }
            JSONArray array2 = response.optJSONArray(S_KEY_ALL);
            if(array2 != null && array2.length() > 0){
                List<String> list2 = new ArrayList<String>();
                for(int i = 0; i < array2.length(); i++){
                    list2.add(String.valueOf(array2.opt(i)));
                }
                info.setDomainAll(list2);
            }
        }
        return info;
    }

    private static int S_STATUS_OK = 0;
}
