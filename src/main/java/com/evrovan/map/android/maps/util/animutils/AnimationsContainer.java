/*
 * Plays frame-by-frame animations on ImageViews, using a typed-array resource that lists drawable
 * ids. A singleton holds at most one FramesSequenceAnimation per ImageView.
 * createProgressDialogAnim reuses that animation with new frames or builds one, and the caller
 * then calls start. Each tick runs on a Handler, shows the next frame and reschedules itself
 * 1000/fps ms later. On API 11 and up, frames are decoded into one reused bitmap. When a run ends,
 * the stop listener drops the view's entry from the map, so the next create builds a fresh
 * animation.
 */
package com.evrovan.map.android.maps.util.animutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AnimationsContainer {
    private static AnimationsContainer mInstance;
    private HashMap<ImageView, FramesSequenceAnimation> hashMap;

    // singleton
    private AnimationsContainer(Context context) {
        mContext = context;
        hashMap = new HashMap<ImageView, FramesSequenceAnimation>();
    }

    /**
     * Only the context passed on the first call is kept; contexts from later calls are ignored.
     */
    public static AnimationsContainer getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AnimationsContainer(context);
        }
        return mInstance;
    }

    /**
     * Each create call overwrites this value, but it only sets the delay of newly built
     * animations; a reused animation keeps its old delay, since setFrames leaves mDelayMillis
     * alone.
     */
    private int FPS = 10;

    /**
     * @description 创建progressdialog动画。
     * @param fps 帧/秒
     */
    public FramesSequenceAnimation createProgressDialogAnim(
            ImageView imageView,final int id,int fps) {
        FramesSequenceAnimation framesSequenceAnimation;
        this.FPS = fps;
        int[] frames = getData(id);
        // Reuse stops the old run and resets its index; the caller must call start again to play
        // the new frames.
        if (hashMap.containsKey(imageView)) {
            framesSequenceAnimation = hashMap.get(imageView);
            framesSequenceAnimation.setFrames(frames);
        } else {
            framesSequenceAnimation = new FramesSequenceAnimation(imageView, frames, FPS);
            framesSequenceAnimation.setOnAnimStopListener(new OnAnimationStoppedListener() {

                @Override
                public void AnimationStopped(ImageView imageView1) {
                    if (hashMap.containsKey(imageView1)) {
                        hashMap.remove(imageView1);
                    }
                }
            });
            hashMap.put(imageView, framesSequenceAnimation);
        }
        framesSequenceAnimation.setRepeat(false);// 不循环动画
        return framesSequenceAnimation;
    }

    private Context mContext;

    /**
     * Entries that are not resources become 0. The TypedArray is recycled after reading, so it
     * must not be used after this point.
     */
    private int[] getData(int id){
        int[] data;
        TypedArray array = mContext.getResources().obtainTypedArray(id);
        int len = array.length();
        data = new int[array.length()];
        for( int i = 0; i < len; i++){
            data[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return data;
    }

    public class FramesSequenceAnimation {
        private boolean repeat;

        private int[] mFrames;
        private int mIndex;
        private boolean mShouldRun;
        private boolean mIsRunning;
        private SoftReference<ImageView> mSoftReferenceImageView; //防止内存溢出
        private Handler mHandler;
        private int mDelayMillis;

        private OnAnimationStoppedListener mOnAnimationStoppedListener;//动画结束

        private Bitmap mBitmap = null;
        private BitmapFactory.Options mBitmapOptions;

        /**
         * fps 10 gives a 100 ms delay; fps 0 throws ArithmeticException, and fps above 1000 gives
         * a delay of 0.
         */
        FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            repeat = false;
            mHandler = new Handler();
            mFrames = frames;
            mIndex = -1;
            mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
            mShouldRun = false;
            mIsRunning = false;
            mDelayMillis = 1000 / fps;

            // The view must already show a BitmapDrawable, or the cast throws. inBitmap makes each
            // decode write into mBitmap's buffer, and inSampleSize 1 keeps frames at full size so
            // they fit it.
            if (Build.VERSION.SDK_INT >= 11) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

                mBitmapOptions = new BitmapFactory.Options();
                mBitmapOptions.inBitmap = mBitmap;
                mBitmapOptions.inMutable = true;
                mBitmapOptions.inSampleSize = 1;
            }

        }

        /**
         * With 3 frames, calls return indices 0, 1 and 2. On the fourth call, repeat wraps to 0;
         * otherwise the index stays at 2 and stop is called, so this tick ends the run. An empty
         * frame array throws here.
         */
        private int getNext() {
            mIndex++;
            if (mIndex >= mFrames.length){
                if(repeat){
                    mIndex = 0;
                }else{
                    mIndex = mFrames.length - 1 ;
                    stop();
                }
            }
            return mFrames[mIndex];
        }

        /**
         * The next tick is posted before drawing, and frames still advance while the view is
         * hidden. If a decode returns null, the frame is set by resource id and the reuse bitmap
         * is dropped for good, so later frames take the plain setImageResource path.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ImageView imageView = mSoftReferenceImageView.get();

                int imageRes = getNext();
                if (mShouldRun && imageView != null) {
                    mIsRunning = true;
                    mHandler.postDelayed(this, mDelayMillis);

                    if (imageView.isShown()) {
                        if (mBitmap != null) {// so Build.VERSION.SDK_INT >= 11
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes, mBitmapOptions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                imageView.setImageResource(imageRes);
                                mBitmap.recycle();
                                mBitmap = null;
                            }
                        } else {
                            imageView.setImageResource(imageRes);
                        }
                    }

                    return;
                }
                // Reached when stopped or when the view was reclaimed; in the latter case
                // imageView is null and the map listener finds no entry to remove.
                mIsRunning = false;

                if (mOnAnimationStoppedListener != null) {
                    mOnAnimationStoppedListener.AnimationStopped(imageView);
                }
            }
        };

        /**
         * A tick still pending will see mShouldRun false and call the stop listener, which removes
         * this view from the container's map.
         */
        void setFrames(int[] frames) {
            stop();
            this.mFrames = frames;
            mIndex = -1;
            mShouldRun = false;
            mIsRunning = false;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        /**
         * Pending ticks are removed so that only one chain runs. Playback resumes from the current
         * mIndex, since only setFrames resets it.
         */
        public synchronized void start() {
            mHandler.removeCallbacks(runnable);
            mShouldRun = true;
            if (mIsRunning) {
                return;
            }
            mHandler.post(runnable);
        }

        /**
         * Only clears the flag; the chain ends and the listener fires on the next tick, not during
         * this call.
         */
        public synchronized void stop() {
            mShouldRun = false;
        }

        public void setOnAnimStopListener(OnAnimationStoppedListener onAnimStopListener) {
            this.mOnAnimationStoppedListener = onAnimStopListener;
        }
    }

    /**
     * Called on the Handler's thread once a run ends; the argument can be null if the view was
     * reclaimed.
     */
    public interface OnAnimationStoppedListener {
        void AnimationStopped(ImageView animationImageView);
    }
}
