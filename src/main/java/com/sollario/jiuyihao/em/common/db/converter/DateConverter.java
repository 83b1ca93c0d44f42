/*
 * Room converters between Date and an epoch-millisecond Long column, mapping null to null in both
 * directions.
 */
package com.sollario.jiuyihao.em.common.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
