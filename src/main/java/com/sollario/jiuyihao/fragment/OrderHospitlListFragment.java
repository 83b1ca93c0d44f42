/*
 * Lists the channelHospitalList entries of the OrderMoudle.myOrder response in a single request
 * with no paging. initData builds the adapter, divider and empty view once, then calls
 * firstRequest. There the empty view gates the fetch, and getData replaces the rows or clears
 * them. The retry tap reloads through the same path, and after each success or error the empty
 * view is told whether any rows remain.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.OrderHospitalAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class OrderHospitlListFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;

    /**
     * Null until the first initData; isHaveData then reports true only with at least one row.
     */
    private OrderHospitalAdapter adapter;


    public static OrderHospitlListFragment newInstance() {
        OrderHospitlListFragment fragment = new OrderHospitlListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isHaveData() {
        if (adapter != null && adapter.getData().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            // Starts with no data. emptyRootView is its empty view, and mEmptyView is set up
            // afterward with 96dp converted to pixels.
            adapter = new OrderHospitalAdapter(null);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Index 0 puts this divider first among the RecyclerView's item decorations.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),0.8f),0);
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(),DensityUtil.dip2px(getActivity(),96), R.mipmap.bg_order_empty, R.string.empty_txt_order_hospital, 0, null, this);
        }
        firstRequest();
    }


    /**
     * noLogin is empty, so when the empty view does not call syncBack, no request is made.
     */
    private void firstRequest() {
        mEmptyView.requestEmptyView(true, true, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getData() {
        OrderMoudle.myOrder(new OnHttpParseResponse<BaseResponse<OrderBeanList>>() {
            @Override
            public void onSuccessResponse(BaseResponse<OrderBeanList> response) {
                if (response.isSuccess()) {
                    // Only the channelHospitalList part of the result is used.
                    List<OrderBeanList.ChannelHospitalListBean> list = response.getResult().getChannelHospitalList();
                    // A null or empty list clears the earlier rows.
                    if (list!=null&&list.size()>0){
                        adapter.setList(list);
                        // Load-more is ended right away because the whole list arrives in one
                        // response.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.setList(null);
                    }
                }
                // Runs even when isSuccess is false, so the empty view reflects the rows still
                // shown.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // Errors leave the current rows in place; the throwable goes to the empty view.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_order_hospitl;
    }

    @Override
    public void noNetRetry() {
        // Reloads the whole list, because there is no page state to reset.
        firstRequest();
    }
}
