/*
 * Gives the chat-side screens their shared setup and teardown. onCreate stores the screen in
 * mContext before the superclass runs, so code the superclass runs during creation already sees
 * it. Subscriptions added to mCompositeDisposable and the single loading dialog are both released
 * in onDestroy, before the superclass is destroyed. The status-bar helpers work through
 * mImmersionBar from SuperBaseActivity, and loading, failure and keyboard helpers are meant to be
 * called from subclasses.
 */
package com.sollario.jiuyihao.em.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.SuperBaseActivity;
import com.sollario.jiuyihao.dialog.RequestProgressDialog;
import com.sollario.jiuyihao.util.AntiShake;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the chat-side screens (BaseInitActivity and its subclasses). On top of SuperBaseActivity
 * it keeps the screen itself as mContext, a CompositeDisposable cleared on destroy, a double-tap
 * guard, a loading dialog and the status-bar helpers.
 */
public class BaseActivity extends SuperBaseActivity {
    /**
     * Assigned ahead of super.onCreate, so it is non-null for anything the superclass does while
     * being created.
     */
    public BaseActivity mContext;
    /**
     * onDestroy clears this rather than disposing it: every added subscription is disposed, but
     * the container itself can still accept new ones.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected AntiShake util = new AntiShake();
    /**
     * Holds at most one dialog; it is reset to null whenever dismissLoading runs.
     */
    private android.app.ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Status-bar colour; the font turns dark on a white bar and light otherwise, until
     * setStatusBarTextColor says otherwise.
     */
    public void setFitSystemForTheme(boolean fitSystemForTheme, @ColorRes int colorId) {
        // Dark text is chosen only when the resource id is exactly R.color.white; any other id
        // gets light text, even one whose colour value is also white.
        setFitSystemForTheme(fitSystemForTheme, colorId, colorId == R.color.white);
    }

    /**
     * @param isDarkFont true for dark status-bar text and icons, false for white ones
     */
    public void setStatusBarTextColor(boolean isDarkFont) {
        // mImmersionBar comes from SuperBaseActivity; before it exists the call does nothing, so
        // the text colour is not remembered for later.
        if (mImmersionBar != null) {
            mImmersionBar.statusBarDarkFont(isDarkFont).init();
        }
    }

    public void showLoading() {
        showLoading(getString(R.string.base_loading), true);
    }

    /**
     * One dialog at a time: a new call replaces the one showing.
     */
    public void showLoading(String message, boolean cancelable) {
        // A closing screen gets no new dialog attached to its window.
        if (isFinishing()) {
            return;
        }
        // Closing the old dialog first keeps loadingDialog pointing at the only one on screen;
        // otherwise the earlier one would stay up with no reference left to dismiss it.
        dismissLoading();
        loadingDialog = RequestProgressDialog.createProgressDialog(this, 0, message, cancelable);
        RequestProgressDialog.showProgressDialog(loadingDialog);
    }

    public void dismissLoading() {
        RequestProgressDialog.dismissProgressDialog(loadingDialog);
        // Resetting the field means later calls, such as the one in onDestroy, pass null rather
        // than a dialog that is already closed.
        loadingDialog = null;
    }

    /**
     * A failed request: the message, or a network hint when there is no network.
     */
    public void onFailed(String msg) {
        // Connectivity is checked when the call is made, so while the device is offline msg is
        // never shown.
        ToastUtils.showLong(NetworkUtils.isConnected() ? msg : "请检查网络");
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // After this check the keyboard is hidden through the focused view's window token; with no
        // focused view or no input service nothing happens. HIDE_NOT_ALWAYS leaves open a keyboard
        // the user opened explicitly.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null && getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog and disposing subscriptions before the superclass runs stops request
        // callbacks from reaching a screen that is being torn down.
        dismissLoading();
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
