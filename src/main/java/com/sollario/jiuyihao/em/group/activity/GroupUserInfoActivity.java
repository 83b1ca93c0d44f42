/*
 * Shows one group member's profile inside a group chat and lets the viewer mute, blacklist, remove
 * or report that member. initData reads the group id and member id from the intent, then
 * upUserInfo draws any cached profile at once, refreshes the member's group attributes from the
 * chat SDK and finally fetches the profile from the app server. That profile's role can reveal a
 * doctor section, which triggers a doctor-detail request, or the tvAssiaVer label. The two
 * switches and the confirm dialogs share the isFirstMute and isFirstBlanck flags so that a switch
 * reset by code is not handled as a user action.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.MD5;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.DpgDoctorHomeData;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.model.GroupUserModel;
import com.sollario.jiuyihao.em.group.GroupHelper;
import com.sollario.jiuyihao.em.group.bean.EaseLoaclUser;
import com.sollario.jiuyihao.em.group.viewmodels.GroupMemberAuthorityViewModel;
import com.sollario.jiuyihao.engine.GlideEngine;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人信息页面
 */
public class GroupUserInfoActivity extends BaseInitActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gourp_nick)
    TextView tvGourpNick;
    @BindView(R.id.switch_group)
    Switch switchGroup;
    @BindView(R.id.switch_blank)
    Switch switchBlank;
    @BindView(R.id.bottom)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.clv_jubao)
    ConstraintLayout consJuBao;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.clv_jianjie)
    ConstraintLayout consJianjie;
    @BindView(R.id.save_image_matrix)
    TextView saveImageMatrix;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_assia_ver)
    TextView tvAssiaVer;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    /**
     * Both are read from the intent extras "groupid" and "em_user_nick" in initData, and every
     * later call uses them, so they must be set before upUserInfo runs.
     */
    private String groupId;
    private String groupUserName;

    private GroupMemberAuthorityViewModel viewModel;
    /**
     * Holds the last successful doctor-home result; it stays null until getDoctorData succeeds and
     * is passed as it is to the doctor detail screen.
     */
    private DpgDoctorHomeData dpgDoctorHomeData;


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_user_info;
    }

    /**
     * One-shot suppression flags: when code calls setChecked(false) on a switch, the listener
     * fires again, so the matching flag is set first and onCheckedChanged swallows that single
     * callback and clears the flag.
     */
    private boolean isFirstMute, isFirstBlanck, isFlag;

    @Override
    protected void initData() {
        super.initData();
        // Created before anything that can reach the mute, block or remove helpers, which all go
        // through this view model.
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(GroupMemberAuthorityViewModel.class);
        // A group-leave event on the bus closes the group screens; null events are ignored.
        LiveDataBus.get().with("group_change", EaseEvent.class).observe(this, easeEvent -> {
            if (easeEvent == null) return;
            if (easeEvent.isGroupLeave()) {
                IntentUtil.finishGroup();
            }
        });

        groupId = getIntent().getStringExtra("groupid");
        groupUserName = getIntent().getStringExtra("em_user_nick");
        String users = EMClient.getInstance().getCurrentUser();
        // Hides the report entry when the profile shown is the signed-in user's own, comparing
        // against the member id from the intent.
        if (users.equals(groupUserName)) {
            consJuBao.setVisibility(View.GONE);
        }
        upUserInfo(groupId, groupUserName);
    }

    private void upUserInfo(String groupId, String users) {
        // Draws the locally cached member first, if there is one, so the page is not blank while
        // the network calls run.
        EaseUser user = DemoHelper.getInstance().getGroupUserById(users);
        if (user!=null) {
            setUserInfo(user, groupId);
        }
        // On success the stored extension record keyed by the MD5 of groupId + user id is deleted
        // before the fresh attributes are written, then the server profile is requested. For
        // example, group "g1" and user "u2" hash the string "g1u2". Errors are ignored, so the
        // server lookup only happens after a successful attribute fetch.
        EMClient.getInstance().groupManager().asyncFetchGroupMemberAllAttributes(groupId, users, new EMValueCallBack<Map<String, Map<String, String>>>() {
            @Override
            public void onSuccess(Map<String, Map<String, String>> stringMapMap) {
                DemoHelper.getInstance().deleteExtById(MD5.encrypt2MD5(groupId + users));
                DemoHelper.getInstance().warpEMUserInfo(stringMapMap.get(users), users, groupId);
                loadUserInfoFromServer(List.of(users));
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }

    /**
     * Requests profiles for the given ids and maps each one to a GroupUserEntity whose avatar URL
     * is built from the uid rather than taken from the response.
     */
    private void loadUserInfoFromServer(List<String> strings) {
        GroupChatMoudle.getuserlist(strings, new OnHttpParseResponse<BaseResponse<List<EaseLoaclUser>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<EaseLoaclUser>> stringBaseResponse) {
                if (stringBaseResponse.isSuccess()) {
                    List<GroupUserEntity> datas = new ArrayList<>();
                    for (EaseLoaclUser easeLoaclUser : stringBaseResponse.getResult()) {
                        GroupUserEntity user = new GroupUserEntity();
                        user.setUsername(easeLoaclUser.getUid());
                        user.setNickname(easeLoaclUser.getNickname());
                        user.setTitle(easeLoaclUser.getTitle());
                        user.setUserRole(easeLoaclUser.getUserRole());
                        user.setAvatar(EaseCommonUtils.getBaseAvatarUrl(easeLoaclUser.getUid()));
                        datas.add(user);
                    }
                    // Only the first entry is drawn, since this page asks for a single id; all
                    // entries are still upserted into local storage.
                    if (!datas.isEmpty()){
                        GroupUserEntity easeUser = datas.get(0);
                        setUserInfo(easeUser, groupId);
                        GroupUserModel.getInstance(App.getInstance()).upsertGroupUsersAndExtensionsHighPriority(datas, null);
                        if (easeUser!=null){
                            String userRole = easeUser.getUserRole();
                            // The role decides the extra UI: ADDOCTOR shows the profile-entry row
                            // and starts the doctor request, DCASST shows tvAssiaVer, and any
                            // other or empty role leaves both hidden.
                            if (!TextUtils.isEmpty(userRole) && userRole.equals("ADDOCTOR")){//医生：显示简介入口
                                consJianjie.setVisibility(View.VISIBLE);
                                saveImageMatrix.setVisibility(View.VISIBLE);
                                //获取数据
                                getDoctorData(groupUserName);

                            }else if (!TextUtils.isEmpty(userRole) && userRole.equals("DCASST")){//助理
                                tvAssiaVer.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                    // Posted whenever the server reports success, even with an empty result, so
                    // observers of nick_name_change refresh for this member id.
                    EaseEvent event = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                    event.message = groupUserName;
                    LiveDataBus.get().with("nick_name_change").postValue(event);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    /**
     * Fills the name, group nickname and avatar. The group nickname comes from the extension
     * record keyed by MD5(groupId + username) and falls back to the 暂无群昵称 placeholder when the
     * record or its nickname is missing. The avatar falls back to the base URL built from
     * groupUserName.
     */
    private void setUserInfo(EaseUser easeUser, String groupId) {
        tvName.setText(TextUtils.isEmpty(easeUser.getNickname()) ? "" : easeUser.getNickname());
        GroupExtensionBean bean = DemoHelper.getInstance().getGroupUserExtList(MD5.encrypt2MD5(groupId + easeUser.getUsername()));
        String groupNick = (bean == null || TextUtils.isEmpty(bean.getGroupUserNick())) ? "暂无群昵称" : bean.getGroupUserNick();


        tvGourpNick.setText("群昵称：" + groupNick);
        String avata = TextUtils.isEmpty(easeUser.getAvatar()) ? EaseCommonUtils.getBaseAvatarUrl(groupUserName) : easeUser.getAvatar();
        ImageLoaderUtil.getInstance().loadImageConers(this, avata, 7, imgAvatar, R.drawable.icon_avatar_default);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both switches report to onCheckedChanged, which tells them apart by view id.
        switchGroup.setOnCheckedChangeListener(this);
        switchBlank.setOnCheckedChangeListener(this);
        setTitle("个人信息");
    }

    /**
     * Wraps the single member in a list because the view model call takes a list; the long
     * constant is passed unchanged as the third argument.
     */
    protected void AddToMuteMembers(String username) {
        List<String> mutsList = new ArrayList<>();
        mutsList.add(username);
        viewModel.muteGroupMembers(groupId, mutsList, 1471228928L);
    }

    protected void removeFromMuteMembers(String username) {
        List<String> usernames = new ArrayList<>();
        usernames.add(username);
        viewModel.unMuteGroupMembers(groupId, usernames);
    }

    protected void addToBlack(String username) {
        viewModel.blockUser(groupId, username);
    }

    protected void removeFromBlacks(String username) {
        viewModel.unblockUser(groupId, username);
    }

    /**
     * All four clickable views are routed here by the generated binding, which debounces taps.
     */
    @OnClick({R.id.clv_jianjie, R.id.clv_jubao, R.id.img_avatar, R.id.tv_remove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar://预览大头像
                // The preview always uses the base avatar URL for groupUserName, not the avatar
                // currently drawn.
                openPicturePreview(EaseCommonUtils.getBaseAvatarUrl(groupUserName));
                break;
            case R.id.clv_jubao://举报
                IntentUtil.startReportActivity(this, ReportActivity.REPORTTYPE.USER, groupUserName, tvName.getText().toString());
                break;
            case R.id.clv_jianjie://进入医生简介
                // Passes dpgDoctorHomeData as it is at click time, which is null if the doctor
                // request has not yet succeeded; this row is only made visible for ADDOCTOR
                // members.
                IntentUtil.startDoctorDetailActivity(this, null, groupUserName, dpgDoctorHomeData);
                break;
            case R.id.tv_remove://移除群
                showRemoveDialog();
                break;
        }
    }

    /**
     * Only a successful response replaces dpgDoctorHomeData and redraws the doctor section; errors
     * leave the previous values in place.
     */
    private void getDoctorData(String groupUserName) {//获取医生详情数据
        DoctorMoudle.doctorhome(null, groupUserName, new OnHttpParseResponse<BaseResponse<DpgDoctorHomeData>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DpgDoctorHomeData> dpgDoctorHomeDataBaseResponse) {
                if (dpgDoctorHomeDataBaseResponse.isSuccess()) {
                    dpgDoctorHomeData = dpgDoctorHomeDataBaseResponse.getResult();
                    setDoctorInfo(dpgDoctorHomeData);//设置页面数据
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    /**
     * The argument is used as the media path; a one-item list is previewed from index 0, full
     * screen, with downloading hidden.
     */
    private void openPicturePreview(String position) {
        List<LocalMedia> list = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(position);
        list.add(media);
        PictureSelector.create(this).openPreview()
                .setImageEngine(GlideEngine.createGlideEngine()).isHidePreviewDownload(true)
                .isPreviewFullScreenMode(true)
                .startActivityPreview(0, false, (ArrayList<LocalMedia>) list);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // empty is true when groupUserName is found in the group's current member list, that is,
        // when the member is still in the group.
        boolean empty = GroupHelper.isInList(groupUserName, EMClient.getInstance().groupManager().getGroup(groupId).getMembers());
        switch (buttonView.getId()) {
            case R.id.switch_group:
                // Swallows the single callback caused by the code reset further down.
                if (isFirstMute) {
                    isFirstMute = false;
                    return;
                }
                // Muting or unmuting happens only while the member is still in the group.
                // Otherwise a toast is shown and the switch is turned back off, with the flag set
                // so that reset is ignored.
                if (empty) {
                    if (isChecked) {
                        AddToMuteMembers(groupUserName);
                    } else {
                        removeFromMuteMembers(groupUserName);
                    }
                } else {
                    ToastUtils.showToast(this, "该用户已不在群组");
                    isFirstMute = true;
                    switchGroup.setChecked(false);
                }
                break;
            case R.id.switch_blank:
                if (isFirstBlanck) {
                    isFirstBlanck = false;
                    return;
                }
                // Turning the blacklist on needs both an in-group member and a confirmation
                // dialog. Turning it off unblocks straight away without checking membership.
                if (isChecked) {
                    if (empty) {
                        showAddToBlackDialog();
                    } else {
                        ToastUtils.showToast(this, "该用户已不在群组");
                        isFirstBlanck = true;
                        switchBlank.setChecked(false);
                    }
                } else {
                    removeFromBlacks(groupUserName);
                }
                break;

        }
    }

    /**
     * Confirm blocks the member and then removes them from the group. Cancel or a tap outside
     * turns the switch back off, setting isFirstBlanck first so the reset is not handled as an
     * unblock.
     */
    private void showAddToBlackDialog() {
        new XPopup.Builder(this).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow(BasePopupView popupView) {

            }

            @Override
            public void onDismiss(BasePopupView popupView) {

            }

            @Override
            public void onClickOutside(BasePopupView popupView) {
                isFirstBlanck = true;
                switchBlank.setChecked(false);
            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }

            @Override
            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

            }

            @Override
            public void onCreated(BasePopupView popupView) {

            }

            @Override
            public void beforeShow(BasePopupView popupView) {

            }

            @Override
            public void beforeDismiss(BasePopupView popupView) {

            }

            @Override
            public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

            }
        }).asConfirm(null, "确定将该用户加入黑名单", "取消", "确定", () -> {
            addToBlack(groupUserName);
            isFlag = true;
            viewModel.removeUserFromGroup(groupId, groupUserName);
        }, () -> {
            isFirstBlanck = true;
            switchBlank.setChecked(false);
        }, false).show();
    }

    /**
     * Asks for confirmation and then removes the member from the group through the view model;
     * cancel does nothing.
     */
    private void showRemoveDialog() {
        new XPopup.Builder(this).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow(BasePopupView popupView) {

            }

            @Override
            public void onDismiss(BasePopupView popupView) {

            }

            @Override
            public void onClickOutside(BasePopupView popupView) {
                // The flag is set only when the switch is checked, because setChecked(false) fires
                // the listener only if the state actually changes; an unchecked switch gives no
                // callback to swallow.
                isFirstBlanck = switchBlank.isChecked();
                switchBlank.setChecked(false);
            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }

            @Override
            public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

            }

            @Override
            public void onCreated(BasePopupView popupView) {

            }

            @Override
            public void beforeShow(BasePopupView popupView) {

            }

            @Override
            public void beforeDismiss(BasePopupView popupView) {

            }

            @Override
            public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

            }
        }).asConfirm(null, "确定将该用户移出群组", "取消", "确定", () -> {
            isFlag = true;
            viewModel.removeUserFromGroup(groupId, groupUserName);
        }, () -> {

        }, false).show();
    }

    /**
     * Returns early on null. The title line is the title followed by a space and the department
     * when one exists, e.g. title "Chief" and department "Cardiology" give "Chief Cardiology".
     */
    private void setDoctorInfo(DpgDoctorHomeData dpgDoctorHomeData) {
        if (dpgDoctorHomeData==null){
            return;
        }
        tvDoctorName.setText(dpgDoctorHomeData.getName());
        String deptName = dpgDoctorHomeData.getDeptName();
        tvDoctorTitle.setText(dpgDoctorHomeData.getTitle());
        if (!TextUtils.isEmpty(deptName)) {
            tvDoctorTitle.append(" ");
            tvDoctorTitle.append(deptName);
        }
        tvDoctorHospital.setText(dpgDoctorHomeData.getHospitalName());
    }
}
