/*
 * Lists chat groups, page by page, for the ids passed in the starting intent. Paging is driven by
 * the base list activity through getData. The request runs only after EmptyView2 has shown its
 * loading state and called back through syncBack. Replies go into the adapter through setData,
 * tagged with the page held in mPage. The empty view then gets whether any rows exist. Retrying
 * after an error reloads from page 0.
 */
package com.sollario.jiuyihao.bagdispenser;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ZxbMoudle;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.em.base.BaseListActivity;
import com.sollario.jiuyihao.em.group.adapter.DoctorGroupAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class GroupMoreActivity extends BaseListActivity implements EmptyView2.NetRetryClickLisener {
    /**
     * Starts true and turns false after the first getData, so only the opening load is flagged as
     * first to the empty view.
     */
    private boolean isfirst = true;
    /**
     * Page of the pending request, stored before the call so the success handler passes the right
     * page to setData.
     */
    private int mPage = 0;
    /**
     * List from the intent extra "ids", or null when the extra is missing.
     */
    private ArrayList<Integer> paramIds;
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;
    @Override
    protected BaseQuickAdapter getAdapter() {
        return new DoctorGroupAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_list;
    }

    @Override
    protected void getData(int mPage) {
        this.mPage = mPage;
        // The load is deferred: the empty view calls syncBack, which performs the request.
        requestGrouopInfo(mPage, isfirst);
        isfirst = false;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    private void requestGrouopInfo(int page, boolean isfirst) {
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
        // Each request gets its own new CompositeDisposable, which is not stored.
        ZxbMoudle.zxbGrouplist(ids, "", page, new OnHttpParseResponse<BaseResponse<List<GroupChatBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<GroupChatBean>> response) {
                handleGroupChatSuccess(response);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable rte) {
                // Skipped when the view is already null, as after unbinding; the flag tells the
                // empty view whether rows are already shown.
                if (emptyView2 != null)
                    emptyView2.responseEmptyView(mAdapter.getData().size() > 0, rte);
            }
        }, new CompositeDisposable());
    }

    private void handleGroupChatSuccess(BaseResponse<List<GroupChatBean>> response) {
        if (response.isSuccess()) {
            List<GroupChatBean> data = response.getResult();
            // The third argument is true only when the result is non-null and shorter than 20
            // rows: 7 rows gives true, 20 rows gives false, and a null result gives false.
            setData(data, mPage, response.getResult() != null && response.getResult().size() < 20);
            if (emptyView2 != null)
                emptyView2.responseEmptyView(mAdapter.getData().size() > 0, null);
        } else {
            // When the reply reports failure, only a toast is shown; the adapter and the empty
            // view are not updated.
            ToastUtils.showLong(response.getMessage());
        }
    }

    @Override
    public void noNetRetry() {
        // Clears the base paging and sets mPage to 0 before requesting directly, bypassing
        // requestEmptyView.
        resetPage();
        mPage = 0;
        requsetGroupInfo(paramIds, mPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("全部群聊");
        paramIds = getIntent().getIntegerArrayListExtra("ids");
        // The activity registers itself as the retry listener, which routes retries to noNetRetry.
        emptyView2.init(this, DensityUtil.dip2px(this, -1), R.mipmap.icon_default_gourp, R.string.empty_txt_group, 0, null, this);

        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(this, LinearLayout.VERTICAL, 0, 1);
        itemDecoration.setParam(R.color.color_f0f0f0, itemDecoration.dip2px(1), 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Paging starts at page 0, the same page a retry uses.
        setFistPage(0);
    }
}
