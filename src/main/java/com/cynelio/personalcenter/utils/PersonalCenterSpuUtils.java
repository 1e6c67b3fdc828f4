/*
 * Keeps app-local values in one private SharedPreferences file named by FILE_NAME. Strings and
 * boxed primitives go through put/get, which pick the typed setter or getter from the runtime type
 * of the value or default. Serializable beans and lists are Java-serialized, Base64-encoded and
 * stored as plain strings, by putBean/getBean or by putList/getList through putObject/getObject
 * and putString/getString. A value must be read back by the route that wrote it, because every
 * route stores under the same key space of the one file.
 */
package com.cynelio.personalcenter.utils;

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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 本地数据操作工具类，持久化保存
 */
public class PersonalCenterSpuUtils {

    //设置文件名
    public static final String FILE_NAME = "PersonalCenterLocalData";

    /**
     * Keys shared with other classes; they index entries in the FILE_NAME file, so renaming one
     * orphans data already saved under the old string.
     */
    public static final String Language = "Language";
    public static final String Entrance_Type = "Entrance_Type";


    public static final String CurrentLoginBean = "CurrentLoginBean";

    //是否开启了指纹登陆
    public static final String IsOpenFingerprintLogin = "IsOpenFingerprintLogin";


    /**
     * 当前选择商家下标
     */
    public static final String SelectMerchantIndex = "SelectMerchantIndex";

    /**
     * 登录历史
     */
    public static final String Login_Account_History = "Login_Account_History";


    /**
     * 保存数据的方法，根据类型调用不同的保存方法
     *
     * @param context
     * @param key
     * @param object
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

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
            // Any other type is saved only as its toString text, which get cannot turn back into
            // the object. A null object reaches this branch and throws NullPointerException,
            // because null matches no instanceof test.
            editor.putString(key, object.toString());
        }

        // Goes through the reflection helper below, which uses the asynchronous apply when found
        // and the blocking commit otherwise.
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 获取保存的数据，根据默认值的类型，调用不同的获取方法
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type chooses the getter, so a key written as an Integer must be read with
        // an Integer default; SharedPreferences throws ClassCastException when the stored type
        // differs.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }else if(defaultObject instanceof Long){
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached for a null default or any type outside the five above, even when the key exists.
        return null;
    }

    /**
     * 第二种对bean类的操作
     *
     * @param context
     * @param key
     * @param obj
     */
    public static void putBean(Context context, String key, Object obj) {
        // Non-Serializable input throws at once; an IOException during serialization is only
        // printed, so nothing is saved and the caller is not told.
        if (obj instanceof Serializable) {// obj必须实现Serializable接口
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);

                // 将byte数组Base64编码，可以将二进制字符，进行可视化的字符。
                String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));


                SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);


                SharedPreferences.Editor editor = sp.edit();
                // commit writes synchronously on the calling thread, unlike put.
                editor.putString(key, productBase64).commit();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }

    }

    public static Object getBean(Context context, String key) {
        Object obj = null;
        try {

            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String productBase64 = sp.getString(key, "");

            //读取字节
            if (productBase64.equals("")) {
                return null;
            }
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            //封装到流
            ObjectInputStream bis = new ObjectInputStream(bais);
            //再读取，并返回

            obj = bis.readObject();
        } catch (Exception e) {

            // Any failure, such as text not written by putBean or a class whose serialized form no
            // longer matches, is printed and the method returns null.
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 保存List<? extends Serializable>
     */
    public static void putList(Context context, String key, List<? extends Serializable> datalist) {

        try {
            // Errors are swallowed; a null list stores nothing and leaves any earlier value under
            // the key.
            putObject(context,key,datalist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取List<? extends Serializable>
     */
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        List<E> list = null;
        try {
            // The cast is unchecked: elements are not verified to be E, so a wrong element type
            // fails only where an element is used.
            list = (List<E>) getObject(context,key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void putObject(Context context,String key, Object object) throws IOException {
        if (object == null) {
            // Returning here keeps the previous value, so null cannot be used to clear a key.
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);

        // 将对象转换成字符串
        String objectBase64 = new String(Base64.encode(baos
                .toByteArray(), Base64.DEFAULT));

        // 关闭流
        baos.close();
        oos.close();

        putString(context,key, objectBase64);

    }

    private static Object getObject(Context context,String key) throws IOException,
            ClassNotFoundException {
        String objectBase64 = getString(context,key);
        // getString returns the empty string for a missing key, so both cases read as no object.
        if (TextUtils.isEmpty(objectBase64)) {
            return null;
        }

        byte[] ObjectBytes = Base64.decode(objectBase64.getBytes(),
                Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(ObjectBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object obj = ois.readObject();

        bais.close();
        ois.close();

        return obj;
    }



    /**
     * 保存String
     */
    public static void putString(Context context,String key, String string){
        SharedPreferences sp= context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, string);
        editor.commit();
    }

    /**
     * 获取String
     */
    public static String getString(Context context,String key){
        SharedPreferences sp=context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key,"");
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first loaded and reused for every call.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            // Null makes apply fall back to commit.
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when no method was found or the reflective call failed, so the edit is still
            // written synchronously.
            editor.commit();
        }
    }
}
