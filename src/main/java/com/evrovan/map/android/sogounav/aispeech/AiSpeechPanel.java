/*
 * Drives a voice-assistant overlay: a blurred panel with a dog icon, three rolling lines of
 * recognized text, close and settings buttons, and a customer-service call (voip) view. Callers
 * post session, result, volume and state events. Each becomes a Message, so the view work runs on
 * a handler's looper instead of the caller's thread. An int state moves between idle, listen,
 * wake, search and a short fading-out stage (STATE_SPEAK), and most methods check it before
 * acting. While the panel is hidden, the dog drawable can move to an externally attached image,
 * and mainDogImage tracks which image gets later icon changes. init must run first, because it
 * looks up every view and sets the starting state.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.BlurFrameLayout;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交互面板
 */
public class AiSpeechPanel {

    /**
     * Tip bubble for the voip request button. setVoipVisible(true) shows it until the settings
     * store records that it was shown once. showVoipLayout, its close button or a tap on the
     * normal view hide it.
     */
    private View tipsLayout;
    private View tipsCloseButton;

    private ImageView voipStatusImage;
    private TextView voipStatusText;
    private ImageView hangUpButton;

    /**
     * Error variant of the call view, holding a retry button and an exit button that both go
     * through the shared click listener.
     */
    private View voipErrorLayout;
    private ImageView requestWhenErrorButton;
    private ImageView exitWhenErrorButton;

    /**
     * Taken from init and used to load animations, reach the AudioManager and open the
     * SettingsStore.
     */
    private Context context;
    /**
     * The most recently built settings dialog; its close and help buttons dismiss whatever this
     * field holds.
     */
    private CommonDialog settingsDialog;
    private View voipRequestView;
    private View voipView;

    private View closeView;
    private View settingView;
    /**
     * The same object as rootView and speechContainer (initViews casts the root), so setting
     * either one's visibility changes the whole panel, and the root must be a BlurFrameLayout.
     */
    private BlurFrameLayout blurLayout;
    private View normalView;

    /**
     * Made visible by uiHandler message 0, 900 ms after the panel fades in, and hidden by message
     * 1, 700 ms after the fade-out starts.
     */
    private View textLayout;
    /**
     * The three rolling result rows: text2 is the newest line and slides in from the bottom, text1
     * slides out to the middle, and text0 slides out at the top.
     */
    private TextView text2;
    private TextView text1;
    private TextView text0;
    /**
     * Shows the hint list built by buildHintText; updateResultText keeps it visible only for a
     * matching first result.
     */
    private TextView tipView;
    private ViewGroup speechContainer;
    /**
     * The dog icon inside the panel; clicking it toggles between hiding and restoring the panel.
     */
    private ImageView dogImage;
    /**
     * A view attached with the external dog image, shown while the panel is hidden and voip is
     * allowed, and hidden while the panel is in WAKE or LISTEN.
     */
    private View currentDogExtraView;
    /**
     * Volume ring drawn around the panel dog; updateWave uses it only in WAKE or LISTEN.
     */
    private CycleWave dogCycleWave;
    /**
     * External dog image from attachDogView; null until one is attached, in which case the panel
     * falls back to dogImage.
     */
    private ImageView currentDogImage;
    /**
     * The image that setDogImage writes to: dogImage while the panel shows, and currentDogImage
     * after hideDog or resetToIdle when one is attached.
     */
    private ImageView mainDogImage;
    /**
     * Volume ring next to the external dog image; updateWave uses it in every state except WAKE
     * and LISTEN.
     */
    private CycleWave secondCycleWave;

    private ViewGroup rootView;
    private View volumeLayout;

    /**
     * IDLE means closed. LISTEN is set when the panel opens from closed, and WAKE once its text is
     * shown. SEARCH means hidden by a dog click or session end. SPEAK covers the 700 ms fade-out
     * before IDLE.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_WAKE = 1;
    private final int STATE_LISTEN = 2;
    private final int STATE_SPEAK = 3;
    private final int STATE_SEARCH = 4;
    private int state;
    /**
     * True when the newest row belongs to correct-sample-rate results; each flip of that flag
     * between results rolls the rows up by one.
     */
    private boolean text1Active = true;
    private String lastText;
    /**
     * Last icon passed to setDogImage while enabled. handleState(0) resets it to -1, and
     * restoreDog reapplies it only if it is a speak icon.
     */
    private int lastIconRes;
    /**
     * Set by showPrompt so that only the first result after opening can keep tipView visible.
     */
    private boolean firstTextPending;
    private boolean textSwapped = true;
    private VoiceActionListener listener;
    /**
     * Hint lines joined by buildHintText into tipView. This list is used when the two SpeechConfig
     * prompt fields hold the same String object, and alternateHintTexts otherwise.
     */
    private String[] hintTexts = new String[]{"顺路加个油", "我要走四环", "还有多久到"};
    private String[] alternateHintTexts = new String[]{"我要去北大", "回家走四环", "平安大街堵车吗"};
    /**
     * Gates showing currentDogExtraView in hideDog, resetToIdle and setCurrentDogVisibility.
     */
    private boolean voipAllowed;
    private int lastWhat;
    private StateListener2 stateListener;
    /**
     * When false, setDogImage returns at once without recording lastIconRes, so icon changes are
     * dropped entirely.
     */
    private boolean enabled = true;

    //动画
    Animation scaleAnim = null;

    Animation slideInBottomAnim = null;

    Animation slideOutMidAnim = null;

    Animation slideOutTopAnim = null;

    /**
     * initViews builds these as 900 ms and 700 ms alpha fades; the 900 ms and 700 ms uiHandler
     * delays in showPrompt and resetToIdle are timed to finish with them.
     */
    Animation fadeInAnim = null;

    Animation fadeOutAnim = null;

    /**
     * Must be called before any other method, since every other method uses the views and handlers
     * set up here.
     */
    public void init(Context context, ViewGroup rootParentView, VoiceActionListener listener, StateListener2 callback) {
        this.context = context;
        rootView = rootParentView;
        this.listener = listener;
        stateListener = callback;
        initViews();
        // Must come before setDogImage below, which calls setImageResource on mainDogImage and
        // would hit a null reference otherwise.
        mainDogImage = dogImage;
        state = STATE_IDLE;
        speechContainer.setVisibility(View.GONE);
        blurLayout.setVisibility(View.GONE);
        setDogImage(R.drawable.sogounav_voice_speak_0000);
        closeView.setVisibility(View.GONE);
    }

    /**
     * Attaches an external dog image and its extra view, taking over the running drawable from the
     * previous target so the animation carries across.
     */
    public void attachDogView(final CycleWave cycleWave, final ImageView dogImage, final View extraView) {
        // Both views are needed, because the extra view's visibility and the image's click
        // listener are set without further null checks.
        if (dogImage == null || extraView == null) {
            return;
        }
        // Only one external wave is tracked, so the old one is stopped and hidden before it is
        // replaced.
        if (secondCycleWave != null) {
            secondCycleWave.clearAnimation();
            secondCycleWave.setVisibility(View.GONE);
        }
        secondCycleWave = cycleWave;
        // Copies the previous image's drawable, and restarts it if it is a frame animation, so the
        // new image continues the current icon.
        if (currentDogImage != null) {
            Drawable drawable = currentDogImage.getDrawable();
            dogImage.setImageDrawable(drawable);
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
            // If the old external image was receiving icon changes, the new one takes over that
            // role; otherwise mainDogImage stays on the panel dog.
            if (currentDogImage == mainDogImage) {
                mainDogImage = dogImage;
            }
        }
        // The previous extra view is hidden so that at most one extra view is shown.
        if (currentDogExtraView != null) {
            currentDogExtraView.setVisibility(View.GONE);
        }
        currentDogImage = dogImage;
        currentDogExtraView = extraView;
        // Clicks on the external dog go to onImageClick, not to the panel's hide/restore toggle.
        currentDogImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        });
        // The extra view stays hidden while the panel is open (WAKE or LISTEN) or after a pending
        // hide, and is shown in every other state.
        if (state == STATE_WAKE || state == STATE_LISTEN) {
            currentDogExtraView.setVisibility(View.GONE);
        } else {
            if (hidePending) {
                currentDogExtraView.setVisibility(View.GONE);
            } else {
                currentDogExtraView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the animations, finds every view under the root and attaches the shared click
     * listener.
     */
    private void initViews() {
        scaleAnim = AnimationUtils.loadAnimation(context, R.anim.sogounav_scale_anim);
        slideInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.sogounav_slide_in_bottom);
        slideOutTopAnim = AnimationUtils.loadAnimation(context, R.anim.sogounav_slide_out_top);
        slideOutMidAnim = AnimationUtils.loadAnimation(context, R.anim.sogounav_slide_out_mid);
        // 0→1 over 900 ms for opening, 1→0 over 700 ms for closing; the uiHandler delays depend on
        // these durations.
        fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(900);
        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(700);

        text2 = (TextView) rootView.findViewById(R.id.sogounav_voice_text2);
        tipView = (TextView) rootView.findViewById(R.id.sogounav_voice_text_tip);
        text1 = (TextView) rootView.findViewById(R.id.sogounav_voice_text1);
        text0 = (TextView) rootView.findViewById(R.id.sogounav_voice_text0);
        textLayout = rootView.findViewById(R.id.sogounav_voice_text_layout);
        dogImage = (ImageView) rootView.findViewById(R.id.sogounav_voice_dog);
        voipRequestView = rootView.findViewById(R.id.sogounav_voice_voip_request);
        tipsLayout = rootView.findViewById(R.id.sogounav_voice_voip_request_tips_lay);
        tipsCloseButton = rootView.findViewById(R.id.sogounav_voice_voip_request_tips_colse);

        voipStatusImage = (ImageView) rootView.findViewById(R.id.sogounav_voip_status_img);
        voipStatusText = (TextView) rootView.findViewById(R.id.sogounav_voip_status_txt);
        hangUpButton = (ImageView) rootView.findViewById(R.id.sogounav_voip_hang_up_btn);

        voipErrorLayout = rootView.findViewById(R.id.sogounav_voice_voip_layout_when_error);
        requestWhenErrorButton = (ImageView) rootView.findViewById(R.id.sogounav_voice_voip_request_when_error);
        exitWhenErrorButton = (ImageView) rootView.findViewById(R.id.sogounav_voice_voip_exit_when_error);

        dogCycleWave = (CycleWave) rootView.findViewById(R.id.sogounav_speech_dog_cyclewave);
        closeView = rootView.findViewById(R.id.sogounav_voice_close);
        settingView = rootView.findViewById(R.id.sogounav_voice_setting);
        // The root itself is the panel container and the blur layer, so it has to be a
        // BlurFrameLayout or the cast fails.
        speechContainer = rootView;
        blurLayout = (BlurFrameLayout) speechContainer;

        normalView = speechContainer.findViewById(R.id.sogounav_voice_normal_view);
        voipView = speechContainer.findViewById(R.id.sogounav_voice_voip_view);
        // Gives the blur layer the map view, which it presumably blurs behind the panel.
        blurLayout.setMapview(MapUtils.getMapController2().getMapView());
        // The same listener handles every button and tells them apart by view id.
        closeView.setOnClickListener(clickListener);
        settingView.setOnClickListener(clickListener);
        dogImage.setOnClickListener(clickListener);
        voipRequestView.setOnClickListener(clickListener);
        hangUpButton.setOnClickListener(clickListener);
        requestWhenErrorButton.setOnClickListener(clickListener);
        exitWhenErrorButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.sogounav_voice_voip_request_tips_btn).setOnClickListener(clickListener);
        tipsCloseButton.setOnClickListener(clickListener);
        normalView.setOnClickListener(clickListener);
    }

    /**
     * Switches the panel to the call view: hides the normal view, the request button, the error
     * layout and the tips, and shows the hang-up button. Each check avoids setting an unchanged
     * visibility.
     */
    private void showVoipLayout() {
        if (normalView.getVisibility() == View.VISIBLE) {
            normalView.setVisibility(View.GONE);
        }
        if (voipRequestView.getVisibility() == View.VISIBLE) {
            voipRequestView.setVisibility(View.GONE);
        }
        if (voipView.getVisibility() != View.VISIBLE) {
            voipView.setVisibility(View.VISIBLE);
        }
        if (voipErrorLayout != null && voipErrorLayout.getVisibility() == View.VISIBLE) {
            voipErrorLayout.setVisibility(View.GONE);
        }
        if (hangUpButton != null && hangUpButton.getVisibility() != View.VISIBLE) {
            hangUpButton.setVisibility(View.VISIBLE);
        }
        if (tipsLayout != null && tipsLayout.getVisibility() == View.VISIBLE) {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    public boolean isVoipShowing() {
        if (voipView != null) {
            return voipView.getVisibility() == View.VISIBLE ? true : false;
        } else {
            return false;
        }
    }

    private void setVoipStatusText(String status) {
        if (voipStatusText != null) {
            voipStatusText.setText(status);
        }
    }

    private void setVoipStatusImage(int resId) {
        if (voipStatusImage != null) {
            voipStatusImage.setImageResource(resId);
        }
    }

    /**
     * Returns to the normal view. Only if the call view was visible does it also stop the call
     * timer and reset startTime, so the next call starts counting from zero.
     */
    public void hideVoip() {
        if (normalView.getVisibility() != View.VISIBLE) {
            normalView.setVisibility(View.VISIBLE);
        }
        if (voipView.getVisibility() == View.VISIBLE) {
            voipView.setVisibility(View.GONE);
            // Removes both timer messages so no queued tick rewrites the status text after the
            // call view is gone.
            elapsedHandler.removeMessages(0);
            elapsedHandler.removeMessages(1);
            startTime = 0L;
        }
    }

    /**
     * Starts a voice session: replaces any running helper timer, asks ScreenWakeManager to keep
     * the screen on, and posts message 13 so the panel work runs on messageHandler's looper.
     */
    public void startSession(boolean showPanel) {
        // A helper from an earlier session is stopped first, so only one timer runs.
        if (EmptyUtils.isNotEmpty(locationHelper)) {
            locationHelper.stopContinuedTimer();
            locationHelper = null;
        }
        locationHelper = new MapUtils();
        ScreenWakeManager.getInstance(MapUtils.getApplication()).keepScreenOn(MapUtils.getMainActivity());
        locationHelper.startContinuedTimer();
        Message message = new Message();
        message.what = 13;
        // Case 13 opens the prompt only when arg1 is 0, so passing showPanel=false starts the
        // session without showing the panel.
        message.arg1 = showPanel ? 0 : -1;
        messageHandler.sendMessage(message);
    }

    /**
     * Posts message 14, which hides the panel through hideDog when it is in WAKE or LISTEN.
     */
    public void sendSessionEnd() {
        Message message = new Message();
        message.what = 14;
        messageHandler.sendMessage(message);
    }

    /**
     * Posts message 0, which reopens the panel through restoreDog only when it is in SEARCH.
     */
    public void sendRestoreDog() {
        Message message = new Message();
        message.what = 0;
        messageHandler.sendMessage(message);
    }

    /**
     * Releases the keep-screen-on request and stops the helper timer, then posts message 1 so that
     * resetToIdle closes the panel.
     */
    public void stopSession() {
        ScreenWakeManager.getInstance(MapUtils.getApplication()).releaseScreenOn(MapUtils.getMainActivity());
        if (EmptyUtils.isNotEmpty(locationHelper)) {
            locationHelper.stopContinuedTimer();
        }
        Message message = new Message();
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    /**
     * Packs one recognition result into a Message. The bundle keys must match the ones case 10
     * reads back, and correctSampleRate travels as arg1 (1 or 0).
     */
    public void sendResultText(boolean mode, boolean correctSampleRate, String text,
                               boolean isCorrectText, boolean isSessionEnd) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mode", mode);
        bundle.putBoolean("is_correct_text", isCorrectText);
        bundle.putBoolean("is_sessionend", isSessionEnd);
        bundle.putString("text", text);
        Message message = new Message();
        message.what = 10;
        message.arg1 = correctSampleRate ? 1 : 0;
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    /**
     * Callbacks from the panel's buttons and lifecycle. onReady fires once the opening fade has
     * been scheduled, through uiHandler message 2.
     */
    public interface VoiceActionListener {
        void onReady();

        void onClose();

        void onImageClick();

        void onHelpClick();

        void onVoipRequest();

        void onHangUp();
    }

    /**
     * Shared click handler for the panel's views, each branch chosen by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_voice_close:
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_close));
                    if (null != listener) {
                        listener.onClose();
                    }
                    break;

                case R.id.sogounav_voice_dog:
                    // In WAKE or LISTEN a click hides the panel; in SEARCH it restores it.
                    // Example: in WAKE with wakeDismissed false, a click runs hideDog (SEARCH),
                    // and the next click runs restoreDog (back to WAKE).
                    if (state == STATE_WAKE || state == STATE_LISTEN) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_dog_click_maskshow));
                        // wakeDismissed is true only after a pending hide was restored. The panel
                        // then keeps using the pending hide, which does not hand the drawable to
                        // the external dog.
                        if (wakeDismissed) {
                            hideDogPending();
                        } else {
                            hideDog();
                        }
                    } else if (state == STATE_SEARCH) {
                        // Captured before restoreDog, because restoreDog clears hidePending and
                        // wakeDismissed.
                        boolean isPending = hidePending;
                        restoreDog();
                        if (isPending) {
                            wakeDismissed = true;
                        }
                    }
                    break;
                case R.id.sogounav_voice_setting:
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_setting_click));
                    showSettingsDialog();
                    break;

                case R.id.sogounav_voice_voip_request_tips_colse:
                // A tap anywhere on the normal view also closes the voip tips bubble.
                case R.id.sogounav_voice_normal_view:
                    if (tipsLayout != null && tipsLayout.getVisibility() == View.VISIBLE) {
                        tipsLayout.setVisibility(View.GONE);
                    }
                    break;

                // Requesting a call tells the listener, tells the state listener the session
                // stops, then shows the call view with a connecting status text and image until
                // timer messages replace the text.
                case R.id.sogounav_voice_voip_request:
                case R.id.sogounav_voice_voip_request_tips_btn:
                    if (listener != null) {
                        listener.onVoipRequest();
                    }
                    if (stateListener != null) {
                        stateListener.onStop();
                    }
                    showVoipLayout();
                    setVoipStatusText("正在接通人工客服，请稍候...");
                    setVoipStatusImage(R.drawable.sogounav_voice_custom_service_connection);
                    break;
                // Hang-up and exit-on-error only notify the listener; the call view stays until
                // hideVoip or handleState(0) runs.
                case R.id.sogounav_voip_hang_up_btn:
                case R.id.sogounav_voice_voip_exit_when_error:
                    if (listener != null) {
                        listener.onHangUp();
                    }
                    break;
                // The retry from the error layout repeats the request branch above.
                case R.id.sogounav_voice_voip_request_when_error:
                    if (listener != null) {
                        listener.onVoipRequest();
                    }
                    if (stateListener != null) {
                        stateListener.onStop();
                    }
                    showVoipLayout();
                    setVoipStatusText("正在接通人工客服，请稍候...");
                    setVoipStatusImage(R.drawable.sogounav_voice_custom_service_connection);
                    break;
            }
        }
    };

    /**
     * Set only when a pending hide is restored; cleared by restoreDog and resetToIdle.
     */
    private boolean wakeDismissed = false;
    /**
     * Drives a continued timer between startSession and stopSession; each new session replaces it.
     */
    MapUtils locationHelper = null;
    /**
     * Created without a looper argument, so it runs on the looper of the thread that built the
     * panel. It records the last state code and applies it.
     */
    private Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            lastWhat = what;
            handleState(what);
        }
    };
    /**
     * Also bound to the constructing thread's looper. Codes: 0 restore, 1 reset, 10 result text,
     * 11 volume, 12 clear pending 12s, 13 open prompt, 14 hide.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    restoreDog();
                    break;
                case 1:
                    resetToIdle();
                    break;
                case 11:
                    // sendVolume boxes the float into obj, so this cast matches that producer.
                    Float volume = (Float) msg.obj;
                    updateWave(volume);
                    break;
                case 10:
                    boolean correctSampleRate = (msg.arg1 == 1);
                    Bundle data = msg.getData();
                    if (data != null) {
                        boolean mode = data.getBoolean("mode");
                        String text = data.getString("text");
                        boolean isCorrectText = data.getBoolean("is_correct_text");
                        boolean isSessionEnd = data.getBoolean("is_sessionend");
                        // A result marked as session end hides the panel, and its text is not
                        // shown.
                        if (isSessionEnd) {
                            hideDog();
                        } else {
                            updateResultText(mode, correctSampleRate, text, isCorrectText);
                        }
                    }
                    break;
                case 12:
                    // Only drops queued duplicates of code 12; there is no further action.
                    messageHandler.removeMessages(12);
                    break;
                case 13:
                    // 0 means open the panel (showPrompt); any other value skips it. The traffic
                    // panel is inflated in both cases.
                    int sampleErrorStatus = msg.arg1;
                    if (sampleErrorStatus == 0) {
                        showPrompt();
                    }
                    MainActivity ma = MapUtils.getMainActivity();
                    if (ma != null) {
                        PoiTrafficPanel.getInstance().inflateView((ViewStub) ma.findViewById(R.id.sogounav_poiTraffic_viewstub));
                    }
                    break;
                case 14:
                    hideDog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Rolling window of up to five recent volume samples for the noise check; updateWave clears it
     * whenever a ring is shown again.
     */
    ArrayList<Double> volumeSamples = new ArrayList();
    /**
     * True after hideDogPending. restoreDog then skips copying the drawable back, and
     * attachDogView keeps the extra view hidden.
     */
    private boolean hidePending = false;

    /**
     * Puts a result into the rows. A result with the same sample-rate flag as the previous one
     * overwrites text2; a flipped flag rolls the rows up. Example: text1Active true, result A
     * arrives with false, so it rolls and sets false; B with false only replaces text2.
     */
    private void updateResultText(boolean mode, boolean correctSampleRate,
                                  String text, boolean isCorrectText) {
        // A null text changes nothing, not even the tip's visibility.
        if (text == null) {
            return;
        }
        text1.clearAnimation();
        text2.clearAnimation();
        text0.clearAnimation();

        // For the first result after showPrompt, the hint stays only if it is a
        // correct-sample-rate result equal to askDestinationPrompt; every later result hides it.
        if (firstTextPending) {
            firstTextPending = false;
            if (correctSampleRate && SpeechConfig.askDestinationPrompt.equals(text)) {
                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);
            }
        } else {
            tipView.setVisibility(View.GONE);
        }
        // A correct text replaces text2 only while text1Active is false, so correct texts never
        // start a new row.
        if (isCorrectText) {
            if (!text1Active) {
                lastText = text;
                text2.setText(text);
            }
        } else {
            lastText = text;
            if (correctSampleRate) {
                if (text1Active) {
                    text2.setText(text);
                } else {
                    if (text1.getVisibility() != View.VISIBLE) {
                        text1.setVisibility(View.VISIBLE);
                    }
                    text1Active = true;
                    // New text goes to text2, old text2 moves to text1, and old text1 moves to
                    // text0.
                    updateTextViews(text, text2.getText().toString(), text1.getText().toString());
                }
            } else {
                if (!text1Active) {
                    text2.setText(text);
                } else {
                    if (text1.getVisibility() != View.VISIBLE) {
                        text1.setVisibility(View.VISIBLE);
                    }
                    text1Active = false;
                    updateTextViews(text, text2.getText().toString(), text1.getText().toString());
                }
                textSwapped = mode;
            }
        }
    }

    /**
     * 启动对应的Animation, 设置对应的颜色
     */
    private void updateTextViews(String text2Text, String text1Text, String text0Text) {
        // The arguments are the new bottom, new middle and new top texts, so each line moves up
        // one row and the old top text drops off.
        text1.setText(text1Text);
        text2.setText(text2Text);
        text0.setText(text0Text);
        // Colors alternate with text1Active, so neighboring rows differ in color and the top and
        // bottom rows share one color.
        if (text1Active) {
            text2.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text1_color));
            text1.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
            text0.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text1_color));
        } else {
            text2.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
            text1.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text1_color));
            text0.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
        }
        text1.startAnimation(slideOutMidAnim);
        text2.startAnimation(slideInBottomAnim);
        text0.startAnimation(slideOutTopAnim);
    }

    /**
     * Bound to the main looper for timed view changes: 0 shows text, 1 finishes closing, 2 ready,
     * 3 close button, 4/5 volume hint, 6 listening icon.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        // show text area, then close button shortly after
                        uiHandler.removeMessages(3);
                        uiHandler.sendEmptyMessageDelayed(3, 100);
                        textLayout.setVisibility(View.VISIBLE);
                        // WAKE is set only if the panel is still visible when the 900 ms delay
                        // ends.
                        if (speechContainer.getVisibility() == View.VISIBLE) {
                            state = STATE_WAKE;
                        }
                        break;
                    case 1:
                        // Ends the 700 ms fade-out that resetToIdle started in SPEAK; showPrompt
                        // cancels this message when it reopens in time.
                        textLayout.setVisibility(View.GONE);
                        state = STATE_IDLE;
                        break;
                    case 3:
                        closeView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (null != listener) {
                            listener.onReady();
                        }
                        // Checked on each opening, so a low or muted volume brings up the hint
                        // right away.
                        checkVolume();
                        break;

                    case 4:
                        // show volume hint and hide it again after a timeout
                        uiHandler.removeMessages(4);
                        uiHandler.removeMessages(5);
                        uiHandler.sendEmptyMessageDelayed(5, 10000L);
                        showVolume();
                        break;
                    case 5:
                        uiHandler.removeMessages(4);
                        uiHandler.removeMessages(5);
                        hideVolume();
                        break;
                    case 6:
                        // Follows the listen-start icon from handleState(1) after 200 ms;
                        // setDogImage cancels it if another icon arrives first.
                        setDogImage(R.drawable.sogounav_voice_listen_ing);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * onStart fires when the call view is shown; onStop fires when a call is requested.
     */
    public interface StateListener2 {
        public void onStart();

        public void onStop();
    }

    /**
     * Drops queued state codes 0 to 6 before queueing the new one, so older pending states are not
     * applied after it.
     */
    public void postState(int type) {
        clearStateMessages();
        stateHandler.sendEmptyMessage(type);
    }

    private void clearStateMessages() {
        stateHandler.removeMessages(0);
        stateHandler.removeMessages(1);
        stateHandler.removeMessages(2);
        stateHandler.removeMessages(3);
        stateHandler.removeMessages(4);
        stateHandler.removeMessages(5);
        stateHandler.removeMessages(6);
    }

    /**
     * Maps a state code to the dog icon. 0 also closes the call view and the panel and forgets the
     * last icon; codes 4 and above 7 do nothing.
     */
    private void handleState(int type) {
        switch (type) {
            case 0:
                setVoipVisible(false);
                hideVoip();
                resetToIdle();
                lastIconRes = -1;
                break;
            case 2:
                setDogImage(R.drawable.sogounav_voice_listen_end);
                break;
            case 1:
                setDogImage(R.drawable.sogounav_voice_listen_start);
                // The start icon runs first, and the looping listening icon replaces it 200 ms
                // later through uiHandler message 6.
                uiHandler.sendEmptyMessageDelayed(6, 200);
                break;
            case 3:
                setDogImage(R.drawable.sogounav_voice_speak);
                break;
            case 5:
                setDogImage(R.drawable.sogounav_voice_speak);
                break;
            case 6:
                // Stops the waves and dog animations, then shows the still frame only while
                // recognition runs and the panel is visible.
                clearDogAnimations();
                if (AISpeechController.getInstance().isRecognizing() && isDogVisible()) {
                    setDogImage(R.drawable.sogounav_voice_speak_0000);
                }
                break;
            case 7:
                setDogImage(R.drawable.sogounav_voice_search_ing);
                break;
            default:
                break;
        }

    }

    /**
     * Called from any thread; the float is boxed into obj and applied on messageHandler's looper.
     */
    public void sendVolume(float volume) {
        Message message = new Message();
        message.what = 11;
        message.obj = volume;
        messageHandler.sendMessage(message);
    }

    /**
     * Synchronized on the panel. It keeps the last five samples, divides their sum by five even
     * when fewer exist, and turns on noise mode below -1. Example: samples -3 and -2 sum to -5,
     * and -5 / 5 = -1, which is not below -1, so noise mode stays off.
     */
    public void addVolumeSample(double newSample) {
        synchronized (this) {
            final int COUNT = 5;
            if (volumeSamples.size() >= COUNT) {
                volumeSamples.remove(0);
            }
            volumeSamples.add(newSample);
            double minVolume = 0;
            for (Double volumeSample : volumeSamples) {
                minVolume += volumeSample;
            }
            minVolume = minVolume / COUNT;
            if (minVolume < -1) {
                if (dogCycleWave != null) {
                    dogCycleWave.setNoiseMode(true);
                }
            } else {
                if (dogCycleWave != null) {
                    dogCycleWave.setNoiseMode(false);
                }
            }
        }
    }

    /**
     * True only when the panel root is visible; false before init.
     */
    public boolean isDogVisible() {
        return speechContainer != null ? speechContainer.getVisibility() == View.VISIBLE : false;
    }

    /**
     * Reopens the panel from SEARCH with a fade-in. After a full hide it hands the drawable back
     * from the external image, then sets state WAKE and points icon changes at the panel dog
     * again.
     */
    public void restoreDog() {
        if (state != STATE_SEARCH) {
            return;
        }
        blurLayout.clearAnimation();
        speechContainer.setVisibility(View.VISIBLE);
        blurLayout.clearAnimation();
        blurLayout.setVisibility(View.VISIBLE);
        blurLayout.startAnimation(fadeInAnim);
        // After a pending hide the panel dog still holds its drawable, so nothing is copied back.
        if (!hidePending) {
            if (currentDogExtraView != null) {
                currentDogExtraView.setVisibility(View.GONE);
                currentDogExtraView.clearAnimation();
            }
            if (currentDogImage != null) {
                Drawable drawable = currentDogImage.getDrawable();
                dogImage.setImageDrawable(drawable);
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.start();
                }
            }
        }
        hidePending = false;
        wakeDismissed = false;
        mainDogImage = dogImage;
        // Only the speak icons are reapplied; other last icons stay as they are on the panel dog.
        if (lastIconRes == R.drawable.sogounav_voice_speak || lastIconRes == R.drawable.sogounav_voice_speak_lowcpu) {
            setDogImage(lastIconRes);
        }
        state = STATE_WAKE;
    }

    /**
     * Only from WAKE or LISTEN. The running dog drawable is handed to the external image and
     * mainDogImage is pointed at it, if one is attached, so later icon changes show there while
     * the panel is hidden.
     */
    private void hideDog() {
        if (state != STATE_WAKE && state != STATE_LISTEN) {
            return;
        }
        // Marks a full hide, so restoreDog later copies the drawable back from the external image.
        hidePending = false;
        speechContainer.clearAnimation();
        speechContainer.setVisibility(View.GONE);
        blurLayout.clearAnimation();
        blurLayout.setVisibility(View.GONE);
        speechContainer.startAnimation(fadeOutAnim);
        blurLayout.startAnimation(fadeOutAnim);
        dogImage.clearAnimation();
        Drawable drawable = dogImage.getDrawable();
        // The extra view is shown only when voip is allowed; otherwise its visibility is left
        // unchanged.
        if (null != currentDogExtraView && voipAllowed) {
            currentDogExtraView.setVisibility(View.VISIBLE);
        }
        if (currentDogImage != null) {
            currentDogImage.setImageDrawable(drawable);
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        }
        // The volume hint belongs to the open panel, so it is closed together with it.
        hideVolume();
        mainDogImage = currentDogImage != null ? currentDogImage : dogImage;
        state = STATE_SEARCH;
    }

    /**
     * Hides the panel (the blur layer is the root) and moves to SEARCH, but keeps the drawable on
     * the panel dog and leaves the extra view and mainDogImage unchanged.
     */
    public void hideDogPending() {
        if (state != STATE_WAKE && state != STATE_LISTEN) {
            return;
        }
        hidePending = true;
        blurLayout.clearAnimation();
        blurLayout.setVisibility(View.GONE);
        blurLayout.startAnimation(fadeOutAnim);
        hideVolume();
        state = STATE_SEARCH;
    }

    /**
     * Moves the dog and its ring for the orientation: centered on the left edge in landscape,
     * bottom-right in portrait. The ring's negative margins push it past the edge so it stays
     * centered on the dog.
     */
    public void updateLayout() {
        boolean isLand = MapUtils.isLandscape();
        if (isLand) {
            ViewGroup.LayoutParams dogLp = dogImage.getLayoutParams();
            if (dogLp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams newParam = (RelativeLayout.LayoutParams) dogLp;
                // The dog's existing params are changed in place, so rules from the other
                // orientation are cleared explicitly with 0.
                newParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                newParam.leftMargin = (int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_dogimg_common_magin);
                newParam.rightMargin = 0;
                dogImage.setLayoutParams(newParam);
            }
            ViewGroup.LayoutParams circleLp = dogCycleWave.getLayoutParams();
            if (circleLp instanceof RelativeLayout.LayoutParams) {
                // The ring gets fresh params with only its size kept, so no rule from the other
                // orientation can remain.
                RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(circleLp.width, circleLp.height);
                newParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                newParam.leftMargin = -(int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_circle_wave_common_magin);
                newParam.rightMargin = 0;
                newParam.topMargin = 0;
                newParam.bottomMargin = 0;
                dogCycleWave.setLayoutParams(newParam);
            }
        } else {
            ViewGroup.LayoutParams dogLp = dogImage.getLayoutParams();
            if (dogLp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams newParam = (RelativeLayout.LayoutParams) dogLp;
                newParam.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                newParam.leftMargin = 0;
                newParam.rightMargin = (int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_dogimg_common_magin);
                dogImage.setLayoutParams(newParam);
            }
            ViewGroup.LayoutParams circleLp = dogCycleWave.getLayoutParams();
            if (circleLp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams newParam = new RelativeLayout.LayoutParams(circleLp.width, circleLp.height);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                newParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                newParam.leftMargin = 0;
                newParam.rightMargin = -(int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_circle_wave_common_magin);
                newParam.topMargin = 0;
                newParam.bottomMargin = -(int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_circle_wave_common_magin);
                dogCycleWave.setLayoutParams(newParam);
            }
        }

        // After a layout change an open panel is made visible again.
        if (state == STATE_LISTEN || state == STATE_WAKE) {
            speechContainer.setVisibility(View.VISIBLE);
            blurLayout.setVisibility(View.VISIBLE);
        }

        // While MapUtils.isSdlActive() returns true, both rings are hidden; updateWave also
        // refuses to show them then.
        if (MapUtils.isSdlActive()) {
            if (dogCycleWave != null) {
                if (dogCycleWave.getVisibility() != View.GONE) {
                    dogCycleWave.setVisibility(View.GONE);
                }
            }
            if (secondCycleWave != null) {
                if (secondCycleWave.getVisibility() != View.GONE) {
                    secondCycleWave.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Main-looper call timer in dispatchMessage. 0 records startTime and schedules a tick; each 1
     * writes the elapsed time and schedules the next after one second. It stops once the call view
     * is hidden or startTime is 0.
     */
    private Handler elapsedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        // A start request while the call view is hidden is ignored and schedules
                        // nothing.
                        if (!isVoipShowing()) {
                            return;
                        }
                        startTime = System.currentTimeMillis();
                        removeMessages(0);
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, 1000l);
                        break;
                    case 1:
                        if (!isVoipShowing() || startTime <= 0) {
                            return;
                        }
                        // Elapsed time since message 0. Example: startTime 65 s ago gives 65000
                        // ms, which SpeechHelper formats; an empty result leaves the status text
                        // as it was.
                        String text = SpeechHelper.formatDuration(System.currentTimeMillis() - startTime);
                        if (EmptyUtils.isNotEmpty(text)) {
                            setVoipStatusText(text);
                        }
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, 1000L);
                        break;
                }
            }
        }
    };
    /**
     * Set when the timer starts and reset to 0 by hideVoip; 0 stops the ticks.
     */
    private long startTime;

    /**
     * Shows or hides the call view. Showing it notifies onStart and, the first time ever, shows
     * the tips bubble; the shown flag is saved on a background thread.
     */
    public void setVoipVisible(boolean show) {
        if (voipView != null) {
            voipView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && stateListener != null) {
                stateListener.onStart();
            }
        }
        // The flag is stored after the bubble is shown, so the next showing skips it even if this
        // one was never dismissed.
        if (show && !SettingsStore.getInstance(MapUtils.getApplication()).isVoipHelpViewShown()) {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
            BackgroundHandler.post(new Runnable() {

                @Override
                public void run() {
                    SettingsStore.getInstance(MapUtils.getApplication()).setVoipHelpViewShown(true);
                }
            });
        } else {
            if (tipsLayout != null && tipsLayout.getVisibility() == View.VISIBLE) {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the panel for a new session. It does nothing when already in WAKE or LISTEN, because
     * the panel is open then.
     */
    private void showPrompt() {
        if (state == STATE_WAKE || state == STATE_LISTEN) {
            return;
        }
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_show));
        // Clears the rows and hides the text layer; uiHandler message 0 shows them again after the
        // fade-in.
        closeView.setVisibility(View.GONE);
        text2.setText("");
        text1.setText("");
        text0.setText("");
        lastText = "";
        textLayout.setVisibility(View.GONE);
        text1.setVisibility(View.INVISIBLE);
        text2.setVisibility(View.VISIBLE);
        // Compares the two prompt fields by reference to pick which hint list to show.
        if (SpeechConfig.askDestinationPrompt == SpeechConfig.assistantArrivalPrompt) {
            String text = buildHintText(hintTexts);
            tipView.setText(text);
        } else {
            String text = buildHintText(alternateHintTexts);
            tipView.setText(text);
        }
        firstTextPending = true;
        if (currentDogExtraView != null) {
            currentDogExtraView.setVisibility(View.GONE);
        }
        // While the panel is open, icon changes go to the panel dog rather than the external
        // image.
        mainDogImage = dogImage;
        speechContainer.clearAnimation();
        speechContainer.setVisibility(View.VISIBLE);
        blurLayout.clearAnimation();
        blurLayout.setVisibility(View.VISIBLE);
        // Cancels a pending close from resetToIdle, so reopening during the 700 ms fade-out does
        // not end in IDLE.
        uiHandler.removeMessages(1);
        // Consuming every touch keeps taps on the panel from reaching the map beneath.
        blurLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // From SEARCH it goes straight to WAKE without a fade. From IDLE or SPEAK it fades in,
        // shows the text after 900 ms, fires onReady at once and enters LISTEN.
        if (state != STATE_IDLE && state != STATE_SPEAK) {
            state = STATE_WAKE;
        } else {
            blurLayout.startAnimation(fadeInAnim);
            uiHandler.removeMessages(0);
            uiHandler.sendEmptyMessageDelayed(0, 900);
            uiHandler.removeMessages(2);
            uiHandler.sendEmptyMessageDelayed(2, 0L);
            state = STATE_LISTEN;
        }
    }

    /**
     * Joins the lines under a leading prefix, one per line. Example: three hints give the prefix
     * plus three lines separated by newlines. A null array gives an empty string.
     */
    private String buildHintText(String[] hintTexts) {
        if (hintTexts == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder("您可以说");
        for (int i = 0; i < hintTexts.length; i++) {
            builder.append("\n").append(hintTexts[i]);
        }
        return builder.toString();
    }

    /**
     * Closes the panel. From WAKE or LISTEN it passes through SPEAK for the 700 ms fade before
     * message 1 sets IDLE; from SEARCH it goes to IDLE at once. From IDLE or SPEAK it does
     * nothing.
     */
    public void resetToIdle() {
        if (state == STATE_IDLE || state == STATE_SPEAK) {
            return;
        }

        clearDogAnimations();

        // Stops the row animations so no slide keeps running on the closing panel.
        if (slideInBottomAnim != null) {
            slideInBottomAnim.cancel();
        }
        if (slideOutMidAnim != null) {
            slideOutMidAnim.cancel();
        }
        closeView.setVisibility(View.GONE);

        speechContainer.clearAnimation();
        speechContainer.setVisibility(View.GONE);
        blurLayout.clearAnimation();
        blurLayout.setVisibility(View.GONE);
        if (null != currentDogExtraView && voipAllowed) {
            currentDogExtraView.setVisibility(View.VISIBLE);
        }
        // Icon changes go to the external image if one is attached, so the idle icon at the end
        // lands there.
        mainDogImage = currentDogImage != null ? currentDogImage : dogImage;
        // Set directly on the panel dog, so it rests on the still frame whatever mainDogImage
        // points at.
        dogImage.setImageResource(R.drawable.sogounav_voice_speak_0000);
        // Drops pending show-text and finish-close messages before one new finish-close is
        // scheduled below.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(0);
        if (state == STATE_WAKE || state == STATE_LISTEN) {
            state = STATE_SPEAK;
            speechContainer.startAnimation(fadeOutAnim);
            blurLayout.startAnimation(fadeOutAnim);
            uiHandler.sendEmptyMessageDelayed(1, 700);
        } else {
            state = STATE_IDLE;
        }
        // Resets the row parity and the hide flags so the next session starts from the default
        // rolling order and a full hide.
        text1Active = true;
        hidePending = false;
        wakeDismissed = false;
        hideVolume();
        setDogImage(R.drawable.sogounav_voice_idle_selector);
    }

    /**
     * Stops the animations on both dog images and hides both rings; updateWave shows a ring again
     * on the next volume update.
     */
    private void clearDogAnimations() {
        if (currentDogImage != null) {
            currentDogImage.clearAnimation();
        }
        if (dogImage != null) {
            dogImage.clearAnimation();
        }
        if (secondCycleWave != null) {
            secondCycleWave.setVisibility(View.GONE);
            secondCycleWave.clearAnimation();
        }
        if (dogCycleWave != null) {
            dogCycleWave.setVisibility(View.GONE);
            dogCycleWave.clearAnimation();
        }
    }

    /**
     * Sets an icon on mainDogImage and starts it if it is a frame animation. Both rings end
     * hidden, and a pending listening-icon switch is cancelled.
     */
    private void setDogImage(int imageResId) {
        if (!enabled) {
            return;
        }
        lastIconRes = imageResId;

        // Non-listening icons hide any visible ring; clearDogAnimations below hides both rings for
        // every icon.
        if (imageResId != R.drawable.sogounav_voice_listen_start_lowcpu
                && imageResId != R.drawable.sogounav_voice_listen_start
                && imageResId != R.drawable.sogounav_voice_listen_end
                && imageResId != R.drawable.sogounav_voice_listen_end_lowcpu
                && imageResId != R.drawable.sogounav_voice_listen_ing
                && imageResId != R.drawable.sogounav_voice_listen_ing_lowcpu
                ) {
            if (dogCycleWave != null) {
                if (dogCycleWave.getVisibility() == View.VISIBLE) {
                    dogCycleWave.setVisibility(View.GONE);
                    dogCycleWave.clearAnimation();
                }
            }
            if (secondCycleWave != null) {
                if (secondCycleWave.getVisibility() == View.VISIBLE) {
                    secondCycleWave.setVisibility(View.GONE);
                    secondCycleWave.clearAnimation();
                }
            }
        }

        // Removing message 6 stops the delayed listening icon from replacing the icon set here.
        uiHandler.removeMessages(6);
        clearDogAnimations();
        mainDogImage.setImageResource(imageResId);
        Drawable dogDrawable = mainDogImage.getDrawable();
        if (dogDrawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) dogDrawable;
            animationDrawable.start();
        }
    }

    /**
     * Applies only when voip is allowed and an extra view is attached. A request to show it is
     * ignored while the panel is open (WAKE or LISTEN); hiding always applies.
     */
    void setCurrentDogVisibility(int visible) {
        if (voipAllowed && currentDogExtraView != null) {
            if (visible == View.VISIBLE) {
                if ((state == STATE_WAKE || state == STATE_LISTEN)) {
                    return;
                }
            }
            currentDogExtraView.setVisibility(visible);
        }
    }

    public void setVoipAllowed(boolean allowVoip) {
        voipAllowed = allowVoip;
    }

    /**
     * Stops running animations on the panel and both dog images without changing visibility or
     * state.
     */
    void clearAnimations() {
        speechContainer.clearAnimation();
        blurLayout.clearAnimation();
        if (dogImage != null) {
            dogImage.clearAnimation();
        }
        if (currentDogImage != null) {
            currentDogImage.clearAnimation();
        }
    }

    /**
     * Runs the animation on the external dog only; nothing happens when none is attached.
     */
    void startDogAnimation(Animation animation) {
        if (currentDogImage != null) {
            currentDogImage.startAnimation(animation);
        }
    }

    /**
     * Inflates the volume hint stub on first use. After inflation the stub is no longer found, so
     * later calls only look the layout up again; tapping the layout hides it.
     */
    private void inflateVolumeLayout() {
        MainActivity ma = MapUtils.getMainActivity();
        if (ma != null) {
            ViewStub stub = (ViewStub) ma.findViewById(R.id.sogounav_volume_layout);
            if (stub != null) {
                stub.inflate();
            }
            volumeLayout = ma.findViewById(R.id.sogounav_navi_volume_layout);
            volumeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideVolume();
                }
            });
        }
    }

    /**
     * Needs MainActivity to be available, or volumeLayout stays as it was and nothing is shown.
     */
    void showVolume() {
        inflateVolumeLayout();
        if (volumeLayout != null) {
            volumeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also drops pending show and hide messages, so a queued message 4 cannot bring the hint back.
     */
    void hideVolume() {
        if (volumeLayout != null && volumeLayout.getVisibility() == View.VISIBLE) {
            volumeLayout.setVisibility(View.GONE);
        }
        uiHandler.removeMessages(4);
        uiHandler.removeMessages(5);
    }

    /**
     * On a background thread it reads the music stream volume and posts message 4 to show the hint
     * when the volume is 0 or at most 20% of the maximum. Example: 3 of 15 is exactly 20 and shows
     * it; 4 of 15 is about 26.7 and does not.
     */
    private void checkVolume() {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // a muted stream always shows the volume hint
                    if (currVolume > 0) {
                        // A positive volume with a non-positive maximum cannot give a percentage,
                        // so no hint is shown.
                        if (maxVolume <= 0) {
                            return;
                        }
                        double curr = currVolume * 100d;
                        double volumePercent = curr / maxVolume;
                        if (volumePercent > 20) {
                            return;
                        }
                    }
                    // No hint while MapUtils.isSdlEnabled() returns true.
                    if (MapUtils.isSdlEnabled()) {
                        return;
                    }
                    uiHandler.removeMessages(4);
                    uiHandler.removeMessages(5);
                    uiHandler.sendEmptyMessage(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scales the 0..1 level to a percent (0.37 becomes 37) and draws it on the panel ring in WAKE
     * or LISTEN, otherwise on the external ring, hiding the other one.
     */
    private void updateWave(float volume) {
        int volInt = (int) (volume * 100);
        if (state == STATE_WAKE || state == STATE_LISTEN) {
            if (dogCycleWave != null && !MapUtils.isSdlActive()) {
                // A ring that becomes visible again has its paint reset, the noise window cleared
                // and the scale animation restarted; a ring already showing only gets the new
                // percent.
                if (dogCycleWave.getVisibility() != View.VISIBLE) {
                    dogCycleWave.resetPaint();
                    volumeSamples.clear();
                    dogCycleWave.setVisibility(View.VISIBLE);
                    dogCycleWave.clearAnimation();
                    dogCycleWave.startAnimation(scaleAnim);
                }
                dogCycleWave.setPercent(volInt);
            }
            if (secondCycleWave != null && secondCycleWave.getVisibility() == View.VISIBLE) {
                secondCycleWave.setVisibility(View.GONE);
                secondCycleWave.clearAnimation();
            }
        } else {
            if (secondCycleWave != null && !MapUtils.isSdlActive()) {
                if (secondCycleWave.getVisibility() != View.VISIBLE) {
                    secondCycleWave.resetPaint();
                    volumeSamples.clear();
                    secondCycleWave.setVisibility(View.VISIBLE);
                    secondCycleWave.clearAnimation();
                    secondCycleWave.startAnimation(scaleAnim);
                }
                secondCycleWave.setPercent(volInt);
            }
            if (dogCycleWave != null && dogCycleWave.getVisibility() == View.VISIBLE) {
                dogCycleWave.setVisibility(View.GONE);
                dogCycleWave.clearAnimation();
            }
        }
    }

    /**
     * When false, setDogImage drops every icon change until it is set back to true.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds the settings dialog each time it is opened. Its rows open help or toggle wake-up, and
     * both dismissing the dialog and touching outside it start a settings upload.
     */
    private void showSettingsDialog() {
        View view = View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_speech_setting_dialog, null);
        view.findViewById(R.id.sogounav_speech_setting_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingsDialog != null) {
                    settingsDialog.dismiss();
                }
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_setting_close_click));
            }
        });
        view.findViewById(R.id.sogounav_speech_setting_use_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_setting_use_help_click));
                if (null != listener) {
                    listener.onHelpClick();
                }
                if (settingsDialog != null) {
                    settingsDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.sogounav_speech_setting_Wakeup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and its own checkbox share toggleWakeup, so clicking either flips the
                // same setting.
                SettingsCheckBox checkBox = (SettingsCheckBox) v.findViewById(R.id.sogounav_speech_setting_WakeupCBX);
                toggleWakeup(checkBox);
            }
        });

        // Uses selected state, not checked state, to show whether wake-up is on.
        final SettingsCheckBox settingWakeupCbx = (SettingsCheckBox) view.findViewById(R.id.sogounav_speech_setting_WakeupCBX);
        if (SettingsStore.getInstance(context).isSpeechCanWakeup()) {
            settingWakeupCbx.setSelected(true);
        } else {
            settingWakeupCbx.setSelected(false);
        }
        settingWakeupCbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleWakeup((SettingsCheckBox) view);
            }
        });

        settingsDialog =
                new CommonDialog.Builder(MapUtils.getMainActivity()).setCustomContent(view).
                        create();
        settingsDialog.setCanceledOnTouchOutside(true);
        settingsDialog.setTouchListener(new CommonDialog.DialogListener() {
            @Override
            public void onTouchOutside() {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_setting_close_click));
                SettingsStore.getInstance(context).startUploadSettings();
            }
        });
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SettingsStore.getInstance(context).startUploadSettings();
            }
        });
        settingsDialog.show();
    }

    /**
     * 设置唤醒
     */
    private void toggleWakeup(final SettingsCheckBox checkBox) {
        // Turning wake-up on needs confirmation: a notice opens and the setting is enabled only
        // when its positive button is pressed. Turning it off happens at once. Each change logs
        // mode 1 or 0.
        if (!checkBox.getSelected()) {
            View view = View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_setting_wakeup_notice, null);
            final CheckBox cb = (CheckBox) view.findViewById(R.id.sogounav_setting_wakeup_exe);
            // Voice upload is preset to on when the notice opens; the notice's checkbox then
            // writes every later change straight to the store.
            SettingsStore.getInstance(context).setWakeupUploadVoice(true);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SettingsStore.getInstance(context).setWakeupUploadVoice(isChecked);
                }
            });
            new CommonDialog.Builder(MapUtils.getMainActivity()).setCustomContent(view).setPositiveButton(R.string.sogounav_common_known,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkBox.setSelected(true);
                            SettingsStore.getInstance(context).setSpeechCanWakeup(true);
                            HashMap<String, String> params = new HashMap<>(1);
                            params.put("mode", "1");
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_setting_wake_switch).setExtras(params));
                            dialog.dismiss();
                        }
                    }
            ).create().show();
        } else {
            checkBox.setSelected(false);
            SettingsStore.getInstance(context).setSpeechCanWakeup(false);
            HashMap<String, String> params = new HashMap<>(1);
            params.put("mode", "0");
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_setting_wake_switch).setExtras(params));
        }
    }

}
