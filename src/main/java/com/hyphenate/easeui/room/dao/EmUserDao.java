/*
 * Room queries over the em_users table. Most reads come in two forms: an observable LiveData and a
 * plain synchronous list. Rows are filtered by their contact flag. Inserts replace any row with
 * the same key, and bulk deletes and updates return how many rows they touched.
 */
package com.hyphenate.easeui.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.entity.EmUserEntity;

import java.util.List;

/**
 * Access to the em_users table. Its implementation is the project's EmUserDao_Impl (Room output
 * kept in the source tree); DemoDatabase hands it out. contact is 0 for ordinary users and 1 for
 * blocked ones.
 */
@Dao
public interface EmUserDao {

    /**
     * Returns the new row ids in argument order. A username that is already stored replaces the
     * old row instead of adding a second one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(EmUserEntity... entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<EmUserEntity> users);

    @Query("select * from em_users where username = :userId")
    LiveData<List<EaseUser>> loadUserById(String userId);

    @Query("select * from em_users where username = :userId")
    List<EaseUser> loadUserByUserId(String userId);

    @Query("select * from em_users where contact = 0")
    LiveData<List<EaseUser>> loadUsers();

    @Query("select * from em_users where contact = 0")
    List<EaseUser> loadContacts();

    @Query("select * from em_users where contact = 1")
    LiveData<List<EaseUser>> loadBlackUsers();

    @Query("select * from em_users where contact = 1")
    List<EaseUser> loadBlackEaseUsers();

    /**
     * Every stored username, whatever its contact flag.
     */
    @Query("select username from em_users")
    List<String> loadAllUsers();

    /**
     * Only rows flagged 0 or 1; any other contact value is left out.
     */
    @Query("select username from em_users where contact = 0 or contact = 1")
    List<String> loadContactUsers();

    @Query("select * from em_users")
    List<EaseUser> loadAllEaseUsers();

    @Query("select * from em_users where contact = 0 or contact = 1")
    List<EaseUser> loadAllContactUsers();

    @Query("delete from em_users")
    int clearUsers();

    @Query("delete from em_users where contact = 1")
    int clearBlackUsers();

    @Query("delete from em_users where username = :username")
    int deleteUser(String username);

    /**
     * Returns the number of rows changed, which is 0 when no row has that username.
     */
    @Query("update em_users set contact = :contact  where username = :username")
    int updateContact(int contact, String username);

    /**
     * Usernames whose last change is at least timeOffset old. Example: timestamp 1000, offset 500
     * and currentTime 1500 match, because 1000 + 500 <= 1500. Both arguments must use the same
     * unit as the timestamp.
     */
    @Query("select username from em_users where lastModifyTimestamp + :timeOffset  <= :currentTime")
    List<String> loadTimeOutEaseUsers(long timeOffset, long currentTime);

    /**
     * Same cut-off as loadTimeOutEaseUsers, but only for rows with contact = 1.
     */
    @Query("select username from em_users where lastModifyTimestamp + :timeOffset  <= :currentTime and contact = 1")
    List<String> loadTimeOutFriendUser(long timeOffset, long currentTime);
}
