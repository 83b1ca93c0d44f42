/*
 * Loads the medical record list through MedicalRecordMoudle.myMedicalRecordList, shows it in a
 * RecyclerView, and lets each record be opened or shared. initData reads the conversation id and
 * chat flag from the Intent, then builds the adapter with an add-record footer. initView sets up
 * EmptyView2 and starts the first load; EmptyView2's syncBack callback is what calls getData. Both
 * the success and error paths report to the empty view whether the adapter holds items. Later
 * adds, deletes and edits arrive as AnyEvent posts on the main thread and are applied to the
 * adapter in place, without reloading.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MedicalRecordMoudle;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.bingli.adapter.BingLiAdapter;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对病历的操作:
 * 1、添加病例
 * 2、删除病例
 * 3、对病例分享
 * 4、查看病例
 */
@BindEventBus
public class MyBingLiActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;

    private BingLiAdapter bingLiadapter;

    /**
     * Taken from the "groupid" extra and may be null; it is passed on unchanged to the detail,
     * send-type and share paths.
     */
    private String coversationId;

    /**
     * Taken from the "chat_type" extra, defaulting to false. It picks the share path: true posts
     * the share at once, false opens SelectSendTypeActivity.
     */
    private boolean siginChat;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        coversationId = getIntent().getStringExtra("groupid");
        siginChat = getIntent().getBooleanExtra("chat_type", false);
        // Must run after the extras are read, because setupAdapter passes the emptiness of
        // coversationId to the adapter.
        iniAdapter();

    }

    private void iniAdapter() {
        initializeRecyclerView();
        setupAdapter();
        setupAdapterClickListeners();
    }

    private void initializeRecyclerView() {
        bingLiadapter = new BingLiAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bingLiadapter);

        // The footer is inflated with a null parent and added after the adapter is attached; its
        // text view opens the same create screen as the title bar's right text.
        View footView = getLayoutInflater().inflate(R.layout.foot_add_bingli, null, false);
        TextView addTextView = footView.findViewById(R.id.bl_et);
        bingLiadapter.addFooterView(footView);
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startCrearBingliActivity(MyBingLiActivity.this);
            }
        });
    }

    private void setupAdapter() {
        // setFrom receives true when coversationId is null or empty.
        bingLiadapter.setFrom(TextUtils.isEmpty(coversationId));
        // Only taps on tv_read and tv_send reach the child click listener below; onItemChildClick
        // dispatches on exactly these two ids.
        bingLiadapter.addChildClickViewIds(R.id.tv_read, R.id.tv_send);
    }

    private void setupAdapterClickListeners() {
        bingLiadapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(view, position);
        });

        bingLiadapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }


    private void onItemChildClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_read) {
            handleReadButtonClick(position);
        } else if (id == R.id.tv_send) {
            handleSendButtonClick(position);
        }
    }

    private void handleReadButtonClick(int position) {
        //查看
        IntentUtil.startBingLiDetailActivity(this, UserVoUtil.getUserInfo().getUid(), bingLiadapter.getItem(position).getId(),
                coversationId, true, siginChat);
    }

    private void handleSendButtonClick(int position) {
        //分享到
        if (siginChat) {
            handleSendButtonClickWhenSignedIn(position);
        } else {
            handleSendButtonClickWhenNotSignedIn(position);
        }
    }

    /**
     * Builds a share bean whose allowed uid list holds two entries, the current user's uid and
     * coversationId (for example [uid, groupId]). It posts the bean as AnyEvent 14 and then closes
     * BingLiDetailActivity and this activity through ActivityManager.
     */
    private void handleSendButtonClickWhenSignedIn(int position) {
        List<String> list = new ArrayList<>();
        SendBingLiBean bean = new SendBingLiBean();
        list.add(UserVoUtil.getUserInfo().getUid());
        list.add(coversationId);
        bean.setAllowUidList(list);
        bean.setId(bingLiadapter.getItem(position).getId());
        bean.setMedicalName(bingLiadapter.getItem(position).getRecordName());
        bean.setUid(UserVoUtil.getUserInfo().getUid());
        EventBus.getDefault().post(new AnyEvent(14, bean));
        ActivityManager.pop(BingLiDetailActivity.class);
        ActivityManager.pop(MyBingLiActivity.class);
    }

    private void handleSendButtonClickWhenNotSignedIn(int position) {
        // Hands the conversation id and the record's id and name to the screen where the visible
        // members are chosen before sharing.
        IntentUtil.startSelectSendTypeActivity(this, coversationId, bingLiadapter.getItem(position).getId()
                , bingLiadapter.getItem(position).getRecordName());

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("我的病历");
        setRightText("添加病历");
        // Passing this as the last argument makes the empty view's retry call noNetRetry, which
        // repeats firstRequest.
        emptyView2.init(this, -1, R.mipmap.ic_empty_data, R.string.empty_txt_data, 0, null, this);
        firstRequest();
        getTitleBar().setRightLayoutClickListener(view ->
                IntentUtil.startCrearBingliActivity(this));

    }

    private void firstRequest() {
        // The network call only happens when EmptyView2 invokes syncBack; the noLogin callback
        // does nothing here.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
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
        MedicalRecordMoudle.myMedicalRecordList(new OnHttpParseResponse<BaseResponse<List<MedicalRecordData>>>() {

            @Override
            public void onSuccessResponse(BaseResponse<List<MedicalRecordData>> response) {

                handleSuccessResponse(response);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                handleErrorResponse(throwable);
            }
        }, new CompositeDisposable());
    }


    private void handleSuccessResponse(BaseResponse<List<MedicalRecordData>> response) {
        // When isSuccess is false, only the server message is toasted and responseEmptyView is not
        // called.
        if (response.isSuccess()) {
            List<MedicalRecordData> mData = response.getResult();
            // A null or empty result leaves the adapter's current items untouched, so hasData
            // reflects whatever the adapter already holds.
            if (null != mData && mData.size() > 0) {
                updateAdapterData(mData);
            }
            updateEmptyView(bingLiadapter.getItemCount() > 0, null);
        } else {
            showToast(response.getMessage());
        }
    }

    private void handleErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
        showToast(throwable.getMessage());
        // Unlike the success path, the throwable is passed along to the empty view instead of
        // null.
        updateEmptyView(bingLiadapter.getItemCount() > 0, throwable);
    }

    private void updateAdapterData(List<MedicalRecordData> mData) {
        // setList replaces the whole adapter list and does not append to it.
        bingLiadapter.setList(mData);
    }

    private void updateEmptyView(boolean hasData, ExceptionHandle.ResponeThrowable throwable) {
        emptyView2.responseEmptyView(hasData, throwable);
    }



    @Override
    public void showToast(String message) {
        ToastTools.showToast(this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        if (event.getFromID() == 11) {
            //添加
            MedicalRecordData message = (MedicalRecordData) event.getDiscribe();
            bingLiadapter.addData(message);
            emptyView2.responseEmptyView(bingLiadapter.getItemCount() > 0, null);
        } else if (event.getFromID() == 12) {
            //删除
            String id = (String) event.getDiscribe();
            bingLiadapter.deleteData(id);
            emptyView2.responseEmptyView(bingLiadapter.getItemCount() > 0, null);
        } else if (event.getFromID() == 13) {
            //修改
            MedicalRecordData dData = (MedicalRecordData) event.getDiscribe();
            // An edit only refreshes the matching item and does not update the empty view.
            bingLiadapter.updateData(dData);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_li;
    }

    @Override
    public void noNetRetry() {
        // Retry repeats the whole first request, including the empty view's request state.
        firstRequest();
    }
}
