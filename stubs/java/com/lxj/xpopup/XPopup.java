// Stand-in for XPopup (com.lxj.xpopup): the Builder collects options and makes the popups the app
// asks for (a custom popup, a confirm popup, a bottom list); show() on the result puts it up.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder moveUpToKeyboard(Boolean moveUp) {
            popupInfo.isMoveUpToKeyboard = moveUp;
            return this;
        }

        public Builder isDarkTheme(boolean isDarkTheme) {
            popupInfo.isDarkTheme = isDarkTheme;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder borderRadius(float borderRadius) {
            popupInfo.borderRadius = borderRadius;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        private void apply(BasePopupView popupView) {
            PopupInfo target = popupView.popupInfo;
            target.isDismissOnTouchOutside = popupInfo.isDismissOnTouchOutside;
            target.isDismissOnBackPressed = popupInfo.isDismissOnBackPressed;
            target.hasShadowBg = popupInfo.hasShadowBg;
            target.isMoveUpToKeyboard = popupInfo.isMoveUpToKeyboard;
            target.isDarkTheme = popupInfo.isDarkTheme;
            // isDestroyOnDismiss is copied over but no popup in this stub ever reads it, whereas
            // XPopup frees the popup after it closes when it is set.
            target.isDestroyOnDismiss = popupInfo.isDestroyOnDismiss;
            target.borderRadius = popupInfo.borderRadius;
            target.xPopupCallback = popupInfo.xPopupCallback;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            apply(popupView);
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, bindLayoutId);
            popupView.setTitleContent(title, content);
            popupView.setCancelText(cancelBtnText);
            popupView.setConfirmText(confirmBtnText);
            popupView.setListener(confirmListener, cancelListener);
            popupView.setHideCancel(isHideCancel);
            apply(popupView);
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel, 0);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            return asConfirm(title, content, null, null, confirmListener, cancelListener, false, 0);
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                                boolean enableDrag, OnSelectListener selectListener,
                                                int bindLayoutId, int bindItemLayoutId) {
            // enableDrag is ignored here, whereas XPopup uses it to let the user drag the list
            // down to close it.
            BottomListPopupView popupView = new BottomListPopupView(context, bindLayoutId, bindItemLayoutId);
            popupView.setStringData(title, data, iconIds);
            popupView.setCheckedPosition(checkedPosition);
            popupView.setOnSelectListener(selectListener);
            apply(popupView);
            return popupView;
        }
    }
}
