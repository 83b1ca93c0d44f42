/*
 * Shows the user's favorited articles as a paged list with an empty-state view, pulling pages from
 * UserMoudle.myFavorite. initData builds the list and adapter once and then asks for the current
 * page. Every fetch passes through firstRequest, which lets mEmptyView run its pre-request step
 * before getArticleList calls the server. The load-more, refresh and retry callbacks reset or
 * advance mCurrentPage and re-enter the same path. onActivityResult drops an article row when the
 * detail screen returns a favorite flag of "0".
 */
package com.sollario.jiuyihao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ArticleListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.ArticleDetailBean;
import com.sollario.jiuyihao.beans.FavoriteBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class FavoriteArticlFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener{

    @BindView(R.id.mArticlList)
    RecyclerView mRecyclerView;

    /**
     * Null until the first initData; its null-ness is the guard that keeps the view setup from
     * running twice.
     */
    private ArticleListAdapter adapterVideoList;
    /**
     * Page most recently requested, starting at 0; page 0 replaces the list and higher pages
     * append.
     */
    private int mCurrentPage = 0;

    private String typeId;


    public FavoriteArticlFragment() {
    }



    @Override
    public boolean isHaveData() {
        // True only once the adapter exists and holds at least one row.
        return adapterVideoList != null && adapterVideoList.getData().size() > 0;
    }

    @Override
    protected void initData() {


        if (adapterVideoList == null) {
            // Read from the arguments on first setup; newInstance puts no such key in its bundle,
            // so on that path typeId is null.
            typeId = getArguments().getString("video_type_id");
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.bg_empty_article, R.string.empty_txt_collection_airticle, 0, null, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setHasFixedSize(true);
            adapterVideoList = new ArticleListAdapter(FavoriteArticlFragment.this, null);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f));
            // The empty view is attached to the adapter so it is shown in place of rows whenever
            // the data list is empty.
            adapterVideoList.setEmptyView(mEmptyView);

            mRecyclerView.setAdapter(adapterVideoList);

        }
        // Runs on every initData call, not just the first, so the page held in mCurrentPage is
        // fetched again each time.
        firstRequest(mCurrentPage);
    }

    /**
     * The page reaches getArticleList only through syncBack, so nothing is requested unless
     * mEmptyView calls back; noLogin does nothing.
     */
    private void firstRequest(final int mCurrentPage) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {

                getArticleList(mCurrentPage);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getArticleList(final int mCurrentPage) {


        // Articles use the first page slot and leave the second null, while the video list fills
        // the slots the other way round.
        UserMoudle.myFavorite(String.valueOf(mCurrentPage),null,new OnHttpParseResponse<BaseResponse<FavoriteBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<FavoriteBean> message) {

                Boolean canLoadMore = false;
                if (message.isSuccess()) {
                    List<ArticleBean> remote = message.getResult().getArticleList();

                    if (remote != null && remote.size() > 0) {



                        // 20 rows counts as a full page. For example, page 0 returning 12 rows
                        // sets the list and ends load-more. Page 0 returning 20 rows, or any later
                        // page returning rows (even 5), takes the else branch and keeps load-more
                        // enabled.
                        if (remote.size() < 20 && mCurrentPage == 0) {
                            //  不需要下拉刷新和下拉加载
                            adapterVideoList.setList(remote);
                            adapterVideoList.getLoadMoreModule().loadMoreEnd();
                        } else {
                            canLoadMore = true;
                            if (mCurrentPage == 0) {
                                adapterVideoList.setList(remote);
                            } else if (mCurrentPage > 0) {
                                adapterVideoList.addData(remote);
                            }
                            adapterVideoList.getLoadMoreModule().loadMoreComplete();
                            // canLoadMore is always true here, so this branch leaves load-more
                            // switched on.
                            adapterVideoList.getLoadMoreModule().setEnableLoadMore(canLoadMore);

                        }

                    } else {

                        // A null or empty page ends load-more without touching the rows already
                        // shown.
                        adapterVideoList.getLoadMoreModule().loadMoreEnd();
                    }

                }

                // Runs even when the response is not a success, so the empty view is told whether
                // any rows exist after every reply.
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, null);
            }
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                // manager.pageCutDown runs before the footer is marked failed, and the error goes
                // to the empty view along with whether any rows exist.
                manager.pageCutDown();

                adapterVideoList.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, error);
            }
        },mCompositeDisposable);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The field is updated before the request so that a later initData fetches this same page.
        this.mCurrentPage = currentPage;
        firstRequest(currentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapterVideoList;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }





    @Override
    protected int getContentViewId() {
        return R.layout.fragment_favorite_article_list;
    }

    public static FavoriteArticlFragment newInstance() {
        FavoriteArticlFragment fragment = new FavoriteArticlFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public void onRefresh(int currentPage) {
        // Refresh restarts at page 0 and keeps the current rows until a successful response
        // replaces them via setList.
        manager.resetToFPage();
        mCurrentPage = 0;
        firstRequest(0);
    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        // Unlike onRefresh, retry clears the rows before asking for page 0 again.
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 102 when the result intent carries an ArticleDetailBean under
        // "status"; only a favorite flag of "0" leads to removal.
        if (requestCode == 102 &&data!=null) {
           ArticleDetailBean item=data.getParcelableExtra("status");
           if(item!=null){
               if(TextUtils.equals("0",item.getFavoriteFlg())){
                   List<MultiItemEntity> list =adapterVideoList.getData();

                   // Each entry is cast to ArticleBean and compared by article id, and matches are
                   // removed from the adapter's own list. The whole list is then redrawn and the
                   // empty state refreshed.
                   for (int i=0;i<list.size();i++){
                       ArticleBean  temp=(ArticleBean) list.get(i);
                       if(TextUtils.equals(item.getArticleId(),temp.getArticleId()))
                           list.remove(i);
                   }
                   adapterVideoList.notifyDataSetChanged();
                   mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, null);

               }
           }
        }

    }
}
