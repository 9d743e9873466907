/*
 * Opens a per-account SQLite database holding friends, friend requests, robots and a pref table,
 * through one shared helper instance. The file name comes from the current user when the helper is
 * constructed. getInstance therefore keeps returning that account's database until closeDatabase
 * clears the instance. onCreate builds the full version 6 schema in one step, while onUpgrade
 * brings older files forward step by step.
 */
package com.elvera.gulucheng.IM.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvera.gulucheng.IM.manager.AccountManager;

public class ImDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Built once with the application context, so the helper does not hold on to an activity; it
     * becomes null again after closeDatabase.
     */
    private static ImDatabaseHelper instance;
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing files, so each new
     * value needs a matching step there.
     */
    private static final int DB_VERSION = 6;

    //好友表
    private static final String CREATE_USERS_TABLE = "CREATE TABLE users (nick TEXT, avatar TEXT, username TEXT PRIMARY KEY);";
    //好友请求
    private static final String CREATE_NEW_FRIENDS_TABLE = "CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, unreadMsgCount INTEGER, time TEXT, groupinviter TEXT); ";
    //机器人
    private static final String CREATE_ROBOTS_TABLE = "CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);";
    private static final String CREATE_PREF_TABLE = "CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);";

    private ImDatabaseHelper(Context cxt) {
        super(cxt, getDbName(), null, DB_VERSION);
    }

    public static ImDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new ImDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private static String getDbName() {
        // For example, a current user of u100 gives the file name u100_chuanwaim.db.
        return AccountManager.getInstance().getCurrentUser() + "_chuanwaim.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERS_TABLE);
        db.execSQL(CREATE_NEW_FRIENDS_TABLE);
        db.execSQL(CREATE_PREF_TABLE);
        db.execSQL(CREATE_ROBOTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step checks only oldVersion, and the steps run in order. A version 3 file therefore
        // gets the robots table, then unreadMsgCount, then groupinviter, and ends at the version 6
        // schema. New databases never reach this method, because onCreate already includes these
        // tables and columns.
        if (oldVersion < 2) {
            String sql = "ALTER TABLE users ADD COLUMN avatar TEXT ;";
            db.execSQL(sql);
        }
        if (oldVersion < 3) {
            db.execSQL(CREATE_PREF_TABLE);
        }
        if (oldVersion < 4) {
            db.execSQL(CREATE_ROBOTS_TABLE);
        }
        if (oldVersion < 5) {
            String sql = "ALTER TABLE new_friends_msgs ADD COLUMN unreadMsgCount INTEGER ;";
            db.execSQL(sql);
        }
        if (oldVersion < 6) {
            String sql = "ALTER TABLE new_friends_msgs ADD COLUMN groupinviter TEXT;";
            db.execSQL(sql);
        }

    }

    public void closeDatabase() {
        // Closes the writable database and drops the shared instance, so the next getInstance
        // builds a helper with the then-current user's file name. A failure while closing is
        // printed, and the instance is still cleared.
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
