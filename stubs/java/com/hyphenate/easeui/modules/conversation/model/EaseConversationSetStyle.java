// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle.
package com.hyphenate.easeui.modules.conversation.model;

import com.hyphenate.easeui.widget.EaseImageView;

/** How the conversation rows look: avatar size/shape/radius, title colour, unread count. */
public class EaseConversationSetStyle {
    public enum UnreadDotPosition {
        LEFT, RIGHT
    }

    private float avatarSize;
    private EaseImageView.ShapeType shapeType = EaseImageView.ShapeType.NONE;
    private int avatarRadius;
    private int titleTextColor;
    private boolean hideUnreadDot;
    private UnreadDotPosition unreadDotPosition = UnreadDotPosition.RIGHT;

    /** Avatar edge in px; 0 keeps the layout's size. */
    public float getAvatarSize() {
        return avatarSize;
    }

    public void setAvatarSize(float avatarSize) {
        this.avatarSize = avatarSize;
    }

    public EaseImageView.ShapeType getShapeType() {
        return shapeType;
    }

    public void setShapeType(EaseImageView.ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setAvatarRadius(int avatarRadius) {
        this.avatarRadius = avatarRadius;
    }

    /** 0 keeps the layout's colour. */
    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public boolean isHideUnreadDot() {
        return hideUnreadDot;
    }

    public void setHideUnreadDot(boolean hideUnreadDot) {
        this.hideUnreadDot = hideUnreadDot;
    }

    public UnreadDotPosition getUnreadDotPosition() {
        return unreadDotPosition;
    }

    public void setUnreadDotPosition(UnreadDotPosition unreadDotPosition) {
        this.unreadDotPosition = unreadDotPosition;
    }
}
