// Stand-in for the Easemob (Hyphenate) chat SDK: JSON form of messages, groups and users, used for
// the relay (<jyh.server>/im/) and for the device store file. Not an SDK type.
package com.hyphenate.chat;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EMCodec {
    private EMCodec() {
    }

    // ---------------------------------------------------------------- messages

    /**
     * The relay's message JSON ({@code local=false}), or the same plus the device-only state
     * (direction, status, read flags, local files) for the store file ({@code local=true}).
     */
    static JSONObject messageToJson(EMMessage m, boolean local) {
        JSONObject o = new JSONObject();
        try {
            o.put("msgId", m.msgId);
            o.put("from", m.from == null ? "" : m.from);
            o.put("to", m.to == null ? "" : m.to);
            o.put("chatType", m.chatType == EMMessage.ChatType.GroupChat ? "GroupChat"
                    : m.chatType == EMMessage.ChatType.ChatRoom ? "ChatRoom" : "Chat");
            o.put("type", m.type.name());
            o.put("body", bodyToJson(m.type, m.body, local));
            o.put("ext", extToJson(m.getAttributes()));
            o.put("localTime", m.localTime);
            if (m.serverTime > 0) {
                o.put("serverTime", m.serverTime);
            }
            o.put("recalled", false);
            if (m.pinInfo != null) {
                JSONObject pin = new JSONObject();
                pin.put("operator", m.pinInfo.operatorId());
                pin.put("time", m.pinInfo.pinTime());
                o.put("pinned", pin);
            } else {
                o.put("pinned", JSONObject.NULL);
            }
            if (local) {
                o.put("direct", m.direct.name());
                o.put("status", m.status.name());
                o.put("msgTime", m.msgTime);
                o.put("unread", m.unread);
                o.put("acked", m.acked);
                o.put("delivered", m.delivered);
                o.put("listened", m.listened);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /**
     * A message from JSON. Relay JSON ({@code local=false}) gives a SUCCESS message whose direction
     * follows from the current user; its ordering time is the relay's serverTime.
     */
    static EMMessage messageFromJson(JSONObject o, boolean local) {
        EMMessage.Type type;
        try {
            type = EMMessage.Type.valueOf(o.optString("type", "TXT"));
        } catch (IllegalArgumentException e) {
            type = EMMessage.Type.TXT;
        }
        EMMessage m = new EMMessage(type);
        m.msgId = o.optString("msgId", m.msgId);
        m.from = o.optString("from", "");
        m.to = o.optString("to", "");
        String chatType = o.optString("chatType", "Chat");
        m.chatType = "GroupChat".equals(chatType) ? EMMessage.ChatType.GroupChat
                : "ChatRoom".equals(chatType) ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat;
        m.body = bodyFromJson(type, o.optJSONObject("body"), local);
        JSONObject ext = o.optJSONObject("ext");
        if (ext != null) {
            m.attributes.putAll(extFromJson(ext));
        }
        m.serverTime = o.optLong("serverTime", 0);
        m.localTime = o.optLong("localTime", m.serverTime > 0 ? m.serverTime : m.localTime);
        JSONObject pin = o.optJSONObject("pinned");
        m.pinInfo = pin == null ? null : new EMMessagePinInfo(pin.optString("operator"), pin.optLong("time"));
        if (local) {
            m.direct = "RECEIVE".equals(o.optString("direct")) ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
            try {
                m.status = EMMessage.Status.valueOf(o.optString("status", "SUCCESS"));
            } catch (IllegalArgumentException e) {
                m.status = EMMessage.Status.SUCCESS;
            }
            m.msgTime = o.optLong("msgTime", m.localTime);
            m.unread = o.optBoolean("unread", false);
            m.acked = o.optBoolean("acked", false);
            m.delivered = o.optBoolean("delivered", false);
            m.listened = o.optBoolean("listened", false);
        } else {
            String me = EMClient.getInstance().getCurrentUser();
            m.direct = me != null && me.equals(m.from) ? EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE;
            m.status = EMMessage.Status.SUCCESS;
            m.msgTime = m.serverTime > 0 ? m.serverTime : m.localTime;
            m.unread = m.direct == EMMessage.Direct.RECEIVE;
            m.delivered = true;
        }
        return m;
    }

    static JSONObject extToJson(Map<String, Object> ext) {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, Object> e : ext.entrySet()) {
            try {
                o.put(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
        return o;
    }

    static Map<String, Object> extFromJson(JSONObject o) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            Object v = o.opt(k);
            if (v != null && v != JSONObject.NULL) {
                map.put(k, v);
            }
        }
        return map;
    }

    private static String uri(Uri uri) {
        return uri == null ? "" : uri.toString();
    }

    private static Uri uri(String s) {
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }

    private static EMFileMessageBody.EMDownloadStatus status(String s, EMFileMessageBody.EMDownloadStatus def) {
        try {
            return s == null || s.isEmpty() ? def : EMFileMessageBody.EMDownloadStatus.valueOf(s);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    static JSONObject bodyToJson(EMMessage.Type type, EMMessageBody body, boolean local) {
        JSONObject o = new JSONObject();
        try {
            if (body instanceof EMTextMessageBody) {
                o.put("msg", ((EMTextMessageBody) body).getMessage());
            } else if (body instanceof EMFileMessageBody) {
                EMFileMessageBody f = (EMFileMessageBody) body;
                o.put("fileName", f.fileName);
                o.put("remoteUrl", f.remoteUrl);
                o.put("fileLength", f.fileLength);
                if (f instanceof EMImageMessageBody) {
                    EMImageMessageBody i = (EMImageMessageBody) f;
                    o.put("thumbnailUrl", i.thumbnailUrl);
                    o.put("width", i.width);
                    o.put("height", i.height);
                    o.put("sendOriginal", i.sendOriginalImage);
                    if (local) {
                        o.put("thumbnailLocalUri", uri(i.thumbnailLocalUri));
                        o.put("thumbnailDownloadStatus", i.thumbnailDownloadStatus.name());
                    }
                } else if (f instanceof EMVideoMessageBody) {
                    EMVideoMessageBody v = (EMVideoMessageBody) f;
                    o.put("thumbnailUrl", v.thumbnailUrl);
                    o.put("duration", v.duration);
                    o.put("width", v.thumbWidth);
                    o.put("height", v.thumbHeight);
                    if (local) {
                        o.put("thumbnailLocalUri", uri(v.localThumbUri));
                        o.put("thumbnailDownloadStatus", v.thumbnailDownloadStatus.name());
                    }
                } else if (f instanceof EMVoiceMessageBody) {
                    o.put("duration", ((EMVoiceMessageBody) f).length);
                }
                if (local) {
                    o.put("localUri", uri(f.localUri));
                    o.put("downloadStatus", f.downloadStatus.name());
                    o.put("secret", f.secret);
                }
            } else if (body instanceof EMLocationMessageBody) {
                EMLocationMessageBody l = (EMLocationMessageBody) body;
                o.put("address", l.getAddress());
                o.put("latitude", l.getLatitude());
                o.put("longitude", l.getLongitude());
                o.put("buildingName", l.getBuildingName());
            } else if (body instanceof EMCmdMessageBody) {
                EMCmdMessageBody c = (EMCmdMessageBody) body;
                o.put("action", c.action());
                o.put("params", new JSONObject(c.getParams()));
            } else if (body instanceof EMCustomMessageBody) {
                EMCustomMessageBody c = (EMCustomMessageBody) body;
                o.put("event", c.event());
                o.put("params", new JSONObject(c.getParams()));
            } else if (body instanceof EMCombineMessageBody) {
                EMCombineMessageBody c = (EMCombineMessageBody) body;
                o.put("title", c.getTitle());
                o.put("summary", c.getSummary());
                o.put("compatibleText", c.getCompatibleText());
                o.put("remoteUrl", c.getRemoteUrl());
                JSONArray list = new JSONArray();
                for (EMMessage item : c.messages) {
                    list.put(messageToJson(item, false));
                }
                o.put("messages", list);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static EMMessageBody bodyFromJson(EMMessage.Type type, JSONObject o, boolean local) {
        if (o == null) {
            o = new JSONObject();
        }
        EMFileMessageBody file = null;
        switch (type) {
            case TXT:
                return new EMTextMessageBody(o.optString("msg", ""));
            case IMAGE: {
                EMImageMessageBody i = new EMImageMessageBody();
                i.thumbnailUrl = o.optString("thumbnailUrl", "");
                if (i.thumbnailUrl.isEmpty()) {
                    i.thumbnailUrl = o.optString("remoteUrl", "");
                }
                i.width = o.optInt("width");
                i.height = o.optInt("height");
                i.sendOriginalImage = o.optBoolean("sendOriginal");
                if (local) {
                    i.thumbnailLocalUri = uri(o.optString("thumbnailLocalUri"));
                    i.thumbnailDownloadStatus = status(o.optString("thumbnailDownloadStatus"), EMFileMessageBody.EMDownloadStatus.PENDING);
                }
                file = i;
                break;
            }
            case VIDEO: {
                EMVideoMessageBody v = new EMVideoMessageBody();
                v.thumbnailUrl = o.optString("thumbnailUrl", "");
                v.duration = o.optInt("duration");
                v.thumbWidth = o.optInt("width");
                v.thumbHeight = o.optInt("height");
                if (local) {
                    v.localThumbUri = uri(o.optString("thumbnailLocalUri"));
                    v.thumbnailDownloadStatus = status(o.optString("thumbnailDownloadStatus"), EMFileMessageBody.EMDownloadStatus.PENDING);
                }
                file = v;
                break;
            }
            case VOICE: {
                EMVoiceMessageBody v = new EMVoiceMessageBody();
                v.length = o.optInt("duration");
                file = v;
                break;
            }
            case FILE:
                file = new EMNormalFileMessageBody();
                break;
            case LOCATION:
                return new EMLocationMessageBody(o.optString("address", ""), o.optDouble("latitude", 0),
                        o.optDouble("longitude", 0), o.optString("buildingName", ""));
            case CMD: {
                EMCmdMessageBody c = new EMCmdMessageBody(o.optString("action", ""));
                c.setParams(stringMap(o.optJSONObject("params")));
                return c;
            }
            case CUSTOM: {
                EMCustomMessageBody c = new EMCustomMessageBody(o.optString("event", ""));
                c.setParams(stringMap(o.optJSONObject("params")));
                return c;
            }
            case COMBINE: {
                EMCombineMessageBody c = new EMCombineMessageBody(o.optString("title", ""),
                        o.optString("summary", ""), o.optString("compatibleText", ""));
                c.setRemoteUrl(o.optString("remoteUrl", ""));
                JSONArray list = o.optJSONArray("messages");
                if (list != null) {
                    for (int k = 0; k < list.length(); k++) {
                        JSONObject item = list.optJSONObject(k);
                        if (item != null) {
                            EMMessage msg = messageFromJson(item, false);
                            msg.unread = false;
                            c.messages.add(msg);
                        }
                    }
                }
                return c;
            }
            default:
                return new EMTextMessageBody("");
        }
        file.fileName = o.optString("fileName", "");
        file.remoteUrl = o.optString("remoteUrl", "");
        file.fileLength = o.optLong("fileLength");
        if (local) {
            file.localUri = uri(o.optString("localUri"));
            file.downloadStatus = status(o.optString("downloadStatus"), EMFileMessageBody.EMDownloadStatus.PENDING);
            file.secret = o.optString("secret", "");
        }
        return file;
    }

    static Map<String, String> stringMap(JSONObject o) {
        Map<String, String> map = new LinkedHashMap<>();
        if (o != null) {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                Object v = o.opt(k);
                if (v != null && v != JSONObject.NULL) {
                    map.put(k, String.valueOf(v));
                }
            }
        }
        return map;
    }

    static List<String> stringList(JSONArray a) {
        List<String> list = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.length(); i++) {
                Object v = a.opt(i);
                if (v instanceof JSONObject) {
                    JSONObject o = (JSONObject) v;
                    String s = o.optString("member", o.optString("user", o.optString("username", "")));
                    if (!s.isEmpty()) {
                        list.add(s);
                    }
                } else if (v != null && v != JSONObject.NULL) {
                    list.add(String.valueOf(v));
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- groups

    static void groupFromJson(EMGroup g, JSONObject o) {
        g.groupId = o.optString("groupId", g.groupId);
        g.groupName = o.optString("groupName", "");
        g.description = o.optString("description", "");
        g.owner = o.optString("owner", "");
        g.admins = stringList(o.optJSONArray("admins"));
        g.allMembers = stringList(o.optJSONArray("members"));
        g.memberCount = o.optInt("memberCount", 0);
        g.announcement = o.optString("announcement", "");
        g.isPublic = o.optBoolean("isPublic", true);
        g.memberOnly = o.optBoolean("memberOnly", !g.isPublic);
        g.maxUsers = o.optInt("maxUsers", 200);
        g.mutes = stringList(o.optJSONArray("mutes"));
        g.blacklist = stringList(o.optJSONArray("blacklist"));
        Object ext = o.opt("extension");
        g.extension = ext == null || ext == JSONObject.NULL ? "" : String.valueOf(ext);
        g.disabled = o.optBoolean("disabled", false);
    }

    static JSONObject groupToJson(EMGroup g) {
        JSONObject o = new JSONObject();
        try {
            o.put("groupId", g.groupId);
            o.put("groupName", g.groupName);
            o.put("description", g.description);
            o.put("owner", g.owner);
            o.put("admins", new JSONArray(g.admins));
            o.put("members", new JSONArray(g.allMembers));
            o.put("memberCount", g.memberCount);
            o.put("announcement", g.announcement);
            o.put("isPublic", g.isPublic);
            o.put("memberOnly", g.memberOnly);
            o.put("maxUsers", g.maxUsers);
            o.put("mutes", new JSONArray(g.mutes));
            o.put("blacklist", new JSONArray(g.blacklist));
            o.put("extension", g.extension);
            o.put("disabled", g.disabled);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    // ---------------------------------------------------------------- users

    static EMUserInfo userFromJson(JSONObject o) {
        EMUserInfo u = new EMUserInfo();
        u.setUserId(o.optString("username", o.optString("userId", "")));
        u.setNickname(o.optString("nickname", ""));
        u.setAvatarUrl(o.optString("avatarUrl", ""));
        Object ext = o.opt("ext");
        u.setExt(ext == null || ext == JSONObject.NULL ? "" : String.valueOf(ext));
        u.setEmail(o.optString("email", ""));
        u.setPhoneNumber(o.optString("phone", ""));
        u.setGender(o.optInt("gender", 0));
        u.setSignature(o.optString("sign", ""));
        u.setBirth(o.optString("birth", ""));
        return u;
    }

    static JSONObject userToJson(EMUserInfo u) {
        JSONObject o = new JSONObject();
        try {
            o.put("username", u.getUserId());
            o.put("nickname", u.getNickname());
            o.put("avatarUrl", u.getAvatarUrl());
            o.put("ext", u.getExt());
            o.put("email", u.getEmail());
            o.put("phone", u.getPhoneNumber());
            o.put("gender", u.getGender());
            o.put("sign", u.getSignature());
            o.put("birth", u.getBirth());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }
}
