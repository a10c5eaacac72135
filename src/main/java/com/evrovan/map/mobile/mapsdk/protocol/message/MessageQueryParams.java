/*
 * Query parameters for the message service: an action type picks what MessageQuery does, and the
 * version, request type and message ids feed the URL or the form body. Message ids are kept both
 * as an array and as a comma joined string built when they are set, and clone deep-copies the
 * array.
 */
package com.evrovan.map.mobile.mapsdk.protocol.message;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class MessageQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	
	public enum ActionType {RequestMessage, UpdateMessage, DeleteMessage, GetMessageVersion};
	
	/**
	 * Request type codes; requestType defaults to 3, list and count together.
	 */
	public static final int REQ_TYPE_GET_MESSAGE_LIST = 1;
	public static final int REQ_TYPE_GET_MESSAGE_COUNT = 2;
	public static final int REQ_TYPE_GET_MESSAGE_LIST_AND_COUNT = 3;
	static final String S_KEY_REQ_TYPE = "requestType";
	static final String S_KEY_MESSAGE_VERSION = "version";
	static final String S_KEY_MESSAGE_IDS = "messageIds";

	private long version;
	private int requestType = 3;
	private long[] messageIds;
	private String messageIdsStr = "";
	
	private ActionType actionType = ActionType.RequestMessage;

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		// Update and delete need at least one message id; the base class check runs after this
		// one.
		if((actionType == ActionType.UpdateMessage) || 
				(actionType == ActionType.DeleteMessage)) {
			if(messageIds == null || messageIds.length == 0) {
				throw new IllegalArgumentException("Parameter messageIds is empty.");
			}
		}
		
		return super.checkParamsValid();
	}
	
	@Override
	protected String getQueryParams() {
		StringBuilder builder = new StringBuilder();
		if(actionType == ActionType.RequestMessage) {
			builder.append(super.getQueryUserParams());
			
			builder.append("&" + S_KEY_MESSAGE_VERSION + "=" + version);
			builder.append("&" + S_KEY_REQ_TYPE + "=" + requestType);
		} else if(actionType == ActionType.UpdateMessage) {
			
		} else if(actionType == ActionType.DeleteMessage) {
			
		} else if(actionType == ActionType.GetMessageVersion) {
			builder.append(super.getQueryUserParams());
		}
		return builder.toString();
	}
	
	@Override
    protected String makeUrl(String url) {
        return super.makeUrl(url);
    }

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public int getRequestType() {
		return requestType;
	}
	
	/**
	 * 设置获取信息的请求方式。
	 */
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	/**
	 * 获取messageIds数组。
	 */
	public long[] getMessageIds() {
		return messageIds;
	}
	
	/**
	 * 获取将messageIds拼装成字符串形式。
	 */
	public String getMessageIdsStr() {
	    return messageIdsStr;
	}
	
	/**
	 * 设置message ids, 如: 手动删除messages或update部分messages时会用到。
	 */
	public void setMessageIds(long... msgIds) {
		// Null is ignored and the old ids stay.
		if(msgIds == null) {
			return;
		}
		
		// The array is cloned, so later changes to the caller's array do not reach these params.
		this.messageIds = msgIds.clone();
		// An empty array still replaces messageIds but leaves messageIdsStr as it was.
		if(msgIds.length > 0) {
		    StringBuffer sb = new StringBuffer();
		    for(long msgId:msgIds){
		        // Stops at the first id that is zero or negative: (5, 8, 0, 9) gives "5,8" while
		        // messageIds keeps all four values.
		        if(msgId <= 0) break;
		        if(sb.length() != 0){
		            sb.append(",");
		        }
		        sb.append(msgId);
		    }
		    messageIdsStr = sb.toString();
		}
	}

	public ActionType getActionType() {
		return actionType;
	}

	public void setActionType(ActionType actionType) {
		this.actionType = actionType;
	}

	@Override
	public MessageQueryParams clone() {
		// The base clone shares the messageIds array; a non-empty array is then cloned so the copy
		// has its own, and messageIdsStr needs no copy since Java strings cannot be changed.
		MessageQueryParams returnParams = (MessageQueryParams)super.clone();
		if(messageIds != null && messageIds.length > 0) {
			returnParams.messageIds = messageIds.clone();
		}
		return returnParams;
	}
}
