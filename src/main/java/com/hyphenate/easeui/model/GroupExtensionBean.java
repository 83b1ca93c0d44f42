/*
 * Room row of group_extension, one per group and user pair; FetchGroupUserDbList writes these
 * rows, filling null fields from the stored row with the same id and skipping beans whose id is
 * empty.
 */
package com.hyphenate.easeui.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * What one user has set for himself in one group, stored locally: the name he goes by in that
 * group (group_nick) and his own remark for the group (group_mark). Both come from the group
 * member attributes of the chat server.
 * <p>
 * The id is MD5.encrypt2MD5(groupId + parentUserId), e.g. group "123" and user "abc" give the MD5
 * of "123abc"; callers look a record up with that same key. parentUserId is the user the record
 * belongs to.
 */
@Entity(tableName = "group_extension", indices = {@Index("parentUserId"), @Index("groupId")})
public class GroupExtensionBean {
    // The id starts as the empty string, so the non-null primary key is never null; a bean left at
    // "" is skipped by the group-user writer.
    @PrimaryKey
    @NonNull
    private String id = "";
    // groupId and parentUserId each have their own index, for lookups by group or by owner.
    private String groupId;
    private String parentUserId;
    private String groupMark;
    private String groupUserNick;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getGroupMark() {
        return groupMark;
    }

    public void setGroupMark(String groupMark) {
        this.groupMark = groupMark;
    }

    public String getGroupUserNick() {
        return groupUserNick;
    }

    public void setGroupUserNick(String groupUserNick) {
        this.groupUserNick = groupUserNick;
    }
}
