/*
 * Pairs a circular progress bar with a play-state icon and passes progress values straight through
 * to the CircleProgressbar. All three constructors call init, which inflates the layout and starts
 * the icon on the playing drawable.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.widget.CircleProgressbar;

public class AlongSpotPlayView extends FrameLayout {

    private CircleProgressbar mProgressBar;

    private ImageView mPlayStateIcon;

    public AlongSpotPlayView(Context context) {
        super(context);
        init(context);
    }

    public AlongSpotPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlongSpotPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.sogounav_along_spot_play_view, this);
        mProgressBar = findViewById(R.id.sogounav_progressbar);
        mPlayStateIcon = findViewById(R.id.sogounav_play_icon);

        mPlayStateIcon.setImageResource(R.drawable.sogounav_ic_playing);
    }

    public void setProgress(float progress) {
        mProgressBar.setProgress(progress);
    }

    public float getProgress() {
        return mProgressBar.getProgress();
    }

    /**
     * The value is handed to setTotalProgress on the bar.
     */
    public void setMax(float maxProgerss) {
        mProgressBar.setTotalProgress(maxProgerss);
    }

    /**
     * true shows the pause drawable and false the playing drawable, so the icon set by init
     * matches setIsPlaying(false).
     */
    public void setIsPlaying(boolean isPlaying) {
        mPlayStateIcon.setImageResource(isPlaying ? R.drawable.sogounav_ic_pause
                : R.drawable.sogounav_ic_playing);
    }

}
