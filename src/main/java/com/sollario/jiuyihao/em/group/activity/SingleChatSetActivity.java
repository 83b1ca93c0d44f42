/*
 * Shows the settings screen for a one-to-one chat: the peer's avatar and nickname, a pin switch, a
 * do-not-disturb switch, and links to report the peer or open a doctor profile. The peer id comes
 * from the "uids" extra. It is fetched from the server and cached locally, and depending on the
 * returned role it reveals either the doctor intro, with a second fetch for doctor data, or an
 * assistant badge. Pinning is stored as a timestamp in the conversation's extension field.
 * Do-not-disturb goes through ChatViewModel: one observable reports the current muted list,
 * another reports the outcome of a change, and the switch stays disabled between the request and
 * that outcome.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.DpgDoctorHomeData;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.ChatViewModel;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.model.GroupUserModel;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.group.bean.EaseLoaclUser;
import com.sollario.jiuyihao.engine.GlideEngine;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleChatSetActivity extends BaseInitActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.img_avatar)
    ImageView imageViewHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.tv_auth_assistant)
    TextView tvAuthAssisa;
    @BindView(R.id.clv_jianjie)
    ConstraintLayout clvJianjie;

    /**
     * Created after the switch listeners are attached, which is why handleGroupDndSwitch checks it
     * for null.
     */
    private ChatViewModel viewModel;

    private String conversationId;
    /**
     * Holds the pin state in its extension field, read by setSwitchTop and written by the pin
     * switch.
     */
    private EMConversation conversation;

    /**
     * 当前是否有请求在进行中
     */
    private boolean isRequestInProgress = false;
    /**
     * 保存原始switch状态，用于请求失败时恢复
     */
    private boolean originalSwitchState = false;
    /**
     * Filled only when the peer is a doctor and the fetch succeeds; it is handed to the doctor
     * detail screen and may still be null when clicked.
     */
    private DpgDoctorHomeData dpgDoctorHomeData;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    /**
     * 设置置顶开关
     */
    private void setSwitchTop() {
        // A non-empty extension field that parses as a timestamp means pinned; the empty string
        // written on unpin reads as not pinned.
        String extField = conversation.getExtField();
        switchTop.setChecked(!TextUtils.isEmpty(extField) && EaseCommonUtils.isTimestamp(extField));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("聊天详情");
        conversationId = getIntent().getStringExtra("uids");
        // The server fetch runs asynchronously, so the views below are first filled from local
        // data and the role-dependent rows appear later.
        loadUserInfoFromServer(Arrays.asList(conversationId));
        conversation = DemoHelper.getInstance().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        // Runs before the listeners are attached, so setting the pin switch from stored state does
        // not fire onCheckedChanged and rewrite the field.
        setUiData();
        switchDnd.setOnCheckedChangeListener(this);
        switchTop.setOnCheckedChangeListener(this);

        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Receives the muted-user list requested by getNoPushUsers at the end of initView.
        viewModel.getNoPushUsersObservable().observe(this, new Observer<Resource<List<String>>>() {
            @Override
            public void onChanged(Resource<List<String>> listResource) {
                parseResource(listResource, new OnResourceParseCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        setSwitchDnd(data);
                    }
                });
            }
        });

        // 添加设置变化的观察者，用于处理请求完成后的UI反馈
        viewModel.setNoPushUsersObservable().observe(this, new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                parseResource(resource, new OnResourceParseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The returned Boolean decides whether the switch keeps its new position;
                        // false is handled like an error.
                        enableSwitchAfterRequest(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        enableSwitchAfterRequest(false);
                    }
                });
            }
        });

        // Issued last, once both observers are in place.
        viewModel.getNoPushUsers();
    }

    private void getDoctorData(String conversationId) {
        DoctorMoudle.doctorhome(null, conversationId, new OnHttpParseResponse<BaseResponse<DpgDoctorHomeData>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DpgDoctorHomeData> result) {
                if (result.isSuccess()) {
                    dpgDoctorHomeData=result.getResult();
                    setDoctorInfo(dpgDoctorHomeData);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());

    }

    private void setDoctorInfo(DpgDoctorHomeData result) {
        if (result == null) return;
        tvDoctorName.setText(result.getName());
        String deptName = result.getDeptName();

        tvDoctorTitle.setText(result.getTitle());
        // The department is appended after a space only when present: title "Chief Physician" and
        // department "Cardiology" give "Chief Physician Cardiology".
        if (!TextUtils.isEmpty(deptName)) {
            tvDoctorTitle.append(" ");
            tvDoctorTitle.append(deptName);
        }

        tvDoctorHospital.setText(result.getHospitalName());

    }

    private void loadUserInfoFromServer(List<String> userIds) {
        GroupChatMoudle.getuserlist(userIds, new OnHttpParseResponse<BaseResponse<List<EaseLoaclUser>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<EaseLoaclUser>> result) {
                if (result.isSuccess()) {
                    List<GroupUserEntity> groupUserEntities = new ArrayList<>();
                    // Each returned user becomes a GroupUserEntity whose avatar URL is derived
                    // from the uid rather than taken from the response.
                    for (EaseLoaclUser easeLoaclUser : result.getResult()) {

                        GroupUserEntity groupUserEntity = new GroupUserEntity();
                        groupUserEntity.setUsername(easeLoaclUser.getUid());
                        groupUserEntity.setNickname(easeLoaclUser.getNickname());
                        groupUserEntity.setTitle(easeLoaclUser.getTitle());
                        groupUserEntity.setUserRole(easeLoaclUser.getUserRole());
                        groupUserEntity.setAvatar(EaseCommonUtils.getBaseAvatarUrl(easeLoaclUser.getUid()));

                        groupUserEntities.add(groupUserEntity);
                    }
                    // Only the first entity's role is examined, since the request holds just the
                    // peer's id. "ADDOCTOR" shows the intro row and loads doctor data, "DCASST"
                    // shows the assistant label, and other roles change nothing.
                    if (!groupUserEntities.isEmpty()) {
                        GroupUserEntity groupUserEntity = groupUserEntities.get(0);
                        if (groupUserEntity != null) {
                            String userRole = groupUserEntity.getUserRole();
                            if (!TextUtils.isEmpty(userRole) && userRole.equals("ADDOCTOR")) {
                                clvJianjie.setVisibility(View.VISIBLE);
                                getDoctorData(conversationId);
                            } else if (!TextUtils.isEmpty(userRole) && userRole.equals("DCASST")) {
                                //医生助理
                                tvAuthAssisa.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Upserts the entities into the local user store, then posts message_change so
                    // observers of that bus key can pick up the new names and avatars.
                    GroupUserModel.getInstance(App.getInstance()).upsertGroupUsersAndExtensionsHighPriority(groupUserEntities, null);
                    LiveDataBus.get().with("message_change")
                            .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }


    private void setUiData() {
        // Without an id nothing is shown, and the pin switch is left unset as well.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        ImageLoaderUtil.getInstance().loadImageConers(this, EaseCommonUtils.getBaseAvatarUrl(conversationId), 10, imageViewHeader, R.drawable.icon_avatar_default);


        EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
        // The nickname comes from the EaseIM user provider; with no provider or no user the name
        // is blank, and so is the name later passed to the report screen.
        EaseUser easeUser = userProvider != null ? userProvider.getUser(conversationId) : null;
        String alias ;
        if (easeUser != null) {
            alias = easeUser.getNickname();
        } else {
            alias = "";
        }
        tvName.setText(alias);

        setSwitchTop();
    }

    @BindView(R.id.switch_group)
    Switch switchDnd;
    @BindView(R.id.switch_blank)
    Switch switchTop;

    public void setSwitchDnd(List<String> data) {
        // A null or empty list leaves the switch untouched instead of forcing it off.
        if (data==null || data.isEmpty())return;
        switchDnd.setChecked(data.contains(conversationId));
        // Records the confirmed muted state so that a failed change can revert to it.
        originalSwitchState = data.contains(conversationId);
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        switch (id) {
            case R.id.switch_group:
                handleGroupDndSwitch(isChecked);
                break;
            case R.id.switch_blank:
                // 设置置顶
                if (isChecked) {
                    // The current time in milliseconds is stored as text, which setSwitchTop later
                    // recognises as a timestamp; unpinning writes an empty string.
                    conversation.setExtField(System.currentTimeMillis() + "");
                } else {
                    conversation.setExtField("");
                }
                // Posts group_change with MSG_TOP so that observers of that key can react to the
                // pin change.
                LiveDataBus.get().with("group_change").postValue(
                        EaseEvent.create("group_change", EaseEvent.TYPE.MSG_TOP));
                break;

        }
    }
    /**
     * 处理免打扰开关逻辑
     *
     * @param isChecked 开关选中状态
     */
    private void handleGroupDndSwitch(boolean isChecked) {
        // 防重复点击
        if (isRequestInProgress) {
            return;
        }
        // Stores the requested state; on failure enableSwitchAfterRequest inverts it to recover
        // the previous one. Turning mute on sets true, a failure flips it to false, and the switch
        // is reset to off.
        originalSwitchState=isChecked;
        // 禁用开关防止重复点击
        disableSwitchWhileRequesting();

        // 调用接口设置用户免打扰
        if (viewModel != null) {
            // The outcome arrives through setNoPushUsersObservable, whose observer re-enables the
            // switch.
            viewModel.setUserNotDisturb(conversationId, isChecked);
        }
    }


    /**
     * 请求进行中禁用开关
     */
    private void disableSwitchWhileRequesting() {
        switchDnd.setEnabled(false);
        isRequestInProgress = true;
    }


    /**
     * 请求结束后启用开关
     *
     * @param success 请求是否成功
     */
    private void enableSwitchAfterRequest(boolean success) {
        // The flag is cleared first so the next toggle is accepted even when the state is reverted
        // below.
        isRequestInProgress = false;

        // 恢复开关可用状态
        switchDnd.setEnabled(true);

        // 如果请求失败，恢复原始状态
        if (!success) {
            originalSwitchState = !originalSwitchState;
            // The listener is removed around setChecked so that restoring the old position does
            // not reach handleGroupDndSwitch and send another request.
            switchDnd.setOnCheckedChangeListener(null);
           switchDnd.setChecked(originalSwitchState);
            switchDnd.setOnCheckedChangeListener(this);
        }
    }


    @OnClick({R.id.clv_jubao, R.id.clv_jianjie, R.id.img_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clv_jubao:
                // Opens the report screen for this peer as a user, passing the name currently
                // shown in the header.
                IntentUtil.startReportActivity(this, ReportActivity.REPORTTYPE.USER, conversationId, tvName.getText().toString());
                break;
            case R.id.clv_jianjie:
                // dpgDoctorHomeData may be null here if the doctor fetch has not finished or has
                // failed.
                IntentUtil.startDoctorDetailActivity(this, null, conversationId, dpgDoctorHomeData);
                break;
            case R.id.img_avatar:
                openPicturePreview(EaseCommonUtils.getBaseAvatarUrl(conversationId));
                break;
        }
    }


    private void openPicturePreview(String path) {
        // Wraps the avatar URL in a one-item LocalMedia list so the picture library can preview it
        // at position 0, with the download button hidden.
        List<LocalMedia> localMedia = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        localMedia.add(media);
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isHidePreviewDownload(true)
                .isPreviewFullScreenMode(true)
                .startActivityPreview(0, false, (ArrayList<LocalMedia>) localMedia);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_chat;
    }
}
