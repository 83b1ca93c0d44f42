/*
 * Lets the current user edit a personal remark for one group. The group id and old remark arrive
 * as intent extras and are shown in an editable field with the keyboard raised. The title bar's
 * right button saves the trimmed text to the group-member attribute "group_mark" through the chat
 * SDK. Only after the server confirms does the screen update the cached GroupExtensionBean, post a
 * GROUP_MARK event on "group_change" and close. initData must run before the button is used,
 * because it fills groupId and mGroupMark, which the click handler reads.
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
 * Des: 设置群备注
 */
public class EditGroupMarkActivity extends BaseInitActivity {

    @BindView(R.id.et_groupName)
    EditText etGroupName;

    private LiveDataBus messageChangeLiveData;

    private GroupDetailViewModel detailViewModel;

    private GroupUserViewModel groupUserViewModel;

    @BindView(R.id.tv_title)
    TextView tvTitle;



    /**
     * Remark last known to be saved. It starts as the "groupMark" extra and is compared with the
     * input so an unchanged value is not sent.
     */
    private String mGroupMark;

    /**
     * Taken from the "groupid" extra; when it is empty, saving never calls the SDK.
     */
    private String groupId;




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
        mGroupMark = getIntent().getStringExtra("groupMark");
        setGroupMark();
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        groupUserViewModel = new ViewModelProvider(this).get(GroupUserViewModel.class);
        // A refresh success hides the loader and closes the screen through refreshGroupInfo; an
        // error only hides the loader and leaves the editor open.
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
        etGroupName.setText(mGroupMark);
        etGroupName.requestFocus();
        // Puts the cursor after the prefilled remark so typing appends; skipped when there is no
        // text.
        if (!TextUtils.isEmpty(etGroupName.getText().toString())) {
            etGroupName.setSelection(etGroupName.getText().length());
        }
        // Requested 200 ms later through a post on the field, after focus was requested above.
        etGroupName.postDelayed(() -> KeyboardUtils.showSoftInput(this), 200);
    }

    private void refreshGroupInfo() {
        // Posts a NOTIFY event on "group_change" for observers of that channel, then hides the
        // keyboard and closes.
        EaseEvent event = EaseEvent.create("invite_receive", EaseEvent.TYPE.NOTIFY);
        messageChangeLiveData.with("group_change").postValue(event);
        KeyboardUtils.hideSoftInput(this);
        finish();
        dismissLoading();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("修改备注");
        setRightText("完成");
        etGroupName.setHint("备注");
        tvTitle.setText("群备注");
        getTitleBar().setRightLayoutClickListener(v -> {
            String newGroupName = etGroupName.getText().toString().trim();
            // The comparison is made after trim, so " Work " against a saved "Work" counts as
            // unchanged and only the toast shows. TextUtils.equals treats null and "" as
            // different, so with no remark extra an empty input still goes through.
            if (TextUtils.equals(newGroupName, mGroupMark)) {
                ToastUtils.showLong("请输入新的群备注");
                return;
            }
            showLoading();

            if (!TextUtils.isEmpty(groupId)) {
                Map<String, String> map = new HashMap<>();
                map.put("group_mark", newGroupName);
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
                        mGroupMark = map.get("group_mark");
                        //存本地
                        GroupExtensionBean groupExtensionBean = DemoHelper.getInstance().getGroupUserExtList(MD5.encrypt2MD5(groupId + userId));
                        if (groupExtensionBean != null) {

                            groupExtensionBean.setGroupMark(map.get("group_mark"));
                        } else {
                            groupExtensionBean = new GroupExtensionBean();
                            groupExtensionBean.setGroupId(groupId);
                            groupExtensionBean.setParentUserId(userId);
                            groupExtensionBean.setGroupMark(map.get("group_mark"));
                            groupExtensionBean.setId(MD5.encrypt2MD5(groupId + userId));
                        }
                        DemoHelper.getInstance().upGroupUserExt(groupExtensionBean);
                        //关闭软键盘
                        KeyboardUtils.hideSoftInput(EditGroupMarkActivity.this);
                        // The group id goes in message so listeners can tell which group's remark
                        // changed.
                        EaseEvent event = EaseEvent.create("group_change", EaseEvent.TYPE.GROUP_MARK);
                        event.message = groupId;
                        LiveDataBus.get().with("group_change").postValue(event);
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
    protected int getLayoutId() {
        return R.layout.activity_edit_gorupname;
    }
}
