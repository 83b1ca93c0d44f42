// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.utils.EaseCommonUtils.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMCombineMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.EaseConstant;
import com.sollario.jiuyihao.http.HttpConfigValues;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Small helpers of the kit, plus the fork's avatar URL, de-duplication and pin-time checks. */
public class EaseCommonUtils {

    private EaseCommonUtils() {
    }

    /**
     * The standard avatar address of a user: {@code <REST base>avatar/<uid>} (the REST base is
     * {@code <jyh.server>/jyhapp/} when that property is set). Used when a profile has no avatar.
     */
    public static String getBaseAvatarUrl(String uid) {
        return HttpConfigValues.getBaseUrl() + "avatar/" + Uri.encode(uid == null ? "" : uid);
    }

    /**
     * The avatar address of a user inside a group (a group may show its own picture of a member):
     * the standard address plus {@code ?gid=<groupId>}; without a group the standard address.
     */
    public static String getBaseAvatarUrl(String uid, String groupId) {
        String url = getBaseAvatarUrl(uid);
        if (!TextUtils.isEmpty(groupId)) {
            url = url + "?gid=" + Uri.encode(groupId);
        }
        return url;
    }

    /** The list without repeated entries (first occurrence kept, order kept); null gives an empty list. */
    public static <T> List<T> delRepeat1(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        Set<T> set = new LinkedHashSet<>(list);
        return new ArrayList<>(set);
    }

    /**
     * The list without entries whose named property repeats an earlier one (first kept, order
     * kept). The property is read with its getter ({@code getX()}/{@code isX()}) or its field;
     * entries whose property is null are all kept.
     */
    public static <T> List<T> delRepeat2(String key, List<T> list) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        Set<Object> seen = new java.util.HashSet<>();
        for (T item : list) {
            if (item == null) {
                continue;
            }
            Object value = readProperty(item, key);
            if (value == null || seen.add(value)) {
                result.add(item);
            }
        }
        return result;
    }

    private static Object readProperty(Object item, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String cap = Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (String name : new String[]{"get" + cap, "is" + cap}) {
            try {
                Method m = item.getClass().getMethod(name);
                return m.invoke(item);
            } catch (ReflectiveOperationException ignored) {
                // try the next form
            }
        }
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                f.setAccessible(true);
                return f.get(item);
            } catch (ReflectiveOperationException ignored) {
                // try the super class
            }
        }
        return null;
    }

    /**
     * Whether the text is a millisecond time stamp (only digits, 10 to 13 of them), as the app keeps
     * in a pinned conversation's ext field.
     */
    public static boolean isTimestamp(String text) {
        if (TextUtils.isEmpty(text) || text.length() < 10 || text.length() > 13) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static float dip2px(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The kit's chat type (EaseConstant.CHATTYPE_*) of a conversation. */
    public static int getChatType(EMConversation conversation) {
        if (conversation == null || conversation.getType() == null) {
            return EaseConstant.CHATTYPE_SINGLE;
        }
        switch (conversation.getType()) {
            case GroupChat:
                return EaseConstant.CHATTYPE_GROUP;
            case ChatRoom:
                return EaseConstant.CHATTYPE_CHATROOM;
            default:
                return EaseConstant.CHATTYPE_SINGLE;
        }
    }

    /** The SDK conversation type of a kit chat type. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /** One line describing a message in lists: its text, or "[图片]", "[视频]"... for other kinds. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null || message.getType() == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                if (message.getBody() instanceof EMTextMessageBody) {
                    String text = ((EMTextMessageBody) message.getBody()).getMessage();
                    if (message.getBooleanAttribute("medical", false)) {
                        return context.getString(R.string.ease_medical);
                    }
                    return text == null ? "" : text;
                }
                return "";
            case IMAGE:
                return context.getString(R.string.ease_picture);
            case VIDEO:
                return context.getString(R.string.ease_video);
            case VOICE:
                return context.getString(R.string.ease_voice);
            case LOCATION:
                if (message.getBody() instanceof EMLocationMessageBody) {
                    return context.getString(R.string.ease_location) + ((EMLocationMessageBody) message.getBody()).getAddress();
                }
                return context.getString(R.string.ease_location);
            case FILE:
                return context.getString(R.string.ease_file);
            case COMBINE:
                if (message.getBody() instanceof EMCombineMessageBody) {
                    String title = ((EMCombineMessageBody) message.getBody()).getTitle();
                    return context.getString(R.string.ease_combine) + (title == null ? "" : title);
                }
                return context.getString(R.string.ease_combine);
            case CUSTOM:
                if (message.getBody() instanceof EMCustomMessageBody
                        && "userCard".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    return context.getString(R.string.ease_user_card);
                }
                return context.getString(R.string.ease_custom);
            default:
                return "";
        }
    }

    /** Whether external storage is available for camera pictures. */
    public static boolean isSdcardExist() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }
}
