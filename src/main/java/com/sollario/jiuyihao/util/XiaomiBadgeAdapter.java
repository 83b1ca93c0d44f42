/*
 * Sets the launcher badge count on MIUI by posting or cancelling one notification with a fixed ID
 * on a dedicated quiet channel. setBadgeCount reads the MIUI version through a hidden system
 * property. Version 12 and above use the standard notification number. Older versions set the
 * count through a reflected extraNotification object and fall back to the standard path if that
 * throws. A count of zero cancels the notification, which removes the badge.
 */
package com.sollario.jiuyihao.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米角标适配工具类
 */
public class XiaomiBadgeAdapter {

    private static final String TAG = "XiaomiBadgeAdapter";
    // 角标通知的渠道ID
    private static final String BADGE_CHANNEL_ID = "xiaomi_badge_channel";
    // 角标通知ID
    private static final int BADGE_NOTIFICATION_ID = 1001;
    // 小米MIUI 12版本号
    private static final int MIUI_VERSION_12 = 12;

    /**
     * 设置小米手机角标数字
     * @param context 上下文
     * @param count 角标数字（0为清除）
     */
    public static void setBadgeCount(Context context, int count) {
        if (context == null) {
            Log.e(TAG, "context is null, set badge failed");
            return;
        }

        // 确保角标数字非负
        count = Math.max(count, 0);

        if (isMiui12OrAbove()) {
            setBadgeForMiui12Plus(context, count);
        } else {
            // Missing reflected members on builds without the MIUI extras throw here and send the
            // same count down the version 12 path instead.
            try {
                setBadgeForMiui6To11(context, count);
            } catch (Exception e) {
                Log.e(TAG, "set badge for MIUI6-11 failed", e);
                // 降级处理：使用MIUI 12方式
                setBadgeForMiui12Plus(context, count);
            }
        }
    }

    /**
     * 清除小米角标
     */
    public static void clearBadge(Context context) {
        setBadgeCount(context, 0);
    }

    /**
     * MIUI 12及以上版本设置角标
     */
    private static void setBadgeForMiui12Plus(Context context, int count) {
        // 确保渠道已创建
        createBadgeNotificationChannel(context);

        // 构建通知
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Counts are already clamped to zero or above, so this branch only separates showing from
        // clearing.
        if (count > 0) {
            // 显示角标
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("未读消息")
                    .setContentText("您有" + count + "条未读消息")
                    .setNumber(count) // 用于桌面角标
                    .setPriority(Notification.PRIORITY_LOW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(BADGE_CHANNEL_ID);
            }

            // Reusing BADGE_NOTIFICATION_ID replaces the earlier notification, so repeated calls
            // keep a single notification whose number is the latest count.
            notificationManager.notify(BADGE_NOTIFICATION_ID, builder.build());
        } else {
            // 隐藏角标
            notificationManager.cancel(BADGE_NOTIFICATION_ID);
        }
    }

    /**
     * MIUI 6-11版本设置角标（需反射）
     */
    private static void setBadgeForMiui6To11(Context context, int count) throws Exception {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Zero is handled before any reflection, so clearing works even where the reflected field
        // does not exist.
        if (count == 0) {
            notificationManager.cancel(BADGE_NOTIFICATION_ID);
            return;
        }

        // 创建基础通知
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createBadgeNotificationChannel(context);
            builder.setChannelId(BADGE_CHANNEL_ID);
        }

        // 通过反射设置角标
        Notification notification = builder.build();

        // The private field is read from the built notification; a missing field or method throws
        // out of this method to the caller's fallback.
        Field field = Notification.class.getDeclaredField("extraNotification");
        field.setAccessible(true);
        Object extraNotification = field.get(notification);

        Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
        method.setAccessible(true);
        method.invoke(extraNotification, count);

        notificationManager.notify(BADGE_NOTIFICATION_ID, notification);
    }

    /**
     * 创建角标通知渠道（仅Android 8.0+需要）
     */
    private static void createBadgeNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only if absent, so repeated badge updates do not register it
        // again.
        if (manager != null && manager.getNotificationChannel(BADGE_CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(
                    BADGE_CHANNEL_ID,
                    "角标通知",
                    NotificationManager.IMPORTANCE_LOW // 低重要性避免打扰
            );
            channel.setShowBadge(true); // 允许角标
            channel.setSound(null, null); // 静音
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 判断是否为MIUI 12及以上版本
     */
    private static boolean isMiui12OrAbove() {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            String version = (String) getMethod.invoke(null, "ro.miui.ui.version.name");
            // For example "V12" or "V12.5" yields 12 and returns true, while "V11" yields 11 and
            // returns false. A value not starting with V returns false, and a non-numeric part
            // throws and is caught below.
            return version != null && version.startsWith("V") &&
                    Integer.parseInt(version.substring(1).split("\\.")[0]) >= MIUI_VERSION_12;
        } catch (Exception e) {
            // Any reflection or parse failure lands here and selects the older reflection path,
            // which itself falls back if it fails.
            Log.e(TAG, "get MIUI version failed", e);
            return false; // 默认按MIUI 6-11处理
        }
    }
}
