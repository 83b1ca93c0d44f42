/*
 * Converts between server time strings, Date values and display text. Every reader goes through
 * parse, which takes an all-digit string as epoch milliseconds and otherwise tries fixed patterns
 * in a set order. The writers go through text. All formatting uses Locale.CHINA and the device's
 * default time zone.
 */
package com.sollario.jiuyihao.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and sends them. Server times come either as epoch milliseconds in a
 * string or as "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text; both are accepted everywhere. Dates the
 * user picks are sent as "yyyy-MM-dd" (getTime).
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE_MS = 60 * 1000L;
    private static final long HOUR_MS = 60 * MINUTE_MS;
    private static final long DAY_MS = 24 * HOUR_MS;

    /**
     * The time a server string stands for, or null when it is empty or unreadable.
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // Digits with an optional minus sign are taken as epoch ms. parseLong fails here only when
        // the number is too long for a long.
        if (value.matches("-?\\d+")) {
            try {
                return new Date(Long.parseLong(value));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Longest pattern first: parse reads from the start and may leave text over, so
        // "yyyy-MM-dd" placed first would accept a full time and drop its hours. A text with only
        // a day fails the two time patterns and is read by the third.
        for (String pattern : new String[]{SECOND, "yyyy-MM-dd HH:mm", DAY, "yyyy年MM月dd日"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields such as month 13, instead of rolling
                // them into the next year.
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String text(Date date, String pattern) {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A publishing time for lists: "刚刚" under a minute, "N分钟前", "N小时前", "N天前" under a
     * week, then the date. Unreadable input is returned as it is; null gives "".
     */
    public static String format(String releaseTime) {
        Date date = parse(releaseTime);
        if (date == null) {
            return releaseTime == null ? "" : releaseTime;
        }
        // A time in the future gives a negative diff and so "刚刚". Integer division rounds down:
        // 125 minutes ago is 7,500,000 ms, which gives 2 hours.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE_MS) {
            return "刚刚";
        } else if (diff < HOUR_MS) {
            return diff / MINUTE_MS + "分钟前";
        } else if (diff < DAY_MS) {
            return diff / HOUR_MS + "小时前";
        } else if (diff < 7 * DAY_MS) {
            return diff / DAY_MS + "天前";
        }
        // From 7 full days on, the plain day is shown.
        return text(date, DAY);
    }

    /**
     * A play length: "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formattime(long millis) {
        // Negative input shows 00:00. 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s and gives
        // "01:02:05"; 65,000 ms gives "01:05". Hours are not capped, so 100 h shows as
        // "100:00:00".
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * The month of today, 1 to 12.
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * The weekday of the date, Monday 1 to Sunday 7.
     */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers the days Sunday 1 to Saturday 7. So Monday (2) becomes 1, Saturday (7)
        // becomes 6, and Sunday is moved to 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * Whether the first date lies after the second one (on a later day).
     */
    public static boolean isDate2Bigger(Date date, Date other) {
        if (date == null || other == null) {
            return false;
        }
        // Fixed-width "yyyy-MM-dd" text sorts like the days it stands for, so comparing the
        // strings compares calendar days and ignores the time of day. The same day gives false.
        return text(date, DAY).compareTo(text(other, DAY)) > 0;
    }

    /**
     * A picked date as sent and shown: "yyyy-MM-dd".
     */
    public static String getTime(Date date) {
        return text(date, DAY);
    }

    /**
     * A server date (epoch milliseconds or text) as "yyyy-MM-dd"; unreadable input is returned as
     * it is.
     */
    public static String long2Str(String time) {
        Date date = parse(time);
        // On failure the raw input comes back unchanged, null included.
        return date == null ? time : text(date, DAY);
    }

    /**
     * A server date (epoch milliseconds or text) as a Date; today when unreadable.
     */
    public static Date str2Date(String time) {
        Date date = parse(time);
        // Falls back to the current moment, not to midnight.
        return date == null ? new Date() : date;
    }

    /**
     * A "yyyy-MM-dd" text (as made by getTime) as a Date; today when unreadable.
     */
    public static Date yy2Date(String time) {
        // Shares parse with str2Date, so epoch milliseconds and the other patterns are accepted
        // here as well.
        return str2Date(time);
    }

    public static Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
