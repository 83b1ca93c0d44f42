/*
 * Runs the chat client for the app as a lazily created, process-wide singleton. init must run
 * before anything that needs the database or the SDK. It opens local storage, starts the chat kit,
 * attaches the SDK listeners and starts a single daemon thread. Every second that thread drains
 * three fetch queues while a user is signed in. Row binding fills the queues through getUserInfo
 * and the kit's FetchUserExtList and FetchGroupUserInfoList. The SDK answers arrive on its
 * callback thread, and stored user profiles are written back on the fetch thread. Signing in or
 * out empties the queues, so each session asks for a profile at most once.
 */
package com.sollario.jiuyihao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessagePinInfo;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.DemoDbHelper;
import com.hyphenate.easeui.room.FetchGroupUserDbList;
import com.hyphenate.easeui.room.dao.EmUserDao;
import com.hyphenate.easeui.room.entity.EmUserEntity;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.FetchGroupUserInfoList;
import com.hyphenate.easeui.utils.FetchUserExtList;
import com.hyphenate.easeui.utils.MD5;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.EMLog;
import com.sollario.jiuyihao.em.chat.delegates.ChatRowDelegates;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.manager.UserProfileManager;
import com.sollario.jiuyihao.em.common.model.DemoModel;
import com.sollario.jiuyihao.em.common.repositories.EMGroupManagerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The app's hub for the chat SDK and the chat kit: starts them (init, after the user agreed to the
 * privacy terms), answers the screens' questions about users, groups and conversations, and turns
 * SDK events into the app's LiveDataBus events:
 * <ul>
 * <li>connection: a forced sign-out posts "account_change" (TYPE.ACCOUNT_CHANGE; the event is
 * "conflict", "account_removed", "kicked_by_another_device" or "user_forbidden");</li>
 * <li>messages: "message_change" on new and recalled messages, "group_pin_change" (event: the
 * conversation id, message: the message id) on pins;</li>
 * <li>groups: "group_change" (TYPE.GROUP, message: the group id; event "group_leave" when the
 * user is no longer in the group).</li>
 * </ul>
 * It also works off the fetch queues the lists fill while binding rows: member attributes of
 * (user, group) pairs (FetchUserExtList), member ids of groups (FetchGroupUserInfoList) and
 * profiles of users the device knows nothing about (getUserInfo). Answers post "group_update"
 * (message: the group id) or "contact_update".
 */
public class DemoHelper {
    private static final String TAG = "DemoHelper";
    private static final String PREFS = "demo_helper";
    private static final String KEY_FIRST_INSTALL = "first_install";
    private static final String ATTR_GROUP_NICK = "group_nick";
    private static final String ATTR_GROUP_MARK = "group_mark";
    /** How often the fetch queues are looked at. */
    private static final long FETCH_PERIOD_MS = 1000;
    /** At most this many queue entries of each kind are sent off per look. */
    private static final int FETCH_BATCH = 20;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile DemoHelper instance;

    private Context context;
    private DemoModel demoModel;
    private UserProfileManager userProManager;
    /**
     * Set only after every step of init succeeded, so an init that threw is run again in full on
     * the next call.
     */
    private volatile boolean isSDKInit;
    private int chatType;
    /**
     * Read by shouldAlert for every received message; cleared on sign-out.
     */
    private String currentGroupId;
    /** Users whose profile was asked for since the last sign-in, so none is asked twice. */
    private final Set<String> requestedUsers = Collections.synchronizedSet(new HashSet<>());
    /** Users whose profile is to be asked for, in order. */
    private final Set<String> pendingUsers = new LinkedHashSet<>();
    /**
     * Created once by startFetching and never shut down. fetchUsers also uses it to move database
     * writes off the SDK's callback thread.
     */
    private ScheduledExecutorService fetchExecutor;

    private DemoHelper() {
    }

    public static DemoHelper getInstance() {
        // Checked again inside the lock because two threads can pass the first check together.
        if (instance == null) {
            synchronized (DemoHelper.class) {
                if (instance == null) {
                    instance = new DemoHelper();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- start

    /**
     * Starts the chat side of the app: local settings and the member database, the chat SDK
     * (through the kit, which calls EMClient.init with the options), the kit's user provider and
     * the app's chat rows, the SDK listeners and the fetch queues. A user signed in before is
     * signed in again by the SDK. Later calls with the same application do nothing (a new
     * application, as in a new test, starts over).
     */
    public synchronized void init(Context context) {
        // Falls back to the given context when it has no application context, and that value is
        // then compared by reference below.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only the same application object skips the work. A different one redoes everything and
        // adds the listeners again.
        if (isSDKInit && app == this.context) {
            return;
        }
        this.context = app;
        PreferenceManager.init(this.context);
        // The database is opened before the SDK starts, so the user provider and listener
        // callbacks find it ready.
        DemoDbHelper.getInstance(this.context).initDb();
        demoModel = new DemoModel(this.context);
        userProManager = new UserProfileManager();

        EaseIM.getInstance().init(this.context, initChatOptions());
        // From here on, the kit asks getUserInfo for every user it shows.
        EaseIM.getInstance().setUserProvider(this::getUserInfo);
        ChatRowDelegates.register();

        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
        // Does nothing when the thread already runs, so a second init keeps the one fetch thread.
        startFetching();
        isSDKInit = true;
    }

    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        // With auto-login, a user signed in before is signed in again at start.
        options.setAutoLogin(true);
        // Neither contact nor group invitations are accepted on their own; the user has to answer
        // them.
        options.setAcceptInvitationAlways(false);
        options.setAutoAcceptGroupInvitation(false);
        return options;
    }

    private Context getContext() {
        // Before init, falls back to the application that utilcode holds.
        return context != null ? context : Utils.getApp();
    }

    private DemoDbHelper db() {
        // Same fallback for the database: before init, the helper's no-argument instance is used.
        return context != null ? DemoDbHelper.getInstance(context) : DemoDbHelper.getInstance();
    }

    // ---------------------------------------------------------------- account

    /**
     * The signed-in chat user (the app's uid), or null.
     */
    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public synchronized UserProfileManager getUserProfileManager() {
        // Created lazily, so callers get a manager even before init ran.
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    public synchronized DemoModel getModel() {
        if (demoModel == null) {
            // Built from getContext, so it works before init too, with the utilcode application.
            demoModel = new DemoModel(getContext());
        }
        return demoModel;
    }

    /**
     * Called once the SDK signed in: a new session starts with empty fetch queues.
     */
    public void loginSuccess() {
        // Clearing requestedUsers lets the new session ask again for profiles the previous one
        // already asked for.
        clearSession();
    }

    /**
     * Signs out of the chat server, then clears this session (logoutSuccess) and answers the
     * callback (on the main thread).
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Session state is cleared before the caller's onSuccess runs, so the caller
                // already sees empty queues.
                logoutSuccess();
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure the session is kept as it was; only the caller is told.
                EMLog.e(TAG, "logout failed: " + code + " " + error);
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) {
                    callBack.onProgress(progress, status);
                }
            }
        });
    }

    /**
     * Clears what belonged to the signed-out user: the open chat, the fetch queues and his own
     * ext as synced. Called after the SDK signed out.
     */
    public void logoutSuccess() {
        currentGroupId = null;
        // 0 matches neither the single (1) nor the group (2) chat type.
        chatType = 0;
        clearSession();
        // Empties the stored ext of the signed-out user.
        PreferenceManager.getInstance().setGroupExt("");
    }

    private void clearSession() {
        // Not under the pendingUsers lock, because the set synchronizes itself.
        requestedUsers.clear();
        synchronized (pendingUsers) {
            pendingUsers.clear();
        }
        // Resets the kit's two queues as well, so pairs queued by the old session are not fetched
        // for the new one.
        FetchUserExtList.getInstance().init();
        FetchGroupUserInfoList.getInstance().init();
    }

    /**
     * Whether the app runs for the first time since it was installed (until makeNotFirstInstall).
     */
    public boolean isFirstInstall() {
        // Read from the helper's own preferences file, not the "basic" one, and true until
        // makeNotFirstInstall writes false.
        return prefs().getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void makeNotFirstInstall() {
        // apply writes to disk in the background, but later reads in this process already return
        // false.
        prefs().edit().putBoolean(KEY_FIRST_INSTALL, false).apply();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- chat state

    /**
     * The chat type of the chat on screen (1 single, 2 group).
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * The conversation on screen (null when none); its new messages raise no alert.
     */
    public void setCurrentGroupId(String currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    public EMGroupManager getGroupManager() {
        return EMClient.getInstance().groupManager();
    }

    public EMPushManager getPushManager() {
        return EMClient.getInstance().pushManager();
    }

    public EMConversation getConversation(String conversationId, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return EMClient.getInstance().chatManager().getConversation(conversationId, type, createIfNotExists);
    }

    // ---------------------------------------------------------------- users

    /**
     * The user as the app shows him: the profile stored on the device (group members, the
     * signed-in user), else the signed-in user's own nickname and avatar, else just the username.
     * A user without a stored nickname is asked from the chat server's user info in the
     * background; "contact_update" tells when his profile arrived. Null only for an empty name.
     */
    public EaseUser getUserInfo(String username) {
        // Worked cases for "u1": stored with a nickname, the stored row is returned. Stored
        // without one, it is queued once and the stored row is returned. Not stored and signed in
        // as "u1", the profile manager's entry is returned. Otherwise a bare EaseUser("u1") is
        // returned.
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        EaseUser user = getGroupUserById(username);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user;
        }
        // Queued before the return below, so stored rows without a nickname are refreshed too.
        requestUser(username);
        if (user != null) {
            return user;
        }
        if (username.equals(getCurrentUser())) {
            EaseUser me = getUserProfileManager().getCurrentUserInfo();
            if (me != null) {
                return me;
            }
        }
        return new EaseUser(username);
    }

    /**
     * The user's profile stored on the device, or null.
     */
    public EaseUser getGroupUserById(String username) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        // The query returns a list, and only its first row counts.
        List<EaseUser> users = db().getUserDao().loadUserByUserId(username);
        return users == null || users.isEmpty() ? null : users.get(0);
    }

    /**
     * The stored profiles of those users that have one.
     */
    public List<EaseUser> getGroupUserByIds(String[] usernames) {
        List<EaseUser> result = new ArrayList<>();
        if (usernames == null) {
            return result;
        }
        EmUserDao dao = db().getUserDao();
        for (String username : usernames) {
            if (TextUtils.isEmpty(username)) {
                continue;
            }
            // One query per name; names with no stored row are simply left out of the result.
            List<EaseUser> users = dao.loadUserByUserId(username);
            if (users != null && !users.isEmpty()) {
                result.add(users.get(0));
            }
        }
        return result;
    }

    /**
     * Stores the user's profile (ahead of queued bulk writes); fields left empty keep what is
     * stored.
     */
    public void insert(GroupUserEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getUsername())) {
            return;
        }
        // The entity is handed to the write queue at its front, with no callback.
        FetchGroupUserDbList.getInstance().addFirstUserTask(Collections.singletonList(entity), null);
    }

    // ---------------------------------------------------------------- per-group nickname and remark

    /**
     * What a user set for himself in a group, by the record id MD5(groupId + userId); null when
     * nothing is stored.
     */
    public GroupExtensionBean getGroupUserExtList(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return db().getGroupExtensionDao().loadById(id);
    }

    /**
     * Stores the record (replacing the one with its id), so getGroupUserExtList finds it at once.
     */
    public void upGroupUserExt(GroupExtensionBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        db().getGroupExtensionDao().insert(bean);
    }

    public void deleteExtById(String id) {
        if (!TextUtils.isEmpty(id)) {
            db().getGroupExtensionDao().deleteById(id);
        }
    }

    /**
     * Drops every group record of the user (before they are synced again after a sign-in).
     */
    public void deleteByParentUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            db().getGroupExtensionDao().deleteByParentUserId(userId);
        }
    }

    /**
     * Stores the user's member attributes of the group as his record there: "group_nick" is his
     * nickname in the group, "group_mark" his remark for it. Without attributes an empty record is
     * stored, so the group counts as fetched.
     */
    public void warpEMUserInfo(Map<String, String> attributes, String userId, String groupId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            return;
        }
        GroupExtensionBean bean = new GroupExtensionBean();
        // The key is the group id followed by the user id, hashed. For group "g1" and user "u2" it
        // is the MD5 of "g1u2". Readers must build the key in the same order.
        bean.setId(MD5.encrypt2MD5(groupId + userId));
        bean.setGroupId(groupId);
        bean.setParentUserId(userId);
        if (attributes != null) {
            // A missing attribute key leaves that field null in the stored record.
            bean.setGroupUserNick(attributes.get(ATTR_GROUP_NICK));
            bean.setGroupMark(attributes.get(ATTR_GROUP_MARK));
        }
        upGroupUserExt(bean);
    }

    // ---------------------------------------------------------------- fetch queues

    private void requestUser(String username) {
        // A user is queued at most once per session. A failed fetch only logs, so it is not
        // retried until the next sign-in.
        if (!requestedUsers.add(username)) {
            return;
        }
        synchronized (pendingUsers) {
            pendingUsers.add(username);
        }
    }

    private void startFetching() {
        if (fetchExecutor != null) {
            return;
        }
        fetchExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "demo-fetch");
            // Daemon, so this thread never keeps the process from ending.
            thread.setDaemon(true);
            return thread;
        });
        // Fixed delay: the first look comes after one second, and each later look one second after
        // the previous one ended.
        fetchExecutor.scheduleWithFixedDelay(() -> {
            // Caught so one failing look does not end the schedule, since a scheduled task that
            // throws runs no more.
            try {
                fetchOnce();
            } catch (RuntimeException e) {
                EMLog.e(TAG, "fetch failed: " + e);
            }
        }, FETCH_PERIOD_MS, FETCH_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends off what the queues hold (a batch of each). Runs on the fetch thread; the SDK answers
     * on the main thread.
     */
    private void fetchOnce() {
        // While signed out the queues are left untouched and wait for a sign-in.
        if (!EMClient.getInstance().isLoggedIn()) {
            return;
        }
        // At most FETCH_BATCH per look. With 45 pairs queued, three looks send 20, 20 and 5.
        for (int i = 0; i < FETCH_BATCH; i++) {
            FetchUserExtList.UserExt userExt = FetchUserExtList.getInstance().getUser();
            if (userExt == null) {
                break;
            }
            fetchMemberAttributes(userExt.getUserId(), userExt.getGroupId());
        }
        for (int i = 0; i < FETCH_BATCH; i++) {
            // The value returned here is used as a group id; null means the queue is empty.
            String groupId = FetchGroupUserInfoList.getInstance().getUserId();
            if (groupId == null) {
                break;
            }
            fetchGroupMemberIds(groupId);
        }
        List<String> users = new ArrayList<>();
        // Taken out under the lock but sent after it, so callers of getUserInfo never wait on the
        // SDK call.
        synchronized (pendingUsers) {
            Iterator<String> iterator = pendingUsers.iterator();
            while (iterator.hasNext() && users.size() < FETCH_BATCH) {
                users.add(iterator.next());
                iterator.remove();
            }
        }
        if (!users.isEmpty()) {
            fetchUsers(users);
        }
    }

    private void fetchMemberAttributes(String userId, String groupId) {
        getGroupManager().asyncFetchGroupMemberAllAttributes(groupId, userId, new EMValueCallBack<Map<String, Map<String, String>>>() {
            @Override
            public void onSuccess(Map<String, Map<String, String>> value) {
                // The answer is keyed by user id, and only this user's map is kept. A null or
                // missing entry still stores an empty record.
                warpEMUserInfo(value == null ? null : value.get(userId), userId, groupId);
                // Posted after the record is stored, so observers that read it see the new values.
                postGroupUpdate(groupId);
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.w(TAG, "member attributes of " + userId + " in " + groupId + " failed: " + error);
            }
        });
    }

    private void fetchGroupMemberIds(String groupId) {
        getGroupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup group) {
                // Stores the group's member ids for this group, then tells observers of the group.
                PreferenceManager.getInstance().saveGroupUid(groupId, EMGroupManagerRepository.memberIds(group), getContext());
                postGroupUpdate(groupId);
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.w(TAG, "members of " + groupId + " failed: " + error);
            }
        });
    }

    private void fetchUsers(List<String> usernames) {
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(usernames.toArray(new String[0]),
                new EMValueCallBack<Map<String, EMUserInfo>>() {
                    @Override
                    public void onSuccess(Map<String, EMUserInfo> value) {
                        // Nothing is stored for an empty answer; otherwise the rows are written on
                        // the fetch thread rather than the SDK's thread.
                        if (value == null || value.isEmpty() || fetchExecutor == null) {
                            return;
                        }
                        // The values are copied before the hand-off, so the write no longer
                        // depends on the SDK's map.
                        List<EMUserInfo> infos = new ArrayList<>(value.values());
                        fetchExecutor.execute(() -> storeUsers(infos));
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        EMLog.w(TAG, "user info failed: " + error + " " + errorMsg);
                    }
                });
    }

    /**
     * Puts the fetched profiles into the member cache (keeping stored fields the SDK has no value
     * for), then posts "contact_update".
     */
    private void storeUsers(List<EMUserInfo> infos) {
        EmUserDao dao = db().getUserDao();
        List<EmUserEntity> rows = new ArrayList<>();
        for (EMUserInfo info : infos) {
            String id = info.getUserId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            List<EaseUser> stored = dao.loadUserByUserId(id);
            EmUserEntity row = stored == null || stored.isEmpty()
                    ? new EmUserEntity(id) : EmUserEntity.parseParent(stored.get(0));
            if (!TextUtils.isEmpty(info.getNickname())) {
                row.setNickname(info.getNickname());
            }
            if (!TextUtils.isEmpty(info.getAvatarUrl())) {
                row.setAvatar(info.getAvatarUrl());
            }
            if (!TextUtils.isEmpty(info.getExt())) {
                row.setExt(info.getExt());
            }
            rows.add(row);
        }
        if (!rows.isEmpty()) {
            // All rows go in one insert, and "contact_update" is posted only when something was
            // written.
            dao.insert(rows);
            LiveDataBus.get().with("contact_update").postValue(EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT));
        }
    }

    private static void postGroupUpdate(String groupId) {
        LiveDataBus.get().with("group_update").postValue(EaseEvent.create("group_update", EaseEvent.TYPE.GROUP, groupId));
    }

    // ---------------------------------------------------------------- SDK listeners

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int errorCode) {
            // A dropped connection and a sign-out pushed by the server both go through the same
            // mapping below.
            onAccountError(errorCode);
        }

        @Override
        public void onLogout(int errorCode) {
            onAccountError(errorCode);
        }
    };

    /**
     * A forced sign-out becomes an "account_change" event the screens check the login on; a
     * plain network loss does nothing.
     */
    private void onAccountError(int errorCode) {
        String event;
        switch (errorCode) {
            case EMError.USER_LOGIN_ANOTHER_DEVICE:
                event = "conflict";
                break;
            case EMError.USER_REMOVED:
                event = "account_removed";
                break;
            case EMError.USER_KICKED_BY_OTHER_DEVICE:
                event = "kicked_by_another_device";
                break;
            case EMError.SERVER_SERVICE_RESTRICTED:
                event = "user_forbidden";
                break;
            default:
                // Any other code, such as a lost network, posts nothing.
                return;
        }
        LiveDataBus.get().with("account_change").postValue(EaseEvent.create(event, EaseEvent.TYPE.ACCOUNT_CHANGE));
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // At most one tone per batch: the loop ends at the first message that alerts.
                if (shouldAlert(message)) {
                    EaseIM.getInstance().getNotifier().vibrateAndPlayTone(message);
                    break;
                }
            }
            // Posted for every batch, whether or not anything alerted.
            postMessageChange("message_receive");
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            postMessageChange("message_recall");
        }

        @Override
        public void onMessagePinChanged(String messageId, String conversationId,
                                        EMMessagePinInfo.PinOperation pinOperation, EMMessagePinInfo pinInfo) {
            // Posted the same way for pinning and unpinning; the operation and pin details are not
            // passed on.
            LiveDataBus.get().with("group_pin_change")
                    .postValue(EaseEvent.create(conversationId, EaseEvent.TYPE.MESSAGE, messageId));
        }
    };

    /**
     * A new message alerts unless its chat is on screen or the user turned its pushes off.
     */
    private boolean shouldAlert(EMMessage message) {
        String conversationId = message.conversationId();
        // TextUtils.equals also handles a null currentGroupId, so with no chat on screen the push
        // settings decide.
        if (TextUtils.equals(conversationId, currentGroupId)) {
            return false;
        }
        // Group messages are checked against the no-push groups, all others against the no-push
        // users, both by conversation id.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            return !getPushManager().getNoPushGroups().contains(conversationId);
        }
        return !getPushManager().getNoPushUsers().contains(conversationId);
    }

    private static void postMessageChange(String event) {
        LiveDataBus.get().with("message_change").postValue(EaseEvent.create(event, EaseEvent.TYPE.MESSAGE));
    }

    private final EMGroupChangeListener groupChangeListener = new EMGroupChangeListener() {
        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // When the group name is empty, the group id goes into the notice text instead.
            saveSystemNotice(R.string.system_notice_user_removed, TextUtils.isEmpty(groupName) ? groupId : groupName);
            // The notice is saved before the leave event, so screens that react to it can already
            // find the notice.
            postGroupLeave(groupId);
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            saveSystemNotice(R.string.system_notice_group_destroyed, TextUtils.isEmpty(groupName) ? groupId : groupName);
            postGroupLeave(groupId);
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
            postGroupChange(groupId);
        }

        @Override
        public void onMemberExited(String groupId, String member) {
            postGroupChange(groupId);
        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
            postGroupChange(groupId);
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
            postGroupChange(groupId);
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
            postGroupChange(groupId);
        }

        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
            postGroupChange(groupId);
        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {
            postGroupChange(groupId);
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
            postGroupChange(groupId);
        }

        @Override
        public void onSpecificationChanged(EMGroup group) {
            postGroupChange(group.getGroupId());
        }

        @Override
        public void onGroupMemberAttributeChanged(String groupId, String userId, Map<String, String> attribute, String from) {
            // The changed attributes are not stored from here: the pair is queued, and the fetch
            // thread asks for all of the member's attributes.
            FetchUserExtList.getInstance().addUserId(userId, groupId);
        }
    };

    /**
     * A group the user lost (removed by its owner, or dissolved) is told as an unread notice in the
     * system-notice conversation, which the conversation list shows as 系统通知 and
     * SystemMsgsActivity lists.
     */
    private void saveSystemNotice(int textId, String groupName) {
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        notice.setChatType(EMMessage.ChatType.Chat);
        // Sent as a single chat from the system id, so the message lands in the conversation with
        // that id.
        notice.setFrom(EaseSystemMsgManager.SYSTEM_MESSAGE_CONVERSATION_ID);
        // The group name is filled into the string resource's format argument.
        notice.addBody(new EMTextMessageBody(context.getString(textId, groupName)));
        EMClient.getInstance().chatManager().saveMessage(notice);
        // "system_notice" on the message channel lets message lists reload and show the notice.
        postMessageChange("system_notice");
    }

    private static void postGroupChange(String groupId) {
        LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP, groupId));
    }

    private static void postGroupLeave(String groupId) {
        // Same channel as postGroupChange; observers tell the two apart by the event name
        // EVENT_GROUP_LEAVE.
        LiveDataBus.get().with("group_change").postValue(EaseEvent.create(EaseEvent.EVENT_GROUP_LEAVE, EaseEvent.TYPE.GROUP, groupId));
    }
}
