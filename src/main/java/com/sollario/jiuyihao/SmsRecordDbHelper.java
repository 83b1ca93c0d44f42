/*
 * Holds one process-wide Room database, "sms.db": getInstance creates the helper, initDb builds
 * the database, and only after that does getSmsRecordDao return a DAO.
 */
package com.sollario.jiuyihao;

import android.content.Context;

import androidx.room.Room;

import com.sollario.jiuyihao.em.common.db.AppDatabase;
import com.sollario.jiuyihao.em.common.db.dao.SmsRecordDao;

public class SmsRecordDbHelper {


    private Context mContext;
    private static SmsRecordDbHelper instance;
    private AppDatabase mDatabase;

    private SmsRecordDbHelper(Context context) {
        // Keeps the application context, so the singleton never holds on to the caller's Activity.
        this.mContext = context.getApplicationContext();
    }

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


    public void initDb() {
        // With no migration defined, a schema version change drops the existing data and rebuilds
        // the tables.
        mDatabase = Room.databaseBuilder(mContext, AppDatabase.class, "sms.db")
                // 数据库操作可以放在主线程中执行
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();


    }

    public SmsRecordDao getSmsRecordDao() {
        // Returns null until initDb has run.
        if (mDatabase != null) {
            return mDatabase.smsSendDao();
        }
        return null;
    }


}
