package teldavik.com.audio.operate;

/**
 * Callbacks for music info, play-state changes and track completion.
 */
public interface LauncherCallBack {
	
	/**refresh music info callback**/
	public void musicInfoCallback(String[] paramArray);
	
	/**music play state change callback**/
	public void musicPlayState(byte cmdId);
	
	public void onPlayCompelete();
	
}
