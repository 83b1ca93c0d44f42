/*
 * Room DAO for the log of SMS code requests: it appends one request, reads the log in time order,
 * or wipes it.
 */
package com.hyphenate.easeui.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hyphenate.easeui.room.entity.SmsRecordEntity;

import java.util.List;

/**
 * Access to the sms_record table.
 */
@Dao
public interface SmsRecordDao {

    /**
     * Returns the row id SQLite generated for the new record.
     */
    @Insert
    long insert(SmsRecordEntity entity);

    /**
     * All records, oldest first, so index 0 is the first request of the current window.
     */
    @Query("select * from sms_record order by sendTime asc, id asc")
    List<SmsRecordEntity> loadSmsRecords();

    /**
     * Deletes every record and returns how many there were.
     */
    @Query("delete from sms_record")
    int clearUsers();
}
