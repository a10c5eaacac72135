package com.evrovan.map.android.maps.message;

import android.graphics.drawable.BitmapDrawable;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.Date;

public class MessageEntity {
	
	 public static final int MSG_SOURCE_LOCAL = 0;
	 public static final int MSG_SOURCE_REMOTE = 1;
	 public static final int MSG_RECORDBY_MESSAGE_SERVER = 0;
	 public static final int MSG_RECORDBY_PUSH_CLICK = 1;
     private int id;
     private String msgId;
     private String title;
     private String message;
     private String content;
     private int type;
     private String typeId;  //消息类型标识
     private boolean read;
     private Date time;
     public BitmapDrawable promptIconDrawable;
     private String msgStamp = "";
     private boolean isNext = true; //当有了页面跳转内容时 才为true
     private boolean isremoved = false; //是否已删除
     private int source = MSG_SOURCE_LOCAL;
     private int recordBy; // 存储数据来源
     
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

     public void setContent(String content) {
         this.content = content;
     }

     public int getRecordBy() {
		return recordBy;
	}



	public void setRecordBy(int recordBy) {
		this.recordBy = recordBy;
	}



	/**
      * 消息戳
      */
	 public String getMsgStamp() {
		return msgStamp;
	}



	public void setMsgStamp(String msgStamp) {
		this.msgStamp = msgStamp;
	}



	/**
      * 消息类型
      */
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

     @Override
     public String toString() {
         StringBuilder sbBuilder = new StringBuilder();
         sbBuilder.append("id=").append(this.id);
         sbBuilder.append(" title=").append(this.title);
         sbBuilder.append(" message=").append(this.message);
         sbBuilder.append(" content=").append(this.content);
         sbBuilder.append(" type=").append(this.type);
         sbBuilder.append(" time=").append(this.time);
         sbBuilder.append(" read=").append(this.read);
         return sbBuilder.toString();
     }



	public void setNext(boolean isNext) {
		this.isNext = isNext;
	}



	public boolean isNext() {
		if(NullUtils.isNull(content))
		{
			isNext = false;
		}
		return isNext;
	}



	public boolean isRemoved() {
		return isremoved;
	}



	public void setRemoved(boolean isremoved) {
		this.isremoved = isremoved;
	}



	public int getSource() {
		return source;
	}



	public void setSource(int source) {
		this.source = source;
	}


	public static MessageEntity getMessageEntity(String msgId, String title,
			String message, String content, int type, String typeId,
			int recordBy, boolean read, int source, String msgStamp) {

		MessageEntity msg = new MessageEntity();
		msg.setMsgId(msgId);
		msg.setTitle(title);
		msg.setMessage(message);
		msg.setContent(content);
		msg.setType(type);
		msg.setTypeId(typeId);
		msg.setRead(read);
		msg.setSource(source);
		msg.setRecordBy(recordBy);
		msg.setMsgStamp(msgStamp);
		return msg;
	}
	
	public static String getMsgidFromOriMsgid(String oriMsgId)
	{
		String msgid = oriMsgId;
		if(NullUtils.isNotNull(msgid) && oriMsgId.indexOf("_" ) > 0)
		{
			msgid = oriMsgId.substring(0, oriMsgId.lastIndexOf("_"));
		}
		return msgid;
	}
	
	public static String getMsgStampFromOriMsgid(String oriMsgId)
	{
		String msgStamp = oriMsgId;
		if(NullUtils.isNotNull(msgStamp) && oriMsgId.indexOf("_") > 0)
		{
			msgStamp = oriMsgId.substring(oriMsgId.lastIndexOf("_") + 1);
		}
		return msgStamp;
	}

}
