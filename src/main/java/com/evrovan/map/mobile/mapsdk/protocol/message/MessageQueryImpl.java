/*
 * Handles four message operations against separate endpoints: fetching messages or a count,
 * fetching the message version, deleting messages and updating message status. doQuery checks the
 * params type, and the private overload routes by action type. Fetches go through getMsgs with an
 * HTTP GET, while deletes and updates post a GBK form. Every reply is parsed by pasrseResult. Any
 * non-null result gets the caller's params attached, and a reply with a nonzero code still yields
 * a result carrying that code and message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.message;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryParams.ActionType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现类：信息请求查询
 * 
 */
public class MessageQueryImpl extends AbstractQuery<MessageQueryResult> {

    /**
     * Stores all four endpoints, and getUrl also goes to the base class; the private overload
     * chooses among the stored URLs by action type.
     */
    public MessageQueryImpl(String getUrl, String delUrl, String updateUrl, String versionUrl) {
        super(getUrl);
        this.getMsgUrl = getUrl;
        this.deleteMsgUrl = delUrl;
        this.updateMsgUrl = updateUrl;
        this.getMsgVersionUrl = versionUrl;
    }

    @Override
    protected MessageQueryResult doQuery(final AbstractQueryParams params, final String url) throws HttpException, ParseException {
        if (params instanceof MessageQueryParams) {
            MessageQueryParams queryParams = (MessageQueryParams) params;
            // hostUrl feeds only the log line below. An unknown action type leaves it empty, and
            // the private overload then returns null.
            String hostUrl = "";
            if (queryParams.getActionType() == ActionType.RequestMessage) {
                hostUrl = getMsgUrl;
            } else if (queryParams.getActionType() == ActionType.DeleteMessage) {
                hostUrl = deleteMsgUrl;
            } else if (queryParams.getActionType() == ActionType.UpdateMessage) {
                hostUrl = updateMsgUrl;
            } else if (queryParams.getActionType() == ActionType.GetMessageVersion) {
                hostUrl = getMsgVersionUrl;
            }

            SogouMapLog.v("Query", "MessageQueryImpl=" + hostUrl);
            MessageQueryResult result = doQuery(queryParams);
            if (null != result) {
                // Unlike the mark queries, the caller's params object itself is attached rather
                // than a clone.
                result.setRequest(queryParams);
            }
            return result;
        }

        return null;
    }


    @Override
    protected String getFunName() {
        return "MessageQueryImpl";
    }
    
    
    /**
     * Routes by action type. Message and version requests both go through getMsgs, differing only
     * in endpoint, and an action type matching none of the four returns null.
     */
    private MessageQueryResult doQuery(MessageQueryParams params) throws HttpException, ParseException {
        if (null == params) {
            return null;
        }
        
        MessageQueryResult result = null;
        //get message
        if (params.getActionType() == ActionType.RequestMessage) {
            result = getMsgs(params, getMsgUrl);
        }
        //delete messages
        else if (params.getActionType() == ActionType.DeleteMessage) {
            result = deleteMsgs(params);
        }
        // update message status
        else if (params.getActionType() == ActionType.UpdateMessage) { 
          result = updateMsgs(params);
        }
        // version
        else if (params.getActionType() == ActionType.GetMessageVersion) {
          result = getMsgs(params, getMsgVersionUrl);
        }
        
        return result;
    }

    /**
     * makeUrl on the params builds the GET URL from the given endpoint. The request type only
     * picks the log label: 1 logs as a message fetch, 2 as a count fetch, and any other value is
     * not logged.
     */
    private MessageQueryResult getMsgs(MessageQueryParams params, String url) throws HttpException, ParseException {
        if (null == params) {
            return null;
        }
        //get message
        String createUrl = params.makeUrl(url);
        if (params.getActionType() == ActionType.RequestMessage) {
            //log
            if (params.getRequestType() == 1) {
              SogouMapLog.v("Query", "getMsgs:" + createUrl);
            }
            // count
            else if (params.getRequestType() == 2) {
              SogouMapLog.v("Query", "getMsgCount:" + createUrl);
            }
        }
        // version
        else if (params.getActionType() == ActionType.GetMessageVersion) {
          SogouMapLog.v("Query", "getMsgVersion:" + createUrl);
        }
        
        // The raw reply is logged before parsing, so an unparseable reply is still visible in the
        // log.
        String ret = mNetUtil.httpGet(createUrl);
        SogouMapLog.v("Query", "Message ret:" + ret);
        return pasrseResult(ret);
    }

    /**
     * Posts to the URL built by makeUrl with a GBK form body of device id, user id and the
     * message-id string.
     */
    private MessageQueryResult deleteMsgs(MessageQueryParams params) throws HttpException, ParseException {
        if (null == params) {
            return null;
        }
        
        String createUrl = params.makeUrl(deleteMsgUrl);
        SogouMapLog.v("Query", "deleteMsgs:" + createUrl);
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        try {
            nvps.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
            // The user id goes through URLEscape.escapeTwice before the form entity encodes it
            // again.
            nvps.add(new BasicNameValuePair("userId", URLEscape.escapeTwice(params.getUserId())));
            nvps.add(new BasicNameValuePair("messageIds", params.getMessageIdsStr()));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "GBK");
            // The content type is set on the inherited mNetUtil before each post.
            mNetUtil.setContentType("application/x-www-form-urlencoded");
            final String ret = mNetUtil.httpPost(createUrl, entity);
            return pasrseResult(ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    
    /**
     * Sends the same form as deleteMsgs, differing only in the update endpoint.
     */
    private MessageQueryResult updateMsgs(MessageQueryParams params) throws HttpException, ParseException {
      if (null == params) {
        return null;
      }
      
      String createUrl = params.makeUrl(updateMsgUrl);
      SogouMapLog.v("Query", "updateMsgs:" + createUrl);
      List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
      try {
        nvps.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
        nvps.add(new BasicNameValuePair("userId", URLEscape.escapeTwice(params.getUserId())));
        nvps.add(new BasicNameValuePair("messageIds", params.getMessageIdsStr()));
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, "GBK");
        mNetUtil.setContentType("application/x-www-form-urlencoded");
        final String ret = mNetUtil.httpPost(createUrl, entity);
        return pasrseResult(ret);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        throw new ParseException(e.getMessage());
      }
  }
    
    /**
     * A missing code makes getInt throw before the result exists, so null is returned. Otherwise a
     * result holding the code and msg is built for any code, and only code 0 reads the response
     * object. If that object is missing, the caught exception leaves a result with no messages,
     * version or count.
     */
    private MessageQueryResult pasrseResult(final String ret) {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        MessageQueryResult result = null;
        try {
            final JSONObject ob = new JSONObject(ret);
            final int code = ob.getInt("code");
            result = new MessageQueryResult(code, ob.optString("msg"));
            if (code == 0) {
                JSONObject response = ob.getJSONObject("response");
                JSONArray messages = response.optJSONArray(S_KEY_MESSAGES);
                if (null != messages && messages.length() > 0) {
                    List<MessageInfo> infos = new ArrayList<MessageInfo>(messages.length());
                    for (int i = 0; i < messages.length(); i++) {
                        MessageInfo info = new MessageInfo();
                        JSONObject e = messages.optJSONObject(i);
                        // Missing fields fall back to org.json's defaults: an empty string for
                        // text and 0 for type and time.
                        info.setMsgId(e.optString(S_KEY_MSG_ID));
                        info.setType(e.optInt(S_KEY_MSG_TYPE));
                        info.setTitle(e.optString(S_KEY_MSG_TITLE));
                        info.setMessage(e.optString(S_KEY_MSG_CONTENT));
                        info.setTime(e.optLong(S_KEY_MSG_TIME));
                        info.setWebInfo(e.optString(S_KEY_MSG_WEBINFO));
                        info.setPushInfo(e.optString(S_KEY_MSG_PUSHINFO));
                        infos.add(info);
                    }
                    result.setMessageInfos(infos);
                }

                // Version and unread count are set only when their keys are present, so a reply
                // without them leaves the result's own defaults.
                if (response.has(S_KEY_MESSAGE_VERSION)) {
                    result.setVersion(response.optLong(S_KEY_MESSAGE_VERSION));
                }

                if (response.has(S_KEY_MSG_UNREAD_COUNT)) {
                    result.setUnreadCount(response.optInt(S_KEY_MSG_UNREAD_COUNT));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Endpoints for fetch, delete, update and version requests, fixed at construction.
     */
    private String getMsgUrl;
    private String deleteMsgUrl;
    private String updateMsgUrl;
    private String getMsgVersionUrl;

    /**
     * Keys inside each element of the messages array and on the response object.
     */
    private static String S_KEY_MESSAGES = "messages";
    private static String S_KEY_MSG_ID = "mid";
    private static String S_KEY_MSG_TYPE = "type";
    private static String S_KEY_MSG_TITLE = "title";
    private static String S_KEY_MSG_CONTENT = "message";
    private static String S_KEY_MSG_TIME = "time";
    private static String S_KEY_MESSAGE_VERSION = "version";
    private static String S_KEY_MSG_UNREAD_COUNT = "count";
    private static String S_KEY_MSG_WEBINFO = "webinfo";
    private static String S_KEY_MSG_PUSHINFO = "pushinfo";
}
