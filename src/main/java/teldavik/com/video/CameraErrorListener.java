package teldavik.com.video;

import android.hardware.Camera;

import teldavik.com.ApplicationApi.TraceManager;

/**
 * The error callback that VideoManager hands to the camera it opens. It passes each camera
 * error on to the manager's VideoCallbacks.
 */
class CameraErrorListener implements Camera.ErrorCallback {
	private static final String TAG = "VideoManager";
	private final VideoManager manager;

	CameraErrorListener(VideoManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(int error, Camera camera) {
		TraceManager.e(TAG, "camera error " + error);
		manager.notifyError(error);
	}
}
