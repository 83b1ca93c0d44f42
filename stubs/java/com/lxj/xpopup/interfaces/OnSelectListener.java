// Stand-in for XPopup (com.lxj.xpopup): list item callback.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
