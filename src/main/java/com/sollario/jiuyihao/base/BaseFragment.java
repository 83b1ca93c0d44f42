/*
 * Base fragment that inflates its layout once, reuses it when the view is recreated, and loads
 * data lazily when the fragment becomes visible. onCreateView calls initData() if the fragment is
 * already visible on first inflation. setUserVisibleHint calls it when visibility turns on after
 * the view exists and isHaveData reports nothing loaded. Either path creates the RefreshManager
 * once. Visibility flags and the resume and pause callbacks keep the onFragmentResume and
 * onFragmentPause calls on UAUmentUtil paired. Classes annotated with BindEventBus are registered
 * on EventBus with the view and unregistered when the view is destroyed, and bindings and pending
 * subscriptions are released in onDestroy.
 */
package com.sollario.jiuyihao.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.dialog.ProgressDialog;
import com.sollario.jiuyihao.refresh.RefreshLisener;
import com.sollario.jiuyihao.refresh.RefreshManager;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements RefreshLisener<PtrFrameLayout, BaseQuickAdapter> {
    protected final String TAG = getClass().getSimpleName() + hashCode();
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private View mBaseSuperView; //父类的View
    protected RefreshManager manager;
    private ProgressDialog progressDialog;
    /**
     * Set after the first inflation; setUserVisibleHint checks it so that it never loads before
     * the views are bound.
     */
    protected boolean isViewInitiated;
    private Unbinder unbinder;
    protected com.sollario.jiuyihao.util.AntiShake util = new com.sollario.jiuyihao.util.AntiShake();
    protected View emptyRootView;
    protected EmptyView2 mEmptyView;
    /**
     * mVisiable mirrors the last visibility hint, and hasStarted records a resume report that has
     * not yet been matched by a pause.
     */
    private boolean mVisiable;
    private boolean hasStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            // EventBus throws if an object registers twice, and onCreateView runs again whenever
            // the view is recreated, so the registration check is needed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        // Binding and first-time setup happen only on the first inflation; later calls return the
        // same cached view.
        if (mBaseSuperView == null) { //缓存，减少查找次数
            mBaseSuperView = inflater.inflate(getContentViewId(), container, false);
            unbinder = ButterKnife.bind(this, mBaseSuperView);
            if (!isViewInitiated) {
                // 调用抽象方法，完成相应的初始化
                emptyRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
                mEmptyView = emptyRootView.findViewById(R.id.empty_view);
                // Loads now only if already visible; otherwise setUserVisibleHint loads later.
                // initData(savedInstanceState) runs on the first inflation either way.
                if (getUserVisibleHint()) {
                    initData();
                    if (manager == null)
                        manager = new RefreshManager(this);
                }
                initData(savedInstanceState);
            }

            isViewInitiated = true; //是否初始化数据，只初始化一次
        } else {
            // The cached view may still be attached to its previous container, and Android refuses
            // to add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mBaseSuperView.getParent(); //两次获取View的父类，需要移除
            if (parent != null) {
                parent.removeView(mBaseSuperView);
            }
        }
        return mBaseSuperView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires both the bound view and isHaveData false, so toggling visibility after data has
        // arrived does not reload.
        if (getUserVisibleHint() && !isHaveData() && isViewInitiated) {
            initData();
            if (manager == null)
                manager = new RefreshManager(this);
        }

        mVisiable = isVisibleToUser;
        // Example: a true hint sets hasStarted and reports resume; the next false hint reports
        // pause once and clears hasStarted; a second false hint reports nothing.
        if (mVisiable) {
            hasStarted = true;
            UAUmentUtil.getInstance().onFragmentResume(TAG);
        } else if (hasStarted) {
            hasStarted = false;
            UAUmentUtil.getInstance().onFragmentPause(TAG);
        }
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    //获取布局文件Id
    protected abstract int getContentViewId();

    /**
     * Optional hook that receives the saved state; it runs on first inflation after the
     * visibility-dependent initData().
     */
    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initData();

    /**
     * 是否加载过数据
     */
    public abstract boolean isHaveData();

    @Override
    public PtrFrameLayout getRefreshLayout() {
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public RecyclerView getRecycleView() {
        return null;
    }

    @Override
    public void onRefresh(int pageIndex) {

    }

    @Override
    public void onLoadMore(int pageIndex) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only annotated classes, matching the registration in onCreateView; a
        // recreated view registers again there.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // unbinder is null if no view was ever created, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        cancleAllRequst();
        super.onDestroy();
    }

    /**
     * 取消网络请求
     */
    public void cancleAllRequst() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reports resume only when visible with no unmatched resume, for example on returning
        // after onPause cleared hasStarted.
        if (mVisiable && !hasStarted) {
            UAUmentUtil.getInstance().onFragmentResume(TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports pause only for a visible fragment and clears hasStarted, so a later false hint
        // does not report a second pause.
        if (mVisiable) {
            hasStarted = false;
            UAUmentUtil.getInstance().onFragmentPause(TAG);
        }
    }

}
