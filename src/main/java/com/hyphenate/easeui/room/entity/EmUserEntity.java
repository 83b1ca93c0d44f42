/*
 * Room row type for em_users, plus static converters from the in-memory EaseUser model.
 * parseParent copies each stored field one by one. parseList first drops users that cannot be
 * keyed, so every row it produces has a non-empty username. A new column needs a field, its
 * accessors and a copy line in parseParent; otherwise its value is lost when users are stored.
 */
package com.hyphenate.easeui.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the em_users table: the locally cached profile of a chat user (group members and the
 * current user). The username is the key, so storing a user again replaces the earlier row.
 * <p>
 * The 17 columns are the ones EmUserDao_Impl writes and reads, in the same order. contact is 0 for
 * an ordinary user, 1 for a blocked one (see the queries of EmUserDao); userStyle, gender and the
 * two timestamps are plain numbers.
 */
@Entity(tableName = "em_users")
public class EmUserEntity {
    /**
     * Not part of the key, so a user cached under two groups keeps only the group that was stored
     * last.
     */
    private String groupId;
    /**
     * The user's professional title (doctors), shown next to the name. A public field, as the
     * generated DAO reads it directly.
     */
    public String title;
    @PrimaryKey
    @NonNull
    private String username = "";
    private String nickname;
    private int userStyle;
    private String userRole;
    private String initialLetter;
    private String avatar;
    /**
     * Values other than 0 and 1 are stored but left out by every contact-filtered query in
     * EmUserDao.
     */
    private int contact;
    /**
     * EmUserDao adds an offset to this value and compares it with the current time to find stale
     * rows.
     */
    private long lastModifyTimestamp;
    private long modifyInitialLetterTimestamp;
    private String email;
    private String phone;
    private int gender;
    private String sign;
    private String birth;
    private String ext;

    /**
     * Room uses this constructor when reading rows and fills the fields through the setters.
     */
    public EmUserEntity() {
    }

    @Ignore
    public EmUserEntity(@NonNull String username) {
        this.username = username;
    }

    /**
     * Copies every stored field of a user into a new row. A null user gives null.
     */
    public static EmUserEntity parseParent(EaseUser user) {
        if (user == null) {
            return null;
        }
        EmUserEntity entity = new EmUserEntity();
        entity.setGroupId(user.getGroupId());
        // title is a public field on EaseUser, so it is copied directly rather than through an
        // accessor.
        entity.title = user.title;
        // A null username becomes "" so the @NonNull key is kept. parseList already skips such
        // users, so only direct callers get a row like this.
        entity.setUsername(user.getUsername() == null ? "" : user.getUsername());
        entity.setNickname(user.getNickname());
        entity.setUserStyle(user.getUserStyle());
        entity.setUserRole(user.getUserRole());
        entity.setInitialLetter(user.getInitialLetter());
        entity.setAvatar(user.getAvatar());
        entity.setContact(user.getContact());
        entity.setLastModifyTimestamp(user.getLastModifyTimestamp());
        entity.setModifyInitialLetterTimestamp(user.getModifyInitialLetterTimestamp());
        entity.setEmail(user.getEmail());
        entity.setPhone(user.getPhone());
        entity.setGender(user.getGender());
        entity.setSign(user.getSign());
        entity.setBirth(user.getBirth());
        entity.setExt(user.getExt());
        return entity;
    }

    /**
     * Rows for the given users; users without a username are left out, since the username is the
     * key.
     */
    public static List<EmUserEntity> parseList(List<? extends EaseUser> users) {
        // A new list is returned even for null input, so callers can pass the result straight to
        // insert.
        List<EmUserEntity> entities = new ArrayList<>();
        if (users == null) {
            return entities;
        }
        for (EaseUser user : users) {
            // Skips null users and users whose username is null or empty; the rest keep their
            // order. Example: three users, one with username "", give two rows.
            if (user != null && user.getUsername() != null && !user.getUsername().isEmpty()) {
                entities.add(parseParent(user));
            }
        }
        return entities;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Never null for rows built here or read by Room, since this column is the primary key.
     */
    @NonNull
    public String getUsername() {
        return username;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserStyle() {
        return userStyle;
    }

    public void setUserStyle(int userStyle) {
        this.userStyle = userStyle;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public void setLastModifyTimestamp(long lastModifyTimestamp) {
        this.lastModifyTimestamp = lastModifyTimestamp;
    }

    public long getModifyInitialLetterTimestamp() {
        return modifyInitialLetterTimestamp;
    }

    public void setModifyInitialLetterTimestamp(long modifyInitialLetterTimestamp) {
        this.modifyInitialLetterTimestamp = modifyInitialLetterTimestamp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
