package teldavik.com.video;

import android.hardware.Camera;

import java.io.IOException;

import teldavik.com.ApplicationApi.TraceManager;
import teldavik.frameworks.api.CheckStd;

/**
 * Posted by VideoManager.scheduleInputCheck: puts the hardware on the manager's source, opens the
 * camera of its camera type with the error callback and the camera setting, and starts the preview
 * on the bound surface. An open camera is kept and only given the surface again, so a run that
 * came before the surface existed is completed by the one that surfaceCreated posts.
 */
class InputCheckTask implements Runnable {
	private static final String TAG = "VideoManager";
	private final VideoManager manager;

	InputCheckTask(VideoManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (!CheckStd.isSameInput(manager.source)) {
			CheckStd.SetSource(manager.source);
		}
		if (manager.camera == null) {
			Camera camera = Camera.open(manager.cameraType);
			camera.setErrorCallback(manager.errorCallback);
			CheckStd.SetBrightnes(manager.cameraSetting.brightness);
			CheckStd.SetContrast(manager.cameraSetting.contrast);
			CheckStd.SetHue(manager.cameraSetting.hue);
			if (manager.cameraFlipped) {
				camera.setDisplayOrientation(180);
			}
			manager.camera = camera;
		}
		try {
			manager.camera.setPreviewDisplay(manager.surfaceHolder);
			manager.camera.startPreview();
		} catch (IOException e) {
			TraceManager.e(TAG, "could not set the preview display: " + e);
		}
	}
}
