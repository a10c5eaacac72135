/*
 * Sends broadcasts that feed a title bar: the app name, radio text, media status and text, and
 * phone status. Media updates go through a static per-type cache, so sendMusicStatus and
 * sendMusicText each resend the half they are not given from the last stored value. The cache is
 * shared by every caller in the process and starts each type at status 2 with empty text.
 */
package teldavik.com.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class TitleBarInfoUtils {

	public static final String ACTION_TITLEMSG = "com.norderex.action.menu.TitleMessage";
	public static final String EXTRA_MESSAGE_TYPE = "messageType";
	public static final String EXTRA_MESSAGE_STATUS = "messageStatus";
	public static final String EXTRA_MESSAGE_CONTENT = "messageContentText";
	
	public static final int MEDIA_STATUS_FM = 0;
	public static final int MEDIA_STATUS_AUX = 1;
	public static final int MEDIA_STATUS_BT = 2;
	public static final int MEDIA_STATUS_IPOD = 3;
	public static final int MEDIA_STATUS_HDD = 5;
	public static final int MEDIA_STATUS_USB = 6;
	public static final int MEDIA_STATUS_VIDEO = 7;
	public static final int MEDIA_STATUS_CARPLAY = 8;
	public static final int MEDIA_STATUS_NONE = -1;
	
	public static final int MEDIA_STATUS_PLAY = 1;
	public static final int MEDIA_STATUS_PAUSE = 2;
	
	/**
	 * Only the eight types put in the static block have entries. For MEDIA_STATUS_NONE, 4 or any
	 * other type, get returns null and the media methods throw NullPointerException.
	 */
	private static final HashMap<Integer,MediaStatusInfo> mediaStatusMap = new HashMap<Integer,MediaStatusInfo>();
	
	static{
		mediaStatusMap.put(MEDIA_STATUS_FM, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_AUX, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_BT, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_IPOD, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_HDD, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_USB, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_VIDEO, new MediaStatusInfo());
		mediaStatusMap.put(MEDIA_STATUS_CARPLAY, new MediaStatusInfo());
	}
	
	/**
	 * 通知titlebar显示应用名字
	 * @param context
	 * @param appName
	 */
	public static void showAppName(Context context,String appName){
		// The action string also serves as the extra key that carries the name.
		Intent intent = new Intent(CMM_ACTION_TITLE);
		intent.setAction(CMM_ACTION_TITLE);
		intent.putExtra(CMM_ACTION_TITLE, appName);
		context.sendBroadcast(intent);
	}
	
	public static final String CMM_ACTION_TITLE = "com.teldavik.cmm.title";
	
	/**
	 * 发送FM的频率
	 * @param context
	 * @param content
	 */
	public static void sendRadioInfo(Context context,String content){
		// Uses message type 0 without a status extra and does not touch the cache. A null content
		// is sent as the text null because of the string concatenation.
		Intent intent = new Intent(ACTION_TITLEMSG); 
		intent.putExtra(EXTRA_MESSAGE_TYPE, 0);
		intent.putExtra(EXTRA_MESSAGE_CONTENT, ""+content);
		Log.d("", Log.getMethodName());
		Log.d("", Log.typeToString("intent", intent));
		context.sendBroadcast(intent);
	}
	/**
	 * 发送音乐的播放状态和歌曲
	 * @param context
	 * @param type 媒体类型，FM，蓝牙音乐，USB等等
	 * @param status 媒体状态，播放，暂停等等
	 * @param content 歌曲内容，或者其他文本
	 */
	public static void sendMusicInfo(Context context,int type,int status,String content){
		// The cache entry for type is updated, and the broadcast carries type as the message type.
		mediaStatusMap.get(type).status = status;
		// A null content is stored as null, and later sendMusicStatus calls for that type then
		// send the text null.
		mediaStatusMap.get(type).text = content;
		Intent intent = new Intent(ACTION_TITLEMSG); 
		intent.putExtra(EXTRA_MESSAGE_TYPE, type);
		intent.putExtra(EXTRA_MESSAGE_STATUS, status);
		intent.putExtra(EXTRA_MESSAGE_CONTENT, ""+content);
		Log.d("", Log.getMethodName());
		Log.d("", Log.typeToString("intent", intent));
		context.sendBroadcast(intent);
	}
	
	/**
	 * Example: after sendMusicText(ctx, MEDIA_STATUS_USB, "Song"), a call to sendMusicStatus(ctx,
	 * MEDIA_STATUS_USB, MEDIA_STATUS_PLAY) broadcasts type 6, status 1 and content Song.
	 */
	public static void sendMusicStatus(Context context,int type,int status){
		mediaStatusMap.get(type).status = status;
		Intent intent = new Intent(ACTION_TITLEMSG); 
		intent.putExtra(EXTRA_MESSAGE_TYPE, type);
		intent.putExtra(EXTRA_MESSAGE_STATUS, status);
		intent.putExtra(EXTRA_MESSAGE_CONTENT, ""+mediaStatusMap.get(type).text);
		Log.d("", Log.getMethodName());
		Log.d("", Log.typeToString("intent", intent));
		context.sendBroadcast(intent);
	}
	
	/**
	 * If no status was stored for the type before, the broadcast carries the default status 2,
	 * which equals MEDIA_STATUS_PAUSE.
	 */
	public static void sendMusicText(Context context,int type,String musicText){
		mediaStatusMap.get(type).text = musicText;
		Intent intent = new Intent(ACTION_TITLEMSG); 
		intent.putExtra(EXTRA_MESSAGE_TYPE, type);
		intent.putExtra(EXTRA_MESSAGE_STATUS, mediaStatusMap.get(type).status);
		intent.putExtra(EXTRA_MESSAGE_CONTENT, ""+musicText);
		Log.d("", Log.getMethodName());
		Log.d("", Log.typeToString("intent", intent));
		context.sendBroadcast(intent);
	}
	
	/**
	 * 描述：通知更新电话信息。
	 *
	 * @param context
	 * @param content phone content
	 * @param status  phone status
	 */
	public static void sendPhoneInfo(Context context,String content,int status){
		// Phone updates use their own action and extras and keep no cached state.
		Intent intent = new Intent(PhoneInfo.BT_PHONE_INFO); 
		intent.putExtra(PhoneInfo.EXTRA_PHONE_CONTENT, ""+content);
		intent.putExtra(PhoneInfo.EXTRA_PHONE_STATUS, status);
		Log.d("", Log.getMethodName());
		Log.d("", Log.typeToString("intent", intent));
		context.sendBroadcast(intent);
	}
	
	public static class PhoneInfo{
		public static final String EXTRA_PHONE_CONTENT = "phone_content";
		public static final String EXTRA_PHONE_STATUS = "phone_status";
		public static final String BT_PHONE_INFO = "com.teldavik.btphone";
		public static final int PHONE_CALLING = 1;
		public static final int PHONE_HANGUP = 2;
	}
	
	private static class MediaStatusInfo{
		private int status;
		private String text;
		public MediaStatusInfo(int status,String text){
			this.status = status;
			this.text = text;
		}
		/**
		 * Gives a fresh entry status 2, the MEDIA_STATUS_PAUSE value, and empty text; this is what
		 * the static block stores for every type.
		 */
		public MediaStatusInfo(){
			this.status = 2;
			this.text = "";
		}
	}
}
