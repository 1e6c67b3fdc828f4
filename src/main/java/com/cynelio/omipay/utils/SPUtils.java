/*
 * Reads and writes the preferences file named by FILE_NAME in private mode, and every method opens
 * it again through prefs. Simple values go into typed entries, with the type chosen from the
 * runtime type of the value or of the default. Beans and lists are written with Java object
 * streams, Base64-encoded and stored as strings. getBean and getList reverse that path through
 * getString and getObject. Object entries and plain strings share one key space.
 */
package com.cynelio.omipay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 本地数据操作工具类，持久化保存。The app's own preferences file; the login module keeps its
 * values apart in PersonalCenterSpuUtils.
 */
public class SPUtils {

    //设置文件名
    public static final String FILE_NAME = "OmipayLocalData";

    /**
     * 保存数据的方法，根据类型调用不同的保存方法. Types other than the five listed are stored as
     * their string form.
     */
    public static void put(Context context, String key, Object object) {
        // The first matching instanceof picks the typed setter. A null object matches none and is
        // stored as the string "null".
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof String) {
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
            editor.putString(key, String.valueOf(object));
        }
        // apply writes in the background, while putObject uses commit and waits for the write.
        editor.apply();
    }

    /**
     * 获取保存的数据，根据默认值的类型，调用不同的获取方法. The default's type must match the type
     * that put stored; a null default or any other type gives null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        // Asking for a type different from the one stored, e.g. get(key, 0) on a string entry,
        // makes SharedPreferences throw ClassCastException.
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
        return null;
    }

    /**
     * Stores a Serializable bean as Base64 text. A bean that is not Serializable throws.
     */
    public static void putBean(Context context, String key, Object obj) {
        // The check runs before anything is written. An IOException during writing, such as from a
        // field inside the bean that cannot be serialized, is rethrown below as
        // IllegalArgumentException.
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
        try {
            putObject(context, key, obj);
        } catch (IOException e) {
            throw new IllegalArgumentException("the obj must be serializable", e);
        }
    }

    /**
     * The bean stored under key, or null when absent or unreadable.
     */
    public static Object getBean(Context context, String key) {
        // Every failure, such as a class that can't be found or bad stored data, is logged and
        // returned as null, the same result as a missing key.
        try {
            return getObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存List<? extends Serializable>. A null list writes nothing.
     */
    public static void putList(Context context, String key, List<? extends Serializable> datalist) {
        try {
            // Failures are only logged, so a list whose elements cannot be serialized is not saved
            // and the caller is not told.
            putObject(context, key, datalist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取List<? extends Serializable>, or null when absent.
     */
    @SuppressWarnings("unchecked")
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        try {
            // Only the List type is checked at runtime: a stored value that is not a list fails
            // the cast and gives null. Element types are checked only when callers read them.
            return (List<E>) getObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取String ("" when absent).
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void putObject(Context context, String key, Object object) throws IOException {
        if (object == null) {
            return;
        }
        // The object stream is closed before baos is read, so all of its buffered bytes reach
        // baos.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        oos.close();
        // 将对象转换成字符串
        String objectBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        // commit waits for the write to finish before returning.
        prefs(context).edit().putString(key, objectBase64).commit();
    }

    private static Object getObject(Context context, String key) throws IOException, ClassNotFoundException {
        // getString gives "" for a missing key, and that becomes null here.
        String objectBase64 = getString(context, key);
        if (TextUtils.isEmpty(objectBase64)) {
            return null;
        }
        // Decoded with the same Base64.DEFAULT flag used when encoding.
        byte[] objectBytes = Base64.decode(objectBase64.getBytes(), Base64.DEFAULT);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(objectBytes));
        try {
            return ois.readObject();
        } finally {
            // The stream is closed whether readObject returns or throws.
            ois.close();
        }
    }
}
