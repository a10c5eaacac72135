package teldavik.com.video;

/**
 * Defines an interface for notifying the application of changes in the video
 * camera state or in the existence of video input.
 */
public interface VideoInterface {

	/**
	 * Interface for notifying the application class.
	 */
	public interface VideoCallback {

		// Called with true when an input signal is present, false when it is lost.
		public void onSingalChanged(boolean singal);

		// Called with an error code.
		public void onError(int error);

	}

	/**
	 * Add a VideoCallback to listen for camera and signal events.
	 * 
	 * @param cb
	 *            object whose callback methods are called on state changes
	 */
	public void addCallback(VideoCallback cb);

	/**
	 * Removes a VideoCallback.
	 * 
	 * @param cb
	 *            object whose callback methods should no longer be called on
	 *            state changes
	 */
	public void removeCallback(VideoCallback cb);

}
