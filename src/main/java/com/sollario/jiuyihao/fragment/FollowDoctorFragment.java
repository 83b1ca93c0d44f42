/*
 * Shows the doctors the user follows as a vertical list loaded in one request through
 * UserMoudle.mySubscribe, and keeps that list in step with later follow changes. initData builds
 * the adapter, divider and empty view once, then calls firstRequest, which hands control to
 * mEmptyView; its syncBack callback runs getData. getData fills or clears the adapter and then
 * tells mEmptyView whether any rows remain, so the empty or error state always follows the
 * adapter's contents. A detail screen that returns an unfollowed doctor removes that row, and an
 * event with from ID 16 or a retry tap reloads the whole list.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.FollowDoctorAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.FollowListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生列表
 */
@BindEventBus
public class FollowDoctorFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    /**
     * Looked up from R.id.mDoctoList by FollowDoctorFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.mDoctoList)
    RecyclerView mRecyclerView;
    /**
     * Created on the first initData call only, so the setup inside the null check runs once per
     * fragment instance; isHaveData and receiveVisitEvent check it for null because they can run
     * before that.
     */
    private FollowDoctorAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_follow_doctor_list;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here, so create the fragment through newInstance, which
        // stores this flag; the flag is passed straight to the adapter.
        boolean isChat = getArguments().getBoolean("chat_type");
        if (adapter == null) {
            adapter = new FollowDoctorAdapter(null, this, isChat);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The 0.8f divider is inserted at index 0 of the decoration list, ahead of any
            // decoration added later.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f), 0);
            mRecyclerView.setAdapter(adapter);
            // The 96 dp value is converted to pixels first, and this fragment is passed as the
            // retry listener, so a retry in the empty view arrives at noNetRetry.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96),
                    R.mipmap.bg_empty_doctor, R.string.empty_txt_follow_doctor, 0, null, this);
        }
        // Sits outside the null check, so every initData call reloads the list, not only the
        // first.
        firstRequest();
    }

    @Override
    public boolean isHaveData() {
        // False before the adapter exists or while it holds no rows; true once at least one doctor
        // is loaded.
        return adapter != null && adapter.getData().size() > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //取消关注，移除列表数据
        if (requestCode == 100 && data != null) {
            DoctorInfoBean doctorInfoBean = data.getParcelableExtra("doctorId");
            // Only a subscribe value of "0" drops rows. For example, a returned doctor with id "A"
            // and subscribe "0" removes the row whose id is "A"; any other subscribe value leaves
            // the list unchanged.
            if (TextUtils.equals("0", doctorInfoBean.getSubscribe())){
                List<DoctorInfoBean> beans = adapter.getData();
                for (int i = 0; i < beans.size(); i++) {
                    if (TextUtils.equals(doctorInfoBean.getDoctorId(), beans.get(i).getDoctorId())) {
                        beans.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }

    }


    private void firstRequest() {
        // getData runs only from syncBack, so the request starts only when mEmptyView calls back;
        // the noLogin case does nothing here.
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
        // The request is added to mCompositeDisposable, and its outcome arrives in one of the two
        // callbacks below.
        UserMoudle.mySubscribe(new OnHttpParseResponse<BaseResponse<FollowListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<FollowListBean> response) {
                // When isSuccess is false, the rows already shown stay and only the empty view is
                // updated.
                if (response.isSuccess()) {
                    FollowListBean doctorFollow = response.getResult();
                    List<DoctorInfoBean> doctorList = doctorFollow.getDoctorList();
                    // A null or empty list clears the rows already shown. loadMoreEnd
                    // marks the list complete because all follows arrive in one response.
                    if (doctorList != null && doctorList.size() > 0) {
                        adapter.setList(doctorList);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs for every parsed response, successful or not, and reports no error along
                // with whether any rows remain.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // On failure the rows already shown stay, and the error is passed on so mEmptyView
                // can show it when the list is empty.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, e);
            }
        }, mCompositeDisposable);
    }

    /**
     * The only shown place that sets chat_type, which initData reads.
     */
    public static FollowDoctorFragment newInstance(boolean isChat) {
        Bundle args = new Bundle();
        FollowDoctorFragment fragment = new FollowDoctorFragment();
        args.putBoolean("chat_type", isChat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void noNetRetry() {
        // A retry from the empty view repeats the full firstRequest path, so it goes through
        // mEmptyView again.
        firstRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Only events with from ID 16 reload the list. Rows are cleared before the request, so
        // isHaveData returns false while the reload runs.
        if (event.getFromID() == 16) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                firstRequest();
            }
        }
    }
}
