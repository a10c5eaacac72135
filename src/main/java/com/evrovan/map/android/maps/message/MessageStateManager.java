/*
 * Lazily created singleton that pulls messages from the message service, saves them through
 * MessageDataManager and tracks the last message version. The version is read with
 * getPersistentValue in the constructor and saved with putStoredValue each time it goes up.
 * initMessageVersion asks the server for a version in a task queued with HandlerThreads.post, and
 * only when none is known yet. fetchMessages sends its request on the caller's thread, at most
 * once every 30 seconds unless forced. It turns each MessageInfo into a MessageItem, writes the
 * items to the local database and then moves the version forward. Both paths take the same lock
 * and share lastMessageVersion.
 */
package com.evrovan.map.android.maps.message;

import android.content.Context;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageInfo;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQuery;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpException;

/**
 * 消息模块的计算资源管理器
 */
public class MessageStateManager {

	private Context context = null;
	/**
	 * volatile so the double-checked test in getInstance sees a fully built instance.
	 */
	private static volatile MessageStateManager instance = null;
	public static String TAG = "MessageManager";
	
	/**
	 * true while a fetch is running; a call that is not forced returns null at once instead of
	 * waiting for the lock.
	 */
	private boolean requesting = false;
	private Object lock = new Object();
	private static MessageQuery messageQuery;
	/**
	 * Starts at 0, so the first fetch always passes the 30-second check.
	 */
	private long lastRequestTime;

	/**
	 * 0 means no version is known yet; it only ever increases.
	 */
	private long lastMessageVersion = 0L;
	
	
	private MessageStateManager(Context context) {
		this.context = context;
		// A missing or non-numeric stored value leaves the version at 0.
		String version = MapUtils.getPersistentValue("store.key.last.message.versonal");
	    if (StringUtils.isNumeric(version)) {
	        lastMessageVersion = Long.parseLong(version);
	    }
	}

	/**
	 * 获取MessageManager的单体
	 */
	public static MessageStateManager getInstance(Context context) {
		if (instance == null) {
			synchronized (MessageStateManager.class) {
				if (instance == null) {
					// messageQuery is set once, before the first instance exists; the context
					// passed on the first call is kept and any later context is ignored.
					messageQuery = ServiceLocator.getMessageService();
					instance = new MessageStateManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 初始消息的版本号
	 */
	public void initMessageVersion() {
		Logger2.info(TAG, "initMessageVersion……");
		Logger2.info(TAG, "initMessageVersion…… lastMessageVersion:" + lastMessageVersion);
		// Returns without a request once any version above 0 is known.
		if(lastMessageVersion > 0) return;
	    HandlerThreads.post(new Runnable(){
			@Override
			public void run() {
			    synchronized(lock){
			        MessageQueryParams msgQuery = new MessageQueryParams();
			        msgQuery.setDeviceId(SogouQueryParams.getInstance().getDeviceId());
			        msgQuery.setUserId(UserManager.getLoginId(true));
			        msgQuery.setActionType(MessageQueryParams.ActionType.GetMessageVersion);
			        
			        try{
			            MessageQueryResult ret =(MessageQueryResult) messageQuery.query(msgQuery);
		                // A null result or a non-zero status throws ParseException, which is
		                // caught below with every other exception; the stack trace is printed and
		                // the version stays unchanged.
		                if(ret!=null&&ret.getStatus()==0){
		                    // Only a larger positive version replaces the current one and is
		                    // stored.
		                    if(ret.getVersion()>0&&ret.getVersion()>lastMessageVersion){
		                        lastMessageVersion = ret.getVersion();
		                        MapUtils.putStoredValue("store.key.last.message.versonal", String.valueOf(lastMessageVersion));
		                    }
		                }else{
		                    throw new AbstractQuery.ParseException("初始化消息版本号失败");
		                }
		                Logger2.info(TAG, "initMessageVersion…… ret.getVersion()=" + ret.getVersion());
					}catch (IllegalArgumentException e) {
					    e.printStackTrace();
					}catch (AbstractQuery.ParseException e) {
					    e.printStackTrace();
					}catch (Exception e) {
					    e.printStackTrace();
					}
			    }
			}
		});
	}

	/**
	 * 获取设备的接收的消息
	 */
	public List<MessageItem> fetchMessages(boolean force){

		// null here means a request is already running; an empty list, returned below, means this
		// call was throttled or got nothing.
		if(requesting && !force){
			return null;
		}
		
		Logger2.info(TAG, "getMsgFromRemote…… ");
		
		final List<MessageItem> listItems = new ArrayList<MessageItem>();
		
		synchronized(lock){
		    // Example: if the last request was 20 s ago, 20000 is not greater than 30000, so no
		    // query is sent and an empty list is returned; force skips this check.
		    if(force || System.currentTimeMillis()-lastRequestTime > 1000*30){
		        
		        requesting = true;
		        lastRequestTime = System.currentTimeMillis();
		        
		        MessageQueryParams msgQuery = new MessageQueryParams();
		        msgQuery.setDeviceId(SogouQueryParams.getInstance().getDeviceId());
		        msgQuery.setUserId(UserManager.getLoginId(true));
		        // Sends the last known version along with the device and login ids.
		        msgQuery.setVersion(lastMessageVersion);
		        msgQuery.setActionType(MessageQueryParams.ActionType.RequestMessage);
		        msgQuery.setRequestType(1);
		        long thisMessageVersion = 0L;
		        try{
		            MessageQueryResult ret =(MessageQueryResult) messageQuery.query(msgQuery);
		            if(ret!=null&&ret.getStatus()==0){
		                List<MessageInfo> infos = ret.getMessageInfos();
		                if(infos!=null&&infos.size()>0){
		                    MessageItem item = null;
		                    for(MessageInfo info : infos){
		                        item = toMessageItem(info);
		                        
		                        // toMessageItem returns null only for a null MessageInfo.
		                        if(item!=null){
		                            listItems.add(item);
		                        }
		                        Logger2.info(TAG, "getMsgFromRemote…… Result:title" + info.getTitle());
		                        Logger2.info(TAG, "getMsgFromRemote…… Result:message" + info.getMessage());
		                    }
		                }
		                // The version is taken from any successful reply, even one with no
		                // messages.
		                thisMessageVersion = ret.getVersion();
		                Logger2.info(TAG, "getMsgFromRemote…… Result:thisMessageVersion" + thisMessageVersion);
		            }else{
		                throw new AbstractQuery.ParseException("获取消息数据失败");
		            }
				}catch (IllegalArgumentException e) {
				    e.printStackTrace();
				}catch (AbstractQuery.ParseException e) {
				    e.printStackTrace();
				}catch (Exception e) {
				    e.printStackTrace();
				}finally{
				    // Runs after failures too, so items collected before an error are still saved;
				    // the version moves only after a successful reply, because thisMessageVersion
				    // otherwise stays 0.
				    addAndUpdateLocalDB(listItems);
				    if(thisMessageVersion>0&&thisMessageVersion>lastMessageVersion){
				        lastMessageVersion = thisMessageVersion;
				        MapUtils.putStoredValue("store.key.last.message.versonal", String.valueOf(lastMessageVersion));
				    }
				    
				    // Cleared in finally, so an exception cannot leave later non-forced calls
				    // returning null.
				    requesting = false;
				}
		    }
		}
		return listItems;
	}

	/***
	 * 根据接收到的消息，生成一条 MessageItem 消息
	 * 
	 * @param msg
	 *            推送的消息
	 * @return 临时的、封装推送消息的MessageItem消息
	 */
	public static synchronized MessageItem toMessageItem(MessageInfo msg) {
		
		// Builds an unread item with source 0 and recordBy 1. typeId is the int type followed by
		// msgId, so type 3 with msgId "abc" gives "3abc"; the item's content is the push info.
		if (msg != null) {
			String msgId = msg.getMsgId();
			String content = msg.getPushInfo();
			String title = msg.getTitle();
			String message = msg.getMessage();
			String msgStamp = msg.getMsgStamp();
			
			MessageItem item = MessageItem.create(msgId,title, message, content, msg.getType(),
					msg.getType() + msgId,0,false,1, msgStamp);// 未读
			Date date = new Date(msg.getTime());
			item.setTime(date);// 设置时间

			return item;
		}
		return null;
	}

	/**
	 * An empty or null list is skipped. Otherwise the items are added first, and
	 * updateMessageState then runs on the list that getMessages(true) returns.
	 */
	private void addAndUpdateLocalDB(List<MessageItem> listItems) {

		Logger2.info(TAG, "addAndUpdateLoalDB…… ");

		if (listItems != null && listItems.size() > 0) {

			MessageDataManager.getInstance(context).addMessages(listItems);

			MessageDataManager.getInstance(context)
					.updateMessageState(MessageDataManager.getInstance(context).getMessages(true));//更新消息状态
		}
	}
}
