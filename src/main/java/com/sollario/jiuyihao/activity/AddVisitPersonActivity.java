/*
 * Lets the user add, edit or delete a visit person, and the intent action picks the mode. "edit"
 * fills the form from a parcelable extra and keeps the edit/delete bar, while "add" and
 * "add_and_user" keep the add bar. Submitting checks the name, the mobile number and an optional
 * ID card, then shows a confirmation dialog whose ok() sends the add or edit request through
 * VisitMoudle. Delete has its own dialog. A successful request finishes the screen, except in
 * "add_and_user" mode, which refetches the list, posts the first entry on EventBus and pops this
 * screen and VisitorManagementActivity. Requests are registered with the base class's
 * mCompositeDisposable.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.VisitMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IDCardValidate;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加就诊人界面
 */
public class AddVisitPersonActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.rv_bottom_edit)
    RelativeLayout rvBottomEdit;
    @BindView(R.id.rv_bottom_add)
    RelativeLayout rvBottomAdd;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rootView)
    RelativeLayout tvRoot;
    @BindView(R.id.btn_add_visit)
    Button btnAddVisit;

    /**
     * Set from the "edit" parcelable extra only when the action is "edit"; it stays null in the
     * add modes.
     */
    private VisitPersonBean visitPersonBean;
    /**
     * The intent action, read once in initData. It sets the UI there, picks the request in the
     * confirm dialog and decides what follows a successful add.
     */
    private String action;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Both dialogs are created the first time they are shown and reused after that.
     */
    private DoubleDialog alertDialog;
    private DoubleDialog deleAlertDialog;


    @Override
    protected void initData() {
        // If the action matches none of the three values, neither bottom bar is hidden and the
        // title is left as it was.
        action = getIntent().getAction();
        if (TextUtils.equals(action, "edit")) {
            rvBottomAdd.setVisibility(View.GONE);
            // The extra may be missing; setUiData returns early on null, so the form stays empty.
            visitPersonBean = getIntent().getParcelableExtra("edit");
            setUiData(visitPersonBean);
            tvTitleCenter.setText("编辑就诊人");
        } else if (TextUtils.equals(action, "add")) {
            rvBottomEdit.setVisibility(View.GONE);
            tvTitleCenter.setText("添加就诊人");
        } else if (TextUtils.equals(action, "add_and_user")) {
            rvBottomEdit.setVisibility(View.GONE);
            tvTitleCenter.setText("添加就诊人");
            btnAddVisit.setText("保存并使用");
        }
    }

    private void setUiData(VisitPersonBean visitPersonBean) {
        if (visitPersonBean == null) {
            return;
        }
        etName.setText(visitPersonBean.getPersonName());
        etPhone.setText(visitPersonBean.getPhoneNumber());
        etCard.setText(visitPersonBean.getVisitIdNo());
        // Puts each cursor after its prefilled text so that typing appends to it.
        setSelectionEnd(visitPersonBean.getPersonName(), visitPersonBean.getPhoneNumber(), visitPersonBean.getVisitIdNo());
    }

    /**
     * Each position is the length of the string just set into the same field, so it falls within
     * the text; empty or null values are skipped.
     */
    private void setSelectionEnd(String name, String tel, String card) {
        if (!TextUtils.isEmpty(name)) {
            etName.setSelection(name.length());
        }
        if (!TextUtils.isEmpty(tel)) {
            etPhone.setSelection(tel.length());
        }
        if (!TextUtils.isEmpty(card)) {
            etCard.setSelection(card.length());
        }
    }

    @OnClick({R.id.title_back, R.id.btn_add_visit, R.id.btn_edit_visit, R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                GlobalTools.hideSoftInput(this);
                finish();
                break;
            // Add and save share the same checks; showCommitDialog later picks the request from
            // action.
            case R.id.btn_add_visit://添加
            case R.id.btn_edit_visit://保存修改
                GlobalTools.hideSoftInput(this);
                String name = etName.getText().toString();
                String tel = etPhone.getText().toString();
                String card = etCard.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastTools.showLongToast(this, "姓名不能为空！");
                    return;
                }
                // The empty check comes before the regex so the user gets the more specific
                // message; each failure shows a toast and stops without a dialog.
                if (TextUtils.isEmpty(tel)) {
                    ToastTools.showLongToast(this, "电话不能为空！");
                    return;
                }
                if (!RegexUtils.isMobileExact(tel)) {
                    ToastTools.showLongToast(this, "填写的手机号有误！请您仔细核对");
                    return;
                }
                // The ID card is optional and is checked only when non-empty, in upper case. For
                // example, "...123x" is validated as "...123X", and that upper-case value is also
                // what gets shown and sent.
                if (!TextUtils.isEmpty(card) && !IDCardValidate.validate_effective(card.toUpperCase())) {
                    ToastTools.showLongToast(this, "您的身份证不正确，请重新输入");
                    return;
                }

                String commitMessage = getCommitMessage(name, tel, card.toUpperCase());
                showCommitDialog(commitMessage, name, tel, card.toUpperCase());
                break;
            case R.id.img_delete:
                showDletedDialog(visitPersonBean.getId());
                break;
            default:
                break;
        }
    }

    /**
     * 添加就诊人
     *
     * @param name
     * @param tel
     * @param card
     */
    private void addPerson(String name, String tel, String card) {
        VisitMoudle.addVisitPerson(name, tel, card, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                // When isSuccess() is false, the server message is shown and the form stays open
                // for correction.
                if (response.isSuccess()) {
                    if (TextUtils.equals(action, "add_and_user")) {
                        // Here the screen is not finished directly; getVisitData closes it after
                        // the refreshed list arrives.
                        getVisitData();
                    } else {
                        finish();
                    }
                } else {
                    ToastTools.showLongToast(AddVisitPersonActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showLongToast(AddVisitPersonActivity.this, e.getMessage());
            }
        }, mCompositeDisposable);
    }

    /**
     * 刷新就诊人列表，获取最新的选中就诊人
     */
    private void getVisitData() {
        showProgress();
        VisitMoudle.getVisitPerson(new OnHttpParseResponse<BaseResponse<List<VisitPersonBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VisitPersonBean>> response) {
                hideProgress();
                if (response.isSuccess()) {
                    List<VisitPersonBean> result = response.getResult();
                    // If the list is null or empty, or the request fails, the progress is hidden
                    // but this screen stays open.
                    if (result != null && result.size() > 0) {
                        //将就诊人数据回传
                        EventBus.getDefault().post(new AnyEvent(2, result.get(0)));
                        ActivityManager.pop(AddVisitPersonActivity.class);
                        ActivityManager.pop(VisitorManagementActivity.class);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }


    /**
     * Builds the dialog text. Name "Li" and tel "13800000000" give "姓名：\tLi\n手机号:\t13800000000",
     * and the ID card line is added only when card is non-empty.
     */
    private String getCommitMessage(String name, String tel, String card) {
        StringBuilder sb = new StringBuilder();
        sb.append("姓名：");
        sb.append("\t");
        sb.append(name);
        sb.append("\n");
        sb.append("手机号:");
        sb.append("\t");
        sb.append(tel);
        if (!TextUtils.isEmpty(card)) {
            sb.append("\n");
            sb.append("身份证：");
            sb.append("\t");
            sb.append(card);
        }
        return sb.toString();
    }

    /**
     * 显示确认就诊人
     *
     * @param commitMessage
     * @param name
     * @param tel
     * @param card
     */
    private void showCommitDialog(String commitMessage, final String name, final String tel, final String card) {
        // A new listener is built on every call so that ok() captures this submission's values and
        // the current action.
        DoubleDialog.InnerListener listener = new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                if (TextUtils.equals(action, "edit")) {
                    //编辑就诊人
                    editVisit(visitPersonBean.getId(), name, tel, card);
                } else if (TextUtils.equals(action, "add") || TextUtils.equals(action, "add_and_user")) {
                    //添加就诊人
                    addPerson(name, tel, card);
                }
            }
        };
        if (null == alertDialog) {
            alertDialog = new DoubleDialog(this);
            alertDialog.setTitle("确认就诊人信息").setMessage(commitMessage).setInnerListener(listener);
        } else {
            alertDialog.setMessage(commitMessage);
            // 监听器持有本次输入的数据，每次显示时替换
            alertDialog.setInnerListener(listener);
        }
        alertDialog.show();
    }

    /**
     * 显示是否删除就诊人
     *
     * @param id
     */
    private void showDletedDialog(final int id) {
        if (null == deleAlertDialog) {
            deleAlertDialog = new DoubleDialog(this);
            deleAlertDialog.setTitle("温馨提示").setMessage("是否删除此就诊人").setInnerListener(new DoubleDialog.InnerListener() {
                @Override
                public void ok() {
                    deleteVisitPerson(String.valueOf(id));
                }
            });
        } else {
            deleAlertDialog.setMessage("是否删除此就诊人");
        }
        deleAlertDialog.show();
    }


    /**
     * 编辑就诊人请求
     *
     * @param id
     * @param name
     * @param tel
     * @param card
     */
    private void editVisit(int id, String name, String tel, String card) {
        // The id is sent as a string; the screen finishes on success, and otherwise the error text
        // is shown.
        VisitMoudle.editVisitPerson(String.valueOf(id), name, tel, card, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    finish();
                } else {
                    ToastTools.showLongToast(AddVisitPersonActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showLongToast(AddVisitPersonActivity.this, e.getMessage());
            }
        }, mCompositeDisposable);
    }

    /**
     * 删除就诊人
     *
     * @param visitPersinId
     */
    private void deleteVisitPerson(String visitPersinId) {
        // Finishes on success; otherwise shows the server or error message and stays open.
        VisitMoudle.deletVisitPerson(visitPersinId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    finish();
                } else {
                    ToastTools.showLongToast(AddVisitPersonActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showLongToast(AddVisitPersonActivity.this, e.getMessage());
            }
        }, mCompositeDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
