package com.hyphenate.easeui.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One SMS verification code request made from this device: the phone number and when it was sent
 * (epoch milliseconds). SmsRecordUtil counts these rows to limit requests per day.
 */
@Entity(tableName = "sms_record")
public class SmsRecordEntity {
    /**
     * Leave this at 0 on insert so SQLite assigns the next id. The id also orders rows with the
     * same sendTime in loadSmsRecords.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String phone;
    private long sendTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
