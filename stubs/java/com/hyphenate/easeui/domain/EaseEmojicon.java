// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.domain.EaseEmojicon.
package com.hyphenate.easeui.domain;

/**
 * A big emoji: its identity code and its picture, as a drawable resource (bigIcon) or a path/URL
 * (bigIconPath).
 */
public class EaseEmojicon {
    private String identityCode;
    private String name;
    private int bigIcon;
    private String bigIconPath;

    public EaseEmojicon() {
    }

    public EaseEmojicon(String identityCode, int bigIcon, String bigIconPath) {
        this.identityCode = identityCode;
        this.bigIcon = bigIcon;
        this.bigIconPath = bigIconPath;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Drawable resource of the picture, 0 when the picture is given by {@link #getBigIconPath()}. */
    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }
}
