/*
 * Plays a frame-by-frame animation on an ImageView by showing drawable resource IDs in order, one
 * every mDuration milliseconds, with each step scheduled through the view's postDelayed. The
 * Listener hears onStart on every start or restart, onPercent before each wait, and onStop when a
 * one-shot run ends. A looping run goes back through start() after the last frame, while stop() is
 * private and is only called at the end of a one-shot run.
 */
package com.evrovan.map.android.maps.widget;

import android.widget.ImageView;

public class SceneAnimation {

    public interface Listener {
        void onStart();

        void onPercent(float value);

        void onStop();

    }

    private ImageView mImageView;
    private int[] mFrames;
    private int mDuration;
    private Listener mListener;
    private boolean mOneshot;
    private int mCurrentPosition = 0;
    private boolean isStop;

    /**
     * 
     * @param imageView
     * @param frames
     *            drawable资源ID
     * @param duration
     * @param oneshot
     */
    public SceneAnimation(ImageView imageView, int[] frames, int duration, boolean oneshot) {
        if (imageView == null) {
            throw new NullPointerException("SceneAnimation:ImageView must not be null");
        }
        // An empty array is rejected with the same exception as null.
        if (frames == null || frames.length == 0) {
            throw new NullPointerException("SceneAnimation:frames must not be null");
        }
        this.mImageView = imageView;
        this.mFrames = frames;
        this.mDuration = duration;
        this.mOneshot = oneshot;
    }

    public void setAnimListener(Listener listener) {
        this.mListener = listener;
    }

    public void start() {
        if (mListener != null)
            mListener.onStart();
        isStop = false;
        // Frame 0 is shown at once, so the first delayed step shows frame 1.
        mCurrentPosition = 0;
        mImageView.setImageResource(mFrames[mCurrentPosition]);
        mCurrentPosition++;
        play();
    }

    private void stop() {
        isStop = true;
    }

    private void play() {
        if (isStop) {
            if (mListener != null)
                mListener.onStop();
            return;
        }
        if (mListener != null)
            mListener.onPercent((float) mCurrentPosition / (float) mFrames.length);
        mImageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isStop) {
                    if (mListener != null)
                        mListener.onStop();
                    return;
                }
                // The clamp stops a single-frame array from indexing past its end, because the
                // position is already 1 after start().
                mImageView.setImageResource(mFrames[Math.min(mCurrentPosition, mFrames.length - 1)]);
                if (mCurrentPosition >= mFrames.length - 1) {
                    if (mOneshot) {
                        if (mListener != null)
                            mListener.onStop();
                        stop();
                    } else {
                        start();
                    }
                } else {
                    mCurrentPosition++;
                    play();
                }

            }
        }, mDuration);

    }

}
