/*
 * Sets or clears the launcher icon badge count by choosing a brand-specific method from
 * Build.BRAND and falling back to ShortcutBadger. Each private brand helper returns true once its
 * reflective call or broadcast goes out and false on failure. setBadgeCount runs ShortcutBadger
 * when the result is false or when something throws. getLauncherActivity supplies the class name
 * that several broadcasts carry, getSamsungLauncherPackage gates the samsung branch, and
 * clearBadge is setBadgeCount with zero.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 角标适配工具类
 * 支持小米/华为/荣耀/OPPO/vivo/三星/魅族原生接口适配
 * 其他机型及原生接口失败时使用ShortcutBadger兜底
 */
public class BadgeUtils {

    private static final String TAG = "BadgeUtils";
    /**
     * Serves both as the floor for negative counts and as the value clearBadge sends; 0 hides the
     * badge.
     */
    private static final int MIN_BADGE_COUNT = 0; // 最小角标数量（隐藏角标）

    /**
     * 设置角标数量
     * @param context 上下文
     * @param count 角标数量（0表示隐藏角标）
     */
    public static void setBadgeCount(Context context, int count) {
        // Stays false in the xiaomi case, which calls XiaomiBadgeAdapter without taking a result,
        // so that branch also reaches ShortcutBadger, either below or in the catch.
        boolean result = false;
        // 确保角标数量不小于0
        int actualCount = Math.max(count, MIN_BADGE_COUNT);

        Log.d(TAG, "设置角标数量：" + actualCount + "，设备品牌：" + Build.BRAND);

        try {
            // 根据不同设备品牌调用对应的角标适配方法
            switch (Build.BRAND.toLowerCase()) {
                case "huawei": // 华为设备
                    result = setHuaweiBadge(context, actualCount);
                    break;

                case "honor": // 荣耀品牌
                    result = setHonorBadge(context, actualCount);
                    break;

                case "xiaomi": // 小米设备
                    XiaomiBadgeAdapter.setBadgeCount(context, actualCount);
                    break;

                case "oppo": // OPPO设备
                    result = setOppoBadge(context, actualCount);
                    break;

                case "vivo": // vivo设备
                    result = setVivoBadge(context, actualCount);
                    break;

                case "samsung": // 三星设备
                    result = setSamsungBadge(context, actualCount);
                    break;

                case "meizu": // 魅族设备
                    result = setMeizuBadge(context, actualCount);
                    break;

                default: // 其他设备使用通用适配库
                    result = ShortcutBadger.applyCount(context, actualCount);
                    break;
            }

            // 适配失败时最后尝试通用方式
            if (!result) {
                Log.d(TAG, "厂商原生接口失败，使用ShortcutBadger兜底："
                        + ShortcutBadger.applyCount(context, actualCount));
            }

        } catch (Exception e) {
            Log.e(TAG, "设置角标异常：", e);
            // 异常时尝试兜底方案
            ShortcutBadger.applyCount(context, actualCount);
        }
    }

    /**
     * 清除角标
     * @param context 上下文
     */
    public static void clearBadge(Context context) {
        // Goes through the full brand dispatch, so each brand helper receives 0 like any other
        // count.
        setBadgeCount(context, MIN_BADGE_COUNT);
    }

    /**
     * 华为设备角标设置
     * @param context 上下文
     * @param count 角标数量
     * @return 设置结果
     */
    private static boolean setHuaweiBadge(Context context, int count) {
        // Loads the launcher class by name, builds it with its no-argument constructor and calls
        // setBadgeCount(Context, int) reflectively. A missing class or method, or any failure
        // during the call, returns false, so setBadgeCount falls back.
        try {
            Class<?> huaweiBadgerClass = Class.forName("com.huawei.android.launcher.LauncherBadger");
            Object huaweiBadgerInstance = huaweiBadgerClass.newInstance();
            Method setBadgeCountMethod = huaweiBadgerClass.getMethod(
                    "setBadgeCount",
                    Context.class,
                    int.class
            );
            setBadgeCountMethod.invoke(huaweiBadgerInstance, context, count);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "华为角标设置失败：", e);
            return false;
        }
    }

    /**
     * 荣耀设备角标设置（从华为独立，适配专属接口）
     * @param context 上下文
     * @param count 角标数量
     * @return 设置结果
     */
    private static boolean setHonorBadge(Context context, int count) {
        // ClassNotFoundException is caught before Exception, as Java requires for the narrower
        // type. Only that case retries through setHuaweiBadge; other failures return false.
        try {
            // 荣耀专属角标接口
            Class<?> honorBadgerClass = Class.forName("com.hihonor.android.launcher.LauncherBadger");
            Object honorBadgerInstance = honorBadgerClass.newInstance();
            Method setBadgeCountMethod = honorBadgerClass.getMethod(
                    "setBadgeCount",
                    Context.class,
                    int.class
            );
            setBadgeCountMethod.invoke(honorBadgerInstance, context, count);
            return true;
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "荣耀专属接口不存在，尝试华为接口适配老款荣耀机型");
            // 老款荣耀机型尝试使用华为接口
            return setHuaweiBadge(context, count);
        } catch (Exception e) {
            Log.e(TAG, "荣耀角标设置失败：", e);
            return false;
        }
    }

    /**
     * OPPO设备角标设置
     * @param context 上下文
     * @param count 角标数量
     * @return 设置结果
     */
    public static boolean setOppoBadge(Context context, int count) {
        // Public, unlike the other helpers. getInstance is static, so it is invoked with a null
        // receiver, and setBadgeNumber then gets the package name and the count. Any reflection
        // failure switches to the broadcast below.
        try {
            // OPPO 角标接口
            Class<?> badgeManagerClass = Class.forName("com.heytap.badge.BadgeManager");
            Object badgeManager = badgeManagerClass.getMethod("getInstance", Context.class).invoke(null, context);
            Method setBadgeNumberMethod = badgeManagerClass.getMethod("setBadgeNumber", String.class, int.class);
            setBadgeNumberMethod.invoke(badgeManager, context.getPackageName(), count);
            return true;
        } catch (Exception e) {
            // 备用方案：发送广播
            try {
                // Puts the count in both the number and upgradeNumber extras. Returns true once
                // the broadcast is sent, since sendBroadcast gives no sign whether any receiver
                // handled it, so the ShortcutBadger fallback does not run on this path.
                Intent intent = new Intent("com.oppo.unsettledevent");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("number", count);
                intent.putExtra("upgradeNumber", count);
                context.sendBroadcast(intent);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * vivo设备角标设置
     * @param context 上下文
     * @param count 角标数量
     * @return 设置结果
     */
    private static boolean setVivoBadge(Context context, int count) {
        try {
            // Returns true once the broadcast is sent, which skips the ShortcutBadger fallback
            // whether or not anything receives it.
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName()); // 包名
            intent.putExtra("className", getLauncherActivity(context)); // 启动页类名
            intent.putExtra("notificationNum", count); // 角标数量
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "vivo角标设置失败：", e);
            return false;
        }
    }

    /**
     * 三星设备角标设置
     * @param context 上下文
     * @param count 角标数量
     * @return 设置结果
     */
    private static boolean setSamsungBadge(Context context, int count) {
        try {
            // 首先检查是否安装了三星启动器
            if (getSamsungLauncherPackage(context) == null) {
                return false;
            }

            // 使用三星角标广播
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", getLauncherActivity(context));
            context.sendBroadcast(intent);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "三星角标设置失败：", e);
            return false;
        }
    }

    /**
     * 魅族设备角标设置
     * @param context 上下文
     * @param count 角标数量
     * @return 设置结果
     */
    private static boolean setMeizuBadge(Context context, int count) {
        try {
            // Follows the same pattern as setVivoBadge with a different action and different extra
            // names; success only means the broadcast was sent.
            Intent intent = new Intent("com.meizu.notification.SET_MESSAGE_NUM");
            intent.putExtra("package_name", context.getPackageName()); // 包名
            intent.putExtra("class_name", getLauncherActivity(context)); // 启动页类名
            intent.putExtra("notification_num", count); // 角标数量
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "魅族角标设置失败：", e);
            return false;
        }
    }

    /**
     * 获取启动页Activity类名
     * @param context 上下文
     * @return 启动页Activity类名
     */
    private static String getLauncherActivity(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launcher activity. A
            // null component would throw inside the try, and both cases end in the default below.
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                return intent.getComponent().getClassName();
            }
        } catch (Exception e) {
            Log.e(TAG, "获取启动页Activity失败：", e);
        }
        // 默认返回主Activity
        return context.getPackageName() + ".MainActivity";
    }

    /**
     * 获取三星设备的启动器包名
     * @param context 上下文
     * @return 启动器包名，如果失败返回null
     */
    private static String getSamsungLauncherPackage(Context context) {
        String[] possiblePackages = {"com.sec.android.app.launcher", "com.samsung.android.app.launcher"};
        PackageManager pm = context.getPackageManager();

        // Checks the candidates in order and returns the first installed one;
        // NameNotFoundException only means that candidate is absent. The returned info, which
        // GET_ACTIVITIES shapes, is ignored.
        for (String packageName : possiblePackages) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return packageName;
            } catch (PackageManager.NameNotFoundException e) {
                continue; // 正常，继续查找
            }
        }
        return null;
    }
}
