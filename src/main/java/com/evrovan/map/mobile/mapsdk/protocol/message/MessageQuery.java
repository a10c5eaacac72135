/*
 * Talks to the message service through four endpoints given to the constructor. fetch passes to
 * queryMessages, which hands the params to dispatch; dispatch picks by action type between a GET
 * for the message list or version and a form POST for delete or update. Every reply body goes
 * through parseResult, which turns the JSON into a MessageQueryResult, and queryMessages then
 * attaches the request to any result that is not null. The shared httpUtil from the base class
 * carries out each call, and its content type is set just before each POST.
 */
package com.evrovan.map.mobile.mapsdk.protocol.message;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryParams.ActionType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageQuery extends AbstractQuery {
    /**
     * JSON field names read from the "response" object and from each message entry by parseResult.
     */
    private static String messagesKey = "messages";
    private static String versionKey = "version";
    private static String countKey = "count";
    private static String midKey = "mid";
    private static String typeKey = "type";
    private static String titleKey = "title";
    private static String messageKey = "message";
    private static String timeKey = "time";
    private static String webInfoKey = "webinfo";
    private static String pushInfoKey = "pushinfo";
    
    /**
     * Endpoints chosen by action type; queryUrl is also handed to the base constructor.
     */
    private String queryUrl;
    private String deleteUrl;
    private String updateUrl;
    private String versionUrl;

	public MessageQuery(String queryUrl, String deleteUrl, String updateUrl, String versionUrl) {
		super(queryUrl);
		this.queryUrl = queryUrl;
		this.deleteUrl = deleteUrl;
		this.updateUrl = updateUrl;
		this.versionUrl = versionUrl;
	}

    @Override
    protected Object fetch(AbstractQueryParams request, String url) {
        // The endpoint used comes from the params' action type, not from the url argument.
        return queryMessages(request, url);
    }

    /**
     * Any params that are not MessageQueryParams give null; a null result from dispatch is
     * returned without a request attached.
     */
    protected MessageQueryResult queryMessages(AbstractQueryParams request, String url) {
        if (request instanceof MessageQueryParams) {
            MessageQueryParams params = (MessageQueryParams)request;
            // This choice is used only for the log line; dispatch makes the same choice for the
            // actual call.
            String uri = "";
            if (params.getActionType() == ActionType.RequestMessage) {
                uri = queryUrl;
            } else if (params.getActionType() == ActionType.DeleteMessage){
                uri = deleteUrl;
            } else if (params.getActionType() == ActionType.UpdateMessage){
                uri = updateUrl;
            } else if (params.getActionType() == ActionType.GetMessageVersion){
                uri = versionUrl;
            }
            
            Logger2.verbose("Query", "MessageQueryImpl=" + uri);

            MessageQueryResult result = dispatch(params);
            if (result!=null)
                result.setRequest(params); // 给结果设置请求参数.
            return result;
        }
        return null;
    }

	private MessageQueryResult dispatch(MessageQueryParams params) {
		// An action type matching none of the four branches leaves result null.
		if(params == null) {
			return null;
		}
		
		MessageQueryResult result = null;
		if(params.getActionType() == ActionType.RequestMessage) {
			result = requestUrl(params, queryUrl);
		} else if(params.getActionType() == ActionType.DeleteMessage) {
			result = deleteMessages(params);
		} else if(params.getActionType() == ActionType.UpdateMessage) {
			result = updateMessages(params);
		} else if(params.getActionType() == ActionType.GetMessageVersion) {
			result = requestUrl(params, versionUrl);
		}
		return result;
	}

	private MessageQueryResult requestUrl(MessageQueryParams params, String url) {
		if(params == null) {
			return null;
		}

		// makeUrl adds the query text from MessageQueryParams.getQueryParams to the endpoint.
		String reqURL = params.makeUrl(url);
		String httpMethod = "";
		// httpMethod is only a label for the log. The default request type 3 (list and count)
		// matches neither RequestMessage branch, so such a request logs no URL line here.
		if(params.getActionType() == ActionType.RequestMessage && params.getRequestType() == MessageQueryParams.REQ_TYPE_GET_MESSAGE_LIST) {
			httpMethod = "getMsgs";
		} else if(params.getActionType() == ActionType.RequestMessage && params.getRequestType() == MessageQueryParams.REQ_TYPE_GET_MESSAGE_COUNT) {
			httpMethod = "getMsgCount";
		} else if(params.getActionType() == ActionType.GetMessageVersion) {
			httpMethod = "getMsgVersion";
		}
		if (httpMethod.length() > 0) {
			Logger2.verbose("Query", httpMethod + ":" + reqURL);
		}
        // The reply body is parsed whatever the HTTP outcome; an empty body makes parseResult
        // return null.
        String ret = httpUtil.get(reqURL);
        Logger2.verbose("Query", "Message ret:" + ret);

        return parseResult(ret);
	}

	private MessageQueryResult deleteMessages(MessageQueryParams params) {
		if(params == null) {
			return null;
		}

		// Only the user part of the query text reaches the URL for deletes; the ids travel in the
		// form body built below.
		String reqURL = params.makeUrl(deleteUrl);
		String httpMethod = "deleteMsgs";
        Logger2.verbose("Query", httpMethod + ":" + reqURL);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        try {
	        pairs.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
	        pairs.add(new BasicNameValuePair("userId", params.getUserId()));
	        // Sends the comma joined id string from setMessageIds, for example "5,8", not the long
	        // array.
	        pairs.add(new BasicNameValuePair("messageIds", params.getMessageIdsStr()));
	        UrlEncodedFormEntity entity;
            // The form is encoded as GBK; if that charset is unsupported the exception is rethrown
            // as ParseException instead of being returned as a null result.
            entity = new UrlEncodedFormEntity(pairs, "GBK");
            // Set on the shared httpUtil just before the POST.
            httpUtil.setContentType("application/x-www-form-urlencoded");
            String ret = httpUtil.post(reqURL, entity);
            return parseResult(ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
	}

	/**
	 * Builds the same three-field GBK form as deleteMessages, only posted to updateUrl.
	 */
	private MessageQueryResult updateMessages(MessageQueryParams params) {
		if(params == null) {
			return null;
		}

		String reqURL = params.makeUrl(updateUrl);
		String httpMethod = "updateMsgs";
        Logger2.verbose("Query", httpMethod + ":" + reqURL);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        try {
	        pairs.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
	        pairs.add(new BasicNameValuePair("userId", params.getUserId()));
	        pairs.add(new BasicNameValuePair("messageIds", params.getMessageIdsStr()));
	        UrlEncodedFormEntity entity;
            entity = new UrlEncodedFormEntity(pairs, "GBK");
            httpUtil.setContentType("application/x-www-form-urlencoded");
            String ret = httpUtil.post(reqURL, entity);
            return parseResult(ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
	}

	/**
	 * Empty text gives null. A missing or non-integer "code" throws before any result exists, so
	 * null is returned. A nonzero code gives a result with only code and msg. With code 0 and no
	 * "response" object the result is already made, so it comes back with code 0 and no data.
	 */
	private MessageQueryResult parseResult(String ret) {
		if (EmptyUtils.isEmpty(ret))
			return null;

		MessageQueryResult result = null;
		try {
			JSONObject obj = new JSONObject(ret);
			int code = obj.getInt("code");
			result = new MessageQueryResult(code, obj.optString("msg"));
			if (code == 0) {
				JSONObject response = obj.getJSONObject("response");

				// 查询请求分析
				JSONArray messages = response.optJSONArray(messagesKey);
				// An absent or empty array leaves the result's own starting list, which is empty,
				// not null.
				if(messages != null && messages.length() > 0) {
					List<MessageInfo> list = new ArrayList<MessageInfo>(messages.length());
					for(int i = 0; i < messages.length(); i++) {
						MessageInfo msg = new MessageInfo();
						JSONObject ele = messages.optJSONObject(i);
						// The raw mid goes through setMsgId, which splits off the stamp after the
						// last underscore.
						msg.setMsgId(ele.optString(midKey));
						msg.setType(ele.optInt(typeKey));
						msg.setTitle(ele.optString(titleKey));
						msg.setMessage(ele.optString(messageKey));
						msg.setTime(ele.optLong(timeKey));
						msg.setWebInfo(ele.optString(webInfoKey));
						msg.setPushInfo(ele.optString(pushInfoKey));
						list.add(msg);
					}
					result.setMessageInfos(list);
				}
				// Version and unread count are set only when their keys are present; otherwise
				// they stay 0.
				if(response.has(versionKey)) {
					long version = response.optLong(versionKey);
					result.setVersion(version);
				}
				if(response.has(countKey)) {
					int unreadCount = response.optInt(countKey);
					result.setUnreadCount(unreadCount);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
