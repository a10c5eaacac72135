/*
 * Runs voice input as a singleton: plays a start sound, starts a speech recognizer, shows its
 * progress in a SpeechView and hands the recognized text to a SpeechListener. init must run first,
 * since it creates the view and both sound players, and destroy releases them and clears the
 * singleton so the next getInstance starts over. Recognizer callbacks move their UI work to the
 * main thread, while the isCancel and isClickfinish flags, shared with the view's button
 * callbacks, decide which dialog each event shows. A successful result sets the static
 * isSearchFromVoice and mVoiceKey, which hideSpeechDialog and showNoSearchResultDialog later read
 * and reset.
 */
package com.evrovan.map.android.sogounav.speech;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.evrovan.map.android.maps.Custom;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.speech.framework.CoreControl;
import com.evrovan.speech.listener.OutsideCallListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechInputCtrl {

	private static SpeechInputCtrl instance;
	private Context mContext = null;
	private CoreControl mCore;
	public SpeechView mSpeechView;
	private SpeechListener mSpeechListener = null;

	/**
	 * Static, so they outlive destroy; set only by onResults and cleared by the two dialog methods
	 * at the end of the class.
	 */
	public static boolean isSearchFromVoice ;
	public static String mVoiceKey;

	/**
	 * True once the user cancels or error code 3 is shown; while set, onError shows no dialog and
	 * onEndOfSpeech stops after playing the stop sound.
	 */
	private boolean isCancel = false;
	/**
	 * Tells showSearchingDialog whether speech ended because the user pressed finish rather than
	 * by the recognizer stopping on its own.
	 */
	private boolean isClickfinish = false;
	/**
	 * The city code found by GetCityCodeTask, or 0 when no city matched.
	 */
	private int mArea = 0;
	private MediaPlayer startPlayer;
	private MediaPlayer stopPlayer;

	private SpeechInputCtrl() {
	}

	public static SpeechInputCtrl getInstance() {
		if (instance == null) {
			instance = new SpeechInputCtrl();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		mSpeechView = new SpeechView(context);
		mSpeechView.setSpeechViewListener(mSpeechViewListener);
		// The players are created only when a main activity exists; with no start player, doStart
		// never creates a recognizer.
		if(SysUtils.getMainActivity() != null) {
			startPlayer = MediaPlayer.create(SysUtils.getMainActivity(), R.raw.voicestart);
			stopPlayer = MediaPlayer.create(SysUtils.getMainActivity(), R.raw.voiceend);
		}
	}

	public void destroy() {
		destoryRecongizer();
		if (startPlayer != null) {
			startPlayer.release();
			startPlayer = null;
		}
		if (stopPlayer != null) {
			stopPlayer.release();
			stopPlayer = null;
		}
		mContext = null;
		// Clearing the singleton means a later getInstance returns a new object that needs init
		// again.
		instance = null;
	}

	public class GetCityCodeTask extends SogouMapTask<String, Void, Integer> {
		public GetCityCodeTask(Context context) {
			super(context, false, false);
		}

		@Override
		protected Integer executeInBackground(String... params)
				throws Throwable {
			// An empty or null city name gives 0 before the resource is opened.
			String cityName = params[0];
			if (NullUtils.isNull(cityName)) {
				return 0;
			}

			InputStream is = mContext.getResources().openRawResource(
					R.raw.speech_city_code);
			// The raw city table is read as GBK text one character at a time and parsed as a JSON
			// object with a "citycodes" array.
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"GBK"));
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[1];
			while (br.read(buffer) != -1) {
				sb.append(buffer);
			}
			is.close();
			String content = sb.toString();
			JSONObject json = new JSONObject(content);
			JSONArray cityJson = json.optJSONArray("citycodes");
			int size = cityJson.length();
			for (int i = 0; i < size; i++) {
				JSONObject obj = cityJson.getJSONObject(i);
				String name = obj.optString("name");
				// Matching is by substring and the first hit wins: a name "Beijing City" matches
				// the input "Beijing" and returns that entry's code.
				if (name != null && name.contains(cityName)) {
					return obj.optInt("code");
				}
			}
			return 0;
		}

		@Override
		protected final void onSuccess(Integer area) {
			mArea = area;
		}
	}

	public void setCity(String city) {
		// Without init there is no context to run the task with, so the call does nothing.
		if (mContext == null) {
			return;
		}
		GetCityCodeTask task = new GetCityCodeTask(mContext);
		task.safeExecute(new String[] { city });
	}

	public interface SpeechListener {
		public void onSpeechResult(String result);
	}

	public void startInput(SpeechListener listener) {
		this.mSpeechListener = listener;

		// In preloaded builds the user must agree once before the microphone is used; an unset
		// property reads as false, so the prompt appears until agreement is stored.
		if (Custom.IS_PRELOADED && !Boolean.valueOf(SysUtils.getDbProp("store.key.use.mic.confirm"))) {
			createUseMicPrompt().show();
		} else{
			doStart();
		}
	}

	private CommonDialog createUseMicPrompt() {
		return new CommonDialog.Builder(mContext)
				.setTitle(R.string.sogounav_common_system_caution)
				.setMessage(R.string.sogounav_preload_allow_mic)
				.setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(R.string.sogounav_common_agree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The agreement is stored before starting, so later startInput calls go
						// straight to doStart.
						SysUtils.setDbProp("store.key.use.mic.confirm", String.valueOf(true));
						doStart();
					}
				})
				.create();
	}

	private void doStart() {
		if(startPlayer !=null){
			// The recognizer is created only after the start sound finishes, so the sound is not
			// picked up as speech. Any older recognizer is destroyed first, so at most one is held
			// in mCore.
			startPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					destoryRecongizer();
					mCore = new CoreControl(
							"YOUR_SPEECH_APP_KEY",
							"YOUR_SPEECH_APP_SECRET",
							mContext.getApplicationContext(), true,
							true, "北京市", "北京市", null, false,
							false, true, false, true, false ,false);

					mCore.setRecognizingListener(mCoreListener);
					mCore.startListening(null);

					isClickfinish = false;
					
				}
			});
			
			startPlayer.start();
		}else {
			isClickfinish = false;
		}
		// Clearing isCancel here lets the next error or end of speech show its dialog again after
		// an earlier cancel.
		isCancel = false;
		SysUtils.sendLogStack("25");
	}

	private void stopRecongizer() {
		if (mCore != null) {
			mCore.stopListening();
		}
	}

	private void destoryRecongizer() {
		if (mCore != null) {
			mCore.cancelListening();
			mCore.destroy();

			mCore = null;
		}
	}

	private OutsideCallListener mCoreListener = new OutsideCallListener() {

		@Override
		public void onRmsChanged(float rmsdB) {

			// Volume updates arrive off the main thread, so the meter update is posted to it.
			SogouMapLog.d("Speech", "onRmsChanged:" + rmsdB);

			MainHandler.post2Main(new Runnable() {

				@Override
				public void run() {

					mSpeechView.updateSpeechingRms(rmsdB);
				}
			});

		}

		@Override
		public void onResults(List<List<String>> candidate, JSONArray senid) {
			// A null or empty candidate list, or an empty first list, shows error dialog 7 with no
			// message.
			if (candidate == null || candidate.size() <= 0
					|| candidate.get(0) == null
					|| candidate.get(0).size() <= 0) {
				MainHandler.post2Main(new Runnable() {
					@Override
					public void run() {
						mSpeechView.showErrorDialog(7, "");
					}
				});
			} else {
				// Only the top candidate of the first list is used; onSpeechResult is called
				// directly on the callback's thread, not posted to the main thread.
				final String result = candidate.get(0).get(0);
				SogouMapLog.d("Speech", "SpeechInputCtrl==onError:" + result);
				if (!NullUtils.isNull(result)) {
					isSearchFromVoice =true;
					mVoiceKey = result;
					mSpeechListener.onSpeechResult(result);
				} else {
					MainHandler.post2Main(new Runnable() {
						@Override
						public void run() {
							mSpeechView.showErrorDialog(7, "");
						}
					});
				}
			}
		}

		@Override
		public void onReadyForSpeech(Bundle params) {
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					SogouMapLog.d("Speech",
							"SpeechInputCtrl==onReadyForSpeech=====>");
					mSpeechView.showLoadingDialog();
				}

			});
		}

		@Override
		public void onPartResults(List<List<String>> nbest) {
		}

		@Override
		public void onError(final int err) {
			// The stop sound plays for every error, including after a cancel.
			if(stopPlayer !=null){
				stopPlayer.start();
			}

			SogouMapLog.d("Speech", "SpeechInputCtrl==onError:" + err);
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					if (!isCancel) {
						mSpeechView.cancelAnimation();
						mSpeechView.showErrorDialog(err, "出错了...");
						// After error 3 is shown, isCancel is set, so later errors and end of
						// speech in this session show no dialog.
						if (err == 3) {
							isCancel =true;
						}
					}

					// The recognizer is destroyed on the main thread after the dialog, but mCore
					// keeps the reference until destoryRecongizer or doStart replaces it.
					mCore.destroy();
				}
			});
		}

		@Override
		public void onEndOfSpeech() {
			if(stopPlayer !=null){
				stopPlayer.start();
			}

			// A cancelled session plays the stop sound but skips the searching dialog.
			if (isCancel) {
				return;
			}
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					mSpeechView.cancelAnimation();
					mSpeechView.showSearchingDialog(isClickfinish);
				}
			});
		}

		@Override
		public void onBeginningOfSpeech() {
			MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
					isCancel = false;
					SogouMapLog.d("Speech",
							"SpeechInputCtrl==onBeginningOfSpeech=====>");
					mSpeechView.showSpeechingDialog();
				}

			});
		}

		@Override
		public void onCesticSnr(double snr) {
		}

		@Override
		public void onBufferReceived(short[] buffer) {
		}

		@Override
		public void onQuitQuietly(int reason) {
		}
	};

	private SpeechView.SpeechViewListener mSpeechViewListener = new SpeechView.SpeechViewListener() {

		@Override
		public void onSpeechCancel(callBackSpeechViewListener listener) {
			// The flag is set before the recognizer is cancelled so the callbacks that follow
			// leave the view alone, then the view is told the cancel is done.
			isCancel = true;
			SogouMapLog.d("Speech","SpeechInputCtrl===onSpeechCancel=====>");
			mCore.cancelListening();
			listener.callBackSpeechView();
		}

		@Override
		public void onSpeechFinish() {
			// Marks the stop as user-requested before stopListening, so onEndOfSpeech passes true
			// to showSearchingDialog.
			isClickfinish = true;
			mCore.stopListening();
		}

		@Override
		public void onSpeekAgain() {
			// The current session is cancelled and doStart builds a fresh recognizer once the
			// start sound ends.
			mCore.cancelListening();
			isClickfinish = false;
			doStart();
		}
	};

	public interface callBackSpeechViewListener {
		public void callBackSpeechView();
	}

	/**
	 * Does nothing unless the last search came from voice; then it clears the voice state and
	 * hides the dialog.
	 */
	public void hideSpeechDialog() {
		if (isSearchFromVoice) {
			isSearchFromVoice = false;
			mVoiceKey = null;
			if (mSpeechView != null) {
				mSpeechView.hideDialog();
			}
		}
	}

	public void showNoSearchResultDialog() {
		if (isSearchFromVoice) {
			isSearchFromVoice = false; 
			if (mSpeechView != null) {
				// The stored voice text is passed to the dialog before it is cleared, so the order
				// of these steps matters.
				mSpeechView.showNoSearchResultDialog(mVoiceKey);
			}
			mVoiceKey = null;
		}
	}
}
