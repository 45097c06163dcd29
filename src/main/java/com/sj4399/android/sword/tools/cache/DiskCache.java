/*
 * Stores each entry as its own file in one folder: write puts the deadline long first and then the
 * serialized value, and getAsObject reads them in that order. get hands out one shared instance
 * per absolute folder path, so all callers for a folder synchronize on the same object for reads,
 * writes and removals. Expiry is checked only when an entry is read.
 */
package com.sj4399.android.sword.tools.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Key-value cache in a folder: one file a key, holding the expiry time (0 for none) and the
 * serialized value. An expired or unreadable entry reads as null and is deleted.
 */
public class DiskCache {

    /**
     * Registry of instances keyed by absolute path; entries are never removed from it.
     */
    private static final Map<String, DiskCache> INSTANCES = new HashMap<>();

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    /**
     * Static and synchronized, so two first calls for the same folder cannot create two instances;
     * relative and absolute forms of one folder map to the same key.
     */
    public static synchronized DiskCache get(File dir) {
        String path = dir.getAbsolutePath();
        DiskCache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new DiskCache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        write(key, value, 0L);
    }

    /**
     * @param saveTime lifetime in milliseconds
     */
    public void put(String key, Serializable value, int saveTime) {
        // The deadline is absolute wall-clock time: saveTime 60000 stores now + 60 s, and a read
        // after that moment deletes the entry.
        write(key, value, System.currentTimeMillis() + saveTime);
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            // The deadline is 0 for entries stored without a lifetime, and these never expire.
            long deadline = in.readLong();
            if (deadline != 0L && System.currentTimeMillis() > deadline) {
                // The stream is closed before the delete and then nulled, so the finally block
                // skips it.
                in.close();
                in = null;
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A corrupt file, or one whose class is gone, is removed so later reads do not fail on
            // it again.
            file.delete();
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed for the key.
        return fileOf(key).delete();
    }

    private synchronized void write(String key, Serializable value, long deadline) {
        if (!dir.exists()) {
            // The folder is created on the first write, so it need not exist before get.
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeLong(deadline);
            out.writeObject(value);
            out.flush();
        } catch (IOException e) {
            // A failed write leaves no partial entry behind.
            fileOf(key).delete();
        } finally {
            close(out);
        }
    }

    private File fileOf(String key) {
        // The file name is the key's decimal hashCode; the key "a" becomes the file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
