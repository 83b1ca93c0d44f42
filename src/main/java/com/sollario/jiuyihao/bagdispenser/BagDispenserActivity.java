/*
 * Screen that resolves a scanned url, taken from the "zxb_url" extra, and shows the result. While
 * the scan request runs, a loading overlay covers the screen. On success the overlay is hidden,
 * and the group card and hospital title are shown when present. Non-empty paramIds then start two
 * independent requests, one for doctors and one for group chats, each showing at most two items.
 * Failures of the scan itself go to the error overlay, while the two list requests only hide their
 * own sections. All requests share mCompositeDisposable, which is cleared in onDestroy. Clicks
 * read from zxbInfoBean, which is filled by the scan.
 */
package com.sollario.jiuyihao.bagdispenser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdZhiYeAdpater;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ZxbMoudle;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.ZxbScanDetailBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.group.adapter.DoctorGroupAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BagDispenserActivity extends BaseInitActivity {

    /**
     * Overlay container. Its children ll_loading_stadus and ll_error_stadus are toggled so that
     * only one of them is visible at a time.
     */
    @BindView(R.id.fl_stadus)
    FrameLayout fl_stadus;
    @BindView(R.id.ll_loading_stadus)
    RelativeLayout ll_loading_stadus;
    @BindView(R.id.ll_error_stadus)
    LinearLayout ll_error_stadus;

    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.tv_error_reason)
    TextView tv_error_reason;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;

    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.private_hospital)
    LinearLayout private_hospital;
    @BindView(R.id.ll_private_hospital)
    LinearLayout ll_private_doc;
    @BindView(R.id.rv_doc_list)
    RecyclerView rv_doc_list;

    @BindView(R.id.rv_group_chat_list)
    RecyclerView rv_group_chat_list;

    private String zxbUrl;
    /**
     * Assigned only when the scan response reports success. onViewClicked reads paramIds and
     * groupId from it.
     */
    private ZxbScanDetailBean zxbInfoBean;
    @BindView(R.id.ll_hospital)
    LinearLayout ll_hospital;
    @BindView(R.id.ll_group_chat)
    LinearLayout ll_group_chat;
    @BindView(R.id.cl_group_info)
    ConstraintLayout c_group_info;
    @BindView(R.id.tv_group_name)
    TextView mTextGroupName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bagdispenser_success;
    }
    private CompositeDisposable mCompositeDisposable;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created before getZxbInfo runs, because every request made from this screen is handed
        // this same container.
        mCompositeDisposable = new CompositeDisposable();
        setTitle("智小宝自助机");
        setRightText("联系客服");
        zxbUrl = getIntent().getStringExtra("zxb_url");
        getZxbInfo(zxbUrl);
        // The right-hand title text opens the screen started by IntentUtil.startOnlineActivity.
        getTitleBar().setRightLayoutClickListener(v -> {
            IntentUtil.startOnlineActivity(this);
        });

    }

    private void getZxbInfo(String url) {
        zxbShowLoading();
        ZxbMoudle.zxbScan(url, new OnHttpParseResponse<BaseResponse<ZxbScanDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ZxbScanDetailBean> baseResponse) {
                handleZxbInfoSuccess(baseResponse);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                handleError(responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /**
     * The numeric error code is turned into a string resource id by
     * ErrorCode.Error.parseMessageStringId, resolved with getString and shown in the error
     * overlay.
     */
    private void handleError(ExceptionHandle.ResponeThrowable e) {
        zxbShowError(getString(ErrorCode.Error.parseMessageStringId(e.code)));
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes everything RetrofitClient.requst added to this container, covering the
        // scan, doctor and group requests alike.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }

    private void handleZxbInfoSuccess(BaseResponse<ZxbScanDetailBean> baseResponse) {
        // The loading overlay stays up until one of these two branches runs. A server-side failure
        // shows the server's own message in the error overlay.
        if (baseResponse.isSuccess()) {
            zxbInfoBean = baseResponse.getResult();
            hideStatus();
            showpublicOrPrivateHospital(baseResponse.getResult());
        }else{
            zxbShowError(baseResponse.getMessage());
        }
    }


    //有公立医院还是私立 智业内容展示
    private void showpublicOrPrivateHospital(ZxbScanDetailBean bean) {
        // The group card appears only when groupId is non-empty. Tapping it opens ChatActivity
        // with that id.
        if(TextUtils.isEmpty(bean.getGroupId())){
            c_group_info.setVisibility(View.GONE);
        }else {
            c_group_info.setVisibility(View.VISIBLE);
            mTextGroupName.setText(bean.getGroupName());
        }

        // An empty title hides the view and sets empty text, so no stale hospital name can remain.
        tvHospitalName.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        tvHospitalName.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // When paramIds is null or empty, the whole section is hidden and neither follow-up
        // request is made. Otherwise both requests run in parallel, and each shows or hides its
        // own block.
        if (bean.getParamIds() == null || bean.getParamIds().isEmpty()) {
            private_hospital.setVisibility(View.GONE);
        } else {
            private_hospital.setVisibility(View.VISIBLE);
            //请求医生进行绑定
            requsetDoctorInfo(bean.getParamIds());
            requsetGroupInfo(bean.getParamIds());
        }
    }

    //群聊列表
    private void requsetGroupInfo(List<Integer> paramIds) {
        ZxbMoudle.zxbGrouplist(paramIds, "", 0, new OnHttpParseResponse<BaseResponse<List<GroupChatBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<GroupChatBean>> baseResponse) {
                handleGroupChatSuccess(baseResponse);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed group request only hides the group block; the rest of the page stays as
                // it is.
                ll_group_chat.setVisibility(View.GONE);
            }
        }, mCompositeDisposable);
    }

    private void handleGroupChatSuccess(BaseResponse<List<GroupChatBean>> baseResponse) {
        // When isSuccess is false, ll_group_chat is left unchanged. Only a successful, non-empty
        // result shows it.
        if (baseResponse.isSuccess()) {
            List<GroupChatBean> groupInfo = baseResponse.getResult();
            if (groupInfo != null && groupInfo.size() > 0) {
                ll_group_chat.setVisibility(View.VISIBLE);
                bindGroupChatAdapter(groupInfo);
            } else {
                ll_group_chat.setVisibility(View.GONE);
            }
        }
    }

    //展示群聊列表
    private void bindGroupChatAdapter(List<GroupChatBean> bean) {
        List<GroupChatBean> showList;
        // Trims the list to at most two items. For example, five groups give subList(0, 2) with
        // two rows, and one group gives subList(0, 1). subList returns a view backed by the
        // response list, not a copy.
        if (bean.size() >= 2) {
            showList = bean.subList(0, 2);
        } else if (bean.size() == 1) {
            showList = bean.subList(0, 1);
        } else {
            return;
        }

        DoctorGroupAdapter groupAdapter = new DoctorGroupAdapter();
        rv_group_chat_list.setLayoutManager(new FullyLinearLayoutManager(this));
        SpacesItemDecoration groupDecoration = new SpacesItemDecoration(
                this, LinearLayoutManager.VERTICAL, 0,1);
        // The decoration is added each time this method runs. It runs once per successful group
        // response.
        groupDecoration.setParam(R.color.color_f0f0f0,groupDecoration.dip2px(1), 0, 0);
        rv_group_chat_list.addItemDecoration(groupDecoration);
        rv_group_chat_list.setAdapter(groupAdapter);
        // The list is supplied after setAdapter through setList, whereas the doctor adapter
        // receives its list in its constructor.
        groupAdapter.setList(showList);
    }

    private void requsetDoctorInfo(List<Integer> paramIds) {
        ZxbMoudle.zxbDddoctorlist(paramIds, "", 0, new OnHttpParseResponse<BaseResponse<List<DoctorInfoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<DoctorInfoBean>> baseResponse) {
                handleDoctorInfoSuccess(baseResponse);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Same rule as the group request: an error only hides the doctor block.
                ll_private_doc.setVisibility(View.GONE);
            }
        }, mCompositeDisposable);
    }

    private void handleDoctorInfoSuccess(BaseResponse<List<DoctorInfoBean>> baseResponse) {
        // When isSuccess is false, ll_private_doc keeps its current visibility.
        if (baseResponse.isSuccess()) {
            List<DoctorInfoBean> privteDoctorBean = baseResponse.getResult();
            if (privteDoctorBean != null && privteDoctorBean.size() > 0) {
                ll_private_doc.setVisibility(View.VISIBLE);
                bindDoctorAdapter(privteDoctorBean);
            } else {
                ll_private_doc.setVisibility(View.GONE);
            }
        }

    }


    //展示医生列表
    private void bindDoctorAdapter(List<DoctorInfoBean> bean) {
        List<DoctorInfoBean> showList;
        // Uses the same two-item cap as bindGroupChatAdapter. For example, three doctors show the
        // first two.
        if (bean.size() >= 2) {
            showList = bean.subList(0, 2);
        } else if (bean.size() == 1) {
            showList = bean.subList(0, 1);
        } else {
            return;
        }
        DdZhiYeAdpater ddZhiYeAdpater1 = new DdZhiYeAdpater(showList);
        rv_doc_list.setLayoutManager(new FullyLinearLayoutManager(this));
        SpacesItemDecoration itemDecoration1 = new SpacesItemDecoration(
                this, LinearLayoutManager.VERTICAL, 0,1);
        itemDecoration1.setParam(R.color.color_f0f0f0,itemDecoration1.dip2px(1), 0, 0);
        rv_doc_list.addItemDecoration(itemDecoration1);
        rv_doc_list.setAdapter(ddZhiYeAdpater1);
    }

    /**
     * Shows the overlay with its loading child, hides the error child and plays the bg_loading gif
     * in iv_loading.
     */
    private void zxbShowLoading() {
        ll_loading_stadus.setVisibility(View.VISIBLE);
        ll_error_stadus.setVisibility(View.GONE);
        fl_stadus.setVisibility(View.VISIBLE);
        ImageLoaderUtil.getInstance().loadImageGif(this, R.mipmap.bg_loading, iv_loading);
    }

    private void zxbShowError(String errorMessage) {
        ll_loading_stadus.setVisibility(View.GONE);
        ll_error_stadus.setVisibility(View.VISIBLE);
        fl_stadus.setVisibility(View.VISIBLE);
        // An empty or null server message falls back to a fixed English text. A non-empty one has
        // a fixed Chinese suffix appended.
        String message = TextUtils.isEmpty(errorMessage) ? "System error, product shipment failed, please contact customer service" : errorMessage + "，请联系客服处理";
        tv_error_reason.setText(message);
    }

    /**
     * 隐藏所有状态
     */
    private void hideStatus() {
        // Called only after a successful scan. It hides both children as well as the container.
        ll_loading_stadus.setVisibility(View.GONE);
        ll_error_stadus.setVisibility(View.GONE);
        fl_stadus.setVisibility(View.GONE);
    }

    /**
     * The two "more" buttons pass the full paramIds list to their screens, not only the two items
     * shown here. The group card passes groupId together with the value 2 to
     * ChatActivity.actionStart.
     */
    @OnClick({R.id.cl_group_info,R.id.tv_doc_more, R.id.tv_group_chat_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_doc_more:
                IntentUtil.startDdZhiYeMoreActivity(this, zxbInfoBean.getParamIds());
                break;
            case R.id.tv_group_chat_more:
                IntentUtil.startGroupMoreActivity(this, zxbInfoBean.getParamIds());
                break;
            case R.id.cl_group_info:
                ChatActivity.actionStart(mContext,zxbInfoBean.getGroupId(),2);
                break;

        }
    }
}
