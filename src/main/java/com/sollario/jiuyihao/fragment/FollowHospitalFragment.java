/*
 * Lists the hospitals the user follows, loaded in one request through UserMoudle.mySubscribe, and
 * keeps the list in step with later follow changes. initData sets up the adapter and empty view
 * once, then calls firstRequest; mEmptyView's syncBack callback runs getData, and getData reports
 * back to mEmptyView whether any rows remain. A null or empty hospital list leaves the rows
 * already shown in place. Rows are removed when a result with code 200 returns an unfollowed
 * hospital, and an event with from ID 10 or a retry tap reloads everything.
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
import com.sollario.jiuyihao.adapter.HospitalListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.FollowListBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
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
 * 关注医院  fragment
 */
@BindEventBus
public class FollowHospitalFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    /**
     * Looked up from R.id.mHospitalList by FollowHospitalFragment_ViewBinding and set to null when
     * it unbinds.
     */
    @BindView(R.id.mHospitalList)
    RecyclerView mRecyclerView;
    /**
     * Built on the first initData call only; the other methods that use it check for null because
     * they can run earlier.
     */
    private HospitalListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_follow_hospital_list;
    }

    @Override
    protected void initData() {
        // Adapter, layout manager, divider and empty view are set up once; later initData calls
        // skip this block.
        if (adapter == null) {
            adapter = new HospitalListAdapter(null, this);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f), 0);
            mRecyclerView.setAdapter(adapter);
            // Passes this fragment as the retry listener, so a retry in the empty view calls
            // noNetRetry; 96 dp is converted to pixels.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96),
                    R.mipmap.bg_empty_hospital, R.string.empty_txt_follow_hospital, 0, null, this);
        }
        // Outside the null check, so each initData call starts a fresh load.
        firstRequest();

    }


    @Override
    public boolean isHaveData() {
        // False before initData creates the adapter or while it holds no hospitals.
        return adapter != null && adapter.getData().size() > 0;
    }

    private void firstRequest() {
        // The request starts only when mEmptyView calls syncBack; noLogin does nothing here.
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
        UserMoudle.mySubscribe(new OnHttpParseResponse<BaseResponse<FollowListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<FollowListBean> response) {
                if (response.isSuccess()) {
                    FollowListBean hospitalFollow = response.getResult();
                    List<HospitalDetailBean> hospitalList = hospitalFollow.getHospitalList();
                    // Only a non-empty list replaces the rows and ends load-more; a null or empty
                    // list keeps whatever is already shown.
                    if (hospitalList != null && hospitalList.size() > 0) {
                        adapter.setList(hospitalList);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs for every parsed response, telling mEmptyView whether any rows remain, with
                // no error.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // The error goes to mEmptyView together with whether rows are still shown.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, e);
            }
        }, mCompositeDisposable);
    }


    /**
     * The arguments bundle is empty; no code here reads any argument.
     */
    public static FollowHospitalFragment newInstance() {
        FollowHospitalFragment fragment = new FollowHospitalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void noNetRetry() {
        // A retry goes through firstRequest, so mEmptyView decides again whether to load.
        firstRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the result code 200, not on the request code, and needs a result intent; the
        // hospital is read from the "hosipitalId" extra as a serializable object.
        if (resultCode == 200 && data != null) {
            HospitalDetailBean hospitalDetailBean = (HospitalDetailBean) data.getSerializableExtra("hosipitalId");
            // Only a subscribe value of "0" removes the row whose hospital id matches; any other
            // value leaves the list unchanged.
            if (TextUtils.equals("0", hospitalDetailBean.getSubscribe())) {
                List<HospitalDetailBean> hospitalDetailBeans = adapter.getData();
                for (int i = 0; i < hospitalDetailBeans.size(); i++) {
                    if (TextUtils.equals(hospitalDetailBean.getHospitalId(), hospitalDetailBeans.get(i).getHospitalId())) {
                        hospitalDetailBeans.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Only events with from ID 10 trigger a reload; rows are cleared first, so the list is
        // empty until the new data arrives.
        if (event.getFromID() == 10) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                firstRequest();
            }
        }
    }
}
