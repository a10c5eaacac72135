/*
 * Lazily created singleton client that starts and binds a remote voice service by action, then
 * forwards recognition, command registration, default and wakeup handlers, and front voice mode
 * calls over the binder. Every forwarding method checks mService first; while unbound it logs and
 * returns -1 or false, or does nothing. BindConnection tracks connects and disconnects, sets
 * mService and mConnected, informs the single ServiceImplCallback, and queues reconnects through
 * its Handler. Successful registrations are also saved in LocalActionTable and LocalUsrCmdTable so
 * restoreHandlers can replay them onto a new binder. StatusCallback receives service events and
 * reposts most of them to the main thread for the VuiStatusListener.
 */
package teldavik.com.iKallVR.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

import teldavik.com.iKallVR.QueryParams;
import teldavik.com.iKallVR.VuiActionHandler;
import teldavik.com.iKallVR.VuiStatusListener;
import teldavik.com.iKallVR.VuiVoiceWakeupHandler;
import teldavik.com.util.SystemHelper;

public class VuiServiceImpl {
	private static final String TAG = "VuiServiceImpl";
	/**
	 * Binder proxy for the remote service, or null while unbound; every forwarding method tests it
	 * first.
	 */
	private IVuiService mService = null;
	private Context mContext = null;
	private BindConnection mConnection = null;
	private static final String SERVICE_ACTION = "teldavik.dls.VuiService";
	private String mName = null;
	
	/**
	 * Single shared client; shutdown sets it back to null.
	 */
	private static VuiServiceImpl instance = null;
	
	/**
	 * Only one callback is held; addServiceCallback replaces any earlier one.
	 */
	private ServiceImplCallback mCallback = null;
	
	/**
	 * Kept so removeDefaultHandler can pass the same stub back and restoreHandlers can re-add it;
	 * while non-null, setDefaultHandler refuses a new handler.
	 */
	private ActionHandlerStub mDefaultHanlder = null;
	private VoiceWakeupHandlerStub mVwuHandler = null;
	/**
	 * True from a handled onServiceConnected until onServiceDisconnected or shutdown;
	 * connectToService returns at once while it is true.
	 */
	private boolean mConnected = false;
	
	private LocalActionTable mActionTable = null;
	private LocalUsrCmdTable mUsrCmdTable = null;

	/**
	 * Counts connections accepted while mService was null. The first leaves it at 1 with nothing
	 * queued; on each later one (count already above 0) a reconnect pass is queued, which reaches
	 * connectToService about 2 seconds later and returns early if the link is still up.
	 */
	private int mConnectTimes = 0;
	
	/**
	 * The context from the first call is kept for the life of the instance; later calls return the
	 * existing object and ignore their argument. Binding starts only after construction has issued
	 * startService.
	 */
	public static VuiServiceImpl getInstance(Context context){
		if(instance == null){
			instance = new VuiServiceImpl(context);
			instance.connectToService();
		}
		return instance;
	}
	
	private VuiServiceImpl(Context context){
		mConnectTimes = 0;
		mContext = context;
		mConnection = new BindConnection();
		
		startService();
		
		mActionTable = LocalActionTable.getInstance();
		mUsrCmdTable = LocalUsrCmdTable.getInstance();		
	}
	
	/**
	 * Told when the binder is gained or lost; both calls come from BindConnection, before
	 * mConnected is updated.
	 */
	public interface ServiceImplCallback {

		public abstract void onServiceDisconnect();

		public abstract void onServiceConnected();
		
	}
	
	private void startService(){
		Log.d(TAG, "startService called");
		// The service is addressed only by this action string, both here and in connectToService.
		Intent intent = new Intent(SERVICE_ACTION);
		mContext.startService(intent);
	}
	
	/**
	 * Does nothing while a connection is up. If no service matches or bindService returns false,
	 * no retry is scheduled here.
	 */
	private void connectToService(){
		Log.d(TAG, "=== connectToService called ===");
		if(mConnected){
			Log.d(TAG, "Already Connected. Skip this request.");
			return;
		}
		Intent intent = new Intent(SERVICE_ACTION);
		
		Log.d(TAG, "bindService API is called");
		if (!SystemHelper.bindServiceByAction(mContext, intent, mConnection,
				Context.BIND_AUTO_CREATE)) {
			// Cleared so the forwarding methods treat the client as unbound; mConnected is left as
			// it was.
			mService = null;
			Log.d(TAG, "can not binder to vui service..");
		}
		
	}	
	
	/**
	 * Receives bind results and drives reconnects. Its Handler is built with no Looper, so it runs
	 * on the looper of the thread that created this client, and that thread must have one.
	 */
	class BindConnection implements ServiceConnection {
		private static final int MSG_RECONNECT_NOW = 0;
		private static final int MSG_RECONNECT_LATER = 1;
		
		private Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// MSG_RECONNECT_LATER does not reconnect itself but posts MSG_RECONNECT_NOW one
				// second on, so a LATER queued with a one-second delay leads to connectToService
				// about two seconds after it was queued.
				switch(msg.what){
				case MSG_RECONNECT_NOW:
					connectToService();
					break;
				case MSG_RECONNECT_LATER:
					handler.sendEmptyMessageDelayed(MSG_RECONNECT_NOW, 1000);
					break;
				}
			}
			
		};
		
		private BindConnection(){
		}
		
		/**
		 * The hasMessages check keeps at most one pending LATER message, so repeated calls do not
		 * stack up passes.
		 */
		private void scheduleImmediateReconnect(){
			if(!handler.hasMessages(MSG_RECONNECT_LATER)){
				handler.sendEmptyMessageDelayed(MSG_RECONNECT_LATER, 1000);
			}
		}
		
		/**
		 * Used after a disconnect; a NOW message already pending is left alone, otherwise
		 * connectToService runs in three seconds.
		 */
		private void scheduleReconnect(){
			if(!handler.hasMessages(MSG_RECONNECT_NOW)){
				handler.sendEmptyMessageDelayed(MSG_RECONNECT_NOW, 3 * 1000);
			}
		}
		
		/**
		 * Removes only MSG_RECONNECT_NOW; a pending MSG_RECONNECT_LATER survives and will still
		 * post a NOW message.
		 */
		private void cancelReconnect(){
			if(handler.hasMessages(MSG_RECONNECT_NOW)){
				Log.d(TAG, "clear reconnect request...");
				handler.removeMessages(MSG_RECONNECT_NOW);
			}
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			
			
			// A second onServiceConnected while a binder is held only logs; the callback, counter
			// and queue are touched once per gap in the connection.
			if (mService == null) {
				mService = IVuiService.Stub.asInterface(service);
				// The callback runs while mConnected is still false, although mService is already
				// set.
				if(mCallback != null){
					mCallback.onServiceConnected();
				}
				cancelReconnect();
				mConnected = true;
				if(mConnectTimes>0) {
					scheduleImmediateReconnect();
				}
				mConnectTimes++;
			}
			Log.d(TAG, "===== onServiceConnected =====, mConnectTimes=" + mConnectTimes);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(TAG,
					"===== onServiceDisconnected =====: component = "
							+ name.flattenToString());
			// Only a held binder is dropped, so duplicate disconnects are ignored. Order: clear
			// mService, tell the callback, queue a reconnect in three seconds, then mark
			// disconnected.
			if (mService != null) {
				mService = null;
				if(mCallback != null){
					mCallback.onServiceDisconnect();
				}
				
				scheduleReconnect();
				mConnected = false;
			}
		}

	}
	
	
	/**
	 * 恢复之前设置过的VUI信息
	 */
	final void restoreHandlers(){
		// Replays saved registrations onto the current binder. The tables receive mService even
		// when it is null; the default and wakeup stubs are re-added only when it is not, reusing
		// the same stub objects, and a failure on one is logged without stopping the rest.
		mActionTable.restoreActionHandler(mService);
		if(mService!=null && mDefaultHanlder != null){
			try {
				mService.addDefaultHandler(mDefaultHanlder);
			} catch (RemoteException e) {
				Log.d(TAG, "restoreActionHander mDefaultHanlder exception: " + e.getMessage());
			}
		}
		mUsrCmdTable.restoreUsrCmd(mService);
		if(mService!=null && mVwuHandler != null){
			try {
				mService.addVoiceWakeupHandler(mVwuHandler);
			} catch (RemoteException e) {
				Log.d(TAG, "restoreActionHander mVwuHandler exception: " + e.getMessage());
			}
		}
	}
	
	public void addServiceCallback(ServiceImplCallback callback){
		mCallback = callback;
	}
	
	/**
	 * 取消与服务的绑定，并释放单例
	 */
	public void shutdown(){
		Log.d(TAG, "shutdown");
		// Drops queued reconnects and unbinds. Clearing the instance makes the next getInstance
		// create and bind a new client.
		mConnection.handler.removeCallbacksAndMessages(null);
		// Pending reconnect messages were removed just above, so none can rebind this dropped
		// instance. unbindService throws IllegalArgumentException when nothing is bound, which is
		// caught and logged.
		try {
			mContext.unbindService(mConnection);
		} catch (IllegalArgumentException e) {
			Log.d(TAG, "shutdown unbind exception: " + e.getMessage());
		}
		mService = null;
		mConnected = false;
		instance = null;
	}
	
	/**
	 * 发起命令识别动作，并注册相应的状态回调函数
	 * @param listener: 状态通知回调函数
	 * @return 动作ID
	 */
	public int request(VuiStatusListener listener){
		// Scene 1 is the scene used for a plain request.
		return requestWithScene(1, listener);
	}
	
	/**
	 * 发起指定上下文情景的命令识别动作，并注册相应的状态回调函数
	 * @param scene 上下文情景
	 * @param listener: 状态通知回调函数
	 * @return 动作ID
	 */
	public int requestWithScene(int scene, VuiStatusListener listener){
		int rc = -1;
		if(mService != null){
			try {
				// A fresh StatusCallback wraps the listener for each request. Any Exception, not
				// only RemoteException, is caught, so the result is the service's value, or -1
				// when unbound or on failure.
				rc = mService.startRequst(scene, new StatusCallback(listener));
			} catch (Exception e) {
				Log.d(TAG, "requestWithScene exception: " + e.getMessage());
				e.printStackTrace();
			}
		}else{
			Log.d(TAG, "requestWithScene: mService is null;Service is not connected.");
		}
		return rc;
	}
	
	
	/**
	 * 强制取消动作
	 */
	public void cancelRequest(){
		if(mService != null){
			try {
				// Passes 0, where stopRequest passes 1; the argument is the only difference
				// between the two calls.
				mService.cancelRequst(0);
			} catch (RemoteException e) {
				Log.d(TAG, "cancelRequest exception: " + e.getMessage());
			}
		}else{
			Log.d(TAG, "cancelRequest: mService is null;Service is not connected.");
		}
	}
	
	/**
	 * 停止听写，并完成根据听写结果，通过回调函数进行反馈
	 */
	public void stopRequest(){
		if(mService != null){
			try {
				mService.cancelRequst(1);
			} catch (RemoteException e) {
				Log.d(TAG, "cancelRequest exception: " + e.getMessage());
			}
		}else{
			Log.d(TAG, "cancelRequest: mService is null;Service is not connected.");
		}
	}
	
	/**
	 * 设置带上下文的信息
	 * @param query 查询的信息，使用第三方应用可以不设置
	 * @param params上下文的信息
	 */
	public void addQueryParams(String query, QueryParams params){
		if(mService != null){
			try {
				// params must not be null: its mUri is read here, and the NullPointerException
				// that would follow is not caught. Nothing happens while unbound.
				mService.addQueryParams(params.mUri, query, params);
			} catch (RemoteException e) {
				Log.d(TAG, "addQueryParams exception: " + e.getMessage());
			}
		}
	}	
	
	/**
	 * 动态添加识别的关键字
	 * @param name 关键字列表的名称
	 * @param param 关键字
	 */
	public void addUserDict(String name, List<String> param){
		if(mService != null){
			try {
				// The first argument is always "app". A null list throws NullPointerException,
				// which is not caught.
				mService.addUserDict("app", name, param.toArray(new String[0]));
			} catch (RemoteException e) {
				Log.d(TAG, "addUserDict exception: " + e.getMessage());
			}
		}
	}
	
	/**
	 * 注册动作回调
	 * @param actionId: 动作ID
	 * @param command: 识别的关键字
	 * @param type 类型
	 * @param handler 动作回调函数
	 * @return True/false
	 */
	public boolean addUsrCommand(int actionId, String command,
			String[] type, VuiActionHandler handler) {
		boolean rc = false;
		if (mService != null) {
			try {
				// The local table is updated only when the remote call did not throw, whatever rc
				// it returned, so a false result still leaves the command saved for
				// restoreHandlers.
				rc = mService.addUsrCommand(actionId, command, type, new ActionHandlerStub(handler));
				mUsrCmdTable.addUsrCommand(actionId, command, type, handler);
			} catch (RemoteException e) {
				Log.d(TAG, "addUsrCommand exception: " + e.getMessage());
			}
		}
		return rc;
	}
	

	/**
	 * 删除掉之前注册的动作处理函数
	 * @param actionId 动作ID
	 * @param type 识别关键字
	 * @return True / false
	 */
	public boolean removeUsrCommand(int actionId, String type) {
		boolean rc = false;
		if(mService != null){
			try {
				rc = mService.removeUsrCommand(actionId, type);
				// The local entry is removed by actionId alone; type goes only to the service.
				mUsrCmdTable.removeUsrCommand(actionId);
			} catch (RemoteException e) {
				Log.d(TAG, "removeUsrCommand exception: " + e.getMessage());
			}
		}
		return rc;
	}

	
	/**
	 * 注册动作处理器
	 * @param actionID: Action ID
	 * @param intentId: Intent ID列表
	 * @param handler: 动作回调函数
	 * @return True/false
	 */
	public boolean registerActionHandler(int actionID,
			int[] intentId, VuiActionHandler handler) {
		boolean rc = false;
		
		if(mService != null){
			try {
				rc = mService.registerHandler(actionID,intentId,new ActionHandlerStub(handler));
				// Same rule as for commands: saved locally once registerHandler returns, true or
				// false.
				mActionTable.registerActionHandler(actionID, intentId, handler);
			} catch (RemoteException e) {
				Log.d(TAG, "registerActionHandler exception: " + e.getMessage());
			}
		}
		return rc;
	}

	/**
	 * 注销之前注册的动作处理器
	 * @param actionID: Action ID
	 * @param intentId: Intent Id列表
	 * @return True/false
	 */
	public boolean unregisterActionHandler(int actionID, int[] intentId) {
		boolean rc = false;
		if(mService != null){
			try {
				rc = mService.unregisterHandler(actionID, intentId);
				mActionTable.unregisterActionHandler(actionID, intentId);
			} catch (RemoteException e) {
				Log.d(TAG, "unregisterActionHandler exception: " + e.getMessage());
			}
		}
		return rc;
	}

	
	/**
	 * Only one default handler is allowed at a time; a second call returns false until
	 * removeDefaultHandler clears it.
	 */
	public boolean setDefaultHandler(VuiActionHandler handler){
		boolean rc=false;
		if(mDefaultHanlder != null){
			Log.d(TAG, "Already have been set a default handler, remove first to set another.");
		}else{
			if(mService!=null) {
				try {
					// The stub is stored before the remote call, so even when that call throws or
					// returns false the slot stays taken. When unbound nothing is stored.
					mDefaultHanlder = new ActionHandlerStub(handler);
					rc = mService.addDefaultHandler(mDefaultHanlder);
				} catch (RemoteException e) {
					Log.d(TAG, "setDefaultHandler exception: " + e.getMessage());
				}
			}
		}
		
		return rc;
	}
	
	/**
	 * The stored stub is cleared only when the service call did not throw; when unbound it returns
	 * false and keeps the stub.
	 */
	public boolean removeDefaultHandler(){
		boolean rc=false;
		if(mDefaultHanlder == null){
			Log.d(TAG, "Do not find handler, set first.");
			return rc;
		}
		if(mService!=null) {
			try {
				rc = mService.removeDefaultHandler(mDefaultHanlder);
				mDefaultHanlder = null;
			} catch (RemoteException e) {
				Log.d(TAG, "removeDefaultHandler exception: " + e.getMessage());
			}
		}
		return rc;
	}

	/**
	 * Mirrors setDefaultHandler: one wakeup handler at a time, stored before the remote call and
	 * kept even if that call fails.
	 */
	public boolean addVoiceWakeupHandler(VuiVoiceWakeupHandler handler){
		boolean rc = false;
		if(mVwuHandler != null){
			Log.d(TAG, "Already have been set a voice wakeup handler, remove first to set another.");
		}else {
			if(mService!=null) {
				try {
					mVwuHandler = new VoiceWakeupHandlerStub(handler);
					rc = mService.addVoiceWakeupHandler(mVwuHandler);
				} catch (RemoteException e) {
					Log.d(TAG, "addVoiceWakeupHandler exception: " + e.getMessage());
				}
			}
		}
		return rc;
	}
	
	/**
	 * Like removeDefaultHandler, the reference is dropped only after a call that did not throw.
	 */
	public boolean removeVoiceWakeupHandler(){
		boolean rc = false;
		if(mVwuHandler == null){
			Log.d(TAG, "Do not find voice wakeup handler, set first.");
			return rc;
		}
		if(mService!=null) {
			try {
				rc = mService.removeVoiceWakeupHandler(mVwuHandler);
				mVwuHandler = null;
			} catch (RemoteException e) {
				Log.d(TAG, "removeVoiceWakeupHandler exception: " + e.getMessage());
			}
		}
		return rc;
	}
	
	
	////////////////////////////////////////////////////////////////////
	/////////////////////////// 前景业务相关 ///////////////////////////
	////////////////////////////////////////////////////////////////////
	
	public int requestFrontVoiceMode(int voiceMode){
		int rc=-1;
		if(mService != null){
			try {
				rc = mService.requestFrontVoiceWorkMode(voiceMode);
			} catch (RemoteException e) {
				Log.d(TAG, "requestFrontVoiceMode exception: " + e.getMessage());
			}
		}else{
			Log.d(TAG, "requestFrontVoiceMode mService is null");
		}
		return rc;
	}
	
	public void releaseFrontVoiceMode(int voiceMode){
		if(mService != null){
			try {
				 mService.releaseFrontVoiceWorkMode(voiceMode);
			} catch (RemoteException e) {
				Log.d(TAG, "releaseFrontVoiceMode exception: " + e.getMessage());
			}
		}else{
			Log.d(TAG, "releaseFrontVoiceMode mService is null");
		}
	}
	
	/**
	 * Returns -1 when unbound or on failure.
	 */
	public int getFrontVoiceMode(){
		int rc=-1;
		if(mService != null){
			try {
				rc = mService.getFrontVoiceWorkMode();
			} catch (RemoteException e) {
				Log.d(TAG, "getFrontVoiceMode exception: " + e.getMessage());
			}
		}else{
			Log.d(TAG, "getFrontVoiceMode mService is null");
		}
		return rc;
	}
	
	/**
	 * Catches any Exception and logs at error level; returns -1 when unbound or on failure.
	 */
	public int selectionRequest(String selection, String keys[], VuiActionHandler handler)
	{
		int rc=-1;
		if(mService!=null){
			try {
				rc = mService.startSelection(selection, keys, new ActionHandlerStub(handler));
			} catch (Exception e) {
				Log.e(TAG, "selectionRequest exception: " + e.getMessage());
				e.printStackTrace();
			}
		}else{
			Log.d(TAG, "selectionRequest: mService is null;Service is not connected.");
		}
		return rc;
	}
	
	
	/**
	 * A new StatusCallback is registered on each call and no reference is kept, so this class
	 * cannot remove it later. Nothing happens while unbound.
	 */
	public void addStatusNotifyCallback(VuiStatusListener listener){
		try {
			if (mService != null) {
				StatusCallback cb = new StatusCallback(listener);
				mService.addStatusNotifyCallback(cb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Binder stub for status events. Most events are reposted to the main looper so the listener
	 * runs on the main thread in arrival order; onHandleResult and onNotifyVolume call the
	 * listener directly on the calling binder thread.
	 */
	class StatusCallback extends IVuiServiceStatus.Stub{
		public VuiStatusListener listener = null;
		
		public StatusCallback(VuiStatusListener listener){
			this.listener = listener;
		}
		

		private static final int MSG_START = 1;
		private static final int MSG_END = 2;
		private static final int MSG_BEGIN_TTS = 3;
		private static final int MSG_END_TTS = 4;
		private static final int MSG_BEGIN_SPEECH = 5;
		private static final int MSG_END_SPEECH = 6;
		private static final int MSG_VOLUME_CHANGE = 7;
		private static final int MSG_RECOGNITION_RESULT = 8;
		private static final int MSG_BEGIN_SEARCH = 9;
		private static final int MSG_SEARCH_RESULT = 10;
		private static final int MSG_END_SEARCH = 11;		
		
		// Delivers status notifications to the listener on the main thread
		private Handler handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case MSG_START:
					if(listener != null) listener.onStart();
					break;
				case MSG_END:
					if(listener != null) listener.onEnd();
					break;
				case MSG_BEGIN_TTS:
					if(listener != null) listener.onBeginSpeechContent((String)msg.obj);
					break;
				case MSG_END_TTS:
					if(listener != null) listener.onEndSpeechContent();
					break;
				case MSG_BEGIN_SPEECH:
					if(listener != null) listener.onBeginSpeech();
					break;
				case MSG_END_SPEECH:
					if(listener != null) listener.onEndSpeech();
					break;
				case MSG_RECOGNITION_RESULT:
					if(listener != null) listener.onRecognitionResult((String)msg.obj);
					break;
				case MSG_BEGIN_SEARCH:
					if(listener != null) listener.onBeginSearch();
					break;
				case MSG_END_SEARCH:
					if(listener != null) listener.onEndSearch();
					break;
				case MSG_SEARCH_RESULT:
					if(listener != null) listener.onSearchResult((Message)msg.obj);
					break;
				default:
					break;
				}
			}
			
		};
		
		
		/**
		 * 实现回调接口
		 * @param intent:回调内容
		 * @return True/false
		 */
		@Override
		public boolean onHandleResult(Intent intent) throws RemoteException {
			// Runs synchronously because the listener's boolean is returned to the service;
			// returns false when there is no listener.
			if(listener != null){
				Log.d(TAG, "onHandleResult run in thread: " + Thread.currentThread().getId());
				Message mInfo = MessageFactory.getMessageFromIntent(intent);
				return listener.onHandleResult(mInfo);
			}
			return false;
		}
		
		/**
		 * 通知识别动作开始
		 */
		@Override
		public void onNotifyStart() throws RemoteException {
			Message msg = handler.obtainMessage(MSG_START);
			handler.sendMessage(msg);
		}
		
		/**
		 * 通知识别动作结束
		 */
		@Override
		public void onNotifyEnd() throws RemoteException {
			Message msg = handler.obtainMessage(MSG_END);
			handler.sendMessage(msg);
		}

		/**
		 * 通知合成马上开始
		 * @param text:合成的文字
		 */
		@Override
		public void onNotifyBeginTts(String text) throws RemoteException {
			Message msg = handler.obtainMessage(MSG_BEGIN_TTS);
			msg.obj = text;
			handler.sendMessage(msg);
		}

		/**
		 * 通知合成结束
		 */
		@Override
		public void onNotifyEndTts() throws RemoteException {
			Message msg = handler.obtainMessage(MSG_END_TTS);
			handler.sendMessage(msg);
		}

		/**
		 * 通知识别马上开始
		 */
		@Override
		public void onNotifyBeginSpeech() throws RemoteException {
			Message msg = handler.obtainMessage(MSG_BEGIN_SPEECH);
			handler.sendMessage(msg);
		}

		/**
		 * 通知识别结束
		 */
		@Override
		public void onNotifyEndSpeech() throws RemoteException {
			Message msg = handler.obtainMessage(MSG_END_SPEECH);
			handler.sendMessage(msg);
		}

		/**
		 * 通知语音音量信息
		 * @param volume:语音音量信息
		 */
		@Override
		public void onNotifyVolume(int volume) throws RemoteException {
			// Not posted through the handler, so the listener sees volume changes on the binder
			// thread.
			if(listener != null) {
				listener.onShowVolume(volume);
			}
		}

		/**
		 * 读白识别结果
		 * @param result：识别结果
		 */
		@Override
		public void onRecognitionResult(String result) throws RemoteException {
			Log.d(TAG, "onRecognitionResult: result = " + result);
			Message msg = handler.obtainMessage(MSG_RECOGNITION_RESULT);
			msg.obj = result;
			handler.sendMessage(msg);
		}

		/**
		 * 识别查询动作开始
		 */
		@Override
		public void onNotifyBeginSearch() throws RemoteException {
			Log.d(TAG, "onNotifyBeginSearch");
			Message msg = handler.obtainMessage(MSG_BEGIN_SEARCH);
			handler.sendMessage(msg);
		}

		/**
		 * 返回最新的查询结果
		 * @param intent：返回动作的内容
		 */
		@Override
		public void onSearchResult(Intent intent) throws RemoteException {
			Log.d(TAG, "onSearchResult, result action = " + intent.getAction());
			Message msg = handler.obtainMessage(MSG_SEARCH_RESULT);
			// The intent is converted here, on the binder thread, and the resulting Message is
			// what the listener receives.
			msg.obj = MessageFactory.getMessageFromSearchResult(intent);
			handler.sendMessage(msg);
		}

		/**
		 * 查询动作结束
		 */
		@Override
		public void onNotifyEndSearch() throws RemoteException {
			Log.d(TAG, "onNotifyEndSearch");
			Message msg = handler.obtainMessage(MSG_END_SEARCH);
			handler.sendMessage(msg);
		}
		
	}
}
