/*
 * Runs the voice-assistant overlay: a blurred mask with a dog image, rotating lines of dialogue, a
 * sound-wave view, a low-volume hint, a human-agent call panel and a settings dialog. Public entry
 * points such as activeSpeechView, addContent, onRmsChange and setSpeechViewState post messages
 * that the handlers apply on their loopers, so view changes happen one at a time. The overlay
 * moves through speechViewState (idle, showing, show, hide, removing), and most do* methods check
 * it first and do nothing when called from the wrong state. mVoiceAnimDog names the dog image, the
 * mask's or the page's, that receives animation frames, and show, hide and remove each retarget
 * it. init must run before any other call, because nearly every method uses the views it looks up.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.app.Activity;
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
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.BlurFrameLayout;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.navspeech.SpeechPoiTrafficUtils;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.location.provider.ScreenProvider;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds three Handlers with separate message spaces: mHandler for content and show/hide requests,
 * mStateHandler for dog animation states, and mInnerHandle for delayed animation ends, wake-up and
 * the volume hint; a fourth one times the agent call.
 */
@SuppressWarnings("deprecation")
public class AISpeechSogouLayoutControler {
    /**
     * Bundle keys for MSG_ADD_CONTENT. addContent writes them and mHandler reads them back under
     * the same names, so a key renamed on one side silently yields false or null on the other.
     */
    private static final String KEY_IS_CORRECT_TEXT = "is_correct_text";
    /**
     * mHandler message codes. Some share numeric values with mInnerHandle codes, but they go to a
     * different Handler, so equal values do not clash.
     */
    private static final int MSG_ADD_CONTENT = 10;

    private static final int MSG_REMOVE_SPEECH_VIEW = 1;
    private static final String KEY_MODE = "mode";
    private static final int MSG_SHOW_SPEECH_VIEW = 0;
    private static final String KEY_ADD_CONTENT_TEXT = "text";
    private static final String KEY_IS_SESSION_END = "is_sessionend";
    private static final int MSG_ACTIVE_SPEECH_VIEW = 13;
    private static final int MSG_HIDE_SPEECH_VIEW = 14;

    /**
     * UI线程的Handler
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler is created with the no-argument constructor, so it runs on the Looper of
            // the thread that constructs this object; callers on other threads reach the views
            // only through it.
            int w = msg.what;
            switch (w) {
                case MSG_REMOVE_SPEECH_VIEW:
                    doRemoveSpeechView();
                    break;
                case MSG_ADD_CONTENT:
                    // addContent puts 1 in arg1 for user speech and 0 otherwise.
                    boolean isUserSpeech = msg.arg1 == 1 ? true : false;
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // KEY_MODE carries addContent's mode flag, which handleAddContent stores
                        // as isLastUseSpeechComplete.
                        boolean isLastUseSpeechComplete = bundle.getBoolean(KEY_MODE);
                        String addContent = bundle.getString(KEY_ADD_CONTENT_TEXT);
                        boolean isCorrectText = bundle.getBoolean(KEY_IS_CORRECT_TEXT);
                        boolean isSessionEnd = bundle.getBoolean(KEY_IS_SESSION_END);
                        // A session-end message hides the overlay and drops its text, so the
                        // closing line never reaches the text views.
                        if (isSessionEnd) {
                            doHideSpeechView();
                        } else {
                            handleAddContent(isLastUseSpeechComplete, isUserSpeech, addContent, isCorrectText);
                        }
                    }
                    break;
                case MSG_SHOW_SPEECH_VIEW:
                    doShowSpeechView();
                    break;
                case MSG_RMS_CHANGE:
                    // onRmsChange autoboxes the float into obj; this cast unboxes it and would
                    // fail if another caller put a different type there.
                    float rmsdB = (Float) msg.obj;
                    onRmsChanged(rmsdB);
                    break;
                case MSG_DISMISS_SPEECH:
                    // Only clears any pending copies of this code; no view changes.
                    mHandler.removeMessages(MSG_DISMISS_SPEECH);
                    break;
                case MSG_ACTIVE_SPEECH_VIEW:
                    // activeSpeechView(true) sends arg1 0 and runs the activation;
                    // activeSpeechView(false) sends -1, which skips activation but still passes
                    // the view stub below.
                    if (msg.arg1 == 0) {
                        doActiveSpeechView();
                    }
                    // With no main activity the POI traffic helper gets no parent stub on this
                    // pass.
                    final Activity activity = SysUtils.getMainActivity();
                    if (activity != null) {
                        SpeechPoiTrafficUtils.getInstance().setPaerentView((ViewStub) activity
                                .findViewById(R.id.sogounav_poiTraffic_viewstub));
                    }
                    break;
                case MSG_HIDE_SPEECH_VIEW:
                    doHideSpeechView();
                    break;
            }
        }
    };


    /**
     * Fade-out length in milliseconds, also used as the delay before NOTIFY_ANIMOUT_END so the
     * state turns idle once the fade finishes.
     */
    private static final int WAKEYP_ANIM = 700;
    /**
     * Last state value handled by mStateHandler.
     */
    private int mCurrent_state;
    private static final int MSG_SHOW_VOLUME_HINT_VIEW = 4;
    /**
     * Tracks which side owns the current text line: handleAddContent sets it true when a user line
     * takes the line and false when a non-user line does. It starts true, so the first user line
     * overwrites in place instead of rotating.
     */
    private boolean isCurrentTextisAi = true;
    private RelativeLayout mSpeechParentView;
    private View mSpeechVolumeView;
    private View mVoiceClose;
    private View mVoiceNormalDogLin;
    private TextView mVoiceCurrentTxt;
    private TextView mVoiceLastTxt;
    private TextView mVoiceLastClearTxt;
    private RelativeLayout mVoiceMaskParent;
    private BlurFrameLayout mVoiceMask;
    private ImageView mVoiceMaskDog;
    private ImageView mVoiceNormalDog;
    private ImageView mVoiceAnimDog;
    private View mVoiceTextLayout;
    private View mVoiceSetting;
    private TextView mVoiceTipTxt;
    /**
     * Set on each activation; the first content after it decides whether the tip text stays
     * visible.
     */
    private boolean shouldShowTip;
    /**
     * Receives the mode flag of the latest non-user line.
     */
    private boolean isLastUseSpeechComplete = true;
    /**
     * Text of the latest line shown; STATE_TTS_PAY_END_IMG compares it with the processing notice.
     */
    private String mCurretnTxt;
    /**
     * Wave view inside the mask, while mPageCycleWave is the one beside the page dog; onRmsChanged
     * shows one and hides the other depending on speechViewState.
     */
    private CycleWave mCycleWave;
    private RelativeLayout mSpeechparentVolumeView;
    private CycleWave mPageCycleWave;
    private Context mContext;

    /**
     * These values are used directly as mStateHandler message codes, so each must stay distinct.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SPEECHING = 1;
    public static final int STATE_END_SPEECHING = 2;
    public static final int STATE_NO_RESULT = 3;
    public static final int STATE_SHOW_NO_RESULT_IMG = 4;

    public static final int STATE_TTS_PAY_BEGIN_IMG = 5;
    public static final int STATE_TTS_PAY_END_IMG = 6;
    public static final int STATE_TTS_PAY_END_SEARCHING = 7;

    private onSpeechLayoutClickListener mOnSpeechLayoutClickListener;
    /**
     * Overlay states: IDLE (removed), SHOW (fully shown), SHOWING (fading in), REMOVING (fading
     * out), HIDE (mask hidden but session alive).
     */
    private final int VIEW_STATE_IDLE = 0;
    private final int VIEW_STATE_SHOW = 1;
    private final int VIEW_STATE_SHOWING = 2;
    private final int VIEW_STATE_REMOVING = 3;
    private final int VIEW_STATE_HIDE = 4;

    /**
     * mInnerHandle codes.
     */
    private static final int NOTIFY_ANIMIN_END = 0;
    private static final int NOTIFY_ANIMOUT_END = 1;
    private static final int NOTIFY_WAKEUP = 2;
    private static final int NOTIFY_SET_BTN_VISABLE = 3;

    private static final int MSG_ANIM_LISTEN_START_END = 6;

    /**
     * MSG_SHOW_VOICE_CLOSE_BTN has the same value as NOTIFY_SET_BTN_VISABLE, so when
     * NOTIFY_ANIMIN_END sends it, mInnerHandle runs the NOTIFY_SET_BTN_VISABLE case and shows the
     * close button.
     */
    private static final int MSG_SHOW_VOICE_CLOSE_BTN = 3;
    private static final int MSG_HIDE_VOLUME_HINT_VIEW = 5;

    /**
     * 音量提示显示多久后自动隐藏 (毫秒)
     */
    private static final long TIME_NOTIFY_VOLUME_ADJUST = 10000;

    /**
     * Agent-call panel views; showVoipLayout and hideVoipLayout swap this panel with
     * mVoiceNormalLayout.
     */
    private View mVoipRequestCallBtn;
    private ImageView mVoipHangUpBtn;
    private View mVoiceNormalLayout;
    private View mVoiceVoipLayout;
    private ImageView mVoipConnectStatusImg;
    private TextView mVoipStatusTxt;
    /**
     * Timer helper created anew on each activeSpeechView; its task is removed before replacement
     * and again in removeSpeechView.
     */
    SysUtils mSysUtils = null;

    /**
     * MSG_RMS_CHANGE and MSG_DISMISS_SPEECH go to mHandler; FADE_IN_ANIM is the fade-in length in
     * milliseconds and the delay before NOTIFY_ANIMIN_END.
     */
    private static final int MSG_RMS_CHANGE = 11;
    private static final int FADE_IN_ANIM = 900;
    private static final int MSG_DISMISS_SPEECH = 12;

    /**
     * Animations loaded once in setupViews and reused on every run; fadeout is started on two
     * views at once, so both share one instance.
     */
    Animation scaleAnim = null;
    Animation currentAnim = null;
    Animation lastAnim = null;
    Animation lastClearAnim = null;
    Animation fadein = null;
    Animation fadeout = null;

    /**
     * One listener serves the close, dog, settings, call-request and hang-up views, dispatching on
     * view id.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.sogounav_voice_close:
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_close));
                    if (mOnSpeechLayoutClickListener != null) {
                        mOnSpeechLayoutClickListener.onSleepByClick();
                    }
                    break;
                case R.id.sogounav_voice_dog:
                    // Dog tap toggles the mask: while shown it hides, keeping the mask dog when
                    // specialMode is set; while hidden it shows again.
                    if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
                        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_dog_click_maskshow));
                        if (specialMode) {
                            doHideSpeechViewKeepDog();
                        } else {
                            doHideSpeechView();
                        }
                    } else if (speechViewState == VIEW_STATE_HIDE) {
                        // Read before doShowSpeechView, which resets isKeepDogHide and
                        // specialMode; restoring specialMode means the next tap hides with the dog
                        // kept again.
                        boolean lastDogState = isKeepDogHide;
                        doShowSpeechView();
                        if (lastDogState) {
                            specialMode = true;
                        }
                    }
                    break;
                case R.id.sogounav_voice_setting:
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_setting_click));
                    showSettingDialog();
                    break;
                // Switches to the call panel at once with the connecting text and image;
                // onVoipStatusChanged later updates or closes it.
                case R.id.sogounav_voice_voip_request:
                    if (mOnSpeechLayoutClickListener != null) {
                        mOnSpeechLayoutClickListener.onVoipRequestClick();
                    }
                    showVoipLayout();
                    setVoipStatusText("正在接通人工客服，请稍候...");
                    setVoipStatusImg(R.drawable.sogounav_voice_custom_service_connection);
                    break;
                case R.id.sogounav_voip_hang_up_btn:
                    if (mOnSpeechLayoutClickListener != null) {
                        mOnSpeechLayoutClickListener.hangupVoipCall();
                    }
                    break;
            }
        }
    };
    /**
     * When true, a dog tap on the shown mask hides only the blur and keeps the dog; set only after
     * reshowing from a dog-kept hide, cleared by show and remove.
     */
    private boolean specialMode = false;
    /**
     * Latest settings dialog, kept so the close and help buttons can dismiss it.
     */
    private CommonDialog mSettingDialog;

    /**
     * mStateHandler, bound to the constructing thread's Looper, uses the message code itself as
     * the state; setSpeechViewState clears pending codes first, so a burst of calls before the
     * handler runs applies only the last state.
     */
    private Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            mCurrent_state = what;
            handleSetSpeechViewState(what);
        }
    };

    /**
     * Bound to the main Looper explicitly, so messages sent from processVolumeTips' background
     * task still touch views on the main thread.
     */
    private Handler mInnerHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case NOTIFY_ANIMIN_END:
                    // Removing first keeps only one pending close-button show, 100 ms after the
                    // fade-in ends.
                    mInnerHandle.removeMessages(MSG_SHOW_VOICE_CLOSE_BTN);
                    mInnerHandle.sendEmptyMessageDelayed(MSG_SHOW_VOICE_CLOSE_BTN, 100);
                    mVoiceTextLayout.setVisibility(View.VISIBLE);
                    // If the mask was hidden or removed during the fade, its parent is no longer
                    // visible and the newer state is left as it is.
                    if (mVoiceMaskParent.getVisibility() == View.VISIBLE) {
                        speechViewState = VIEW_STATE_SHOW;
                    }
                    break;
                case NOTIFY_ANIMOUT_END:
                    mVoiceTextLayout.setVisibility(View.GONE);
                    // Ends the 700 ms fade started by doRemoveSpeechView; doActiveSpeechView
                    // removes this message so reactivating during a fade is not reset to idle.
                    speechViewState = VIEW_STATE_IDLE;
                    break;
                // Sent with zero delay during activation, so it runs after doActiveSpeechView
                // returns: the listener learns of the wake-up first, then the volume check starts.
                case NOTIFY_WAKEUP:
                    if (null != mOnSpeechLayoutClickListener) {
                        mOnSpeechLayoutClickListener.onWakeUpByClick();
                    }
                    processVolumeTips();
                    break;
                case NOTIFY_SET_BTN_VISABLE:
                    mVoiceClose.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_VOLUME_HINT_VIEW:
                    mInnerHandle.removeMessages(MSG_SHOW_VOLUME_HINT_VIEW);
                    mInnerHandle.removeMessages(MSG_HIDE_VOLUME_HINT_VIEW);
                    hideVolumeView();
                    break;
                // Each show restarts the 10-second auto-hide, so repeated low-volume checks keep
                // the hint up 10 seconds after the last one.
                case MSG_SHOW_VOLUME_HINT_VIEW:
                    mInnerHandle.removeMessages(MSG_SHOW_VOLUME_HINT_VIEW);
                    mInnerHandle.removeMessages(MSG_HIDE_VOLUME_HINT_VIEW);
                    mInnerHandle.sendEmptyMessageDelayed(MSG_HIDE_VOLUME_HINT_VIEW, TIME_NOTIFY_VOLUME_ADJUST);
                    if (null != mSpeechparentVolumeView) {
                        mSpeechparentVolumeView.setVisibility(View.VISIBLE);
                    }
                    if (null != mSpeechVolumeView) {
                        mSpeechVolumeView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Posted 200 ms after STATE_SPEECHING to swap the start animation for the looping
                // listen one; any showDogAnim call in between cancels it.
                case MSG_ANIM_LISTEN_START_END:
                    showDogAnim(R.drawable.sogounav_voice_listen_ing);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 语音遮罩界面的显示状态
     */
    private int speechViewState = 0;

    /**
     * Callbacks for user actions on the overlay; every call site checks for a null listener first.
     */
    public static interface onSpeechLayoutClickListener {
        /**
         * 点击关闭按钮
         */
        void onSleepByClick();

        /**
         * 显示动画之后的回调
         */
        void onWakeUpByClick();

        void onHelpClick();

        void onDogClick();

        void onVoipRequestClick();

        void hangupVoipCall();
    }
    /**
     * Package-private, so instances come from inside this package; init must follow before any
     * other call.
     */
    AISpeechSogouLayoutControler(){
      
    }
    
    /**
     * Stores the context, parent view and listener, looks up the views, then resets the overlay to
     * a hidden, idle state with the idle dog image.
     */
    public void init(Context context, RelativeLayout speechParentView,
                     onSpeechLayoutClickListener onSpeechLayoutClickListener) {
        mContext = context;
        mSpeechParentView = speechParentView;
        mOnSpeechLayoutClickListener = onSpeechLayoutClickListener;
        setupViews();
        // showDogAnim writes to mVoiceAnimDog, so it must point at the mask dog before the idle
        // image is set below.
        mVoiceAnimDog = mVoiceMaskDog;
        speechViewState = 0;
        mVoiceMaskParent.setVisibility(View.GONE);
        mVoiceMask.setVisibility(View.GONE);
        showDogAnim(R.drawable.sogounav_voice_idle_selector);
        mVoiceClose.setVisibility(View.GONE);
    }

    /**
     * Start of the connected call in milliseconds; 0 means no call is being timed and stops
     * UPDATE_VOIP_CONNECT_TIME from rescheduling.
     */
    private long mStartConnectVoipTime = 0;
    private static final int START_VOIP_CONNECT_TIME = 0;
    private static final int UPDATE_VOIP_CONNECT_TIME = 1;
    private boolean isPageShowDog = false;

    /**
     * 人工客服接通后每秒刷新通话时长
     */
    private Handler mVoipConnectedTimeHadler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // Overrides dispatchMessage, so super runs handleMessage (a no-op here) and then this
            // switch handles the codes.
            super.dispatchMessage(msg);
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case START_VOIP_CONNECT_TIME:
                    // If the call panel was closed during the 2-second delay, timing never starts.
                    if (!isVoiceVoipLayoutShow()) {
                        return;
                    }
                    mStartConnectVoipTime = System.currentTimeMillis();
                    removeMessages(START_VOIP_CONNECT_TIME);
                    removeMessages(UPDATE_VOIP_CONNECT_TIME);
                    sendEmptyMessageDelayed(UPDATE_VOIP_CONNECT_TIME, 1000);
                    break;
                case UPDATE_VOIP_CONNECT_TIME:
                    // Reschedules itself every second only while the panel is visible and a start
                    // time is set; once hideVoipLayout runs, the chain stops. For example, 65000
                    // ms elapsed is passed to AiSpeechUtils.parseVoipTime and its result shown as
                    // status text.
                    if (isVoiceVoipLayoutShow() && mStartConnectVoipTime > 0) {
                        String time = AiSpeechUtils.parseVoipTime(System.currentTimeMillis() - mStartConnectVoipTime);
                        if (NullUtils.isNotNull(time)) {
                            setVoipStatusText(time);
                        }
                        removeMessages(UPDATE_VOIP_CONNECT_TIME);
                        sendEmptyMessageDelayed(UPDATE_VOIP_CONNECT_TIME, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置页面中的狗是否显示
     * @param isPageShowDog
     */
    public void setPageShowDog(boolean isPageShowDog) {
        this.isPageShowDog = isPageShowDog;
    }
    /**
     * 设置页面中的狗及其声波视图
     */
    public void setNormalDog(CycleWave cycleWave, ImageView imageView, View view) {
        // Adopts a new page dog and its container; returns without change if either is null, and a
        // null cycleWave is accepted.
        if (imageView == null || view == null) {
            return;
        }
        // The previous page wave is hidden so two page waves never stay on screen after a page
        // change.
        if (mPageCycleWave != null) {
            mPageCycleWave.clearAnimation();
            mPageCycleWave.setVisibility(View.GONE);
        }
        mPageCycleWave = cycleWave;
        // The new image takes the old page dog's current drawable, restarting it if animated, so
        // the dog's look carries over.
        if (mVoiceNormalDog != null) {
            Drawable drawable = mVoiceNormalDog.getDrawable();
            imageView.setImageDrawable(drawable);
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) drawable;
                ad.start();
            }
            // If animations were going to the old page dog, they now go to the new one; otherwise
            // they stay on the mask dog.
            if (mVoiceNormalDog == mVoiceAnimDog) {
                mVoiceAnimDog = imageView;
            }
        }
        // Hides the old container before it is replaced below.
        if (mVoiceNormalDogLin != null) {
            mVoiceNormalDogLin.setVisibility(View.GONE);
        }
        mVoiceNormalDog = imageView;
        mVoiceNormalDogLin = view;
        mVoiceNormalDog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnSpeechLayoutClickListener != null) {
                    mOnSpeechLayoutClickListener.onDogClick();
                }
            }
        });
        // The new container stays hidden while the mask is shown, fading in, or hidden with its
        // dog kept, since the mask dog is the visible one then.
        if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
            mVoiceNormalDogLin.setVisibility(View.GONE);
        } else if (isKeepDogHide) {
            mVoiceNormalDogLin.setVisibility(View.GONE);
        } else {
            mVoiceNormalDogLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the animations, finds every view in the parent layout, wires the click listener, and
     * attaches the volume hint, which lives in the main activity's layout.
     */
    private void setupViews(){
        currentAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_slide_in_bottom);

        lastClearAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_slide_out_top);

        lastAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_slide_out_mid);

        scaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_scale_anim);
        // Fade-in takes FADE_IN_ANIM (900 ms) and fade-out WAKEYP_ANIM (700 ms); the delayed end
        // messages use the same numbers.
        fadein = new AlphaAnimation(0, 1);
        fadein.setDuration(FADE_IN_ANIM);

        fadeout = new AlphaAnimation(1, 0);
        fadeout.setDuration(WAKEYP_ANIM);

        // text2 holds the current line, text1 the previous line and text0 the line that slides
        // away.
        mVoiceCurrentTxt = (TextView) mSpeechParentView.findViewById(R.id.sogounav_voice_text2);

        mVoiceTipTxt = (TextView) mSpeechParentView.findViewById(R.id.sogounav_voice_text_tip);

        mVoiceLastTxt = (TextView) mSpeechParentView.findViewById(R.id.sogounav_voice_text1);

        mVoiceLastClearTxt = (TextView) mSpeechParentView.findViewById(R.id.sogounav_voice_text0);

        mVoiceTextLayout = mSpeechParentView.findViewById(R.id.sogounav_voice_text_layout);

        mVoiceMaskDog = (ImageView) mSpeechParentView.findViewById(R.id.sogounav_voice_dog);

        mVoipRequestCallBtn = mSpeechParentView.findViewById(R.id.sogounav_voice_voip_request);

        mVoipConnectStatusImg = (ImageView) mSpeechParentView.findViewById(R.id.sogounav_voip_status_img);

        mVoipStatusTxt = (TextView) mSpeechParentView.findViewById(R.id.sogounav_voip_status_txt);

        mVoipHangUpBtn = (ImageView) mSpeechParentView.findViewById(R.id.sogounav_voip_hang_up_btn);

        mCycleWave = (CycleWave) mSpeechParentView.findViewById(R.id.sogounav_speech_dog_cyclewave);

        mVoiceClose = mSpeechParentView.findViewById(R.id.sogounav_voice_close);

        mVoiceSetting = mSpeechParentView.findViewById(R.id.sogounav_voice_setting);

        // The parent layout itself is treated as the mask parent, so hiding it hides everything in
        // it, the mask dog included.
        mVoiceMaskParent = mSpeechParentView;

        mVoiceMask = (BlurFrameLayout) mSpeechParentView.findViewById(R.id.sogounav_voice_mask_layout);

        mVoiceNormalLayout = mSpeechParentView.findViewById(R.id.sogounav_voice_normal_view);

        mVoiceVoipLayout = mSpeechParentView.findViewById(R.id.sogounav_voice_voip_view);

        // The blur layout is given the engine map view.
        mVoiceMask.setMapview(SysUtils.getMapCtrl().getEngineMapView());

        // The volume hint layout belongs to the main activity, and the lookup is done once and
        // kept.
        if (mSpeechparentVolumeView == null) {
            final MainActivity activity = SysUtils.getMainActivity();
            if (activity != null) {
                mSpeechparentVolumeView = (RelativeLayout) activity.findViewById(R.id.sogounav_volume_layout);
            }
        }

        // Tapping the hint dismisses it early and cancels its pending show and hide messages.
        mSpeechVolumeView = mSpeechparentVolumeView.findViewById(R.id.sogounav_navi_volume_layout);
        mSpeechparentVolumeView.setVisibility(View.GONE);
        mSpeechVolumeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideVolumeView();
            }
        });

        mVoiceClose.setOnClickListener(mClickListener);
        mVoiceSetting.setOnClickListener(mClickListener);
        mVoiceMaskDog.setOnClickListener(mClickListener);
        mVoipRequestCallBtn.setOnClickListener(mClickListener);
        mVoipHangUpBtn.setOnClickListener(mClickListener);
    }

    /**
     * Swaps the normal panel for the call panel and hides the request button, touching only views
     * whose visibility must change.
     */
    private void showVoipLayout() {
        if (mVoiceNormalLayout.getVisibility() == View.VISIBLE) {
            mVoiceNormalLayout.setVisibility(View.GONE);
        }
        if (mVoipRequestCallBtn.getVisibility() == View.VISIBLE) {
            mVoipRequestCallBtn.setVisibility(View.GONE);
        }
        if (mVoiceVoipLayout.getVisibility() != View.VISIBLE) {
            mVoiceVoipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False when the panel view was never found.
     */
    private boolean isVoiceVoipLayoutShow() {
        return mVoiceVoipLayout != null ? mVoiceVoipLayout.getVisibility() == View.VISIBLE : false;
    }



    public void setVoipStatusText(String text) {
        if (mVoipStatusTxt != null) {
            mVoipStatusTxt.setText(text);
        }
    }

    public void setVoipStatusImg(int drawableRes) {
        if (mVoipConnectStatusImg != null) {
            mVoipConnectStatusImg.setImageResource(drawableRes);
        }
    }

    /**
     * Restores the normal panel; only if the call panel was visible does it also stop the call
     * timer and clear the start time.
     */
    public void hideVoipLayout() {
        if (mVoiceNormalLayout.getVisibility() != View.VISIBLE) {
            mVoiceNormalLayout.setVisibility(View.VISIBLE);
        }
        if (mVoiceVoipLayout.getVisibility() == View.VISIBLE) {
            mVoiceVoipLayout.setVisibility(View.GONE);
            mVoipConnectedTimeHadler.removeMessages(START_VOIP_CONNECT_TIME);
            mVoipConnectedTimeHadler.removeMessages(UPDATE_VOIP_CONNECT_TIME);
            mStartConnectVoipTime = 0;
        }
    }

    /**
     * 激活界面
     */
    public void activeSpeechView(boolean adjuest) {
        // Any earlier timer task is removed first, so at most one started by this object runs at a
        // time.
        if(NullUtils.isNotNull(mSysUtils)){
            mSysUtils.removeTimeTask();
            mSysUtils = null;
        }
        mSysUtils = new SysUtils();
        // Keeps the screen held for the session; removeSpeechView releases it.
        ScreenProvider.getInstance(SysUtils.getApp()).acquire(SysUtils.getMainActivity());
        mSysUtils.startTimeTask();
        Message msg = new Message();
        msg.what = MSG_ACTIVE_SPEECH_VIEW;
        // adjuest true sends 0, which runs doActiveSpeechView; false sends -1, see mHandler.
        msg.arg1 = adjuest ? 0 : -1;
        mHandler.sendMessage(msg);
    }

    /**
     * Posts rather than hiding directly so callers on any thread go through mHandler.
     */
    public void hideSpeechView() {
        Message msg = new Message();
        msg.what = MSG_HIDE_SPEECH_VIEW;
        mHandler.sendMessage(msg);
    }

    public void showSpeechView() {
        Message msg = new Message();
        msg.what = MSG_SHOW_SPEECH_VIEW;
        mHandler.sendMessage(msg);
    }

    /**
     * 删除界面
     */
    public void removeSpeechView() {
        // Releases the screen hold and stops the timer at once; the views are removed later, when
        // mHandler runs the message.
        ScreenProvider.getInstance(SysUtils.getApp()).release(SysUtils.getMainActivity());
        if(NullUtils.isNotNull(mSysUtils)){
            mSysUtils.removeTimeTask();
        }
        Message msg = new Message();
        msg.what = MSG_REMOVE_SPEECH_VIEW;
        mHandler.sendMessage(msg);
    }

    /**
     * 交给主线程显示内容
     *
     * @param newInput 语音说的内容
     * @param mode     刷掉上一句还是两句都保留?
     */
    public void addContent(boolean mode, boolean isUserSpeech, String newInput, boolean isCorrectText,
                           boolean isSessionEnd) {
        // Packs the arguments into a Bundle so the text and flags reach mHandler together;
        // isSessionEnd true makes the handler hide the overlay and skip the text.
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_MODE, mode);
        bundle.putBoolean(KEY_IS_CORRECT_TEXT, isCorrectText);
        bundle.putBoolean(KEY_IS_SESSION_END, isSessionEnd);
        bundle.putString(KEY_ADD_CONTENT_TEXT, newInput);
        Message msg = new Message();
        msg.what = MSG_ADD_CONTENT;
        msg.arg1 = isUserSpeech ? 1 : 0;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Places a new line in the two-line dialogue: a line from the same side as the current one
     * overwrites it, a line from the other side rotates the lines with animation. Trace: flag
     * true, user "A" overwrites; non-user "B" rotates (previous "A", current "B", flag false);
     * non-user "C" overwrites "B".
     */
    private void handleAddContent(boolean isLastUseSpeechComplete, boolean isUserSpeech, String newInput, boolean isCorrectText) {
        // A null text changes nothing, not even the tip.
        if (newInput == null) {
            return;
        }
        // Stops running slides first so a quick next line starts from the settled layout.
        mVoiceLastTxt.clearAnimation();
        mVoiceCurrentTxt.clearAnimation();
        mVoiceLastClearTxt.clearAnimation();

        // Only the first line after activation can keep the tip: it stays visible if that line is
        // user speech equal to Constant.hello, and any later line hides it.
        if (shouldShowTip) {
            shouldShowTip = false;
            if (isUserSpeech && Constant.hello.equals(newInput)) {
                mVoiceTipTxt.setVisibility(View.VISIBLE);
            } else {
                mVoiceTipTxt.setVisibility(View.GONE);
            }
        } else {
            mVoiceTipTxt.setVisibility(View.GONE);
        }

        // A correction replaces the current text only while a non-user line owns it (flag false)
        // and never rotates; the flag is left unchanged.
        if (isCorrectText) {
            // 修正之前显示的文字
            if (!isCurrentTextisAi) {
                mCurretnTxt = newInput;
                mVoiceCurrentTxt.setText(newInput);
            }
        } else {
            mCurretnTxt = newInput;
            if (isUserSpeech) {
                // The flag is flipped before showTextAnim, which picks colors from the new value.
                if (isCurrentTextisAi) {
                    mVoiceCurrentTxt.setText(newInput);
                } else {
                    // The previous-line view starts INVISIBLE after activation and is made visible
                    // at the first rotation.
                    if (mVoiceLastTxt.getVisibility() != View.VISIBLE) {
                        mVoiceLastTxt.setVisibility(View.VISIBLE);
                    }
                    isCurrentTextisAi = true;
                    showTextAnim(newInput, mVoiceCurrentTxt.getText().toString(),
                            mVoiceLastTxt.getText().toString());
                }
            } else {
                if (!isCurrentTextisAi) {
                    mVoiceCurrentTxt.setText(newInput);
                } else {
                    if (mVoiceLastTxt.getVisibility() != View.VISIBLE) {
                        mVoiceLastTxt.setVisibility(View.VISIBLE);
                    }
                    isCurrentTextisAi = false;
                    showTextAnim(newInput, mVoiceCurrentTxt.getText().toString(),
                            mVoiceLastTxt.getText().toString());
                }
                // Only non-user lines update this field.
                this.isLastUseSpeechComplete = isLastUseSpeechComplete;
            }
        }

    }

    /**
     * @param newInput
     * @param currentNewString 当前显示字符
     * @param lastString
     */
    private void showTextAnim(String newInput, String currentNewString, String lastString) {
        // Rotation: the current text moves to the previous line, the new text becomes current, and
        // the old previous line goes to the clearing view.
        mVoiceLastTxt.setText(currentNewString);
        mVoiceCurrentTxt.setText(newInput);
        mVoiceLastClearTxt.setText(lastString);

        // Colors follow the side now owning the current line; the other two views get the opposite
        // color, so each speaker keeps one color as lines move.
        if (isCurrentTextisAi) {
            mVoiceCurrentTxt.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text1_color));
            mVoiceLastTxt.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
            mVoiceLastClearTxt.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text1_color));
        } else {
            mVoiceCurrentTxt.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
            mVoiceLastTxt.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text1_color));
            mVoiceLastClearTxt.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
        }
        // The clearing view slides out the top, the previous line slides to the middle and the new
        // line slides in from the bottom.
        mVoiceLastTxt.startAnimation(lastAnim);
        mVoiceCurrentTxt.startAnimation(currentAnim);
        mVoiceLastClearTxt.startAnimation(lastClearAnim);

    }

    /**
     * @param state 动画条的状态要在主线程中执行
     */
    public void setSpeechViewState(int state) {
        // Drops any pending state before posting the new one, so only the latest queued state is
        // applied.
        removeAllSpeechViewState();
        mStateHandler.sendEmptyMessage(state);
    }

    private void removeAllSpeechViewState() {
        mStateHandler.removeMessages(STATE_IDLE);
        mStateHandler.removeMessages(STATE_SPEECHING);
        mStateHandler.removeMessages(STATE_END_SPEECHING);
        mStateHandler.removeMessages(STATE_NO_RESULT);
        mStateHandler.removeMessages(STATE_SHOW_NO_RESULT_IMG);
        mStateHandler.removeMessages(STATE_TTS_PAY_BEGIN_IMG);
        mStateHandler.removeMessages(STATE_TTS_PAY_END_IMG);
    }

    /**
     * Maps a state to a dog animation. STATE_SHOW_NO_RESULT_IMG has no case and changes nothing;
     * STATE_IDLE also closes the call panel and removes the overlay.
     */
    private void handleSetSpeechViewState(int state) {
        switch (state) {
            case STATE_IDLE: // 停止播放的动画
                setVoipCallBtnVisable(false);
                hideVoipLayout();
                doRemoveSpeechView();
                break;
            case STATE_SPEECHING: // 正在说话
                // Start animation now, looping listen animation 200 ms later through
                // MSG_ANIM_LISTEN_START_END; this send comes after showDogAnim, which clears that
                // message.
                showDogAnim(R.drawable.sogounav_voice_listen_start);
                mInnerHandle.sendEmptyMessageDelayed(MSG_ANIM_LISTEN_START_END, 200);
                break;
            case STATE_END_SPEECHING: // 不循环播放
                showDogAnim(R.drawable.sogounav_voice_listen_end);
                break;
            case STATE_NO_RESULT: // 循环播放
                showDogAnim(R.drawable.sogounav_voice_speak);
                break;
            case STATE_TTS_PAY_BEGIN_IMG: // TTS 开始播放
                showDogAnim(R.drawable.sogounav_voice_speak);
                break;
            case STATE_TTS_PAY_END_IMG: // TTS 播放结束
                // Stops the speaking animation; if the last line is the processing notice that
                // onVoipStatusChanged adds for status 2 or 3, a still frame is shown instead.
                clearDogAnim();
                if ("正在处理，请勿关闭对话。".equals(mCurretnTxt)) {
                    showDogAnim(R.drawable.sogounav_voice_speak_0000);
                }
                break;
            case STATE_TTS_PAY_END_SEARCHING:// 正在查询
                showDogAnim(R.drawable.sogounav_voice_search_ing);
                break;
            default:
                break;
        }
    }

    /**
     * 音量变化，交给主线程刷新声波
     *
     * @param rmsdB
     */
    public void onRmsChange(float rmsdB) {
        // The float is autoboxed into obj and unboxed by mHandler.
        Message msg = new Message();
        msg.what = MSG_RMS_CHANGE;
        msg.obj = rmsdB;
        mHandler.sendMessage(msg);
    }

    /**
     * Sliding window of the last five SNR values, cleared whenever a wave view is first shown.
     */
    ArrayList<Double> cesValueList = new ArrayList<Double>();

    /**
     * Synchronized because SNR values may arrive from another thread while the list is changed.
     */
    public synchronized void onCesticSnr(double snr) {
        // Dropping the oldest before adding keeps at most five values.
        if (cesValueList.size() >= 5) {
            cesValueList.remove(0);
        }
        cesValueList.add(snr);
        double count = 0;
        for (Double v : cesValueList) {
            count += v;
        }
        // The sum is always divided by 5, even with fewer values, so an early window reads closer
        // to zero: two values of -3 give -6 / 5 = -1.2, below -1, so noise mode turns on.
        count = count / 5;
        if (count < -1) {
            if (mCycleWave != null) {
                mCycleWave.setNoiseMode(true);
            }
        } else {
            if (mCycleWave != null) {
                mCycleWave.setNoiseMode(false);
            }
        }
    }

    /**
     * 语音返回指令界面是否已经显示
     *
     * @return
     */
    public boolean isSpeechViewVisable() {
        // 0 is View.VISIBLE.
        return mVoiceMaskParent != null && mVoiceMaskParent.getVisibility() == 0;
    }

    /**
     * Called with false on STATE_IDLE.
     */
    public void setVoipCallBtnVisable(boolean visable) {
        if (mVoipRequestCallBtn != null) {
            mVoipRequestCallBtn.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 激活语音动画
     */
    private void doActiveSpeechView() {
        // Activating an overlay already shown or fading in is ignored, so repeated wake-ups do not
        // reset its text.
        if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
            return;
        }
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_show));
        // Clears all text and hides the close button; NOTIFY_ANIMIN_END shows them again after the
        // fade-in.
        mVoiceClose.setVisibility(View.GONE);
        mVoiceCurrentTxt.setText("");
        mVoiceLastTxt.setText("");
        mVoiceLastClearTxt.setText("");
        mCurretnTxt = "";
        mVoiceTextLayout.setVisibility(View.GONE);

        mVoiceLastTxt.setVisibility(View.INVISIBLE);
        mVoiceCurrentTxt.setVisibility(View.VISIBLE);
        String tip = "";
        // Constant.hello picks the tip list: the navigation tips when it is HELLO_NAV, the normal
        // tips otherwise.
        if(Constant.hello == Constant.HELLO_NAV){
            tip = getTipString(navTip);
            mVoiceTipTxt.setText(tip);
        }else{
            tip = getTipString(normalTip);
            mVoiceTipTxt.setText(tip);
        }

        // The first line added afterwards decides whether this tip stays visible.
        shouldShowTip = true;
        if (mVoiceNormalDogLin != null)
            mVoiceNormalDogLin.setVisibility(View.GONE);
        // During activation the mask dog takes all animations and the page dog's container is
        // hidden.
        mVoiceAnimDog = mVoiceMaskDog;
        mVoiceMaskParent.clearAnimation();
        mVoiceMaskParent.setVisibility(View.VISIBLE);
        mVoiceMask.clearAnimation();
        mVoiceMask.setVisibility(View.VISIBLE);
        // Cancels a pending fade-out end, so reactivating mid-removal is not reset to idle 700 ms
        // later.
        mInnerHandle.removeMessages(NOTIFY_ANIMOUT_END);

        // A listener that consumes every touch keeps taps from reaching the map under the mask.
        mVoiceMask.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // From idle or removing, it fades in over 900 ms, with NOTIFY_ANIMIN_END at 900 ms and the
        // wake-up callback at once. From hide it goes straight to SHOW, without fade, callback or
        // close-button message.
        if (speechViewState == VIEW_STATE_IDLE || speechViewState == VIEW_STATE_REMOVING) {
            mVoiceMask.startAnimation(fadein);
            mInnerHandle.removeMessages(NOTIFY_ANIMIN_END);
            mInnerHandle.sendEmptyMessageDelayed(NOTIFY_ANIMIN_END, FADE_IN_ANIM);
            // 先激活 再执行唤醒的逻辑
            mInnerHandle.removeMessages(NOTIFY_WAKEUP);
            mInnerHandle.sendEmptyMessageDelayed(NOTIFY_WAKEUP, 0);
            speechViewState = VIEW_STATE_SHOWING;
        } else {
            speechViewState = VIEW_STATE_SHOW;
        }
    }

    /**
     * Tip lines shown one per line under a fixed lead-in; the list is chosen by Constant.hello.
     */
    private String[] navTip = { "顺路加个油", "我要走四环", "还有多久到"};
    private String[] normalTip = { "我要去北大", "回家走四环", "平安大街堵车吗"};

    /**
     * Joins the lead-in and each tip with newlines: three tips give four lines. A null array gives
     * an empty string.
     */
    private String getTipString(String[] tips){
        if(tips == null){
            return "";
        }
        StringBuilder builder = new StringBuilder("您可以说");
        for(int index = 0; index < tips.length; index ++){
            builder.append("\n");
            builder.append(tips[index]);
        }
        return builder.toString();
    }

    /**
     * 移除动画
     */
    public void doRemoveSpeechView() {
        // Removing an overlay already idle or fading out is ignored, so the state only moves
        // forward.
        if (speechViewState == VIEW_STATE_IDLE || speechViewState == VIEW_STATE_REMOVING) {
            return;
        }
        // Stops dog and wave animations and any running text slides before the views are hidden.
        clearDogAnim();
        if (currentAnim != null)
            currentAnim.cancel();
        if (lastAnim != null)
            lastAnim.cancel();

        mVoiceClose.setVisibility(View.GONE);
        mVoiceMaskParent.clearAnimation();
        mVoiceMaskParent.setVisibility(View.GONE);
        mVoiceMask.clearAnimation();
        mVoiceMask.setVisibility(View.GONE);
        // The page dog's container comes back only if the page is set to show it.
        if(mVoiceNormalDogLin != null && isPageShowDog){
            mVoiceNormalDogLin.setVisibility(View.VISIBLE);
        }
        // From here on, animations go to the page dog if one is set. The mask dog gets the idle
        // image directly because showDogAnim below no longer reaches it.
        mVoiceAnimDog = mVoiceNormalDog != null ? mVoiceNormalDog : mVoiceMaskDog;
        mVoiceMaskDog.setImageResource(R.drawable.sogounav_voice_idle_selector);
        // Both pending animation ends are cancelled so an earlier fade-in end cannot mark the
        // overlay shown after this removal.
        mInnerHandle.removeMessages(NOTIFY_ANIMOUT_END);
        mInnerHandle.removeMessages(NOTIFY_ANIMIN_END);
        // From shown or fading in, it fades out and turns idle after 700 ms through
        // NOTIFY_ANIMOUT_END; from hide it turns idle at once.
        if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
            speechViewState = VIEW_STATE_REMOVING;
            mVoiceMaskParent.startAnimation(fadeout);
            mVoiceMask.startAnimation(fadeout);

            mInnerHandle.sendEmptyMessageDelayed(NOTIFY_ANIMOUT_END, WAKEYP_ANIM);
        } else {
            speechViewState = VIEW_STATE_IDLE;
        }
        // Resets per-session flags so the next activation starts with the first user line
        // overwriting in place and normal dog-tap hiding.
        isCurrentTextisAi = true;
        isKeepDogHide = false;
        specialMode = false;
        hideVolumeView();
        showDogAnim(R.drawable.sogounav_voice_idle_selector);
    }

    /**
     * 显示界面
     */
    public void doShowSpeechView() {
        // Acts only from HIDE and goes straight to SHOW, with a fade-in but no NOTIFY_ANIMIN_END.
        if (speechViewState == VIEW_STATE_HIDE) {
            mVoiceMask.clearAnimation();
            mVoiceMaskParent.setVisibility(View.VISIBLE);
            mVoiceMask.clearAnimation();
            mVoiceMask.setVisibility(View.VISIBLE);

            mVoiceMask.startAnimation(fadein);
            // When the mask dog was not kept, it takes the page dog's current drawable so its
            // animation carries over, and the page dog's container is hidden again.
            if (!isKeepDogHide) {
                if (mVoiceNormalDogLin != null) {
                    mVoiceNormalDogLin.setVisibility(View.GONE);
                    mVoiceNormalDogLin.clearAnimation();
                }
                if (mVoiceNormalDog != null) {
                    Drawable drawable = mVoiceNormalDog.getDrawable();
                    mVoiceMaskDog.setImageDrawable(drawable);
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable ad = (AnimationDrawable) drawable;
                        ad.start();
                    }
                }
            }
            // Animations go back to the mask dog, and both dog-kept flags are cleared.
            isKeepDogHide = false;
            specialMode = false;
            mVoiceAnimDog = mVoiceMaskDog;
            speechViewState = VIEW_STATE_SHOW;
        }
    }

    // 隐藏遮罩时是否保留了遮罩上的狗
    private boolean isKeepDogHide = false;

    // 隐藏界面
    private void doHideSpeechView() {
        // Acts only while shown or fading in; hides the whole mask including its dog and moves the
        // dog's drawable to the page dog.
        if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
            isKeepDogHide = false;
            mVoiceMaskParent.clearAnimation();
            mVoiceMaskParent.setVisibility(View.GONE);
            mVoiceMask.clearAnimation();
            mVoiceMask.setVisibility(View.GONE);
            mVoiceMaskParent.startAnimation(fadeout);
            mVoiceMask.startAnimation(fadeout);
            mVoiceMaskDog.clearAnimation();
            // The drawable is read before animations are redirected, so the page dog continues the
            // same frames.
            Drawable drawable = mVoiceMaskDog.getDrawable();
            if (mVoiceNormalDogLin != null && isPageShowDog) {
                mVoiceNormalDogLin.setVisibility(View.VISIBLE);
            }
            if (mVoiceNormalDog != null) {
                mVoiceNormalDog.setImageDrawable(drawable);
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable ad = (AnimationDrawable) drawable;
                    ad.start();
                }
            }
            hideVolumeView();
            // Animations now go to the page dog if one is set, else stay on the mask dog.
            mVoiceAnimDog = mVoiceNormalDog != null ? mVoiceNormalDog : mVoiceMaskDog;
            speechViewState = VIEW_STATE_HIDE;
        }
    }

    // 隐藏界面，保留狗
    public void doHideSpeechViewKeepDog() {
        // Hides only the blur layout, leaving the parent and the mask dog visible, and sets HIDE;
        // mVoiceAnimDog is unchanged, so animations stay on the mask dog.
        if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
            isKeepDogHide = true;
            mVoiceMask.clearAnimation();
            mVoiceMask.setVisibility(View.GONE);
            mVoiceMask.startAnimation(fadeout);
            hideVolumeView();
            speechViewState = VIEW_STATE_HIDE;
        }
    }

    /**
     * Moves the mask dog and its wave for the current orientation: left and vertically centered in
     * landscape, bottom-right in portrait.
     */
    public void reLayoutSpeech() {
        boolean lan = SysUtils.isLandscape();
        if (lan) {
            ViewGroup.LayoutParams lp1 = mVoiceMaskDog.getLayoutParams();
            if (lp1 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp11 = (RelativeLayout.LayoutParams) lp1;
                lp11.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                lp11.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // These params are changed in place, so addRule(rule, 0) clears each rule set by
                // the other orientation.
                lp11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                lp11.leftMargin = (int) SysUtils.getDimension(R.dimen.sogounav_navispeech_dogimg_common_magin);
                lp11.rightMargin = 0;
                mVoiceMaskDog.setLayoutParams(lp11);
            }
            ViewGroup.LayoutParams lp2 = mCycleWave.getLayoutParams();
            if (lp2 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp22 = (RelativeLayout.LayoutParams) lp2;
                // The wave gets new params that copy only width and height, so no rule from the
                // other orientation remains.
                RelativeLayout.LayoutParams lp111 = new RelativeLayout.LayoutParams(lp22.width, lp22.height);
                lp111.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                lp111.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // The negative margin pushes the wave partly past the left edge.
                lp111.leftMargin = -(int) SysUtils
                        .getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin);
                lp111.rightMargin = 0;
                lp111.topMargin = 0;
                lp111.bottomMargin = 0;
                mCycleWave.setLayoutParams(lp111);
            }
        } else {
            ViewGroup.LayoutParams lp1 = mVoiceMaskDog.getLayoutParams();
            if (lp1 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp11 = (RelativeLayout.LayoutParams) lp1;
                lp11.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                lp11.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                lp11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp11.leftMargin = 0;
                lp11.rightMargin = (int) SysUtils.getDimension(R.dimen.sogounav_navispeech_dogimg_common_magin);
                mVoiceMaskDog.setLayoutParams(lp11);
            }
            ViewGroup.LayoutParams lp2 = mCycleWave.getLayoutParams();
            if (lp2 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp22 = (RelativeLayout.LayoutParams) lp2;
                RelativeLayout.LayoutParams lp111 = new RelativeLayout.LayoutParams(lp22.width, lp22.height);
                lp111.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp111.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp111.leftMargin = 0;
                lp111.rightMargin = -(int) SysUtils
                        .getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin);
                lp111.topMargin = 0;
                lp111.bottomMargin = -(int) SysUtils
                        .getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin);
                mCycleWave.setLayoutParams(lp111);
            }
        }

        // Re-asserts visibility for a shown or fading-in mask after the relayout.
        if (speechViewState == VIEW_STATE_SHOWING || speechViewState == VIEW_STATE_SHOW) {
            mVoiceMaskParent.setVisibility(View.VISIBLE);
            mVoiceMask.setVisibility(View.VISIBLE);
        }

        // When this SysUtils connection flag is true, both wave views are kept hidden;
        // onRmsChanged checks the same flag before showing one.
        if (SysUtils.getFordConnection()) {
            if (mCycleWave != null && mCycleWave.getVisibility() != View.GONE) {
                mCycleWave.setVisibility(View.GONE);
            }
            if (mPageCycleWave != null && mPageCycleWave.getVisibility() != View.GONE) {
                mPageCycleWave.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Stops animations on both dogs and hides both wave views; onRmsChanged shows the right wave
     * again on the next level update.
     */
    private void clearDogAnim() {
        if (mVoiceNormalDog != null) {
            mVoiceNormalDog.clearAnimation();
        }
        if (mVoiceMaskDog != null) {
            mVoiceMaskDog.clearAnimation();
        }
        if (mPageCycleWave != null) {
            mPageCycleWave.setVisibility(View.GONE);
            mPageCycleWave.clearAnimation();
        }
        if (mCycleWave != null) {
            mCycleWave.setVisibility(View.GONE);
            mCycleWave.clearAnimation();
        }
    }

    /**
     * Loads resId into whichever dog mVoiceAnimDog names and starts it if it is frame-animated;
     * does nothing while setShouldShowDogAnim(false) is in effect.
     */
    private void showDogAnim(int resId) {
        if (!showDogAnim) {
            return;
        }
        // Only the listen animations are meant to keep a wave; any other resource hides the waves
        // first. clearDogAnim below hides both waves in every case.
        if (resId != R.drawable.sogounav_voice_listen_start_lowcpu
                && resId != R.drawable.sogounav_voice_listen_start
                && resId != R.drawable.sogounav_voice_listen_end
                && resId != R.drawable.sogounav_voice_listen_end_lowcpu
                && resId != R.drawable.sogounav_voice_listen_ing
                && resId != R.drawable.sogounav_voice_listen_ing_lowcpu) {
            if (mCycleWave != null && mCycleWave.getVisibility() == View.VISIBLE) {
                mCycleWave.setVisibility(View.GONE);
                mCycleWave.clearAnimation();
            }
            if (mPageCycleWave != null && mPageCycleWave.getVisibility() == View.VISIBLE) {
                mPageCycleWave.setVisibility(View.GONE);
                mPageCycleWave.clearAnimation();
            }
        }
        // Cancels a pending switch to the looping listen animation so it cannot replace the image
        // set here.
        mInnerHandle.removeMessages(MSG_ANIM_LISTEN_START_END);
        clearDogAnim();
        mVoiceAnimDog.setImageResource(resId);
        Drawable drawable = mVoiceAnimDog.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) drawable;
            ad.start();
        }
    }

    /**
     * visibility = View.GONE or View.VISABLE
     *
     * @param visibility
     */
    void setDogVisible(int visibility) {
        // Acts only when the page shows its dog and a container is set, and never makes it visible
        // while the mask is shown or fading in.
        if(isPageShowDog && mVoiceNormalDogLin != null){
            if(visibility == View.VISIBLE && (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING)){
                return;
            }
            mVoiceNormalDogLin.setVisibility(visibility);
        }
    }

    /**
     * Stops view animations on the mask and both dogs; frame animations in their drawables are
     * left alone.
     */
    void clearDogAnimation() {
        mVoiceMaskParent.clearAnimation();
        mVoiceMask.clearAnimation();
        if (mVoiceMaskDog != null) {
            mVoiceMaskDog.clearAnimation();
        }
        if (mVoiceNormalDog != null) {
            mVoiceNormalDog.clearAnimation();
        }
    }

    /**
     * Runs a view animation on the page dog only; without one nothing happens.
     */
    void startDogAnimation(Animation anim) {
        if (mVoiceNormalDog != null) {
            mVoiceNormalDog.startAnimation(anim);
        }
    }

    /**
     * Also cancels pending show and hide messages, so a scheduled show cannot bring the hint back
     * after this.
     */
    void hideVolumeView() {
        if (mSpeechparentVolumeView != null && mSpeechparentVolumeView.getVisibility() == View.VISIBLE) {
            mSpeechparentVolumeView.setVisibility(View.GONE);
        }
        if (mSpeechVolumeView != null && mSpeechVolumeView.getVisibility() == View.VISIBLE) {
            mSpeechVolumeView.setVisibility(View.GONE);
        }
        mInnerHandle.removeMessages(MSG_SHOW_VOLUME_HINT_VIEW);
        mInnerHandle.removeMessages(MSG_HIDE_VOLUME_HINT_VIEW);
    }

    /**
     * Reads the music stream volume on a background thread and, when it is low, asks mInnerHandle
     * to show the hint on the main thread.
     */
    private void processVolumeTips() {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioManager audioManager = (AudioManager) mContext
                            .getSystemService(Context.AUDIO_SERVICE);
                    int currentVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Low means muted or at most 20 percent of the maximum: 3 of 15 gives 300 / 15
                    // = 20.0 and shows the hint, 4 of 15 gives 26.7 and does not. A maximum of 0
                    // only triggers when the volume is also 0.
                    if (mediaVolume <= 0 || (currentVolume > 0 && ((double) (mediaVolume * 100)) / currentVolume <= 20.0)) {
                        // No hint while SysUtils reports a vehicle connection.
                        if (SysUtils.isVehicleConnection()) {
                            return;
                        }
                        mInnerHandle.removeMessages(MSG_SHOW_VOLUME_HINT_VIEW);
                        mInnerHandle.removeMessages(MSG_HIDE_VOLUME_HINT_VIEW);
                        mInnerHandle.sendEmptyMessage(MSG_SHOW_VOLUME_HINT_VIEW);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Feeds the input level to the visible wave: the mask wave while the mask is shown or fading
     * in, the page wave otherwise, hiding the other one.
     */
    private void onRmsChanged(float rmsdB) {
        // The level is scaled to a percent and truncated: 0.37 gives 37.
        final int percent = (int) (rmsdB * 100);
        if (speechViewState == VIEW_STATE_SHOW || speechViewState == VIEW_STATE_SHOWING) {
            if (mCycleWave != null && !SysUtils.getFordConnection()) {
                // On first show the wave resets its paint, empties the SNR window and plays the
                // scale animation; later updates only set the percent.
                if (mCycleWave.getVisibility() != View.VISIBLE) {
                    mCycleWave.resetPaint();
                    cesValueList.clear();
                    mCycleWave.setVisibility(View.VISIBLE);
                    mCycleWave.clearAnimation();
                    mCycleWave.startAnimation(scaleAnim);
                }
                mCycleWave.setPercent(percent);
            }
            if (mPageCycleWave != null && mPageCycleWave.getVisibility() == View.VISIBLE) {
                mPageCycleWave.setVisibility(View.GONE);
                mPageCycleWave.clearAnimation();
            }
        } else {
            if (mPageCycleWave != null && !SysUtils.getFordConnection()) {
                if (mPageCycleWave.getVisibility() != View.VISIBLE) {
                    mPageCycleWave.resetPaint();
                    cesValueList.clear();
                    mPageCycleWave.setVisibility(View.VISIBLE);
                    mPageCycleWave.clearAnimation();
                    mPageCycleWave.startAnimation(scaleAnim);
                }
                mPageCycleWave.setPercent(percent);
            }
            if (mCycleWave != null && mCycleWave.getVisibility() == View.VISIBLE) {
                mCycleWave.setVisibility(View.GONE);
                mCycleWave.clearAnimation();
            }
        }
    }

    /**
     * Gate read by showDogAnim; when false, no dog image changes.
     */
    private boolean showDogAnim = true;

    void setShouldShowDogAnim(boolean should) {
        showDogAnim = should;
    }

    /**
     * Status 1 shows success and starts the call timer after 2 seconds; 2 and 3 close the panel
     * and add the processing notice as a user line.
     */
    public void onVoipStatusChanged(int status) {
        switch (status) {
            case 1:
                setVoipStatusText("连接成功");
                setVoipStatusImg(R.drawable.sogounav_voice_custom_service_success);
                mVoipConnectedTimeHadler.removeMessages(START_VOIP_CONNECT_TIME);
                mVoipConnectedTimeHadler.removeMessages(UPDATE_VOIP_CONNECT_TIME);
                // Any earlier timer messages are removed so a repeated status 1 restarts the
                // 2-second delay.
                mVoipConnectedTimeHadler.sendEmptyMessageDelayed(START_VOIP_CONNECT_TIME, 2000);
                break;
            case 2:
            case 3:
                hideVoipLayout();
                String content = "正在处理，请勿关闭对话。";
                // The same literal is matched in STATE_TTS_PAY_END_IMG to choose the still dog
                // frame.
                addContent(true, true, content, false, false);
                break;
        }
    }

    /**
     * Builds a new settings dialog on each call and keeps it in mSettingDialog for the buttons
     * inside; any dismissal syncs the settings upload.
     */
    private void showSettingDialog() {
        View contentView = View.inflate(SysUtils.getMainActivity(), R.layout.sogounav_speech_setting_dialog, null);
        contentView.findViewById(R.id.sogounav_speech_setting_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mSettingDialog != null){
                    mSettingDialog.dismiss();
                }
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_setting_close_click));
            }
        });

        contentView.findViewById(R.id.sogounav_speech_setting_use_help).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_setting_use_help_click));
                if(mOnSpeechLayoutClickListener != null){
                    mOnSpeechLayoutClickListener.onHelpClick();
                }
                if(mSettingDialog != null){
                    mSettingDialog.dismiss();
                }
            }
        });
        // Tapping the row passes the checkbox found inside the tapped row, so the row and the
        // checkbox share one toggle path.
        contentView.findViewById(R.id.sogounav_speech_setting_Wakeup).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSettingWakeupClick((SettingsCheckBox) v.findViewById(R.id.sogounav_speech_setting_WakeupCBX));
            }
        });
        // The checkbox starts from the stored wake-up setting and uses the selected state, not
        // checked, as its value.
        SettingsCheckBox wakeUpCbx = (SettingsCheckBox) contentView.findViewById(R.id.sogounav_speech_setting_WakeupCBX);
        if(Settings.getInstance(mContext).getCanWakeUpSpeech()){
            wakeUpCbx.setSelected(true);
        }else{
            wakeUpCbx.setSelected(false);
        }
        wakeUpCbx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSettingWakeupClick((SettingsCheckBox)v);
            }
        });

        mSettingDialog = new CommonDialog.Builder(SysUtils.getMainActivity())
                .setCustomContent(contentView).create();
        mSettingDialog.setCanceledOnTouchOutside(true);
        // A tap outside logs a close and syncs; the dismiss that follows syncs again through the
        // listener below.
        mSettingDialog.setTouchListener(new CommonDialog.DialogListener() {

            @Override
            public void onTouchOutside() {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_setting_close_click));
                Settings.getInstance(mContext).syncSettingUpload();
            }
        });
        mSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Settings.getInstance(mContext).syncSettingUpload();
            }
        });
        mSettingDialog.show();
    }

    /**
     * Turning wake-up on goes through a notice dialog and takes effect only on its positive
     * button; turning it off applies and logs at once.
     */
    private void onSettingWakeupClick(final SettingsCheckBox mWakeupCBX){
        if(!mWakeupCBX.getSelected()){
            View contentView = View.inflate(SysUtils.getMainActivity(), R.layout.sogounav_setting_wakeup_notice, null);
            CheckBox cbExe = (CheckBox) contentView.findViewById(R.id.sogounav_setting_wakeup_exe);
            // Voice upload defaults to on each time the notice opens; the notice checkbox then
            // sets it.
            Settings.getInstance(mContext).setWakeupUploadVoice(true);
            cbExe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Settings.getInstance(mContext).setWakeupUploadVoice(isChecked);
                }
            });
            // Closing the notice without the positive button leaves wake-up off and the box
            // unselected, though the upload setting may already have changed.
            CommonDialog dialog = new CommonDialog.Builder(SysUtils.getMainActivity())
            .setCustomContent(contentView)
            .setPositiveButton(R.string.sogounav_common_known, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mWakeupCBX.setSelected(true);
                    Settings.getInstance(mContext).setCanWakeUpSpeech(true);
                    HashMap<String, String> data = new HashMap<String, String>(1);
                    data.put("mode", "1");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_setting_wake_switch).setInfo(data));
                    dialog.dismiss();
                }
            }).create();
            dialog.show();
        }else{
            // Turning off is immediate and logged with mode "0".
            mWakeupCBX.setSelected(false);
            Settings.getInstance(mContext).setCanWakeUpSpeech(false);
            HashMap<String, String> data = new HashMap<String, String>(1);
            data.put("mode", "0");
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_setting_wake_switch).setInfo(data));
        }
    }
}
