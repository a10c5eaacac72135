package com.evrovan.map.android.maps.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The message store as its MessageItem callers see it. It keeps the messages in
 * MessageStoreService and converts between MessageItem and MessageEntity.
 */
public class MessageDataManager {

    private static MessageDataManager sInstance;

    private final MessageStoreService store;

    public static synchronized MessageDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageDataManager(MessageStoreService.getInstance(context));
        }
        return sInstance;
    }

    private MessageDataManager(MessageStoreService store) {
        this.store = store;
    }

    public boolean saveMessage(MessageItem item) {
        return store.addAndUpdateData(toEntity(item));
    }

    public boolean addMessages(List<MessageItem> items) {
        return store.addData(toEntities(items));
    }

    /** Writes the read and removed state of the given messages back. */
    public boolean updateMessageState(List<MessageItem> items) {
        return store.updateData(toEntities(items));
    }

    /**
     * All messages that are not removed, newest first; with onlyValid, only those with content.
     */
    public List<MessageItem> getMessages(boolean onlyValid) {
        List<MessageItem> all = queryMessages("0", -1);
        if (!onlyValid) {
            return all;
        }
        List<MessageItem> valid = new ArrayList<MessageItem>();
        for (MessageItem item : all) {
            if (item.isValid()) {
                valid.add(item);
            }
        }
        return valid;
    }

    /** The messages are read from the store on each query, so there is always something to show. */
    public boolean refresh() {
        return true;
    }

    /** Messages after sinceId or in the date range are read by queryMessages; nothing to prepare. */
    public boolean query(int sinceId, String startDate, String endDate) {
        return true;
    }

    /** Hides the messages (they stay in the store as removed). */
    public boolean delete(Integer[] ids) {
        return store.removeDataById(ids);
    }

    public boolean markRead(Integer[] ids) {
        return store.updateDataByIds(ids);
    }

    /** Hides the messages older than the date (yyyy-MM-dd). */
    public boolean expireBefore(String date) {
        return store.removeDataBeforeTime(date);
    }

    /** Deletes the messages older than the date (yyyy-MM-dd). */
    public boolean deleteBefore(String date) {
        return store.deleteDataBeforeTime(date);
    }

    /**
     * The messages not removed since the date, newest first.
     *
     * @param source -1 for all sources
     */
    public List<MessageItem> queryMessages(String since, int source) {
        List<MessageItem> items = new ArrayList<MessageItem>();
        for (MessageEntity entity : store.getAllValidData(since, source)) {
            items.add(toItem(entity));
        }
        return items;
    }

    public void setCount(long unread) {
        store.setUnReadValidDatesCount(unread);
    }

    /** The number of unread messages; recount reads it again from the store. */
    public long queryCount(boolean recount) {
        return store.getUnReadValidDatesCount(recount);
    }

    private static List<MessageEntity> toEntities(List<MessageItem> items) {
        List<MessageEntity> entities = new ArrayList<MessageEntity>();
        if (items != null) {
            for (MessageItem item : items) {
                entities.add(toEntity(item));
            }
        }
        return entities;
    }

    private static MessageEntity toEntity(MessageItem item) {
        MessageEntity e = new MessageEntity();
        e.setId(item.getId());
        e.setMsgId(item.getMsgId());
        e.setTitle(item.getTitle());
        e.setMessage(item.getMessage());
        e.setContent(item.getContent());
        e.setType(item.getType());
        e.setTypeId(item.getTypeId());
        e.setTime(item.getTime());
        e.setRead(item.isRead());
        e.setRemoved(item.isRemoved());
        e.setSource(item.getSource());
        e.setRecordBy(item.getRecordBy());
        e.setMsgStamp(item.getMsgStamp());
        return e;
    }

    private static MessageItem toItem(MessageEntity e) {
        MessageItem item = MessageItem.create(e.getMsgId(), e.getTitle(), e.getMessage(), e.getContent(),
                e.getType(), e.getTypeId(), e.getSource(), e.isRead(), e.getRecordBy(), e.getMsgStamp());
        item.setId(e.getId());
        item.setTime(e.getTime());
        item.setRemoved(e.isRemoved());
        return item;
    }
}
