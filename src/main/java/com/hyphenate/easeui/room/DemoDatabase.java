/*
 * Room database declaration over two entity tables, version 1, without an exported schema;
 * DemoDbHelper builds it and hands out its DAOs.
 */
package com.hyphenate.easeui.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.dao.EmUserDao;
import com.hyphenate.easeui.room.dao.EmUserDao_Impl;
import com.hyphenate.easeui.room.dao.GroupExtensionDao;
import com.hyphenate.easeui.room.entity.EmUserEntity;

/**
 * The chat kit's local database: cached user profiles (em_users) and each user's per-group
 * nickname and remark (group_extension).
 * <p>
 * userDao() is not abstract: its implementation is the EmUserDao_Impl kept in the source tree, so
 * Room generates no second one; Room generates the rest (this database's _Impl and the other
 * DAOs).
 */
@Database(entities = {EmUserEntity.class, GroupExtensionBean.class}, version = 1, exportSchema = false)
public abstract class DemoDatabase extends RoomDatabase {
    // volatile, so a DAO built on one thread is seen fully built on other threads without taking
    // the lock.
    private volatile EmUserDao userDao;

    public EmUserDao userDao() {
        if (userDao != null) {
            return userDao;
        }
        // Checked again under the database's lock, so two first callers never build two DAO
        // instances.
        synchronized (this) {
            if (userDao == null) {
                userDao = new EmUserDao_Impl(this);
            }
            return userDao;
        }
    }

    public abstract GroupExtensionDao groupExtensionDao();
}
