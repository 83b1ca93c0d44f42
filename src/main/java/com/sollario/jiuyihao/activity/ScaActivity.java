/*
 * Runs the private-chat pass screen. It shows a greeting and avatar from the stored user info, the
 * user's pass status, a recommended list and a list of followed doctors. initView sets up both
 * RecyclerViews and the user header, then initData starts three independent network requests. Each
 * request's callback fills its own adapter and shows or hides its own section. The pass info from
 * one request is kept in privateChatInfoBean and handed on when either pay control is tapped, and
 * an AnyEvent with from-id 20 repeats all three requests so the screen refreshes in place.
 */
package com.sollario.jiuyihao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.FollowDoctorAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.SingleChatOrderMoudle;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.FollowListBean;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.SingleDoctorBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.group.adapter.DoctorSiginChatAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the empty view's retry callback so that setupRecyclerView can pass this activity to
 * emptyView2.init as the retry listener.
 */
@BindEventBus
public class ScaActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.tv_exp_time)
    TextView tvExpTime;
    @BindView(R.id.btn_scpass)
    TextView tvScpass;
    @BindView(R.id.tv_sigle_suo)
    TextView tvSingleOpen;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.mRecycleView1)
    RecyclerView mRecyclerView1;
    private DoctorSiginChatAdapter doctorSiginChatAdapter;
    private FollowDoctorAdapter adapter;
    /**
     * Last pass info from getSingChatInfo. It stays null until a successful response with a result
     * arrives, and onViewClicked passes it on as it is, so a tap before that passes null.
     */
    private PrivateChatInfoBean privateChatInfoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_author;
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
        setTitle("私聊通行证");
        setupRecyclerView();
        setFollowDoctorAdapter();
        bindUiData();
    }

    private void setFollowDoctorAdapter() {
        adapter = new FollowDoctorAdapter(null, null, true);
        mRecyclerView1.setLayoutManager(new FullyLinearLayoutManager(this));
        // The divider is inserted at index 0, ahead of any decoration already on the list.
        mRecyclerView1.addItemDecoration(new DividerItemDecoration(this, 0.8f), 0);
        mRecyclerView1.setAdapter(adapter);
    }


    /**
     * Only a successful response with a non-null result replaces privateChatInfoBean and rebinds
     * the pass views; otherwise the earlier value and views stay. Errors go to the shared
     * ErrorCode handler with this activity as context.
     */
    private void getSingChatInfo() {
        SingleChatOrderMoudle.singleChatinfo(new OnHttpParseResponse<BaseResponse<PrivateChatInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<PrivateChatInfoBean> response) {
                if (response.isSuccess()) {
                    privateChatInfoBean = response.getResult();
                    if (privateChatInfoBean != null) {
                        bindChatInfo(privateChatInfoBean);
                    }
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ErrorCode.Error.handleError(responeThrowable.code, ScaActivity.this, responeThrowable.message);

            }
        }, new CompositeDisposable());
    }

    /**
     * The member and non-member branches mirror each other and each sets the visibility of all
     * four pass views, so a reload that changes state leaves nothing from the previous one
     * showing. Only the member branch writes the expiry text.
     */
    private void bindChatInfo(PrivateChatInfoBean privateChatInfoBean) {
        if (privateChatInfoBean.isVipMemvber()) {
            tvScpass.setVisibility(View.GONE);
            tvSingleOpen.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            tvExpTime.setText(String.format("您的私聊通行证将于%s到期", privateChatInfoBean.getVipEndDate()));
            clPay.setVisibility(View.VISIBLE);
        } else {
            tvScpass.setVisibility(View.VISIBLE);
            tvSingleOpen.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            clPay.setVisibility(View.GONE);
        }
    }


    private void bindUiData() {
        tvUserName.setText("亲爱的：" + UserVoUtil.getUserInfo().getNickname());
        // The user info is read from UserVoUtil again here rather than reused from the line above;
        // icon_avatar_default is passed as the default image for the avatar.
        ImageLoaderUtil.getInstance().loadImageConers(ScaActivity.this, UserVoUtil.getUserInfo().getHeadimgurl(), 5, imgAvatar, R.drawable.icon_avatar_default);
    }


    private void setupRecyclerView() {
        doctorSiginChatAdapter = new DoctorSiginChatAdapter();
        // Load-more is switched off, so the adapter shows only the single list that setData gives
        // it.
        doctorSiginChatAdapter.getLoadMoreModule().setEnableLoadMore(false);
        emptyView2.init(this, (DensityUtil.dip2px(this, -1)), R.mipmap.icon_default_gourp, R.string.empty_txt_group, 0,
                null, this);
        // The decoration's colour and its 1dp height are set through setParam, with the height
        // converted to pixels by the decoration's own dip2px.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(this, 1, 0, 1);
        spacesItemDecoration.setParam(R.color.color_f0f0f0, spacesItemDecoration.dip2px(1f), 0, 0);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycleView.addItemDecoration(spacesItemDecoration);
        mRecycleView.setAdapter(doctorSiginChatAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The three requests do not depend on one another and may complete in any order, since
        // each callback touches only its own views and adapter.
        getGroupChatList();
        getSingChatInfo();
        getFollowDoctorList();
    }

    private void getGroupChatList() {
        DoctorMoudle.getuserlist(new OnHttpParseResponse<BaseResponse<List<SingleDoctorBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<SingleDoctorBean>> response) {
                if (response.isSuccess()) {
                    // The bound views become null once the bindings are cleared, so a response
                    // that arrives late must not touch them.
                    if (emptyView2 != null) {
                        setData(response.getResult());
                        // The flag is read from the adapter, not the response, so rows kept from
                        // an earlier load still count as content when the new list is empty.
                        emptyView2.responseEmptyView(doctorSiginChatAdapter.getData().size() > 0, null);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (emptyView2 != null) {
                    // On failure, the throwable is passed along with whether rows are already
                    // shown, so an error after a good load still reports content present.
                    emptyView2.responseEmptyView(doctorSiginChatAdapter.getData().size() > 0, responeThrowable);
                }
            }
        }, new CompositeDisposable());
    }

    private void getFollowDoctorList() {
        UserMoudle.mySubscribe(new OnHttpParseResponse<BaseResponse<FollowListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<FollowListBean> response) {
                if (response.isSuccess()) {
                    // A non-empty list shows the follow block and replaces the followed rows. A
                    // null or empty list hides the whole follow block.
                    List<DoctorInfoBean> doctorInfoBeanList = response.getResult().getDoctorList();
                    if (doctorInfoBeanList != null && doctorInfoBeanList.size() > 0) {
                        llFollow.setVisibility(View.VISIBLE);
                        adapter.setList(doctorInfoBeanList);
                    } else {
                        llFollow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }


    /**
     * A non-empty list replaces the adapter rows and shows the recommend block. A null or empty
     * list only hides the block and leaves the adapter's earlier rows in place.
     */
    private void setData(List<SingleDoctorBean> data) {
        if (data != null && data.size() > 0) {
            llRecommend.setVisibility(View.VISIBLE);
            doctorSiginChatAdapter.setList(data);
        } else {
            llRecommend.setVisibility(View.GONE);

        }
    }


    @Override
    public void noNetRetry() {

    }

    @OnClick({R.id.btn_scpass, R.id.tv_pay})
    public void onViewClicked(View view) {
        // btn_scpass has no break and falls through to tv_pay, so both ids open
        // startSingleAuthorActivity with the current privateChatInfoBean.
        switch (view.getId()) {
            case R.id.btn_scpass:

            case R.id.tv_pay:
                IntentUtil.startSingleAuthorActivity(ScaActivity.this, privateChatInfoBean, null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // 20: event id that triggers a reload of all lists and the pass info
        if (event.getFromID() == 20) {
            getGroupChatList();
            getSingChatInfo();
            getFollowDoctorList();
        }
    }


}
