/*
 * A volume dialog that maps a 0–100 seek bar onto the music stream's volume. Minus and plus
 * buttons step by 5, and the end icons turn disabled at 0 and 100. It dismisses itself 5 s after
 * the last interaction through one runnable posted on MainHandler. That runnable is rescheduled on
 * each click or touch release and removed on dismiss or cancel. show reads the current volume and
 * rounds it up to a percentage, so setting that progress writes back the same volume.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.MainHandler;

/**
 * 
 *         description :音量大小调节对话框
 * 
 */
public class ModifyVolumeDialog extends CommonDialog implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /** 小喇叭图标 **/
    private ImageView mMinusVolView;
    /** 大喇叭图标 **/
    private ImageView mAddVolView;
    /** 音量seekbar **/
    private SeekBar mVolSeakBar;

    /** 最大的音量值 **/
    private int mMaxVolValue;

    /** 当前的音量值，从manager类获取 **/
    private int mCurrentVolValue;

    VolumeValueChangedListener mVolumeValueChangedListener;

    /**
     * Idle time in milliseconds before the dialog closes itself.
     */
    private static final long DELAY_DISMISS_DLG_TIME = 5000;

    /**
     * Set to STREAM_MUSIC in the constructor, so the fallback branches use the same stream.
     */
    private int mCurrentTTsStramType;

    private Context mContext = null;
    AudioManager mPeltezaManager;
    DissmisDlgRunnable mDissmisDlgRunnable;

    public ModifyVolumeDialog(Context context, VolumeValueChangedListener l) {
        super(context, R.style.sogounav_LayerDialogTheme);
        mContext = context;
        this.mVolumeValueChangedListener = l;
        View view = getLayoutInflater().inflate(
                R.layout.sogounav_carmachine_modify_volume_dialog, null);
        mMinusVolView = (ImageView) view
                .findViewById(R.id.sogounav_carmachine_minus_vol);
        mAddVolView = (ImageView) view
                .findViewById(R.id.sogounav_carmachine_add_vol);
        mVolSeakBar = (SeekBar) view
                .findViewById(R.id.sogounav_carmachine_vol_seekbar);
        setContentView(view);
        mCurrentTTsStramType = AudioManager.STREAM_MUSIC;

        mPeltezaManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        try {
            mMaxVolValue = mPeltezaManager
                    .getStreamMaxVolume(mCurrentTTsStramType);
        } catch (IllegalArgumentException e) {
            mMaxVolValue = mPeltezaManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        mVolSeakBar.setOnSeekBarChangeListener(this);
        mMinusVolView.setOnClickListener(this);
        mAddVolView.setOnClickListener(this);
        mDissmisDlgRunnable = new DissmisDlgRunnable();

    }

    class DissmisDlgRunnable implements Runnable {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * notify the value be changed
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Integer math truncates: with a max of 15 and progress 50, this gives 750 / 100 = 7.
        // fromUser is ignored, so progress set from code also writes the volume and notifies the
        // listener.
        mCurrentVolValue = mMaxVolValue * progress / 100;
        try {
            mPeltezaManager.setStreamVolume(mCurrentTTsStramType,
                    mCurrentVolValue, AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
            // 设置音量可能抛异常，降级为音乐流
            mPeltezaManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    mCurrentVolValue, AudioManager.FLAG_PLAY_SOUND);
        }
        // Posted to the main thread, so icon updates run after this call returns.
        resetVolumeState(progress);
        if (mVolumeValueChangedListener != null) {
            mVolumeValueChangedListener.onValueChanged(progress);
        }
    }

    /**
     * notify the value do be changed
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the auto-dismiss while the user drags; onStopTrackingTouch starts it again.
        MainHandler.remove(mDissmisDlgRunnable);
    }

    /**
     * notify the stop pos
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dissMissDlgDelay();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.sogounav_carmachine_minus_vol: {
            // SeekBar clamps out-of-range values, so a step below 0 or past the max stops at the
            // end; the resulting progress change applies the volume.
            mVolSeakBar.setProgress(mVolSeakBar.getProgress() - 5);
            dissMissDlgDelay();
        }
            break;
        case R.id.sogounav_carmachine_add_vol: {
            mVolSeakBar.setProgress(mVolSeakBar.getProgress() + 5);
            dissMissDlgDelay();
        }
            break;
        }
    }

    private void dissMissDlgDelay() {
        // Removing first leaves at most one pending dismiss, so each interaction restarts the full
        // 5 s.
        MainHandler.remove(mDissmisDlgRunnable);
        MainHandler.post2Main(mDissmisDlgRunnable, DELAY_DISMISS_DLG_TIME);
    }

    private void resetVolumeState(final int progress) {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                // Icons are first reset to the normal selectors, then disabled only at the exact
                // ends 0 and 100.
                if (mMinusVolView == null || mAddVolView == null) {
                    return;
                }
                mMinusVolView
                        .setImageDrawable(SysUtils
                                .getDrawable(R.drawable.sogounav_carmachine_vol_minus_selector));
                mAddVolView
                        .setImageDrawable(SysUtils
                                .getDrawable(R.drawable.sogounav_carmachine_vol_add_selector));
                if (progress == 0) {
                    mMinusVolView
                            .setImageDrawable(SysUtils
                                    .getDrawable(R.drawable.sogounav_ico_volume_lower_disabled));
                }
                if (progress == 100) {
                    mAddVolView
                            .setImageDrawable(SysUtils
                                    .getDrawable(R.drawable.sogounav_ico_volume_rise_disable));
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        setWindowLayout();
        mCurrentVolValue = getCurrerentVolumeValue();
        // Rounds up so the round trip keeps the volume: volume 7 of 15 gives 46.67, so progress is
        // 47, and onProgressChanged computes 15 × 47 / 100 = 7.
        float tmpv = mCurrentVolValue * 100f / mMaxVolValue;
        int progress = (int) tmpv;
        if (tmpv - progress > 0) {
            progress++;
        }
        // This fires onProgressChanged, which writes the volume and notifies the listener even
        // before the user acts.
        mVolSeakBar.setProgress(progress);
        resetVolumeState(progress);
        dissMissDlgDelay();
    }

    public void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // Both orientations use the same dimensions.
        if (SysUtils.isLandscape()) {
            wl.width = SysUtils
                    .getDimensionPixelSize(R.dimen.sogounav_change_vol_lay_width);
            wl.height = SysUtils
                    .getDimensionPixelSize(R.dimen.sogounav_change_vol_lay_height);
        } else {
            wl.width = SysUtils
                    .getDimensionPixelSize(R.dimen.sogounav_change_vol_lay_width);
            wl.height = SysUtils
                    .getDimensionPixelSize(R.dimen.sogounav_change_vol_lay_height);
        }
        window.setAttributes(wl);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clears the pending auto-dismiss so it cannot fire after the dialog closes.
        MainHandler.remove(mDissmisDlgRunnable);
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MainHandler.remove(mDissmisDlgRunnable);
    }

    /**
     * Static and reads the music stream through the application context; the catch branch makes
     * the same call.
     */
    public static int getCurrerentVolumeValue() {
        AudioManager audioManager = (AudioManager) SysUtils.getApp().getSystemService(
                Context.AUDIO_SERVICE);

        try {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (IllegalArgumentException e) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    public interface VolumeValueChangedListener {
        /**
         * Receives the seek bar progress (0–100), not the stream volume.
         */
        public void onValueChanged(int newValue);
    }
}
