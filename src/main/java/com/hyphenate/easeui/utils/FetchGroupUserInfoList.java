/*
 * A process-wide, thread-safe FIFO queue of user ID strings that keeps each ID at most once.
 * addUserId appends an ID only if it is absent, getUserId pops the oldest ID or returns null,
 * removeDuplicates deletes every matching entry, and init empties the queue. Every method locks on
 * the same static list, so callers on different threads see one consistent queue.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.util.EMLog;

import java.util.Iterator;
import java.util.LinkedList;

public class FetchGroupUserInfoList {
	private static final String TAG = FetchGroupUserInfoList.class.getSimpleName();
	private static FetchGroupUserInfoList mInstance;
	/**
	 * Static, but created and cleared by the private constructor, which runs only once inside the
	 * synchronized getInstance.
	 */
	private static LinkedList<String> fetchGroupUsers;

	private FetchGroupUserInfoList() {
		fetchGroupUsers = new LinkedList<>();
		init();
	}

	public static synchronized FetchGroupUserInfoList getInstance() {
		if (mInstance == null) {
			mInstance = new FetchGroupUserInfoList();
		}
		return mInstance;
	}

	/**
	 * 去重：删除队列中重复 userId
	 *
	 * @param userId 待去重的用户ID
	 */
	public void removeDuplicates(String userId) {
		// Removes every equal entry, not just the extra copies. Because addUserId never inserts a
		// duplicate, this normally deletes the one queued copy of the ID.
		synchronized (fetchGroupUsers) {
			Iterator<String> iterator = fetchGroupUsers.iterator();
			while (iterator.hasNext()) {
				String item = iterator.next();
				if (item.equals(userId)) {
					iterator.remove();
					EMLog.i(TAG, "Removed duplicate userId: " + userId);
				}
			}
		}
	}

	/**
	 * 初始化组成员列表
	 */
	public void init() {
		synchronized (fetchGroupUsers) {
			fetchGroupUsers.clear();
		}
	}

	/**
	 * 获取组成员数量
	 */
	public int getUserSize() {
		synchronized (fetchGroupUsers) {
			return fetchGroupUsers.size();
		}
	}

	/**
	 * 添加组成员ID，每添加一个userId前判断该用户是否已在list中
	 */
	public void addUserId(String userId) {
		synchronized (fetchGroupUsers) {
			// contains scans the whole list, so each add costs time linear in the queue length.
			if (!fetchGroupUsers.contains(userId)) {
				fetchGroupUsers.addLast(userId);
				EMLog.i(TAG, "push addFetchUser userId:" + userId + "  size:" + fetchGroupUsers.size());
			}
		}
	}

	/**
	 * 获取组成员
	 */
	public String getUserId() {
		synchronized (fetchGroupUsers) {
			// On an empty queue this returns null instead of throwing, so callers can loop until
			// null. For example, after adding "a" and then "b", the calls return "a", then "b",
			// then null.
			if (fetchGroupUsers.size() > 0) {
				String userId = fetchGroupUsers.removeFirst();
				EMLog.i(TAG, "pop fetchUsers  UserId:" + userId + " size:" + fetchGroupUsers.size());
				return userId;
			}
			return null;
		}
	}
}
