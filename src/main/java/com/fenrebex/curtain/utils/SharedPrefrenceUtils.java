/*
 * Keeps login state and cached data as string values in shared preferences. The token and the user
 * info are stored as plain strings, and the user info is read back by parsing it as JSON with
 * Gson. Serializable objects, lists and maps go through Java serialization and Base64 in put/get,
 * which turns them into ordinary string entries written via saveString and read via getString.
 * Every public method sets up sp lazily from the Context it is given. The object getters swallow
 * all exceptions and return null instead.
 */
package com.fenrebex.curtain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.fenrebex.curtain.bean.UserInfoBean;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * All methods share one cached sp on the file "data", whichever method runs first, so every key
 * lands in one file.
 */
public class SharedPrefrenceUtils {
    /**
     * Once set, this is never cleared, so the Context passed to any later call is not used.
     */
    private static SharedPreferences sp = null;

    public static void saveToken(Context context, String str) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // commit writes to disk before it returns, blocking the calling thread until the write is
        // done.
        sp.edit().putString("token", str).commit();
    }

    public static String getToken(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns null when no token has been saved or it has been deleted.
        return sp.getString("token", null);
    }

    public static void deleteToken(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);

        SharedPreferences.Editor e = sp.edit();
        // Removes only the token; deleteUserInfo removes only the user info.
        e.remove("token");
        e.commit();
    }

    public static void saveUserInfo(Context context, String str) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        sp.edit().putString("userinfo", str).commit();
    }

    public static void deleteUserInfo(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);

        SharedPreferences.Editor e = sp.edit();
        e.remove("userinfo");
        e.commit();
    }
    
    public static UserInfoBean.DataBean getUserInfo(Context context) {
    	UserInfoBean.DataBean u = null;
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // When nothing is stored, info is null and Gson.fromJson returns null, so callers get null
        // rather than an empty bean.
        String info = sp.getString("userinfo",null);
        Gson gson=new Gson();  
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here and
        // reaches the caller.
        u = gson.fromJson(info, UserInfoBean.DataBean.class);
        return u;
    }

    public static boolean getBoolean(Context context, String key) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns false when the key is absent; if the key holds a non-boolean value,
        // SharedPreferences throws ClassCastException.
        return sp.getBoolean(key, false);

    }

    public static void saveString(Context context, String id, String str) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        sp.edit().putString(id, str).commit();
    }

    public static String getString(Context context, String id, String defau) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sp.getString(id, defau);
    }

    public static String getString(Context context, String id) {
        if (sp == null)
            sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The default here is "" rather than null, and get() relies on TextUtils.isEmpty to treat
        // both an absent key and an empty value as nothing stored.
        return sp.getString(id, "");
    }
    
    public static <T extends Serializable> void putObject(Context context, String mKey, T mObject) {
        try {
            // Any serialization failure is only printed, so the previous value under mKey stays in
            // place.
            put(context, mKey, mObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static <T extends Serializable> T getObject(Context context, String key) {
        T object = null;
        try {
            // The cast to T is erased at runtime, so a stored object of the wrong type fails with
            // ClassCastException at the caller's assignment, not inside this try.
            object = (T) get(context, key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object;
    }

    public static void putStringList(Context context, String key, List<String> list) {
        try {
            put(context, key, list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static List<String> getStringList(Context context, String key){
        List<String> list = null;
        try {
            // The cast is unchecked, so element types are not verified here; a wrong element type
            // surfaces only when the caller reads an element.
            list = (List<String>) get(context, key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    public static void putSerializableList(Context context, String key, List<? extends Serializable> list) {
        try {
            put(context, key, list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static <E  extends Serializable> List<E> getSerializableList(Context context, String key){
        List<E> list = null;
        try {
            list = (List<E>) get(context, key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    public static <K extends Serializable,V extends Serializable> void putMap(Context context, String key, Map<K, V> map) {
        try {
            put(context, key, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static <K extends Serializable,V extends Serializable> Map<K, V> getMap(Context context, String key){
        Map<K, V> map = null;
        try {
            map = (Map<K, V>) get(context, key);
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    private static void put(Context context, String key, Object object) throws IOException {
        // Passing null writes nothing, so the key keeps its old value rather than being cleared.
        if (object == null) {
            return;
        }
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream mObjectOutputStream = new ObjectOutputStream(mByteArrayOutputStream);
        mObjectOutputStream.writeObject(object);
        // Base64 turns n bytes into 4*ceil(n/3) characters, e.g. 300 serialized bytes become 400
        // characters, and DEFAULT adds line breaks, which Base64.decode with DEFAULT accepts.
        String stringBase64 = new String(Base64.encode(mByteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        mByteArrayOutputStream.close();
        mObjectOutputStream.close();
        // The encoded object shares the same key space as plain strings, so a key later
        // overwritten by saveString with non-Base64 text makes get() throw, and the getters then
        // return null.
        saveString(context, key, stringBase64);
    }

    private static Object get(Context context, String key) throws IOException, ClassNotFoundException {
        String stringBase64 = getString(context, key);
        // An absent or empty key returns null here, before any decoding is done.
        if (TextUtils.isEmpty(stringBase64)) {
            return null;
        }
        byte[] base64Bytes = Base64.decode(stringBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream mByteArrayInputStream = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream mObjectInputStream = new ObjectInputStream(mByteArrayInputStream);
        // Reading needs the stored class to still exist with a compatible serialVersionUID;
        // otherwise ClassNotFoundException or InvalidClassException is thrown, and the public
        // getters turn it into null.
        Object object = mObjectInputStream.readObject();
        mByteArrayInputStream.close();
        mObjectInputStream.close();
        return object;
    }
}
