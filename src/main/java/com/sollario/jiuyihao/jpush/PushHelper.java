/*
 * Turns push payloads into in-app navigation. bundleToJson flattens a Bundle into a JSON string.
 * handNotifyDataOnline then parses that string on the main thread into a PushDataBean and maps its
 * notifyType string onto an internal code. Depending on the code, it either returns MainActivity
 * to home or opens the group order list. getInstance lazily creates and returns one shared
 * instance, and the methods keep no per-instance state.
 */
package com.sollario.jiuyihao.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.em.group.pay.GroupOrderListActivity;
import com.sollario.jiuyihao.util.ActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    /**
     * Shared instance, created on the first getInstance call and never reset in this class.
     */
    private static PushHelper mInstance;

    /**
     * These are compared with PushDataBean.getNotifyType. handNotifyDataOnline matches only "13"
     * through "19".
     */
    public static final String NOTIFY_TYPE_0 = "0";
    public static final String NOTIFY_TYPE_1 = "1";
    public static final String NOTIFY_TYPE_2 = "2";
    public static final String NOTIFY_TYPE_3 = "3";
    public static final String NOTIFY_TYPE_13 = "13";
    public static final String NOTIFY_TYPE_14 = "14";
    public static final String NOTIFY_TYPE_15 = "15";
    public static final String NOTIFY_TYPE_16 = "16";
    public static final String NOTIFY_TYPE_17 = "17";
    public static final String NOTIFY_TYPE_18 = "18";
    public static final String NOTIFY_TYPE_19 = "19";
    public static final String NOTIFY_TYPE_20 = "20";
    public static final String NOTIFY_TYPE_21 = "21";

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check stops
     * two threads that both saw null from each creating one.
     */
    public static PushHelper getInstance() {
        if(mInstance == null) {
            synchronized (PushHelper.class) {
                if(mInstance == null) {
                    mInstance = new PushHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null or empty input returns at once. Otherwise all parsing and navigation is posted to the
     * main thread, so this call returns before the payload is handled.
     */
    public void handNotifyDataOnline(final String pushData, final Context context) {
        if(TextUtils.isEmpty(pushData)){
            return;
        }
        // This catch only covers posting the Runnable. Exceptions thrown later inside run, such as
        // a Gson parse failure, are not caught here.
        try {
            EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.eTag("PushHelper", pushData);
                    // Gson fills PushDataBean by matching JSON field names. A null result skips
                    // all handling.
                    PushDataBean bean = GsonUtils.fromJson(pushData, PushDataBean.class);
                    if(bean!=null){
                        String notifyType = bean.getNotifyType();
                        if(TextUtils.isEmpty(notifyType)){
                            return;
                        }
                        // -1 stays for any notifyType outside "13" to "19" and matches nothing
                        // below. For example, "18" yields code 4, which opens the group order
                        // list.
                        int type = -1;
                        // Matching uses String.equals, so "014" or " 14" would not match "14".
                        switch (notifyType) {
                            case NOTIFY_TYPE_14:
                                type = 1;
                                break;
                            case NOTIFY_TYPE_15:
                                type = 2;
                                break;
                            case NOTIFY_TYPE_16:
                                type = 3;
                                break;
                            case NOTIFY_TYPE_17:
                                type = 5;
                                break;
                            case NOTIFY_TYPE_18:
                                type = 4;
                                break;
                            case NOTIFY_TYPE_19:
                                type = 6;
                                break;
                            case NOTIFY_TYPE_13:
                                type = 0;
                                break;
                        }
                        // Code 0 (notifyType 13) calls ActivityManager.retain for MainActivity and
                        // then switches it to home if it exists. Codes 1 to 4 (notifyType 14, 15,
                        // 16 and 18) open the group order list. Codes 5, 6 and -1 do nothing.
                        switch (type){
                            case 0:
                                ActivityManager.retain(MainActivity.class);
                                MainActivity mainActivity = (MainActivity) ActivityManager.isExistsActivity(MainActivity.class);
                                if(mainActivity != null){
                                    mainActivity.swichHome();
                                }
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                startGroupOrderListActivity(context);
                                break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting an activity from a non-Activity Context, such as a receiver's, requires
     * FLAG_ACTIVITY_NEW_TASK; without it startActivity fails.
     */
    public void startGroupOrderListActivity(Context context){
        Intent intent = new Intent(context, GroupOrderListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reuses the JSON path, so Bundle keys take effect only if they match the JSON names
     * PushDataBean reads.
     */
    public void handNotifyDataBundle(final Bundle bundle, final Context context) {
        handNotifyDataOnline(bundleToJson(bundle), context);
    }

    /**
     * The bundle must not be null, because keySet is called on it. Only String, Integer, Boolean,
     * Double and Long values are copied; nested Bundles, arrays and null values are dropped. For
     * example, {notifyType="14", count=3} becomes {"notifyType":"14","count":3}.
     */
    public String bundleToJson(Bundle bundle){
        JSONObject json = new JSONObject();
        try {
            for(String key : bundle.keySet()){
                Object obj = bundle.get(key);
                if(obj instanceof String){
                    json.put(key, (String) obj);
                } else if (obj instanceof Integer){
                    json.put(key, (Integer) obj);
                } else if (obj instanceof Boolean){
                    json.put(key, (Boolean) obj);
                } else if (obj instanceof Double){
                    json.put(key, (Double) obj);
                } else if (obj instanceof Long){
                    json.put(key, (Long) obj);
                }
            }
        } catch (JSONException e) {
        }
        // A JSONException from put, such as for a NaN Double, is swallowed, so keys added before
        // it are still returned. An empty Bundle gives "{}".
        return json.toString();
    }

}
