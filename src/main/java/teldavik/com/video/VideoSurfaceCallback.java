package teldavik.com.video;

import android.view.SurfaceHolder;

/**
 * Follows the bound surface: once it is created, a video that is to be shown gets the input
 * check (which gives the camera the surface); before it is destroyed, the camera is released.
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {
	private final VideoManager manager;

	VideoSurfaceCallback(VideoManager manager) {
		this.manager = manager;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (manager.IsVideoShow()) {
			manager.scheduleInputCheck();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		manager.releaseCamera();
	}
}
