/*
 * Shows a paged list of doctors for the ids passed in the starting intent. The base list activity
 * calls getData with a page number, and the request goes through EmptyView2, which shows the
 * loading state and then calls back to start the network call. On success, the rows are handed to
 * setData with the page stored in mPage, and the empty view is told whether the list has any rows.
 * A retry from the error state restarts at page 0.
 */
package com.sollario.jiuyihao.bagdispenser;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdZhiYeAdpater;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ZxbMoudle;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.em.base.BaseListActivity;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class DdZhiYeMoreActivity extends BaseListActivity implements EmptyView2.NetRetryClickLisener {
    /**
     * True only until the first getData call; passed to the empty view so only the first load is
     * treated as the initial one.
     */
    private boolean isfirst = true;
    /**
     * Page of the latest request; handleGroupChatSuccess reads it, so it must be set before the
     * request starts.
     */
    private int mPage = 0;
    /**
     * Read from the intent extra "ids"; null if the extra is absent.
     */
    private ArrayList<Integer> paramIds;
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new DdZhiYeAdpater(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_list;
    }

    @Override
    protected void getData(int mPage) {
        this.mPage = mPage;
        // The empty view runs syncBack, and the real request is made only from there.
        requestDdGroupInfo(mPage, isfirst);
        isfirst = false;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    private void requestDdGroupInfo(int page, boolean isfirst) {
        emptyView2.requestEmptyView(isfirst, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                requsetGroupInfo(paramIds, page);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void requsetGroupInfo(List<Integer> ids, int page) {
        // A new CompositeDisposable is created per call and kept nowhere else.
        ZxbMoudle.zxbDddoctorlist(ids, "", page, new OnHttpParseResponse<BaseResponse<List<DoctorInfoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<DoctorInfoBean>> response) {
                handleGroupChatSuccess(response);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable rte) {
                // The field is checked for null because the response may arrive after the views
                // have been unbound.
                if (emptyView2 != null)
                    emptyView2.responseEmptyView(mAdapter.getData().size() > 0, rte);
            }
        }, new CompositeDisposable());
    }

    private void handleGroupChatSuccess(BaseResponse<List<DoctorInfoBean>> response) {
        if (response.isSuccess()) {
            List<DoctorInfoBean> data = response.getResult();
            // The third argument is true only for a non-null result under 20 rows: 12 rows gives
            // true, exactly 20 gives false, and a null result gives false.
            setData(data, mPage, response.getResult() != null && response.getResult().size() < 20);
            if (emptyView2 != null)
                emptyView2.responseEmptyView(mAdapter.getData().size() > 0, null);
        } else {
            // A reply that reports failure only shows its message; the list and the empty view are
            // left as they were.
            ToastUtils.showLong(response.getMessage());
        }
    }

    @Override
    public void noNetRetry() {
        // Resets the base paging, then sets mPage to 0 so the reply is stored as the first page;
        // this call skips requestEmptyView.
        resetPage();
        mPage = 0;
        requsetGroupInfo(paramIds, mPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("全部医生");
        paramIds = getIntent().getIntegerArrayListExtra("ids");
        // Passing this as the last argument makes the activity the retry listener, so noNetRetry
        // is called from the error state.
        emptyView2.init(this, DensityUtil.dip2px(this, -1), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor, 0, null, this);

        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(this, LinearLayout.VERTICAL, 0, 1);
        itemDecoration.setParam(R.color.color_f0f0f0, itemDecoration.dip2px(1), 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Page numbering starts at 0, matching the retry path.
        setFistPage(0);
    }
}
