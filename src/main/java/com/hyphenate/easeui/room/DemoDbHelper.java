/*
 * Lazily creates one process-wide helper, which in turn lazily builds one DemoDatabase and hands
 * out its DAOs; both use double-checked locking on volatile fields. initDb also wakes the
 * FetchGroupUserDbList writer, which reaches the database through this helper. Tasks queued before
 * the database opens therefore run once it does. closeDb drops the instance, and any DAO getter
 * reopens it.
 */
package com.hyphenate.easeui.room;

import android.content.Context;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;

import com.hyphenate.easeui.room.dao.EmUserDao;
import com.hyphenate.easeui.room.dao.GroupExtensionDao;

/**
 * Opens and hands out the chat kit's database (DemoDatabase, file {@value #DB_NAME}). The app
 * opens it at start with getInstance(context).initDb(); otherwise it is opened on first use.
 * <p>
 * Queries may run on the main thread: list rows and chat rows read single users while binding.
 */
public class DemoDbHelper {
    public static final String DB_NAME = "em_group_user.db";
    private static volatile DemoDbHelper instance;
    private final Context mContext;
    private volatile DemoDatabase mDatabase;

    private DemoDbHelper(Context context) {
        // Only the application context is kept, so the singleton never holds on to an Activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context decides the helper for the rest of the process; contexts passed
     * later are ignored.
     */
    public static DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DemoDbHelper.class) {
                if (instance == null) {
                    instance = new DemoDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * For callers without a context: the helper, made with the application if needed.
     */
    public static DemoDbHelper getInstance() {
        if (instance == null) {
            return getInstance(Utils.getApp());
        }
        return instance;
    }

    /**
     * Opens the database if it is not open yet, then lets queued writes through.
     */
    public void initDb() {
        if (mDatabase == null) {
            synchronized (this) {
                if (mDatabase == null) {
                    // fallbackToDestructiveMigration: when the stored schema version differs and
                    // no migration is given, Room recreates the tables, and the cached users and
                    // extensions are lost.
                    mDatabase = Room.databaseBuilder(mContext, DemoDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        // Called on every initDb, not only the first; start does nothing when no task is waiting
        // or a writer is already running.
        FetchGroupUserDbList.getInstance().start();
    }

    public boolean isDbOpen() {
        return mDatabase != null;
    }

    /**
     * Closes the database; the next initDb opens it again.
     */
    public void closeDb() {
        synchronized (this) {
            if (mDatabase != null) {
                mDatabase.close();
                // Cleared so that isDbOpen reports false and the next getDatabase builds a new
                // database.
                mDatabase = null;
            }
        }
    }

    /**
     * The user table, opening the database first if needed.
     */
    public EmUserDao getUserDao() {
        return getDatabase().userDao();
    }

    public GroupExtensionDao getGroupExtensionDao() {
        return getDatabase().groupExtensionDao();
    }

    private DemoDatabase getDatabase() {
        if (mDatabase == null) {
            initDb();
        }
        return mDatabase;
    }
}
