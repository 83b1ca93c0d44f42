// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.menu.MenuItemBean.
package com.hyphenate.easeui.modules.menu;

/** One item of the message menu. */
public class MenuItemBean {
    private final int groupId;
    private final int itemId;
    private final int order;
    private String title;
    /**
     * There is no icon here, unlike the kit's item, which also carries a drawable resource id.
     */
    private boolean visible = true;

    public MenuItemBean(int groupId, int itemId, int order, String title) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
