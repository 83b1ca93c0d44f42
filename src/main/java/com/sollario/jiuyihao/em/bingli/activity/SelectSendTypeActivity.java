/*
 * Lets the user choose which members of a group may see a shared medical record, then confirms the
 * share through SendGroupDialog. initData reads the group id and the record id and name, then
 * requests the group from GroupDetailViewModel. When the group arrives, selectUser is filled
 * according to the checked radio button. Changing the radio choice clears and refills selectUser,
 * and mTvSelectNum shows the resulting count. The next-step button opens the dialog; its ok posts
 * the selection as a SendBingLiBean and closes this screen and the record screens below it.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.bingli.SendGroupDialog;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSendTypeActivity extends BaseInitActivity{


    @BindView(R.id.cl_selet)
    ConstraintLayout radioButton;

    @BindView(R.id.rg)
    RadioGroup radioGroup;

    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;

    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;

    private String conversationId;

    private GroupDetailViewModel detailViewModel;

    private GroupContactViewModel contactViewModel;

    /**
     * Set either by the view model's result or, when still null, from EMClient's group manager
     * inside seletOwner and selecAdOrOwner. Both fill methods assign it before adding to
     * selectUser.
     */
    private EMGroup emGroup;

    private String medicalId;

    private String mediacalName;

    /**
     * 可见成员
     */
    private List<String> selectUser = new ArrayList<>();

    private int maxVisit;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; its result callback does nothing.
     */
    private ActivityResultLauncher<Intent> ActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    });


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("我的病历");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetSelet();
                switch (checkedId) {
                    case R.id.rb_owner:
                        seletOwner();
                        break;
                    case R.id.rb_owneroradmin:
                        selecAdOrOwner();
                        break;
                }
            }
        });
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GroupRemoveUserActivity with the group id and record id and name; a
                // missing activity is caught and ignored.
                Intent intent = new Intent(SelectSendTypeActivity.this, GroupRemoveUserActivity.class);
                intent.putExtra("groupid",conversationId);
                intent.putExtra("medical_id",medicalId);
                intent.putExtra("medical_name",mediacalName);
                try {
                    ActivityResultLauncher.launch(intent);
                }catch (ActivityNotFoundException e){

                }

            }
        });
    }

    private void resetSelet() {
        selectUser.clear();
    }

    private void selecAdOrOwner() {
        if(null == emGroup){
            emGroup = EMClient.getInstance().groupManager().getGroup(conversationId);
        }
        // For an owner "a" with admins ["b","c"], selectUser becomes [a, b, c] and the label shows
        // 3.
        selectUser.add(emGroup.getOwner());
        selectUser.addAll(emGroup.getAdminList());
        setmTvSelectNum(selectUser.size());

    }

    private void seletOwner() {
        if(null == emGroup){
            emGroup = EMClient.getInstance().groupManager().getGroup(conversationId);
        }
        selectUser.add(emGroup.getOwner());
        setmTvSelectNum(selectUser.size());
    }

    @Override
    protected void initData() {
        super.initData();

        conversationId = getIntent().getStringExtra("groupid");

        medicalId = getIntent().getStringExtra("medical_id");

        mediacalName = getIntent().getStringExtra("medical");

        contactViewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);

        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);

        // The observer is registered before detailViewModel.getGroup is called below. When the
        // group arrives, the current radio choice is applied again.
        detailViewModel.getGroupObservable().observe(this, response ->
                parseResource(response, new OnResourceParseCallback<EMGroup>(true) {
                    @Override
                    public void onSuccess(EMGroup emGroup1) {
                        emGroup = emGroup1;
                        int checkedId = radioGroup.getCheckedRadioButtonId();
                        if (checkedId == R.id.rb_owner) {
                            resetSelet();
                            seletOwner();
                        } else if (checkedId == R.id.rb_owneroradmin || checkedId == View.NO_ID) {
                            resetSelet();
                            selecAdOrOwner();
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        super.onError(error, errorMsg);
                    }
                }));
        detailViewModel.getGroup(conversationId);

        //获取群成员
        loadGrouMember();

    }

    /**
     * 群成员
     */
    private void loadGrouMember() {
        contactViewModel.getGroupMemberNoUser(conversationId);
    }


    @OnClick({R.id.tv_next_step})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next_step) {
            showSendDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sendtype;
    }

    public void setmTvSelectNum(int selectNum) {
        // Formats the R.string.select_num resource with the count.
        mTvSelectNum.setText(getString(R.string.select_num, selectNum));
    }

    //打开dialog
    private void showSendDialog() {
        // The group uids stored in PreferenceManager for this conversation go to the dialog
        // together with the size of the selection.
        List<String> uids = PreferenceManager.getInstance().getGroupUid(conversationId, App.getInstance());
        // A non-empty selection means a fill method has already set emGroup, so the getGroupName
        // and getGroupId calls below run against a loaded group.
        if (selectUser.size() >0) {
            SendGroupDialog sendGroupDialog = new SendGroupDialog(this, mediacalName,
                    emGroup.getGroupName(), uids, emGroup.getGroupId(), selectUser.size());
            sendGroupDialog.setInnerListener(new DoubleDialog.InnerListener() {
                @Override
                public void ok() {
                    if (null != selectUser && !selectUser.isEmpty()) {
                        SendBingLiBean bean = new SendBingLiBean();
                        // The sender's own uid is added to selectUser itself, so the bean carries
                        // the chosen members plus the sender, for example [owner, admin, self].
                        selectUser.add(UserVoUtil.getUserInfo().getUid());
                        bean.setAllowUidList(selectUser);
                        bean.setId(medicalId);
                        bean.setMedicalName(mediacalName);
                        bean.setUid(UserVoUtil.getUserInfo().getUid());
                        // This is the same AnyEvent 14 payload that MyBingLiActivity posts on its
                        // direct share path. Afterwards the detail and list screens are closed,
                        // and ActivityManager.pop() is called with no argument.
                        EventBus.getDefault().post(new AnyEvent(14, bean));
                        ActivityManager.pop(BingLiDetailActivity.class);
                        ActivityManager.pop(MyBingLiActivity.class);
                        ActivityManager.pop();
                    }
                }
            });
            sendGroupDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            sendGroupDialog.show();
        } else {
            // With no member selected, a toast is shown instead of the dialog.
            ToastUtils.showLong("请选择可见成员");
        }

    }

    enum Type {OWNER_OR_ADMIN, OWNER, OTHER}

}
