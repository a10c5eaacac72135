package teldavik.com.video;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import teldavik.com.ApplicationApi.TraceManager;
import teldavik.frameworks.api.CheckStd;

/**
 * Manages the camera video input: signal detection, showing and hiding the
 * preview, and notifying registered callbacks.
 */
public class VideoManager implements VideoInterface {

	/**
	 * Default wait in milliseconds between ShowVideo and the show message. SetDelayTime replaces
	 * it, and zero means the next handler turn.
	 */
	public final static int DELAY_TIME = 200;
	private static final String TAG = "VideoManager";
	private final static int MSG_NONE = 0;
	/**
	 * These match CheckStd.GetSignal, where 0 means an input signal and 1 means no signal. The
	 * read error -1 matches neither.
	 */
	private final static int SIGNAL_PRESENT = 0;
	private final static int SIGNAL_ABSENT = 1;
	private static final int MSG_SIGNAL_CHANGED = 1;
	private static final int MSG_CHECK_SIGNAL = 2;
	private static final int MSG_HIDE_VIDEO = 3;
	private static final int MSG_SHOW_VIDEO = 2;
	/**
	 * After a mode change, the new mode is sent on the fifth poll that repeats it. At the 50 ms
	 * poll interval that is roughly 250 ms.
	 */
	private static final int MODE_HOLD_COUNT = 4;

	/**
	 * Guards the camera while it is stopped and released.
	 */
	private Object cameraLock = new Object();
	private final ArrayList<VideoCallback> callbacks = new ArrayList<VideoCallback>();
	SurfaceHolder surfaceHolder = null;
	Camera camera = null;
	int cameraType = CameraType.BACK;
	int source = CheckStd.CVBS_INPUT;
	int videoSignal = SignalState.STATE_UNKNOWN;
	int videoType = ModeState.MODE_UNKNOWN;
	boolean running = false;
	private boolean signalCheckEnabled = false;
	private boolean videoShown = false;
	boolean videoShowEnabled = false;
	boolean threadStarted = false;
	/**
	 * The poll thread waits on this while checking is disabled. StartSignalCheck notifies it.
	 */
	private Object signalLock = new Object();
	private int signalCounter = 0;
	private int modeCounter = 0;
	private int lastSignal = -1;
	private int lastMode = -1;
	int delayTime = DELAY_TIME;
	SignalCheckThread signalCheckThread = null;
	CameraSetting cameraSetting = new CameraSetting();

	Camera.ErrorCallback errorCallback = new CameraErrorListener(this);
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so a VideoManager must be
	 * created on a thread that has one.
	 */
	private Handler handler = new Handler();

	private Runnable inputCheckTask = new InputCheckTask(this);

	boolean cameraFlipped = false;

	Handler messageHandler = new VideoMessageHandler(this);

	boolean threadCreated = false;

	SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);

	/**
	 * The signal can either be off or on.
	 * 
	 */
	private static class SignalState {
		public static final int STATE_UNKNOWN = -1;
		public static final int STATE_OFF = 0;
		public static final int STATE_ON = 1;
	}

	/**
	 * Mode 1, mode 2, and unknown.
	 * 
	 */
	private static class ModeState {
		public static final int MODE_UNKNOWN = -1;
		public static final int MODE_ONE = 1;
		public static final int MODE_TWO = 2;
	}

	public static class CameraType {
		public static final int BACK = 0;
		public static final int FRONT = 1;
		public static final int DVD_REDUCE = 2;
		public static final int CAR_RECORD_REDUCE = 3;
	}

	public class CameraSetting {
		int brightness;
		int contrast;
		int hue;

		public CameraSetting() {
			this.brightness = 100;
			this.contrast = 127;
			this.hue = 127;
		}

		public CameraSetting(int brightness, int contrast, int hue) {
			this.brightness = brightness;
			this.contrast = contrast;
			this.hue = hue;
		}
	}

	/**
	 * Creates a new VideoManager.
	 * 
	 * @param surfaceView
	 *            view to show the video in, may be null
	 * @param showItself
	 *            true if this manager checks the signal itself
	 * @param cameraId
	 *            camera type
	 * @param source
	 *            video input source
	 */
	public VideoManager(SurfaceView surfaceView, boolean showItself,
			int cameraId, int source) {

		// set camera type
		cameraType = cameraId;
		this.source = source;
		// A failed open is only logged. The manager is still built and marked running.
		if (CheckStd.Open() == -1) {
			TraceManager.e(TAG, "WARNING:could not open CheckStd_jni");
		}

		// This must be true before startSingalCheckThread, or the poll loop exits at once.
		running = true;
		signalCheckEnabled = false;
		videoShowEnabled = showItself;
		bindSurface(surfaceView);
	}

	/**
	 * Posts the input check task, delayed when the requested source is not
	 * the current input.
	 */
	final void scheduleInputCheck() {
		// Drops any queued run so at most one input check is pending.
		handler.removeCallbacks(inputCheckTask);

		if (CheckStd.isSameInput(source)) {
			handler.post(inputCheckTask);
		} else {
			// When the hardware is on another input, the check is delayed 800 ms instead of posted
			// at once.
			handler.postDelayed(inputCheckTask, 800);
		}
	}

	private void notifySignal(final int signal) {
	}

	/**
	 * Binds a SurfaceView to the VideoManager. Sets the holder type to
	 * SURFACE_TYPE_PUSH_BUFFERS, the format to PixelFormat.TRANSLUCENT and adds
	 * the surface callback. A null view clears the surface holder.
	 * 
	 * @param surface
	 *            SurfaceView to be bound with the surface holder
	 */
	private void bindSurface(SurfaceView surface) {
		if (surface != null) {
			surfaceHolder = surface.getHolder();
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
			surfaceHolder.addCallback(surfaceCallback);
		} else {
			surfaceHolder = null;
			TraceManager.i(TAG, "invalid surfaceview ");
		}
	}

	/**
	 * Stops and releases the camera and marks the video as hidden.
	 */
	final void releaseCamera() {
		Log.d(TAG, "_HideVideo");
		handler.removeCallbacks(inputCheckTask);
		// Calling release again with no camera open does nothing.
		synchronized (cameraLock) {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}

		// The signal state is reset only when this manager tracks the signal itself. Otherwise the
		// last values are kept.
		if (videoShowEnabled) {
			videoSignal = SIGNAL_ABSENT;
			videoType = ModeState.MODE_UNKNOWN;
		}
		videoShown = false;
	}

	/**
	 * Notifies all the VideoCallbacks of the signal change
	 * 
	 * @param signal
	 */
	final void notifySignalListeners(int signal) {
		VideoCallback[] list;
		// Callbacks are copied under the lock and called outside it, so a callback may add or
		// remove callbacks during notification.
		synchronized (callbacks) {
			list = new VideoCallback[callbacks.size()];
			callbacks.toArray(list);
		}
		for (VideoCallback cb : list) {
			// Any other value, such as -1 from a failed read, notifies nobody.
			if (signal == SIGNAL_ABSENT) {
				cb.onSingalChanged(false);
			} else if (signal == SIGNAL_PRESENT) {
				cb.onSingalChanged(true);
			}
		}
	}

	/**
	 * Notifies all the VideoCallbacks of an error.
	 * 
	 * @param error
	 *            the error code
	 */
	final void notifyError(int error) {
		VideoCallback[] list;
		synchronized (callbacks) {
			list = new VideoCallback[callbacks.size()];
			callbacks.toArray(list);
		}
		for (VideoCallback cb : list) {
			cb.onError(error);
		}
	}

	/**
	 * Releases the thread and camera.
	 */
	public void Close() {
		Log.d(TAG, "Close");
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_VIDEO;
		messageHandler.sendMessage(msg);
		// Once false, StartSignalCheck has no effect and the poll loop exits.
		running = false;
		if (signalCheckThread != null) {
			// The interrupt wakes the thread from wait or sleep. It then finishes its current poll
			// and leaves the loop.
			signalCheckThread.interrupt();
			signalCheckThread = null;
		}
		if (CheckStd.Close() == -1) {
			TraceManager.e(TAG, "WARNING:could not close CheckStd_jni");
		}
		TraceManager.e(TAG, "Close");
	}

	/**
	 * Cancels a pending show and requests the video to be hidden.
	 */
	public void HideVideo() {
		Log.d(TAG, "HideVideo");
		// Dropping a pending show keeps a delayed show from overriding this hide.
		messageHandler.removeMessages(MSG_SHOW_VIDEO);
		Message msg = Message.obtain();
		msg.what = MSG_HIDE_VIDEO;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Returns if the video is shown or not
	 * 
	 */
	public boolean IsVideoShow() {
		return videoShown;
	}

	/**
	 * Sets the time in milliseconds to wait before the video is shown.
	 * Negative values are ignored.
	 * 
	 * @param time
	 *            in milliseconds
	 */
	public void SetDelayTime(int time) {
		if (time >= 0) {
			delayTime = time;
		}
	}

	/**
	 * Marks the video as shown and, if a signal with a known mode is present
	 * or this manager does not check the signal itself, schedules the show
	 * message unless one is already pending.
	 */
	public void ShowVideo() {
		videoShown = true;
		// A pending show is not restarted, so repeated calls do not push the show back.
		if ((videoSignal == SIGNAL_PRESENT && videoType != ModeState.MODE_UNKNOWN)
				|| !videoShowEnabled) {
			if (!messageHandler.hasMessages(MSG_SHOW_VIDEO)) {
				messageHandler.sendEmptyMessageDelayed(MSG_SHOW_VIDEO, delayTime);
			}
		}
	}

	/**
	 * Enables signal checking and wakes the signal check thread.
	 * 
	 */
	public void StartSignalCheck() {
		TraceManager.e(TAG, "StartSignalCheck");
		if (running) {
			signalCheckEnabled = true;
			synchronized (signalLock) {
				signalLock.notify();
			}
		}
	}

	/**
	 * Requests the video to be hidden if it is shown with an open camera.
	 */
	public void StopPreview() {
		TraceManager.e(TAG, "StopPreview");
		// An unshown video or a closed camera makes this a no-op.
		if (!videoShown || camera == null) {
			return;
		}

		Message msg = Message.obtain();
		msg.what = MSG_HIDE_VIDEO;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Disables signal checking.
	 */
	public void StopSignalCheck() {
		TraceManager.e(TAG, "StopSignalCheck");
		signalCheckEnabled = false;
	}

	/**
	 * Adds a video callback if it is not already registered.
	 */
	@Override
	public void addCallback(VideoInterface.VideoCallback cb) {
		synchronized (callbacks) {
			// Duplicates, found by equals, are ignored, so each callback is notified once.
			if (!callbacks.contains(cb)) {
				callbacks.add(cb);
			}
		}
	}

	/**
	 * Gets the current mode state of the video such as mode 1 and mode 2
	 * states.
	 * 
	 * @return current mode state of the video
	 */
	protected int getMode() {
		int ret;
		ret = CheckStd.GetMode();
		// The -1 error is logged and still returned to the caller.
		if (ret == -1) {
			TraceManager.e(TAG, "WARING:could not get current mode");
		}
		return ret;
	}

	/**
	 * Gets the current signal state of the video such as whether the video is
	 * on or off.
	 * 
	 * @return the current signal state of the video
	 */
	protected int getSingal() {
		int ret;
		ret = CheckStd.GetSignal();
		if (ret == -1) {
			TraceManager.e(TAG, "WARING:could not get signal");
		}
		return ret;
	}

	/**
	 * Getter method to obtain the current state of the video signal.
	 * 
	 * @return the current state of the video signal
	 */
	public int getVideoSignal() {
		return videoSignal;
	}

	/**
	 * Removes the specified video callback
	 */
	@Override
	public void removeCallback(VideoInterface.VideoCallback cb) {
		synchronized (callbacks) {
			// Removing an unregistered callback does nothing.
			callbacks.remove(cb);
		}
	}

	/**
	 * Setter method to modify the brightness, contrast and hue of the
	 * CameraSetting.
	 * 
	 * @param brightness
	 *            - the camera brightness
	 * @param contrast
	 *            - the camera contrast
	 * @param hue
	 *            - the camera hue
	 */
	public void setCameraSetting(int brightness, int contrast, int hue) {
		cameraSetting = new CameraSetting(brightness, contrast, hue);
	}

	/**
	 * Sets whether the camera is flipped and whether this manager checks the
	 * signal itself.
	 * 
	 * @param cameraFlip
	 *            true if camera flips
	 * @param show
	 *            true if to show video
	 */
	public void setCameraVideoShow(boolean cameraFlip, boolean show) {
		cameraFlipped = cameraFlip;
		videoShowEnabled = show;
	}

	/**
	 * Sets the perview of the screen for the camera and video.
	 * 
	 * @param startX
	 * @param startY
	 * @param width
	 * @param height
	 */
	public int setPerview(int startX, int startY, int width, int height) {
		return CheckStd.SetPeview(startX, startY, width, height);
	}

	/**
	 * Begins the signal thread by starting a new SignalCheckThread.
	 * 
	 */
	public void startSingalCheckThread() {
		// The thread starts only when this manager checks the signal itself and no poll thread has
		// run yet.
		if (videoShowEnabled && !threadStarted) {
			threadStarted = true;
			threadCreated = true;
			signalCheckThread = new SignalCheckThread();
			signalCheckThread.start();
		}
	}

	/**
	 * Thread that polls the input signal and mode and posts stable values to
	 * the message handler.
	 * 
	 */
	class SignalCheckThread extends Thread {
		@Override
		public void run() {
			threadStarted = true;
			while (running) {
				if (!signalCheckEnabled) {
					synchronized (signalLock) {
						try {
							// Waits once per disable. On wake, state is reset to unknown so
							// ShowVideo waits for fresh readings.
							if (!signalCheckEnabled) {
								signalLock.wait();
							}
							videoSignal = SignalState.STATE_UNKNOWN;
							videoType = ModeState.MODE_UNKNOWN;
						} catch (Exception e) {
						}
					}
				}
				if (!CheckStd.isSameInput(source)) {
					// If the hardware is on another input, the loop waits 1600 ms and then
					// switches it to the requested source.
					SystemClock.sleep(1600);
					CheckStd.SetSource(source);
				}

				int current = getSingal();
				// Any change, including a -1 read error, restarts the count.
				if (current != lastSignal) {
					signalCounter = 0;
					lastSignal = current;
				} else {
					if (signalCounter == 0) {
						Message msg = Message.obtain();
						msg.what = MSG_SIGNAL_CHANGED;
						// Absence is sent on the first poll that repeats the previous value, and
						// on every repeating poll after that.
						if (current == SIGNAL_ABSENT) {
							msg.arg1 = current;
							msg.arg2 = -1;
							messageHandler.sendMessage(msg);
						}
					}

					// count down
					if (signalCounter > 0) {
						signalCounter--;
					}

					// The mode is read only while a signal is present.
					if (current == SIGNAL_PRESENT) {
						int mode = getMode();
						if (mode != lastMode) {
							modeCounter = MODE_HOLD_COUNT;
							lastMode = mode;
						} else {
							// An unknown mode is never sent. A stable known mode is sent again on
							// every poll.
							if ((modeCounter == 0) && (mode != ModeState.MODE_UNKNOWN)) {
								Message msg = Message.obtain();
								msg.what = MSG_SIGNAL_CHANGED;
								msg.arg1 = current;
								msg.arg2 = mode;
								messageHandler.sendMessage(msg);
							}

							// count down
							if (modeCounter > 0) {
								modeCounter--;
							}
						}
					}
				}
				try {
					// Poll interval. An interrupt here is only logged.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
