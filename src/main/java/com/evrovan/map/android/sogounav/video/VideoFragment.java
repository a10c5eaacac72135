/*
 * Shows a page that plays a looping video file on a SurfaceView and keeps speech wake-up off while
 * it is open. onCreateView builds the player and sets its source; surfaceCreated attaches the
 * surface and starts asynchronous preparation once; onPrepared sizes the surface to the screen and
 * starts playback; onPageDestroy stops and releases the player and restores wake-up. The three
 * flags record how far the player got, since MediaPlayer throws on calls made in the wrong state.
 */
package com.evrovan.map.android.sogounav.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.location.core.HandlerThreads;

import java.io.IOException;

public class VideoFragment extends BasePage implements 
MediaPlayer.OnCompletionListener, 
MediaPlayer.OnErrorListener,
MediaPlayer.OnInfoListener,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnSeekCompleteListener,
MediaPlayer.OnVideoSizeChangedListener,
SurfaceHolder.Callback
{
	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private Display display;
	/**
	 * Set only when setDataSource succeeded; without it surfaceCreated never prepares, and nothing
	 * plays.
	 */
	private boolean dataSourceSet;
	/**
	 * Stops a second prepareAsync if the surface is created again, which MediaPlayer would reject
	 * with IllegalStateException.
	 */
	private boolean prepareStarted;
	private boolean prepared;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onPageDestroy() {
		super.onPageDestroy();
		 // stop is valid only after preparation, while release is valid in any state, so release
		 // runs every time and the field is cleared afterwards.
		 if (prepared) {
			 mediaPlayer.stop();
		 }
		 mediaPlayer.release();
	     mediaPlayer = null;
		// Restore speech wake-up according to the user's setting
		HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
            	// Reads the stored preference instead of simply turning wake-up back on, so it
            	// stays off for users who disabled it.
            	SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
            	boolean isCanWakeup = settingsStore.isSpeechCanWakeup();
            	AISpeechController.getInstance().setWakeupEnabled(isCanWakeup);
            }
        });
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null root, the layout root's own layout_ attributes are ignored.
		View v = inflater.inflate(R.layout.activity_video_new, null, false);
		surfaceView = (SurfaceView)v.findViewById(R.id.video_surface);
		View closeButton = v.findViewById(R.id.sogounav_TitleBarLeftButton);
		closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePage();
            }
            
        });
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Older Android versions need push-buffer surfaces for video; newer ones pick this
		// themselves and ignore the call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		Log.v("Begin:::", "surfaceDestroyed called");
		try {
			mediaPlayer.setDataSource("/mnt/sdcard/weather.mp4");
			dataSourceSet = true;
			Log.v("Next:::", "surfaceDestroyed called");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// With looping on, reaching the end restarts playback, so onCompletion is not expected
		// during normal play.
		mediaPlayer.setLooping(true);
		display = MapUtils.getMainActivity().getWindowManager().getDefaultDisplay();
		return v;
	}
	
	@Override
	public void onStart(Bundle data) {
		super.onStart(data);
		// Disable speech wake-up while the video is shown
		HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
            	AISpeechController.getInstance().setWakeupEnabled(false);
            }
        });
	}

	@Override
	public void onPageShow() {
		super.onPageShow();
	}
	@Override
	protected void onOrientationChanged() {
		
	}
	@Override
	protected void onLayoutRefresh() {
		
	}
	public void surfaceChanged(SurfaceHolder holder, int arg1,
			int arg2, int arg3) {
		Log.v("Surface Change:::", "surfaceChanged called");
	}
	public void surfaceCreated(SurfaceHolder holder) {
		// Preparation waits for a surface so the video has somewhere to render, and it runs only
		// with a valid source.
		mediaPlayer.setDisplay(holder);
		if (dataSourceSet && !prepareStarted) {
			prepareStarted = true;
			mediaPlayer.prepareAsync();
		}
	}
	public void surfaceDestroyed(SurfaceHolder arg0) {
		Log.v("Surface Destory:::", "surfaceDestroyed called");
	}
	public void onCompletion(MediaPlayer mp) {
		Log.v("Play Over:::", "onComletion called");
	}
	public boolean onError(MediaPlayer mp, int whatError, int extra) {
		Log.v("Play Error:::", "onError called");
		switch (whatError) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
			break;
		default:
			break;
		}
		// Returning false tells MediaPlayer the error was not handled, after which it calls
		// onCompletion.
		return false;
	}
	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {		
		return false;
	}
	public void onPrepared(MediaPlayer player) {
		Log.v("onPrepared", "player=" + player);
		prepared = true;
		// The surface is set to full-screen size only once the video is ready to start.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MapUtils.getScreenWidth(), MapUtils.getScreenHeight());
		surfaceView.setLayoutParams(lp);
		player.start();
	}
	public void onSeekComplete(MediaPlayer mp) {
		Log.v("Seek Completion", "onSeekComplete called");
	}
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.v("Video Size Change", "onVideoSizeChanged called");
	}
	@Override
	public boolean onBackPressed() {
		super.closePage();
		
		return true;
	}

}
