/*
 * Limits SMS sending with records kept in a local database. At most 10 sends are allowed until the
 * first stored record is more than 24 hours old; at that point every record is cleared and
 * counting restarts. addRecord stores a send only when isClickEnable allows it. isClickEnable
 * clears the table itself when the window has expired, so even a check has a side effect.
 */
package com.sollario.jiuyihao.util;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.hyphenate.easeui.room.SmsRecordDbHelper;
import com.hyphenate.easeui.room.entity.SmsRecordEntity;
import com.sollario.jiuyihao.App;

import java.util.List;

public class SmsRecordUtil {

    public static void addRecord(String phone) {
        if (isClickEnable()) {
            SmsRecordEntity smsRecordEntity = new SmsRecordEntity();
            smsRecordEntity.setSendTime(TimeUtils.getNowMills());
            smsRecordEntity.setPhone(phone);
            SmsRecordDbHelper.getInstance(App.getInstance()).getSmsRecordDao().insert(smsRecordEntity);
        }
    }


    /**
     * Example: 10 records, with the first sent 5 hours ago, gives false. If that first record is
     * 30 hours old, the table is emptied and true is returned, so the next addRecord leaves one
     * record.
     */
    public static boolean isClickEnable() {
        if (isTimeOverdue()) {
            clearOverList();
            return true;
        } else {
            if (culSendSmsTotleOver()) {
                return false;
            } else {
                return true;
            }
        }
    }

    //计算发送记录总量是否达到10条
    public static boolean culSendSmsTotleOver() {
        List<SmsRecordEntity> smsRecordEntities = SmsRecordDbHelper.getInstance(App.getInstance()).getSmsRecordDao().loadSmsRecords();
        if (smsRecordEntities != null && smsRecordEntities.size() >= 10) {
            return true;
        } else {
            return false;
        }
    }

    //判断发送时间是否超过24小时
    public static boolean isTimeOverdue() {
        List<SmsRecordEntity> smsRecordEntities = SmsRecordDbHelper.getInstance(App.getInstance()).getSmsRecordDao().loadSmsRecords();

        if (smsRecordEntities != null && !smsRecordEntities.isEmpty()) {
            // Uses the first record that loadSmsRecords returns and the absolute span in hours, so
            // a future send time counts like a past one. Exactly 24 hours is not yet overdue.
            long hoursToDay = Math.abs(TimeUtils.getTimeSpanByNow(smsRecordEntities.get(0).getSendTime(), TimeConstants.HOUR));
            if (hoursToDay > 24) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    //超过24小时，删除过去的发送记录
    public static void clearOverList() {
        // Deletes every record, not only those older than 24 hours.
        SmsRecordDbHelper.getInstance(App.getInstance()).getSmsRecordDao().clearUsers();
    }


}
