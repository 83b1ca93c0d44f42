// Stand-in for XPopup (com.lxj.xpopup): the options a Builder collects for one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean hasShadowBg = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDarkTheme;
    public boolean isDestroyOnDismiss;
    public float borderRadius = -1;
    public XPopupCallback xPopupCallback;
}
