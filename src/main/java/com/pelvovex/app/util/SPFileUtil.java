/*
 * Saves objects to a private SharedPreferences file named by FILE_NAME. Each object is
 * Java-serialized, Base64-encoded and stored as a string under its key, and readObj reverses these
 * steps. The AppSetting and UserInfo methods are thin wrappers that use fixed keys. Deleting
 * writes an empty string instead of removing the key, and readObj treats an empty string as no
 * object and returns null. Every method reads App.context, so that must be set first.
 */
package com.pelvovex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvovex.app.App;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.entity.UserInfo;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences文件存取
 */
public class SPFileUtil {
    public static final String FILE_NAME = "BYCJ"; //文件名
    public static final String APP_SETTING = "AppSetting"; //序列化的键
    public static final String USER_INFO = "UserInfo"; //对象的键


    //AppSetting
    public static void saveAppSetting(AppSetting appSetting) {
        saveObj(appSetting, APP_SETTING);
    }

    public static void deleteAppSetting() {
        deleteShareKey(APP_SETTING);
    }

    public static AppSetting getAppSetting() {
        return (AppSetting) readObj(APP_SETTING);
    }

    //UserInfo
    public static void saveUserInfo(UserInfo userInfo) {
        saveObj(userInfo, USER_INFO);
    }

    public static void deleteUserInfo() {
        deleteShareKey(USER_INFO);
    }

    public static UserInfo getUserInfo() {
        return (UserInfo) readObj(USER_INFO);
    }



    public static Object readObj(String key) {
        SharedPreferences sp = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A missing key and a cleared key both yield "", so either case returns null.
        String base = sp.getString(key, "");
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        byte[] base64Bytes = Base64.decodeBase64(base.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        Object obj = null;
        try {
            ois = new ObjectInputStream(bais);
            try {
                // An unknown class or a corrupt stream is only logged, so the caller gets null
                // just as if nothing were stored.
                obj = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * t must be Serializable; otherwise writeObject throws, the exception is logged, and the
     * previous stored value is left in place.
     */
    public static <T> void saveObj(T t, String key) {
        SharedPreferences sp = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(t);
            String objectStr = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectStr);
            // commit writes synchronously and blocks the calling thread until the file is updated.
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除某个节点的值
    public static void deleteShareKey(String key) {
        SharedPreferences.Editor mSharedEditor = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        mSharedEditor.putString(key, "");
        mSharedEditor.commit();
    }

    /**
     * Has the same effect as deleteShareKey: the key remains, holding an empty string.
     */
    public static void clearByKey(String key) {
        SharedPreferences.Editor editor = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, "");
        editor.commit();
    }
}
