// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

/** The message menu (long click on a bubble). */
public interface OnMenuChangeListener {
    /** Before the menu shows: hide or show items with helper.findItemVisible. */
    void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v);

    /** True when handled; else the kit's default action runs (copy, delete, recall). */
    boolean onMenuItemClick(MenuItemBean item, EMMessage message);
}
