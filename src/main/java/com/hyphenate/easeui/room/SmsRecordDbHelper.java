/*
 * Keeps one Room database for the whole process behind a singleton and hands out its DAO.
 * getSmsRecordDao opens the database when needed, so callers never have to call initDb first.
 * closeDb drops the instance, and the next DAO request builds a fresh one. Both the helper and the
 * database are created with double-checked locking on volatile fields.
 */
package com.hyphenate.easeui.room;

import android.content.Context;

import androidx.room.Room;

import com.hyphenate.easeui.room.dao.SmsRecordDao;

/**
 * Opens and hands out sms.db, the record of SMS code requests made from this device. The database
 * is opened on first use.
 */
public class SmsRecordDbHelper {
    private static final String DB_NAME = "sms.db";
    /**
     * Volatile, so the unlocked first check in getInstance never sees a helper that is only partly
     * constructed.
     */
    private static volatile SmsRecordDbHelper instance;
    private final Context mContext;
    private volatile SmsRecordDatabase mDatabase;

    private SmsRecordDbHelper(Context context) {
        // Only the application context is kept, so the singleton never holds on to an Activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; every later call returns that same instance.
     */
    public static SmsRecordDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SmsRecordDbHelper.class) {
                if (instance == null) {
                    instance = new SmsRecordDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the database at most once while it is open, so repeated calls reuse it. The builder
     * allows queries on the main thread, so DAO calls may run on the UI thread.
     */
    public void initDb() {
        if (mDatabase == null) {
            synchronized (this) {
                if (mDatabase == null) {
                    // The records are only a throttle, so a schema change may simply drop them.
                    mDatabase = Room.databaseBuilder(mContext, SmsRecordDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    public SmsRecordDao getSmsRecordDao() {
        initDb();
        return mDatabase.smsRecordDao();
    }

    /**
     * Closes the database under the same lock initDb builds it with; getSmsRecordDao then builds a
     * new database instance.
     */
    public void closeDb() {
        synchronized (this) {
            if (mDatabase != null) {
                mDatabase.close();
                mDatabase = null;
            }
        }
    }
}
