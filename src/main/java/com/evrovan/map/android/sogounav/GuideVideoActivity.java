/*
 * Shows a guide video that plays full screen in landscape and sits behind a cover image with a
 * play button in portrait. Tapping play checks the network, sets portraitVideoBeenStoped and
 * requests landscape. setupView runs from onCreate and onConfigurationChanged and rebuilds the
 * layout for the current orientation; the landscape setup starts playback. Closing or finishing
 * the video in landscape pauses it and requests portrait, where the cover shows again. Lifecycle
 * callbacks save and restore the playback position, and onPrepared and the info listener show or
 * hide the cover and the loading spinner.
 */
package com.evrovan.map.android.sogounav;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.NetworkUtil;

/**
 * 导航引导页面
 */
public class GuideVideoActivity extends Activity {

    public static final int MIN_SHOW_GUIDE_LEVEL = 17;


    private View guideView;
    private ImageButton mPlayBtn;
    /**
     * Playback position in ms, saved by onPause; onResume seeks near it and then resets it to 0.
     */
    private int mPlayingPos;
    private ImageView guideCoverImageView;
    private View mVideoCoverViewLayout;
    private ImageView showPlayerLoading;
    private MediaController videoMediaController;
    private VideoView mVideoView;
    /**
     * Only doPlayBtnClicked sets this to true. From then on, portrait layouts and portrait resumes
     * show the cover over a stopped video.
     */
    private boolean portraitVideoBeenStoped = false;
    /**
     * When true, the next onPrepared keeps the cover visible instead of hiding it; onPrepared then
     * clears the flag.
     */
    private boolean resumeThenShowCover;
    private Dialog mNetWorkTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.sogounav_GuideActivityTheme);
        setContentView(R.layout.sogounav_guide_video_layout);
        setupView();
    }

    @Override
    protected void onStart() {
        LogProcess.setPageId(10026);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_guide_page_show));
        // Marks the guide as shown, with the store write posted to a background thread rather than
        // run on the UI thread.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                MapUtils.putStoredValue("strore.key.guide.video.view.has.shown", String.valueOf(true));
            }
        });
        super.onStart();
    }

    @Override
    protected void onPause() {
        // The position is read before pausing, so that onResume can return to the same point.
        mPlayingPos = mVideoView.getCurrentPosition();
        mVideoView.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        mVideoView.resume();
        // Playback resumes from the saved spot in landscape, or in portrait before play was ever
        // used. Example: paused at 8000 ms, it seeks to 7000, so the last second plays again.
        if (mPlayingPos > 0 && (MapUtils.isLandscape() || !portraitVideoBeenStoped)) {
            mVideoView.start();
            mVideoView.seekTo(mPlayingPos - 1000);
            mPlayingPos = 0;
        } else if (portraitVideoBeenStoped) {
            if (!MapUtils.isLandscape()) {
                resumeThenShowCover = true;
                showCover();
            }
            mPlayingPos = 0;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        super.onStop();
    }

    /**
     * Runs on each configuration change as well as on create, so views are looked up and listeners
     * attached afresh each time. initVideoView must run before the orientation methods, which use
     * videoMediaController and mVideoView.
     */
    private void setupView() {

        guideView = findViewById(R.id.sogounav_guide_layout);
        guideView.setVisibility(View.VISIBLE);
        View mask = guideView.findViewById(R.id.sogounav_guide_mask_layout);
        // Consumes every touch, so taps on the mask never reach the views beneath it.
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // 退出按钮
        View closeButton = guideView.findViewById(R.id.sogounav_guide_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close button is invisible in portrait, and this check also keeps it inert
                // there.
                if (MapUtils.isLandscape()) {
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_guide_video_closed));
                    onLandScapeCloseBtnClicked();
                }
            }
        });

        guideView.findViewById(R.id.sogounav_guide_start_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onGotoNavBtnClicked();
            }
        });

        guideView.findViewById(R.id.sogounav_goto_map_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onGotoMapBtnClicked();
            }
        });

        mPlayBtn = (ImageButton) this.findViewById(R.id.sogounav_guide_video_cover_play_btn);
        showPlayerLoading = (ImageView) this.findViewById(R.id.sogounav_player_loading_progress);
        mVideoCoverViewLayout = this.findViewById(R.id.sogounav_guide_video_cover_layout);
        guideCoverImageView = (ImageView) this.findViewById(R.id.sogounav_guide_video_cover);
        initVideoView();
        if (MapUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupView();
    }

    /**
     * Makes the video and cover fill the screen, shows the controller and the close button, and
     * hides the bottom buttons. Playback starts from the configured URL each time landscape is set
     * up.
     */
    private void onScreenOrientationLandscape() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mVideoView.setLayoutParams(lp);
        mVideoCoverViewLayout.setLayoutParams(lp);
        videoMediaController.setVisibility(View.VISIBLE);

        View btnLayout = guideView.findViewById(R.id.sogounav_guide_btn_layout);
        btnLayout.setVisibility(View.GONE);

        View closeBtn = guideView.findViewById(R.id.sogounav_guide_close);
        closeBtn.setVisibility(View.VISIBLE);

        startPlay(MapConfig.getConfig().getVoiceGuideInfo().getGuideVideoUrl());

    }

    /**
     * Puts the video in a fixed-height band, centred vertically with side margins. It hides the
     * controller and shows the play button over the cover.
     */
    private void onScreenOrientationPortrait() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_guide_video_height));
        lp.setMargins(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_guide_video_margin), 0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_guide_video_margin), 0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mVideoView.setLayoutParams(lp);
        mVideoCoverViewLayout.setLayoutParams(lp);

        View btnLayout = guideView.findViewById(R.id.sogounav_guide_btn_layout);
        btnLayout.setVisibility(View.VISIBLE);

        View closeBtn = guideView.findViewById(R.id.sogounav_guide_close);
        closeBtn.setVisibility(View.INVISIBLE);

        videoMediaController.setVisibility(View.GONE);
        mPlayBtn.setVisibility(View.VISIBLE);
        initCoverImage("android.resource://" + this.getPackageName() + "/2131623942");
        // Both branches show the cover. Once play has been used, the video is also paused, so
        // coming back from landscape leaves it stopped behind the cover.
        if (!portraitVideoBeenStoped) {
            showCover();
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1500);
        } else {
            showCover();
            mVideoView.pause();
        }
    }

    private void initVideoView() {
        mVideoView = (VideoView) this.findViewById(R.id.sogounav_guide_video_view);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover is hidden 500 ms after preparation, unless a portrait resume asked to
                // keep it.
                if (resumeThenShowCover == false) {
                    UiThread2.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideCover();
                        }
                    }, 500);
                }
                hidePlayerLoading();
                resumeThenShowCover = false;
            }
        });
        // In portrait the video view consumes touches, so the media controller cannot be brought
        // up. In landscape, returning false lets VideoView handle them.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return MapUtils.isLandscape() ? false : true;
            }
        });
        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MapUtils.isLandscape()) {
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_guide_video_clicked));
                    // This path plays only on Wi-Fi; on other connections the dialog's positive
                    // button calls doPlayBtnClicked instead.
                    if (checkNetWorkBeforePlay()) {
                        doPlayBtnClicked();
                    }
                }
            }
        });

        // Reaching the end in landscape acts like the close button and returns to portrait.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (MapUtils.isLandscape()) {
                    onLandScapeCloseBtnClicked();
                }
            }
        });

        // VideoView.setOnInfoListener exists only from API 17. Below that no buffering events
        // arrive, so the spinner is hidden at once.
        if (Build.VERSION.SDK_INT >= 17) {
            setOnInfoListener();
        } else {
            hidePlayerLoading();
        }

        // A new controller is created on each setupView and attached to the video view; landscape
        // shows it and portrait hides it.
        videoMediaController = new MediaController(this);
        videoMediaController.setMediaPlayer(mVideoView);
        mVideoView.setMediaController(videoMediaController);
    }

    @TargetApi(17)
    private void setOnInfoListener() {
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showPlayerLoading();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // Buffering end hides the spinner only while playback is running, so a paused
                    // video keeps it showing.
                    if (mp.isPlaying()) {
                        hidePlayerLoading();
                    }
                }
                // Returning true marks every info event as handled.
                return true;
            }
        });
    }

    private void startPlay(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        mVideoView.setVideoURI(uri);
        // VideoView records the start request and begins once the media is prepared, which also
        // fires the onPrepared listener above.
        mVideoView.requestFocus();
        //start play
        mVideoView.start();
    }

    private void showPlayerLoading() {
        Animation progressAnimation = AnimationUtils.loadAnimation(this, R.anim.sogounav_common_progress_loading_normal);
        progressAnimation.setInterpolator(new LinearInterpolator());
        showPlayerLoading.clearAnimation();
        showPlayerLoading.startAnimation(progressAnimation);
        showPlayerLoading.setVisibility(View.VISIBLE);
    }

    private void hidePlayerLoading() {
        showPlayerLoading.clearAnimation();
        showPlayerLoading.setVisibility(View.GONE);
    }

    @TargetApi(14)
    private void initCoverImage(String url) {
        guideCoverImageView.setImageResource(R.drawable.sogounav_video_cover);
    }

    private void showCover() {
        if (guideCoverImageView.getVisibility() != View.VISIBLE) {
            guideCoverImageView.setVisibility(View.VISIBLE);
        }
    }

    private void hideCover() {
        if (guideCoverImageView.getVisibility() == View.VISIBLE) {
            guideCoverImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Without the super call, the back key never closes this activity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The video is paused before the portrait request, so the portrait setup that follows shows
     * the cover over a stopped video.
     */
    private void onLandScapeCloseBtnClicked() {
        mVideoView.pause();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void onGotoMapBtnClicked() {
    }

    private void onGotoNavBtnClicked() {
    }

    /**
     * Returns true only when Wi-Fi is connected. With no connection it shows a toast and returns
     * false. On any other connection it shows a confirmation dialog and returns false, leaving
     * playback to the dialog's positive button.
     */
    private boolean checkNetWorkBeforePlay() {
        boolean networkConnected = NetworkUtil.isNetworkConnected();
        if (!networkConnected) {
            Toast.makeText(getApplication().getApplicationContext(), "网络连接异常\r\n 请稍后重试", Toast.LENGTH_LONG).show();
            return false;
        } else {
            boolean isWifi = NetworkUtil.isWifiConnected();
            String message = "";
            boolean showDialog = false;
            if (!isWifi) {
                message = MapUtils.getStringById(R.string.sogounav_guide_wifi_dialog_msg);
                showDialog = true;
            }
            if (showDialog) {
                mNetWorkTipDialog = new CommonDialog.Builder(GuideVideoActivity.this)
                        .setMessage(message)
                        .setNegativeButton(R.string.sogounav_guide_wifi_dialog_negative_txt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(R.string.sogounav_guide_wifi_dialog_positive_txt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doPlayBtnClicked();
                                dialog.dismiss();
                            }
                        }).create();
                if (!mNetWorkTipDialog.isShowing()) {
                    mNetWorkTipDialog.show();
                }
            }
            return !showDialog;
        }
    }

    /**
     * Requesting landscape leads, through the configuration change, to setupView's landscape
     * branch, which starts playback.
     */
    private void doPlayBtnClicked() {
        portraitVideoBeenStoped = true;
        mPlayBtn.setVisibility(View.GONE);
        GuideVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

}
