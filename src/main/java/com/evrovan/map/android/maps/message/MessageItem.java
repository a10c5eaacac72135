/*
 * Message record filled either field by field or through the static create factory; it also
 * carries read, removed and valid flags. isValid marks an item invalid once its content is empty.
 * The two static helpers split a string at its last underscore.
 */
package com.evrovan.map.android.maps.message;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.Date;

/**
 * the item of message
 */
public class MessageItem {

	private int id;

	private String message;

	/**
	 * 服务器端title
	 */
	private String title;

	private String content;
	
	/**
	 * 消息源
	 */
	private int source;

	/**
	 * 服务器端msgStamp
	 */
	private String msgStamp = "";
	
	/**
	 * 保存消息ID
	 */
	private String msgId;
	/**
	 * 消息类型
	 */
	private int type;

	private String typeId;

	/**
	 * 消息接收时间
	 */
	private Date time;

	/**
	 * 消息是否被读取
	 */
	private boolean read;

	/**
	 * 消息是否有效
	 */
	private boolean valid = true;

	/**
	 * 消息是否被移除
	 */
	private boolean removed = false;
	
	
	/**
	 * Defaults to 0; toMessageItem sets it to 1 for items built from server messages.
	 */
	private int recordBy = 0;

	public String getTitle() {
		return title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getMsgId() {
	    return msgId;
	}
	public void setMsgId(String msgId) {
	    this.msgId = msgId;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content2) {
		this.content = content2;
	}
	
	public int getSource() {
        return source;
    }
	
	public void setSource(int source) {
	    this.source = source;
	}

	public String getMsgStamp() {
		return msgStamp;
	}

	public void setMsgStamp(String msgStamp) {
		this.msgStamp = msgStamp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String toString() {
		return "id=" + id + " title=" + title + " message=" + message
				+ " content=" + content + " type=" + type
				+ " time=" + time + " read=" + read;
	}

	/**
	 * Empty content sets valid to false. No method sets it back to true, so once this has happened
	 * the item stays invalid even if content is set later.
	 */
	public boolean isValid() {

		// content为空就是无效
		if (EmptyUtils.isEmpty(content)) {
			valid = false;
		}

		return valid;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}
	
	public int getRecordBy() {
        return recordBy;
    }
	
	public void setRecordBy(int recordBy) {
	    this.recordBy = recordBy;
	}
	
	/**
	 * id, time and removed are not set here, so id stays 0 and removed stays false until the
	 * caller sets them.
	 */
	public static MessageItem create(String msgid, String title, String message,
			String content, int type, String typeId, int source, boolean read, int recordBy,String msgStamp) {
		MessageItem item = new MessageItem();
		item.setMsgId(msgid);
		item.setTitle(title);
		item.setMessage(message);
		item.setContent(content);
		item.setType(type);
		item.setTypeId(typeId);
		item.setRead(read);
		item.setRecordBy(recordBy);
		item.setSource(source);
		item.setMsgStamp(msgStamp);
		return item;
	}
	
	/**
	 * The cut happens only when the first underscore is past index 0: "a_b_c" gives "a_b", while
	 * "_a_b" and "abc" are returned unchanged.
	 */
	public static String withoutLastSegment(String str) {
	    if (EmptyUtils.isNotEmpty(str) && str.indexOf("_") > 0) {
	        return str.substring(0,str.lastIndexOf("_"));
	    }
	    return str;
	}
	
	/**
	 * Uses the same guard as withoutLastSegment: "a_b_c" gives "c", "a_" gives "", and "_a" is
	 * returned unchanged.
	 */
	public static String lastSegment(String str) {
	    if (EmptyUtils.isNotEmpty(str) && str.indexOf("_") > 0) {
            return str.substring(str.lastIndexOf("_")+1);
        }
	    return str;
	}
}
