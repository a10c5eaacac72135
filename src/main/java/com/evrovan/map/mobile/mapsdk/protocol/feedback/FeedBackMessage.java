package com.evrovan.map.mobile.mapsdk.protocol.feedback;

/**
 * One message of a feedback conversation, under the name its readers use.
 */
public class FeedBackMessage extends FeedBackDetailEntity {
    public FeedBackMessage(int type, String content, String pic1, String pic2, String pic3, String time) {
        super(type, content, pic1, pic2, pic3, time);
    }
}
