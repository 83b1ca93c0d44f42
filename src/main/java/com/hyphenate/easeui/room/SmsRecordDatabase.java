/*
 * Room database with a single table, sms_record, at schema version 1. Room generates the concrete
 * class and the DAO accessor, and SmsRecordDbHelper builds the one instance the app uses.
 */
package com.hyphenate.easeui.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hyphenate.easeui.room.dao.SmsRecordDao;
import com.hyphenate.easeui.room.entity.SmsRecordEntity;

/**
 * The sms.db database: the SMS code requests made from this device.
 */
@Database(entities = {SmsRecordEntity.class}, version = 1, exportSchema = false)
public abstract class SmsRecordDatabase extends RoomDatabase {

    // Room implements this method; the DAO it returns runs its queries against this database
    // instance.
    public abstract SmsRecordDao smsRecordDao();
}
