/*
 * Performs one message operation, chosen by the type constant, against MessageDataManager and
 * returns a list of messages as the task's result. runQuery first does the local job: refresh,
 * delete, ranged query, mark read or expiry cleanup. If that job reports success, or the type is
 * QUERY_POLL_MESSAGE, it asks MessageStateManager to fetch and then queries messages dated from
 * one month ago; otherwise the result is null. Whenever a local job succeeded, the stored unread
 * count is also rewritten from a fresh count query.
 */
package com.evrovan.map.android.sogounav.message;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.message.MessageDataManager;
import com.evrovan.map.android.maps.message.MessageItem;
import com.evrovan.map.android.maps.message.MessageStateManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonalMessageLoader extends DialogAsyncTask<Void, Void, List<MessageItem>> {
    /**
     * The two-argument constructor leaves ids and keys null, so it fits the types that pass no
     * ids: QUERY_POLL_MESSAGE, ONLY_QUERY_DB, QUERY_PARCIAL and DELETE_EXPIRE.
     */
    public static final int QUERY_POLL_MESSAGE = 0;
    public static final int DELETE_MESSAGES = 1;
    public static final int DELETE_ALL = 2;
    public static final int QUERY_PARCIAL = 3;
    public static final int UPDATE_UNREAD_TO_READED = 4;
    public static final int DELETE_EXPIRE = 5;
    public static final int ONLY_QUERY_DB = 6;

    private int type;
    private Integer[] ids;
    /**
     * Both constructors set sinceId to -1 and the dates to null; QUERY_PARCIAL passes them to
     * query as they are.
     */
    private int sinceId;
    private String startDate;
    private String endDate;
    private MessageDataManager dataManager;
    private MessageStateManager stateManager;
    private String[] keys;
    public PersonalMessageLoader(Context context, int type) {
        super(context);
        this.type = type;
        this.ids = null;
        this.sinceId = -1;
        this.endDate = null;
        this.startDate = null;
        this.dataManager = MessageDataManager.getInstance(context);
        this.stateManager = MessageStateManager.getInstance(context);
    }

    public PersonalMessageLoader(Context context, int type, Integer[] ids, String[] keys) {
        super(context);
        this.type = type;
        if (ids != null) {
            // Clones are taken, so changes the caller makes to its arrays after construction do
            // not reach the task.
            this.ids = ids.clone();
        }
        if (keys != null) {
            this.keys = keys.clone();
        }
        this.sinceId = -1;
        this.endDate = null;
        this.startDate = null;
        this.dataManager = MessageDataManager.getInstance(context);
        this.stateManager = MessageStateManager.getInstance(context);
    }

    @Override
    protected List<MessageItem> runQuery(Void... voids) {
        // didLocalJob records whether the chosen job succeeded; hasPoll decides whether the list
        // is reloaded afterwards.
        boolean didLocalJob = false;
        boolean hasPoll = false;

        if (this.type == ONLY_QUERY_DB) {
            didLocalJob = this.dataManager.refresh();
            hasPoll = didLocalJob;
        } else if (this.type == DELETE_MESSAGES) {
            didLocalJob = this.dataManager.delete(ids);
            hasPoll = didLocalJob;
        } else if (this.type == DELETE_ALL) {
            didLocalJob = this.dataManager.delete(ids);
            hasPoll = didLocalJob;
        } else if (this.type == QUERY_PARCIAL) {
            didLocalJob = this.dataManager.query(this.sinceId, this.startDate, this.endDate);
            hasPoll = didLocalJob;
        } else if (this.type == UPDATE_UNREAD_TO_READED) {
            didLocalJob = this.dataManager.markRead(ids);
            hasPoll = didLocalJob;
        } else if (this.type == DELETE_EXPIRE) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            // The Calendar is lenient, so month index 0 minus 1 rolls back to December of the
            // previous year. A day that the target month lacks rolls forward: on the 31st, going
            // back into a 30-day month gives the 1st of the month after it.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            String monthAgo = format.format(calendar.getTime());
            // Messages dated before one month ago are expired, and those dated before six months
            // ago are deleted. hasPoll stays false, so this type returns null.
            didLocalJob = this.dataManager.expireBefore(monthAgo);
            calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 6);
            monthAgo = format.format(calendar.getTime());
            this.dataManager.deleteBefore(monthAgo);
            hasPoll = false;
        }

        // 重新查询最近一个月的消息
        List<MessageItem> result = null;
        // QUERY_POLL_MESSAGE reloads even though it has no local job, so it always returns a list.
        if (hasPoll || this.type == QUERY_POLL_MESSAGE) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            String monthAgo = format.format(calendar.getTime());
            // New server messages are stored first; the manager asks at most every 30 s.
            this.stateManager.fetchMessages(false);
            // The lower bound is the same one-month-ago day string that DELETE_EXPIRE builds.
            result = this.dataManager.queryMessages(monthAgo, -1);
        }

        if (didLocalJob) {
            // Only a successful local job rewrites the count, which can replace the zero that the
            // fragment sets when leaving the page.
            this.dataManager.setCount(this.dataManager.queryCount(true));
        }
        // Null when nothing was reloaded, for example after a failed local job or DELETE_EXPIRE.
        return result;
    }

    @Override
    public DialogAsyncTask<Void, Void, List<MessageItem>> setCallback(Callback2<List<MessageItem>> callback) {
        return super.setCallback(callback);
    }
}
