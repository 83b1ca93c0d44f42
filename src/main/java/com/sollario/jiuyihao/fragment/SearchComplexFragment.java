/*
 * Shows a combined search page that groups up to three results each of diseases, hospitals,
 * doctors and guides for one keyword. syncBack in firstRequest sends four independent first-page
 * requests. Each successful reply adds one SearchAllBean section, typed 0 to 3, straight into the
 * adapter's list and then calls sortData. Replies can come back in any order, so the sections are
 * added in arrival order and sortData runs after each one. Only the disease request updates the
 * empty view, and only the visible fragment sends requests on doSearch.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SearchAllAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.DiseaseBean;
import com.sollario.jiuyihao.beans.DiseaseListBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.GuideBean;
import com.sollario.jiuyihao.beans.GuideListBean;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.beans.HospitalSearchListBean;
import com.sollario.jiuyihao.beans.SearchAllBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class SearchComplexFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;

    /**
     * Holds one SearchAllBean per section that returned at least one item, so there are at most
     * four entries.
     */
    private SearchAllAdapter adapter;
    private int mCurrentPage = 0;

    private String keywords;


    public static SearchComplexFragment newInstance() {
        SearchComplexFragment arrayFragment = new SearchComplexFragment();
        arrayFragment.setArguments(new Bundle());
        return arrayFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData() {
        // If initData runs again, this guard stops the setup from repeating, but firstRequest
        // still runs every time.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 10.0f);
            // Index 0 puts this divider first among the RecyclerView's item decorations.
            mRecyclerView.addItemDecoration(itemDecoration, 0);
            adapter = new SearchAllAdapter(null);
            // The adapter's empty view is emptyRootView, while mEmptyView is set up a few lines
            // below.
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), RecyclerView.LayoutParams.MATCH_PARENT, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        }
        firstRequest();
    }

    private void firstRequest() {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() {

            }

            @Override
            public void syncBack() {
                // These four calls run in parallel, and none waits for another. A section is
                // missing if its request fails or returns nothing.
                getDisease(keywords);
                hospitalList(keywords);
                SearchDoctorList(keywords);
                guideList(keywords);
            }
        });
    }

    @Override
    public boolean isHaveData() {
        return adapter != null && adapter.getData().size() > 0;
    }

    // Section types: 0 = diseases, 1 = hospitals, 2 = doctors, 3 = guides
    private void hospitalList(String keywords) {
        // Always asks for page 0, because this screen shows only a preview of each kind.
        SearchMoudle.hospitalList(keywords, 0, new OnHttpParseResponse<BaseResponse<HospitalSearchListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalSearchListBean> response) {
                if (response.isSuccess()) {
                    HospitalSearchListBean bean = response.getResult();
                    List<HospitalBean> list = bean.getHospitalList();
                    List data = new ArrayList<>();
                    if (list != null) {
                        // Cap the copy at three items. A list of 5 copies indexes 0 to 2, and a
                        // list of 2 lowers max to 2.
                        int max = 3;
                        if (list.size() <= max) {
                            max = list.size();
                        }
                        for (int i = 0; i < max; i++) {
                            data.add(list.get(i));
                        }
                        if (!data.isEmpty()) {
                            // The section is added to the adapter's backing list directly, and
                            // sortData is called after each add because the four replies can
                            // arrive in any order.
                            adapter.getData().add(new SearchAllBean(1, data));
                            adapter.sortData();
                        }
                    }
                }
            }

            // A failed hospital request is ignored, so that section is simply absent.
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);
    }

    private void getDisease(String keywords) {
        SearchMoudle.diseaseList(keywords, 0, new OnHttpParseResponse<BaseResponse<DiseaseListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DiseaseListBean> response) {
                if (response.isSuccess()) {
                    DiseaseListBean bean = response.getResult();
                    List<DiseaseBean> list = bean.getDiseaseList();
                    List data = new ArrayList<>();
                    if (list != null) {
                        int max = 3;
                        if (list.size() <= max) {
                            max = list.size();
                        }
                        for (int i = 0; i < max; i++) {
                            data.add(list.get(i));
                        }
                        if (!data.isEmpty()) {
                            adapter.getData().add(new SearchAllBean(0, data));
                            adapter.sortData();
                        }
                    }
                }
                // This checks only the sections present when the disease reply arrives. If it
                // arrives first and empty, the empty view is told there is no data, even if other
                // sections are added after it.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Only the disease request reports to the empty view. The other three fail
                // silently.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    private void SearchDoctorList(String keyword) {
        // The four "0" arguments are passed as they stand, with the keyword and page 0.
        SearchMoudle.SearchDoctorList("0", "0", "0", "0", keyword, 0, new OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorListBean> response) {
                if (response.isSuccess()) {
                    DoctorListBean bean = response.getResult();
                    List<DoctorInfoBean> list = bean.getDoctorList();
                    List data = new ArrayList<>();
                    if (list != null) {
                        int max = 3;
                        if (list.size() <= max) {
                            max = list.size();
                        }
                        for (int i = 0; i < max; i++) {
                            data.add(list.get(i));
                        }
                        if (!data.isEmpty()) {
                            adapter.getData().add(new SearchAllBean(2, data));
                            adapter.sortData();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);
    }

    private void guideList(String keywords) {
        SearchMoudle.guideList(keywords, 0, new OnHttpParseResponse<BaseResponse<GuideListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GuideListBean> response) {
                if (response.isSuccess()) {
                    GuideListBean bean = response.getResult();
                    List<GuideBean> list = bean.getGuideList();
                    List data = new ArrayList<>();
                    if (list != null) {
                        int max = 3;
                        if (list.size() <= max) {
                            max = list.size();
                        }
                        for (int i = 0; i < max; i++) {
                            data.add(list.get(i));
                        }
                        if (!data.isEmpty()) {
                            adapter.getData().add(new SearchAllBean(3, data));
                            adapter.sortData();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        // Sends all four requests again with the stored keywords.
        firstRequest();
    }

    @Override
    public void doSearch(String keywords, int currentPosition, int lastPosition) {
        this.keywords = keywords;
        if (adapter != null) {
            adapter.clearData();
            if (currentPosition == lastPosition) {
                firstRequest();
            }
        }
    }

    @Override
    public void cancleAllreqeust() {
        cancleAllRequst();
    }
}
