/*
 * Holds one message from the message service: id, stamp, type, title, body, time and two extra
 * info strings, all strings starting as empty rather than null. setMsgId splits a server id into
 * the id and stamp parts, and clone gives a field by field copy.
 */
package com.evrovan.map.mobile.mapsdk.protocol.message;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class MessageInfo extends AbstractBaseObject {
	private String msgid = "";
	private String msgStamp = "";
	private int type;
	private String title = "";
	private String message = "";
	private long time = 0;
	private String webInfo = "";
	private String pushInfo = "";
	
	@Override
	protected MessageInfo clone() {
		try {
			// Falls back to returning this same object when the superclass clone throws, so the
			// caller may get a shared object rather than a copy.
			return (MessageInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
	
	public String getMsgId() {
		return msgid;
	}
	public void setMsgId(String msgId) {
	    // Splits at the last underscore: "a_b_7" gives msgid "a_b" and msgStamp "7". Null, empty,
	    // no underscore or a leading one (as in "_7", where indexOf is 0) all leave both fields
	    // unchanged.
	    if(EmptyUtils.isNotEmpty(msgId) && msgId.indexOf("_") > 0){
		    this.msgid = msgId.substring(0, msgId.lastIndexOf("_"));
		    this.msgStamp = msgId.substring(msgId.lastIndexOf("_") + 1);
	    }else
	        return;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getWebInfo() {
		return webInfo;
	}
	public void setWebInfo(String webInfo) {
		this.webInfo = webInfo;
	}
	public String getPushInfo() {
		return pushInfo;
	}
	public void setPushInfo(String pushInfo) {
		this.pushInfo = pushInfo;
	}

    public String getMsgStamp() {
        return msgStamp;
    }

    public void setMsgStamp(String msgStamp) {
        this.msgStamp = msgStamp;
    }

}
