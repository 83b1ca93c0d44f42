/*
 * Shows a paged, searchable list of group chats of one category, loaded through
 * GroupChatMoudle.chatGroupList into a DoctorGroupAdapter. newInstance stores the category under
 * the "dkf" argument key, and initData copies it into the shared requstGroupChatBean and the
 * adapter. Every load goes through requestCity, which hands EmptyView2 a callback that sets pageNo
 * on requstGroupChatBean and then fires the request; results go to setData, and EmptyView2 is told
 * whether the adapter holds any items. Search, an explicit request bean or a network retry each
 * reset paging and reload page 0 with progress shown.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.RequstGroupChatBean;
import com.sollario.jiuyihao.em.base.BaseListFragment;
import com.sollario.jiuyihao.em.group.adapter.DoctorGroupAdapter;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class DoctorGroupChatFragment extends BaseListFragment implements EmptyView2.NetRetryClickLisener {


    protected static AntiShake util = new AntiShake();
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;
 
    /**
     * Argument key written by newInstance and read back in initData; both must use this same key.
     */
    private static String keyType = "dkf";
    private GroupChatBean groupChatBean;
    private String groupType;//值域为0:医生群,1:(医+)专家群,2:(医+)普通群
    private String keywords;//搜索关键词
    private RequstGroupChatBean requstGroupChatBean = new RequstGroupChatBean();
    /**
     * Only the first getData call shows the progress loading state; later pages load without it.
     */
    private boolean isfirst = true;

    public void setRequstGroupChatBean(RequstGroupChatBean requstGroupChatBean) {
        this.requstGroupChatBean = requstGroupChatBean;
    }



    /**
     * Replaces the whole request bean, so groupCategory from initData or earlier keywords survive
     * only if the caller's bean carries them.
     */
    public void requestGroupChat(RequstGroupChatBean requstGroupChatBean) {
        this.requstGroupChatBean = requstGroupChatBean;
        resetPage();
        requestCity(0, true);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new DoctorGroupAdapter();
    }

    @Override
    protected void getData(int page) {
        requestCity(page, isfirst);
        isfirst = false;
    }

    /**
     * Created in initView and passed to the group list request, so cancleRequst can clear it.
     */
    private CompositeDisposable mCompositeDisposable;

    private void getGroupChatList(RequstGroupChatBean requstGroupChatBean) {

        GroupChatMoudle.chatGroupList(requstGroupChatBean, new OnHttpParseResponse<BaseResponse<List<GroupChatBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<GroupChatBean>> response) {
                if (response.isSuccess()) {
                    // The last argument is true only for a non-null result with fewer than 20
                    // items: 13 items gives true, 20 gives false, null gives false.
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
                    // Passes the error along with whether earlier pages already filled the
                    // adapter.
                    emptyView2.responseEmptyView(mAdapter.getData().size() > 0, responeThrowable);
                }
            }
        }, mCompositeDisposable);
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
                    // page is the requestCity argument captured by the callback; it is written
                    // into the bean right before the call so the response handler reads it back as
                    // pageNo.
                    requstGroupChatBean.pageNo = page;
                    getGroupChatList(requstGroupChatBean);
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
        // Needs the arguments bundle that newInstance sets; a fragment created without
        // setArguments has null arguments here.
        groupType =getArguments().getString(keyType);
        // An empty or missing type leaves groupCategory as the bean already had it, yet the
        // adapter still receives the raw value.
        if (!TextUtils.isEmpty(groupType))
            requstGroupChatBean.groupCategory = groupType;
        ((DoctorGroupAdapter)mAdapter).setGroupType(groupType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_list;
    }

    public static DoctorGroupChatFragment newInstance (String type){
        DoctorGroupChatFragment fragment=new DoctorGroupChatFragment();
        Bundle bundle =new Bundle();
        bundle.putString(keyType,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void doSearch(String keywords) {
        this.keywords=keywords;
        resetPage();
        // Recreates the bean if it was set to null; the new bean does not get the category copied
        // in initData.
        if (requstGroupChatBean==null){
            requstGroupChatBean= new RequstGroupChatBean();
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
