/*
 * Shows a paged list of one hospital's doctors, filtered by department, with a department picker
 * in a popup. initData reads the hospital id from the arguments and fetches the department list in
 * the background. It builds the list and its adapter once, then asks for page 0. Every page
 * request goes through firstRequest, which runs getData from the empty view's callback. Page 0
 * replaces the rows, later pages are appended, and an empty page ends load-more. Choosing a
 * department stores its id in deptId, clears the rows and reloads from page 0. keywords is passed
 * with each request but stays "" everywhere in this class.
 */
package com.sollario.jiuyihao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.HospitalDtailActivity;
import com.sollario.jiuyihao.adapter.HospitalDeptAdapter;
import com.sollario.jiuyihao.adapter.HospitalDocAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.beans.HosDocBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.refresh.FooterLoaderMoreView;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.ScrollLinearLayoutManager;

import java.util.List;

public class HospitalAllDoctorFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, HospitalDeptAdapter.SeletedDeptLisenner {
    /**
     * Bundle key written by newInstance and read back in initData.
     */
    private static final String HOSPITAL_ID = "hospital_id";
    @BindView(R.id.rv_doc)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_doc)
    TextView tvSearchDoc;
    @BindView(R.id.tv_selected_dept)
    TextView tvSelectedDept;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_v)
    View viewLine;

    private HospitalDocAdapter adapter;
    ScrollLinearLayoutManager scrollLinearLayoutManager;

    /**
     * Page index sent to the server. 0 means the response replaces the adapter's rows; any higher
     * value appends to them.
     */
    private int mCurrentPage = 0;
    private String keywords = "";
    /**
     * "0" is the id given to the "全部科室" entry that getDeptList puts first, so the default request
     * covers all departments.
     */
    private String deptId = "0";
    private String hospitalId;
    /**
     * Only set through setHospitalName and only passed on to the doctor home screen. It stays null
     * if the host never calls the setter.
     */
    private String hospitalName;
    /**
     * A new window is built on every showMatchPopupwindow call, and selectedDept dismisses the
     * most recent one.
     */
    private CustomPopWindow popupWindow;

    public static HospitalAllDoctorFragment newInstance(String hospotalID) {
        HospitalAllDoctorFragment fragment = new HospitalAllDoctorFragment();
        Bundle args = new Bundle();
        args.putString(HOSPITAL_ID, hospotalID);
        fragment.setArguments(args);
        return fragment;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_hospital_doc;
    }

    @Override
    public void noNetRetry() {
        // On retry the paging manager is reset and the rows are cleared before page 0 is fetched,
        // so the retried result is not appended to old rows.
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(0);
    }

    @Override
    public boolean isHaveData() {
        if (adapter != null && adapter.getData().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        hospitalId = getArguments().getString(HOSPITAL_ID);
        // isFirstr is true here: the department list is only fetched and cached, with no popup and
        // no "no departments" toast.
        getDeptList(true, hospitalId);
        // The guard keeps a second initData from adding another divider decoration or rebuilding
        // the adapter. The page request below still runs each time.
        if (adapter == null) {
            scrollLinearLayoutManager = new ScrollLinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(scrollLinearLayoutManager);
            adapter = new HospitalDocAdapter(null);
            adapter.setEmptyView(emptyRootView);
            //添加加载更多样式
            adapter.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f));
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor, 0, null, this);
            // The lambda parameter hides the field, so this.adapter is used to look up the clicked
            // doctor. The hospital name may be null if setHospitalName was never called.
            adapter.setOnItemClickListener((adapter, view, i) -> {
                UAUmentUtil.getInstance().onUmengEvent(getContext(), "HD_yuyue_1", "医院医生");
                HosDocBean model = this.adapter.getData().get(i);
                IntentUtil.startNewDoctorHomeActivity(getContext(), hospitalId,
                        model.getDoctorId(), model.getDdDoctorId(), model.getDoctorName(),
                        model.getTitle(), hospitalName);
            });
        }
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int currentPageNumber) {
        mCurrentPage = currentPageNumber;
        firstRequest(mCurrentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    private void firstRequest(int mCurrentPage) {
        // The page is copied into a final local for the anonymous callback. keywords, hospitalId
        // and deptId are read from the fields when syncBack runs, not when firstRequest is called.
        final int anInt = mCurrentPage;
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(keywords, anInt, hospitalId, deptId);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void getData(String keywords, int mCurrentPage, String hospitalId, String deptId) {
        // The page goes to the server as a string; page 2 is sent as "2".
        HospitalMoudle.ghDoctorList(mCurrentPage + "", deptId, hospitalId, keywords, new OnHttpParseResponse<BaseResponse<List<HosDocBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HosDocBean>> pBaseResultBean) {
                if (pBaseResultBean.isSuccess()) {
                    List<HosDocBean> list = pBaseResultBean.getResult();
                    if (list != null && list.size() > 0) {
                        // Example: after selectedDept the page is 0, so 10 returned doctors
                        // replace the rows. Page 1 then adds its 10, giving 20.
                        if (mCurrentPage == 0) {
                            adapter.replaceData(list);
                        } else if (mCurrentPage > 0) {
                            adapter.addData(list);
                        }
                        // The footer is reset and load-more switched back on after every non-empty
                        // page.
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        // A null or empty result marks the end of paging. On page 0 the rows are
                        // left as they were, which is empty after a department change or retry.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // This also runs when isSuccess is false, so the empty view always hears whether
                // any rows remain.
                mEmptyView.responseEmptyView(adapter.getData().size() <= 0 ? false : true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable pThrowableResultBean) {
                // On failure the paging manager's counter is stepped back and the footer shows the
                // load-failed state.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0 ? true : false, pThrowableResultBean);
            }
        }, mCompositeDisposable);
    }

    /**
     * Stays null until a successful fetch, so each tap retries the request. Once it is set, no
     * later tap fetches the list again.
     */
    private List<DeptBean> deptList;

    private void getDeptList(boolean isFirstr, String hospitalId) {
        if (deptList == null) {
            HospitalMoudle.deptList(hospitalId, new OnHttpParseResponse<BaseResponse<List<DeptBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<DeptBean>> deptListBeanBaseResponse) {
                    if (deptListBeanBaseResponse.isSuccess()) {
                        deptList = deptListBeanBaseResponse.getResult();
                        // The returned list is changed in place: a synthetic "all departments"
                        // entry with id "0" is put at index 0.
                        if (deptList != null && deptList.size() > 0) {
                            DeptBean deptBean = new DeptBean();
                            deptBean.setDeptId("0");
                            deptBean.setDeptName("全部科室");
                            deptList.add(0, deptBean);
                            // The popup opens only on a user-triggered call; the silent first
                            // fetch only fills the cache.
                            if (!isFirstr) {
                                showMatchPopupwindow();
                            }
                        } else {
                            if (!isFirstr) {
                                ToastTools.showLongToast(getContext(), "暂无科室信息！");
                            }
                        }
                    } else {
                        ToastTools.showToast(getContext(), deptListBeanBaseResponse.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable pThrowableResultBean) {
                }
            }, mCompositeDisposable);
        } else {
            // The cache is used, so picking again needs no network request.
            if (deptList.size() > 0) {
                showMatchPopupwindow();
            } else {
                ToastTools.showLongToast(getContext(), "暂无科室信息！");
            }
        }
    }

    @OnClick({R.id.tv_search_doc, R.id.tv_selected_dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_doc:
                // The search screen gets the current deptId, so the search stays within the chosen
                // department.
                IntentUtil.startSearchDoctorActivity(getContext(), hospitalId, deptId);
                break;
            case R.id.tv_selected_dept:
                // The host must be HospitalDtailActivity or the cast throws. While the header is
                // expanded or in between, the first tap only collapses it, and the picker opens on
                // a tap once it is collapsed.
                HospitalDtailActivity hospitalDtailActivity = (HospitalDtailActivity) getActivity();
                if (hospitalDtailActivity.getExpandStata() == HospitalDtailActivity.CollapsingToolbarLayoutStata.EXPANDED ||
                        hospitalDtailActivity.getExpandStata() == HospitalDtailActivity.CollapsingToolbarLayoutStata.INTERNEDIATE) {
                    hospitalDtailActivity.setExpanded(false);
                } else {
                    getDeptList(false, hospitalId);
                }
                break;
        }
    }

    /**
     * Public entry point for the host to open the department picker, going through the same
     * cache-or-fetch path.
     */
    public void showPopWindow() {
        getDeptList(false, hospitalId);
    }

    private void showMatchPopupwindow() {
        // The selector text is highlighted with an up arrow while the popup is open, and the
        // dismiss listener below puts back the normal colour and a down arrow.
        tvSelectedDept.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable drawableUp = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvSelectedDept.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
        popupWindow = new CustomPopWindow();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_dept_list, null);
        // A tap on the popup's root view, outside the list, closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSelectedDept.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_arrow_down);
                tvSelectedDept.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pop_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HospitalDeptAdapter hospitalDeptAdapter = new HospitalDeptAdapter(deptList);
        hospitalDeptAdapter.setDeptSeletedLisenner(this);
        recyclerView.setAdapter(hospitalDeptAdapter);
        // Marks the current deptId as selected in the popup list.
        hospitalDeptAdapter.updateSelectedId(deptId);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable and focusable so that a
        // touch outside the window dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window fills the screen and is anchored just below viewLine.
        popupWindow.showAsDropDown(viewLine);
    }

    @Override
    public void selectedDept(DeptBean deptBean) {
        // A new department sets deptId and its label, then clears the rows and restarts from page
        // 0 before closing the popup.
        deptId = deptBean.getDeptId();
        tvSelectedDept.setText(deptBean.getDeptName());
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
        popupWindow.dismiss();
    }
}
