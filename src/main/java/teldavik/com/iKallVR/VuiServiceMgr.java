package teldavik.com.iKallVR;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import teldavik.com.iKallVR.internal.VuiServiceImpl;
import teldavik.com.iKallVR.internal.VuiUtils;

/**
 * VUI服务管理器，封装通用VUI交互结构，实现语音识别、意图处理等功能，标准流程为：
 * 1. 实例化VoiceUIMgr对象
 * 2. 添加VUI对话通知回调
 * 3. 发起VUI交互
 * 4. 识别、处理完毕后释放VUI交互
 * 
 */
public class VuiServiceMgr {
    private static String logTag = VuiServiceMgr.class.getSimpleName();

	private Context context = null;

	/**
	 * May be null; both connection callbacks check for null before forwarding.
	 */
	VuiConnectionCallback connectionCallback = null;
	private VuiStatusListener statusListener = null;
	private VuiServiceImpl serviceImpl = null;

	/**
	 * 默认的语义意图处理回调类型ID
	 */
	private static final int DEFAULT_HANDLER_TYPE = 0;

	/**
	 * These two fields are non-null only between beginAddUserData and endAddUserData.
	 */
	private String currentUserType = null;
	private List<String> currentUserList = null;

	/**
	 * 服务的连接状态通知
	 */
    public interface VuiConnectionCallback {
		/**
		 * VUI服务状态通知，当服务建立时回调
		 */
		void onServiceConnected();
		/**
		 * VUI服务断开时回调
		 */
		void onServiceDisconnect();
	}

	/**
	 * 暂定，VUI查询通用类型的映射ID
	 */
	public static final String QUERY_TYPE_MUSIC = "music";
	public static final String QUERY_TYPE_CONTACT = "contact";
    
    /**
     * Cleared by shutdown, so the next getInstance call builds a fresh manager.
     */
    private static VuiServiceMgr instance = null;
    
    /**
     * 获取单例，首次调用时创建
     */
    public static VuiServiceMgr getInstance(Context context, VuiConnectionCallback callback) {
        // context and callback are used only when an instance is created; later calls ignore them
        // and return the existing manager.
        if (instance == null) {
            instance = new VuiServiceMgr(context, callback);
        }
        return instance;
    }
    
	private VuiServiceMgr(Context context, VuiConnectionCallback _connectionCallback) {
		this.context = context;
		this.connectionCallback = _connectionCallback;
		
		// serviceCallback is a field initializer, so it is already set before this constructor
		// body registers it.
		serviceImpl = VuiServiceImpl.getInstance(this.context);
		serviceImpl.addServiceCallback(serviceCallback);
	}

	/**
	 * 取消AI回话，直接结束当前交互流程
	 */
	public void cancleRequest(){
		serviceImpl.cancelRequest();
	}
    
    /**
     * 停止AI会话，仅停止录音和识别流程，UI保留
     */
    public void stopRequestWithoutSessionEnd(){
    	serviceImpl.stopRequest();
    }

	public int getCurrentFrontVoiceMode(){
		return serviceImpl.getFrontVoiceMode();
	}
    
    /**
     * 开始识别请求，自动开启语音识别服务，检测到语音输入或超时后自动识别并进行回话
     * 
     * @param scene 场景
     *            
     * @return 返回识别任务ID
     */
    public int request(int scene)
    {
    	// statusListener stays null until addNotifyCallback is called, so call that first to get
    	// status notifications for this request.
    	return serviceImpl.requestWithScene(scene, statusListener);
    }

	/**
	 * 释放语音模式
	 *
	 * @param mode 语音模式
	 * 			MULTI_ANSWER (多喝回话模式, 默认)
	 *  		SINGLE_ANSWER (单喝回话模式，唤醒后听一次)
	 *  		ALWAYS_OPEN (一直回话模式)
	 *  		NO_AWAKE_SESSTION (不唤醒对话模式)
	 *
	 */
	public void releaseFrontVoiceMode(int mode){
		// Only 0 to 3 are accepted, one per listed mode; anything else is logged and dropped
		// without reaching the service.
		if(mode < 0 || mode > 3){
			Log.d(logTag, "releaseFrontVoiceMode, mode invalid = " + mode);
			return;
		}

		serviceImpl.releaseFrontVoiceMode(mode);
	}

	/**
	 * 请求语音模式
	 *
	 * @param mode 语音模式
	 *  		ALWAYS_OPEN (一直回话模式)
	 *  		NO_AWAKE_SESSTION (不唤醒对话模式)
	 *
	 * @return 模式请求结果
	 */
	public int requestFrontVoiceMode(int mode){
        // Out-of-range modes return -1 without calling the service.
        if(mode < 0 || mode > 3){
            Log.d(logTag, "requestFrontVoiceMode, mode invalid = " + mode);
            return -1;
        }

		return serviceImpl.requestFrontVoiceMode(mode);
	}
 
    /**
     * 添加语音对话状态回调。本状态用于获取UI层相关输出数据，如音量、识别中间结果和最终识别结果等。如需要监控识别服务状态，可使用被动通知机制
     * 
     * @param statusListener 语音对话状态回调接口
     */
    public void addNotifyCallback(VuiStatusListener statusListener){
    	// Kept here as well, because every later request() call passes it on.
    	this.statusListener = statusListener;
    	serviceImpl.addStatusNotifyCallback(statusListener);
    }

	/**
	 * 服务连接、断线回调
	 */
	private VuiServiceImpl.ServiceImplCallback serviceCallback = new VuiServiceImpl.ServiceImplCallback() {
		@Override
		public void onServiceConnected() {
			if(connectionCallback != null){
				connectionCallback.onServiceConnected();
			}
		}

		@Override
		public void onServiceDisconnect() {
			if(connectionCallback != null){
				connectionCallback.onServiceDisconnect();
			}
		}
	};

	/**
	 * 设置默认的语义意图处理回调，若所有已注册的回调都不处理某个意图，则调用此回调进行处理
	 * 
	 * @param defaultHandler 意图处理回调
	 * 
	 * @return 返回添加控制结果。
	 */
    public boolean setDefaultHandler(VuiActionHandler defaultHandler){
    	return serviceImpl.setDefaultHandler(defaultHandler);
    }

	/**
	 * 移除默认的语义意图处理回调
	 *
	 * @return 返回移除控制结果
	 */
	public boolean removeDefaultHandler(){
		return serviceImpl.removeDefaultHandler();
	}

	/**
	 * 注册应用场景下的语义意图处理回调
	 * 
	 * @param appId 应用场景的业务ID
	 * @param intents 指定类型的意图ID
	 * @param handler 命令处理回调
	 * 
	 * @return 返回添加控制结果
	 */
	public boolean registerHandler(int appId, int[] intents, VuiActionHandler handler){
		// appId 0 means the default handler; intents are ignored in that case.
		if(appId == DEFAULT_HANDLER_TYPE){
			return serviceImpl.setDefaultHandler(handler);
		}else{
			return serviceImpl.registerActionHandler(appId, intents, handler);
		}
	}
	
	/**
	 * 反注册应用场景下的语义意图处理回调
	 * 
	 * @param appId 应用场景的业务ID
	 * @param intents 指定类型的意图ID
	 * 
	 * @return 返回移除控制结果
	 */
	public boolean unregisterHandler(int appId, int[] intents){
		// For appId 0 the default handler is removed whatever intents holds.
		if(appId == DEFAULT_HANDLER_TYPE){
			return serviceImpl.removeDefaultHandler();
		}else{
			return serviceImpl.unregisterActionHandler(appId, intents);
		}
	}
	
	/**
     * 增加指定文本的语音解析匹配项
     * @param commandId 用于在context中的位置、标识，eg：发短信
     * @param dictData data to addUserData to the dict. eg:{"发短信的词条"}
     * @param handler 意图处理监听器
     * @return 返回添加指令结果
     */
	public boolean addUsrCommand(int commandId,
			String[] dictData, VuiActionHandler handler) {
		// A null name marks a plain user command; removeUsrCommand passes null in the same
		// position to remove it.
		return serviceImpl.addUsrCommand(commandId, null, dictData, handler);
	}

	public boolean addAppCommand(int commandId, String commandName,
			String[] dictData, VuiActionHandler handler) {
		// removeAppCommand passes its string in this same position, so remove with the commandName
		// used here.
		return serviceImpl.addUsrCommand(commandId, commandName, dictData,
				handler);
	}
	
	/**
     * 增加对语音唤醒结果的监听
     * @param voiceWakeupHandler 语音唤醒监听
     * @return 返回添加监听结果
     */
	public boolean addVoiceWakeupHandler(VuiVoiceWakeupHandler voiceWakeupHandler) {
		return serviceImpl.addVoiceWakeupHandler(voiceWakeupHandler);
	}
    
    /**
     * 移除VUI自定义命令
     * @param commandId VUI命令ID
     * @return 返回移除指令的结果
     */
    public boolean removeUsrCommand(int commandId){
    	return serviceImpl.removeUsrCommand(commandId, null);
    }
    
    /**
     * 移除VUI自定义命令
     * @param commandId VUI命令ID
     * @return 返回移除指令的结果
     */
    public boolean removeAppCommand(int commandId, String appId){
    	return serviceImpl.removeUsrCommand(commandId, appId);
    }
	
	
    /**
     * 移除对语音唤醒结果的监听
     * @return 返回移除监听结果
     */
    public boolean removeVoiceWakeupHandler(){
    	return serviceImpl.removeVoiceWakeupHandler();
    }
    
    /**
     * 关闭语音识别服务
     */
    public void shutdown(){
    	serviceImpl.shutdown();
    	// Cleared so a later getInstance call can create a new manager with new arguments.
    	instance = null;
    }
	
	/**
	 * 添加用户词典到识别器中，会给识别器词典增加内容，并在启动语义理解时使用
	 * @param dictData the data to be added to the dict.
	 */
	public void addUserData(String[] dictData)
	{
		String build = VuiUtils.transArrayToSingle(dictData);
		Log.d(logTag, "addUserData: build = " + build);
		// Entries added outside a begin/end pair are logged and dropped, though the string is
		// still built first.
		if(currentUserType == null || currentUserList == null){
			Log.d(logTag, "addUserData: mCurrentUserType=" + currentUserType + ", mCurrentList=" + currentUserList);
			return;
		}
		currentUserList.add(build);
	}
	
	/**
	 * 开始确定用户词条
	 * @param dictName the user dict to be added.
	 */
	public void beginAddUserData(String dictName)
	{
		currentUserType = dictName;
		// Calling this again before endAddUserData discards the entries gathered so far.
		currentUserList = new ArrayList<String>();
	}
	
	/**
	 * 结束确定用户词条
	 */
	public void endAddUserData()
	{
		// Without a matching begin nothing is sent; the call is only logged.
		if(currentUserType == null || currentUserList == null){
			Log.d(logTag, "endAddUserData: mCurrentUserType=" + currentUserType + ", mCurrentList=" + currentUserList);
			return;
		}
		serviceImpl.addUserDict(currentUserType, currentUserList);
		// Reset so that later addUserData calls are dropped until the next beginAddUserData.
		currentUserType=null;
		currentUserList=null;
	}

	/**
	 * 外部不完全信息对意图的关联查询方式，需要服务端支持，本地VUI仅起转发作用
	 * 
	 * @param appId 应用ID
	 * @param params 待查询的键值对
	 */
	public void addQueryParams(String appId, QueryParams params)
	{
		serviceImpl.addQueryParams(appId, params);
	}
	
    /**
     * 选择请求，启动选择对话，直到用户选择某个选项
     * 
     * @param msg 显示在屏幕上的提示文字
     * @param choices 语音指定匹配字符串数组，用于服务端在指定数组中寻找选择项
     * @param callback 选择结果后的回调
     */
	public int selectionRequest(String msg, String[] choices, VuiActionHandler callback) {
		return serviceImpl.selectionRequest(msg, choices, callback);
	}
	
}
