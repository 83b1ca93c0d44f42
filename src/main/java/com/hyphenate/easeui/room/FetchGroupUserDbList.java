/*
 * Serializes group-member writes on one background thread. Callers queue a UserTask at either end
 * of a shared LinkedList. start hands drain to the executor only when no drain is running; the
 * running flag, like the list, is guarded by the list's lock. drain takes tasks from the front one
 * at a time and writes each one through DemoDbHelper, which opens the database if needed. Each
 * write first reads the stored rows, fills the task's missing values from them, then inserts the
 * batch.
 */
package com.hyphenate.easeui.room;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.dao.EmUserDao;
import com.hyphenate.easeui.room.dao.GroupExtensionDao;
import com.hyphenate.easeui.room.entity.EmUserEntity;
import com.hyphenate.easeui.room.entity.GroupUserEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queue of group-member writes, done one task at a time on a background thread. A task stores
 * users into em_users and group extensions into group_extension, merging with what is stored:
 * a value given in the task wins, a missing one (null, or 0 for numbers) keeps the stored value.
 * <p>
 * addFirstUserTask puts a task before the waiting ones (the user's own changes), addUserTask
 * after them (bulk member lists).
 */
public class FetchGroupUserDbList {
    private static final String TAG = FetchGroupUserDbList.class.getSimpleName();
    private static FetchGroupUserDbList mInstance;
    private final LinkedList<UserTask> tasks = new LinkedList<>();
    /**
     * One daemon thread, so queued writes never keep the process alive and always run one after
     * another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "group-user-db");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * True from the moment start schedules drain until drain finds the queue empty; read and
     * written only under the tasks lock.
     */
    private boolean running;

    private FetchGroupUserDbList() {
    }

    public static synchronized FetchGroupUserDbList getInstance() {
        if (mInstance == null) {
            mInstance = new FetchGroupUserDbList();
        }
        return mInstance;
    }

    /**
     * Queues a write after the waiting ones. Either list may be null or empty.
     */
    public void addUserTask(List<GroupUserEntity> groupUsers, List<GroupExtensionBean> extensionBeans) {
        add(new UserTask(groupUsers, extensionBeans), false);
    }

    /**
     * Queues a write before the waiting ones.
     */
    public void addFirstUserTask(List<GroupUserEntity> groupUsers, List<GroupExtensionBean> extensionBeans) {
        add(new UserTask(groupUsers, extensionBeans), true);
    }

    public int getTaskSize() {
        // Counts waiting tasks only; the task being written has already been taken off the list.
        synchronized (tasks) {
            return tasks.size();
        }
    }

    private void add(UserTask task, boolean first) {
        // Tasks with no users and no extensions are dropped before they reach the queue.
        if (task.isEmpty()) {
            return;
        }
        synchronized (tasks) {
            if (first) {
                // Several first tasks run newest first: with [A] waiting, addFirst B and then
                // addFirst C give [C, B, A].
                tasks.addFirst(task);
            } else {
                tasks.addLast(task);
            }
        }
        start();
    }

    /**
     * Starts writing the waiting tasks, if there are any and no writer runs.
     */
    void start() {
        synchronized (tasks) {
            // Checked and set under one lock, so two callers can't both schedule drain.
            if (running || tasks.isEmpty()) {
                return;
            }
            running = true;
        }
        executor.execute(this::drain);
    }

    private void drain() {
        while (true) {
            UserTask task;
            synchronized (tasks) {
                task = tasks.pollFirst();
                if (task == null) {
                    // Cleared under the same lock as the empty check, so a task added right after
                    // sees running false and starts a new drain; no task is left waiting.
                    running = false;
                    return;
                }
            }
            try {
                // Written outside the lock, so callers can keep queueing while the database works.
                write(DemoDbHelper.getInstance(), task);
            } catch (Exception e) {
                // A failed task is logged and dropped, and the loop goes on with the next one.
                Log.e(TAG, "write group users failed: " + e.getMessage());
            }
        }
    }

    private void write(DemoDbHelper helper, UserTask task) {
        if (!task.users.isEmpty()) {
            EmUserDao userDao = helper.getUserDao();
            List<EmUserEntity> rows = new ArrayList<>();
            for (GroupUserEntity user : task.users) {
                // Rows without a user name are skipped, because the stored row is looked up by
                // that name.
                if (user == null || TextUtils.isEmpty(user.getUsername())) {
                    continue;
                }
                List<EaseUser> stored = userDao.loadUserByUserId(user.getUsername());
                // Only the first stored row for the name is merged; the task's values win wherever
                // they are present.
                rows.add(merge(EmUserEntity.parseParent(user), stored.isEmpty() ? null : stored.get(0)));
            }
            if (!rows.isEmpty()) {
                // All of the task's users go into the database in one insert call.
                userDao.insert(rows);
            }
        }
        if (!task.extensions.isEmpty()) {
            GroupExtensionDao extensionDao = helper.getGroupExtensionDao();
            List<GroupExtensionBean> beans = new ArrayList<>();
            for (GroupExtensionBean bean : task.extensions) {
                // Beans without an id can't be matched to a stored row, so they are left out.
                if (bean == null || TextUtils.isEmpty(bean.getId())) {
                    continue;
                }
                GroupExtensionBean stored = extensionDao.loadById(bean.getId());
                if (stored != null) {
                    // The caller's bean objects are filled in place, because the task copied the
                    // lists but not the beans.
                    if (bean.getGroupId() == null) bean.setGroupId(stored.getGroupId());
                    if (bean.getParentUserId() == null) bean.setParentUserId(stored.getParentUserId());
                    if (bean.getGroupMark() == null) bean.setGroupMark(stored.getGroupMark());
                    if (bean.getGroupUserNick() == null) bean.setGroupUserNick(stored.getGroupUserNick());
                }
                beans.add(bean);
            }
            if (!beans.isEmpty()) {
                extensionDao.insert(beans);
            }
        }
    }

    /**
     * Numeric fields treat 0 as not given, so a real 0 never overwrites a stored value: stored
     * gender 2 and task gender 0 give 2. String fields treat only null as not given, so an empty
     * string does replace the stored one.
     */
    private static EmUserEntity merge(EmUserEntity row, EaseUser stored) {
        if (stored == null) {
            return row;
        }
        if (row.getGroupId() == null) row.setGroupId(stored.getGroupId());
        if (row.title == null) row.title = stored.title;
        if (row.getNickname() == null) row.setNickname(stored.getNickname());
        if (row.getUserStyle() == 0) row.setUserStyle(stored.getUserStyle());
        if (row.getUserRole() == null) row.setUserRole(stored.getUserRole());
        if (row.getInitialLetter() == null) row.setInitialLetter(stored.getInitialLetter());
        if (row.getAvatar() == null) row.setAvatar(stored.getAvatar());
        if (row.getContact() == 0) row.setContact(stored.getContact());
        if (row.getLastModifyTimestamp() == 0) row.setLastModifyTimestamp(stored.getLastModifyTimestamp());
        if (row.getModifyInitialLetterTimestamp() == 0) {
            row.setModifyInitialLetterTimestamp(stored.getModifyInitialLetterTimestamp());
        }
        if (row.getEmail() == null) row.setEmail(stored.getEmail());
        if (row.getPhone() == null) row.setPhone(stored.getPhone());
        if (row.getGender() == 0) row.setGender(stored.getGender());
        if (row.getSign() == null) row.setSign(stored.getSign());
        if (row.getBirth() == null) row.setBirth(stored.getBirth());
        if (row.getExt() == null) row.setExt(stored.getExt());
        return row;
    }

    private static class UserTask {
        final List<GroupUserEntity> users;
        final List<GroupExtensionBean> extensions;

        UserTask(List<GroupUserEntity> users, List<GroupExtensionBean> extensions) {
            // The lists are copied, so later changes to the caller's lists don't alter a queued
            // task; null becomes an empty list.
            this.users = users == null ? new ArrayList<>() : new ArrayList<>(users);
            this.extensions = extensions == null ? new ArrayList<>() : new ArrayList<>(extensions);
        }

        boolean isEmpty() {
            return users.isEmpty() && extensions.isEmpty();
        }
    }
}
