/*
 * Base activity that puts each screen's own layout inside a shared frame with a title bar, then
 * runs a fixed chain of init hooks for subclasses. onCreate sets the frame, adds the layout from
 * getLayoutId to the flipper container and binds ButterKnife to it, and only then calls
 * initSystemFit, initIntent, initView, initListener and initData in that order, so every hook can
 * use bound views. It also hides the keyboard on back, brings an ongoing call screen back when the
 * activity restarts, and offers group lookups through the chat SDK.
 */
package com.sollario.jiuyihao.em.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.section.av.MultipleVideoActivity;
import com.sollario.jiuyihao.em.section.av.VideoCallActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInitActivity extends BaseActivity {
    protected abstract int getLayoutId();
    private ViewFlipper contentContainer;
    private EaseTitleBar titleBar;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame must be set before the title bar and container lookups below, which find views
        // inside it.
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        // The title bar's left area always closes this activity.
        titleBar.setLeftLayoutClickListener(v -> {
            finish();
        });
        contentContainer = (ViewFlipper) findViewById(R.id.layout_container);
        setContainerView(getLayoutId());
        initSystemFit();
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setTitle(String title){
      titleBar.setTitle(title);
    }

    public void setRightText(String title){
        titleBar.setRightTitle(title);
    }




    protected void initSystemFit() { }
    protected void initIntent(Intent intent) { }

    @SuppressLint("MissingSuperCall")
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initListener() { }

    protected void initData() { }

    public void setContainerView(View view) {
        // Match-parent size with weight 1 lets the content fill the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        contentContainer.addView(view, layoutParams);
        unbinder = ButterKnife.bind(this, view);
    }

    public void setContainerView(int layoutId) {
        // Inflated with no parent, so the layout root's own layout params are dropped and replaced
        // by the match-parent params above.
        setContainerView(LayoutInflater.from(this).inflate(layoutId, null));
    }

    public EaseTitleBar getTitleBar() {
        return titleBar;
    }

    public void hintTitle() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null when no content view was ever set, hence the check.
        if (null != unbinder)
            unbinder.unbind();
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the window's soft-input mode is state-hidden or nothing has focus, since
        // there is then no focused window token to hide from.
        if (im != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Every branch ends in super.onBackPressed; the keyboard is hidden first only when it may be
     * showing and a view has focus.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //app是否切换到后台,如果切换到后台后，再切回来恢复，则自动恢复页面到前台
        if (EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_IDLE &&
                !EaseCallFloatWindow.getInstance(this).isShowing()) {
            // Reached only when the call kit is not idle and its floating window is not showing;
            // conference calls reopen the multi-party screen, all other calls the one-to-one video
            // screen.
            if (EaseCallKit.getInstance().getCallType() == EaseCallType.CONFERENCE_CALL) {
                startActivity(new Intent(this, MultipleVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(new Intent(this, VideoCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /**
     * 获取最新群信息
     */
    public void updateGroup(String groupId, EMValueCallBack<EMGroup> emGroupEMValueCallBack) {
        // Forwards the group, or the error code and text, unchanged to the caller's callback.
        DemoHelper.getInstance().getGroupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                emGroupEMValueCallBack.onSuccess(value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                emGroupEMValueCallBack.onError(error, errorMsg);
            }
        });
    }

    /**
     * Collects every member id of a group page by page, up to 1000 per request, passing the
     * previous cursor and starting with an empty one. Each fetch waits for its response in the
     * calling thread, so call this off the UI thread. Paging stops when the returned cursor is
     * empty; on the first HyphenateException the loop breaks and the ids gathered so far are
     * returned. Example: pages of 1000, 1000 and 500, the last with an empty cursor, give 2500 ids
     * after three requests.
     */
    public List<String> getAllGroupMemberByServer(String groupId) {
        List<String> strings = new ArrayList<>();
        EMCursorResult<String> result = null;

        do {
            try {
                result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, result != null ? result.getCursor() : "", 1000);
            } catch (HyphenateException e) {
                e.printStackTrace();
                break;
            }

            if (result != null) {
                strings.addAll(result.getData());
            }
        } while (result != null && !TextUtils.isEmpty(result.getCursor()));

        return strings;
    }
}
