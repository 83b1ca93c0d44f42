/*
 * Lists the ddOrderList entries of the OrderMoudle.myOrder response in a single request with no
 * paging. initData creates the adapter and empty view once. Every load (initData, the retry tap,
 * or an AnyEvent with fromID 1) goes through firstRequest, where the empty view gates the fetch
 * before getData runs. After each success or error, the empty view is told whether any rows
 * remain.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.OrderDoctorListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * receiveVisitEvent below only receives events while the fragment is registered on the EventBus.
 */
@BindEventBus
public class OrderDoctorListFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Null until the first initData; isHaveData then reports true only with at least one row.
     */
    private OrderDoctorListAdapter adapter;

    public static OrderDoctorListFragment newInstance() {
        OrderDoctorListFragment fragment = new OrderDoctorListFragment();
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
            // Starts with no data. emptyRootView becomes its empty view, and mEmptyView is then
            // set up with 96dp converted to pixels.
            adapter = new OrderDoctorListAdapter(null);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.bg_order_empty, R.string.empty_txt_order_doctor, 0, null, this);
        }
        firstRequest();
    }


    /**
     * The second true differs from the news list's call. noLogin is empty here, so no fetch
     * happens in that case.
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
                    // Only the ddOrderList part of the result is used; the other lists in
                    // OrderBeanList are ignored.
                    List<OrderBeanList.DdOrderListBean> list = response.getResult().getDdOrderList();
                    // A null or empty list clears the previous rows.
                    adapter.setList(list != null ? list : new ArrayList<>());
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
        return R.layout.fragment_order_doctor;
    }

    @Override
    public void noNetRetry() {
        // Reloads the whole list, because there is no page state to reset.
        firstRequest();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the adapter update in getData
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Only events whose getFromID returns 1 reload the list; all other events are ignored.
        if (event.getFromID() == 1) {
            firstRequest();
        }
    }
}
