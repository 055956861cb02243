package com.prilemex.openim.huanxin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilemex.openim.huanxin.domain.User;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.UserSession;

/**
 * The local chat contact database: one row per contact (user or group) and logged-in chat user (owner).
 */
public class DemoDBManager {

    static final String DATABASE_NAME = "hx_contacts.db";
    static final int DATABASE_VERSION = 1;

    static final String TABLE_NAME = "users";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_OWNER = "owner";
    static final String COLUMN_NAME_UID = "uid";
    static final String COLUMN_NAME_EID = "eid";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";
    static final String COLUMN_NAME_HEADER = "header";
    static final String COLUMN_NAME_TYPE = "type";
    static final String COLUMN_NAME_ADMIN_UID = "admin_uid";
    static final String COLUMN_NAME_TIME = "time";
    static final String COLUMN_NAME_TEL = "tel";

    private static DemoDBManager instance = new DemoDBManager();

    private DbOpenHelper dbHelper;

    public static synchronized DemoDBManager getInstance() {
        return instance;
    }

    /**
     * Opens the database once; later calls do nothing until {@link #closeDB()}.
     */
    public synchronized void onInit(Context context) {
        if (dbHelper == null) {
            dbHelper = new DbOpenHelper(context.getApplicationContext());
        }
    }

    public synchronized boolean isInited() {
        return dbHelper != null;
    }

    /**
     * Inserts or replaces the contact. {@code forCurrentUser} stores it as a contact of the logged-in chat
     * user, whatever owner it had; otherwise the contact keeps the owner it was given.
     */
    public synchronized void saveContact(User user, boolean forCurrentUser) {
        if (dbHelper == null || user == null || user.getUsername() == null) {
            return;
        }
        if (forCurrentUser) {
            user.setOwner(UserSession.getInstance().getHxUserName());
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ID, user.getUsername());
        values.put(COLUMN_NAME_OWNER, user.getOwner() == null ? "" : user.getOwner());
        values.put(COLUMN_NAME_UID, user.getId());
        values.put(COLUMN_NAME_EID, user.getEid());
        values.put(COLUMN_NAME_NICK, user.getNick());
        values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        values.put(COLUMN_NAME_HEADER, user.getHeader());
        values.put(COLUMN_NAME_TYPE, user.getType());
        values.put(COLUMN_NAME_ADMIN_UID, user.getAdminUid());
        values.put(COLUMN_NAME_TIME, user.getTime());
        values.put(COLUMN_NAME_TEL, user.getTelNum());
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The contacts of one logged-in chat user, by chat user name.
     */
    public synchronized Map<String, User> getContactList(String owner) {
        Map<String, User> users = new LinkedHashMap<>();
        if (dbHelper == null) {
            return users;
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, COLUMN_NAME_OWNER + " = ?",
                new String[]{owner == null ? "" : owner}, null, null, COLUMN_NAME_HEADER);
        try {
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUsername(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_ID)));
                user.setOwner(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_OWNER)));
                user.setId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_UID)));
                user.setEid(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_EID)));
                user.setNick(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_AVATAR)));
                user.setHeader(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_HEADER)));
                user.setType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TYPE)));
                user.setAdminUid(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_ADMIN_UID)));
                user.setTime(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TIME)));
                user.setTelNum(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TEL)));
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_ID + " TEXT NOT NULL, "
                    + COLUMN_NAME_OWNER + " TEXT NOT NULL, "
                    + COLUMN_NAME_UID + " TEXT, "
                    + COLUMN_NAME_EID + " TEXT, "
                    + COLUMN_NAME_NICK + " TEXT, "
                    + COLUMN_NAME_AVATAR + " TEXT, "
                    + COLUMN_NAME_HEADER + " TEXT, "
                    + COLUMN_NAME_TYPE + " INTEGER, "
                    + COLUMN_NAME_ADMIN_UID + " INTEGER, "
                    + COLUMN_NAME_TIME + " TEXT, "
                    + COLUMN_NAME_TEL + " TEXT, "
                    + "PRIMARY KEY (" + COLUMN_NAME_ID + ", " + COLUMN_NAME_OWNER + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
