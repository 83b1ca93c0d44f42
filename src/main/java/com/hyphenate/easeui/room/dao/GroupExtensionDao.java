/*
 * Room access to group_extension rows, with lookups and deletes by id, by parentUserId or by
 * group. Callers such as GroupUserEntity and PreferenceManager build the id with MD5.encrypt2MD5
 * of groupId followed by a username. A read finds a row only if it hashes that same concatenation.
 */
package com.hyphenate.easeui.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hyphenate.easeui.model.GroupExtensionBean;

import java.util.List;

/**
 * Access to the group_extension table (a user's nickname and remark per group). Writes replace
 * the record with the same id.
 */
@Dao
public interface GroupExtensionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(GroupExtensionBean... beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<GroupExtensionBean> beans);

    /**
     * The record with this id (MD5 of groupId + userId), or null.
     */
    @Query("select * from group_extension where id = :id")
    GroupExtensionBean loadById(String id);

    /**
     * Returns an empty list when no row matches.
     */
    @Query("select * from group_extension where parentUserId = :parentUserId")
    List<GroupExtensionBean> loadByParentUserId(String parentUserId);

    @Query("select * from group_extension where groupId = :groupId")
    List<GroupExtensionBean> loadByGroupId(String groupId);

    @Query("delete from group_extension where id = :id")
    int deleteById(String id);

    /**
     * Returns the number of rows removed, which is 0 when none matched.
     */
    @Query("delete from group_extension where parentUserId = :parentUserId")
    int deleteByParentUserId(String parentUserId);

    @Query("delete from group_extension")
    int clear();
}
