package com.evrovan.map.android.maps.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageStoreService {
    /** 类实例 */
    private static MessageStoreService instance;
    protected long mRecordNum = -1;
    private Context mContext;
    private Object mLock = new Object();
    private static MessageStoreDBHelper mDBHelper;
    public static final String TAG = "MessageStoreService";
    
    private long  mUnReadValidDatesCount = 0;//未读未过期消息的总数
    
    /**数据库的名字*/
    public static final String DATABASE_NAME = "com.evrovan.map.mobile.android.message_result.db";
    /**表名（持久化的查询结果）*/
    public static final String TABLE = "message_result_table";    
    
    public static final String ID = "id";
    public static final String MSG_ID = "msgid";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String CONTENT = "content";
    public static final String TIME = "time";
    public static final String TYPE = "type";
    public static final String TYPEID = "typeid";
    public static final String READ = "read";
    public static final String RECORDBY = "recordby";
    public static final String REMOVED = "removed";
    public static final String SOURCE = "source";
    public static final String MSGSTAMP = "msgstamp";
    
    public static class MessageType{
        //消息的type类型
        public static final int MESSAGE_TYPE_NEWUSER_MISSION = 1; //新人任务    
        public static final int MESSAGE_TYPE_ACTIVITY = 2;        //活动
        public static final int MESSAGE_TYPE_EXPERIENCE = 3;      //心得
        public static final int MESSAGE_TYPE_PUSH = 4;            //推送
        public static final int MESSAGE_TYPE_LOCAL_PUSH = 5;            //本地推送
        public static final int MESSAGE_TYPE_LOCAL_SHARE = 6;            //本地分享
    }    
    
    public MessageStoreService(Context context) {
        mContext = context;
        SogouMapLog.i(TAG, "enter the construct ,the instance is " + getClass());
    }
    
    public  synchronized static  MessageStoreService getInstance(Context context) {
        if (instance == null) {
            instance = new MessageStoreService(context);
            mDBHelper = new MessageStoreDBHelper(context);
        }
        return instance;
    }
    /**
     * 添加或更新一条插入的消息数据
     */
    public boolean addAndUpdateData(MessageEntity me){
    	boolean result;
    	if(me.getSource() == 0 && isInHistoryDBByType(me.getType(),me.getTypeId())){
    		result = updateData(me);
    	}else if(me.getSource() == 1 && isInHistoryDBByMsgId(me.getMsgId())){
    		result = updateMsgReadByMsgId(me);    		
    	}else{
    		result = addData(me);
    	}
    	if(result){
    		mUnReadValidDatesCount = getUnReadValidDatesCount(true);
    	}
    	return result;
    }

    /**
     * 插入单条消息
     */
    private boolean addData(MessageEntity me) {
        if (me == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }

        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put(MSG_ID, me.getMsgId());
                    values.put(TITLE, me.getTitle());
                    values.put(MESSAGE, me.getMessage());
                    values.put(CONTENT, me.getContent());
                    values.put(TYPE, me.getType());
                    values.put(TYPEID, me.getTypeId());
                    values.put(READ, me.isRead());
                    values.put(REMOVED, me.isRemoved());
                    values.put(SOURCE, me.getSource());
                    values.put(RECORDBY, me.getRecordBy());
                    values.put(MSGSTAMP, me.getMsgStamp());

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // 保存time类型
                    Date date = me.getTime();
                    if (date == null) {
                        date = new Date();
                    }
                    values.put(TIME, sdf.format(date));

                    db.insert(TABLE, null, values);// 将数据保存数据库本地
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }  
    
    /**
     * 批量更新消息，服务端消息按typeid更新，其他按msgid更新
     */
    public boolean updateData(List<MessageEntity> messages) {
        if (messages == null) {
            SogouMapLog.i(TAG, "there is no data in this updateData operator!!");
            return false;
        }

        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    db.beginTransaction();
                    String msgId;
                    ContentValues values;
                    SimpleDateFormat sdf;
                    Date date;
                    for (MessageEntity msg : messages) {
                        msgId = msg.getMsgId();
                        String typeId = msg.getTypeId();
                        values = new ContentValues();
                        values.put(TITLE, msg.getTitle());
                        values.put(MESSAGE, msg.getMessage());
                        values.put(CONTENT, msg.getContent());
                        values.put(TYPE, msg.getType());
                        values.put(TYPEID, msg.getTypeId());
                        values.put(READ, msg.isRead());
                        values.put(REMOVED, msg.isRemoved());
                        values.put(RECORDBY, msg.getRecordBy());

                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        // 保存time类型

                        try {
                            date = msg.getTime();
                            if (date != null) {
                                values.put(TIME, sdf.format(date));
                            }
                        } catch (Exception e) {

                        }

                        if (msg.getSource() == 0) {
                            db.update(TABLE, values, "typeid = ?", new String[] {
                                typeId
                            });
                        } else {
                            db.update(TABLE, values, "msgid = ?", new String[] {
                                msgId
                            });
                        }
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when update data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }

    /**
     * 插入多条消息，已存在于数据库中的消息改为更新
     * */
    public boolean addData(List<MessageEntity> messages) {
        if (messages == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }

        List<MessageEntity> dupMessages = new ArrayList<MessageEntity>();// 本地数据库中已经有的消息
        for (MessageEntity msg : messages) {
            if(isInHistoryDB(msg)){
                if(isReadByMsgStamp(msg.getMsgId(),msg.getMsgStamp())) {
	              //存在msgId和msgStamp相同的记录，则将当前消息置为已读
	            	msg.setRead(true);
	            }
                SogouMapLog.i(TAG,"there is same data in DB,msgid="+msg.getMsgId()+"and typeid="+msg.getTypeId());
                dupMessages.add(msg);                
            }
        }
        
        updateData(dupMessages);
        messages.removeAll(dupMessages);

        if (messages.size() == 0) {
            return true;
        }
        
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    db.beginTransaction();
                    for (MessageEntity me : messages) {
                        ContentValues values = new ContentValues();
                        values.put(MSG_ID, me.getMsgId());
                        values.put(TITLE, me.getTitle());
                        values.put(MESSAGE, me.getMessage());
                        values.put(CONTENT, me.getContent());
                        values.put(TYPE, me.getType());
                        values.put(TYPEID, me.getTypeId());
                        values.put(READ, me.isRead());
                        values.put(REMOVED, me.isRemoved());
                        values.put(SOURCE, me.getSource());
                        values.put(RECORDBY, me.getRecordBy());
                        values.put(MSGSTAMP, me.getMsgStamp());

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        // 保存time类型
                        Date date = me.getTime();
                        if (date == null) {
                            date = new Date();
                        }
                        values.put(TIME, sdf.format(date));

                        db.insert(TABLE, null, values);// 将数据保存数据库本地
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }    
    
    public boolean updateDataByTypeId(int type, String tId, String msgMd5) {
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    db.execSQL("update " + TABLE + " set read = '" + "1" + "'" + " where read = '0' and type = " + type + " and typeid = ?"
                            + " and message = ?", new Object[] { String.valueOf(tId), String.valueOf(msgMd5) });
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }    
    
    public boolean updateDataByIds(Integer[] ids) {
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put(READ, "1");
                    if(ids!=null&&ids.length>0){
                        String idArray = getIdListStr(ids);                                     
                        db.execSQL("update " + TABLE + " set read = '" + "1" + "'" + " where read = '0' and id IN " + idArray);
                    }else{
                        db.execSQL("update " + TABLE + " set read = '" + "1" + "'" + " where read = '0'" );                        
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }
    
    private boolean updateData(MessageEntity me) {
        if (me == null) {
            return false;
        }
        String typeid = me.getTypeId();
        if(typeid == null || typeid.equals("")){
            return false;
        }
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put(TITLE, me.getTitle());
                    values.put(CONTENT, me.getContent());
                    values.put(READ, me.isRead());
                    values.put(REMOVED, me.isRemoved());

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // 保存time类型
                    Date date = me.getTime();
                    if (date == null) {
                        date = new Date();
                    }
                    values.put(TIME, sdf.format(date));

                    db.update(TABLE, values, "typeid = ?", new String[] {
                        String.valueOf(typeid)
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }    
    
    private boolean updateMsgReadByMsgId(MessageEntity me) {
        if (me == null) {
            return false;
        }
        String msgid = me.getMsgId();
        if(msgid == null || msgid.equals("")){
            return false;
        }
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put(TITLE, me.getTitle());
                    values.put(MESSAGE, me.getMessage());
                    values.put(CONTENT, me.getContent());
                    if(me.isRead()){//仅在已读时更新read字段
                        values.put(READ, me.isRead());
                    }
                    values.put(REMOVED, me.isRemoved());

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // 保存time类型
                    Date date = me.getTime();
                    if (date == null) {
                        date = new Date();
                    }
                    values.put(TIME, sdf.format(date));

                    db.update(TABLE, values, "msgid = ?", new String[] {
                        String.valueOf(msgid)
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }        
    
    /**
     * 取得一条改id的消息数据
     * */
    public MessageEntity getDataById(int id) {
		synchronized (mLock) {
			MessageEntity result = null;
			SQLiteDatabase db = null;
			Cursor cursor = null;

			try {
				db = mDBHelper.getReadableDatabase();
				cursor = db
						.rawQuery(
								"select *,datetime(time,'localtime') from "
										+ TABLE + " WHERE id=? and removed=?",
								new String[] { String.valueOf(id), "0" });
				MessageEntity me;
				while (cursor != null && cursor.moveToNext()) {
					me = getMessageEntity(cursor);
					result = me;
				}
			} catch (Exception e) {
				SogouMapLog.i(TAG, "error when select from table" + TABLE);
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}

			return result;
		}
	}

	public MessageEntity getDataById(String typeid) {
		synchronized (mLock) {
			MessageEntity result = null;
			SQLiteDatabase db = null;
			Cursor cursor = null;

			try {
				db = mDBHelper.getReadableDatabase();
				cursor = db
						.rawQuery(
								"select *,datetime(time,'localtime') from "
										+ TABLE
										+ " WHERE typeid = ? and removed=?",
								new String[] { typeid, "0" });
				MessageEntity me;
				while (cursor != null && cursor.moveToNext()) {
					me = getMessageEntity(cursor);
					result = me;
				}
			} catch (Exception e) {
				SogouMapLog.i(TAG, "error when select from table" + TABLE);
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}

			return result;
		}
	}
    
    /**
     * 通过时间取得所有未删除的消息
     * @param source 传递-1代表查找所有数据
     * */
    public List<MessageEntity> getAllValidData(String fromTime,int source) {
        synchronized (mLock) {
            List<MessageEntity> result = new ArrayList<MessageEntity>();
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                db = mDBHelper.getReadableDatabase();
                if(source!=-1){
	                cursor = db.rawQuery("select *,datetime(time,'localtime') from "
	                                + TABLE + " where removed = '0' AND source = " + source +" AND time > ?"
	                                + " order by time DESC", new String[] { String.valueOf(fromTime) });
                }else{
                	cursor = db.rawQuery("select *,datetime(time,'localtime') from "
	                        + TABLE + " where removed = '0' AND time > ?"
	                        + " order by time DESC", new String[] { String.valueOf(fromTime) });
                	
                }
                MessageEntity me;
                while (cursor != null && cursor.moveToNext()) { 
                    me = getMessageEntity(cursor);
                    result.add(me);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table" + TABLE);
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }

            return result;
        }
    }    
    
    
    /**
     * 设置消息都已经删除（不可见）
     * */
    public boolean removeDataById(Integer[] ids) {
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put(REMOVED, "1");
                    String idArray = getIdListStr(ids);                                     
                    db.execSQL("update " + TABLE + " set removed = '" + "1" + "'" + " where removed = '0' and id IN " + idArray );
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }
    
    /**
     * 将过期消息置为删除状态（不可见）
     * */
    public boolean removeDataBeforeTime(String expirationTime) {
        synchronized (mLock) {

            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    db.execSQL("UPDATE " + TABLE + " SET REMOVED = '1' WHERE time < ?", new Object[] { String.valueOf(expirationTime) });
                } catch (Exception e) {
                    SogouMapLog.e(TAG, "error when delete data");
                    e.printStackTrace();
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }
    
    /**
     * 删除所有过期消息
     * */
    public boolean deleteDataBeforeTime(String expirationTime) {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    db.execSQL("DELETE FROM " + TABLE + " WHERE time < ?", new Object[] { String.valueOf(expirationTime) });
                } catch (Exception e) {
                    SogouMapLog.e(TAG, "error when delete data");
                    e.printStackTrace();
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }    
    
    /**
     * 删除指定来源的所有消息
     * */
    public boolean deleteDataBySource(int source) {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            try {
                try {
                    db = mDBHelper.getWritableDatabase();
                    db.execSQL("DELETE FROM " + TABLE + " WHERE source = "  + "'" + source + "'");
                } catch (Exception e) {
                    SogouMapLog.e(TAG, "error when delete data");
                    e.printStackTrace();
                    return false;
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }     
    
    public boolean deleteAll() {
        synchronized (mLock) {
            SQLiteDatabase db = null;
            try {
                db = mDBHelper.getWritableDatabase();
                db.execSQL("DELETE FROM " + TABLE);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete all data");
                e.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }
    
    public void setUnReadValidDatesCount(long count){
    	 mUnReadValidDatesCount = count;
    }
    
    /**
     * 获取有效未读时效数
     * @param forceChange  为true时从数据库重新统计，否则返回缓存值
     * */
    public long getUnReadValidDatesCount(boolean forceChange) {
    	if(!forceChange){
    		return mUnReadValidDatesCount;
    	}
        long count = 0;
        synchronized (mLock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            
            try {
                db = mDBHelper.getReadableDatabase();
                cursor = db.rawQuery("SELECT count(id) FROM " + TABLE+" where read = '0' and removed = '0'" , null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    count = cursor.getLong(0);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            mUnReadValidDatesCount = count;
            return count;
        }
    }    
    
    /**
     * 是否存在历史记录：source为0的消息按type和typeId判断，其他按msgId判断
     * */
    public boolean isInHistoryDB(MessageEntity msg){
    	if(msg.getSource() == 0){
    		return isInHistoryDBByType(msg.getType(),msg.getTypeId());
    	}else{
    		return isInHistoryDBByMsgId(msg.getMsgId());
    	}
    }
    
    public boolean isInHistoryDBByType(int type,String typeid){
        synchronized (mLock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;

			try {
				db = mDBHelper.getReadableDatabase();
				cursor = db.rawQuery("select count (typeid) from " + TABLE
						+ " WHERE type = " + type + " and typeid = ?",
						new String[] { String.valueOf(typeid) });
				if (cursor != null && cursor.moveToFirst()) {
					long rowCount = cursor.getLong(0);
					if (rowCount > 0) {
						return true;
					}
				}
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }          
            return false;
        }    	
    }

    public boolean isInHistoryDBByType(int type,String typeid,String mesage){
        synchronized (mLock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                db = mDBHelper.getReadableDatabase();
                cursor = db.rawQuery("select count (typeid) from " + TABLE + " WHERE type = " + type + " and typeid = ? and message = ?",
                        new String[] { String.valueOf(typeid), String.valueOf(mesage) });
                if (cursor != null && cursor.moveToFirst()) {
                    long rowCount = cursor.getLong(0);
                    if (rowCount > 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }          
            return false;
        }    	
    }    
    
    /**
     * 通过msgId和msgStamp判断是否已存在相同的消息记录
     * */
    public boolean isReadByMsgStamp(String msgId, String msgStamp){
        SogouMapLog.i(TAG,"isReadByOtherRecord---msgId="+msgId+"  msgStamp:"+msgStamp);
        if (NullUtils.isNull(msgId) || msgId.equals("-1")) {
            return false;
        }        
        synchronized (mLock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            
            try {
                db = mDBHelper.getReadableDatabase();
                cursor = db.rawQuery("select count (msgid) from " + TABLE + " WHERE msgid = ? and msgstamp  =  ?",
                        new String[] { String.valueOf(msgId), String.valueOf(msgStamp) });
                if (cursor != null && cursor.moveToFirst()) {
                    long rowCount = cursor.getLong(0);
                    if (rowCount > 0) {  
                    	SogouMapLog.i(TAG,"isReadByOtherRecord---read=true");
                        return true;
                    }
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return false;
        }       	
    }
    
    /**
     * 是否存在历史记录，按msgId判断
     * */
    public boolean isInHistoryDBByMsgId(String msgId){
        if (NullUtils.isNull(msgId) || msgId.equals("-1")) {
            return false;
        }        
        synchronized (mLock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            
            try {
                db = mDBHelper.getReadableDatabase();
                cursor = db.rawQuery("select count (msgid) from " + TABLE + " WHERE msgid = ?", new String[] { String.valueOf(msgId) });
                if (cursor != null && cursor.moveToFirst()) {
                    long rowCount = cursor.getLong(0);
                    if (rowCount > 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return false;
        }    	
    }
    
    private MessageEntity getMessageEntity(Cursor cursor) throws Exception{

        MessageEntity me = new MessageEntity();
        me.setId(cursor.getInt(cursor.getColumnIndex(ID)));

        me.setMsgId(cursor.getString(cursor.getColumnIndex(MSG_ID)));
        me.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
        me.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
        me.setContent(cursor.getString(cursor.getColumnIndex(CONTENT)));
        me.setType(cursor.getInt(cursor.getColumnIndex(TYPE)));
        me.setTypeId(cursor.getString(cursor.getColumnIndex(TYPEID)));
        me.setSource(cursor.getInt(cursor.getColumnIndex(SOURCE)));
        me.setRecordBy(cursor.getInt(cursor.getColumnIndex(RECORDBY)));
        me.setMsgStamp(cursor.getString(cursor.getColumnIndex(MSGSTAMP)));

        String strRead = cursor.getString(cursor.getColumnIndex(READ));
        if (strRead != null && strRead.endsWith("1")) {
            me.setRead(true);
        } else {
            me.setRead(false);
        }
        String removed = cursor.getString(cursor.getColumnIndex(REMOVED));
        if (removed != null && removed.equals("1")) {
            me.setRemoved(true);
        } else {
            me.setRemoved(false);
        }
        String time = cursor.getString(cursor.getColumnIndex(TIME));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        me.setTime(sdf.parse(time));

        return me;
    }
    
    private String getTypeListStr(Integer[] ids) {
        String setStr = "(";
        int len = ids.length;
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                setStr = setStr + "'"+ids[i]+"'";
            } else {
                setStr = setStr + "'"+ids[i]+"'" + ",";
            }
        }
        setStr = setStr + ")";
        return setStr;
    }
    private String getIdListStr(Integer[] ids) {
        String setStr = "(";
        int len = ids.length;
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                setStr = setStr + "'"+ids[i]+"'";
            } else {
                setStr = setStr + "'"+ids[i]+"'" + ",";
            }
        }
        setStr = setStr + ")";
        return setStr;
    }    
}
