package teldavik.com.ApplicationApi;

/**
 * Adds audio resume and pause to the base app callbacks.
 */
public interface IAudioAppCallback extends IAppCallback {
	/**
	 * call when music should start/resume 
	 */
	public void onAudioResume();
	
	/**
	 * call when music should stop/pause 
	 */
	public void onAudioPause();
}
