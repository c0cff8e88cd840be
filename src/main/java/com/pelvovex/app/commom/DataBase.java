package com.pelvovex.app.commom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvovex.app.App;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.entity.RedPackageBean;

/**
 * Local SQLite cache for the IM screens: the name and pictures of each chat user (filled from
 * NetWork.getInfoById replies, read by the user-info providers) and the claimed red packets.
 */
public class DataBase extends SQLiteOpenHelper {

    private static final String DB_NAME = "DataBase.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_RC_INFO = "rc_info";
    private static final String TABLE_RED_PACKAGE = "red_package";

    private static DataBase instance;

    private DataBase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DataBase getInstance() {
        if (instance == null) {
            synchronized (DataBase.class) {
                if (instance == null) {
                    instance = new DataBase(App.context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_RC_INFO + " (id TEXT PRIMARY KEY, name TEXT, headImgUrl TEXT, bgImgUrl TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RED_PACKAGE + " (id TEXT PRIMARY KEY, state TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the info under its id, replacing what was kept for that id before.
     */
    public void insertRCInfo(RCInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("name", info.getName());
        values.put("headImgUrl", info.getHeadImgUrl());
        values.put("bgImgUrl", info.getBgImgUrl());
        getWritableDatabase().insertWithOnConflict(TABLE_RC_INFO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when nothing is stored for the id.
     */
    public RCInfo selectRCInfoById(String id) {
        Cursor cursor = getReadableDatabase().query(TABLE_RC_INFO, new String[]{"id", "name", "headImgUrl", "bgImgUrl"},
                "id = ?", new String[]{id}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RCInfo info = new RCInfo();
            info.setId(cursor.getString(0));
            info.setName(cursor.getString(1));
            info.setHeadImgUrl(cursor.getString(2));
            info.setBgImgUrl(cursor.getString(3));
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the stored record of a claimed red packet, or null while it is unclaimed.
     */
    public RedPackageBean selectRedPackageBeanById(String id) {
        Cursor cursor = getReadableDatabase().query(TABLE_RED_PACKAGE, new String[]{"state"},
                "id = ?", new String[]{id}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RedPackageBean bean = new RedPackageBean();
            bean.setState(cursor.getString(0));
            return bean;
        } finally {
            cursor.close();
        }
    }
}
