/*
 * Stores serialised objects as files under cache/ACache, one file per key, named by the key's
 * hashCode. get shares one instance per folder through a locked static map, and put, getAsObject
 * and clear synchronise on that instance, so calls through it never overlap on the files.
 */
package com.elbetix.sxtn.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file under the app's cache folder holding a serialised
 * object. Entries stay until removed or cleared.
 */
public class ACache {

    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        // Uses the application context, so every caller reaches the same folder and therefore the
        // same instance.
        File dir = new File(ctx.getApplicationContext().getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File newFile(String key) {
        // The name is the decimal hashCode: key "a" becomes file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // A null value deletes the entry instead of writing one.
        if (value == null) {
            newFile(key).delete();
            return;
        }
        // Makes the folder on the first write; it does nothing when the folder already exists.
        cacheDir.mkdirs();
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(newFile(key)))) {
            oos.writeObject(value);
        } catch (Exception e) {
            Util.e("ACache put " + key + ": " + e);
        }
    }

    /**
     * null when the key is absent or its file cannot be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
            return ois.readObject();
        } catch (Exception e) {
            Util.e("ACache get " + key + ": " + e);
            return null;
        }
    }

    public synchronized void clear() {
        // listFiles returns null when the folder does not exist yet, as before the first put.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
