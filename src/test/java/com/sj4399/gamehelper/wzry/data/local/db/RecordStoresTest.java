/*
 * Checks that the two local record stores, one for calls and one for messages, read back what was
 * saved, newest first by the saved time. Robolectric gives each test a fresh application, so the
 * counts of 2 cover only the records saved in that test.
 */
package com.sj4399.gamehelper.wzry.data.local.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sj4399.gamehelper.wzry.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.accessibility.PhoneInfoEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordStoresTest {

    @Test
    public void blockedCallsAreKeptNewestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // Each save goes through a new store, and the read below goes through a third one. The
        // test therefore passes only if saved records outlive the instance that wrote them. The
        // second save also expects a null name to be accepted.
        new CallRecordStore(app).saveCallRecord("张三", "13800000001", 1000L);
        new CallRecordStore(app).saveCallRecord(null, "13800000002", 2000L);

        CallRecordStore store = new CallRecordStore(app);
        List<PhoneInfoEntity> records = store.getRecords();

        assertEquals(2, store.getRecordCount());
        // The call saved at 2000 comes first. Its date comes back as the decimal string "2000" of
        // the millisecond value.
        assertEquals("13800000002", records.get(0).number);
        assertEquals("2000", records.get(0).date);
        assertEquals("张三", records.get(1).name);
        assertEquals("13800000001", records.get(1).number);
    }

    @Test
    public void blockedMessagesKeepTheirTextNewestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        MessageInfoRepository repository = new MessageInfoRepository(app);
        repository.saveMessage("李四", "10086", "话费余额", 3000L);
        repository.saveMessage("王五", "10010", "验证码 1234", 4000L);

        // Messages saved at 3000 and then 4000 are expected in the order 4000, 3000, each with its
        // text unchanged.
        List<MessageInfoEntity> messages = repository.queryMessages();

        assertEquals(2, repository.queryCount());
        assertEquals("王五", messages.get(0).name);
        assertEquals("验证码 1234", messages.get(0).message);
        assertEquals("4000", messages.get(0).date);
        assertEquals("10086", messages.get(1).number);
        assertEquals("话费余额", messages.get(1).message);
    }
}
