/*
 * Shows the signed-in user's profile (gender, nickname, area, birthday, avatar) from the locally
 * cached UserVo on every resume, along with a completion percentage. Nickname, gender and birthday
 * edits come back through dialog or picker callbacks and go to editUser. An avatar edit goes
 * through the picture-selector result, then analyticalSelectResults, then uploadImageHeader. After
 * the server accepts a change, updateUser fetches the profile again and repaints it. upOwnData
 * then pushes a changed nickname or avatar to the chat profile and the local group-user store.
 * initData must create launcherResult and groupUserViewModel before the picker or any sync is
 * used.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.dialog.EditGenderDialog;
import com.sollario.jiuyihao.dialog.EditNickNameDialog;
import com.sollario.jiuyihao.dialog.EditPicDialog;
import com.sollario.jiuyihao.em.common.model.GroupUserModel;
import com.sollario.jiuyihao.em.group.viewmodels.GroupUserViewModel;
import com.sollario.jiuyihao.engine.PhotoHelper;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.CityUtil;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.BGAProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人资料管理
 */
public class PersonMangerActivtiy extends BaseActivity implements EditNickNameDialog.SelectedLisenner, EditGenderDialog.SelectedGender {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_birthdat)
    TextView tvBirthdat;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    /**
     * Completion bar, filled by setPersonInfoProgress together with mTvProgress.
     */
    @BindView(R.id.pb_main_demo1)
    BGAProgressBar mBarProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    private String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private File file;
    /**
     * Turns a stored area code into a display name in setUiData.
     */
    private CityUtil cityUtil = new CityUtil();
    /**
     * Built on the first birthday tap and then reused, so its initial date and range come from
     * that first build.
     */
    private TimePickerView timePickerView;
    /**
     * The dialog fields are kept so that onDestroy can reset ImmersionBar for each dialog that was
     * created.
     */
    private EditNickNameDialog editNickDialog;
    private EditPicDialog seletPicDialog;
    private EditGenderDialog editGenderDialog;
    /**
     * Assigned in initData; upOwnData uses it to write the user's own nickname and avatar
     * attributes.
     */
    private GroupUserViewModel groupUserViewModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_manager;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        groupUserViewModel = new ViewModelProvider(this).get(GroupUserViewModel.class);
        tvTitleCenter.setText("个人资料管理");
        // showSeletPicDialog hands this launcher to the picker, so it must be set before the
        // avatar row can be tapped.
        launcherResult = createActivityResultLauncher();
    }
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Only RESULT_OK results are parsed; a cancelled picker leaves the screen unchanged.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    int resultCode = result.getResultCode();
                    if (resultCode == RESULT_OK) {
                        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                        analyticalSelectResults(selectList);
                    }
                });
    }
    /**
     * For each selected item, fills in missing dimensions, chooses the final file path and starts
     * an upload, so every item gets its own request and progress indicator.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // A width or height of 0 means no size was recorded, so the size is read from the file
            // according to its MIME type. Items that are neither image nor video keep 0.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getBaseContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getBaseContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }

            // Path rule: cropped but not compressed uses the crop path; untouched uses the
            // original path; any compressed result, with or without cropping, uses the compressed
            // file.
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                // 原图
                path = media.getPath();
                // The original path is parsed as a Uri and resolved to a file-system path before
                // upload.
                path = HospitalMoudle.getRealPathFromUri(App.getInstance(), Uri.parse(path));
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            }
            uploadImageHeader(path);
        }
    }
    /**
     * Repaints from the cached user on every resume, so profile changes saved while another screen
     * was open show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserVo userVo = UserVoUtil.getUserInfo();
        setUiData(userVo);
    }

    /**
     * A null user leaves all views unchanged, and an empty field keeps whatever text its view
     * already shows.
     */
    public void setUiData(UserVo userVo) {
        if (userVo != null) {
            if (!TextUtils.isEmpty(userVo.getSex())) {
                // Codes "0" and "1" both display 男; any other non-empty code displays 女.
                if (userVo.getSex().equals("0") || userVo.getSex().equals("1"))
                    tvGender.setText("男");
                else
                    tvGender.setText("女");
            }
            if (!TextUtils.isEmpty(userVo.getNickname())) {
                tvNickName.setText(userVo.getNickname());
            }
            // The avatar URL is built from the uid, not from headimgurl, and R.mipmap.icon_login_n
            // serves as the placeholder.
            ImageLoaderUtil.getInstance().loadImageConers(this, EaseCommonUtils.getBaseAvatarUrl(userVo.getUid()),5, imgHeader, R.mipmap.icon_login_n);
            if (!TextUtils.isEmpty(userVo.getAreaCode())) {
                String addressStr = cityUtil.searchArea(userVo.getAreaCode(), this).getMer_name();
                // Commas are removed from the merged area name, so "A,B,C" is shown as "ABC".
                addressStr = addressStr.replace(",", "");
                tvArea.setText(addressStr);
            }
            if (!TextUtils.isEmpty(userVo.getBirthday())) {
                // The stored birthday string is converted by DateUtil.long2Str before display.
                tvBirthdat.setText(DateUtil.long2Str(userVo.getBirthday()));
            }
            // The completeness score uses headimgurl, so an avatar counts only once that field is
            // filled.
            setPersonInfoProgress(userVo.getSex(),userVo.getAreaCode(),userVo.getBirthday(),userVo.getHeadimgurl(),userVo.getNickname());
        }
    }

    /****
     * 设置明细进度条
     */
    public void setPersonInfoProgress(String sex,String areacode,String birthday,String headimg,String nickname){
        // Each non-empty field adds 1 out of 5. Worked example: 3 filled fields give 3/5 = 0.6,
        // times 100 = 60, so 60% is shown. Float math keeps the fraction, and the int cast
        // truncates the result.
        float proagress = 0;
        int i_proagress =0;
        if(!TextUtils.isEmpty(sex))
            proagress=proagress+1;
        if(!TextUtils.isEmpty(areacode))
            proagress=proagress+1;
        if(!TextUtils.isEmpty(birthday))
            proagress=proagress+1;
        if(!TextUtils.isEmpty(headimg))
            proagress=proagress+1;
        if(!TextUtils.isEmpty(nickname))
            proagress=proagress+1;

        proagress = (proagress/5)*100;
        i_proagress = (int)proagress;
        // With no fields filled, the bar shows 20%, the same as one filled field, so it never
        // shows 0%.
        if(i_proagress==0) {
            i_proagress=20;
        }
        mBarProgress.setProgress(i_proagress);
        mTvProgress.setText(i_proagress+"%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.title_back, R.id.item_nick_name, R.id.item_birthday, R.id.item_area, R.id.item_gender, R.id.item_imgHeader})
    public void onViewClicked(View view) {
        // While util.check() returns true, every click is dropped, including back.
        if(util.check()){
            return;
        }
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.item_nick_name:
                showEditNickDialog();
                break;
            case R.id.item_birthday:
                showBirthDaySeleter();
                break;
            case R.id.item_area:
                // The area is edited in a separate activity; this screen picks up the saved value
                // from the cache in onResume.
                IntentUtil.startProvinceActivity(this);
                break;
            case R.id.item_gender:
                showEditGenderDialog();
                break;
            case R.id.item_imgHeader:
                showSeletPicDialog();
                break;
        }
    }

    /**
     * Picker range runs from the same day 100 years ago up to now. Its initial date is the stored
     * birthday, or today if there is none.
     */
    private void showBirthDaySeleter() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        Calendar startCalendar = Calendar.getInstance();
        // Only the year changes, so the month and day match today's. For example, if today falls
        // in year Y, the range starts on the same day in year Y-100.
        startCalendar.set(Calendar.YEAR, year - 100);

        Calendar endCalendar = Calendar.getInstance();

        Calendar setCalendar = Calendar.getInstance();

        UserVo userVo = UserVoUtil.getUserInfo();
        String birthday = userVo.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            Date date = DateUtil.str2Date(birthday);
            setCalendar.setTime(date);
        }

        // The builder shows year, month and day columns and hides hour, minute and second. Because
        // it is built once, later changes to the birthday do not move its starting date.
        if (timePickerView == null) {
            timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A date later than the current date is clamped to now before it is formatted.
                    if (DateUtil.isDate2Bigger(date, DateUtil.getCurrentDate())) {
                        date = DateUtil.getCurrentDate();
                    }
                    String time = DateUtil.getTime(date);
                    // The birthday is the only non-null argument, so this request changes only
                    // that field.
                    editUser(null, time, null, null);
                }
            })
                    .setDate(setCalendar)
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitText("完成")
                    .setCancelText("取消")
                    .setRangDate(startCalendar, endCalendar)
                    .setSubCalSize(16)
                    .build();
        }
        timePickerView.show();
    }

    /**
     * 图片选择器
     */
    private void showSeletPicDialog() {
        // Passes launcherResult so the chosen media returns through the callback set up in
        // createActivityResultLauncher.
        PhotoHelper.getInstance().openPictre(this,true,true,true,1,null,launcherResult);
    }
    /**
     * 上传头像
     */
    private void uploadImageHeader(String path) {
        // On success the indicator stays up until updateUser's callback hides it. On server or
        // network failure it is hidden here.
        showProgress();
        LoginMoudle.uploadImage(path, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                // path is forwarded as the newAvatar flag so that upOwnData syncs the avatar after
                // the refetch.
                if (response.isSuccess()) {
                    // 刷新用户信息
                    updateUser(null, path);
                } else {
                    ToastTools.showToast(PersonMangerActivtiy.this, response.getMessage());
                    hideProgress();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showToast(PersonMangerActivtiy.this, e.message);
                hideProgress();
            }
        }, mCompositeDisposable);
    }

    /**
     * Fetches the profile from the server, repaints the screen and then syncs the chat profile.
     * currentNickName and currentAvatar act only as flags: a non-empty value picks the field to
     * sync, while the values actually pushed come from the server response.
     */
    public void updateUser(String currentNickName,String currentAvatar) {
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                hideProgress();
                setUiData(userVo);
                upOwnData(userVo.getNickname(),userVo.getHeadimgurl(),currentNickName,currentAvatar);
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showToast(PersonMangerActivtiy.this, e.message);
                hideProgress();
            }
        });
    }

    /**
     * 修改个人资料
     */
    private void editUser(String addrCode, String birthday, String nickName, String sex) {
        // Each caller in this class fills exactly one of the four arguments and passes null for
        // the rest; addrCode is null for all of them.
        showProgress();
        LoginMoudle.editUser(addrCode, birthday, nickName, sex, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                // nickName is null for birthday or gender edits, so upOwnData syncs the chat
                // nickname only after a nickname edit.
                if (response.isSuccess()) {
                    // 刷新用户信息
                    updateUser(nickName,null);
                } else {
                    ToastTools.showToast(PersonMangerActivtiy.this, response.getMessage());
                }
                // The indicator is hidden on both branches while the refetch started by updateUser
                // may still be running; that callback hides it again when it finishes.
                hideProgress();
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showToast(PersonMangerActivtiy.this, e.message);
                hideProgress();
            }
        }, mCompositeDisposable);
    }

    /**
     * 编辑 昵称
     */
    private void showEditNickDialog() {
        // A new dialog is created on every tap and prefilled with the cached nickname. The
        // confirmed value comes back through ok().
        UserVo userVo = UserVoUtil.getUserInfo();
        editNickDialog = new EditNickNameDialog(this, userVo.getNickname());
        editNickDialog.setSeletedLisenner(this);
        editNickDialog.show();
    }

    /**
     * 编辑 性别
     */
    private void showEditGenderDialog() {
        // The gender is checked only after show(), and the status-bar font is set for this dialog;
        // the choice comes back through seletedGender.
        editGenderDialog = new EditGenderDialog(PersonMangerActivtiy.this);
        editGenderDialog.setmSelectedGender(this);
        editGenderDialog.show();
        UserVo userVo = UserVoUtil.getUserInfo();
        editGenderDialog.setCheckGender(userVo.getSex());
        ImmersionBar.with(this, editGenderDialog).statusBarDarkFont(true).init();
    }

    @Override
    public void ok(String nickName) {
        editUser(null, null, nickName, null);
    }

    @Override
    public void seletedGender(int genderCode) {
        // The gender code is sent to the server as a decimal string, e.g. 1 becomes "1".
        editUser(null, null, null, String.valueOf(genderCode));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editNickDialog != null) {
            ImmersionBar.with(PersonMangerActivtiy.this, editNickDialog).reset();
        }
        if (seletPicDialog != null) {
            ImmersionBar.with(PersonMangerActivtiy.this, seletPicDialog).reset();
        }

        if (editGenderDialog != null) {
            ImmersionBar.with(PersonMangerActivtiy.this, editGenderDialog).reset();
        }
    }
    /***
     * 更新EasyUi 自己信息
     * @param oldNickName 服务端返回的昵称
     * @param oldAvatar 服务端返回的头像
     * @param newNickName 本次修改的昵称，为空时不更新昵称
     * @param newAvatar 本次上传的头像，为空时不更新头像
     */
    private void upOwnData(String oldNickName,String oldAvatar,String newNickName,String newAvatar) {
        // Requires both the server value and the caller's flag; a birthday or gender edit passes a
        // null flag and skips this block.
        if(!TextUtils.isEmpty(oldNickName)&&!TextUtils.isEmpty(newNickName)){
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(oldNickName);
            groupUserViewModel.updateOwnInfoByAttributeNick(oldNickName, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    // Reuses the cached group user when there is one, so its other fields carry
                    // into the stored entity; otherwise it builds a minimal entity keyed by the
                    // current user.
                    EaseUser easeUser = DemoHelper.getInstance().getGroupUserById(DemoHelper.getInstance().getCurrentUser());
                    GroupUserEntity userEntity;
                    if(easeUser!=null) {
                        easeUser.setNickname(oldNickName);
                        userEntity = GroupUserEntity.parseParent(easeUser);
                    }
                    else
                    {
                        userEntity = new GroupUserEntity();
                        userEntity.setNickname(oldNickName);
                        userEntity.setUsername(DemoHelper.getInstance().getCurrentUser());
                    }
                    // Wraps the single entity in an unmodifiable one-item list for the upsert.
                    GroupUserModel.getInstance(App.getInstance()).upsertGroupUsersAndExtensionsHighPriority(ListOfOneHelper.of(userEntity),null);
                }
                @Override
                public void onError(int error, String errorMsg) {
                }
            });
        }
        if(!TextUtils.isEmpty(oldAvatar)&&!TextUtils.isEmpty(newAvatar)){
            // Appending "?t=" plus the current milliseconds (for example, "a.png" becomes
            // "a.png?t=123") gives each upload a distinct URL, so caches keyed by URL load the new
            // image.
            String current_avatar = oldAvatar+"?t="+System.currentTimeMillis();
            DemoHelper.getInstance().getUserProfileManager().updateUserAvatar(current_avatar);
            groupUserViewModel.updateOwnInfoByAttrAvatar(current_avatar, new EMValueCallBack<String>() {
                        @Override
                        public void onSuccess(String value) {
                            EaseUser easeUser = DemoHelper.getInstance().getGroupUserById(DemoHelper.getInstance().getCurrentUser());
                            GroupUserEntity userEntity;
                            if(easeUser!=null) {
                                easeUser.setAvatar(current_avatar);
                                userEntity = GroupUserEntity.parseParent(easeUser);
                            }
                            else
                            {
                                userEntity = new GroupUserEntity();
                                userEntity.setAvatar(current_avatar);
                                userEntity.setUsername(DemoHelper.getInstance().getCurrentUser());
                            }
                            // Unlike the nickname branch, this writes the stamped URL back to the
                            // cached UserVo, so the next resume sees the updated headimgurl.
                            UserVo userVO = UserVoUtil.getUserInfo();
                            userVO.setHeadimgurl(current_avatar);
                            UserVoUtil.saveUserInfo(userVO);
                            GroupUserModel.getInstance(App.getInstance()).upsertGroupUsersAndExtensionsHighPriority(ListOfOneHelper.of(userEntity),null);
                        }
                        @Override
                        public void onError(int error, String errorMsg) {
                        }
                    });
        }
    }
}
