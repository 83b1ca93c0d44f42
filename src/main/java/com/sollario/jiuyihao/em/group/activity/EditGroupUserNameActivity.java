/*
 * Lets the current user set the nickname shown for them in one group. The group id and current
 * nick come in as intent extras, and the nick is prefilled with the keyboard raised. The title
 * bar's right button writes the trimmed input to the group-member attribute "group_nick" through
 * the chat SDK. On confirmation the screen updates the cached GroupExtensionBean for this group
 * and user, posts a CONTACT event carrying the user id on "nick_name_change" and closes. During
 * initData a message presenter is also bound to the group as its chat target.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl;
import com.hyphenate.easeui.utils.MD5;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.em.group.viewmodels.GroupUserViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Des: 设置我在本群里的昵称
 */
public class EditGroupUserNameActivity extends BaseInitActivity {

    @BindView(R.id.et_groupName)
    EditText etGroupName;

    private LiveDataBus messageChangeLiveData;

    private GroupDetailViewModel detailViewModel;

    private GroupUserViewModel groupUserViewModel;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Taken from the "em_user_nick" extra; the click handler compares the input with it, and a
     * save does not update it.
     */
    private String mGroupUserNick;

    /**
     * Taken from the "groupid" extra; it is also the target given to the message presenter.
     */
    private String groupId;

    private EaseHandleMessagePresenterImpl easeHandleMessagePresenter;


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        //指定字体颜色为黑色,指定字体颜色为白色传入false
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }


    @Override
    protected void initData() {
        super.initData();
        messageChangeLiveData = LiveDataBus.get();
        groupId = getIntent().getStringExtra("groupid");
        mGroupUserNick = getIntent().getStringExtra("em_user_nick");
        setGroupMark();
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        groupUserViewModel = new ViewModelProvider(this).get(GroupUserViewModel.class);
        easeHandleMessagePresenter = new EaseHandleMessagePresenterImpl();
        // 2: group chat type
        easeHandleMessagePresenter.setupWithToUser(2, groupId);
        // A refresh success hides the loader and closes the screen through refreshGroupInfo; an
        // error only hides the loader.
        detailViewModel.getRefreshObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                refreshGroupInfo();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                dismissLoading();
            }
        }));
    }

    private void setGroupMark() {
        etGroupName.setText(mGroupUserNick);
        etGroupName.requestFocus();
        if (!TextUtils.isEmpty(etGroupName.getText().toString())) {
            // Puts the cursor after the prefilled nick; skipped when there is no text.
            etGroupName.setSelection(etGroupName.getText().length());
        }
        // Requested 200 ms after focus through a post on the field.
        etGroupName.postDelayed(() -> KeyboardUtils.showSoftInput(this), 200);
    }

    private void refreshGroupInfo() {
        // Sends a NOTIFY event on "group_change" so observers of that channel reload before the
        // screen closes.
        EaseEvent event = EaseEvent.create("invite_receive", EaseEvent.TYPE.NOTIFY);
        messageChangeLiveData.with("group_change").postValue(event);
        KeyboardUtils.hideSoftInput(this);
        finish();
        dismissLoading();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("我在本群里的昵称");
        setRightText("完成");
        etGroupName.setHint("输入昵称");
        tvTitle.setText("昵称");
        getTitleBar().setRightLayoutClickListener(v -> {
            String newGroupName = etGroupName.getText().toString().trim();
            // Trimmed input equal to the stored nick only shows a toast. A null extra and an empty
            // input count as different, so an empty nick can still be saved.
            if (TextUtils.equals(mGroupUserNick, newGroupName)) {
                ToastUtils.showLong("请输入新的昵称");
                return;
            }
            String newNick;
            // trim never returns null, so newNick always equals the trimmed text, and an empty
            // input is sent as "" under "group_nick".
            if (!TextUtils.isEmpty(newGroupName)) {
                newNick = newGroupName;
            } else {
                newNick = "";
            }


            // With no group id nothing is sent and no loader is shown, so the screen stays as it
            // is.
            if (!TextUtils.isEmpty(groupId)) {
                Map<String, String> map = new HashMap<>();
                map.put("group_nick", newNick);
                setGroupAttrAuto(map, groupId, DemoHelper.getInstance().getCurrentUser());
            }
        });
    }


    /**
     * The SDK callback does not arrive on the main thread, so success handling is moved onto it
     * before views are touched or the activity finishes.
     */
    public void setGroupAttrAuto(Map<String, String> map, String groupId, String userId) {
        showLoading();
        EMClient.getInstance().groupManager().asyncSetGroupMemberAttributes(groupId, userId, map, new EMCallBack() {
            @Override
            public void onSuccess() {
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        //存本地
                        GroupExtensionBean groupExtensionBean = DemoHelper.getInstance().getGroupUserExtList(MD5.encrypt2MD5(groupId + userId));
                        if (groupExtensionBean != null) {

                            groupExtensionBean.setGroupUserNick(map.get("group_nick"));
                        } else {
                            groupExtensionBean = new GroupExtensionBean();
                            groupExtensionBean.setGroupId(groupId);
                            groupExtensionBean.setParentUserId(userId);
                            groupExtensionBean.setGroupUserNick(map.get("group_nick"));
                            groupExtensionBean.setId(MD5.encrypt2MD5(groupId + userId));
                        }
                        DemoHelper.getInstance().upGroupUserExt(groupExtensionBean);
                        //关闭软键盘
                        KeyboardUtils.hideSoftInput(EditGroupUserNameActivity.this);
                        // The user id goes in message so listeners on "nick_name_change" know
                        // whose nick changed.
                        EaseEvent event = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                        event.message = userId;
                        LiveDataBus.get().with("nick_name_change").postValue(event);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the keyboard raised on entry even when the screen is left without saving.
        super.onDestroy();
        //关闭软键盘
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_gorupname;
    }
}
