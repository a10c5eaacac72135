package teldavik.com.iKallVR;

import android.os.Message;

/**
 * 识别状态监听器，可通过VuiServiceMgr注册，以监听识别过程中的各类状态，并完成UI操作的同步
 *
 */
public interface VuiStatusListener {
	/**
	 * 开始执行VUI 语音识别请求, 回传Vui结果是异步的
	 */
	void onStart();

	/**
	 * 音量变化回调
	 *
	 * @param volume 当前音量
	 */
	void onShowVolume(int volume);

	/**
	 * 开始显示Vui结果
	 */
	void onBeginSpeech();

	/**
	 * 开始显示对话的内容
	 */
	void onBeginSpeechContent(String content);

	/**
	 * 获取到Vui对话的结果
	 *
	 * @param result 当前状态下得到的VUI处理结果
	 */
	boolean onHandleResult(Message result);


	/**
	 * 结束显示Vui结果
	 */
	void onEndSpeech();

	/**
	 * 结束显示对话的内容
	 */
	void onEndSpeechContent();
	
	/**
	 * 开始搜索内容
	 */
    void onBeginSearch();

    /**
     * 结束搜索内容
     */
    void onEndSearch();

	/**
	 * VUI交互过程结束
	 */
	void onEnd();

	/**
     * <p>接收到OnSearch后，根据onSearch中指定的keyword、type等参数进行搜索，搜索结束后将结果通过message返回，执行动作
     * <p>执行动作方式为： 读取content中content （对于对话，直接朗读；对于其他，按指定返回动作执行　discription play等）
     * @param content Vui搜索结果，对于语音识别状态下，此时包含识别的文字结果
     */
    void onSearchResult(Message content);
	
	/**
	 * Gets the recognised text as a plain string; unlike onHandleResult, it returns nothing.
	 */
	void onRecognitionResult(String result);
}
