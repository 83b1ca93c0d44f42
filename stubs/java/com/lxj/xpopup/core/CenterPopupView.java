// Stand-in for XPopup (com.lxj.xpopup): a popup whose content sits in the middle of the window,
// at most 80% of the screen wide unless getMaxWidth says otherwise.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
