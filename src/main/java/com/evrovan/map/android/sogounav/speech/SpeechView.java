/*
 * Shows the voice-input dialog through its phases: a loading screen, a listening screen with two
 * volume waves and a mic button, a searching screen and an error screen. viewState records the
 * phase, so a repeated call for the current phase keeps the screen. showDialog either puts new
 * content into the open CommonDialog or creates and shows a new one, and it installs a dismiss
 * listener. Closing goes through SpeechViewCallback.onDismissRequest, and the dialog is torn down
 * only when the DismissCallback handed back is called.
 */
package com.evrovan.map.android.sogounav.speech;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.SpeechWaveAutoView;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog.DialogLifecycleListener;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.speech.SpeechInputController.DismissCallback;

import java.util.HashMap;
import java.util.Map;

public class SpeechView {

	/**
	 * Loaded in the constructor; showDialog may replace it with a fresh copy, and cancelAnimation
	 * stops whichever copy is current.
	 */
	private Animation spinAnimation;
	
	private Context context;

	private CommonDialog dialog;

	private TextView titleView;
	private ImageView micView;

	private SpeechViewCallback callback;

	public static String label;

	/**
	 * Created by showListening and null before that, which is why the other screens check them
	 * before stopping them.
	 */
	private SpeechWaveAutoView rightWave;
	private SpeechWaveAutoView leftWave;

	/**
	 * showLoading and showSearching both use 2, so whichever runs first in a session builds the
	 * screen and the other one returns.
	 */
	private int viewState; // 0 无，1 监听中，2 完毕过渡，3 错误

	/**
	 * Cleared when a new dialog is created; dismissDialog sets it to true for a close through
	 * onCancel and false for the dialog's own dismiss.
	 */
	private boolean dismissedByUser;

	public SpeechView(Context context, SpeechViewCallback callback) {
		this.context = context;
		this.callback = callback;
		this.spinAnimation = AnimationUtils.loadAnimation(context, R.anim.sogounav_speech_load);
	}
	
	public void cancelAnimation() {
		spinAnimation.cancel();
		spinAnimation.reset();
	}

	/**
	 * Does nothing until showListening has built the waves. While the trimmed title still equals
	 * the speak prompt, a call only switches the title to the receiving text, and later calls feed
	 * the volume to both waves; for example, the first rms value changes the title and the second
	 * starts the waves.
	 */
	public void updateVolume(float volume) {
		if(this.leftWave == null) return;
		
		if(this.rightWave == null) return;
		
		if(this.titleView != null && context != null && 
				this.titleView.getText().toString().trim().equals(context.getString(R.string.sogounav_speech_speak).trim())){
			this.titleView.setText(context.getString(R.string.sogounav_speech_receiving));
		}else{
			this.leftWave.startChange(volume);
			this.rightWave.startChange(volume);
		}
	}

	/**
	 * The waves stop before the phase check, so they halt even when the current screen stays.
	 */
	public void showLoading() {
		if (leftWave != null) {
			leftWave.stop(true);
		}
		if (rightWave != null) {
			rightWave.stop(true);
		}

		if (viewState == 2) {
			return;
		}

		viewState = 2;

		View customContent = View.inflate(this.context,
				R.layout.sogounav_common_speech_loading, null);
		showDialog(new CommonDialog.Builder(this.context,
				R.style.sogounav_DialogTheme)
				.setCustomContent(customContent)
				.setNegativeButton(R.string.sogounav_common_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onCancel();

							}
						}));
	}

	public void showListening() {
		// Already listening: restart the waves on the existing layout instead of inflating a new
		// one.
		if (viewState == 1) {
			if (leftWave != null) {
				leftWave.reStart();
			}
			if (rightWave != null) {
				rightWave.reStart();
			}
			return;
		}

		View customContent = View.inflate(this.context,
				R.layout.sogounav_speech_dialog, null);

		// The left and right waves differ only in the boolean passed to setSpeechFaction.
		leftWave = (SpeechWaveAutoView) customContent
				.findViewById(R.id.sogounav_speechvolumel);
		this.leftWave.setSpeechFaction(true, context.getResources().getDimension(R.dimen.sogounav_speech_strokeRate),context.getResources().getDimension(R.dimen.sogounav_speech_heightRate));
		this.leftWave.reStart();
		
		rightWave = (SpeechWaveAutoView) customContent
				.findViewById(R.id.sogounav_speechvolumer);
		this.rightWave.setSpeechFaction(false, context.getResources().getDimension(R.dimen.sogounav_speech_strokeRate),context.getResources().getDimension(R.dimen.sogounav_speech_heightRate));
		this.rightWave.reStart();
		

		titleView = (TextView) customContent
				.findViewById(R.id.sogounav_CommonDialogTitle);
		micView = (ImageView) customContent
				.findViewById(R.id.sogounav_SpeechingImgMic);
		// Tapping the mic does the same as the positive button (it asks the controller to stop and
		// freezes both waves), with a log sent first; the listener is wrapped by EventProxy.
		this.micView.setOnClickListener((View.OnClickListener) EventProxy
				.proxyFor(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 点击麦克风
							MapUtils.sendLog("2502");
						callback.onStop();
						leftWave.stop(true);
						rightWave.stop(true);
					}
				}));
		CommonDialog.Builder builder = new CommonDialog.Builder(this.context,
				R.style.sogounav_DialogTheme)
				.setCustomContent(customContent)
				.setNegativeButton(R.string.sogounav_common_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onCancel();

							}
						})
				.setPositiveButton(R.string.sogounav_speech_spoken,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								callback.onStop();
								leftWave.stop(true);
								rightWave.stop(true);
							}
						});

		viewState = 1;

		
		
		showDialog(builder);
	}

	/**
	 * Cancel closes the dialog through onCancel, and the second button asks the controller to
	 * retry, which starts a new session.
	 */
	public void showSearching(boolean needRetry) {
		if (rightWave != null) {
			rightWave.stop(true);
		}
		if (leftWave != null) {
			leftWave.stop(true);
		}

		if (viewState == 2) {
			return;
		}

		viewState = 2;

		View customContent = View.inflate(this.context,
				R.layout.sogounav_common_speech_searching, null);
		showDialog(new CommonDialog.Builder(this.context,
				R.style.sogounav_DialogTheme)
				.setCustomContent(customContent)
				.setNegativeButton(R.string.sogounav_common_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onCancel();

							}
						})
				.setPositiveButton(R.string.sogounav_speech_speek_again,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (callback != null) {
									callback.onRetry();
								}
							}
						}));
	}

	/**
	 * Unlike the other screens, this one always rebuilds, even when already in phase 3, and it
	 * stops any waves first.
	 */
	public void showError(int code, String rawSpeechText) {

		if (rightWave != null) {
			rightWave.stop(true);
		}
		if (leftWave != null) {
			leftWave.stop(true);
		}

		viewState = 3;
		Map<String,String> data = new HashMap<String, String>();
		UiLogEntry.create();
		String content = "";
		int resId = R.drawable.sogounav_ic_normal_speech_failure_in_link;

		// The code chooses the text, icon and log. Code 1 gives the timeout text, 3 the permission
		// text, 2, 11 and 12 share one http error text, 13 gives the io error text, 7 gives the
		// distinguish text with the unstudied icon, and 6 gives the no-voice text with the
		// deafness icon. Codes other than 3 without their own icon keep the failure-in-link
		// default.
		switch (code) {
		case 1:
			content = MapUtils
					.getStringById(R.string.sogounav_speech_httptimeout);
			MapUtils.sendLog("25_3");
			break;
		case 3:
			content = MapUtils
					.getStringById(R.string.sogounav_speech_nopermission);
			// resId 0 skips setImageDrawable below, so the layout's own image stays.
			resId = 0;
			break;
		case 2:
		case 11:
		case 12:
			content = MapUtils.getStringById(R.string.sogounav_speech_httperror);
			break;
		case 13:
			content = MapUtils
					.getStringById(R.string.sogounav_speech_httpioerror);
			break;
		case 7:
			content = MapUtils.getStringById(R.string.sogounav_speech_distinguish);
			          MapUtils.sendLog("25_2");
				resId = R.drawable.sogounav_ic_normal_speech_unstudied;
			break;
		case 6:
			content = MapUtils.getStringById(R.string.sogounav_speech_novoice);
			          MapUtils.sendLog("25_1");
				resId = R.drawable.sogounav_ic_normal_speech_deafness;
			break;
		default:
			// For any other code, rawSpeechText decides the text: null or empty gives a fixed
			// message, otherwise the text is quoted inside a fixed template.
			if (rawSpeechText == null || rawSpeechText.equals("")) {
				content = "未找到相关结果";
			} else {
				content = "未找到\"" + rawSpeechText + "\"";
			}
			          MapUtils.sendLog("25_2");
				resId = R.drawable.sogounav_ic_normal_speech_nosignal;
			break;
		}

		View customContent = View.inflate(this.context,
				R.layout.sogounav_common_speek_again, null);

		ImageView imgHandler = (ImageView) customContent
				.findViewById(R.id.sogounav_speechDialogImg);
		if (resId != 0) {
			imgHandler.setImageDrawable(MapUtils.getSkinDrawable(resId));
		}
		TextView txt = (TextView) customContent
				.findViewById(R.id.sogounav_CommonDialogTitle);
		if (txt != null) {
			txt.setText(content);
		}
		showDialog(new CommonDialog.Builder(this.context,
				R.style.sogounav_DialogTheme)
				.setCustomContent(customContent)
				.setNegativeButton(R.string.sogounav_common_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onCancel();

							}
						})
				.setPositiveButton(R.string.sogounav_speech_speek_again,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (callback != null) {
									callback.onRetry();
								}
							}
						}));
	}

	/**
	 * Every dialog is marked managed. If one is still showing, bindDialog moves the new content
	 * into it, so one window changes screens; otherwise a new centred dialog is created and shown.
	 * The lifecycle listener is set again on every call.
	 */
	private void showDialog(CommonDialog.Builder builder) {

		builder.setManaged(true);
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog = builder.bindDialog(dialog);
		} else {
			this.dialog = builder.create();
			this.dialog.getWindow().setGravity(Gravity.CENTER);
			this.dialog.show();
			this.dismissedByUser = false;
		}
		this.dialog.setListener(new DialogLifecycleListener() {

			@Override
			public void onShow() {

			}

			// A dismissal by the dialog itself goes to the controller first, and
			// dismissDialog(false) runs only when the controller calls back.
			@Override
			public void onDismiss() {
				if (callback != null) {
					callback.onDismissRequest(new DismissCallback() {
						@Override
						public void onDismissed() {
							dismissDialog(false);
						}
					});
				}
			}

			@Override
			public void onCancel() {
				
			}
		});

		// The spinning background, if the new content has one, is animated only when
		// MapUtils.hasMultipleItems() is true; the animation is reloaded each time and also stored
		// in spinAnimation so cancelAnimation reaches it.
		View speechBackPic = this.dialog
				.findViewById(R.id.sogounav_speechpicback);


		if ( MapUtils.hasMultipleItems()) {
			Animation animation = spinAnimation = AnimationUtils.loadAnimation(context,
					R.anim.sogounav_speech_load);
			

			animation.setInterpolator(new LinearInterpolator());
			if (animation != null && speechBackPic != null) {
		
				speechBackPic.startAnimation(animation);
			}
		}
	}

	/**
	 * Stops the waves, resets the phase to 0 so the next show builds its screen, and records who
	 * closed the dialog.
	 */
	private void dismissDialog(boolean user) {
		if (rightWave != null) {
			rightWave.stop(true);
		}
		if (leftWave != null) {
			leftWave.stop(true);
		}

		viewState = 0;
		this.dismissedByUser = user;
		// The field is cleared first: the dialog's own onDismiss comes back here while it still shows.
		CommonDialog shown = this.dialog;
		this.dialog = null;
		if (shown != null && shown.isShowing()) {
			shown.dismiss();
		}
	}

	/**
	 * Used by every Cancel button and by the controller's clearResult; the dialog closes, marked
	 * as user-driven, only when the controller answers through the DismissCallback.
	 */
	public void onCancel() {
		if (callback != null) {
			callback.onDismissRequest(new DismissCallback() {
				@Override
				public void onDismissed() {
					dismissDialog(true);
				}
			});
		}
	}

	/**
	 * Implemented by the controller: onStop ends listening, onRetry starts a new session, and
	 * onDismissRequest must call onDismissed for the dialog to close.
	 */
	public interface SpeechViewCallback {
		void onRetry();

		void onStop();

		void onDismissRequest(DismissCallback callback);

	}

	/**
	 * toString returns the numeric value, so for example DialogNoResult gives "5".
	 */
	public static enum MicViewType {
		DialogLoad(0), DialogListener(1), DialogOperate(2), DialogNospeak(3), DialogDiscrimateFail(
				4), DialogNoResult(5), DialogNetworkError(6);
		private int intnum;

		private MicViewType(int value) {
			intnum = value;
		}

		public String toString() {
			return String.valueOf(intnum);
		}
	}
}
