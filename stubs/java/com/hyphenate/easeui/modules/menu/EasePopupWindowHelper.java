// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.menu.EasePopupWindowHelper.
package com.hyphenate.easeui.modules.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small pop-up menu (a dark bar of text items) shown by a view. Items can be hidden before it
 * shows ({@link #findItemVisible}); a click dismisses it and reports the item.
 */
public class EasePopupWindowHelper {
    private final List<MenuItemBean> items = new ArrayList<>();
    private PopupWindow popupWindow;
    private OnPopupWindowItemClickListener itemClickListener;

    public EasePopupWindowHelper() {
    }

    public MenuItemBean addItemMenu(int groupId, int itemId, int order, String title) {
        MenuItemBean item = findItem(itemId);
        if (item == null) {
            item = new MenuItemBean(groupId, itemId, order, title);
            items.add(item);
        }
        return item;
    }

    public MenuItemBean findItem(int itemId) {
        for (MenuItemBean item : items) {
            if (item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }

    /** Shows or hides an item; unknown ids are ignored. */
    public void findItemVisible(int itemId, boolean visible) {
        MenuItemBean item = findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public List<MenuItemBean> getVisibleItems() {
        List<MenuItemBean> visible = new ArrayList<>();
        for (MenuItemBean item : items) {
            if (item.isVisible()) {
                visible.add(item);
            }
        }
        Collections.sort(visible, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        return visible;
    }

    public void clear() {
        items.clear();
    }

    public void setOnPopupMenuItemClickListener(OnPopupWindowItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the visible items under (or over) the anchor; nothing when no item is visible. */
    public void show(View anchor) {
        dismiss();
        List<MenuItemBean> visible = getVisibleItems();
        if (anchor == null || visible.isEmpty()) {
            return;
        }
        Context context = anchor.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // The items appear as one row of white text on a dark rounded bar, with no icons, unlike
        // the kit's menu, which lays its items out as icons with titles in a grid.
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E6333333"));
        bg.setCornerRadius(6 * density);
        bar.setBackground(bg);
        int pad = (int) (10 * density);
        for (MenuItemBean item : visible) {
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(v -> {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onMenuItemClick(item);
                }
            });
            bar.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popupWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new GradientDrawable());
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
