/*
 * Shows a paged list of hospitals for booking, filtered by city, department and hospital type, and
 * slides a floating share button aside while the list scrolls. Each filter change follows the same
 * path: store the new filter in a field, reset the base class's page manager, clear the adapter,
 * then call Request with page 0. Request fetches through getHospitalList, which replaces or
 * appends rows depending on mCurrentPage. The city is resolved first, from the default, from the
 * fetched area list or from the city picker, because each request sends basicCityBean's id.
 * Department data is fetched once, reshaped with synthetic "all" entries, cached, and shown in a
 * lazily built two-level popup whose callbacks end in subSeleted.
 */
package com.sollario.jiuyihao.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalListAdapter2;
import com.sollario.jiuyihao.adapter.PopDeptParentAdapter;
import com.sollario.jiuyihao.adapter.PopDeptSubAdapter;
import com.sollario.jiuyihao.adapter.PopHospitalTypeAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.HosiptalTypeBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.HospitalListBean;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.ShareImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalRegFragment extends BaseFragment implements PopDeptParentAdapter.SeletedLisenner, PopDeptSubAdapter.SeletedLisenner, PopHospitalTypeAdapter.SeletedLisenner, EmptyView2.NetRetryClickLisener {

    @BindView(R.id.tv_city)
    TextView tvSeletedCity;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    /**
     * Anchor below which the department popup drops down.
     */
    @BindView(R.id.ll_content)
    TextView mLlContainer;
    @BindView(R.id.share_image)
    ShareImageView shareImageView;
    /**
     * Currently chosen city; its id goes into every hospital request, and several paths
     * dereference it without a null check.
     */
    private BasicDataBean basicCityBean;
    private HospitalListAdapter2 adapter;
    private String cityName;
    private CustomPopWindow deptPopWindow;
    private RecyclerView recyclerViewSub;
    private PopDeptSubAdapter subApapter;
    /**
     * Page of the latest request; at 0 a successful response replaces the list, above 0 it is
     * appended.
     */
    private int mCurrentPage = 0;
    private String sortBy = "0";
    /**
     * Selections handed to the popup adapters; they are applied only when the popup is first
     * built.
     */
    private int seletParetPos = 0;
    private int seletChildId = 0;
    /**
     * Department codes sent to the server; "0" equals the id of the synthetic 全部科室 entries, so the
     * defaults match picking an "all" entry.
     */
    private String currentDeptCode = "0";
    private String currentSubDeptCode = "0";
    private String typeCode = "0";
    /**
     * Gesture state for the share button: isRecycleViewScroll allows one hide per gesture, isTop
     * and isBottom record whether the list sits at an edge.
     */
    private boolean isRecycleViewScroll;
    private boolean isTop;
    private boolean isBottom;

    /**
     * Set true only when a hide animation finishes; showShareImage reads it to choose its start
     * delay.
     */
    private boolean isAnimatorEnd;
    private LocationListener locationListener;
    private LocationManager locationManager;

    @Override
    public boolean isHaveData() {
        return adapter != null && adapter.getData().size() > 0;
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            // Gives the fragment a city id before the area list arrives, so the first request has
            // one.
            setDefaultCity();
            shareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users go to their registration records; others are sent to login
                    // first.
                    if (UserVoUtil.isLogin()) {
                        IntentUtil.startHospitalGhRecordActivity(getActivity());
                    } else {
                        IntentUtil.startLoginActivity(getActivity());
                    }
                }
            });
            // Starts without rows; data arrives through setList or addData in getHospitalList.
            adapter = new HospitalListAdapter2(null);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.addOnScrollListener(new MyScrollListener());
            mRecyclerView.setAdapter(adapter);

            // Passes this fragment as the empty view's retry listener, which is why noNetRetry is
            // implemented here.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96), R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
            // Prefetch only: caches departments without opening the popup.
            getDeptList(true);
        }
        // Runs on every initData call: clears the list and, through startLocaion, fetches the city
        // list, whose success handler requests page 0.
        reqeustLocationPermision();

    }

    /**
     * Each hospital fetch goes through the empty view, which runs syncBack to make the call; the
     * callback captures these arguments instead of rereading fields, and the page is turned into a
     * string for the HTTP layer.
     */
    private void Request(String currentDeptCode, String currentSubDeptCode, String cityId, String q, String mLattitde, String mLongtde, int mCurrentpage, String sortBy, String typeCode) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospitalList(currentDeptCode, currentSubDeptCode, cityId, q, mLattitde, mLongtde, String.valueOf(mCurrentpage), sortBy, typeCode);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Hides the share button when a drag or fling starts away from both list edges and brings it
     * back when scrolling stops.
     */
    private class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false at the bottom and (-1) false at the top, so the
            // flags below describe the position after the latest scroll.
            boolean isSlidingToBottom = recyclerView.canScrollVertically(1);
            boolean isSlidingToTop = recyclerView.canScrollVertically(-1);
            if (!isSlidingToBottom) {
                isBottom = true;
            } else {
                isBottom = false;
            }
            if (!isSlidingToTop) {
                isTop = true;
            } else {
                isTop = false;
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING: {
                    // Hides only once per gesture and not at an edge, for example a drag that
                    // starts at the very top where the content cannot move up.
                    if (!isRecycleViewScroll && !isBottom && !isTop) {
                        isRecycleViewScroll = true;
                        hideShareImage();
                    }
                    break;
                }
                case RecyclerView.SCROLL_STATE_IDLE: {
                    // Clearing the flag lets the next gesture hide the button again.
                    isRecycleViewScroll = false;
                    showShareImage();
                    break;
                }
                case RecyclerView.SCROLL_STATE_SETTLING: {
                    if (!isRecycleViewScroll && !isBottom && !isTop) {
                        isRecycleViewScroll = true;
                        hideShareImage();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Resets paging and empties the list before fetching the city list; manager may still be null,
     * hence the check.
     */
    public void startLocaion() {
        if (manager != null) {
            manager.resetToFPage();
        }

        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getCityList();
    }

    @OnClick({R.id.tl_city, R.id.tl_sort, R.id.tl_zong_he})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_city:
                // Opens the city picker with the current city and the same area key getCityList
                // uses.
                IntentUtil.startNewCityListActivity(this, basicCityBean, "maCity");
                break;
            case R.id.tl_sort:
                // Both the sort and the combined tab open the department popup; getDeptList
                // fetches first when nothing is cached.
                getDeptList(false);
                break;
            case R.id.tl_zong_he:
                getDeptList(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a city chosen in the picker: forwards it to the host activity as its own result
        // with code 200, updates the label and reloads from page 0; without data nothing changes.
        if (requestCode == 200) {
            if (data != null) {
                basicCityBean = (BasicDataBean) data.getSerializableExtra("city_current");
                Intent intent = new Intent();
                intent.putExtra("city_current", basicCityBean);
                getActivity().setResult(200, intent);
                tvSeletedCity.setText(basicCityBean.getName());
                // Paging is reset and rows cleared before the request so the page-0 response
                // replaces rather than appends.
                manager.resetToFPage();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // mCurrentPage = 0 both resets the field the response handler checks and passes 0
                // as the page.
                Request(currentDeptCode, currentSubDeptCode, basicCityBean.getId(), null,
                        mLattitde, mLongtde, mCurrentPage = 0, sortBy, typeCode);
            }

        }
    }

    /**
     * Clears paging and rows, then hands over to startLocaion, which repeats the reset and fetches
     * the city list.
     */
    private void reqeustLocationPermision() {
        if (manager != null) {
            manager.resetToFPage();
        }

        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        startLocaion();
    }

    private List<SubDeptBean> deptList;
    private List<SubDeptBean.SubDeptListBean> deptSubList;

    /**
     * Departments are fetched only while deptList is null; once cached, later calls just open the
     * popup. With firstEnter true the data is only cached, so the popup opens after loading only
     * on a tab tap.
     */
    private void getDeptList(boolean firstEnter) {
        if (deptList == null) {
            DoctorMoudle.deptClass(new OnHttpParseResponse<BaseResponse<List<SubDeptBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<SubDeptBean>> response) {
                    if (response.isSuccess()) {
                        deptList = response.getResult();
                        // subDeptListBeans1 gathers the real sub-departments of every parent,
                        // before each list gets its own "all" entry, for the synthetic top entry
                        // built below.
                        List<SubDeptBean.SubDeptListBean> subDeptListBeans = new ArrayList<>();
                        List<SubDeptBean.SubDeptListBean> subDeptListBeans1 = new ArrayList<>();
                        for (int i = 0; i < deptList.size(); i++) {
                            List<SubDeptBean.SubDeptListBean> subDeptList = deptList.get(i).getSubDeptList();
                            subDeptListBeans1.addAll(subDeptList);
                            SubDeptBean.SubDeptListBean subDeptListBean = new SubDeptBean.SubDeptListBean();
                            subDeptListBean.setId(0);
                            subDeptListBean.setName("全部科室");
                            // Each parent's list gets a 全部科室 entry with id 0 at the front, and
                            // every entry is stamped with the parent's id and name so a selection
                            // knows its parent.
                            subDeptList.add(0, subDeptListBean);
                            for (int j = 0; j < subDeptList.size(); j++) {
                                subDeptList.get(j).setParentId(deptList.get(i).getId());
                                subDeptList.get(j).setParentName(deptList.get(i).getClassName());
                            }
                            subDeptListBeans.addAll(subDeptList);
                        }
                        // Adds a top parent 全部科室 (id 0) listing an "all" entry and then every
                        // sub-department. Example: parents A(a1,a2) and B(b1) become [All:
                        // all,a1,a2,b1], [A: all,a1,a2], [B: all,b1]; a1 under All carries A's id
                        // because it is the same object stamped above.
                        SubDeptBean bean = new SubDeptBean();
                        bean.setId(0);
                        bean.setClassName("全部科室");
                        SubDeptBean.SubDeptListBean subDeptListBean = new SubDeptBean.SubDeptListBean();
                        subDeptListBean.setId(0);
                        subDeptListBean.setName("全部科室");
                        subDeptListBeans1.add(0, subDeptListBean);
                        bean.setSubDeptList(subDeptListBeans1);
                        deptList.add(0, bean);
                        if (!firstEnter) {
                            showDeptPopupwindow();
                        }
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }

            }, mCompositeDisposable);
        } else {
            showDeptPopupwindow();
        }
    }

    /**
     * Highlights the combined tab with blue text and an up arrow while the popup is open; the
     * dismiss listener restores the dark text and down arrow.
     */
    private void showDeptPopupwindow() {
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable upDrawable = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null,
                upDrawable, null);
        // The popup and its adapters are built once and reused, so a later opening shows whatever
        // sub list was last selected.
        if (deptPopWindow == null) {
            deptPopWindow = new CustomPopWindow();
            deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_down);
                    tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                }
            });
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dept_classfiy, null);
            // Tapping the popup layout itself, outside the two lists, closes it.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deptPopWindow.dismiss();
                }
            });
            RecyclerView recyclerView = inflate.findViewById(R.id.rv_parent);
            recyclerViewSub = inflate.findViewById(R.id.rv_sub_child);
            recyclerViewSub.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Starts with deptSubList and shows a parent's entries once parentSeleted replaces its
            // data.
            subApapter = new PopDeptSubAdapter(deptSubList);
            recyclerViewSub.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
            subApapter.setSeletedLisenner(this);
            subApapter.setmSeletedPos(seletChildId);
            recyclerViewSub.setAdapter(subApapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            PopDeptParentAdapter parentAdapter = new PopDeptParentAdapter(deptList);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
            parentAdapter.setSeletedLisenner(this);
            parentAdapter.setmSeletedPos(seletParetPos);
            recyclerView.setAdapter(parentAdapter);
            deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deptPopWindow.setContentView(inflate);
            // Outside touch, focus and a background drawable together let taps outside the popup
            // or the back key dismiss it.
            deptPopWindow.setOutsideTouchable(true);
            deptPopWindow.setFocusable(true);
            deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
            // Drops down below the filter bar; width and height are MATCH_PARENT.
            deptPopWindow.showAsDropDown(mLlContainer);
        } else {
            deptPopWindow.showAsDropDown(mLlContainer);
        }
    }

    private List<HosiptalTypeBean> typeList;

    @Override
    public void selectedHospital(HosiptalTypeBean bean) {
        tvZonghe.setText(bean.getSortName());
        typeCode = String.valueOf(bean.getType());

        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (basicCityBean != null) {
            Request(currentDeptCode, currentSubDeptCode, basicCityBean.getId(), null,
                    mLattitde, mLongtde, mCurrentPage = 0, sortBy, typeCode);
        }
        // Marks each entry whose type equals the chosen one as selected and clears the rest.
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getType() == bean.getType()) {
                    typeList.get(i).setSelect(true);
                } else {
                    typeList.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * The mCurrentpage string is what the server receives; the success handler instead reads the
     * mCurrentPage field to decide between replacing and appending.
     */
    private void getHospitalList(String currentDeptCode, String currentSubDeptCode, String cityId, String q, String mLattitde, String mLongtde, String mCurrentpage, String sortBy, String typeCode) {
        HospitalMoudle.searchHospitalDetail(currentDeptCode, currentSubDeptCode, cityId, q, mLattitde, mLongtde, mCurrentpage, sortBy, typeCode, new OnHttpParseResponse<BaseResponse<HospitalListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalListBean> response) {
                if (response.isSuccess()) {
                    List<HospitalDetailBean> hospitalList = response.getResult().getHospitalList();
                    // A page with rows replaces the list at page 0 or is appended after it, and
                    // load-more is re-enabled; an empty or missing page ends load-more. A
                    // non-success response leaves the rows unchanged.
                    if (hospitalList != null && hospitalList.size() > 0) {

                        if (mCurrentPage == 0) {
                            adapter.setList(hospitalList);
                        } else if (mCurrentPage > 0) {
                            adapter.addData(hospitalList);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                }
                // Tells the empty view whether any rows exist, so it can show the list or the
                // empty state.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0 ? true : false, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Calls manager.pageCutDown, marks load-more as failed and passes the error to the
                // empty view with whether rows remain.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0 ? true : false, responeThrowable);
            }
        }, mCompositeDisposable);

    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getCityList();
    }

    @Override
    public void onLoadMore(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
        Request(currentDeptCode, currentSubDeptCode, basicCityBean.getId(), null,
                mLattitde, mLongtde, this.mCurrentPage, sortBy, typeCode);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    private String mLattitde, mLongtde;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HospitalRegFragment newInstance() {
        HospitalRegFragment fragment = new HospitalRegFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the area list. When no city is chosen yet but a name is known, it picks the first
     * city whose name is contained in cityName, so a name 北京市 matches the city 北京. With a city the
     * list reloads from page 0; if a name matches nothing, basicCityBean stays null and no request
     * is made.
     */
    public void getCityList() {
        HospitalMoudle.AreaDateGet("maCity", new OnHttpParseResponse<BaseResponse<List<AreaBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<AreaBean>> response) {
                if (response.isSuccess()) {
                    List<AreaBean> result = response.getResult();
                    if (basicCityBean == null && !TextUtils.isEmpty(cityName)) {
                        // stop at the first city whose name matches
                        outer:
                        for (AreaBean item : result) {
                            List<AreaBean.CityBean> cityList = item.getCityList();
                            for (AreaBean.CityBean cityBean : cityList) {
                                if (cityName.contains(cityBean.getCityName())) {
                                    BasicDataBean bean = new BasicDataBean();
                                    bean.setId(cityBean.getId());
                                    bean.setName(cityBean.getCityName());
                                    basicCityBean = bean;
                                    tvSeletedCity.setText(basicCityBean.getName());
                                    break outer;
                                }
                            }
                        }
                    }
                    setDefaultCity();
                    if (basicCityBean != null) {
                        Request(currentDeptCode, currentSubDeptCode, basicCityBean.getId(), null,
                                mLattitde, mLongtde, mCurrentPage = 0, sortBy, typeCode);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // No hospital request is made here; the empty view shows the error.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0 ? true : false, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Both conditions are needed: an existing city or a known city name takes precedence over the
     * 北京 default with id "1".
     */
    public void setDefaultCity() {
        if (basicCityBean == null && TextUtils.isEmpty(cityName)) {
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("1");
            cityName = "北京";
            basicCityBean.setName(cityName);
            tvSeletedCity.setText(basicCityBean.getName());

        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_hopitalreg;
    }


    @Override
    public void parentSeleted(SubDeptBean data, int position, List<SubDeptBean.SubDeptListBean> subDeptList) {
        subApapter.replaceData(subDeptList);
        subApapter.setParentPos(position);
        subApapter.setParentId(data.getId());
    }


    @Override
    public void subSeleted(SubDeptBean.SubDeptListBean data, int parentPos, int pos) {
        deptPopWindow.dismiss();
        seletParetPos = seletParetPos;
        seletChildId = data.getId();
        currentDeptCode = String.valueOf(data.getParentId());

        currentSubDeptCode = String.valueOf(seletChildId);
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Id 0 marks an "all" entry, so the label shows the parent name, or 全部科室 when none was
        // set, as for the top entry's "all" row.
        if (data.getId() == 0) {
            tvZonghe.setText(TextUtils.isEmpty(data.getParentName()) ? "全部科室" : data.getParentName());
        } else {
            tvZonghe.setText(data.getName());
        }
        Request(currentDeptCode, currentSubDeptCode, basicCityBean.getId(), null,
                mLattitde, mLongtde, mCurrentPage = 0, sortBy, typeCode);
    }


    /**
     * Moves the button back to translationX 0 over 600 ms. If the last hide has not finished, for
     * example when a fling stops 300 ms into it, the return waits 1200 ms; after a finished hide
     * it starts at once.
     */
    private void showShareImage() {
        shareImageView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(shareImageView, "translationX", 0);
        animator.setDuration(600);
        if (!isAnimatorEnd) {
            animator.setStartDelay(1200);
        }
        animator.start();
    }

    /**
     * Moves the button 70 dp along x over 600 ms; clearing isAnimatorEnd first makes a stop during
     * this animation delay the return.
     */
    private void hideShareImage() {
        isAnimatorEnd = false;
        shareImageView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(shareImageView, "translationX", ShareImageView.dp2px(getActivity(), 70));
        animator.setDuration(600);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end of a hide sets the flag and showShareImage never clears it, so
                // later shows start at once until the next hide.
                isAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }
}
