/*
 * Shows the signed-in user's avatar, nickname and gender on a personal-center page, or a login
 * prompt when no user is cached, and routes taps on its menu items to other screens. initData and
 * onResume both pass UserVoUtil's cached user to setUiData, while updateUser fetches a fresh
 * profile through LoginMoudle and renders it the same way. Most menu taps need a cached user and
 * otherwise show a login dialog, while a few open without that check. Every render path switches
 * between showing tvLogin and showing tvNickName with tvGender.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.constants.Const;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.ScanManager;
import com.sollario.jiuyihao.util.UserVoUtil;

public class PersonCenterFragment extends BaseFragment {

    @BindView(R.id.img_header)
    EaseImageView imgHeader;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.test)
    TextView test;
    private String[] phoneNumber = {"010-00000000", "13800000000"};
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_person_center;
    }

    @Override
    public boolean isHaveData() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders each time the page resumes, so a login or logout done on another screen shows
        // up here. The not-logged-in branch does the same as the empty-user branch of setUiData.
        if(!UserVoUtil.isLogin()){//用户没有登录
               tvLogin.setVisibility(View.VISIBLE);
               tvGender.setVisibility(View.GONE);
               tvNickName.setVisibility(View.GONE);
               ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_default_login, imgHeader);
        }else {
               setUiData(UserVoUtil.getUserInfo());
        }
    }

    @Override
    protected void initData() {
        // Renders the cached user once when the view is set up; a null user falls into setUiData's
        // login-prompt branch.
        setUiData(UserVoUtil.getUserInfo());
    }

    /**
     * 更新用户信息
     */
    public void updateUser(){
        // The result arrives through UserUpdateCallBack. Success re-renders with the fresh UserVo,
        // and only error code 1000006 changes the UI; any other code leaves the previous render
        // untouched.
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                setUiData(userVo);
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable throwable) {
                if (throwable.code == 1000006) {
                    tvLogin.setVisibility(View.VISIBLE);
                    tvGender.setVisibility(View.GONE);
                    tvNickName.setVisibility(View.GONE);
                    // After the error, the cached login state decides the avatar: a user still
                    // marked as logged in gets the cached head image URL, otherwise the default
                    // login icon is shown.
                    if (UserVoUtil.isLogin()) {
                        ImageLoaderUtil.getInstance()
                                .loadImage(getActivity(), UserVoUtil.getUserInfo().getHeadimgurl(), imgHeader, R.mipmap.icon_login_n);
                    } else {
                        ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_default_login, imgHeader);
                    }
                    // The code and message go to ErrorCode.Error.handleError only after the views
                    // have been reset.
                    ErrorCode.Error.handleError(throwable.code, getContext(), throwable.message);
                }
            }
        });
    }

    /**
     * 设置UI数据
     * @param userVo
     */
    public void setUiData(UserVo userVo){
        // A user counts as present only with a non-null UserVo and a non-empty uid; otherwise the
        // login prompt and default icon are shown.
        if(null!=userVo&&!TextUtils.isEmpty(userVo.getUid())){
            tvNickName.setVisibility(View.VISIBLE);
            tvGender.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            // An empty sex or nickname leaves the TextView with whatever text it had before. Sex
            // "0" and "1" both map to 男, and any other non-empty value, for example "2", maps to
            // 女.
            if(!TextUtils.isEmpty(userVo.getSex())){
                if(userVo.getSex().equals("0")||userVo.getSex().equals("1")){
                    tvGender.setText("男");
                }else {
                    tvGender.setText("女");
                }
            }
            if(!TextUtils.isEmpty(userVo.getNickname())){
                tvNickName.setText(userVo.getNickname());
            }
            // A non-empty headimgurl only decides that a remote avatar is loaded; the URL itself
            // is resolved below and is never taken from headimgurl.
            if(!TextUtils.isEmpty(userVo.getHeadimgurl())){
                String url = "";
                // With an EaseIM user provider set, the avatar stored on the EaseUser that
                // DemoHelper returns is preferred, falling back to the base avatar URL built from
                // its username. With no provider, or no EaseUser, the base URL is built from the
                // uid.
                if(EaseIM.getInstance().getUserProvider()!=null){
                    EaseUser easeUser = DemoHelper.getInstance().getUserInfo(userVo.getUid());
                    if(easeUser!=null){
                        url = easeUser.getAvatar();
                        if (TextUtils.isEmpty(url)) {
                            url = EaseCommonUtils.getBaseAvatarUrl(easeUser.getUsername());
                        }
                    }else {
                        url = EaseCommonUtils.getBaseAvatarUrl(userVo.getUid());
                    }
                }else{
                    url = EaseCommonUtils.getBaseAvatarUrl(userVo.getUid());
                }

                ImageLoaderUtil.getInstance().loadImage(getActivity(), url, imgHeader);
            }else {
                ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_login_n, imgHeader);
            }
        }else {//用户信息为空
            tvLogin.setVisibility(View.VISIBLE);
            tvGender.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_default_login, imgHeader);
        }

    }


    public static PersonCenterFragment newInstance() {

        // Attaches an empty argument Bundle.
        Bundle args = new Bundle();
        PersonCenterFragment fragment = new PersonCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the login screen directly, with no check of the current login state.
     */
    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        IntentUtil.startLoginActivity(getActivity());
    }

    @OnClick({R.id.item_my_order, R.id.rl_video, R.id.item_my_cllocetion, R.id.item_my_focus, R.id.item_group_order, R.id.item_hospital_doctor, R.id.item_rank, R.id.rl_join_group, R.id.rl_sys, R.id.item_online, R.id.rl_join_single,
            R.id.item_server, R.id.item_settting, R.id.item_share, R.id.item_person_info,  R.id.item_manager,  R.id.item_medical_record,R.id.tv_login})

    public void onViewClicked(View view) {
        // When util.check() returns true the tap is dropped before any case runs.
        if( util.check()){
            return;
        }
        switch (view.getId()) {
            // Gated cases test only that UserVoUtil.getUserInfo() is non-null, not the non-empty
            // uid that setUiData requires, and show a login dialog when it is null.
            case R.id.item_my_order:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startOrderDoctorActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            case R.id.item_group_order:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startGroupOrderListActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;

            case R.id.item_hospital_doctor:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startOrderHospitalActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            case R.id.item_my_cllocetion:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startMyFavoriteActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;

            case R.id.item_my_focus:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startMyFollowActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            case R.id.item_rank:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startHospitalRankingActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            case R.id.rl_join_group:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startGroupAdimnListActivity(getContext(), 1, null, null, null);
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            case R.id.rl_sys://扫一扫
                if(UserVoUtil.getUserInfo()!=null) {
                    ScanManager.getInstance().scan(getContext());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            // Video, online, settings, share and login open without any login check.
            case R.id.rl_video:
                IntentUtil.startVideoActivity(getActivity());
                break;
            case R.id.item_online:
                IntentUtil.startOnlineActivity(getContext());
                break;

            case R.id.rl_join_single:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startScaActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;

            case R.id.item_server:
                if(UserVoUtil.getUserInfo()!=null) {
                    IntentUtil.startMyServersActivity(getActivity());
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;

            case R.id.item_settting:
                IntentUtil.startSettingActivity(getActivity());
                break;
            case R.id.item_share:
                shareApp();
                break;
            // Unlike the other gated items, a missing user goes straight to the login screen
            // rather than to a dialog.
            case R.id.item_person_info://未登录跳转至登录页面
                if(UserVoUtil.getUserInfo()!=null){
                    IntentUtil.startPersonManagerActivity(getActivity());
                }else{
                    IntentUtil.startLoginActivity(getActivity());
                }
                break;
            case R.id.item_manager:
                if(UserVoUtil.getUserInfo()!=null){
                    IntentUtil.startVisitorManagementActivity(getActivity(), "edit");
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
            case R.id.tv_login:
                IntentUtil.startLoginActivity(getActivity());
                break;
            case R.id.item_medical_record://我的病历
                if(UserVoUtil.getUserInfo()!=null){
                    IntentUtil.startMyBingLiActivity(getContext(),null,false);
                }else{
                    LoginDialogUtil.showLoginDialog(getActivity(),"请登录后进行访问");
                }
                break;
        }

    }



    /**
     * 分享我们的App
     */
    private void shareApp() {
        // Builds the share dialog from Const.SHARE_APP and two string resources, passing null for
        // the last two share arguments.
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareData(Const.SHARE_APP, getResources().getString(R.string.app_share_title),getResources().getString(R.string.share_description), null, null);
        shareDialog.show();
    }
}
