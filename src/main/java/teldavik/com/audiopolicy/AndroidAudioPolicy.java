/*
 * Maps the program's logical audio channels onto Android AudioManager stream volumes and keeps
 * Bluetooth music and ordinary media from playing at full level together. One shared instance is
 * built on the first request, and its constructor pins the Bluetooth music stream at 1 and
 * registers a broadcast receiver. Start and stop broadcasts flip btMusicActive, hold the losing
 * stream at 1, and step the winning stream up to a stored setting over about half a second.
 * setVolume reads the same flag, so Bluetooth volume changes pass through only while Bluetooth
 * music is active. A volume.test broadcast logs all stream levels on a separate thread.
 */
package teldavik.com.audiopolicy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;

import teldavik.com.util.SettingHelper;
import teldavik.com.util.SystemHelper;

public class AndroidAudioPolicy {
	public static final int STREAM_HUB_PHONE = 0;
	public static final int STREAM_AUDIO_NAVI = 1; 
	public static final int STREAM_ADUIO_RING = 2;
	public static final int STREAM_AUDIO_WINCE = 3;
	/**
	 * 4 is the index of AudioManager.STREAM_ALARM on Android, so Bluetooth music volume is carried
	 * on the alarm stream.
	 */
	public static final int STREAM_BT_MUSIC = 4;
	public static final int STREAM_AUDIO_NOTIFY = 5;
	public static final int STREAM_AUDIO_SPEAKER = 9;
	
	public final static String BTMusicStart = "teldavik.btmusic.start";
	public final static String BTMusicStop = "teldavik.btmusic.stop";
	public final static String MusicSourceExit = "teldavik.MusicSourceExit";
	
	private final static String TAG = "AndroidAudioPolicy";
	
	AudioManager audioManager = null;
	
	private static AndroidAudioPolicy instance;
	
	private Context context = null;
	
	/**
	 * Written only by the receiver, true on start and false on stop, and read by setVolume for the
	 * AudioBT channel.
	 */
	private boolean btMusicActive = false;

    private SettingHelper  settingHelper = null;

    private ActionReceiver receiver = null;

    /**
     * Raised on each start broadcast and lowered on each stop; it is not clamped, so stops without
     * matching starts take it below zero.
     */
    public int BTMusicStartCount = 0;

    public int mBTVolume = 0;
	
	/**
	 * Pins the Bluetooth music stream to 1 before any broadcast arrives, which matches the
	 * inactive state that btMusicActive starts in.
	 */
	public AndroidAudioPolicy(Context context)
	{
		this.context = context;
		if(this.context != null){
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	    }
		if(audioManager != null){
			audioManager.setStreamVolume(STREAM_BT_MUSIC, 1, 0);
		}
		Log.d("audio", "Alarm========================"+audioManager.getStreamVolume(STREAM_BT_MUSIC));
        settingHelper = new SettingHelper(this.context);

		if(this.context != null){
			 // This filter lists "volume.test" and the BT start and stop actions.
			 IntentFilter filter = new IntentFilter();
			 filter.addAction("volume.test");
			 filter.addAction(BTMusicStart);
			 filter.addAction(BTMusicStop);
			 receiver = new ActionReceiver();
			 // If registration throws, receiver stays null and this object sees no start or stop
			 // broadcasts, so btMusicActive stays false.
			 try{
                 this.context.registerReceiver(receiver, filter);
             }catch (Exception e){
			     receiver = null;
             }
		 }
	}
	
	/**
	 * Lazily creates the shared instance; only the context from the first call is kept, and later
	 * contexts are ignored.
	 */
	public static AndroidAudioPolicy GetIntance(Context context)
	{
		if(instance == null){
			instance = new AndroidAudioPolicy(context);
		}
		
		return instance;
	}
	
	private void logStreamVolumes() {
	    Log.d(TAG, "STREAM_VOICE_CALL max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	    Log.d(TAG, "STREAM_SYSTEM max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
	    Log.d(TAG, "STREAM_RING max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_RING));
	    Log.d(TAG, "STREAM_MUSIC max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	    Log.d(TAG, "STREAM_NOTIFICATION max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
	    Log.d(TAG, "STREAM_ALARM max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
	    Log.d(TAG, "STREAM_DTMF max : " + audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF) + " current : "
	        + audioManager.getStreamVolume(AudioManager.STREAM_DTMF));
	}
	
	public void setVolume(int channel, int volume)
	{
		Log.d(TAG, "channel====" + channel + " volume=======" + volume);
		// Zero is raised to 1, so this method never silences a stream fully; for example,
		// setVolume(AudioNotify, 0) writes 1 to STREAM_NOTIFICATION.
		if(volume == 0)
			volume = 1;
		// Each logical channel maps to one Android stream, and flags 0 shows no volume UI;
		// channels without a case, such as AudioTuner, change nothing.
		switch (channel) {
		case AudioPolicyDefine.AudioBT:
			Log.d(TAG, "IsBTMusic==============================" + btMusicActive);
			// While Bluetooth music is inactive, the requested level is discarded and the stream
			// is held at 1.
			if(btMusicActive)
				audioManager.setStreamVolume(STREAM_BT_MUSIC, volume, 0);
			else
				audioManager.setStreamVolume(STREAM_BT_MUSIC, 1, 0);
		
			break;
		case AudioPolicyDefine.AudioWince:
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			break;
		case AudioPolicyDefine.AudioNotify:
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0);
			break;
		case AudioPolicyDefine.AudioNavi:
			audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volume, 0);
			break;
		case AudioPolicyDefine.CarPhone:
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
			break;
		// AudioSpeaker shares the Bluetooth music stream but, unlike AudioBT, is not gated by
		// btMusicActive.
		case AudioPolicyDefine.AudioSpeaker:
			audioManager.setStreamVolume(STREAM_BT_MUSIC, volume, 0);
			break;
		case AudioPolicyDefine.AudioRing:
			audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
			break;
		default:
			break;
		}
	}
	
	class ActionReceiver extends BroadcastReceiver {

        private ActionReceiver() {
        }

        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            Log.d("audio", "action================" + intent.getAction());
            if(intent.getAction().equals(BTMusicStart))
            {
                BTMusicStartCount++;

                Log.d("audio", "Alarm===========BTMusicStart=============" + audioManager.getStreamVolume(STREAM_BT_MUSIC));
                btMusicActive = true;
                // Media is dropped to 1 first, so the two sources do not overlap while the
                // Bluetooth stream climbs.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
                int MeidaVolume = settingHelper.GetSettingInt(123);
                Log.d("audio", "MeidaVolume===========BTMusicStart=============" + MeidaVolume);
                // fade the volume in over about 500 ms
                int intervalTime = 500 / (MeidaVolume > 0 ? MeidaVolume : 1);
                // Example: a stored level of 10 gives 500/10 = 50 ms per step and writes 1 through
                // 10 in about 500 ms; a level of 0 skips the loop entirely.
                for(int i = 1;i <= MeidaVolume;i++)
                {
                    audioManager.setStreamVolume(STREAM_BT_MUSIC, i, 0);
                    SystemClock.sleep(intervalTime);
                }

                if(AndroidAudioPolicy.this.context != null)
                    SystemHelper.Attach(AndroidAudioPolicy.this.context);
                // Attach receives the context before the resume call, and both run only after the
                // fade has finished.
                teldavik.com.util.SystemHelper.ResumeBTVolume();
            }else if(intent.getAction().equals(BTMusicStop)){

                BTMusicStartCount--;

                btMusicActive = false;
                // Mirrors the start path: Bluetooth drops to 1 and media fades up, here to setting
                // 35 instead of setting 123.
                audioManager.setStreamVolume(STREAM_BT_MUSIC, 1, 0);
                int MeidaVolume = settingHelper.GetSettingInt(35);
                Log.d("audio", "Alarm======MeidaVolume======11============" + MeidaVolume);
                // Integer division truncates, so a level of 7 gives 71 ms steps and about 497 ms
                // in all; above 500 the interval becomes 0 and the steps run without pause.
                int intervalTime = 500 / (MeidaVolume > 0 ? MeidaVolume : 1);
                for(int i = 1;i <= MeidaVolume;i++)
                {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);

                    SystemClock.sleep(intervalTime);
                }
                // The setting is read again, and the media volume resume runs only when it exceeds
                // 20.
                if(settingHelper.GetSettingInt(35) > 20)
                {
                    if(AndroidAudioPolicy.this.context != null)
                        SystemHelper.Attach(AndroidAudioPolicy.this.context);

                    teldavik.com.util.SystemHelper.ResumeMediaVolume();
                }
                Log.d("audio", "Alarm======BTMusicStop==================" + audioManager.getStreamVolume(STREAM_BT_MUSIC));
            }else if (intent.getAction().equals("volume.test")) {
                // Logging is handed to a new thread, so onReceive returns at once.
                VolumeTestThread testThread = new VolumeTestThread(this);
                testThread.start();
            }
        }
    };

	/** The "volume.test" broadcast's run: logs every stream's current and maximum volume. */
	private class VolumeTestThread extends Thread {
		VolumeTestThread(BroadcastReceiver receiver) {
			super("VolumeTest");
		}

		@Override
		public void run() {
			logStreamVolumes();
		}
	}
}
