package teldavik.com.video;

import android.os.Handler;
import android.os.Message;

/**
 * VideoManager's message handler, on the thread that created the manager. A signal message
 * (arg1 the signal, arg2 the mode) updates the manager's state, tells the callbacks when the
 * signal changes and runs a show that waits for the signal; a show message schedules the input
 * check; a hide message releases the camera.
 */
class VideoMessageHandler extends Handler {
	static final int MSG_SIGNAL_CHANGED = 1;
	static final int MSG_SHOW_VIDEO = 2;
	static final int MSG_HIDE_VIDEO = 3;
	private final VideoManager manager;

	VideoMessageHandler(VideoManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SIGNAL_CHANGED:
			boolean changed = msg.arg1 != manager.videoSignal;
			manager.videoSignal = msg.arg1;
			manager.videoType = msg.arg2;
			if (changed) {
				manager.notifySignalListeners(msg.arg1);
			}
			// ShowVideo itself checks the signal and a pending show.
			if (manager.IsVideoShow() && manager.camera == null) {
				manager.ShowVideo();
			}
			break;
		case MSG_SHOW_VIDEO:
			manager.scheduleInputCheck();
			break;
		case MSG_HIDE_VIDEO:
			manager.releaseCamera();
			break;
		}
	}
}
