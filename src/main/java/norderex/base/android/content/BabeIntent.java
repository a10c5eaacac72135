package norderex.base.android.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import norderex.base.android.info.PeripheralManager;

public class BabeIntent {
	private static final String TAG = BabeIntent.class.getSimpleName();
	
	public static final String EXTRA_BRIGHTNESS = "brightness";
	public static final String ACTION_BRIGHTNESS_CHANGED = "com.norderex.screensetting.brightness";		
	/**
	 * indicate which media is activate.<br>
	 * Its value can be any value of followings,
	 * <li>{@link #MEDIA_SOURCE_FM}, can support {@link #EXTRA_AV_SOURCE_TYPE}
	 * <li>{@link #MEDIA_SOURCE_AUX}, can support {@link #EXTRA_AV_SOURCE_TYPE}
	 * <li>{@link #MEDIA_SOURCE_BT}
	 * <li>{@link #MEDIA_SOURCE_CMMB}
	 * <li>{@link #MEDIA_SOURCE_DISC}, can support {@link #EXTRA_AV_SOURCE_TYPE}
	 * <li>{@link #MEDIA_SOURCE_HDD}, can support {@link #EXTRA_AV_SOURCE_TYPE}
	 * <li>{@link #MEDIA_SOURCE_IPOD}, can support {@link #EXTRA_AV_SOURCE_TYPE}
	 * <li>{@link #MEDIA_SOURCE_USB}, can support {@link #EXTRA_AV_SOURCE_TYPE}
	 * <br>
	 * If no follow definitions, we can add as new value of alternatives.
	 **/
	public static final String EXTRA_SOURCE_TYPE = "messageType";
	
	public static final int MEDIA_SOURCE_INVALID = -1;
	/**
	 * MEDIA_SOURCE_FM and MEDIA_SOURCE_TYPE_AUDIO are both 0 but belong to different extras, so
	 * one must not be used in place of the other.
	 */
	public static final int MEDIA_SOURCE_FM = 0x0;		// but AV source type is AUDIO source.
	public static final int MEDIA_SOURCE_AUX = 0x1;
	public static final int MEDIA_SOURCE_BT = 0x2;
	public static final int MEDIA_SOURCE_CMMB = 0x3;
	public static final int MEDIA_SOURCE_DISC = 0x4;
	public static final int MEDIA_SOURCE_HDD = 0x5;
	public static final int MEDIA_SOURCE_USB = 0x6;
	public static final int MEDIA_SOURCE_IPOD = 0x7;
	
	/**
	 * working status for example audio play or pause.<br>
	 * It is used for some media for example FM.
	 **/
	public static final String EXTRA_SOURCE_STATUS = "messageStatus";
	
	public static final int MEDIA_STATUS_NONE = -1;
	public static final int MEDIA_STATUS_PLAY = 1;
	public static final int MEDIA_STATUS_PAUSE = 2;
	
	public static final String EXTRA_SOURCE_TITLE = "messageContentText";

	/**	!!!!currnetly only support AUDIO and VIDEO
	 * indicate AV source type.
	 * If source media is audio type for example audio CD, its value is {@link #MEDIA_SOURCE_TYPE_AUDIO}.
	 * Or source media is video type for example DVD, its value is {@link #MEDIA_SOURCE_TYPE_VIDEO}.
	 **/
	public static final String EXTRA_AV_SOURCE_TYPE = "avSourceType";
	
	public static final int MEDIA_SOURCE_TYPE_AUDIO = 0x0;
	public static final int MEDIA_SOURCE_TYPE_VIDEO = 0x1;
	
	public static final String ACTION_SOURCE_CHANGED = "com.norderex.action.menu.TitleMessage";
	
	/******* radar info ******/
	public static final String ACTION_RADAR_INFO_CHANGED = "com.norderex.action.ACTION_RADAR_INFO_CHANGED";
	
	
	// FM related extra keys
	public static final String EXTRA_IS_FM_SEEK = "fmSeekStatus";
	

	// Makes sure the PeripheralManager instance exists; the source is passed through unchanged.
	private static int ensurePeripheralManager(int source) {
		PeripheralManager.getInstance(null, null);
		return source;
	}

	/**
	 * Nothing is broadcast for MEDIA_SOURCE_INVALID. Any other int, including values outside the
	 * MEDIA_SOURCE_* list, is broadcast as given.
	 */
	private static void sendSourceChange(Context context, int source, int avSourceType, boolean sourceStatusPlay, String sourceTitle, boolean isFmSeek) {
        // The PeripheralManager instance is requested before every broadcast. Its result is
        // discarded and the source value is not altered.
        source = ensurePeripheralManager(source);
        if (source == BabeIntent.MEDIA_SOURCE_INVALID) {
        	return;
        }
        
        int status = MEDIA_STATUS_NONE;
        // Sources without a status (CMMB, AUX) always report MEDIA_STATUS_NONE, and
        // sourceStatusPlay is ignored for them. Every other source reports PLAY (1) or PAUSE (2).
        if (hasStatus(source)) {
			if (sourceStatusPlay) {
				status = MEDIA_STATUS_PLAY;
			} else {
				status = MEDIA_STATUS_PAUSE;
			}
        } else {
			// ignore status, set to invalid/defualt.
		}
        int media = MEDIA_SOURCE_INVALID;
        // A null or empty title sends MEDIA_SOURCE_INVALID as the type even when the source is
        // valid. For example, source 0x4 with title "" broadcasts messageType -1. The title extra
        // is still put, as null or empty.
        if (!TextUtils.isEmpty(sourceTitle)) {
        	media = source;
        }
        
        try {
            Intent intent = new Intent(BabeIntent.ACTION_SOURCE_CHANGED);
            Bundle bundle = new Bundle();
            bundle.putInt(BabeIntent.EXTRA_SOURCE_TYPE, media);
            bundle.putInt(BabeIntent.EXTRA_SOURCE_STATUS, status);
            bundle.putString(BabeIntent.EXTRA_SOURCE_TITLE, sourceTitle);
            // current support AUDIO and VIDEO types.
            bundle.putInt(BabeIntent.EXTRA_AV_SOURCE_TYPE, avSourceType);
            bundle.putBoolean(BabeIntent.EXTRA_IS_FM_SEEK, isFmSeek);
            
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
            Log.d(TAG, "notifySourceChange:" + bundle);
		} catch (Exception e) {
			// Any exception while building or sending, such as one from a null context, is logged
			// at debug level and swallowed, so the caller gets no sign that nothing was sent.
			Log.d(TAG, "should NEVER come here usually, Exception :" + e);
		}
    }
	
	/**
	 * If media source has status, we should set related status value MEDIA_STATUS_PLAY or MEDIA_STATUS_PAUSE.<br>
	 * If media source has no status, we just use MEDIA_STATUS_NONE as its status.<br>
	 * Example FM has status while AUX not has status, so please call this method as verify before {@link #sendSourceChange(Context, int, int, boolean, String, boolean)}.
	 * @param source
	 * @return True, if it has status, otherwise not.
	 */
	private static boolean hasStatus(int source) {
		// Only CMMB and AUX lack a status. Every other value, unknown ones included, counts as
		// having one.
		if (source == MEDIA_SOURCE_CMMB
				|| source == MEDIA_SOURCE_AUX) {
			return false;
		}
		return true;
	}

	/**
	 * notify FM source changes, with AV source type {@link #MEDIA_SOURCE_TYPE_AUDIO}.
	 * @param context
	 * @param source
	 * @param sourcePlayStatus
	 * @param sourceTitle
	 * @param isFmSeek
	 */
	public static void notifyFMChange(Context context, int source, boolean sourcePlayStatus, String sourceTitle, boolean isFmSeek) {
		// The caller's source is passed through as given. It is not forced to MEDIA_SOURCE_FM.
		sendSourceChange(context, source, MEDIA_SOURCE_TYPE_AUDIO, sourcePlayStatus, sourceTitle, isFmSeek);
	}

	/**
	 * notify multimedia source changes.
	 * for example AV source changes among FM, AUX, DISC, BT, etc.
	 * @param context
	 * @param source currnet media source initiates the changes. refer to {@link #EXTRA_SOURCE_TYPE}
	 * @param avSourceType if video mode, please use {@link BabeIntent#MEDIA_SOURCE_TYPE_VIDEO}. Or except video mode, please use {@link BabeIntent#MEDIA_SOURCE_TYPE_AUDIO}.
	 * @param sourcePlayStatus
	 * @param sourceTitle
	 */
	public static void notifyMultimediaSourceChange(Context context,
			int source,
			int avSourceType,
			boolean sourcePlayStatus,
			String sourceTitle) {
		// isFmSeek is always false on this path.
		sendSourceChange(context, source, avSourceType, sourcePlayStatus, sourceTitle, false);
	}
	
	/**
	 * Other AV related if no interface here, please refer to this method.
	 * 
	 * @param context
	 * @param source
	 * @param sourcePlayStatus
	 * @param sourceTitle
	 */
	public static void notifyMultimediaSourceChange(Context context,
			int source,
			boolean sourcePlayStatus,
			String sourceTitle) {
		sendSourceChange(context, source, MEDIA_SOURCE_TYPE_AUDIO, sourcePlayStatus, sourceTitle, false);
	}
}
