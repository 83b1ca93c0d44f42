/*
 * Lists a hospital's departments and offers a doctor search for that hospital. initData reads the
 * hospital id from the intent and sets up the empty view before attaching it to the adapter. It
 * then starts the first load, where firstRequest runs the department request from the empty view's
 * syncBack callback. A successful response replaces the adapter data and a failed one shows the
 * server message as a toast. In both cases, and on network errors, the empty view is told whether
 * rows are present; its retry calls noNetRetry, which reloads for the same hospital id.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DeptListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class HospitalDeptActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private DeptListAdapter adapter;
    private String hosiptalId;

    @Override
    protected void initData() {
        hosiptalId = getIntent().getStringExtra("hosipitalId");
        tvTitleCenter.setText("科室医生介绍");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeptListAdapter(null);
        // Initialized before it becomes the adapter's empty view and before firstRequest uses it.
        mEmptyView.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        adapter.setEmptyView(mEmptyView);
        adapter.setHospitalId(hosiptalId);
        mRecyclerView.setAdapter(adapter);
        firstRequest(hosiptalId);
    }

    private void firstRequest(String hosiptalId) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDeptList(hosiptalId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @OnClick({R.id.title_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_search:
                // Hands the same hospital id to the doctor search screen.
                IntentUtil.startSearchDoctorActivity(HospitalDeptActivity.this, hosiptalId, null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_dept;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f1f1f1;
    }

    private void getDeptList(String hospitalId) {
        HospitalMoudle.deptList(hospitalId, new OnHttpParseResponse<BaseResponse<List<DeptBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<DeptBean>> response) {
                if (response.isSuccess()) {
                    // replaceData swaps in the whole list, so a retry does not append a second
                    // copy of the departments.
                    adapter.replaceData(response.getResult());
                } else {
                    ToastTools.showToast(HospitalDeptActivity.this, response.getMessage());
                }
                // Runs after either branch. A failed response keeps the old rows, so the empty
                // state shows only if nothing was loaded before.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // A network error also keeps the existing rows and passes the throwable on.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        firstRequest(hosiptalId);
    }
}
