// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.menu.OnPopupWindowItemClickListener.
package com.hyphenate.easeui.modules.menu;

public interface OnPopupWindowItemClickListener {
    /** True when handled. */
    boolean onMenuItemClick(MenuItemBean item);
}
