/*
 * Holds one message of a feedback thread: a type code, the text, three picture URL slots and a
 * time string. The constructor sets every field, and each field can later be replaced through its
 * setter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

/*
 * 用户反馈详情中的entity
 */
public class FeedBackDetailEntity {
	private int mType;
	private String mContent;
	private String mPic1Url;
	private String mPic2Url;
	private String mPic3Url;
	private String mTime;
	
	/**
	 * Each argument is stored exactly as given, with no check for null or empty values.
	 */
	public FeedBackDetailEntity(int type, String content, String pic1, String pic2, String pic3, String time){
		mType = type;
		mContent = content;
		mPic1Url = pic1;
		mPic2Url = pic2;
		mPic3Url = pic3;
		mTime = time;
	}
	
	public int getType() { return mType; }
	public String getContent() { return mContent; }
	public String getTime() { return mTime; }
	public String getPic1Url() { return mPic1Url; }
	public String getPic2Url() { return mPic2Url; }
	public String getPic3Url() { return mPic3Url; }
	
	public void setType(int type) { mType = type; }
	public void setContent(String content) { mContent = content; }
	public void setTime(String time) { mTime = time; }
	public void setPic1Url(String pic1Url) { mPic1Url = pic1Url; }
	public void setPic2Url(String pic2Url) { mPic2Url = pic2Url; }
	public void setPic3Url(String pic3Url) { mPic3Url = pic3Url; }

}
