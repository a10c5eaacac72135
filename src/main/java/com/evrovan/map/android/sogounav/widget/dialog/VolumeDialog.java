/*
 * Lets the user set the music stream volume with a 0 to 100 percent seek bar and minus/plus
 * buttons that step by 5. Every progress change is written straight to AudioManager as a volume
 * level. show() reads the current level into the bar, sizes the window and starts a 5-second
 * auto-dismiss. Each interaction restarts that timer, dragging pauses it, and cancel/dismiss
 * remove it. Static helpers read and write the stream through the application's AudioManager.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.thread.UiThread2;

public class VolumeDialog extends CommonDialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    private ImageView minusButton, addButton;
    private CheckBox muteBox;
    private SeekBar volumeBar;

    protected VolumeDialog(Context context) {
        super(context, R.style.sogounav_LayerDialogTheme);
        View view = getLayoutInflater().inflate(
                R.layout.sogounav_carmachine_modify_volume_dialog, null);
        minusButton = (ImageView) view
                .findViewById(R.id.sogounav_carmachine_minus_vol);
        addButton = (ImageView) view
                .findViewById(R.id.sogounav_carmachine_add_vol);
        volumeBar = (SeekBar) view
                .findViewById(R.id.sogounav_carmachine_vol_seekbar);
        setContentView(view);
        // Registered before show(), so setProgress in show() also writes the rounded level back
        // through onProgressChanged.
        volumeBar.setOnSeekBarChangeListener(this);
        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /**
     * Checking moves the bar to 0, which mutes through onProgressChanged. Unchecking goes to 25%,
     * for example (15 * 25 + 50) / 100 = 4 with a maximum of 15.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            volumeBar.setProgress(0);
        } else {
            volumeBar.setProgress(25);
        }
        rescheduleAutoDismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        setVolumePercent(progress);
        updateButtons(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Holds off auto-dismiss while the thumb is dragged; onStopTrackingTouch restarts it.
        UiThread2.cancel(dismissTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        rescheduleAutoDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sogounav_carmachine_minus_vol:
            // SeekBar.setProgress clamps to the bar's range, so pressing minus near 0 stops at 0.
            volumeBar.setProgress(volumeBar.getProgress() - 5);
            rescheduleAutoDismiss();
            break;
        case R.id.sogounav_carmachine_add_vol:
            volumeBar.setProgress(volumeBar.getProgress() + 5);
            rescheduleAutoDismiss();
            break;
        }
    }

    class DismissRunnable implements Runnable {

        /**
         * Bound to the enclosing dialog instance.
         */
        VolumeDialog owner = VolumeDialog.this;

        @Override
        public void run() {
            // Skips a run that arrives after the dialog has already closed.
            if (owner.isShowing())
                owner.dismiss();
        }

    }

    /**
     * One shared instance, so UiThread2.cancel removes exactly the pending run.
     */
    DismissRunnable dismissTask = new DismissRunnable();

    private void rescheduleAutoDismiss() {
        // Removing before posting keeps at most one dismiss pending, always 5000 ms after the last
        // interaction.
        UiThread2.cancel(dismissTask);
        UiThread2.runDelayed(dismissTask, 5000);
    }

    private void updateButtons(int progress) {
        if (null == minusButton || null == addButton || null == muteBox)
            return;
        // Disables minus at 0 and plus at 100.
        minusButton.setEnabled(progress != 0);
        addButton.setEnabled(progress != 100);
        muteBox.setChecked(progress == 0);
    }

    @Override
    public void show() {
        super.show();
        applyDim();
        // Rounds the level to a percent. For example, level 7 of 15 gives 46.67 + 0.5, which
        // truncates to 47, and setVolumePercent turns 47 back into level 7.
        int percent = (int) (100.f * getCurrentVolume() / getMaxVolume() + 0.5f);
        volumeBar.setProgress(percent);
        updateButtons(percent);
        rescheduleAutoDismiss();
    }

    /**
     * Centers the window and sizes it from dimension resources, with a width that depends on
     * orientation. show() calls it after super.show().
     */
    public void applyDim() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        if (MapUtils.isLandscape()) {
            lp.width = MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_change_vol_lay_width_h);
            lp.height = MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_change_vol_lay_height);
        } else {
            lp.width = MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_change_vol_lay_width_v);
            lp.height = MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_change_vol_lay_height);
        }
        window.setAttributes(lp);
    }

    @Override
    public void cancel() {
        super.cancel();
        UiThread2.cancel(dismissTask);
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UiThread2.cancel(dismissTask);
    }

    public static int getCurrentVolume() {
        AudioManager audioManager = (AudioManager) MapUtils.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        // Returns 0 when there is no AudioManager. On an exception the read is retried once, and a
        // second exception propagates.
        int currentVolume = 0;
        if (null != audioManager) {
            try {
                currentVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                e.printStackTrace();
                currentVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
        return currentVolume;
    }

    public static int getMaxVolume() {
        AudioManager audioManager = (AudioManager) MapUtils.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        // Fallback maximum used when there is no AudioManager.
        int maxVolume = 15;
        if (null != audioManager) {
            try {
                maxVolume = audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                e.printStackTrace();
                maxVolume = audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        }
        return maxVolume;
    }

    public static void setVolumePercent(int percent) {
        AudioManager audioManager = (AudioManager) MapUtils.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            int maxVolume = getMaxVolume();
            // Rounds to the nearest level. For example, (15 * 47 + 50) / 100 = 7, so a 47% bar writes
            // level 7.
            int currentVolume = (maxVolume * percent + 50) / 100;
            // FLAG_PLAY_SOUND plays the system feedback tone on each change. A failure is retried
            // once, and a second failure propagates.
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        currentVolume, AudioManager.FLAG_PLAY_SOUND);
            } catch (Exception e) {
                e.printStackTrace();
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }
}
