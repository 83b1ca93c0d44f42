/*
 * Lists the doctor groups recommended for one group id, which comes from the "groupid" intent
 * extra. initView disables pull-to-refresh and load-more, then sets up the empty view, divider and
 * adapter, and fetches the whole list once through GroupChatMoudle.recdocgrplist. A successful
 * response replaces the adapter data, and the empty view shows based on whether any rows exist. An
 * error keeps the current rows and hands the exception to the empty view, whose retry triggers the
 * same request. Requests are tied to one CompositeDisposable that onDestroy clears.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.group.adapter.DoctorGroupAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GroupTjActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CompositeDisposable mCompositeDisposable;
    private String groupId;
    private DoctorGroupAdapter doctorGroupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_list;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("专家推荐");
        // Must be created before getGroupChatList, which passes it along with the request.
        mCompositeDisposable = new CompositeDisposable();
        groupId = getIntent().getStringExtra("groupid");
        // With refresh and load-more both off, the list is only loaded here and on a retry from
        // the empty view.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        iniAdapter();
        //获取医生群列表
        getGroupChatList(groupId);
    }


    private void iniAdapter() {
        // Passing this as the listener routes the empty view's retry clicks to noNetRetry.
        emptyView2.init(GroupTjActivity.this, DensityUtil.dip2px(GroupTjActivity.this, -1), R.mipmap.icon_default_gourp, R.string.empty_txt_group, 0, null, this);
        //添加分割线
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(
                GroupTjActivity.this, 1, 0,
                1);
        // Draws a 1dp divider in color_f0f0f0 between rows.
        spacesItemDecoration.setParam(R.color.color_f0f0f0,
                spacesItemDecoration.dip2px(1),
                0, 0);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        doctorGroupAdapter = new DoctorGroupAdapter();
        // Paging is disabled on the adapter as well, so one response carries the whole list.
        doctorGroupAdapter.getLoadMoreModule().setAutoLoadMore(false);
        doctorGroupAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(doctorGroupAdapter);
    }

    private void getGroupChatList(String groupId) {
        GroupChatMoudle.recdocgrplist(groupId, new OnHttpParseResponse<BaseResponse<List<GroupChatBean>>>() {

            @Override
            public void onSuccessResponse(BaseResponse<List<GroupChatBean>> response) {
                // When the response reports failure, neither the list nor the empty view changes.
                if (response.isSuccess()) {
                    List<GroupChatBean> result = response.getResult();
                    doctorGroupAdapter.setList(result);
                    // Null-checked because unbind clears emptyView2 and the callback may arrive
                    // afterwards.
                    if (emptyView2 != null) {
                        emptyView2.responseEmptyView(doctorGroupAdapter.getData().size() > 0, null);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable ex) {
                if (emptyView2 != null) {
                    // Passes true when rows already exist, so an error on retry still reports that
                    // data is present, together with the exception.
                    emptyView2.responseEmptyView(doctorGroupAdapter.getData().size() > 0, ex);
                }
            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        getGroupChatList(groupId);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every request that was added to the container.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
