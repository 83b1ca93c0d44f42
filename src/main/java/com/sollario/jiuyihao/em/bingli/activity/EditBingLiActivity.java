/*
 * Edits one existing medical record passed in the intent extra "medical". initData copies the
 * record into a RequestMedicalRecord and fills the form. From then on, the text watchers, the sex
 * radio listener and the two date pickers write every change back into that request. Pictures come
 * back through launcherResult and are merged into the image grid by updateAdapterData; PDFs come
 * back through fileActivityResultLauncher and are appended to the file list. Saving runs
 * checkPrams, then joins the image and file lists into ";" strings and sends the request as JSON
 * with the chosen files; deleting asks for confirmation and then removes the record by id.
 * setUidate fills the two adapters, so the adapters created in initView must exist before initData
 * runs.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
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
import com.blankj.utilcode.util.LogUtils;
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
import com.lxj.xpopup.XPopup;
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
import com.sollario.jiuyihao.util.ActivityManager;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditBingLiActivity extends BaseInitActivity {
    @BindView(R.id.tv_delete)
    TextView tvDel;
    @BindView(R.id.et_bl_name)
    EditText mEtBlName;
    @BindView(R.id.et_bl_personname)
    EditText mEtBlPersonName;
    @BindView(R.id.rg_sex)
    RadioGroup mRgBlSex;
    @BindView(R.id.tv_bl_birthday)
    TextView mTvBlBrithday;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;  //就诊日期
    @BindView(R.id.mRecyclerImg)
    RecyclerView mRecyclerImg; //上传的图片
    @BindView(R.id.mRecyclerFile)
    RecyclerView mRecyclerFile; //上传的pdf文件
    @BindView(R.id.bl_et)
    EditText etBlDes;  //病情描述
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;//图片张数
    @BindView(R.id.tv_file_num)
    TextView tvFileNum;  //文件数量
    private GridImageAdapter mGridImageAdapter;
    /**
     * Request body built up while editing; every listener writes into it and checkPrams serializes
     * it with GsonUtils.
     */
    private RequestMedicalRecord mRequestMedicalRecord;
    /**
     * Built on the first tap in showBrithDay and reused afterwards, so its initial selection is
     * fixed when it is first shown.
     */
    private TimePickerView timePickerView; //选择生日

    private TimePickerView visitPickerView;//选择就诊时间
    private GridPdfAdapter gridPdfAdapter; //pdf附件适配器
    /**
     * Compared with PdfUtil.getPdfFileMb, so the unit is megabytes: a 25 MB PDF is rejected and a
     * 20 MB one is accepted.
     */
    private int maxFileSize = 20; //最大不能超过20M

    /**
     * The same list object is handed to GridImageAdapter, so refilling it from saved state changes
     * the adapter's contents directly.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Source of the initial form values, of both pickers' starting dates and of the id used for
     * deletion.
     */
    private MedicalRecordData medicalRecordData;
    private int maxSelectNum = 9;
    /**
     * selectPdfFile opens the picker only while the list holds fewer than this many PDFs.
     */
    private int maxFileNum = 3;
    private static final int PICK_PDF_REQUEST = 100;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    /**
     * Copies the loaded record into the request first, so fields the user never touches are still
     * sent unchanged.
     */
    @Override
    protected void initData() {
        super.initData();
        // The caller must supply this extra; the next lines dereference it without a null check.
        medicalRecordData = (MedicalRecordData) getIntent().getSerializableExtra("medical");
        mRequestMedicalRecord = new RequestMedicalRecord();
        mRequestMedicalRecord.uid = UserVoUtil.getUserInfo().getUid();
        mRequestMedicalRecord.id = medicalRecordData.getId();
        mRequestMedicalRecord.personName = medicalRecordData.getPersonName();
        mRequestMedicalRecord.recordName = medicalRecordData.getRecordName();
        mRequestMedicalRecord.sex = medicalRecordData.getSex();
        mRequestMedicalRecord.medicalDate = medicalRecordData.getMedicalDate();
        mRequestMedicalRecord.birthday = medicalRecordData.getBirthday();
        mRequestMedicalRecord.description = medicalRecordData.getDescription();
        // Runs before the watchers are attached, so the setText calls inside it do not go through
        // them; the request already holds the same values.
        setUidate(medicalRecordData);
        mEtBlName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole current text on every change, so the request always mirrors the
                // field; a cleared field yields "", which checkPrams rejects.
                mRequestMedicalRecord.recordName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtBlPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRequestMedicalRecord.personName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etBlDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRequestMedicalRecord.description = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returns true for every Enter key event, which consumes it, so hardware Enter presses add
        // no line breaks to the description.
        etBlDes.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER);
    }

    /**
     * Fills every view from the record. Birthday and medical date are parsed as millisecond
     * strings and shown as yyyy-MM-dd, so a value that is not numeric throws
     * NumberFormatException. The two adapters are then filled from the ";"-separated URL fields.
     */
    private void setUidate(MedicalRecordData medicalRecordData) {
        mEtBlName.setText(medicalRecordData.getRecordName());
        mEtBlPersonName.setText(medicalRecordData.getPersonName());
        mTvBlBrithday.setText(TimeUtils.millis2String(Long.parseLong(medicalRecordData.getBirthday()), "yyyy-MM-dd"));
        // Any value other than "女", including an unknown one, checks rb_man. If the listener from
        // initView is already attached and the selection changes, it also writes that sex into the
        // request. A null sex throws on the string switch.
        switch (medicalRecordData.getSex()) {
            case "男":
                mRgBlSex.check(R.id.rb_man);
                break;
            case "女":
                mRgBlSex.check(R.id.rb_wuman);
                break;
            default:
                mRgBlSex.check(R.id.rb_man);
                break;
        }
        tvVisitTime.setText(TimeUtils.millis2String(Long.parseLong(medicalRecordData.getMedicalDate()), "yyyy-MM-dd"));
        etBlDes.setText(medicalRecordData.getDescription());
        setPicListData(medicalRecordData);
        setFileListData(medicalRecordData);
    }

    /**
     * Splits reportFileUrl on ";" and makes one PdfInfoBean per piece, with the text after the
     * last "/" as its name. For example, "a/x.pdf;b/y.pdf" gives two items named x.pdf and y.pdf.
     * String.split drops trailing empty pieces, so "a/x.pdf;" gives one item. An empty field adds
     * nothing, but the count label is still refreshed.
     */
    private void setFileListData(MedicalRecordData medicalRecordData) {
        if (!TextUtils.isEmpty(medicalRecordData.getReportFileUrl())) {
            String s = medicalRecordData.getReportFileUrl();
            List<String> list_urls = Arrays.asList(s.split(";"));
            List<PdfInfoBean> datas = new ArrayList<>();
            if (list_urls != null && !list_urls.isEmpty()) {
                for (String url : list_urls) {
                    PdfInfoBean pdfInfoBean = new PdfInfoBean();
                    pdfInfoBean.setFilePath(url);
                    pdfInfoBean.setFileName(url.substring((url.lastIndexOf("/") + 1)));
                    datas.add(pdfInfoBean);
                }
            }
            gridPdfAdapter.addData(datas);
        }
        setFileNum();
    }

    /**
     * Same splitting as setFileListData, but each piece becomes a LocalMedia with only its path
     * set. The items are added straight to the adapter's data list and then announced with a range
     * notification.
     */
    private void setPicListData(MedicalRecordData medicalRecordData) {
        if (!TextUtils.isEmpty(medicalRecordData.getReportImgUrl())) {
            String s = medicalRecordData.getReportImgUrl();
            List<String> list_urls = Arrays.asList(s.split(";"));
            List<LocalMedia> datas = new ArrayList<>();
            if (list_urls != null && !list_urls.isEmpty()) {
                for (String url : list_urls) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    datas.add(localMedia);
                }
            }
            mGridImageAdapter.getData().addAll(datas);
            mGridImageAdapter.notifyItemRangeChanged(0, datas.size());
        }
        setImgNum();
    }

    /**
     * Opens a full-screen preview of the adapter's data list, starting at the tapped position.
     * Deleting inside the preview removes that position from the adapter, refreshes the whole grid
     * and updates the count label.
     */
    private void openPicturePreview(int position, GridImageAdapter mGridImageAdapter) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        mGridImageAdapter.remove(position);
                        mGridImageAdapter.notifyDataSetChanged();
                        setImgNum();
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(position, true, mGridImageAdapter.getData());
    }

    /**
     * Sets up a four-column grid with 8 dp spacing. Change animations are turned off so that
     * rebinding an item does not cross-fade it. The adapter is limited to maxSelectNum pictures.
     */
    private void iniImageAdapter(Bundle savedInstanceState) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerImg.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerImg.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dip2px(this, 8), false));
        mGridImageAdapter = new GridImageAdapter(this, mData);
        mGridImageAdapter.setSelectMax(maxSelectNum);
        mRecyclerImg.setAdapter(mGridImageAdapter);
        // Restores the previous selection from "selectorList" when the activity is recreated; the
        // clear comes first so items are not duplicated.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelableArrayList("selectorList") != null) {
                mData.clear();
                mData.addAll(savedInstanceState.getParcelableArrayList("selectorList"));
            }
        }
        mGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openPicturePreview(position, mGridImageAdapter);
            }

            @Override
            public void openPicture() {
                // Opens the picker with the adapter's remaining limit and its current files as the
                // preselection; the result arrives through launcherResult.
                PhotoHelper.getInstance().openPictre(EditBingLiActivity.this,false, false, true, mGridImageAdapter.getMaxSelect(),
                        mGridImageAdapter.getfiles(), launcherResult);
            }

            @Override
            public void deleteItem() {
                setImgNum();
            }
        });
    }

    /**
     * Registers the picture-selector contract. A cancelled pick is ignored; a successful one is
     * measured and merged by analyticalSelectResults.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        final ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(intent);
                        analyticalSelectResults(selectList);
                    }
                });
    }


    /**
     * 如果已达到最大值,取消添加按钮的显示
     */
    public void updateAdapterData(GridImageAdapter mGridImageAdapter, ArrayList<LocalMedia> data) {
        // The remote pictures stay in front; only the local ones after them are replaced. When
        // the selection fills the limit, the add cell is no longer shown, so one extra position
        // is removed.
        int urlSize = mGridImageAdapter.getUrlList().size();
        // True when the new selection fills the limit; for example, maxSelect 9 with 9 picked
        // items gives true.
        boolean isClearPath = data.size() == mGridImageAdapter.getMaxSelect();
        // Number of positions after the URL items. With 5 items of which 2 come from getUrlList,
        // this is 3.
        int currentSize = mGridImageAdapter.getData().size() - urlSize;
        // 先通知刷新，最后再做其他处理
        mGridImageAdapter.notifyItemRangeRemoved(urlSize, isClearPath ? currentSize + 1 : currentSize);
        mGridImageAdapter.clearFiles();
        mGridImageAdapter.getData().addAll(data);
        // Trace: urlSize 2, currentSize 3, a new selection of 4 out of 9 allowed. Three positions
        // are removed starting at position 2, then four are inserted at position 2.
        mGridImageAdapter.notifyItemRangeInserted(urlSize, data.size());
        setImgNum();
    }

    /**
     * The "/9" is written literally rather than read from maxSelectNum; 4 items show "4/9".
     */
    private void setImgNum() {
        tvImgNum.setText(mGridImageAdapter.getData().size() + "/9");
    }

    private void setFileNum() {
        // The "/3" is likewise literal and matches maxFileNum; 2 PDFs show "2/3".
        tvFileNum.setText(gridPdfAdapter.getData().size() + "/3");
    }

    /**
     * 处理选择后的结果
     *
     * @param result 图片数据
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // Only items that came back with a zero width or height are measured. Images are read with
        // getImageSize and videos with getVideoSize; other MIME types keep their values.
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
        // The whole returned selection replaces the previous local picks, because the picker was
        // opened with them preselected.
        updateAdapterData(mGridImageAdapter, result);
        runOnUiThread(() -> {
        });
    }

    /**
     * Assigned in initView and passed to the picker in openPicture.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created during view setup rather than when the picker is opened.
        launcherResult = createActivityResultLauncher();
        setTitle("编辑病历");
        setRightText("保存");
        iniImageAdapter(savedInstanceState);
        iniFileAdapter();
        tvDel.setVisibility(View.VISIBLE);
        // The right title-bar text "保存" triggers validation and, if it passes, the save request.
        getTitleBar().setRightLayoutClickListener(v -> {
            checkPrams();
        });
        // Maps the two radio ids to the strings the request stores; any other id leaves the
        // request's sex unchanged.
        mRgBlSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_man:
                    mRequestMedicalRecord.sex = "男";
                    break;
                case R.id.rb_wuman:
                    mRequestMedicalRecord.sex = "女";
                    break;
            }
        });


    }

    /**
     * Vertical list of PDFs; only the preview and delete icons of each row respond to taps.
     */
    private void iniFileAdapter() {
        gridPdfAdapter = new GridPdfAdapter();
        mRecyclerFile.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerFile.setAdapter(gridPdfAdapter);
        gridPdfAdapter.addChildClickViewIds(R.id.img_preview, R.id.img_del);
        gridPdfAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.img_preview:
                        // isURi decides what is handed to the preview: the file path when it
                        // passes that check, otherwise the bare file name.
                        if (gridPdfAdapter.isURi(gridPdfAdapter.getItem(position).getFilePath())) {
                            previewPdf(gridPdfAdapter.getItem(position).getFilePath());
                        } else {
                            previewPdf(gridPdfAdapter.getItem(position).getFileName());
                        }

                        break;
                    case R.id.img_del:
                        // Removes the row and refreshes the count label; nothing is sent to the
                        // server until the record is saved.
                        gridPdfAdapter.removeAt(position);
                        setFileNum();
                        break;

                }
            }
        });
    }

    private void previewPdf(String pdf) {
        IntentUtil.startPdfPreviewActivity(this, pdf);
    }

    /**
     * ButterKnife routes taps on the birthday, visit-date, add-PDF and delete views to this
     * method.
     */
    @OnClick({R.id.tv_bl_birthday, R.id.img_add_pdf, R.id.tv_visit_time, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bl_birthday:
                showBrithDay();
                break;
            case R.id.tv_visit_time:
                showVisitDate();
                break;
            case R.id.img_add_pdf:
                selectPdfFile();
                break;
            case R.id.tv_delete:
                showShareDialog();
                break;
        }
    }

    /**
     * Only the confirm button runs deleteMedicalRecord; the cancel action is null, so cancelling
     * just closes the dialog.
     */
    private void showShareDialog() {
        new XPopup.Builder(this)
                .asConfirm("温馨提示", "确定要删除该病历吗？", "取消", "确定", () -> {
                    deleteMedicalRecord();
                }, null, false, R.layout.common_confirm)
                .show();
    }

    /**
     * Lets the user pick from the same day 100 years ago up to now, with year, month and day only.
     * The initial selection is the loaded record's birthday, not a later pick. Because the picker
     * is built once, later calls only show it again.
     */
    private void showBrithDay() {
        KeyboardUtils.hideSoftInput(this);
        Calendar endDate = Calendar.getInstance();
        int mYear = endDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, mYear - 100);
//时间选择器
        Calendar selsctDate = Calendar.getInstance();
        selsctDate.setTime(TimeUtils.millis2Date(Long.parseLong(medicalRecordData.getBirthday())));
        if (timePickerView == null) {
            timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A date after the current date is clamped to the current date. The request
                    // then holds a DateUtil.getTime string instead of the millisecond string
                    // copied in initData.
                    String brithDayStr = DateUtil.getTime(DateUtil.isDate2Bigger(date, DateUtil.getCurrentDate()) ? DateUtil.getCurrentDate() : date);
                    mTvBlBrithday.setText(brithDayStr);
                    mRequestMedicalRecord.birthday = brithDayStr;
                }
            })
                    .setRangDate(startDate, endDate)
                    .setDate(selsctDate)
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitText("完成")
                    .setCancelText("取消")
                    .setSubCalSize(16)
                    .build();
        }
        timePickerView.show();
    }

    /**
     * Same setup as showBrithDay, but for the visit date, starting from the loaded medical date.
     */
    private void showVisitDate() {
        KeyboardUtils.hideSoftInput(this);
        Calendar endDate = Calendar.getInstance();
        int mYear = endDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, mYear - 100);
//时间选择器
        Calendar selsctDate = Calendar.getInstance();
        selsctDate.setTime(TimeUtils.millis2Date(Long.parseLong(medicalRecordData.getMedicalDate())));
        if (visitPickerView == null) {
            visitPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Same clamping as the birthday picker; the formatted string replaces the
                    // millisecond value in the request.
                    String visitDayStr = DateUtil.getTime(DateUtil.isDate2Bigger(date, DateUtil.getCurrentDate()) ? DateUtil.getCurrentDate() : date);
                    tvVisitTime.setText(visitDayStr);
                    mRequestMedicalRecord.medicalDate = visitDayStr;
                }
            })
                    .setRangDate(startDate, endDate)
                    .setDate(selsctDate)
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitText("完成")
                    .setCancelText("取消")
                    .setSubCalSize(16)
                    .build();
        }
        visitPickerView.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_bingli;
    }

    /**
     * Launches the system content picker filtered to application/pdf. When no app can handle the
     * intent, the ActivityNotFoundException is swallowed and nothing visible happens. The toast
     * text matches maxFileNum.
     */
    private void selectPdfFile() {
        if (gridPdfAdapter != null) {
            if (gridPdfAdapter.getData().size() < maxFileNum) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                try {
                    fileActivityResultLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                }

            } else {
                ToastUtils.showLong("最多选择三个文件");
            }

        }


    }

    /**
     * Registered in the field initializer, which runs during construction and so satisfies the
     * rule that registration happens before the activity starts.
     */
    private final ActivityResultLauncher<Intent> fileActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            // Get the Uri of the selected PDF file
                            Uri uri = result.getData().getData();
                            // PdfUtil resolves the returned Uri to a file path. A missing result
                            // intent or a failure here ends in the catch below, and no row is
                            // added.
                            String fileName = PdfUtil.getPath(EditBingLiActivity.this, uri);
                            File file = new File(fileName);
                            if (PdfUtil.isPdfFile(file)) {
                                // Rejects files above maxFileSize MB before anything is added to
                                // the list.
                                if (PdfUtil.getPdfFileMb(file) > maxFileSize) {
                                    showToast("文件大小不能超过" + maxFileSize + "MB");
                                    return;
                                }
                                PdfInfoBean pdfInfoBean = new PdfInfoBean();
                                pdfInfoBean.setFileName(file.getName());
                                pdfInfoBean.setFileSize(PdfUtil.getPdfFileSize(file));
                                pdfInfoBean.setFilePath(file.getAbsolutePath());
                                // Stores the absolute path, so the adapter can tell this local
                                // file apart from entries loaded from reportFileUrl.
                                gridPdfAdapter.addData(pdfInfoBean);
                                setFileNum();
                            } else {
                                ToastUtils.showLong("该文件不是pdf文件，请选择正确的文件");
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            });

    /**
     * 检查参数
     */
    private void checkPrams() {
        // Checks the required fields in order and stops at the first empty one with its own toast.
        // Sex, pictures and PDFs are not checked.
        if (isEmptyChar(mRequestMedicalRecord.recordName)) {
            ToastUtils.showLong("请输入病历名称");
            return;
        }
        if (isEmptyChar(mRequestMedicalRecord.personName)) {
            ToastUtils.showLong("请输入您的姓名");
            return;
        }
        if (isEmptyChar(mRequestMedicalRecord.birthday)) {
            ToastUtils.showLong("请选择生日");
            return;
        }
        if (isEmptyChar(mRequestMedicalRecord.medicalDate)) {
            ToastUtils.showLong("请选择就诊日期");
            return;
        }

        if (isEmptyChar(mRequestMedicalRecord.description)) {
            ToastUtils.showLong("请输入基本病情描述");
            return;
        }

        // Both joins run just before serialization, so the JSON carries the lists as they are at
        // save time.
        setReuqetImgUrl();
        setReuqetFileUrl();
        LogUtils.eTag("edit_bingli", GsonUtils.toJson(mRequestMedicalRecord));
        commitData(GsonUtils.toJson(mRequestMedicalRecord));
    }

    private boolean isEmptyChar(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Joins the paths from getUrlList with ";" and removes the trailing separator; "a" and "b"
     * become "a;b". An empty list leaves reportImgUrl unchanged, and initData never sets it.
     */
    private void setReuqetImgUrl() {
        List<LocalMedia> localMedia = mGridImageAdapter.getUrlList();
        StringBuffer strBuilder = new StringBuffer();

        for (LocalMedia media : localMedia) {
            strBuilder.append(media.getPath());
            strBuilder.append(";");
        }

        String str = strBuilder.toString();
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
            mRequestMedicalRecord.reportImgUrl = str;
        }
    }

    /**
     * Same join for getFileUrlList into reportFileUrl; an empty list leaves the field unchanged.
     */
    private void setReuqetFileUrl() {
        List<String> fileList = gridPdfAdapter.getFileUrlList();
        StringBuffer strBuilder = new StringBuffer();
        for (String url : fileList) {
            strBuilder.append(url);
            strBuilder.append(";");
        }
        String str = strBuilder.toString();
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
            mRequestMedicalRecord.reportFileUrl = str;
        }
    }

    /**
     * 提交数据
     */
    private void commitData(String json) {
        showLoading(getString(R.string.upload_hint), false);
        MedicalRecordMoudle.saveMedicalRecord(json, mGridImageAdapter.getfiles(),
                gridPdfAdapter.getFilePathList(), new OnHttpParseResponse<BaseResponse<MedicalRecordData>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<MedicalRecordData> medicalRecordDataBaseResponse) {
                        dismissLoading();
                        if (medicalRecordDataBaseResponse.isSuccess()
                        ) {
                            MedicalRecordData medicalRecordData = medicalRecordDataBaseResponse.getResult();
                            // The returned medical date is turned from milliseconds into a
                            // "yyyy年MM月dd日" string before the record is posted to EventBus
                            // subscribers.
                            medicalRecordData.setMedicalDate(TimeUtils.millis2String(Long.parseLong(medicalRecordData.getMedicalDate()), "yyyy年MM月dd日"));
                            EventBus.getDefault().post(new AnyEvent(13, medicalRecordData));
                            ToastUtils.showLong("提交成功");
                            finish();
                        } else {
                            // When the server reports failure, only the message is shown and the
                            // screen stays open with the edits intact.
                            ToastTools.showToast(EditBingLiActivity.this, medicalRecordDataBaseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismissLoading();
                        ToastTools.showToast(EditBingLiActivity.this, responeThrowable.getMessage());
                    }
                }, new CompositeDisposable());
    }

    /**
     * 删除病例
     */
    private void deleteMedicalRecord() {
        showLoading(getString(R.string.delete_hint), false);
        MedicalRecordMoudle.deleMedicalRecord(medicalRecordData.getId(), new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                dismissLoading();
                if (baseResponse.isSuccess()) {
                    EventBus.getDefault().post(new AnyEvent(12, medicalRecordData.getId()));
                    ActivityManager.pop(BingLiDetailActivity.class);
                    finish();
                } else {
                    ToastTools.showToast(EditBingLiActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ToastTools.showToast(EditBingLiActivity.this, responeThrowable.getMessage());
            }
        }, new CompositeDisposable());
    }


}
