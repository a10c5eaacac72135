package com.evrovan.map.android.maps.message;

import android.content.Context;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageInfo;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.message.MessageQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Sogou消息获取 中间管理类
 */
public class MessageManager {
    public static String TAG = "MessageManager";
    private static volatile MessageManager messageManager = null;
    private Context mContext;
    private Object mLock = new Object();
    private long lastMessageVersion =  0;
    private long lastReqTime;
    private static final long Interval = 30000;
    private static MessageQueryImpl messageQueryImpl = null;
    private boolean downloadMsgFromRemote = false;
    private MessageManager(Context c) {
        mContext = c;
        String s = SysUtils.getDb("store.key.last.message.versonal");
        if(StringUtils.isNumeric(s))
        {
            lastMessageVersion = Long.parseLong(s);
        }
    }

    public static MessageManager getInstance(Context context) {
        if (messageManager == null) {
        	synchronized (MessageManager.class)
			{
        		if (messageManager == null)
        		{
        			messageQueryImpl = ComponentHolder.getMessageueryService();
        			messageManager = new MessageManager(context);
        		}
			}
        }
        return messageManager;
    }
    
    /**
     * 初始化消息版本号
     */
    public void initMessageVersion() {
        SogouMapLog.i(TAG, "initMessageVersion……");
        SogouMapLog.i(TAG, "initMessageVersion……" + " lastMessageVersion:" + lastMessageVersion);

        if (lastMessageVersion > 0)
        {
        	return;
        }
        LocationThread.post(new Runnable() {

			@Override
			public void run() {
				synchronized (mLock)
				{
					MessageQueryParams params = new MessageQueryParams();
					params.setDeviceId(CommonParamsGetter.getInstance().getDeviceId());
					params.setUserId(CommonParamsGetter.getInstance().getLoginUserId());
					params.setActionType(MessageQueryParams.ActionType.GetMessageVersion);
					try
					{
						MessageQueryResult ret = messageQueryImpl.query(params);
						if (ret != null && ret.getStatus() == 0)
						{
							if ((ret.getVersion() > 0)
									&& (ret.getVersion() > lastMessageVersion))
							{
								lastMessageVersion = ret.getVersion();
								SysUtils.setDbProp(
										"store.key.last.message.versonal",
										String.valueOf(lastMessageVersion));
							}
						}
						else
						{
							throw new AbstractQuery.ParseException("初始化消息版本号失败");
						}
						SogouMapLog.i(TAG, "initMessageVersion…… ret.getVersion()=" + ret.getVersion());
					}
					catch (IllegalArgumentException e)
					{
						e.printStackTrace();
					}
					catch (AbstractQuery.ParseException e)
					{
						e.printStackTrace();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			
			}
        });
    }
    
    /**
     * 从服务器获取消息
     */
    public List<MessageEntity> getMsgFromRemote(boolean boo) {
    	if(downloadMsgFromRemote && !boo)
    	{
    		return null;
    	}
    	SogouMapLog.i(TAG, "getMsgFromRemote…… ");
    	List<MessageEntity> list = new ArrayList<MessageEntity>();
    	synchronized (mLock)
		{
			if (!boo && System.currentTimeMillis() - lastReqTime <= Interval)
			{
				return list;
			}
			downloadMsgFromRemote = true;
			lastReqTime = System.currentTimeMillis();
			long thisMessageVersion = 0;
			MessageQueryParams params = new MessageQueryParams();
			params.setDeviceId(CommonParamsGetter.getInstance().getDeviceId());
			params.setUserId(CommonParamsGetter.getInstance().getLoginUserId());
			params.setVersion(lastMessageVersion);
			params.setActionType(MessageQueryParams.ActionType.RequestMessage);
			params.setRequestType(1);
			try
			{
				MessageQueryResult ret = messageQueryImpl.query(params);
				if (ret != null && ret.getStatus() == 0)
				{
					List<MessageInfo> tempList = ret.getMessageInfos();
					if (tempList != null && tempList.size() > 0)
					{
						for (MessageInfo info : tempList)
						{
							MessageEntity msg = parseMsgFromRemote(info);
							if (msg != null)
							{
								list.add(msg);
							}
							SogouMapLog.i(TAG, "getMsgFromRemote…… Result:" + "title" + info.getTitle());
							SogouMapLog.i(TAG, "getMsgFromRemote…… Result:" + "message" + info.getMessage());
						}
					}
				}
				else
				{
					throw new AbstractQuery.ParseException("获取消息数据失败");
				}
				thisMessageVersion = ret.getVersion();
				SogouMapLog.i(TAG, "getMsgFromRemote…… Result:" + "thisMessageVersion" + thisMessageVersion);
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (AbstractQuery.ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				addAndUpdateLoalDB(list);
				if ((thisMessageVersion > 0) && (thisMessageVersion > lastMessageVersion))
				{
					lastMessageVersion = thisMessageVersion;
					SysUtils.setDbProp("store.key.last.message.versonal",
							String.valueOf(lastMessageVersion));
				}
				downloadMsgFromRemote = false;
			}
		}
    	return list;
    }
    
    /**
     * 获取未读数
     */
    public int getUnReadCountFromRemote()
    {
    	synchronized (mLock)
		{
			MessageQueryParams params = new MessageQueryParams();
			params.setDeviceId(CommonParamsGetter.getInstance().getDeviceId());
			params.setUserId(CommonParamsGetter.getInstance().getLoginUserId());
			params.setActionType(MessageQueryParams.ActionType.RequestMessage);
			params.setVersion(lastMessageVersion);
			params.setRequestType(2);
			try
			{
				MessageQueryResult ret = messageQueryImpl.query(params);
				if (ret != null && ret.getStatus() == 0)
				{
					return ret.getUnreadCount();
				}
				else
				{
					throw new AbstractQuery.ParseException("获取消息数据失败");
				}
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (AbstractQuery.ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    	return 0;
    }

    /**
     * 通过消息id 删除消息
     * @param ids
     */
    @Deprecated
    public boolean deleteMsgById(long... ids) {
    	synchronized (mLock)
		{
			MessageQueryParams params = new MessageQueryParams();
			params.setDeviceId(CommonParamsGetter.getInstance().getDeviceId());
			params.setUserId(CommonParamsGetter.getInstance().getLoginUserId());
			params.setMessageIds(ids);
			params.setActionType(MessageQueryParams.ActionType.DeleteMessage);
			try
			{
				MessageQueryResult ret = messageQueryImpl.query(params);
				if (ret != null && ret.getStatus() == 0)
				{
					return true;
				}
				else
				{
					throw new AbstractQuery.ParseException("删除消息数据失败");
				}
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (AbstractQuery.ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    	return false;
    }
    
    /**
     * 知道某个消息已读 通知服务器更新状态 
     * @param ids
     */
    @Deprecated
    public boolean updateMsgById(long... ids) {
    	synchronized (mLock)
		{
			MessageQueryParams params = new MessageQueryParams();
			params.setDeviceId(CommonParamsGetter.getInstance().getDeviceId());
			params.setUserId(CommonParamsGetter.getInstance().getLoginUserId());
			params.setMessageIds(ids);
			params.setActionType(MessageQueryParams.ActionType.UpdateMessage);
			try
			{
				MessageQueryResult ret = messageQueryImpl.query(params);
				if (ret != null && ret.getStatus() == 0)
				{
					return true;
				}
				else
				{
					throw new AbstractQuery.ParseException("更新消息数据失败");
				}
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (AbstractQuery.ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
    	return false;
    }
    
    /**
     * 解析从服务器端获取的数据为本地entity
     * @param info
     */
    public synchronized static MessageEntity parseMsgFromRemote(MessageInfo info) {
    	MessageEntity result = null;
        if (null != info) {
            String id = info.getMsgId();
            String json = info.getPushInfo();
            String title = info.getTitle();
            String message = info.getMessage();
            int type = info.getType();
            String mssgStamp = info.getMsgStamp();
            result = MessageEntity.getMessageEntity(id, title, message, json,
            		type, String.valueOf(info.getType()) + id, MessageEntity.MSG_RECORDBY_MESSAGE_SERVER, false, MessageEntity.MSG_SOURCE_REMOTE, mssgStamp);
            result.setTime(new Date(info.getTime()));
        }
        return result;
    }
    
    private void addAndUpdateLoalDB(List<MessageEntity> msgList) {
    	SogouMapLog.i(TAG, "addAndUpdateLoalDB…… ");
        if(msgList == null || msgList.size() == 0)
        {
        	return;
        }
        MessageStoreService.getInstance(mContext).addData(msgList);
        //更新未读数
        MessageStoreService.getInstance(mContext).setUnReadValidDatesCount(MessageStoreService.getInstance(mContext).getUnReadValidDatesCount(true));

    }
}
