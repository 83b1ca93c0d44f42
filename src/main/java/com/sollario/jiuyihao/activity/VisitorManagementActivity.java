/*
 * Manages the list of persons who can be booked for visits. The list is fetched on every onResume,
 * so returning to this screen, for example from the add screen it opens, refreshes it.
 * firstRequest leaves the fetch to mEmptyView, which calls getVisitData back. The add button
 * enforces a five-person cap based on the rows currently loaded, requires a network connection,
 * and picks the add mode from the intent action, which is also handed to the adapter.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.VisitManagerAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.VisitMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * 类描述：就诊人管理
 */
public class VisitorManagementActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private VisitManagerAdapter visitManagerAdapter;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Action of the starting intent, possibly null; it is given to the adapter and compared with
     * "seleted" to choose the add mode.
     */
    private String action;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_manager;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        action = getIntent().getAction();
        tvTitleCenter.setText("就诊人管理");

        visitManagerAdapter = new VisitManagerAdapter(null,action);
        // The adapter's empty view is emptyRootView, while mEmptyView below is set up separately
        // for the request state.
        visitManagerAdapter.setEmptyView(emptyRootView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(visitManagerAdapter);

        mEmptyView.init(this,170, R.mipmap.bg_visit_empty,R.string.empty_visit_data,0,null,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData means every return to this screen refetches,
        // including the first display.
        firstRequest();
    }

    private void firstRequest(){
        mEmptyView.requestEmptyView(false, true, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getVisitData();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @OnClick({R.id.title_back,  R.id.btn_add_visit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.btn_add_visit:
                // The cap counts rows currently in the adapter: with five loaded, the dialog
                // appears and no add screen opens; with four, adding proceeds.
                if (visitManagerAdapter.getData().size() >= 5) {
                    SigonBtnDialog dialog = new SigonBtnDialog(this);
                    dialog.setMessage("就诊人上限为5人，无法添加更多。" +
                            "请到 【我的】-【就诊人管理】页面进行编辑或删除就诊人。");
                    dialog.setTitle("温馨提示");
                    dialog.show();
                    return;
                }
                if (NetUtils.isNetworkAvailable(this)) {
                    // TextUtils.equals handles a null action, which falls through to the plain
                    // "add" mode.
                    if (TextUtils.equals(action,"seleted")){
                        IntentUtil.startAddVisitPersonActivity(this, "add_and_user",null);
                    }else{
                        IntentUtil.startAddVisitPersonActivity(this, "add",null);
                    }
                } else {
                    ToastTools.showLongToast(this, "网络错误");
                }
                break;
        }
    }

    private void getVisitData() {
        VisitMoudle.getVisitPerson(new OnHttpParseResponse<BaseResponse<List<VisitPersonBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VisitPersonBean>> response) {
                // A failed result leaves the adapter rows and the hint as they were and shows no
                // message.
                if (response.isSuccess()) {
                    List<VisitPersonBean> dataList = response.getResult();
                    visitManagerAdapter.replaceData(dataList);
                    // The hint is visible only when the result holds at least one person.
                    if (dataList != null && dataList.size() > 0) {
                        mTvHint.setVisibility(View.VISIBLE);
                    } else {
                        mTvHint.setVisibility(View.GONE);
                    }
                }

                mEmptyView.responseEmptyView(visitManagerAdapter.getData().size()>0,null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                // A transport error keeps the current rows and passes the error to the empty view.
                mEmptyView.responseEmptyView(visitManagerAdapter.getData().size()>0,responeThrowable);
            }

        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {

        // Retry repeats the same fetch through firstRequest.
        firstRequest();
    }
}
