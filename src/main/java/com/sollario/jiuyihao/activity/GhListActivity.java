/*
 * Shows one doctor's bookable appointment slots. initData reads the doctor id and name from the
 * intent, sets up the list and the empty view, then starts loading through the empty view. When
 * the empty view calls back, getData fetches the doctor's details and passes the hospital, doctor
 * and slot list to the adapter. Every response then tells the empty view whether the list has
 * rows. A retry from the empty view repeats the request with the stored doctorId.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdVisitAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;

import java.util.List;

/**
 * @Description 挂号详情
 */

public class GhListActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private DdVisitAdapter ddVisitAdapter;
    /**
     * Kept from the intent so that noNetRetry can repeat the request for the same doctor.
     */
    private String doctorId;

    @Override
    protected void initData() {
        doctorId = getIntent().getStringExtra("doctorId");
        String doctorName = getIntent().getStringExtra("doctor_name");
        // The name from the intent is only shown until a successful response replaces the title
        // with the server's doctor name.
        if (!TextUtils.isEmpty(doctorName)) {
            tvTitleCenter.setText(doctorName + "-预约挂号");
        }

        // The adapter starts with no rows; rows arrive only through setList in getData.
        ddVisitAdapter = new DdVisitAdapter(null);
        if (!TextUtils.isEmpty(doctorName))
            ddVisitAdapter.setDoctorName(doctorName);
        ddVisitAdapter.setType(1);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 0);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(ddVisitAdapter);
        // This activity is passed as the retry listener, so noNetRetry is what runs when the user
        // retries from the empty view.
        mEmptyView.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        firstRequest(doctorId);
    }


    private void firstRequest(final String id) {
        // getData runs only when the empty view calls syncBack. noLogin is empty, so nothing
        // happens on that path.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {

            @Override
            public void syncBack() {
                getData(id);
            }

            @Override
            public void noLogin() {

            }
        });
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    public void getData(String doctorId) {
        DoctorMoudle.ddDoctorInfo(doctorId, new OnHttpParseResponse<BaseResponse<DdDctorInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DdDctorInfoBean> response) {
                // When the result is not successful, the adapter keeps any rows it already had and
                // only the server's message is shown.
                if (response.isSuccess()) {
                    DdDctorInfoBean ddDctorInfoBean = response.getResult();
                    ddVisitAdapter.setHospitalJoinId(ddDctorInfoBean.getJoinHospitalId());
                    tvTitleCenter.setText(ddDctorInfoBean.getDoctorName() + "-预约挂号");
                    ddVisitAdapter.setDoctorName(ddDctorInfoBean.getDoctorName());

                    ddVisitAdapter.setDdDoctorInfo(ddDctorInfoBean);
                    //设置id
                    String joinId = ddDctorInfoBean.getJoinId();
                    ddVisitAdapter.setDoctorId(joinId);
                    //设置医院名称
                    ddVisitAdapter.setHospitalName(ddDctorInfoBean.getHospitalName());
                    //设置挂号列表
                    List<DdDctorInfoBean.PointListBean> pointList = ddDctorInfoBean.getPointList();
                    // The slot list from the response replaces the adapter's data. It is these
                    // rows that the empty-view check below counts.
                    ddVisitAdapter.setList(pointList);
                } else {
                    ToastTools.showLongToast(GhListActivity.this, response.getMessage());
                }
                // Runs after both success and failure results. On a first load that fails, the
                // size is 0, so the empty view shows its empty state instead of the list.
                mEmptyView.responseEmptyView(ddVisitAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable errorResponse) {
                // The error is passed along so the empty view can show an error state. That state
                // applies only when no rows are loaded; existing rows keep the list visible.
                mEmptyView.responseEmptyView(ddVisitAdapter.getData().size() > 0, errorResponse);

            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        // Retries with the id read in initData, through the same empty-view path as the first
        // load.
        firstRequest(doctorId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gh_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
