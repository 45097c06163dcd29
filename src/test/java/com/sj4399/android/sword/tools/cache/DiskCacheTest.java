/*
 * Exercises DiskCache in a temporary folder. get(dir) returns one cache per directory, and put
 * stores serializable values with an optional lifetime in milliseconds. The getAs readers return
 * null for anything missing, expired, of the wrong kind or unreadable. The second test goes past
 * the API by overwriting an entry's file, which it names by the key's hashCode.
 */
package com.sj4399.android.sword.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class DiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valuesSurviveUntilRemovedOrExpired() throws IOException {
        File dir = new File(folder.getRoot(), "cache");
        DiskCache cache = DiskCache.get(dir);
        // A second File for the same path gives back the same instance, not just an equal one.
        assertSame(cache, DiskCache.get(new File(folder.getRoot(), "cache")));

        cache.put("list", new ArrayList<>(Arrays.asList("a", "b")));
        cache.put("text", "值");
        cache.put("lasting", "still here", 60000);
        // A lifetime of -1 ms has already passed when the value is written, so the read below
        // returns null.
        cache.put("expired", "gone", -1);

        assertEquals(Arrays.asList("a", "b"), cache.getAsObject("list"));
        assertEquals("值", cache.getAsString("text"));
        assertEquals("still here", cache.getAsString("lasting"));
        assertNull(cache.getAsObject("expired"));
        // "list" holds a List, so reading it as a String gives null rather than a cast failure.
        assertNull(cache.getAsString("list"));

        cache.remove("text");
        assertNull(cache.getAsString("text"));
        assertNull(cache.getAsObject("never put"));
    }

    @Test
    public void anUnreadableEntryReadsAsNull() throws IOException {
        File dir = folder.newFolder("broken");
        DiskCache cache = DiskCache.get(dir);
        cache.put("key", "value");
        // Overwrites the entry written above with three bytes that can't be deserialized; this
        // needs the entry's file name to be the key's hashCode.
        FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf("key".hashCode())));
        out.write(new byte[]{1, 2, 3});
        out.close();

        assertNull(cache.getAsObject("key"));
    }
}
