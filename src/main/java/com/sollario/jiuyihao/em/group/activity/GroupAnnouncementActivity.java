/*
 * Shows a group's announcement and lets the owner or an admin create or edit it. initData reads
 * the announcement, group id, owner flag and owner id from the intent, and setAnnouncement picks a
 * read-only, create or edit layout from them. The title bar's right button runs
 * saveGroupAnnouncemnt. For a new announcement it publishes at once; for an existing one the first
 * tap enables editing and the second publishes. When the view model reports a refresh, the
 * observer posts a group_change event and sends the new text as a group message. It then closes
 * the screen, reading inputText set by the save step.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.lxj.xpopup.XPopup;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.db.entity.GroupAnnSampleEntity;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.group.GroupHelper;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.em.util.MsgUtil;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

public class GroupAnnouncementActivity extends BaseInitActivity {

    /**
     * Text received through the intent; when empty, managers get the create layout instead of the
     * edit layout.
     */
    private String announcement;
    private boolean isOwner;
    private String groupId, ownerId;
    @BindView(R.id.btn_selected)
    BLTextView mBtnSelected;
    @BindView(R.id.cst_creat)
    ConstraintLayout cstAnnCreat;
    @BindView(R.id.cst_edit)
    ConstraintLayout cstAnnEdit;
    @BindView(R.id.et_edit_ann)
    EditText etAnn;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvNickName;

    /**
     * The right-hand title text doubles as a mode flag: its selected state means the existing
     * announcement is being edited.
     */
    private TextView tvRight;
    @BindView(R.id.et_input)
    BLEditText blEditText;
    private GroupDetailViewModel detailViewModel;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群公告");
        tvRight = getTitleBar().getRightText();
        getTitleBar().setRightLayoutClickListener(v -> {
            saveGroupAnnouncemnt();
        });
    }

    /**
     * Set by saveGroupAnnouncemnt and read later by the refresh observer to decide whether to send
     * a chat message.
     */
    String inputText;
    /**
     * With no existing announcement, it reads the create field. With one, a tap in edit mode reads
     * the edit field, while any other tap only switches to edit mode. An empty result asks for
     * confirmation before clearing the announcement.
     */
    private void saveGroupAnnouncemnt() {

        if (TextUtils.isEmpty(announcement)) {
            inputText = blEditText.getText().toString();
        } else {
            if (tvRight.isSelected()) {
                inputText = etAnn.getText().toString();
            } else {
                // First tap switches the existing announcement into edit mode
                tvRight.setSelected(true);
                setRightText("发布");
                etAnn.setEnabled(true);
                etAnn.requestFocus();
                // Places the cursor after the existing text, which etAnn holds because
                // setAnnouncement copied it there.
                etAnn.setSelection(announcement.length());
                // The short delay lets the focus change settle before the keyboard is requested.
                etAnn.postDelayed(() -> KeyboardUtils.showSoftInput(GroupAnnouncementActivity.this), 200L);
                return;
            }
        }
        
        if (TextUtils.isEmpty(inputText)) {
            new XPopup.Builder(GroupAnnouncementActivity.this)
                    .asConfirm(null, "清空群公告", "取消", "确定", () -> {
                        showLoading();
                        detailViewModel.setGroupAnnouncement(groupId, inputText);
                    }, () -> {

                    }, false)
                    .show();

        } else {
            showLoading();
            detailViewModel.setGroupAnnouncement(groupId, inputText);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        detailViewModel = new ViewModelProvider(GroupAnnouncementActivity.this).get(GroupDetailViewModel.class);
        announcement = getIntent().getStringExtra("group_announcement");
        groupId = getIntent().getStringExtra("group_id");
        isOwner = getIntent().getBooleanExtra("group_owner", false);
        ownerId = getIntent().getStringExtra("group_owner_id");
        setAnnouncement();
        // Removes itself on the first emission, so the event, message and finish run once per
        // save.
        detailViewModel.getRefreshObservable().observe(this, stringResource -> {
            detailViewModel.getRefreshObservable().removeObservers(GroupAnnouncementActivity.this);
            // Lets group screens that observe group_change update their details.
            LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
            dismissLoading();
            // Post the new announcement into the group chat
            if (!TextUtils.isEmpty(inputText)) {
                EMMessage emMessage = EMMessage.createTxtSendMessage(inputText, groupId);
                emMessage.setChatType(EMMessage.ChatType.GroupChat);
                emMessage.setAttribute("group_public", true);
                MsgUtil.addMsgAttrsBeforeSend(emMessage, groupId);
                EMClient.getInstance().chatManager().sendMessage(emMessage);
            }
            finish();
        });
        // The owner's avatar and name are shown, preferring their group nickname over the profile
        // nickname.
        EaseUser parseParent = DemoHelper.getInstance().getUserInfo(ownerId);
        ImageLoaderUtil.getInstance().loadImage(this, parseParent.getAvatar(), imgAvatar);
        GroupUserEntity groupUserEntity = GroupUserEntity.parseParent(parseParent);
        String groupUserNick = groupUserEntity.getGroupUserNick(groupId);
        tvNickName.setText(TextUtils.isEmpty(groupUserNick) ? groupUserEntity.getNickname() : groupUserNick);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    /**
     * Checks the user against the admin list of the group as the local group manager holds it.
     */
    public boolean isInAdminList(String user) {
        return GroupHelper.isInAdminList(user, getGroups().getAdminList());
    }

    public EMGroup getGroups() {
        return EMClient.getInstance().groupManager().getGroup(groupId);
    }

    private void setAnnouncement() {
        // Anyone who is neither the owner nor an admin gets the read-only view with the edit field
        // disabled, and no right-hand action text is set.
        if(!isOwner && !isInAdminList(EMClient
                .getInstance().getCurrentUser())){
            cstAnnEdit.setVisibility(View.VISIBLE);
            cstAnnCreat.setVisibility(View.INVISIBLE);
            etAnn.setText(announcement);
            etAnn.setEnabled(false);
            etAnn.clearFocus();
        } else {
            
            if (TextUtils.isEmpty(announcement)) {
                cstAnnCreat.setVisibility(View.VISIBLE);
                cstAnnEdit.setVisibility(View.INVISIBLE);
                setRightText("发布");
                blEditText.requestFocus();
                blEditText.postDelayed(() -> KeyboardUtils.showSoftInput(GroupAnnouncementActivity.this), 200L);

            } else {
                cstAnnEdit.setVisibility(View.VISIBLE);
                cstAnnCreat.setVisibility(View.INVISIBLE);
                etAnn.setText(announcement);
                etAnn.setEnabled(false);
                etAnn.clearFocus();
                setRightText("编辑");
            }
           
        }
    }

    @OnClick(R.id.btn_selected)
    public void onClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns a sample announcement whose content fills the create field, with the
        // cursor placed at its end.
        if (resultCode == RESULT_OK && requestCode == 101) {
            GroupAnnSampleEntity entity = (GroupAnnSampleEntity) data.getSerializableExtra("group_sample");
            String s = entity.getContent();
            blEditText.setText(s);
            blEditText.setSelection(s.length());
        }
    }
}
