/*
 * Screen for creating a medical record. The user fills in a record name (prefilled with today's
 * date), the patient's name, sex, birthday, visit date and a description, attaches up to 9
 * pictures and up to 3 PDF files, then taps the title bar's right text to save. Every value
 * gathers in one RequestMedicalRecord, which initData creates and initView's listeners and pickers
 * fill. Pictures travel from PictureSelector through launcherResult into the image grid, and PDFs
 * from the system content chooser through fileActivityResultLauncher into the PDF list. Saving
 * runs checkPrams, which validates and serializes to JSON, then commitData uploads the JSON with
 * both attachment lists and posts the saved record on EventBus.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MedicalRecordMoudle;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.bingli.adapter.GridPdfAdapter;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;
import com.sollario.jiuyihao.em.bingli.bean.PdfInfoBean;
import com.sollario.jiuyihao.em.bingli.bean.RequestMedicalRecord;
import com.sollario.jiuyihao.engine.PhotoHelper;
import com.sollario.jiuyihao.em.common.picture.GridImageAdapter;
import com.sollario.jiuyihao.em.util.PdfUtil;
import com.sollario.jiuyihao.engine.GlideEngine;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreatBingLiActivity extends BaseInitActivity {

    @BindView(R.id.et_bl_name)
    EditText mEtBlName;//病历名称
    @BindView(R.id.et_bl_personname)
    EditText mEtBlPersonName;//就诊人姓名
    /**
     * Displays the picked birthday; checkPrams reads the birthday from the request, not from this
     * text.
     */
    @BindView(R.id.tv_bl_birthday)//生日
    TextView mTvBlBrithday;
    @BindView(R.id.rg_sex)//性别
            RadioGroup mRgBlSex;
    /**
     * Displays the picked visit date; the request's medicalDate is set at the same moment by the
     * picker callback.
     */
    @BindView(R.id.tv_visit_time)//就诊时间
            TextView tvVisitTime;
    @BindView(R.id.bl_et)//病情描述
            EditText etBlDes;
    @BindView(R.id.mRecyclerImg)
    RecyclerView mRecyclerImg;
    @BindView(R.id.mRecyclerFile)
    RecyclerView mRecyclerFile;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.tv_file_num)
    TextView tvFileNum;

    @BindView(R.id.tv_delete)
    TextView tvDel;
    /**
     * Sex is seeded in initData, birthday and medicalDate are set only by the two pickers, and the
     * name, patient name and description are copied in by checkPrams just before serialization.
     */
    private RequestMedicalRecord mRequestMedicalRecord;//请求实体
    private GridImageAdapter mGridImageAdapter;
    /**
     * Assigned in initView before iniImageAdapter runs, so it is set by the time the adapter's
     * openPicture callback passes it to PhotoHelper.
     */
    private ActivityResultLauncher<Intent> launcherResult;//图片选择结果
    /**
     * Backing list given to the image adapter; a saved-state restore clears it and refills it in
     * place rather than replacing it.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Each picker is built on its first open and reused on later opens.
     */
    private TimePickerView timePickerView, visitPickerView;
    private GridPdfAdapter gridPdfAdapter;//pdf
    /**
     * Used as the adapter's select limit, the picker's max count and the denominator of the image
     * counter.
     */
    private int maxSelectNum = 9;//允许选择的数量
    /**
     * selectPdfFile refuses to open the chooser once this many PDFs are listed.
     */
    private int maxFileNum = 3;//pdf文件数量限制
    /**
     * Compared against PdfUtil.getPdfFileMb; a file above 20 is rejected, and a value of exactly
     * 20 is accepted.
     */
    private int maxFileSize = 20;//pdf文件大小限制 20M


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        mRequestMedicalRecord = new RequestMedicalRecord();
        // Binds the record to the logged-in user's uid.
        mRequestMedicalRecord.uid = UserVoUtil.getUserInfo().getUid();
        // Same value the rb_man branch writes, so a sex is sent even if the radio group never
        // reports a change.
        mRequestMedicalRecord.sex = "男";
    }

    /**
     * Opens a full-screen preview of the grid's current list starting at the tapped position.
     * Deleting inside the preview removes that item from the grid and refreshes the count text,
     * keeping the grid, the upload list and the counter in step.
     */
    private void openPicturePreview(int position, final GridImageAdapter gridImageAdapter) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        gridImageAdapter.remove(position);
                        gridImageAdapter.notifyDataSetChanged();
                        setImgNum();
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(position, true, gridImageAdapter.getData());
    }

    private void iniImageAdapter(Bundle savedInstanceState) {
        // Four columns to a row; the decoration below uses the same column count with 8dp gaps.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerImg.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when the grid is refreshed.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(this, 8), false));
        mGridImageAdapter = new GridImageAdapter(this, mData);
        mGridImageAdapter.setSelectMax(maxSelectNum);
        mRecyclerImg.setAdapter(mGridImageAdapter);
        // Restores a list saved under "selectorList" after recreation, or leaves the list empty
        // when there is no saved state or no such entry.
        if (savedInstanceState != null) {
            ArrayList<LocalMedia> savedList = savedInstanceState.getParcelableArrayList("selectorList");
            if (savedList != null) {
                mData.clear();
                mData.addAll(savedList);
            }
        }
        mGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openPicturePreview(position, mGridImageAdapter);
            }

            @Override
            public void openPicture() {
                // Passes the current grid list as the existing selection and maxSelectNum as the
                // cap, so the picker returns the whole new selection rather than only additions.
                PhotoHelper.getInstance().openPictre(CreatBingLiActivity.this, false,
                        false, true, maxSelectNum,
                        mGridImageAdapter.getData(), launcherResult);
            }

            @Override
            public void deleteItem() {
                setImgNum();
            }
        });
    }

    /**
     * 注冊 activity message 回調
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        // Registers the picture-picker result handler; only RESULT_OK results are used, and a
        // cancelled pick leaves the grid unchanged.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        // The list returned here replaces the grid's contents entirely in
                        // updateAdapterData.
                        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                        analyticalSelectResults(selectList);
                    }
                });
    }

    /**
     * 更改image适配器数据
     */
    public void updateAdapterData(GridImageAdapter adapter, ArrayList<LocalMedia> selectImages) {
        int oldSize = adapter.getData().size();
        // When the new selection reaches the limit (9 of 9), the removed range is oldSize + 1, one
        // row beyond the data; otherwise it is exactly oldSize. For example, going from 3 images
        // to 9 announces 4 removals and then 9 insertions.
        boolean isAddLastItem = selectImages.size() == adapter.getSelectMax();
        // 刷新状态
        adapter.notifyItemRangeRemoved(0, isAddLastItem ? oldSize + 1 : oldSize);
        // Clears and refills the adapter's own list in place, so mData, which the adapter was
        // built from, follows along.
        adapter.getData().clear();
        adapter.getData().addAll(selectImages);
        // 刷新完成
        adapter.notifyItemRangeInserted(0, selectImages.size());
        setImgNum();
    }

    private void setImgNum() {
        // Renders the count against the limit, e.g. "3/9" with three pictures.
        tvImgNum.setText(mGridImageAdapter.getData().size() + "/" + maxSelectNum);
    }

    /**
     * Same format for PDFs, e.g. "2/3".
     */
    private void setFileNum() {
        tvFileNum.setText(gridPdfAdapter.getData().size() + "/" + maxFileNum);
    }


    /**
     * 解析图片选择结果
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // Fills in width and height only where either is 0, reading image or video size from the
        // file path; media of any other type is passed on unchanged.
        for (LocalMedia media : result) {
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
        }
        updateAdapterData(mGridImageAdapter, result);
        runOnUiThread(() -> {
        });
    }

    /**
     * Handles the PDF chooser's result. The returned URI is turned into a file path, the file is
     * checked to be a PDF and to be within maxFileSize, and it is then appended to the PDF list
     * with its name, size and absolute path. Any exception inside the handler ends it without
     * adding anything.
     */
    private ActivityResultLauncher<Intent> fileActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    try {
                        Intent data = result.getData();
                        Uri selectedFileUri = data.getData();
                        String pathStr = PdfUtil.getPath(this, selectedFileUri);
                        File pdffile = new File(pathStr);
                        if (PdfUtil.isPdfFile(pdffile)) {
                            // With the 20MB limit, a 25MB file triggers the toast and returns, so
                            // nothing is added and the counter stays the same.
                            if (PdfUtil.getPdfFileMb(pdffile) > maxFileSize) {
                                showToast("文件大小不能超过" + maxFileSize + "MB");
                                return;
                            }
                            PdfInfoBean pdfInfoBean = new PdfInfoBean();
                            pdfInfoBean.setFileName(pdffile.getName());
                            pdfInfoBean.setFileSize(PdfUtil.getPdfFileSize(pdffile));
                            pdfInfoBean.setFilePath(pdffile.getAbsolutePath());
                            // Appends to the end of the list; the count check that guards the
                            // limit happens earlier in selectPdfFile, before the chooser opens.
                            gridPdfAdapter.addData(pdfInfoBean);
                            setFileNum();
                        } else {
                            ToastUtils.showLong("该文件不是pdf文件，请选择正确的文件");
                        }
                    } catch (Exception e) {
                    }
                }
            });

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must come before iniImageAdapter, whose openPicture callback hands this launcher to the
        // picker.
        launcherResult = createActivityResultLauncher();
        setDefaultTitle();
        setTitle("添加病历");
        setRightText("保存");
        iniImageAdapter(savedInstanceState);
        iniFileAdapter();
        // The delete control is hidden on this screen.
        tvDel.setVisibility(View.GONE);
        // Saving is started only from the title bar's right text ("保存").
        getTitleBar().setRightLayoutClickListener(v -> checkPrams());
        // Only the two known button ids change the request; any other id leaves the previous sex
        // in place.
        mRgBlSex.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_man:
                    mRequestMedicalRecord.sex = "男";
                    break;
                case R.id.rb_wuman:
                    mRequestMedicalRecord.sex = "女";
                    break;
            }
        });
    }

    //默认显示病历名称
    private void setDefaultTitle() {
        //创建病例
        String nowDate = TimeUtils.millis2String(System.currentTimeMillis(),
                TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        // Default name is "我的病历 " followed by today's date in yyyy-MM-dd form; the user can
        // overwrite it.
        mEtBlName.setText("我的病历 " + nowDate);
        mEtBlName.requestFocus();
        // Puts the cursor after the prefilled text so typing appends to it.
        mEtBlName.setSelection(mEtBlName.getText().length());
    }


    private void iniFileAdapter() {
        gridPdfAdapter = new GridPdfAdapter();
        mRecyclerFile.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerFile.setAdapter(gridPdfAdapter);
        // Only taps on the preview and delete icons reach the child click listener below.
        gridPdfAdapter.addChildClickViewIds(R.id.img_preview, R.id.img_del);
        gridPdfAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter,
                                         @NonNull View view, int i) {
                switch (view.getId()) {
                    case R.id.img_preview:
                        // Hands only the file name, not the stored path, to the preview screen.
                        previewPdf(gridPdfAdapter.getItem(i).getFileName());
                        break;
                    case R.id.img_del:
                        // Removes the row and refreshes the counter, which frees a slot so
                        // selectPdfFile will open the chooser again.
                        gridPdfAdapter.removeAt(i);
                        setFileNum();
                        break;
                }
            }
        });
    }

    private void previewPdf(String fileNmae) {
        IntentUtil.startPdfPreviewActivity(this, fileNmae);
    }

    @OnClick({R.id.img_add_pdf, R.id.tv_bl_birthday, R.id.tv_visit_time,})
    public void onClick(View view) {
        // Binding for these three ids is set up in CreatBingLiActivity_ViewBinding, which routes
        // each click here.
        switch (view.getId()) {
            case R.id.tv_bl_birthday:
                showBrithDay();
                break;
            case R.id.tv_visit_time://就诊日期
                showVisitDate();
                break;
            case R.id.img_add_pdf://选择文件
                selectPdfFile();
                break;
        }
    }

    private void showBrithDay() {
        KeyboardUtils.hideSoftInput(this);
        // Allows dates from the same day 100 years ago up to now; because the picker is built only
        // once, this range is fixed at the first open.
        int years = Calendar.getInstance().get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, years - 100);
        Calendar endDate = Calendar.getInstance();
        if (timePickerView == null) {
            timePickerView = new TimePickerView.Builder(this,
                    new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            Date returnDate = date;
                            // A date that DateUtil.isDate2Bigger flags against the current date is
                            // replaced with the current date before it is formatted.
                            if (DateUtil.isDate2Bigger(date, DateUtil.getCurrentDate())) {
                                returnDate = DateUtil.getCurrentDate();
                            }
                            String time = DateUtil.getTime(returnDate);
                            mTvBlBrithday.setText(time);
                            // Writes the same formatted string to the label and to the request, so
                            // what is shown is what is sent.
                            mRequestMedicalRecord.birthday = time;
                        }
                    }).setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})//年 月日 时 分 秒 是否只显示 false
                    .setSubmitText("完成")
                    .setCancelText("取消")
                    .setSubCalSize(16)//确定和取消字体大小
                    .build();
            // Year, month and day columns only; hour, minute and second are turned off by the
            // setType flags.
            timePickerView.show();
        } else timePickerView.show();
    }

    //就诊日期
    private void showVisitDate() {
        KeyboardUtils.hideSoftInput(this);
        int years = Calendar.getInstance().get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, years - 100);
        Calendar endDate = Calendar.getInstance();
        // Built on the same 100-year window and the same clamping as the birthday picker, but
        // stores into medicalDate.
        if (visitPickerView == null) {
            visitPickerView = new TimePickerView.Builder(this,
                    new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            Date returnDate = date;
                            if (DateUtil.isDate2Bigger(date, DateUtil.getCurrentDate())) {
                                returnDate = DateUtil.getCurrentDate();
                            }
                            String time = DateUtil.getTime(returnDate);
                            tvVisitTime.setText(time);
                            // checkPrams rejects saving until this has been set at least once.
                            mRequestMedicalRecord.medicalDate = time;
                        }
                    }).setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})//年 月日 时 分 秒 是否只显示 false
                    .setSubmitText("完成")
                    .setCancelText("取消")
                    .setSubCalSize(16)//确定和取消字体大小
                    .build();
            visitPickerView.show();
        } else visitPickerView.show();
    }

    private void selectPdfFile() {
        if (gridPdfAdapter != null) {
            // With 3 PDFs already listed, the chooser is not opened and a toast is shown instead.
            if (gridPdfAdapter.getData().size() < maxFileNum) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Asks the chooser to offer only PDFs; the result handler still checks the file
                // itself with PdfUtil.isPdfFile.
                intent.setType("application/pdf"); // 设置文件类型为PDF
                try {
                    // If no app can handle the intent, the ActivityNotFoundException is caught and
                    // nothing else happens.
                    fileActivityResultLauncher.launch(intent);
                } catch (ActivityNotFoundException ex) {
                }
            } else ToastUtils.showLong("最多选择三个文件");
        }
    }

    private void checkPrams() {
        // Checks run in screen order: record name, patient name, birthday, visit date,
        // description. The first failure shows a toast and stops. Fields that passed before that
        // point are already written to the request and get overwritten on the next attempt.
        String blName = mEtBlName.getText().toString().trim();
        if (TextUtils.isEmpty(blName)) {
            ToastUtils.showLong("请输入病历名称");
            return;
        } else mRequestMedicalRecord.recordName = blName;

        String personName = mEtBlPersonName.getText().toString().trim();
        String blDes = etBlDes.getText().toString().trim();
        if (TextUtils.isEmpty(personName)) {
            ToastUtils.showLong("请输入您的姓名");
            return;
        } else mRequestMedicalRecord.personName = personName;

        //生日
        if (TextUtils.isEmpty(mRequestMedicalRecord.birthday)) {
            ToastUtils.showLong("请选择生日");
            return;
        }
        if (TextUtils.isEmpty(mRequestMedicalRecord.medicalDate)) {
            ToastUtils.showLong("请选择就诊日期");
            return;
        }
        if (TextUtils.isEmpty(blDes)) {
            ToastUtils.showLong("请输入基本病情描述");
            return;
        } else mRequestMedicalRecord.description = blDes;
        // Pictures and PDFs are not part of this JSON; commitData sends them next to it.
        String reuqestJ = GsonUtils.toJson(mRequestMedicalRecord);
        commitData(reuqestJ);
    }

    private void commitData(String request) {
        // The loading dialog is dismissed in both the success and the error callbacks.
        showLoading(getString(R.string.upload_hint), false);
        // Sends the JSON together with the grid's current LocalMedia list and the PDF adapter's
        // files.
        MedicalRecordMoudle.saveMedicalRecord(request, mGridImageAdapter.getData(),
                gridPdfAdapter.getfiles(), new OnHttpParseResponse<BaseResponse<MedicalRecordData>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<MedicalRecordData> response) {
                        dismissLoading();
                        if (response.isSuccess()) {
                            MedicalRecordData data = response.getResult();
                            String medical = data.getMedicalDate();
                            // The server's medicalDate is parsed as epoch milliseconds and
                            // rewritten as "yyyy年MM月dd日" before the record is passed on.
                            String resultMedical = TimeUtils.millis2String(Long.parseLong(medical)
                                    , "yyyy年MM月dd日");
                            data.setMedicalDate(resultMedical);
                            // Publishes the saved record with event code 11 for any EventBus
                            // subscriber, then closes the screen. A response that is not
                            // successful keeps the screen open and shows the server's message.
                            EventBus.getDefault().post(new AnyEvent(11, data));
                            ToastUtils.showLong("提交成功");
                            finish();
                        } else {
                            ToastTools.showToast(CreatBingLiActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        ToastTools.showToast(CreatBingLiActivity.this, throwable.getMessage());
                        dismissLoading();
                    }
                }, new CompositeDisposable());
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view id bound in CreatBingLiActivity_ViewBinding.
        return R.layout.activity_creat_bingli;
    }
}
