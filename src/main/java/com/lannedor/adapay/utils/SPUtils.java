/*
 * Wraps SharedPreferences two ways: put, get and clear keep primitive values in the "config" file,
 * choosing the typed accessor from the value's class, while save and the two-argument get turn any
 * Serializable object into Base64 text with Java serialization and keep it in a file the caller
 * names. An object stored by save must be read back with get(fileName, key), and clear empties
 * only "config".
 */
package com.lannedor.adapay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lannedor.adapay.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences工具类
 */
public class SPUtils {

    /**
     * 默认保存的文件名
     */
    public static final String FILE_NAME = "config";

    /**
     * 保存数据，按值的类型调用对应的put方法；null存为""
     */
    public static void put(Context context, String key, Object object) {
        // Each call opens its own editor and applies it, so two puts are two separate background
        // writes.
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // null is stored as an empty string, so a later get with a String default returns ""
        // rather than that default.
        if (object == null) {
            editor.putString(key, "");
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type (e.g. Double) is stored as its toString text and can only be read
            // back as a String.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's runtime class picks the getter; a key stored with a different type makes
        // SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or unsupported default falls back to reading a String, with null when the key is
        // absent.
        return sp.getString(key, null);
    }

    /**
     * 清除默认文件里的所有数据
     */
    public static void clear(Context context) {
        // Only the "config" file is cleared; files written by save keep their values.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * 把一个可序列化的对象存入指定文件，null则删除
     */
    public static void save(String fileName, String key, Object object) {
        // Uses BaseApplication's context, so unlike put it takes no Context argument.
        SharedPreferences.Editor editor = BaseApplication.getContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object == null) {
            editor.remove(key);
        } else {
            try {
                // The object and everything it refers to must be Serializable; otherwise the catch
                // below logs the error and removes any older value for the key.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                // Closing flushes the object stream's buffered bytes into bos before toByteArray
                // reads them.
                oos.close();
                // NO_WRAP keeps the Base64 text on one line; the reading get decodes with the same
                // flag.
                editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * 读取save存入的对象，没有或读取失败返回null
     */
    public static Object get(String fileName, String key) {
        // Returns null for a missing or empty value, and also when decoding or deserialising
        // fails, e.g. after the stored class has changed incompatibly.
        String value = BaseApplication.getContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
