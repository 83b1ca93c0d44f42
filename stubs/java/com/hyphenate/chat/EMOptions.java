// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMOptions.
package com.hyphenate.chat;

/** Settings passed to {@code EMClient.init(context, options)}. */
public class EMOptions {
    private String appKey = "";
    private boolean autoLogin = true;
    private boolean requireAck = true;
    private boolean requireDeliveryAck = false;
    private boolean autoDownloadThumbnail = true;
    private boolean autoTransferMessageAttachments = true;
    private boolean acceptInvitationAlways = false;
    private boolean autoAcceptGroupInvitation = true;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean sortMessageByServerTime = true;
    private boolean includeSendMessageInMessageListener = false;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public boolean getAutodownloadThumbnail() {
        return autoDownloadThumbnail;
    }

    public void setAutoDownloadThumbnail(boolean autoDownloadThumbnail) {
        this.autoDownloadThumbnail = autoDownloadThumbnail;
    }

    public boolean getAutoTransferMessageAttachments() {
        return autoTransferMessageAttachments;
    }

    public void setAutoTransferMessageAttachments(boolean value) {
        this.autoTransferMessageAttachments = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public boolean isAutoAcceptGroupInvitation() {
        return autoAcceptGroupInvitation;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        this.autoAcceptGroupInvitation = value;
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return deleteMessagesAsExitGroup;
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        this.deleteMessagesAsExitGroup = value;
    }

    public boolean isSortMessageByServerTime() {
        return sortMessageByServerTime;
    }

    public void setSortMessageByServerTime(boolean value) {
        this.sortMessageByServerTime = value;
    }

    public boolean isIncludeSendMessageInMessageListener() {
        return includeSendMessageInMessageListener;
    }

    public void setIncludeSendMessageInMessageListener(boolean value) {
        this.includeSendMessageInMessageListener = value;
    }
}
