package com.evrovan.map.android.maps.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDataManagerTest {

    private static MessageItem item(String msgId, String title) {
        return MessageItem.create(msgId, title, "text", "{\"k\":1}", 4, "4" + msgId, 1, false, 1, "1");
    }

    @Test
    public void savedMessagesAreListedCountedReadAndHidden() {
        MessageDataManager manager = MessageDataManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.saveMessage(item("a", "first")));
        assertTrue(manager.saveMessage(item("b", "second")));

        List<MessageItem> all = manager.queryMessages("0", -1);
        assertEquals(2, all.size());
        assertEquals(2, manager.queryCount(true));

        Integer[] firstId = {all.get(0).getId()};
        assertTrue(manager.markRead(firstId));
        assertEquals(1, manager.queryCount(true));

        assertTrue(manager.delete(firstId));
        List<MessageItem> left = manager.queryMessages("0", -1);
        assertEquals(1, left.size());
        assertEquals(all.get(1).getTitle(), left.get(0).getTitle());
    }
}
