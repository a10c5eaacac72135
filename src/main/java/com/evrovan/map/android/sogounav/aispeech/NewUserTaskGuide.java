/*
 * Runs a full-screen, step-by-step voice tutorial overlay. The layout is inflated from a stub, a
 * three-second countdown runs, and then each step shown by showStep types a prompt character by
 * character, speaks it through NavTtsPlayer and, when that speech ends (onEnd), starts recognition
 * through VoiceGuideManager. Recognition results are compared with the current suggestion's text:
 * a match slides the phrase and status texts together and then advanceStep moves on, while a
 * mismatch shakes the status text and repeats the prompt. Speech state codes reach the views on
 * the main looper through uiHandler and speechHandler. showPage(false, ...) undoes the voice mode,
 * listener, screen-on and full-screen changes that showPage(true, ...) makes.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.remote.service.LocalTaskScoreUploader;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.frameanim.FrameAnimLoader;
import com.evrovan.map.android.maps.widget.ProgressBar;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.util.HashMap;
import java.util.List;

/**
 * Listens to NavTtsPlayer so that the end of each spoken prompt re-arms recognition or opens the
 * completion view. It is registered only between showPage(true) and showPage(false).
 */
public class NewUserTaskGuide implements TTSPlayerListener {
    private ViewStub layoutStub;
    private View taskLayout;
    private View uiInfoLayout;
    private View uiMaskLayout;
    private View uiCompleteLayout;

    private View uiTextLayout;
    private TextView uiPromptText;
    private TextView uiPhraseText;
    private TextView uiStatusText;
    private TextView uiWhereToGoText;
    private ProgressBar uiProgressBar;
    private Button uiSkipButton;
    private View uiSetupLayout;
    private TextView uiSecondsText;
    private ImageView uiIconImage;

    private TranslateAnimation moveDownAnimation;
    private TranslateAnimation moveUpAnimation;
    private Animation shakeAnimation;
    private Animation whereToGoAnimation;

    /**
     * Rebuilds both move animations on every layout pass, because getY only gives real positions
     * after layout.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener moveDistanceListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            computeMoveDistance();
        }
    };

    /**
     * Set by showStep; the animation, match and TTS callbacks dereference it, so they depend on at
     * least one step having been shown.
     */
    private VoiceGuideManager.GuideSuggestion currentTask;
    /**
     * setQuotedText uses the lengths of these two strings to place its transparent spans, so
     * changing them also moves those span bounds.
     */
    String openQuote = "“";
    String closeQuote = "”";

    /**
     * Zero-based index of the step on screen. It is not cleared on hide, so the skip and close
     * handlers read the last step reached.
     */
    private int currentStep;
    /**
     * Set from showPage(true) and zeroed on hide, which turns later showStep calls into no-ops.
     */
    private int totalSteps;
    /**
     * Counts shakes in the current step; advanceStep logs it as "num" and then resets it.
     */
    private int attemptCount;
    /**
     * Consecutive mismatches. The move-up animation resets it on success, and a value of two or
     * more reveals the skip button.
     */
    private int failCount;
    /**
     * countdown treats exactly 3 as its first tick, so this start value and the reset in
     * resetViews must stay equal to that check.
     */
    private int remainingSeconds = 3;

    NewUserTaskGuide() {

    }

    /**
     * Must run before showPage; until it does, taskLayout stays null and showPage and
     * isPageShowing do nothing.
     */
    void attachStub(ViewStub stub) {
        layoutStub = stub;
        inflateViews();
    }

    private void inflateViews() {
        // Without a main activity nothing is inflated and every view field stays null.
        final MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;

        if (layoutStub != null) {
            layoutStub.inflate();
        }
        // Views are looked up through the activity after inflation, so this also works when the
        // stub is null but the layout is already in the hierarchy.
        taskLayout = activity.findViewById(R.id.sogounav_new_user_task_layout);
        uiIconImage = taskLayout.findViewById(R.id.sogounav_new_user_task_dog);
        uiInfoLayout = taskLayout.findViewById(R.id.sogounav_new_user_task_info_layout);
        uiMaskLayout = taskLayout.findViewById(R.id.sogounav_new_user_task_mask_layout);
        uiCompleteLayout = taskLayout.findViewById(R.id.sogounav_new_user_task_complete_layout);
        uiTextLayout = taskLayout.findViewById(R.id.sogounav_new_user_task_text_layout);
        uiPromptText = taskLayout.findViewById(R.id.sogounav_new_user_task_text0);
        uiPhraseText = taskLayout.findViewById(R.id.sogounav_new_user_task_text1);
        uiStatusText = taskLayout.findViewById(R.id.sogounav_new_user_task_text2);
        uiWhereToGoText = taskLayout.findViewById(R.id.sogounav_new_user_task_where_to_go);
        uiProgressBar = taskLayout.findViewById(R.id.sogounav_new_user_taskprogress_bar);
        uiSkipButton = taskLayout.findViewById(R.id.sogounav_jump_new_user_task);
        uiSetupLayout = taskLayout.findViewById(R.id.sogounav_new_user_task_setup);
        uiSecondsText = taskLayout.findViewById(R.id.sogounav_new_user_task_second);
        // The close button logs a quit and leaves through exitTask, which also stops recognition.
        taskLayout.findViewById(R.id.sogounav_new_user_task_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_quit_dialog_negative_clicked));
                exitTask();
            }
        });
        // 拦截触摸事件，避免下层视图响应
        taskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Skip marks the guide as shown and hides the page. It opens the main page unless
        // navigation is running on a NavPage, so an active drive is not replaced.
        uiSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> extra = new HashMap<>();
                extra.put("step", String.valueOf(currentStep));
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_jump_clicked).setExtras(extra));

                VoiceGuideManager.getInstance().markGuideShown();
                showPage(false, 0);
                Page page = MapUtils.getCurrentPage();
                // Stays put only when navigation is running and the current page is a NavPage; any
                // other combination, including a null page, opens MainPage.
                if (!LocationController.getInstance().isNavigating() || page == null || !(page instanceof NavPage)) {
                    Bundle args = new Bundle();
                    args.putBoolean("need.adjust.map.level.and.loc.to.center", true);
                    // Adds the jump flag only when skipping from step 0, before any phrase has
                    // been recognised.
                    if (currentStep < 1) {
                        args.putBoolean("come.from.new.user.task.jump", true);
                    }
                    args.putBoolean("come.from.new.user.task.page", true);
                    MapUtils.openPage(MainPage.class, args);
                }
                // Orientation is restored last, after the page change has been requested.
                restoreOrientation();
            }
        });
        // "More help" hides the overlay and hands off to the help page, without marking the guide
        // as shown.
        taskLayout.findViewById(R.id.sogounav_negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_more_help_clicked));
                showPage(false, 0);
                VoiceGuideManager.getInstance().openHelpPage();
                restoreOrientation();
            }
        });
        // Start button on the completion view; showCompleteView also clicks it programmatically
        // after five seconds.
        taskLayout.findViewById(R.id.sogounav_positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_start_clicked));
                showPage(false, 0);
                Bundle args = new Bundle();
                args.putBoolean("need.adjust.map.level.and.loc.to.center", true);
                args.putBoolean("come.from.new.user.task.page", true);
                MapUtils.openPage(MainPage.class, args);
                restoreOrientation();
            }
        });

        // Leaves the overlay hidden, with the countdown section visible, until showPage(true) is
        // called.
        resetViews();
    }

    /**
     * Restores the initial visibility of every section and the skinned mask background, and rearms
     * the countdown at three.
     */
    private void resetViews() {
        taskLayout.setVisibility(View.GONE);
        uiMaskLayout.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_mask));
        uiCompleteLayout.setVisibility(View.GONE);
        uiSkipButton.setVisibility(View.GONE);
        uiWhereToGoText.setVisibility(View.GONE);
        uiTextLayout.setVisibility(View.GONE);
        uiMaskLayout.setVisibility(View.VISIBLE);
        uiIconImage.setVisibility(View.GONE);
        uiSetupLayout.setVisibility(View.VISIBLE);
        remainingSeconds = 3;
    }

    /**
     * Posts its work through UiThread2.runOnUiThread so that voice callbacks can call it as well
     * as click handlers. Unlike skip, it also stops listening.
     */
    private void exitTask() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPage(false, 0);
                VoiceGuideManager.getInstance().markGuideShown();
                VoiceGuideManager.getInstance().stopListening();
                Page page = MapUtils.getCurrentPage();
                if (!LocationController.getInstance().isNavigating() || page == null || !(page instanceof NavPage)) {
                    Bundle args = new Bundle();
                    args.putBoolean("need.adjust.map.level.and.loc.to.center", true);
                    if (currentStep < 1) {
                        args.putBoolean("come.from.new.user.task.jump", true);
                    }
                    args.putBoolean("come.from.new.user.task.page", true);
                    MapUtils.openPage(MainPage.class, args);
                }
                restoreOrientation();
            }
        });
    }

    /**
     * Recursive one-second ticker. Each call with seconds left schedules a decrement, a label
     * update and another call; trace: 3 fires onFirstTick, then 2, 1, 0 at one-second steps, and
     * the call at 0 fires onCountdownEnd about three seconds after the start. The no-argument
     * Handler binds to the calling thread's Looper, so this must be called on a looper thread.
     */
    private void countdown(final CountdownCallback callback) {
        if (remainingSeconds > 0) {
            if (remainingSeconds == 3) {
                callback.onFirstTick();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    remainingSeconds--;
                    uiSecondsText.setText(String.valueOf(remainingSeconds));
                    countdown(callback);
                }
            }, 1000);
        } else {
            callback.onCountdownEnd();
        }
    }

    /**
     * Applies the orientation saved in SettingsStore, and only when it differs from the one
     * currently requested.
     */
    private void restoreOrientation() {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            int savedOrientation = SettingsStore.getInstance(activity).getScreenOrientation();
            if (activity.getRequestedOrientation() != savedOrientation) {
                activity.setRequestedOrientation(savedOrientation);
            }
        }
    }

    /**
     * Does nothing before inflation. With show=true it claims voice and TTS, goes full screen,
     * resets the counters and starts the countdown that leads to step 0. With show=false it only
     * acts while visible and reverses those changes.
     */
    public void showPage(boolean show, int totalSteps) {
        if (taskLayout == null) return;
        if (show) {
            // The show log records "0" for the default guide and "1" otherwise.
            String mode = VoiceGuideManager.getInstance().isUsingDefaultGuide() ? "0" : "1";
            UiLogEntry uiLogEntry = UiLogEntry.create().setResId(R.id.sogounav_new_user_task_page_show);
            HashMap<String, String> map = new HashMap<>();
            map.put("mode", mode);
            uiLogEntry.setExtras(map);
            LogProcess.postUiLog(uiLogEntry);
            AISpeechController.getInstance().setVoiceMode(8);
            VoiceGuideManager.getInstance().setRetryOnError(true);
            NavTtsPlayer.getInstance().addListener(this);
            taskLayout.setVisibility(View.VISIBLE);
            // This listener stays until the page is hidden, so every layout pass rebuilds both move
            // animations with the current gap.
            taskLayout.getViewTreeObserver().addOnGlobalLayoutListener(moveDistanceListener);
            // Builds the shake and where-to-go animations for this showing; startFeedbackAnimation
            // and startWhereToGoAnimation do nothing until these exist.
            startShakeAnimation();
            loadWhereToGoAnimation();
            NavUiController.getInstance().keepScreenOn();
            enterFullScreen();
            // Stops other voice output and playback before the countdown, so the tutorial starts
            // silent.
            AISpeechController.getInstance().stopVoice();
            NavTtsPlayer.getInstance().stopPlay();
            NavTtsPlayer.getInstance().setSilent(true);
        } else if (taskLayout.getVisibility() == View.VISIBLE) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_page_closed));
            AISpeechController.getInstance().setVoiceMode(0);
            VoiceGuideManager.getInstance().setRetryOnError(false);
            VoiceGuideManager.getInstance().stopListening();
            NavTtsPlayer.getInstance().removeListener(this);
            // Zeroing the step count makes any late showStep call, for example from a pending
            // animation callback, return at once.
            this.totalSteps = 0;
            taskLayout.getViewTreeObserver().removeGlobalOnLayoutListener(moveDistanceListener);
            taskLayout.setVisibility(View.GONE);
            if (uiSkipButton != null) {
                uiSkipButton.setVisibility(View.GONE);
            }
            NavUiController.getInstance().releaseScreenOn();
            exitFullScreen();
            // Voice input is resumed only when the activity is in the foreground.
            if (MapUtils.getMainActivity() != null && !MapUtils.getMainActivity().isInBackground()) {
                AISpeechController.getInstance().resumeVoice();
            }
            NavTtsPlayer.getInstance().start();
            NavTtsPlayer.getInstance().setSilent(false);
            return;
        } else {
            return;
        }

        // Only the show path reaches here, because both hide branches return.
        failCount = 0;
        attemptCount = 0;
        this.totalSteps = totalSteps;
        uiProgressBar.setTotal(this.totalSteps);
        // When the countdown ends, the setup section is hidden and the first step begins.
        countdown(new CountdownCallback() {
            @Override
            public void onFirstTick() {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_hint_page_show));
            }

            @Override
            public void onCountdownEnd() {
                uiSetupLayout.setVisibility(View.GONE);
                showStep(0);
            }
        });
    }

    /**
     * Reports false before inflation as well as when hidden.
     */
    public boolean isPageShowing() {
        return taskLayout != null ? taskLayout.getVisibility() == View.VISIBLE : false;
    }

    /**
     * Computes half the vertical gap between the phrase and status texts. Example: phrase at y=100
     * and status at y=180 gives dy=40, so the phrase moves down 40 and the status moves up 40,
     * meeting at 140. Integer division drops any odd pixel.
     */
    private void computeMoveDistance() {
        int y0 = (int) uiPhraseText.getY();
        int y1 = (int) uiStatusText.getY();
        startMoveAnimation((y1 - y0) / 2);
    }

    /**
     * Both slides take one second and fill after, so the texts stay displaced until
     * clearPhraseAnimation. Only the move-up animation carries the listener that drives the
     * success flow.
     */
    private void startMoveAnimation(int dy) {
        moveDownAnimation = new TranslateAnimation(0, 0, 0, dy);
        moveDownAnimation.setDuration(1000);
        moveDownAnimation.setFillAfter(true);
        moveDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        moveUpAnimation = new TranslateAnimation(0, 0, 0, -dy);
        moveUpAnimation.setDuration(1000);
        moveUpAnimation.setFillAfter(true);
        moveUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        moveUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // At the start of a successful slide, the failure streak is cleared and the phrase
                // is redrawn with its quotes as transparent placeholders.
                failCount = 0;
                uiPromptText.setVisibility(View.INVISIBLE);
                setQuotedText(uiPhraseText, currentTask.text, -1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Turns green on arrival, then waits a further second before clearing the offsets
                // and advancing.
                uiStatusText.setTextColor(Color.GREEN);
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearPhraseAnimation();
                        advanceStep();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns until a layout pass has built both animations; it then rebuilds them from current
     * positions before starting.
     */
    private void startPhraseAnimation() {
        if (uiPhraseText == null || uiStatusText == null || moveDownAnimation == null || moveUpAnimation == null)
            return;
        computeMoveDistance();
        uiPhraseText.startAnimation(moveDownAnimation);
        uiStatusText.startAnimation(moveUpAnimation);
    }

    /**
     * Clearing drops the fill-after offsets, so both texts return to their layout positions before
     * the next step is drawn.
     */
    private void clearPhraseAnimation() {
        if (uiPhraseText == null || uiStatusText == null) return;
        uiPhraseText.clearAnimation();
        uiStatusText.clearAnimation();
    }

    /**
     * Shakes 10 px horizontally; CycleInterpolator(5) makes five back-and-forth swings within the
     * one-second duration. The instance is reused for every mismatch during this showing.
     */
    private void startShakeAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Both counters rise on each shake: attemptCount feeds the step log, and failCount
                // drives the skip button.
                failCount++;
                attemptCount++;
                uiStatusText.setTextColor(Color.RED);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: the first mismatch gives failCount 1 and no button; the second gives 2
                // and shows skip. The button then stays visible until the page is hidden.
                if (failCount >= 2 && uiSkipButton.getVisibility() != View.VISIBLE) {
                    uiSkipButton.setVisibility(View.VISIBLE);
                }
                // Re-speaking the prompt also re-arms recognition, because onEnd calls
                // startListening when this speech finishes.
                String prompt = "请说" + currentTask.text;
                NavTtsPlayer.getInstance().playText(prompt, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shakeAnimation = animation;
    }

    // 语音不匹配时，抖动识别结果文本
    private void startFeedbackAnimation() {
        if (uiStatusText == null || shakeAnimation == null) return;
        uiStatusText.startAnimation(shakeAnimation);
    }

    /**
     * Loaded with the main activity as context and kept at its end state; when it finishes, the
     * quoted phrase area is revealed.
     */
    private void loadWhereToGoAnimation() {
        whereToGoAnimation = AnimationUtils.loadAnimation(MapUtils.getMainActivity(), R.anim.sogounav_new_user_task_where_to_go_anim);
        whereToGoAnimation.setFillAfter(true);
        whereToGoAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                uiTextLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Does nothing until loadWhereToGoAnimation has run in showPage(true).
     */
    private void startWhereToGoAnimation() {
        if (uiWhereToGoText == null || whereToGoAnimation == null) return;
        uiWhereToGoText.startAnimation(whereToGoAnimation);
    }

    /**
     * Clears the animation first so the fill-after end state does not linger on the hidden view.
     */
    private void hideWhereToGo() {
        if (uiWhereToGoText == null) return;
        uiWhereToGoText.clearAnimation();
        uiWhereToGoText.setVisibility(View.GONE);
    }

    /**
     * Reads the attempt count before resetting it so the log reports this step's tries. Example
     * with totalSteps 3: step 0 goes to 1, step 1 goes to 2, and step 2 gives next 3, which takes
     * the finishing branch.
     */
    private void advanceStep() {
        int attempts = attemptCount;
        attemptCount = 0;
        // 识别完成，进入下一步
        int next = currentStep + 1;
        VoiceGuideManager.getInstance().stopListening();

        // Intermediate steps post the attempt and success logs, then show the next step; the final
        // step posts neither.
        if (next < totalSteps) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("step", String.valueOf(currentStep));
            extra.put("num", String.valueOf(attempts));
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_step_number).setExtras(extra));

            HashMap<String, String> extra2 = new HashMap<>();
            extra2.put("step", String.valueOf(currentStep));
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_step_success).setExtras(extra2));

            showStep(next);
        } else {
            // 完成任务
            VoiceGuideManager.getInstance().setRetryOnError(false);
            VoiceGuideManager.getInstance().routeToGuidePoi();
            uiInfoLayout.setVisibility(View.GONE);
            uiWhereToGoText.setVisibility(View.GONE);
            uiMaskLayout.setBackgroundColor(MapUtils.getSkinInt(R.color.sogounav_transparent));
            // Setting the index to currentStep + 1, which equals totalSteps here, fills the
            // progress bar completely.
            setProgressIndex(currentStep + 1);
        }

    }

    /**
     * Switches from the mask to the completion panel and submits a score with both upload results
     * ignored. After five seconds it follows the start-button path if the panel is still up.
     */
    public void showCompleteView() {
        if (uiMaskLayout != null) {
            uiMaskLayout.setVisibility(View.GONE);
        }
        if (uiCompleteLayout != null) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_complete_view_show));
            uiCompleteLayout.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_mask));
            uiCompleteLayout.setVisibility(View.VISIBLE);
            ImageView addScoreImage = uiCompleteLayout.findViewById(R.id.sogounav_new_user_task_add_score);
            addScoreImage.setImageResource(R.drawable.sogounav_ic_guide_finish);

            LocalTaskScoreUploader.submitScore("11", new MissionScoreUploadTask.MissionUploadListener() {
                @Override
                public void onSuccess(String object) {
                }

                @Override
                public void onFailed() {
                }
            });
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both visibility checks keep a page that was closed, or moved off the
                    // completion panel, from being clicked.
                    if (taskLayout != null && taskLayout.getVisibility() == View.VISIBLE && uiCompleteLayout.getVisibility() == View.VISIBLE) {
                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_new_user_task_complete_view_hide_auto));
                        taskLayout.findViewById(R.id.sogounav_positiveButton).performClick();
                    }
                }
            }, 5000);
        }
    }

    /**
     * Out-of-range steps and a zero step count, as after hide, are ignored.
     */
    private void showStep(int step) {
        if (totalSteps == 0 || step >= totalSteps) return;

        currentStep = step;

        currentTask = VoiceGuideManager.getInstance().getGuideSuggestion(currentStep);

        showCurrentStep();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Registers recognition for the current step. Begin and end events become handler codes 1 and
     * 2 so the icon changes on the main looper. The error callbacks act only while the guide is
     * showing; the recoverable-error case speaks a message and leaves the task.
     */
    private void startListening() {
        VoiceGuideManager.getInstance().startVoiceListener(new VoiceGuideManager.VoiceCallback() {
            @Override
            public void onSpeechBegin() {
                uiHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSpeechEnd() {
                uiHandler.sendEmptyMessage(2);
            }

            @Override
            public void onRecoverableError() {
                if (VoiceGuideManager.getInstance().isGuideShowing()) {
                    uiHandler.sendEmptyMessage(10);
                    NavTtsPlayer.getInstance().playText("请开启录音权限或关闭其他录音应用后再使用语音，再见。", true);
                    exitTask();
                }
            }

            @Override
            public void onNetworkError() {
                if (VoiceGuideManager.getInstance().isGuideShowing()) {
                    uiHandler.sendEmptyMessage(12);
                    NavTtsPlayer.getInstance().playText("网络不好，请再说一遍", true);
                }
            }

            @Override
            public void onNoMatch() {
                if (VoiceGuideManager.getInstance().isGuideShowing()) {
                    uiHandler.sendEmptyMessage(13);
                    NavTtsPlayer.getInstance().playText("请保持环境安静，再说一遍", true);
                }
            }

            @Override
            public void onTimeout() {
                if (VoiceGuideManager.getInstance().isGuideShowing()) {
                    uiHandler.sendEmptyMessage(14);
                    NavTtsPlayer.getInstance().playText(MapUtils.getStringById(R.string.sogounav_speech_timeout), true);
                }
            }

            // Types the recognised text into the status line first; only after its last character
            // does it choose between the slide animation and the shake.
            @Override
            public void onResults2(List<List<String>> result) {
                final NewUserTaskGuide.MatchResult matchResult = matchSpeech(result);
                typeText(matchResult.text, uiStatusText, -1, new NewUserTaskGuide.PhraseCallback() {
                    @Override
                    public void onBegin() {
                        uiStatusText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text1_color));
                    }

                    @Override
                    public void onComplete() {
                        if (matchResult.matched) {
                            // 语音匹配，显示条带动画，前进下一步
                            startPhraseAnimation();
                        } else {
                            // 语音不匹配，显示抖动动画
                            startFeedbackAnimation();
                        }
                    }
                });
            }

        }, currentStep);
    }

    /**
     * Scans every alternative in order and returns on the first exact match with currentTask.text.
     * Two specific alternatives are rewritten to a fixed phrase and count as matched whatever the
     * task text is. Otherwise the first candidate is shown, or a fallback line if the first list
     * is empty or there are no lists. Example: [["x","t"]] with task "t" returns text "t" and
     * matched true.
     */
    private MatchResult matchSpeech(List<List<String>> result) {
        MatchResult matchResult = new MatchResult();
        if (result != null) {
            for (List<String> texts : result) {
                for (String text : texts) {
                    if (text.equals(currentTask.text)) {
                        matchResult.text = text;
                        matchResult.matched = true;
                        return matchResult;
                    } else if (text.equals("旺仔旺仔") || "湾仔湾仔".equals(text)) {
                        matchResult.text = "汪仔汪仔";
                        matchResult.matched = true;
                        return matchResult;
                    }
                }
            }
            if (result.size() > 0 && result.get(0).size() > 0) {
                matchResult.text = result.get(0).get(0);
            } else {
                matchResult.text = "请在说一遍";
            }
            matchResult.matched = false;
        }
        return matchResult;
    }

    /**
     * Pairs the text to display with whether it counts as a match.
     */
    private class MatchResult {
        MatchResult() {

        }

        String text;
        boolean matched;
    }

    /**
     * Moves speech state codes onto the main looper, so recognition and TTS callbacks from any
     * thread can drive the views.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int status = msg.what;
            handleSpeechState(status);
        }
    };

    /**
     * Separate from uiHandler: here code 6 means the looping listening animation starts 200 ms
     * after speech begins. playIconAnimation removes any pending 6, so a newer state cancels it.
     */
    private Handler speechHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 6) {
                    playIconAnimation(R.array.sogounav_voice_listen_ing, true);
                }
            }
        }
    };

    /**
     * Maps the codes to UI: 1, 2, 5 and 7 pick icon frame animations; 6 clears the icon animation;
     * 10, 12, 13 and 14 show an error text in the secondary color. Unknown codes are ignored.
     */
    private void handleSpeechState(int what) {
        switch (what) {
            case 1:
                playIconAnimation(R.array.sogounav_voice_listen_start, false);
                speechHandler.sendEmptyMessageDelayed(6, 200);
                break;
            case 2:
                playIconAnimation(R.array.sogounav_voice_listen_end, false);
                break;
            case 5:
                playIconAnimation(R.array.sogounav_voice_speak, true);
                break;
            case 6:
                stopIconAnimation();
                break;
            case 7:
                playIconAnimation(R.array.sogounav_voice_search_ing, true);
                break;
            case 10:
                uiStatusText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
                uiStatusText.setText(R.string.sogounav_speech_nopermission_1);
                break;
            case 12:
                uiStatusText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
                uiStatusText.setText(R.string.sogounav_speech_network_err);
                break;
            case 13:
                uiStatusText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
                uiStatusText.setText(R.string.sogounav_speech_nomatch);
                break;
            case 14:
                uiStatusText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_speech_text2_color));
                uiStatusText.setText(R.string.sogounav_speech_timeout);
                break;
            default:
                break;
        }
    }

    private void playIconAnimation(int resId, boolean loop) {
        // On the last step, once the guide is no longer showing, icon updates are dropped so the
        // finished screen stays unchanged.
        if (currentStep == totalSteps - 1 && !VoiceGuideManager.getInstance().isGuideShowing()) {
            return;
        }

        uiIconImage.setClickable(false);
        // Cancels a delayed switch to the looping listening animation before starting the new one.
        speechHandler.removeMessages(6);
        stopIconAnimation();
        uiIconImage.setVisibility(View.VISIBLE);

        FrameAnimLoader.FrameAnimTask task = FrameAnimLoader.getInstance(MapUtils.getApplication()).play(uiIconImage, resId, 10);
        // The loader may return null, in which case the icon is made visible but nothing plays.
        if (task != null) {
            task.setLoop(loop);
            task.start();
        }
    }

    /**
     * Clears only the view's own animation.
     */
    private void stopIconAnimation() {
        uiIconImage.clearAnimation();
    }

    private void setProgressIndex(int index) {
        uiProgressBar.setIndex(index);
    }

    /**
     * Handles three layouts: step 0, the final step and the steps in between. Step 1 also opens
     * the guide result behind a transparent mask.
     */
    private void showCurrentStep() {
        setProgressIndex(currentStep);

        if (currentStep == 0) {
            uiTextLayout.setVisibility(View.GONE);
            uiPromptText.setVisibility(View.VISIBLE);
            uiPromptText.setText("请说目的地");
            uiPhraseText.setText(buildPhraseText());
            uiStatusText.setText("");

            uiWhereToGoText.setVisibility(View.VISIBLE);
            // Passing TRANSPARENT types the prompt without quotes; speechCallback speaks it at the
            // first character and starts the where-to-go animation at the last.
            typeText(currentTask.prompt, uiWhereToGoText, Color.TRANSPARENT, speechCallback);
        } else {
            hideWhereToGo();
            uiStatusText.setText("");
            // The final step is not typed: it shows the searching icon and speaks its prompt
            // directly.
            if (currentStep == totalSteps - 1) {
                uiMaskLayout.setBackgroundColor(MapUtils.getSkinInt(R.color.sogounav_transparent));
                uiInfoLayout.setVisibility(View.GONE);
                uiTextLayout.setVisibility(View.VISIBLE);
                uiPromptText.setVisibility(View.VISIBLE);
                uiPromptText.setText("请说确认语");
                uiPhraseText.setText(buildPhraseText());
                uiHandler.sendEmptyMessage(7);
                NavTtsPlayer.getInstance().playText(currentTask.prompt, true);
            } else {
                uiWhereToGoText.setVisibility(View.VISIBLE);
                uiTextLayout.setVisibility(View.GONE);
                uiPromptText.setVisibility(View.INVISIBLE);
                uiPhraseText.setText(buildPhraseText());
                uiStatusText.setText("");

                // Passing -1 only means "not transparent": quotes are added as invisible
                // placeholders around the typed prompt.
                typeText(currentTask.prompt, uiWhereToGoText, -1, speechCallback);
            }
            // With totalSteps of 2, step 1 is also the final step, so both the final-step branch
            // and this block apply.
            if (currentStep == 1) {
                uiInfoLayout.setVisibility(View.GONE);
                uiWhereToGoText.setVisibility(View.GONE);
                uiMaskLayout.setBackgroundColor(MapUtils.getSkinInt(R.color.sogounav_transparent));
                VoiceGuideManager.getInstance().openGuideResult();
            }
        }
    }

    /**
     * Speaks the prompt when typing begins; the end of that speech reaches onEnd, which starts
     * listening. onComplete starts the where-to-go animation only while that text is visible.
     */
    private PhraseCallback speechCallback = new PhraseCallback() {
        @Override
        public void onBegin() {
            NavTtsPlayer.getInstance().playText(currentTask.prompt, true);
        }

        @Override
        public void onComplete() {
            if (uiWhereToGoText != null && uiWhereToGoText.getVisibility() == View.VISIBLE) {
                startWhereToGoAnimation();
            }
        }
    };

    private String buildPhraseText() {
        return openQuote + currentTask.text + closeQuote;
    }

    /**
     * Uses a background thread that grows a prefix by one character every 150 ms and posts each
     * prefix to the UI thread. The first prefix fires onBegin and the full text fires onComplete.
     * Example: "abc" posts "a", "ab" and "abc" over about 450 ms. Null or empty text posts
     * nothing, so neither callback runs.
     */
    private void typeText(final String text, final TextView textView, final int color, final PhraseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                if (text == null || text.isEmpty()) return;
                for (final char c : text.toCharArray()) {
                    builder.append(c);
                    final String test = builder.toString();
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (test.length() == 1) {
                                callback.onBegin();
                            }
                            setQuotedText(textView, test, color);
                            if (text.equals(test)) {
                                callback.onComplete();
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
        }).start();
    }

    /**
     * onBegin and onComplete run on the UI thread, posted by typeText.
     */
    private interface PhraseCallback {
        void onBegin();

        void onComplete();
    }

    /**
     * onFirstTick fires only while remainingSeconds is 3; onCountdownEnd fires once it reaches 0.
     */
    private interface CountdownCallback {
        void onFirstTick();

        void onCountdownEnd();
    }

    /**
     * TRANSPARENT means no quotes. Any other value adds the quotes but colors them transparent,
     * and that value itself is never applied. Example: phrase "ab" gives "“ab”", with transparent
     * spans over [0,1) and [3,4).
     */
    private void setQuotedText(TextView textView, String phrase, int color) {
        String text = (color == Color.TRANSPARENT ? "" : openQuote) + phrase + (color == Color.TRANSPARENT ? "" : closeQuote);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        if (color != Color.TRANSPARENT) {
            // 引号设为透明，只用来占位
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, openQuote.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), openQuote.length() + phrase.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
    }

    /**
     * When TTS starts speaking, the icon switches to the looping speaking animation through code
     * 5.
     */
    @Override
    public void onStart() {
        uiHandler.sendEmptyMessage(5);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSpeakProgress(Float speakProgress) {
    }

    /**
     * Every prompt, retry or error message that finishes speaking ends here, so this is where
     * recognition is re-armed.
     */
    @Override
    public void onEnd(String text, String nextCmd) {
        // Step 1 and the final step hid the mask and info while speaking; they are restored once
        // speech ends, and step 1 also brings back the where-to-go text.
        if (currentStep == 1 || currentStep == totalSteps - 1) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uiMaskLayout.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_mask));
                    uiInfoLayout.setVisibility(View.VISIBLE);
                    if (currentStep != totalSteps - 1 && uiWhereToGoText != null && uiWhereToGoText.getVisibility() != View.VISIBLE) {
                        uiWhereToGoText.setVisibility(View.VISIBLE);
                        startWhereToGoAnimation();
                    }
                }
            });
        }
        // && binds tighter than ||, so the text must be non-empty and then either end with the
        // given suffix, or the final step must be on screen with the guide no longer showing.
        if (EmptyUtils.isNotEmpty(text) && (text.endsWith(",将为您开始导航") || currentStep == totalSteps - 1 && !VoiceGuideManager.getInstance().isGuideShowing())) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCompleteView();
                }
            });
        } else {
            startListening();
        }
    }

    @Override
    public void onSegSyn(byte[] audio) {

    }

    @Override
    public void onSynEnd(Float totalTimeInSec) {

    }

    @Override
    public void onError(int errorCode) {

    }

    /**
     * Hides the icon and resets the voice mode to 0, the same value the hide path sets.
     */
    public void hideDogIcon() {
        if (uiIconImage != null) {
            uiIconImage.setVisibility(View.GONE);
        }
        AISpeechController.getInstance().setVoiceMode(0);
    }

    private void enterFullScreen() {
        setFullScreen(true);
    }

    private void exitFullScreen() {
        setFullScreen(false);
    }

    /**
     * Toggles FLAG_FULLSCREEN through the window attributes and adds or clears one further raw
     * window flag in step with it. It dereferences the main activity without a null check.
     */
    private void setFullScreen(boolean set) {
        if (set) {
            WindowManager.LayoutParams params = MapUtils.getMainActivity().getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            MapUtils.getMainActivity().getWindow().setAttributes(params);

            MapUtils.getMainActivity().getWindow().addFlags(0x00000200);
        } else {
            WindowManager.LayoutParams attrs = MapUtils.getMainActivity().getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            MapUtils.getMainActivity().getWindow().setAttributes(attrs);

            MapUtils.getMainActivity().getWindow().clearFlags(0x00000200);
        }
    }
}
