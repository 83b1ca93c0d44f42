package com.sollario.jiuyihao.em.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hyphenate.easeui.room.entity.SmsRecordEntity;
import com.sollario.jiuyihao.em.common.db.converter.BaseInfoConerter;
import com.sollario.jiuyihao.em.common.db.converter.DateConverter;
import com.sollario.jiuyihao.em.common.db.dao.SmsRecordDao;

/**
 * The app's own database (sms.db, opened by com.sollario.jiuyihao.SmsRecordDbHelper): the SMS
 * code requests made from this device. It has the same table as the chat kit's
 * SmsRecordDatabase, so either class can open the file.
 */
@Database(entities = {SmsRecordEntity.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class, BaseInfoConerter.class})
public abstract class AppDatabase extends RoomDatabase {

    public abstract SmsRecordDao smsSendDao();
}
