/*
 * Loads one medical record by id and shows it. initData reads the intent extras, and firstRequest
 * hands getData to EmptyView2 as its sync callback. getData's response either drives the
 * empty-state view or passes the record to bindUiData, which fills the text views and two lists
 * built from semicolon-separated image and file URLs. The loaded record is kept in result, which
 * the edit and send click handlers check before acting. An EventBus event with id 13 reloads the
 * record, and in edit mode the title bar's right button forwards the record to a direct send or to
 * a group send flow.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MedicalRecordMoudle;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.bingli.adapter.GridShowAdapter;
import com.sollario.jiuyihao.em.bingli.adapter.GridShowFileAdapter;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.engine.GlideEngine;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BingLiDetailActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_name)
    TextView tvNameSex;
    @BindView(R.id.age)
    TextView tvAge;
    @BindView(R.id.view_inlline_timeday)
    TextView tvTime;
    @BindView(R.id.tv_rec_content)
    TextView tvdiseaDes;
    @BindView(R.id.tv_img)
    TextView tvImgNum;
    @BindView(R.id.tv_file)
    TextView tvFileNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerViewImg;
    @BindView(R.id.mRecyclerViewFile)
    RecyclerView mRecyclerFile;
    @BindView(R.id.empty_root)
    EmptyView2 emptyRootView;
    @BindView(R.id.tv_empty_img)
    TextView tvEmptyImg;
    @BindView(R.id.tv_empty_file)
    TextView tvEmptyFile;
    @BindView(R.id.tv_edit_medical)
    TextView tvEditMedical;
    @BindView(R.id.empty_visit)
    ConstraintLayout mEmptyVisit;

    private GridShowAdapter gridShowImgAdapter;
    private GridShowFileAdapter gridShowFileAdapter;
    private String medicalId;
    /**
     * Comes from the "chat_type" extra, default false, and chooses between posting the record
     * directly and opening the group send-type screen.
     */
    private boolean sigleChat;
    private String mUids;
    /**
     * Comes from the "groupid" extra. It is the second entry of the allowed uid list for a direct
     * send and the group id for the group flow, and the "发送" text appears only when it is
     * non-empty.
     */
    private String conversationId;
    /**
     * Stays null until a successful response carries a record; the click handlers ignore taps
     * while it is null.
     */
    private MedicalRecordData result;
    /**
     * Comes from the "medical_isedit" extra; only when it is true are the edit button and the
     * title bar's right click handler set up.
     */
    private boolean isEdit;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bingli_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("病历详情");
        emptyRootView.init(this, -1, R.mipmap.ic_empty_data, R.string.empty_txt_data, 0, null, this);
    }

    @Override
    protected void initData() {
        super.initData();
        conversationId = getIntent().getStringExtra("groupid");
        medicalId = getIntent().getStringExtra("medical_id");
        sigleChat = getIntent().getBooleanExtra("chat_type", false);
        mUids = getIntent().getStringExtra("uids");
        isEdit = getIntent().getBooleanExtra("medical_isedit",false);
        // The right click handler is attached at once, but its "发送" label is set only in getData,
        // after a record arrives and conversationId is non-empty.
        if (isEdit) {
            tvEditMedical.setVisibility(View.VISIBLE);
            tvEditMedical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result != null) IntentUtil.startEditBingLiActivityy(BingLiDetailActivity.this, result);
                }
            });

            getTitleBar().setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result != null) {
                        // For example, a direct chat posts the record at once, while a group opens
                        // the send-type screen with the group id, record id and record name.
                        if (sigleChat) {
                            sendBingLiMsg();
                        } else {
                            /**
                             * 发送给一个群，选择人数
                             */
                            IntentUtil.startSelectSendTypeActivity(BingLiDetailActivity.this, conversationId,result.getId(),result.getRecordName());
                        }
                    }
                }
            });
        }
        // firstRequest goes through EmptyView2, whose syncBack callback performs the actual load.
        firstRequest();
    }
    /**
     * Builds a SendBingLiBean whose allowed uid list holds the current user's uid and then
     * conversationId, tagged with the record's id and name and the sender's uid. It posts the bean
     * as an AnyEvent with id 14, then passes this activity's class and MyBingLiActivity's class to
     * ActivityManager.pop. It needs a non-null result, which its caller checks.
     */
    private void sendBingLiMsg() {
        List<String> strings = new ArrayList<>();
        SendBingLiBean sendBingLiBean = new SendBingLiBean();
        strings.add(UserVoUtil.getUserInfo().getUid());
        strings.add(conversationId);
        sendBingLiBean.setAllowUidList(strings);
        sendBingLiBean.setId(result.getId());
        sendBingLiBean.setMedicalName(result.getRecordName());
        sendBingLiBean.setUid(UserVoUtil.getUserInfo().getUid());

        EventBus.getDefault().post(new AnyEvent(14, sendBingLiBean));
        ActivityManager.pop(BingLiDetailActivity.class);
        ActivityManager.pop(MyBingLiActivity.class);
    }

    private void getData() {
        // Each call sends medicalId and mUids and uses a new CompositeDisposable.
        MedicalRecordMoudle.myMedicalRecord(medicalId, mUids, new OnHttpParseResponse<BaseResponse<MedicalRecordData>>() {
            @Override
            public void onSuccessResponse(BaseResponse<MedicalRecordData> response) {
                // Success with a record binds it; success without a record shows the empty state.
                // Code 5608 passes true to responseEmptyView and shows the empty_visit layout. Any
                // other failure toasts the server message and passes false.
                if (response.isSuccess()) {
                    result = response.getResult();
                    if (result != null) {
                        emptyRootView.responseEmptyView(true, null);
                        if (isEdit && !TextUtils.isEmpty(conversationId))
                            setRightText("发送");
                        bindUiData(result);
                    } else {
                        emptyRootView.responseEmptyView(false, null);
                    }
                } else {
                    if (response.getCode() == 5608){
                        emptyRootView.responseEmptyView(true, null);
                        mEmptyVisit.setVisibility(View.VISIBLE);
                    }else {
                        ToastTools.showToast(BingLiDetailActivity.this, response.getMessage());
                        emptyRootView.responseEmptyView(false, null);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Network or parse errors hand the throwable to EmptyView2; a retry from that view
                // comes back through noNetRetry, which restarts firstRequest.
                emptyRootView.responseEmptyView(false, responeThrowable);
            }
        }, new CompositeDisposable());
    }

    /**
     * Birthday and medical date must be millisecond timestamps written in digits, since
     * Long.parseLong throws NumberFormatException on anything else, null included.
     */
    private void bindUiData(MedicalRecordData result) {
        tvNameSex.setText(getString(R.string.name_sex, result.getPersonName(), result.getSex()));
        // The birthday is formatted to yyyy-MM-dd first, because covertAge parses that same
        // pattern back into a date.
        tvAge.setText(covertAge(TimeUtils.millis2String(Long.parseLong(result.getBirthday()), "yyyy-MM-dd")));

        tvTime.setText(TimeUtils.millis2String(Long.parseLong(result.getMedicalDate()), "yyyy-MM-dd"));
        tvdiseaDes.setText(result.getDescription());
        String imgUrl = result.getReportImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            tvEmptyImg.setVisibility(View.INVISIBLE);
            // For example, "a.jpg;b.jpg" splits into two URLs and R.string.img_num gets 2.
            // String.split drops trailing empty strings, so "a.jpg;" counts as one.
            String[] split = imgUrl.split(";");
            tvImgNum.setText(getString(R.string.img_num, split.length));
            // The adapter and its item decoration are created only on the first bind. Later binds,
            // such as the reload after event 13, replace the adapter's list in place, so the
            // decoration is never added twice.
            if (gridShowImgAdapter == null) {
                setImgDataAdapter(Arrays.asList(split));
            } else {
                if (gridShowImgAdapter != null) {
                    gridShowImgAdapter.getData().clear();
                    gridShowImgAdapter.getData().addAll(Arrays.asList(split));
                    gridShowImgAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // With no image URLs, the count label reverts to plain text, the empty hint shows, and
            // any images from an earlier bind are cleared.
            tvImgNum.setText("图片资料:");
            tvEmptyImg.setVisibility(View.VISIBLE);
            if (gridShowImgAdapter != null) {
                gridShowImgAdapter.getData().clear();
                gridShowImgAdapter.notifyDataSetChanged();
            }
        }
        // File URLs follow the same pattern as images, but in a linear list counted with
        // R.string.file_num.
        String fileUrl = result.getReportFileUrl();
        if (!TextUtils.isEmpty(fileUrl)) {
            tvEmptyFile.setVisibility(View.INVISIBLE);
            String[] split = fileUrl.split(";");
            tvFileNum.setText(getString(R.string.file_num, split.length));
            if (gridShowFileAdapter == null) {
                setFileDataAdatper(Arrays.asList(split));
            } else {
                if (gridShowFileAdapter != null) {
                    gridShowFileAdapter.getData().clear();
                    gridShowFileAdapter.getData().addAll(Arrays.asList(split));
                    gridShowFileAdapter.notifyDataSetChanged();
                }
            }
        } else {
            tvFileNum.setText("文件资料:");
            tvEmptyFile.setVisibility(View.VISIBLE);
            if (gridShowFileAdapter != null) {
                gridShowFileAdapter.getData().clear();
                gridShowFileAdapter.notifyDataSetChanged();
            }
        }
    }

    private void firstRequest() {
        // noLogin is left empty, so only syncBack does any work.
        emptyRootView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void setImgDataAdapter(List<String> strings) {
        // Uses four columns; the same 4 goes to GridSpacingItemDecoration with 8dp spacing, so the
        // gaps line up with the columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerViewImg.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerViewImg.getItemAnimator();
        // The cast assumes the animator is a SimpleItemAnimator, as RecyclerView's default
        // animator is; change animations are switched off on it.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        gridShowImgAdapter = new GridShowAdapter(this, strings);
        mRecyclerViewImg.setAdapter(gridShowImgAdapter);
        gridShowImgAdapter.setOnItemClickListener(new GridShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openPicturePreview(position);
            }
        });
    }

    private void setFileDataAdatper(List<String> files) {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        mRecyclerFile.setLayoutManager(manager);
        gridShowFileAdapter = new GridShowFileAdapter(this, files);
        mRecyclerFile.setAdapter(gridShowFileAdapter);
        gridShowFileAdapter.setOnItemClickListener(new GridShowFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped URL is read from the adapter's current list, so it follows data
                // replaced by later binds.
                IntentUtil.startPdfPreviewActivity(BingLiDetailActivity.this, gridShowFileAdapter.getData().get(position));
            }
        });
    }

    /**
     * Turns a yyyy-MM-dd string into an age label from the period between that date, taken in the
     * default time zone, and today. Someone 3 years and 2 months old gets R.string.age with 3;
     * someone 8 months old gets R.string.age_month with 8. Below Android O, or when parsing fails,
     * it returns null, and bindUiData passes that to setText.
     */
    private String covertAge(String yyyyMMDate) {
        String ageStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.time.Period period = java.time.Period.between(sdf.parse(yyyyMMDate).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), java.time.LocalDate.now());
                if (period.getYears() > 0) {
                    ageStr = getString(R.string.age,period.getYears());
                } else {
                    ageStr = getString(R.string.age_month,period.getMonths());
                }

            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ageStr;
    }

    @Override
    public void noNetRetry() {
        firstRequest();
    }

    private void openPicturePreview(int position) {
        // Every image path is wrapped in a LocalMedia so the preview can page through all images,
        // starting at the tapped position. The cast below holds because the list was created as an
        // ArrayList.
        List<LocalMedia> localMedias = new ArrayList<>();
        if (gridShowImgAdapter != null) {
            List<String> data = gridShowImgAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(data.get(i));
                localMedias.add(localMedia);
            }
        }

        // Glide loads the images, full-screen mode is on and the download action is hidden.
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(true)
                .startActivityPreview(position, false, (ArrayList<LocalMedia>) localMedias);
    }

    /**
     * Only events with id 13 are handled; they reload the record directly, without going through
     * EmptyView2. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent visitEvent) {
        switch (visitEvent.getFromID()) {
            case 13:
                getData();
                break;
        }

    }
}
