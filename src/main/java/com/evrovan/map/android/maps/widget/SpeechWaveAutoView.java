/*
 * Draws a voice-level animation of four WaveAnimator lines, built on the first onDraw once the
 * view's size is known. A Timer task advances every wave every 25 ms and posts a message so that
 * invalidate runs on the Handler's thread; startChange passes a volume level to each wave. Gaining
 * window focus restarts the task and losing it cancels it, while detaching also cancels the Timer.
 * mWave is locked during drawing, advancing and triggering, so the timer thread and the drawing
 * thread do not touch it at once.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 语音波形动画
 *
 */
public class SpeechWaveAutoView extends View{

    private WaveRefreshTask mTask;
    private WaveAnimator [] mWave;
    private Timer timer;
    private boolean isInit = false;
    /**
     * The number of waves; the colour switch in onDraw covers indices 0 to 3.
     */
    private int lineNum = 4;
    private boolean mRestart = false;
    public boolean mLeftSide = true;
    private float mpaintStrokeRate = 1.0f;
    private float mHeightRate = 1.0f;
    private int mWaveColor0;
    private int mWaveColor1;
    private int mWaveColor2;
    private int mWaveColor3;

    public SpeechWaveAutoView(Context context) {
    	this(context,null);
    }

    public SpeechWaveAutoView(Context context, AttributeSet attrs){
        // -1 is passed on as the default style attribute.
        this(context,attrs,-1);
    }

    public SpeechWaveAutoView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        init();
    }

    private void init(){
        mWaveColor0 = MapUtils.getSkinInt(R.color.sogounav_speech_wave_color_0);
        mWaveColor1 = MapUtils.getSkinInt(R.color.sogounav_speech_wave_color_1);
        mWaveColor2 = MapUtils.getSkinInt(R.color.sogounav_speech_wave_color_2);
        mWaveColor3 = MapUtils.getSkinInt(R.color.sogounav_speech_wave_color_3);
    }

    /**
     * The waves are built only once, so these values take effect only if set before the first
     * draw.
     */
    public void setSpeechFaction(boolean leftSide,float paintStrokeRate,float heightRate){
    	mLeftSide = leftSide;
    	mpaintStrokeRate = paintStrokeRate;
    	mHeightRate = heightRate;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus calls stop(false), which restarts the animation; losing it cancels only
        // the refresh task.
        stop(!hasWindowFocus);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Runs once, when the view's width and height are first available.
        if(!isInit){
			int vh = getHeight();
			int vw = getWidth();
			Logger2.error("view", "mViewWidth:" + vw + " mViewHeight:" + vh);
            isInit = true;

            mWave = new WaveAnimator[lineNum];

		        int waveColor = 0xFFFFFF;
                for(int i = 0 ; i < mWave.length; i++){
                	// Stroke width grows with the index: at rate 1 the four waves get 1.5, 2.5,
                	// 3.5 and 4.5.
                	double num = i + 1.5;
                	float paintStrokeWidth = (float)(mpaintStrokeRate * num);
                    switch(i){
              		case 0:
              			waveColor = mWaveColor0;
              			break;
              		case 1:
              			waveColor = mWaveColor1;
              			break;
              		case 2:
              			waveColor = mWaveColor2;
              			break;
              		case 3:
              			waveColor = mWaveColor3;
              			break;
                    }
                    // Integer division makes i/mWave.length zero for every index here, so each
                    // wave gets mHeightRate*10, e.g. 10 at the default rate.
                    float maxAmplitude =  mHeightRate* 10 * (i/mWave.length+1);
                    mWave[i] = new WaveAnimator(vw, vh, mLeftSide, mpaintStrokeRate* 10,maxAmplitude, 0f, waveColor, paintStrokeWidth);
                }

            // The timer is created here, but no task is scheduled until stop(false) runs.
            timer = new Timer();
        }
        // A reStart request is handled on the next draw, restarting the waves from offset 0.
        if(mRestart){
            stop(false);
            mRestart = false;
        }
        if(mWave != null)
            synchronized (mWave) {
	        for(int i = 0 ; i<mWave.length; i++){
	            mWave[i].draw(canvas);
	        }
            }
    }

    /**
     * The Handler is bound to the looper of the thread that creates the task; in the shown calls
     * that is the thread running onDraw or onWindowFocusChanged.
     */
    class WaveRefreshTask extends TimerTask {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };

        @Override
        public void run() {
            synchronized (mWave) {
            for(int i = 0 ; i < mWave.length; i++){
                mWave[i].advance();
            }
            }
            // run executes on the Timer thread, so the redraw is posted to the Handler instead of
            // calling invalidate directly.
            handler.sendMessage(handler.obtainMessage());
        }

    }

    /**
     * Each wave gets a second argument of 1, 1.5, 2 and 2.5 in turn. The call does nothing before
     * the first draw, because mWave is still null then.
     */
    public void startChange(float percent) {
        int i = 0;
        final float SPLIT = 0.5f;
        // 音量过小时按静音处理
        if (percent < .2) {
            percent = 0;
        }
        if (mWave != null)
            synchronized (mWave) {
        while (mWave != null && i < mWave.length) {
            mWave[i].trigger(percent, 1 + i * SPLIT);
            i++;
        }
            }
    }

    /**
     * true only cancels the refresh task. false cancels it, resets every wave offset and schedules
     * a new task with no delay, every 25 ms. Before the first draw both do nothing.
     */
    public void stop(boolean only){
        if(isInit)
            if(!only){
                // The old task is cancelled first, so two refresh tasks never run together.
                stop(true);
                for(int i = 0 ; i<mWave.length; i++){
                    mWave[i].setOffset(0.0f);
                }
                mTask = new WaveRefreshTask();
                // onDetachedFromWindow nulls the timer, so it is recreated here when the animation
                // restarts.
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(mTask, 0, 25);
            }
            else{
                if(mTask != null){
                    mTask.cancel();
                    mTask = null;
                }
            }
    }

    public void reStart(){
        mRestart = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The task and the Timer thread are both stopped, so no redraws are posted after detach.
        stop(true);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



}
