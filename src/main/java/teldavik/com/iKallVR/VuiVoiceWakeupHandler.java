package teldavik.com.iKallVR;

/**
 * 语音唤醒回调接口，当外部开始语音识别操作时会执行此回调，用户需实现此回调，做出具体逻辑的反应
 *
 */
public interface VuiVoiceWakeupHandler {
	/**
	 * 语音唤醒回调
	 *
	 */
	void onProcessVoiceWakeup();
}
