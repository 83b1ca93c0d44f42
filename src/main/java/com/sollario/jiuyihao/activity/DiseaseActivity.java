/*
 * Shows one disease: its brief, plus recommended doctors, hospitals and in-hospital guides, each
 * with a total count and a header that opens a fuller list. The disease id and name come from the
 * intent. initData sets up the three lists and the empty view, then request starts four
 * independent fetches from the empty view's syncBack callback. Only the doctor fetch reports back
 * to the empty view, so its result alone decides what the empty view shows. The brief, hospital
 * and guide fetches fill their sections on success and ignore errors. The name is shown as HTML in
 * the title and passed through StringUtil.parserHtml before it is sent or handed to other screens.
 */
package com.sollario.jiuyihao.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.RecommandDoctorAdapter;
import com.sollario.jiuyihao.adapter.SearchGuideAdapter;
import com.sollario.jiuyihao.adapter.SearchHospitalAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DiseaseMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.DiseaseGuideListBean;
import com.sollario.jiuyihao.beans.DiseaseHospitalListBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.GuideBean;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.beans.RecommnedDoctorList;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.HorizatDividerItemDecoration;

import java.util.List;

public class DiseaseActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_instruction)
    TextView tvInstruction;
    @BindView(R.id.mDoctorRecyclerView)
    RecyclerView mDoctorRecyclerView;
    @BindView(R.id.mHospitalRecyclerView)
    RecyclerView mHospitalRecyclerView;
    @BindView(R.id.mGuideRecyclerView)
    RecyclerView mGuideRecyclerView;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.tv_doctor_group)
    TextView tvDoctorGroup;

    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.tv_hopital_group)
    TextView tvHopitalGroup;

    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_guide_group)
    TextView tvGuideGroup;


    /**
     * Taken from the intent, 0 if the extra is missing, and always sent as its decimal string.
     */
    private int disesaId;
    /**
     * May carry HTML markup, since the title renders it with Html.fromHtml.
     */
    private String diseaseName;
    private RecommandDoctorAdapter recommandDoctorAdapter;
    private SearchHospitalAdapter searchHospitalAdapter;
    private SearchGuideAdapter searchGuideAdapter;

    @Override
    protected void initData() {
        diseaseName = getIntent().getStringExtra("diseasename");
        disesaId = getIntent().getIntExtra("diseaseid", 0);
        tvTitleCenter.setText(Html.fromHtml(diseaseName));
        emptyView2.init(this, -1, R.mipmap.icon_default,
                R.string.empty_txt_data, 0, null, this);

        // Doctors scroll sideways, with a divider 1 dp wide converted to pixels.
        mDoctorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDoctorRecyclerView.addItemDecoration(new HorizatDividerItemDecoration(ConvertUtils.dp2px(1)));
        recommandDoctorAdapter = new RecommandDoctorAdapter(null);
        mDoctorRecyclerView.setAdapter(recommandDoctorAdapter);

        // With nested scrolling off, this list does not pass scroll gestures to a nested-scrolling
        // parent. The same holds for the guide list below; the horizontal doctor list keeps the
        // default.
        mHospitalRecyclerView.setNestedScrollingEnabled(false);
        mHospitalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHospitalRecyclerView.addItemDecoration(new DividerItemDecoration(this, .8f));
        searchHospitalAdapter = new SearchHospitalAdapter(null);
        mHospitalRecyclerView.setAdapter(searchHospitalAdapter);

        mGuideRecyclerView.setNestedScrollingEnabled(false);
        mGuideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGuideRecyclerView.addItemDecoration(new DividerItemDecoration(this, .8f));
        searchGuideAdapter = new SearchGuideAdapter(null);
        mGuideRecyclerView.setAdapter(searchGuideAdapter);

        request();
    }

    private void request() {
        // The four fetches start together and may finish in any order; each fills only its own
        // section.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getdiseaeDetail(String.valueOf(disesaId));
                // Same id for every fetch, while the name goes through parserHtml for the three
                // list fetches.
                getDiseaseDoctor(String.valueOf(disesaId), StringUtil.parserHtml(diseaseName));
                diseaseHospitalList(String.valueOf(disesaId), StringUtil.parserHtml(diseaseName));
                diseaseguideList(String.valueOf(disesaId), StringUtil.parserHtml(diseaseName));
            }

            @Override
            public void noLogin() {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * ll_item opens the full disease detail by id. The three group headers open fuller lists keyed
     * by the parsed name, not the id.
     */
    @OnClick({R.id.title_back, R.id.ll_item, R.id.tv_doctor_group, R.id.tv_hopital_group, R.id.tv_guide_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_item:
                IntentUtil.startDiseaseDetailActivity(this, String.valueOf(disesaId));
                break;
            case R.id.tv_doctor_group:
                IntentUtil.startSearchCmdDoctorActivity(this, StringUtil.parserHtml(diseaseName));
                break;
            case R.id.tv_hopital_group:
                IntentUtil.startDiseaseHosipalMoreActivity(this, StringUtil.parserHtml(diseaseName));
                break;
            case R.id.tv_guide_group:
                IntentUtil.startDiseaseGuideMoreActivity(this, StringUtil.parserHtml(diseaseName));
                break;
        }
    }

    /**
     * On success the header fields are filled; on error nothing is shown and the empty view is not
     * told.
     */
    private void getdiseaeDetail(String id) {
        DiseaseMoudle.diseaseBrief(id, new OnHttpParseResponse<BaseResponse<DiseaseDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DiseaseDetailBean> response) {
                if (response.isSuccess()) {
                    DiseaseDetailBean diseaseDetailBean = response.getResult();
                    setDiseaseDetail(diseaseDetailBean);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, mCompositeDisposable);
    }

    /**
     * 疾病推荐的专家列表
     */
    private void getDiseaseDoctor(String id, String nameString) {
        DiseaseMoudle.diseaseDoctorList(id, nameString, new OnHttpParseResponse<BaseResponse<RecommnedDoctorList>>() {
            @Override
            public void onSuccessResponse(BaseResponse<RecommnedDoctorList> response) {
                if (response.isSuccess()) {
                    // TextUtils.isEmpty is true for null or "", so a missing total shows as 0, for
                    // example "推荐专家  （共0位）".
                    String totalSize = (TextUtils.isEmpty(response.getResult().getTotalSize())) ?
                            "0" : response.getResult().getTotalSize();
                    tvDoctorGroup.setText("推荐专家" + "  " + "（共" + totalSize + "位）");
                    List<DoctorInfoBean> data = response.getResult().getRecommnedList();
                    // Only a null list hides the section. A non-null empty list keeps it visible
                    // with no rows, and replaceData swaps out any earlier rows.
                    if (data != null) {
                        llDoctor.setVisibility(View.VISIBLE);
                        recommandDoctorAdapter.replaceData(data);
                    } else {
                        llDoctor.setVisibility(View.GONE);
                    }
                    // Reported as data present even when the section was hidden, so a successful
                    // doctor fetch is enough for the page to count as loaded.
                    emptyView2.responseEmptyView(true, null);
                } else {
                    // A response that is not a success is reported as no data without an error.
                    emptyView2.responseEmptyView(false, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // Network or parse failures of this one fetch are what the empty view receives for
                // the whole page.
                emptyView2.responseEmptyView(false, throwable);
            }
        }, mCompositeDisposable);
    }


    /**
     * 疾病推荐的就诊医院
     */
    private void diseaseHospitalList(String id, String nameString) {
        DiseaseMoudle.diseaseHospitalList(id, nameString, new OnHttpParseResponse<BaseResponse<DiseaseHospitalListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DiseaseHospitalListBean> response) {
                if (response.isSuccess()) {
                    // Same null-or-empty fallback to "0" as the doctor count, with 家 as the unit.
                    String totalSize = (TextUtils.isEmpty(response.getResult().getTotalSize())) ?
                            "0" : response.getResult().getTotalSize();
                    tvHopitalGroup.setText("推荐医院" + "  " + "（共" + totalSize + "家）");
                    List<HospitalBean> list = response.getResult().getRecommnedList();
                    // A null list hides the hospital section; this fetch never updates the empty
                    // view.
                    if (list != null) {
                        llHospital.setVisibility(View.VISIBLE);
                        searchHospitalAdapter.replaceData(list);
                    } else {
                        llHospital.setVisibility(View.GONE);
                    }
                }
            }

            // Errors leave the hospital section as it was laid out.
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, mCompositeDisposable);
    }

    /**
     * 疾病推荐的指南列表
     */
    private void diseaseguideList(String id, String nameString) {
        DiseaseMoudle.diseaseguideList(id, nameString, new OnHttpParseResponse<BaseResponse<DiseaseGuideListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DiseaseGuideListBean> response) {
                if (response.isSuccess()) {
                    // Same count fallback, with 条 as the unit for guides.
                    String totalSize = (TextUtils.isEmpty(response.getResult().getTotalSize())) ?
                            "0" : response.getResult().getTotalSize();
                    tvGuideGroup.setText("推荐院内指南" + "  " + "（共" + totalSize + "条）");
                    List<GuideBean> list = response.getResult().getRecommnedList();
                    // A null list hides the guide section; an empty list keeps it visible.
                    if (list != null) {
                        llGuide.setVisibility(View.VISIBLE);
                        searchGuideAdapter.replaceData(list);
                    } else {
                        llGuide.setVisibility(View.GONE);
                    }
                }
            }

            // Errors leave the guide section as it was laid out.
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, mCompositeDisposable);
    }

    /**
     * A null result leaves the header views with whatever the layout gave them.
     */
    private void setDiseaseDetail(DiseaseDetailBean diseaseDetailBean) {
        if (diseaseDetailBean != null) {
            tvTitle.setText(diseaseDetailBean.getDiseaseName());
            tvDept.setText("就诊科室：" + diseaseDetailBean.getSubclassName());
            // Each value is prefixed with a label; a null field would appear as the text "null"
            // after the label.
            tvInstruction.setText("简介：" + diseaseDetailBean.getBriefIntroduction());
        }
    }

    @Override
    public void noNetRetry() {
        // Retry runs all four fetches again, not only the one that failed.
        request();
    }
}
