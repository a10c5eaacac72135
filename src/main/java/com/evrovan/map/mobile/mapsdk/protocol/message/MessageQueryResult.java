/*
 * Carries the result of a message request: the base status, the request that produced it, the
 * parsed messages, the message version and the unread count. The setters for the request, messages
 * and count are package-private, so code outside this package can only read them. clone copies the
 * message list and each message in it but keeps the same request object.
 */
package com.evrovan.map.mobile.mapsdk.protocol.message;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class MessageQueryResult extends AbstractQueryResult {
	private MessageQueryParams mRequest;
	/**
	 * Starts empty, so a reply without messages yields an empty list, not null.
	 */
	private List<MessageInfo> messageInfos = new ArrayList<MessageInfo>();
	private long version;
	private int unreadCount;
	
	protected MessageQueryResult(int errorCode, String message) {
		super(errorCode, message);
	}
	
	@Override
	public AbstractQueryResult clone() {
		MessageQueryResult returnResult = (MessageQueryResult)super.clone();
		if(mRequest != null) {
			// The copy gets the same request object, not a clone of it.
			returnResult.mRequest = mRequest;
		}
		
		// Each MessageInfo is cloned into a new list. A null list is kept as it is in the copy.
		if(messageInfos != null) {
			returnResult.messageInfos = new ArrayList<MessageInfo>(messageInfos.size());
			for(MessageInfo info : messageInfos) {
				returnResult.messageInfos.add(info.clone());
			}
		}
		
		return returnResult;
	}
	
	public MessageQueryParams getRequest() {
		return mRequest;
	}
	
	/**
	 * Called by MessageQuery.queryMessages after a non-null result is parsed.
	 */
	void setRequest(MessageQueryParams mRequest) {
		this.mRequest = mRequest;
	}
	
	public List<MessageInfo> getMessageInfos() {
		return messageInfos;
	}
	
	/**
	 * Replaces the list with the caller's list object itself; parseResult passes a new list per
	 * reply.
	 */
	void setMessageInfos(List<MessageInfo> messages) {
		this.messageInfos = messages;
	}
	
	public int getUnreadCount() {
		return unreadCount;
	}
	
	void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}
