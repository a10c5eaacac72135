/*
 * Turns an Intent into a pooled Message whose what field is the numeric ID of the Intent's action
 * string and whose data Bundle is the Intent's extras. One method maps the action through
 * VoiceActionConvert, the other through SearchActionConvert.
 */
package teldavik.com.iKallVR.internal;

import android.content.Intent;
import android.os.Message;

import teldavik.com.iKallVR.SearchActionConvert;
import teldavik.com.iKallVR.VoiceActionConvert;

public class MessageFactory {
    public static Message getMessageFromIntent(Intent intent) {
        int arg1 = VoiceActionConvert.getIdFromString(intent.getAction());
        Message msg = Message.obtain();
        msg.what = arg1;
        msg.setData(intent.getExtras());
        return msg;
    }

    public static Message getMessageFromSearchResult(Intent intent) {
        int arg1 = SearchActionConvert.getIdFromString(intent.getAction());
        Message msg = Message.obtain();
        msg.what = arg1;
        msg.setData(intent.getExtras());
        return msg;
    }
}
