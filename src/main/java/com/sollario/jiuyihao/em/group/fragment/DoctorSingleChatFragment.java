/*
 * Shows a paged, searchable list of doctors for one-to-one chat, loaded with
 * DoctorMoudle.getCtDoctorList into a DoctorSiginChatAdapter. Every load goes through requestCity,
 * whose EmptyView2 callback sets pageNo on the shared request bean and calls getGroupChatList; the
 * response goes to setData and EmptyView2 is told whether the adapter holds any items. Search, an
 * explicit request bean or a network retry each reset paging and reload page 0 with progress
 * shown. Unlike the group list, it reads no arguments and fixes the page size on each request.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.beans.RequstBaseBean;
import com.sollario.jiuyihao.beans.SingleDoctorBean;
import com.sollario.jiuyihao.em.base.BaseListFragment;
import com.sollario.jiuyihao.em.group.adapter.DoctorSiginChatAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class DoctorSingleChatFragment extends BaseListFragment implements EmptyView2.NetRetryClickLisener {


    protected static AntiShake util = new AntiShake();
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;

    private String keywords;//搜索关键词
    private RequstBaseBean requstGroupChatBean = new RequstBaseBean();
    /**
     * Only the first getData call shows the progress loading state; later pages load without it.
     */
    private boolean isfirst = true;

    public void setRequstGroupChatBean(RequstBaseBean requstGroupChatBean) {
        this.requstGroupChatBean = requstGroupChatBean;
    }



    /**
     * Replaces the whole request bean, so keywords from an earlier doSearch survive only if the
     * caller's bean carries them.
     */
    public void requestGroupChat(RequstBaseBean requstGroupChatBean) {
        this.requstGroupChatBean = requstGroupChatBean;
        resetPage();
        requestCity(0, true);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new DoctorSiginChatAdapter();
    }

    @Override
    protected void getData(int page) {
        requestCity(page, isfirst);
        isfirst = false;
    }

    private CompositeDisposable mCompositeDisposable;

    private void getGroupChatList() {

        // Page size is set to "20" on every call, matching the fewer-than-20 test below that marks
        // the last page; changing one means changing the other.
        requstGroupChatBean.pageSize=20+"";
        DoctorMoudle.getCtDoctorList(requstGroupChatBean, new OnHttpParseResponse<BaseResponse<List<SingleDoctorBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<SingleDoctorBean>> response) {
                if (response.isSuccess()) {
                    // The last argument is true only for a non-null result with fewer than 20
                    // items: 7 doctors gives true, exactly 20 gives false, null gives false.
                    setData(response.getResult(), requstGroupChatBean.pageNo, null != response.getResult() && response.getResult()
                            .size() < 20);
                    if (null != emptyView2) {
                        // Uses the adapter's total rather than this page, so an empty later page
                        // still counts as having data.
                        emptyView2.responseEmptyView(mAdapter.getData().size() > 0, null);
                    }
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (null != emptyView2) {
                    emptyView2.responseEmptyView(mAdapter.getData().size() > 0, responeThrowable);
                }
            }
        }, new CompositeDisposable());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        emptyView2.init(getActivity(), DensityUtil.dip2px(getContext(), -1), R.mipmap.icon_default_gourp, R.string.empty_txt_group, 0, null, this);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(getContext(), 1, 0, 1);
        itemDecoration.setParam(R.color.color_f0f0f0, itemDecoration.dip2px(1), 0f, 0f);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Pages are numbered from 0, matching the 0 used by search, retry and requestGroupChat.
        setFistPage(0);
    }

    private void requestCity(int page, boolean showProgressLoading) {
        emptyView2.requestEmptyView(showProgressLoading, false, new EmptyView2.ISyncBack() {

            @Override
            public void syncBack() {
                if (requstGroupChatBean != null) {
                    // page is the requestCity argument captured by the callback and written into
                    // the bean just before the request reads it.
                    requstGroupChatBean.pageNo = page;
                    getGroupChatList();
                }
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_list;
    }

    public static DoctorSingleChatFragment newInstance (){
        DoctorSingleChatFragment fragment=new DoctorSingleChatFragment();
        Bundle bundle =new Bundle();
        // The bundle stays empty because this class reads no arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    public void doSearch(String keywords) {
        this.keywords=keywords;
        resetPage();
        // Recreates the bean if it was set to null, so the keywords below always have a target.
        if (requstGroupChatBean==null){
            requstGroupChatBean= new RequstBaseBean();
        }

        requstGroupChatBean.keywords=keywords;
        requestCity(0, true);
    }

    public void cancleRequst(){
        // The null check covers calls made before initView has created the container.
        if (null!=mCompositeDisposable)
        mCompositeDisposable.clear();
    }

    @Override
    public void noNetRetry() {
        resetPage();
        requestCity(0, true);
    }
}
