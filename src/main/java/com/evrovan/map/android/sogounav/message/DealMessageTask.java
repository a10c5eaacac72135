/*
 * Runs one message-store operation off the UI thread, chosen by the type passed to the
 * constructor, and hands back the refreshed message list. A successful operation, or the get-list
 * type, reloads all valid messages from the last month after a remote fetch request; other
 * outcomes return null. Whenever the operation reports a change, the stored unread count is
 * recomputed.
 */
package com.evrovan.map.android.sogounav.message;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.message.MessageEntity;
import com.evrovan.map.android.maps.message.MessageManager;
import com.evrovan.map.android.maps.message.MessageStoreService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DealMessageTask extends SogouMapTask<Void, Void, List<MessageEntity>> {


	/**
	 * 得到消息列表
	 */
	public static final int MESSAGE_GET_MESSAGE_LIST = 0;

	public static final int MESSAGE_DELETE_MESSAGE_RECORD = 1;

	public static final int MESSAGE_CLEAN_MESSAGE_LIST = 2;

	public static final int MESSAGE_UPDATE_MESSAGE_RECORD = 3;

	public static final int MESSAGE_UPDATE_MESSAGE_LIST = 4;
	
	public static final int MESSAGE_CLEAN_RECORD = 5;
	
	public static final int MESSAGE_REMOVE_ALL_RECORD = 6;

	/**
	 * Holds one of the MESSAGE_ constants and selects the branch in executeInBackground.
	 */
	private int mDealMessageType;

	private MessageStoreService mMessageStoreService;
	private MessageManager mMessageManager;

	/**
	 * mType, mTypeid and mMessage feed only the update-record branch; -1 and null mark them unset
	 * in the other constructors.
	 */
	private int mType;
	private String mTypeid;
	private Integer[] mIds;
	private String[] msgIds;
	private String mMessage;

	public DealMessageTask(Context appContext, int messageType) {
		super(appContext);
		mDealMessageType = messageType;
		mIds = null;
		mType = -1;
		mMessage = null;
		mTypeid = null;
		mMessageStoreService = MessageStoreService.getInstance(appContext);
		mMessageManager = MessageManager.getInstance(appContext);
	}

	public DealMessageTask(Context appContext, int messageType, Integer[] ids,String[] messageIds) {
		super(appContext);
		mDealMessageType = messageType;
		if (null != ids) {
			// The arrays are cloned, so later changes by the caller do not alter what the task
			// deletes or updates.
			mIds = ids.clone();
		}
		if (null != messageIds) {
			msgIds = messageIds.clone();
		}
		mType = -1;
		mMessage = null;
		mTypeid = null;
		mMessageStoreService = MessageStoreService.getInstance(appContext);
		mMessageManager = MessageManager.getInstance(appContext);
	}

	public DealMessageTask(Context appContext, int messageType, int type, String messageTypeid, String message, String messageId) {
		super(appContext);
		mDealMessageType = messageType;
		mType = type;
		mTypeid = messageTypeid;
		mMessage = message;
		mIds = null;
		// The single message id is wrapped in a one-element array so it shares the field with the
		// batch constructor.
		msgIds = new String[]{messageId};
		mMessageStoreService = MessageStoreService.getInstance(appContext);
		mMessageManager = MessageManager.getInstance(appContext);
	}

	@Override
	public SogouMapTask<Void, Void, List<MessageEntity>> setTaskListener(TaskListener<List<MessageEntity>> listener) {
		return super.setTaskListener(listener);
	}

	@Override
	protected List<MessageEntity> executeInBackground(Void... params) throws Throwable {
		boolean ifSucc =false;
		boolean isClearRead = false;
		
		if(mDealMessageType == MESSAGE_REMOVE_ALL_RECORD){
			ifSucc = mMessageStoreService.deleteAll();
			isClearRead = ifSucc;
		}else if(mDealMessageType == MESSAGE_DELETE_MESSAGE_RECORD){
			ifSucc = mMessageStoreService.removeDataById(mIds);
			isClearRead = ifSucc;
		} else if(mDealMessageType == MESSAGE_CLEAN_MESSAGE_LIST){
			ifSucc = mMessageStoreService.removeDataById(mIds);
			isClearRead = ifSucc;
		} else if(mDealMessageType == MESSAGE_UPDATE_MESSAGE_RECORD){
			ifSucc = mMessageStoreService.updateDataByTypeId(mType, mTypeid, mMessage);
			isClearRead = ifSucc;
		} else if(mDealMessageType == MESSAGE_UPDATE_MESSAGE_LIST){
			ifSucc = mMessageStoreService.updateDataByIds(mIds);
			isClearRead = ifSucc;
		} else if(mDealMessageType == MESSAGE_CLEAN_RECORD){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Calendar monthAgo = Calendar.getInstance();
			// Setting MONTH below zero relies on the lenient Calendar: in January, month 0 - 1 =
			// -1 rolls over to December of the year before.
			monthAgo.set(Calendar.MONTH, monthAgo.get(Calendar.MONTH)-1);
			String beforeTime = sdf.format(monthAgo.getTime());
			isClearRead = mMessageStoreService.removeDataBeforeTime(beforeTime);

			Calendar halfYearAgo = Calendar.getInstance();
			halfYearAgo.set(Calendar.MONTH, halfYearAgo.get(Calendar.MONTH)-6);
			String beforeHalfYearTime = sdf.format(halfYearAgo.getTime());
			mMessageStoreService.deleteDataBeforeTime(beforeHalfYearTime);
		}

		List<MessageEntity>  returnList = null;
		if (ifSucc || mDealMessageType == MESSAGE_GET_MESSAGE_LIST) {		
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Calendar oneMonthAgo = Calendar.getInstance();
			oneMonthAgo.set(Calendar.MONTH, oneMonthAgo.get(Calendar.MONTH)-1);
			String beforeTimeInFocus = sdf.format(oneMonthAgo.getTime());
			mMessageManager.getMsgFromRemote(false);
			// The cutoff is formatted as yyyy-MM-dd one month before today, the same window the
			// clean branch uses.
			returnList = mMessageStoreService.getAllValidData(beforeTimeInFocus, -1);
		}
		
		// The recount runs after both the operation and the reload.
		if(isClearRead){
			mMessageStoreService.setUnReadValidDatesCount(mMessageStoreService.getUnReadValidDatesCount(true));
		}
		
		return returnList;
	}
}
