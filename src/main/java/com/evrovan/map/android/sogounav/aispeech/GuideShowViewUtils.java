/*
 * Runs a full-screen voice guidance overlay: a three-second countdown, then numbered steps in
 * which a prompt is typed out letter by letter, spoken by the shared TTS player, and then listened
 * for with the recognizer. When the TTS player reports the end of an utterance (onEnd), listening
 * starts for the current step. A recognized phrase that matches the step slides the texts together
 * and advances to the next step; a miss shakes the text and speaks the expected phrase again.
 * Recognizer and TTS callbacks post state codes to a main-looper Handler, which swaps frame
 * animations on the dog image or shows error text. setParentView must run before showUserTask,
 * which does nothing while the overlay view is unbound. The last step starts a route search and
 * can end in a completion panel that confirms itself after five seconds.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.MissionScoreUploadTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.remote.service.LocalTaskScoreUploader;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.util.animutils.AnimationsContainer;
import com.evrovan.map.android.maps.widget.ProgressBar;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.util.HashMap;
import java.util.List;

public class GuideShowViewUtils implements TTSPlayerListener {
    /**
     * State codes travel as Message.what to mStateHandler and are read by
     * handleSetSpeechViewState. The values are not contiguous, and any code without a case in that
     * switch does nothing.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_SPEECHING = 1;
    public final static int STATE_END_SPEECHING = 2;
    public final static int STATE_TTS_PAY_BEGIN_IMG = 5;
    public final static int STATE_TTS_PAY_END_IMG = 6;
    public final static int STATE_TTS_PAY_END_SEARCHING = 7;
    public final static int STATE_NO_AUDIO_PERMISSION = 10;
    public final static int STATE_NETWORK_ERR = 12;
    public final static int STATE_NO_MATCH = 13;
    public final static int STATE_SPEECH_TIME_OUT = 14;
    /**
     * Message code for mInnerHandle only. It shares the value 6 with STATE_TTS_PAY_END_IMG, but
     * the two go to different handlers, so they never meet in one switch.
     */
    private static final int MSG_ANIM_LISTEN_START_END = 6;

    /**
     * Root of the inflated overlay. It stays null until initUserTaskView finds a MainActivity, and
     * showUserTask and isGuideViewShow both check it before doing anything.
     */
    private View taskView;
    private ImageView mVoiceDog;
    private View mMastInfoLayout;
    private View mMastLayout;
    private View mCompleteLayout;
    private View mTaskUserModelLayout;
    private TextView mTaskUserTitleTv;
    private TextView mTaskUserModelTv;
    private TextView mTaskUserSpeakTv;
    private TextView mWhereTogoTv;
    private ProgressBar mProgressBar;
    private View mSetUpView;
    private TextView mSecondTv;
    private Button mJumpBtn;
    private ViewStub mGuideViewStub;

    /**
     * Step now on screen. Only seekToTask sets it; logging, the progress bar, showDogAnim and the
     * TTS callbacks read it to decide which step's rules apply.
     */
    private int mCurrentTaskIndex;
    private TranslateAnimation mTaskUserModelTvAnim;
    private TranslateAnimation mTaskUserSpeakTvAnim;
    private Animation mShakeAnimation;
    private Animation mWhereTogoTvAnim;
    /**
     * View Y positions are only valid after layout, so the slide distance is recomputed on every
     * layout pass while the overlay is registered.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            initTranslateDis();
        }
    };

    /**
     * Data for the current step, taken from fetchMatchStr. matchliststr is compared with
     * recognition results and shown in quotes; ttsPlaystr is spoken and typed out as the prompt.
     */
    private GuideShowUtils.GuidanceEntity mCurrentIndexEntity;
    /**
     * Quote marks that getMatchText and preProcessText wrap around the expected phrase.
     */
    String preTxt = "“";
    String endText = "”";
    /**
     * Countdown seconds left. readSecond lowers it to 0, and only resetViewState, which runs from
     * initUserTaskView, sets it back to 3.
     */
    private int mSecond = 3;
    private Animation alphaAnimation;
    /**
     * Total steps for this run. It is 0 while the overlay is hidden, and seekToTask treats 0 as
     * "ignore".
     */
    private int mTaskCount;

    /**
     * Misses since the last successful slide. The slide animation's start and each show of the
     * overlay reset it. Two or more in a row reveal the skip button.
     */
    private int mContinuousErrorCount;
    /**
     * Misses within the current step. nextUserTaskStep logs it as "num" and then clears it.
     */
    private int mContinuousErrorInStpCount;

    /**
     * Bound to the main looper, so recognizer and TTS callbacks on any thread can post a state
     * code here and the view changes then run on the UI thread.
     */
    private Handler mStateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int state = msg.what;
            handleSetSpeechViewState(state);
        }
    };

    /**
     * Handles the follow-up to the one-shot listen-start frames: after 200 ms it switches to the
     * looping listening frames. showDogAnim removes any pending message first, so a newer
     * animation is not replaced by a stale one.
     */
    private Handler mInnerHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case MSG_ANIM_LISTEN_START_END:
                        showDogAnim(R.array.sogounav_voice_listen_ing, true);
                        break;
                }
            }
        }
    };

    GuideShowViewUtils() {
    }

    /**
     * Turns a state code into either a dog frame animation or an error line in mTaskUserSpeakTv.
     * It touches views, so it relies on mStateHandler to run it on the main thread.
     */
    private void handleSetSpeechViewState(int state) {
        switch (state) {
            case STATE_IDLE:
                break;

            case STATE_SPEECHING:
                //开始录音
                showDogAnim(R.array.sogounav_voice_listen_start, false);
                // The delay gives the non-repeating start sequence time to play before the looping
                // listen sequence replaces it.
                mInnerHandle.sendEmptyMessageDelayed(MSG_ANIM_LISTEN_START_END, 200);
                break;

            case STATE_END_SPEECHING:
                //结束录音
                showDogAnim(R.array.sogounav_voice_listen_end, false);
                break;

            case STATE_NO_AUDIO_PERMISSION:
                mTaskUserSpeakTv.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
                mTaskUserSpeakTv.setText(R.string.sogounav_speech_nopermission_1);
                break;

            case STATE_NETWORK_ERR:
                mTaskUserSpeakTv.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
                mTaskUserSpeakTv.setText(R.string.sogounav_speech_network_err);
                break;

            case STATE_NO_MATCH:
                mTaskUserSpeakTv.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
                mTaskUserSpeakTv.setText(R.string.sogounav_speech_nomatch);
                break;

            case STATE_SPEECH_TIME_OUT:
                mTaskUserSpeakTv.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text2_color));
                mTaskUserSpeakTv.setText(R.string.sogounav_speech_timeout);
                break;

            case STATE_TTS_PAY_BEGIN_IMG:
                //开始播放语音
                showDogAnim(R.array.sogounav_voice_speak, true);
                break;

            case STATE_TTS_PAY_END_IMG:
                clearDogAnim();
                break;

            case STATE_TTS_PAY_END_SEARCHING:
                showDogAnim(R.array.sogounav_voice_search_ing, true);
                break;
        }
    }

    /**
     * Entry point for the overlay. It stores the stub and then inflates and binds every view
     * immediately.
     */
    void setParentView(ViewStub viewStub) {
        mGuideViewStub = viewStub;
        initUserTaskView();
    }

    /**
     * With no MainActivity this returns before binding anything, so taskView stays null and the
     * public show and query calls become no-ops.
     */
    private void initUserTaskView() {
        final MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        // The stub is inflated only when one was given. The views are then found through the
        // activity by id, so the layout must already be present whether or not it came from this
        // stub.
        if(mGuideViewStub!=null)
            mGuideViewStub.inflate();
        taskView = mainActivity.findViewById(R.id.sogounav_new_user_task_layout);
        mVoiceDog = (ImageView) taskView.findViewById(R.id.sogounav_new_user_task_dog);
        mMastInfoLayout = taskView.findViewById(R.id.sogounav_new_user_task_info_layout);
        mMastLayout = taskView.findViewById(R.id.sogounav_new_user_task_mask_layout);
        mCompleteLayout = taskView.findViewById(R.id.sogounav_new_user_task_complete_layout);
        mTaskUserModelLayout = taskView.findViewById(R.id.sogounav_new_user_task_text_layout);
        mTaskUserTitleTv = (TextView) taskView.findViewById(R.id.sogounav_new_user_task_text0);
        mTaskUserModelTv = (TextView) taskView.findViewById(R.id.sogounav_new_user_task_text1);
        mTaskUserSpeakTv = (TextView) taskView.findViewById(R.id.sogounav_new_user_task_text2);
        mWhereTogoTv = (TextView) taskView.findViewById(R.id.sogounav_new_user_task_where_to_go);
        mProgressBar = (ProgressBar) taskView.findViewById(R.id.sogounav_new_user_taskprogress_bar);
        mJumpBtn = (Button) taskView.findViewById(R.id.sogounav_jump_new_user_task);
        mSetUpView = taskView.findViewById(R.id.sogounav_new_user_task_setup);
        mSecondTv = (TextView) taskView.findViewById(R.id.sogounav_new_user_task_second);

        taskView.findViewById(R.id.sogounav_new_user_task_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogProcess.setUILog(UILogUnit.create().
                                setId(R.id.sogounav_new_user_task_quit_dialog_negative_clicked));
                        closeGuideTask();
                    }
                });
        // Returning true consumes every touch on the overlay, so the screen beneath gets no input
        // while it is shown.
        taskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Skip button. It logs the current step, marks the guidance as shown, hides the overlay,
        // may return to the main page, and restores the screen orientation.
        mJumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> info = new HashMap<String, String>();
                info.put("step", String.valueOf(mCurrentTaskIndex));
                LogProcess.setUILog(UILogUnit.create().
                        setId(R.id.sogounav_new_user_task_jump_clicked).setInfo(info));

                GuideShowUtils.getInstance().setHasShowVoiceGudance();
                showUserTask(false, 0);

                Page mCurPage = SysUtils.getCurrentPage();
                // The main page is started unless navigation is active and NavPage is current, so
                // a running navigation screen is kept. The extra jump flag is added only when
                // skipping from step 0.
                if (!LocationController.getInstance().isNaving() || mCurPage == null || !(mCurPage instanceof NavPage)) {
                    Bundle mCurBundle = new Bundle();
                    mCurBundle.putBoolean("need.adjust.map.level.and.loc.to.center", true);
                    if (mCurrentTaskIndex < 1) {
                        mCurBundle.putBoolean("come.from.new.user.task.jump", true);
                    }
                    mCurBundle.putBoolean("come.from.new.user.task.page", true);
                    SysUtils.startPage(MainPage.class, mCurBundle);
                }

                // The orientation is restored from Settings after the overlay is gone.
                resetMapOrientation();
            }
        });
        // Help button. It hides the overlay before opening the help page, then restores the
        // orientation.
        taskView.findViewById(R.id.sogounav_negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.setUILog(UILogUnit.create().
                        setId(R.id.sogounav_new_user_task_more_help_clicked));
                showUserTask(false, 0);
                GuideShowUtils.getInstance().gotoHelpPage();

                resetMapOrientation();
            }
        });

        // Start button. The completion panel's five-second timer also clicks it through
        // performClick, so both paths hide the overlay and open the main page with the same flags.
        taskView.findViewById(R.id.sogounav_positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_new_user_task_start_clicked));
                showUserTask(false, 0);

                Bundle mCurBundle = new Bundle();
                mCurBundle.putBoolean("need.adjust.map.level.and.loc.to.center", true);
                mCurBundle.putBoolean("come.from.new.user.task.page", true);
                SysUtils.startPage(MainPage.class, mCurBundle);

                resetMapOrientation();
            }
        });

        // The overlay starts hidden, with the countdown view and the mask drawable showing and the
        // step widgets hidden.
        resetViewState();
    }

    private void resetViewState() {
        taskView.setVisibility(View.GONE);
        mMastLayout.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_mask));
        mCompleteLayout.setVisibility(View.GONE);
        mJumpBtn.setVisibility(View.GONE);
        mWhereTogoTv.setVisibility(View.GONE);
        mTaskUserModelLayout.setVisibility(View.GONE);
        mMastLayout.setVisibility(View.VISIBLE);
        mVoiceDog.setVisibility(View.GONE);
        mSetUpView.setVisibility(View.VISIBLE);
        mSecond = 3;
    }

    /**
     * The work is posted to the main thread because the no-permission recognizer callback calls
     * this method, and the view changes must not run on whatever thread that callback uses.
     */
    private void closeGuideTask() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                showUserTask(false, 0);
                GuideShowUtils.getInstance().setHasShowVoiceGudance();
                GuideShowUtils.getInstance().stopVoiceListener();

                Page mCurPage = SysUtils.getCurrentPage();
                if (!LocationController.getInstance().isNaving() || mCurPage == null || !(mCurPage instanceof NavPage)) {
                    Bundle mCurBundle = new Bundle();
                    mCurBundle.putBoolean("need.adjust.map.level.and.loc.to.center", true);
                    if (mCurrentTaskIndex < 1) {
                        mCurBundle.putBoolean("come.from.new.user.task.jump", true);
                    }
                    mCurBundle.putBoolean("come.from.new.user.task.page", true);
                    SysUtils.startPage(MainPage.class, mCurBundle);
                }

                resetMapOrientation();
            }
        });
    }

    /**
     * Recursive countdown. Each call while mSecond > 0 schedules the next call one second later,
     * after lowering the count and showing it. onStart fires only while the count is still 3, and
     * onEnd fires on the first call that finds 0. Starting from 3, the view shows 2, 1 and 0 at
     * about 1 s, 2 s and 3 s, and onEnd runs right after the 0 is shown.
     */
    private void readSecond(final IReadSecondListener listener) {
        if (mSecond > 0) {
            if (mSecond == 3) {
                listener.onStart();
            }
            // A Handler built without a Looper uses the calling thread's looper. The first call
            // therefore has to come from a looper thread, and every later tick runs on that same
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSecond--;
                    mSecondTv.setText(String.valueOf(mSecond));
                    readSecond(listener);
                }
            }, 1000);
        } else {
            listener.onEnd();
        }
    }

    /**
     * The orientation stored in Settings is requested only when it differs from the current
     * request, so an unchanged orientation triggers no new request.
     */
    private void resetMapOrientation() {
        final MainActivity mainActivity = SysUtils.getMainActivity();
        if(mainActivity!=null) {
            int requestScreenOrientation = Settings.getInstance(mainActivity).getScreenOrientation();
            if (mainActivity.getRequestedOrientation() != requestScreenOrientation) {
                mainActivity.setRequestedOrientation(requestScreenOrientation);
            }
        }
    }

    /**
     * Only removes the TTS listener. The overlay's visibility and window flags are left as they
     * are.
     */
    public void destory() {
        NavTtsPlayer.getInstance().removeListener(this);
    }

    /**
     * @param visible 是否显示
     * @param taskCount 任务步骤总数
     * */
    public void showUserTask(boolean visible, int taskCount) {
        if (taskView == null) {
            return;
        }
        // Show path. It logs the page with mode "0" when the default city is used and "1"
        // otherwise, hides the main dog, keeps listening on, registers for TTS callbacks, goes
        // full screen, keeps the screen awake, blocks wake-up, and stops and silences current TTS.
        if (visible) {
            String mode = GuideShowUtils.getInstance().isUseDefaultCity() ? "0" : "1";
            UILogUnit uiLogUnit = UILogUnit.create().setId(R.id.sogounav_new_user_task_page_show);
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("mode", mode);
            uiLogUnit.setInfo(info);
            LogProcess.setUILog(uiLogUnit);

            AISpeechControler.getInstance().setDogVisible(View.GONE);
            GuideShowUtils.getInstance().setIsContinueStartVoiceListener(true);
            NavTtsPlayer.getInstance().addListener(GuideShowViewUtils.this);
            taskView.setVisibility(View.VISIBLE);
            // The same listener is removed before it is added, so it is registered only once.
            taskView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
            taskView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            initShakeAnimation();
            initWhereTogoTvAnim();
            SogouNavActivityStateProcessor.getInstance().keepScreenOnWake();
            onShow();

            //禁止亮屏唤醒
            AISpeechControler.getInstance().disableWakeUp();
            NavTtsPlayer.getInstance().stopPlay();
            NavTtsPlayer.getInstance().setSilent(true);
        } else {
            // The hide work runs only while the overlay is visible, so repeated hide calls from
            // several buttons log the close and re-enable wake-up and TTS only once.
            if (taskView.getVisibility() == View.VISIBLE) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_new_user_task_page_closed));
                AISpeechControler.getInstance().setDogVisible(View.VISIBLE);
                GuideShowUtils.getInstance().setIsContinueStartVoiceListener(false);
                GuideShowUtils.getInstance().stopVoiceListener();
                NavTtsPlayer.getInstance().removeListener(GuideShowViewUtils.this);
                // Zeroing the count makes seekToTask ignore any step change still pending from
                // timers or threads started while the overlay was shown.
                mTaskCount = 0;
                taskView.setVisibility(View.GONE);
                if (mJumpBtn != null) {
                    mJumpBtn.setVisibility(View.GONE);
                }
                SogouNavActivityStateProcessor.getInstance().releaseScreenOnwake();
                onHide();
                //允许亮屏唤醒
                if (SysUtils.getMainActivity() != null && !SysUtils.getMainActivity().isInBackground()) {
                    AISpeechControler.getInstance().enableWakeUp();
                }
                NavTtsPlayer.getInstance().start();
                NavTtsPlayer.getInstance().setSilent(false);
            }
            // Returns so that the countdown and step setup below run only for a show.
            return;
        }

        // Reached only when showing. The countdown then leads into step 0.
        mContinuousErrorCount = 0;
        mContinuousErrorInStpCount = 0;
        mTaskCount = taskCount;
        // The progress bar spans every step. nextUserTaskStep later sets its index to mTaskCount
        // to show it full.
        mProgressBar.setTotal(mTaskCount);
        // When the countdown ends, the countdown view is hidden and step 0 is entered.
        readSecond(new IReadSecondListener() {
            @Override
            public void onStart() {
                LogProcess.setUILog(UILogUnit.create()
                        .setId(R.id.sogounav_new_user_task_hint_page_show));
            }

            @Override
            public void onEnd() {
                mSetUpView.setVisibility(View.GONE);
                seekToTask(0);
            }
        });
    }

    /**
     * Reports false until the overlay is bound, and afterwards only when it is VISIBLE.
     */
    public boolean isGuideViewShow(){
        boolean isShow = false;
        if (null != taskView){
            isShow = (taskView.getVisibility() == View.VISIBLE) ? true : false;
        }
        return isShow;
    }

    /**
     * Half the vertical gap between the model text and the spoken text. With the model view at
     * y=100 and the spoken view at y=300, dis is 100, so one moves down 100 and the other up 100,
     * and both land at y=200.
     */
    private void initTranslateDis() {
        int ty = (int) mTaskUserModelTv.getY();
        int by = (int) mTaskUserSpeakTv.getY();
        int dis = (by - ty) / 2;
        initTranslateAnimation(dis);
    }

    /**
     * Builds the paired one-second slides. The spoken-text slide drives the step: its start resets
     * the miss streak, hides the title and redraws the model text with hidden quotes; its end
     * turns the spoken text green and, one second later, clears both slides and advances. These
     * objects are rebuilt on every layout pass and each time the slide starts, and each new
     * instance gets its own listener.
     */
    private void initTranslateAnimation(int dis) {
        mTaskUserModelTvAnim = new TranslateAnimation(0, 0, 0, dis);
        mTaskUserModelTvAnim.setDuration(1000);
        mTaskUserModelTvAnim.setFillAfter(true);
        mTaskUserModelTvAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        mTaskUserSpeakTvAnim = new TranslateAnimation(0, 0, 0, -dis);
        mTaskUserSpeakTvAnim.setDuration(1000);
        mTaskUserSpeakTvAnim.setFillAfter(true);
        mTaskUserSpeakTvAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mTaskUserSpeakTvAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mContinuousErrorCount = 0;
                mTaskUserTitleTv.setVisibility(View.INVISIBLE);
                // Passing -1, rather than 0, keeps the quote marks as transparent placeholders, so
                // the text keeps the width of the quoted version.
                preProcessText(mTaskUserModelTv, mCurrentIndexEntity.matchliststr, -1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // ARGB 0xff00ff00 is opaque green and marks the matched phrase.
                mTaskUserSpeakTv.setTextColor(0xff00ff00);
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        clearUserTaskTvAnim();
                        nextUserTaskStep();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Needs the animations built by an earlier layout pass and returns if they are missing. It
     * recomputes the distance from the current positions first, so the slide matches the present
     * layout.
     */
    private void showUserTaskTvAnim() {
        if (mTaskUserModelTv == null || mTaskUserSpeakTv == null || mTaskUserModelTvAnim == null || mTaskUserSpeakTvAnim == null) {
            return;
        }
        initTranslateDis();
        mTaskUserModelTv.startAnimation(mTaskUserModelTvAnim);
        mTaskUserSpeakTv.startAnimation(mTaskUserSpeakTvAnim);
    }


    /**
     * Clearing the slides drops their fill-after offsets, so both texts go back to their laid-out
     * positions before the next step draws.
     */
    private void clearUserTaskTvAnim() {
        if (mTaskUserModelTv == null || mTaskUserSpeakTv == null) {
            return;
        }

        mTaskUserModelTv.clearAnimation();
        mTaskUserSpeakTv.clearAnimation();
    }

    /**
     * A 10-pixel horizontal move under CycleInterpolator(5) gives five back-and-forth swings in
     * 1000 ms. The start counts a miss and turns the spoken text red (0xffff0000). The end shows
     * the skip button after two misses in a row and speaks the expected phrase again. The end of
     * that utterance reaches onEnd, which starts listening again.
     */
    private void initShakeAnimation() {
        mShakeAnimation = new TranslateAnimation(0, 10, 0, 0);
        mShakeAnimation.setInterpolator(new CycleInterpolator(5));
        mShakeAnimation.setDuration(1000);
        mShakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mContinuousErrorCount++;
                mContinuousErrorInStpCount++;
                mTaskUserSpeakTv.setTextColor(0xffff0000);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mContinuousErrorCount >= 2 && mJumpBtn.getVisibility() != View.VISIBLE) {
                    mJumpBtn.setVisibility(View.VISIBLE);
                }
                String text = "请说"+mCurrentIndexEntity.matchliststr;
                NavTtsPlayer.getInstance().playText(text,true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showShakeAnimation() {
        if (mTaskUserSpeakTv == null || mShakeAnimation == null) {
            return;
        }

        mTaskUserSpeakTv.startAnimation(mShakeAnimation);
    }

    private void clearShakeAnimation() {
        if (mTaskUserSpeakTv == null) {
            return;
        }
        mTaskUserSpeakTv.clearAnimation();
    }

    /**
     * Loaded from a resource each time the overlay is shown. When it finishes it reveals the
     * model-text block, and fill-after keeps the where-to-go text at its end position.
     */
    private void initWhereTogoTvAnim() {
        mWhereTogoTvAnim = AnimationUtils.loadAnimation(SysUtils.getMainActivity(), R.anim.sogounav_new_user_task_where_to_go_anim);
        mWhereTogoTvAnim.setFillAfter(true);
        mWhereTogoTvAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTaskUserModelLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showWhereTogoTvAnim() {
        if (mWhereTogoTv == null || mWhereTogoTvAnim == null) {
            return;
        }

        mWhereTogoTv.startAnimation(mWhereTogoTvAnim);
    }

    /**
     * Besides stopping the animation, this hides the view, so later steps start without the
     * previous prompt.
     */
    private void clearWhereTogoTvAnim() {
        if (mWhereTogoTv == null) {
            return;
        }
        mWhereTogoTv.clearAnimation();
        mWhereTogoTv.setVisibility(View.GONE);
    }

    /**
     * Runs one second after a successful match. It saves and clears the per-step miss count and
     * stops listening. If another step exists, it logs the step with its misses and its success,
     * then seeks forward. Otherwise it stops continuous listening, starts the route search, hides
     * the info and where-to-go views, clears the mask, and fills the progress bar. With mTaskCount
     * 3, a match at index 1 seeks step 2; a match at index 2 gives next 3, which is not less than
     * 3, so the final branch runs and the index becomes 3.
     */
    private void nextUserTaskStep() {
        int stepErrorCount = mContinuousErrorInStpCount;
        mContinuousErrorInStpCount = 0;
        final int nextIndex = mCurrentTaskIndex + 1;
        GuideShowUtils.getInstance().stopVoiceListener();
        if (nextIndex < mTaskCount) {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("step", String.valueOf(mCurrentTaskIndex));
            info.put("num", String.valueOf(stepErrorCount));
            LogProcess.setUILog(UILogUnit.create()
                    .setId(R.id.sogounav_new_user_task_step_number)
                    .setInfo(info));

            HashMap<String, String> info2 = new HashMap<String, String>();
            info2.put("step", String.valueOf(mCurrentTaskIndex));
            LogProcess.setUILog(UILogUnit.create()
                    .setId(R.id.sogounav_new_user_task_step_success)
                    .setInfo(info2));

            seekToTask(nextIndex);
        } else {
            GuideShowUtils.getInstance().setIsContinueStartVoiceListener(false);
            GuideShowUtils.getInstance().searchRoute();
            mMastInfoLayout.setVisibility(View.GONE);
            mWhereTogoTv.setVisibility(View.GONE);
            mMastLayout.setBackgroundColor(SysUtils.getColor(R.color.sogounav_transparent));
            setProcess(mCurrentTaskIndex + 1);
        }
    }

    /**
     * Completion panel. It hides the mask, shows the panel with the finish icon, submits the score
     * under id "11" with callbacks that do nothing, and after five seconds presses the start
     * button if the overlay and the panel are both still visible.
     */
    public void showUserTaskCompleteDialog() {
        if (mMastLayout != null) {
            mMastLayout.setVisibility(View.GONE);
        }
        if (mCompleteLayout != null) {
            LogProcess.setUILog(UILogUnit.create()
                    .setId(R.id.sogounav_new_user_task_complete_view_show));
            mCompleteLayout.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_mask));
            mCompleteLayout.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) mCompleteLayout.findViewById(R.id.sogounav_new_user_task_add_score);
            icon.setImageResource(R.drawable.sogounav_ic_guide_finish);

            LocalTaskScoreUploader.submitScore("11", new MissionScoreUploadTask.MissionUploadListener() {
                @Override
                public void onSuccess(String status) {
                }

                @Override
                public void onFailed() {
                }
            });

            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    if (taskView != null && taskView.getVisibility() == View.VISIBLE
                            && mCompleteLayout.getVisibility() == View.VISIBLE) {

                        LogProcess.setUILog(UILogUnit.create()
                                .setId(R.id.sogounav_new_user_task_complete_view_hide_auto));
                        taskView.findViewById(R.id.sogounav_positiveButton).performClick();
                    }
                }
            },5000);
        }
    }

    /**
     * Ignores the call while no run is active (mTaskCount 0) or when the index is at or past the
     * last step. Otherwise it loads that step's data and redraws the step.
     */
    private void seekToTask(final int taskIndex) {
        if (0 == mTaskCount || taskIndex >= mTaskCount) {
            return;
        }
        mCurrentTaskIndex = taskIndex;
        mCurrentIndexEntity = GuideShowUtils.getInstance().fetchMatchStr(mCurrentTaskIndex);
        dealUIIndex();
    }

    public int getCurrentTaskIndex(){
        return mCurrentTaskIndex;
    }

    /**
     * Starts recognition for the current step index. Speech begin and end become dog animations.
     * Error callbacks are ignored unless speech has begun; otherwise they show an error line and
     * speak a message, and the end of that message starts listening again through onEnd.
     */
    private void startVoice() {
        GuideShowUtils.getInstance().startVoiceListener(new GuideShowUtils.GuideSpeechLisener() {
            @Override
            public void onBeginningOfSpeech() {
                mStateHandler.sendEmptyMessage(STATE_SPEECHING);
            }

            @Override
            public void onEndOfSpeech() {
                mStateHandler.sendEmptyMessage(STATE_END_SPEECHING);
            }

            @Override
            public void onNoAudioPermission() {
                if (!GuideShowUtils.getInstance().isSpeechBegin()) {
                    return;
                }


                mStateHandler.sendEmptyMessage(STATE_NO_AUDIO_PERMISSION);
                String txtWithTTs = "请开启录音权限或关闭其他录音应用后再使用语音，再见。";
                NavTtsPlayer.getInstance().playText(txtWithTTs, true);
                // Without recording permission the guidance closes right after the message is
                // queued, instead of retrying.
                closeGuideTask();
            }

            @Override
            public void onNetworkErr() {
                if (!GuideShowUtils.getInstance().isSpeechBegin()) {
                    return;
                }

                mStateHandler.sendEmptyMessage(STATE_NETWORK_ERR);
                String failText = "网络不好，请再说一遍";
                NavTtsPlayer.getInstance().playText(failText, true);
            }

            @Override
            public void onNoMatch() {
                if (!GuideShowUtils.getInstance().isSpeechBegin()) {
                    return;
                }

                mStateHandler.sendEmptyMessage(STATE_NO_MATCH);
                String noMatchStr = "请保持环境安静，再说一遍";
                NavTtsPlayer.getInstance().playText(noMatchStr, true);
            }

            @Override
            public void onSpeechTimeOut() {
                if (!GuideShowUtils.getInstance().isSpeechBegin()) {
                    return;
                }

                mStateHandler.sendEmptyMessage(STATE_SPEECH_TIME_OUT);
                String noMatchStr = SysUtils.getString(R.string.sogounav_speech_timeout);
                NavTtsPlayer.getInstance().playText(noMatchStr, true);
            }


            // The chosen text is typed into the spoken-text line in its base colour. Once the last
            // character is shown, a match starts the slide and a miss starts the shake.
            @Override
            public void onResults(List<List<String>> results) {
                // results 为语音引擎返回的识别结果
                final MatchResult matchResult = getMatchResult(results);
                IAnimationListener iAnimationListener = new IAnimationListener() {
                    @Override
                    public void onAnimationStart() {
                        mTaskUserSpeakTv.setTextColor(SysUtils.getColor(R.color.sogounav_speech_text1_color));
                    }

                    @Override
                    public void onAnimationEnd() {
                        if (matchResult.isMatch) {
                            showUserTaskTvAnim();
                        } else {
                            showShakeAnimation();
                        }
                    }
                };

                // The -1 wraps the recognized text in hidden quotes, the same way the model text
                // is laid out.
                delayShowTxt(matchResult.result, mTaskUserSpeakTv, -1, iAnimationListener);

            }
        }, mCurrentTaskIndex);
    }

    /**
     * Scans every candidate list in order. The first string equal to the expected phrase is a
     * match. Either of two alternative spellings is also a match at any step, and is shown as one
     * fixed phrase. With no match, it shows the first candidate of the first list, or a fixed
     * retry prompt when that list is empty. Null results leave result null, and delayShowTxt shows
     * nothing for null.
     */
    private MatchResult getMatchResult(List<List<String>> results) {
        MatchResult mr = new MatchResult();
        if (null != results) {
            // The label lets one break leave both loops at the first hit, so earlier candidates
            // take priority over later ones.
            innerloop:
            for (List<String> result : results) {
                for (String str1 : result) {
                    if (str1.equals(mCurrentIndexEntity.matchliststr)) {
                        mr.result = str1;
                        mr.isMatch = true;
                        break innerloop;
                    } else if (str1.equals("旺仔旺仔") || "湾仔湾仔".equals(str1)) {
                        mr.result = "汪仔汪仔";
                        mr.isMatch = true;
                        break innerloop;
                    }

                }
            }

            if (!mr.isMatch) {
                // A non-empty outer list whose first inner list is empty also falls back to the
                // retry prompt, so get(0) is never called on an empty list.
                if (results.size() > 0 && results.get(0).size() > 0) {
                    List<String> str = results.get(0);
                    mr.result = str.get(0);
                } else {
                    mr.result = "请在说一遍";
                }
                mr.isMatch = false;
            }
        }

        return mr;
    }


    /**
     * On the last step, before speech has begun, no dog animation starts. Otherwise it cancels the
     * pending switch to the listen loop, clears the old animation, shows the dog and starts the
     * frame sequence from arrayID, repeating it when isLoon is true.
     */
    private void showDogAnim(final int arrayID, final boolean isLoon) {
        if (mCurrentTaskIndex == mTaskCount - 1 && !GuideShowUtils.getInstance().isSpeechBegin()) {
            return;
        }
        mVoiceDog.setClickable(false);
        mInnerHandle.removeMessages(MSG_ANIM_LISTEN_START_END);
        clearDogAnim();
        mVoiceDog.setVisibility(View.VISIBLE);
        AnimationsContainer.FramesSequenceAnimation animation = AnimationsContainer
                .getInstance(SysUtils.getApp()).createProgressDialogAnim(mVoiceDog, arrayID, 10);
        if (null != animation) {
            animation.setRepeat(isLoon);
            animation.start();
        }
    }

    private void clearDogAnim() {
        mVoiceDog.clearAnimation();
    }

    /**
     * The bar index counts finished steps: entering step i sets i, and finishing the last step
     * sets mTaskCount.
     */
    private void setProcess(int index) {
        mProgressBar.setIndex(index);
    }

    /**
     * Lays out the current step. Step 0 shows the destination title and types the prompt with
     * start 0, so no quotes are added. Middle steps type the prompt into the where-to-go view with
     * hidden quotes. The last step shows the confirmation title and the search animation and
     * speaks the prompt directly. Step 1 also hides the mask and opens the search results; with
     * only two steps, step 1 is also the last step, and both branches apply.
     */
    private void dealUIIndex() {
        setProcess(mCurrentTaskIndex);
        if (mCurrentTaskIndex != 0) {
            clearWhereTogoTvAnim();
            mTaskUserSpeakTv.setText("");
            if (mCurrentTaskIndex == mTaskCount - 1) {
                mMastLayout.setBackgroundColor(SysUtils.getColor(R.color.sogounav_transparent));
                mMastInfoLayout.setVisibility(View.GONE);
                mTaskUserModelLayout.setVisibility(View.VISIBLE);
                mTaskUserTitleTv.setVisibility(View.VISIBLE);
                mTaskUserTitleTv.setText("请说确认语");
                mTaskUserModelTv.setText(getMatchText());
                mStateHandler.sendEmptyMessage(STATE_TTS_PAY_END_SEARCHING);
                NavTtsPlayer.getInstance().playText(mCurrentIndexEntity.ttsPlaystr, true);
            } else {
                mWhereTogoTv.setVisibility(View.VISIBLE);
                mTaskUserModelLayout.setVisibility(View.GONE);
                mTaskUserTitleTv.setVisibility(View.INVISIBLE);
                mTaskUserModelTv.setText(getMatchText());
                mTaskUserSpeakTv.setText("");
                // The shared listener speaks the prompt when the first character appears and
                // starts the where-to-go slide once the whole prompt is typed.
                delayShowTxt(mCurrentIndexEntity.ttsPlaystr, mWhereTogoTv, -1, animationListener);

            }

            // Step 1 hides the where-to-go text it has just shown while the search page opens.
            // onEnd brings the mask and that text back once the prompt has been spoken.
            if (mCurrentTaskIndex == 1) {
                mMastInfoLayout.setVisibility(View.GONE);
                mWhereTogoTv.setVisibility(View.GONE);
                mMastLayout.setBackgroundColor(SysUtils.getColor(R.color.sogounav_transparent));
                GuideShowUtils.getInstance().gotoSearchResultPage();
            }
        } else {
            mTaskUserModelLayout.setVisibility(View.GONE);
            mTaskUserTitleTv.setVisibility(View.VISIBLE);
            mTaskUserTitleTv.setText("请说目的地");
            mTaskUserModelTv.setText(getMatchText());
            mTaskUserSpeakTv.setText("");
            mWhereTogoTv.setVisibility(View.VISIBLE);
            delayShowTxt(mCurrentIndexEntity.ttsPlaystr, mWhereTogoTv, 0, animationListener);
        }
    }

    /**
     * The same quote marks that preProcessText uses, so the model text and the spoken text line
     * up.
     */
    private String getMatchText() {
        return preTxt + mCurrentIndexEntity.matchliststr + endText;
    }

    /**
     * Types the text one character every 150 ms on a new thread and posts each prefix to the main
     * thread. The first prefix fires onAnimationStart, and the prefix equal to the whole text
     * fires onAnimationEnd. For "abc" it posts "a" (start), "ab", then "abc" (end) over about 450
     * ms. Null or empty text posts nothing, so neither callback runs.
     */
    private void delayShowTxt(final String text, final TextView tv, final int start, final IAnimationListener listener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String tmpText = "";
                if (null != text && !text.isEmpty()) {
                    for (char ch : text.toCharArray()) {
                        tmpText += ch;
                        final String finalShowTmpText = tmpText;
                        MainHandler.post2Main(new Runnable() {
                            @Override
                            public void run() {
                                if (finalShowTmpText.length() == 1) {
                                    listener.onAnimationStart();
                                }
                                preProcessText(tv, finalShowTmpText, start);
                                if (text.equals(finalShowTmpText)) {
                                    listener.onAnimationEnd();
                                }
                            }
                        });
                        try {
                            Thread.sleep(150);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Used for spoken prompts. The start speaks ttsPlaystr, and the end slides in the where-to-go
     * text only if it is still visible, because step 1 may have hidden it by then.
     */
    private IAnimationListener animationListener = new IAnimationListener() {
        @Override
        public void onAnimationStart() {
            NavTtsPlayer.getInstance().playText(mCurrentIndexEntity.ttsPlaystr, true);
        }

        @Override
        public void onAnimationEnd() {
            if (mWhereTogoTv != null && mWhereTogoTv.getVisibility() == View.VISIBLE) {
                showWhereTogoTvAnim();
            }
        }
    };

    /**
     * With start 0 the text is shown as is. Otherwise it is wrapped in quotes painted transparent,
     * so it takes the width of the quoted phrase. For "ab", the result is the quoted string of
     * four characters, with transparent spans over indexes 0–1 and 3–4.
     */
    private void preProcessText(TextView tv, String shouTxt, int start) {
        String spanTxt = (start == 0 ? "" : preTxt) + shouTxt + (start == 0 ? "" : endText);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanTxt);
        if (start != 0) {
            // 引号设为透明，只占位不显示
            stringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, preTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), preTxt.length() + shouTxt.length(), spanTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(stringBuilder);
    }

    /**
     * The TTS callback turns into the speaking dog animation through the state handler, because
     * the thread of this callback is not known here.
     */
    @Override
    public void onStart() {
        mStateHandler.sendEmptyMessage(STATE_TTS_PAY_BEGIN_IMG);
    }

    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * On step 1 and on the last step, this brings back the mask and the info layout; on step 1
     * (when it is not the last step) it also re-shows and slides in the where-to-go text if
     * hidden. Then, if the spoken text ends with the start-navigation suffix, or this is the last
     * step and speech has not begun, the completion panel is shown. Otherwise listening starts, so
     * each other finished utterance, including retry prompts, opens a new listen.
     */
    @Override
    public void onEnd(final String playedText, String filePath) {
        if (mCurrentTaskIndex == 1 || mCurrentTaskIndex == mTaskCount - 1) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    mMastLayout.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_mask));
                    mMastInfoLayout.setVisibility(View.VISIBLE);
                    if (mCurrentTaskIndex != mTaskCount - 1) {
                        if (mWhereTogoTv != null && mWhereTogoTv.getVisibility() != View.VISIBLE) {
                            mWhereTogoTv.setVisibility(View.VISIBLE);
                            showWhereTogoTvAnim();
                        }
                    }
                }
            });

        }
        if (NullUtils.isNotNull(playedText) && (playedText.endsWith(",将为您开始导航") || (mCurrentTaskIndex == mTaskCount - 1 && !GuideShowUtils.getInstance().isSpeechBegin()))) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    showUserTaskCompleteDialog();
                }
            });

        } else {
            startVoice();
        }
    }

    @Override
    public void onSpeakProgress(Float progress) {

    }

    @Override
    public void onError(int errorType) {

    }

    @Override
    public void onSegSyn(byte[] data) {

    }

    @Override
    public void onSynEnd(Float data) {

    }

    public void onComplete() {

    }

    /**
     * Result of matching recognized text. isMatch chooses between the slide and the shake, and
     * result is the text shown to the user.
     */
    private class MatchResult {
        String result;
        boolean isMatch;
    }

    /**
     * Callbacks for the typed-text effect in delayShowTxt, both delivered on the main thread.
     */
    private interface IAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Hides this overlay's dog and gives the main dog back its visibility.
     */
    public void hideGuideDog(){
        if(mVoiceDog != null) {
            mVoiceDog.setVisibility(View.GONE);
        }
        AISpeechControler.getInstance().setDogVisible(View.VISIBLE);
    }

    /**
     * Callbacks for readSecond. onStart fires only at the first tick from 3; onEnd fires once the
     * count reaches 0.
     */
    private interface IReadSecondListener {
        void onStart();

        void onEnd();
    }

    private void onShow() {
        full(true);
    }

    private void onHide() {
        full(false);
    }

    /**
     * Turns FLAG_FULLSCREEN on or off by rewriting the window attributes, and adds or clears
     * FLAG_LAYOUT_NO_LIMITS. It reads the main activity on each call without a null check, so it
     * needs one to exist.
     */
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams attr = SysUtils.getMainActivity().getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            SysUtils.getMainActivity().getWindow().setAttributes(attr);
            SysUtils.getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = SysUtils.getMainActivity().getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            SysUtils.getMainActivity().getWindow().setAttributes(attr);
            SysUtils.getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
