/*
 * Collects a report against a user or a group and submits it with up to three attached images. The
 * intent supplies the target type, id and display name. initView wires up the header text, the
 * reason labels, the image grid and a text watcher that copies each edit into the shared
 * RequstReport. The picker returns through launcherResult, whose handler fills in missing media
 * sizes and replaces the grid's data. Pressing commit copies the target and reason into the same
 * RequstReport, checks that a reason and a description exist, uploads the JSON with the grid's
 * images and shows a dialog whose button closes the screen.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.beans.JuBaoResult;
import com.sollario.jiuyihao.beans.RequstReport;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.picture.GridImageAdapter;
import com.sollario.jiuyihao.em.common.picture.MyExternalPreviewEventListener;
import com.sollario.jiuyihao.engine.GlideEngine;
import com.sollario.jiuyihao.engine.PhotoHelper;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportActivity extends BaseInitActivity implements TextWatcher {
    @BindView(R.id.label_doctitle)
    LabelsView labelDoctitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_input)
    BLEditText etInput;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Read from the "report" intent extra; when it is absent neither type branch runs, so the
     * header text is not set and targetType is never assigned.
     */
    private REPORTTYPE currentReport;
    private String id;//被举报对象的id

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Keeps description in step with the field on every keystroke, so onClick can validate it
        // without reading etInput; the request object must already exist, which initView ensures
        // by creating it before adding this watcher.
        requstReport.description = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public enum REPORTTYPE{
        USER,GROUP
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_selec_type)
    TextView tvSelecType;
    private ActivityResultLauncher<Intent> launcherResult;
    @BindView(R.id.tv_commit)
    BLTextView tvCommit;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }
    /**
     * 添加图片的适配器
     */
    private GridImageAdapter mZmAdapter;
    private final List<LocalMedia> mDataZm = new ArrayList<>();
    /**
     * One limit shared by the adapter and the picker call, so the grid and the selector agree on
     * three images.
     */
    private int maxSelectNum=3;
    private RequstReport requstReport;
    private String nickName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created before the watcher is attached at the end of initView, because onTextChanged
        // writes into it.
        requstReport=new RequstReport();
        setTitle("举报");
        currentReport= (REPORTTYPE)getIntent().getSerializableExtra("report");
        id=getIntent().getStringExtra("id");
        nickName=getIntent().getStringExtra("name");
        // registerForActivityResult has to be called while the activity is being created, so the
        // launcher is made here rather than when the picker is opened.
        launcherResult = createActivityResultLauncher();
        setTypeHint();
        iniImageAdapter(savedInstanceState);
        iniLable();

        etInput.addTextChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    private void showSuccessDialog() {
        // Taps outside cannot close the dialog, and the trailing true hides XPopup's cancel
        // button, so the confirm button, which finishes this screen, is the only way out.
        new XPopup.Builder(this).dismissOnTouchOutside(false).asConfirm("提交成功",
                "我们已经收到你的举报资料，我们将尽快核实，请耐心等待",
                null, "返回上一级", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, true).show();
    }


    private void iniLable() {
        // Reason labels come from a string-array resource, so the values later sent as typeName
        // are exactly these strings.
        String[] array_report = getResources().getStringArray(R.array.array_report);
        List<String> strings = Arrays.asList(array_report);
        labelDoctitle.setLabels(strings);
    }

    private void setRequstReport(){
        requstReport.targetId = id;
        // Only the first selected label is used, cast to String because the labels were set from
        // strings. With nothing selected, typeName is cleared so an earlier choice cannot survive
        // and pass validation.
        List<Object> reportList = labelDoctitle.getSelectLabelDatas();
        if(reportList !=null && reportList.size()>0){
            requstReport.typeName = (String) reportList.get(0);
        }else {
            requstReport.typeName = null;
        }

        // A group maps to 0 and a user to 1; with no type neither branch runs and targetType keeps
        // whatever it held.
        if(currentReport == REPORTTYPE.GROUP){
            requstReport.targetType = 0;
        }else if(currentReport == REPORTTYPE.USER){
            requstReport.targetType = 1;
        }
        requstReport.targetName = nickName;
    }
    private void setTypeHint() {
        if(currentReport == REPORTTYPE.GROUP){
            tvTitle.setText("举报群："+nickName);
        }else  if(currentReport == REPORTTYPE.USER){
            tvTitle.setText("举报个人："+nickName);
        }
    }

    private void iniImageAdapter(Bundle savedInstanceState) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                RecyclerView.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(manager);
        // 解决调用 notifyItemChanged 闪烁问题,取消报错
        RecyclerView.ItemAnimator itemAnimator = this.mRecyclerView.getItemAnimator();
        // getItemAnimator returns null when animations are switched off; the cast relies on the
        // animator being a SimpleItemAnimator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Four columns match the layout manager's span count, with 8dp gaps converted to pixels.
        this.mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(this, 8), false));
        mZmAdapter = new GridImageAdapter(this, mDataZm);
        mZmAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mZmAdapter);
        // Restores the list saved under "selectorList" after recreation; the adapter already holds
        // mDataZm, so refilling that same list changes what it shows.
        if (savedInstanceState != null) {
            ArrayList<LocalMedia> list = savedInstanceState.getParcelableArrayList("selectorList");
            if (list != null){
                mDataZm.clear();
                mDataZm.addAll(savedInstanceState.getParcelableArrayList("selectorList"));
            }
        }
        mZmAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openPicturePreview(position, mZmAdapter);

            }

            @Override
            public void openPicture() {
                // Passes the current data so the picker opens with those images already chosen,
                // and routes the result to launcherResult.
                PhotoHelper.getInstance().openPictre(ReportActivity.this,false,false,true,
                        maxSelectNum,mZmAdapter.getData(),launcherResult);

            }

            @Override
            public void deleteItem() {

            }
        });
    }

    /**
     * 刷新图库
     *
     * @param fullAdapter 图片适配器
     * @param result      选择结果
     */
    public void updateAdapterData(GridImageAdapter fullAdapter,
                                   ArrayList<LocalMedia> result) {
        // Clears the grid and inserts the new selection. When the result reaches the adapter's
        // maximum, one position more than the data size is removed: with 2 images shown, 3 picked
        // and a limit of 3, positions 0 to 2 are removed and 3 items are inserted.
        boolean isAddSelf = result.size() == fullAdapter.getSelectMax();
        int size = fullAdapter.getData().size();
        fullAdapter.notifyItemRangeRemoved(0, isAddSelf ? size + 1 : size);
        fullAdapter.getData().clear();
        fullAdapter.getData().addAll(result);
        fullAdapter.notifyItemRangeInserted(0, result.size());
    }
    /**
     * 预览图片
     */
    private void openPicturePreview(int position, GridImageAdapter adapter) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener(adapter))
                .startActivityPreview(position, true, adapter.getData());
    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Cancelled picks are ignored, leaving the grid as it was.
            if (result.getResultCode() == RESULT_OK) {
                analyticalSelectResults(PictureSelector.obtainSelectorList(result.getData()));
            }
        });
    }

    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {

            // Only media with an unknown size (0) are measured, by reading the file at its path as
            // an image or a video; other mime types keep 0.
            if(media.getWidth()==0 || media.getHeight()==0){
                if(PictureMimeType.isHasImage(media.getMimeType())){
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getBaseContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                }else if(PictureMimeType.isHasVideo(media.getMimeType())){
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getBaseContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }


        }
        // The loop edits items in place, so the adapter receives the same list with the sizes
        // filled in.
        updateAdapterData(mZmAdapter,result);
    }

    @OnClick({R.id.tv_commit})
    public void onClick() {
        // Must run before the checks, since typeName is set from the labels only here, while the
        // text watcher keeps description current.
        setRequstReport();
       if(TextUtils.isEmpty(requstReport.typeName)){
           ToastUtils.showToast(ReportActivity.this,"请选择举报类型");
           return;
       }
        if(TextUtils.isEmpty(requstReport.description)){
            ToastUtils.showToast(ReportActivity.this,"请描述一下你要举报的内容");
            return;
        }
        jubao();

    }

    private void jubao() {
        showLoading();
        // Sends the request as JSON together with the grid's media list.
        UserMoudle.jubao(GsonUtils.toJson(requstReport), mZmAdapter.getData(), new OnHttpParseResponse<BaseResponse<JuBaoResult>>() {
            @Override
            public void onSuccessResponse(BaseResponse<JuBaoResult> result) {
                // The dialog appears only when the call succeeds and the status is "0"; in every
                // other case loading is dismissed and the screen stays open without a message.
                if(result.isSuccess()){
                    if("0".equals(result.getResult().getJubaoStatus())){
                        showSuccessDialog();
                    }
                }
                dismissLoading();
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
            }
        }, new CompositeDisposable());
    }
}
