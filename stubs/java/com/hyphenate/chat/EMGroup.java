// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMGroup.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat group as the relay last reported it (id, name, owner, admins, members, announcement...).
 * The cached instance is updated in place when the group is fetched again. List getters return
 * copies, so callers may change them.
 */
public class EMGroup {
    String groupId;
    String groupName = "";
    String description = "";
    String owner = "";
    List<String> admins = new ArrayList<>();
    /** Every member the relay lists (it may include the owner and admins). */
    List<String> allMembers = new ArrayList<>();
    int memberCount;
    String announcement = "";
    boolean isPublic = true;
    boolean memberOnly;
    int maxUsers = 200;
    List<String> mutes = new ArrayList<>();
    List<String> blacklist = new ArrayList<>();
    String extension = "";
    boolean disabled;
    boolean pushDisabled;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    /** Ordinary members: everyone except the owner and the admins. */
    public List<String> getMembers() {
        List<String> list = new ArrayList<>();
        for (String m : allMembers) {
            if (!m.equals(owner) && !admins.contains(m) && !list.contains(m)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Number of people in the group, owner and admins included. */
    public int getMemberCount() {
        if (memberCount > 0) {
            return memberCount;
        }
        return everyone().size();
    }

    List<String> everyone() {
        List<String> list = new ArrayList<>();
        if (owner != null && !owner.isEmpty()) {
            list.add(owner);
        }
        for (String a : admins) {
            if (!list.contains(a)) {
                list.add(a);
            }
        }
        for (String m : allMembers) {
            if (!list.contains(m)) {
                list.add(m);
            }
        }
        return list;
    }

    boolean hasMember(String user) {
        return user != null && (user.equals(owner) || admins.contains(user) || allMembers.contains(user));
    }

    public String getAnnouncement() {
        return announcement;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /** True when joining needs the owner's approval (the relay's non-public groups). */
    public boolean isMemberOnly() {
        return memberOnly;
    }

    /**
     * Always false, whatever the group's settings; the Easemob SDK reports whether the group lets
     * ordinary members invite others.
     */
    public boolean isMemberAllowToInvite() {
        return false;
    }

    public int getMaxUserCount() {
        return maxUsers;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isPushNotificationEnabled() {
        return !pushDisabled;
    }

    /**
     * Always false here; in the Easemob SDK this tells whether the current user has blocked this
     * group's messages.
     */
    public boolean isMsgBlocked() {
        return false;
    }

    /**
     * Always false, even when every member is muted; the Easemob SDK reports the group's
     * all-member mute state.
     */
    public boolean isAllMemberMuted() {
        return false;
    }

    public List<String> getMuteList() {
        return new ArrayList<>(mutes);
    }

    public List<String> getBlackList() {
        return new ArrayList<>(blacklist);
    }

    @Override
    public String toString() {
        return groupName == null || groupName.isEmpty() ? groupId : groupName;
    }
}
