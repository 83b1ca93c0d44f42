// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.EMGroupChangeListener.
package com.hyphenate;

import com.hyphenate.chat.EMGroup;

import java.util.List;
import java.util.Map;

/**
 * Group events. The stand-in finds them by comparing the groups the relay returns with the cached
 * ones, and calls them on the main thread.
 */
public interface EMGroupChangeListener {
    default void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
    }

    default void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
    }

    default void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
    }

    default void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
    }

    default void onInvitationAccepted(String groupId, String invitee, String reason) {
    }

    default void onInvitationDeclined(String groupId, String invitee, String reason) {
    }

    /** The current user is no longer a member of the group (removed by an admin). */
    default void onUserRemoved(String groupId, String groupName) {
    }

    default void onGroupDestroyed(String groupId, String groupName) {
    }

    default void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
    }

    default void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
    }

    default void onMuteListRemoved(String groupId, List<String> mutes) {
    }

    default void onAdminAdded(String groupId, String administrator) {
    }

    default void onAdminRemoved(String groupId, String administrator) {
    }

    default void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
    }

    default void onMemberJoined(String groupId, String member) {
    }

    default void onMemberExited(String groupId, String member) {
    }

    default void onAnnouncementChanged(String groupId, String announcement) {
    }

    /** Name, description or extension changed. */
    default void onSpecificationChanged(EMGroup group) {
    }

    default void onGroupMemberAttributeChanged(String groupId, String userId, Map<String, String> attribute, String from) {
    }
}
