/*
 * Base screen for activities. onCreate inflates the subclass layout, binds views, picks the status
 * bar style, prepares a detached empty-state view, runs the subclass initData, and only after that
 * builds the RefreshManager from this activity. Subclasses supply the layout id, the status bar
 * color and the data loading. The refresh hooks here return null or do nothing until they are
 * overridden. Subscriptions added to mCompositeDisposable are cleared on destroy, one progress
 * dialog is created lazily and dropped when hidden, and parseResource sends a Resource to a
 * callback according to its status.
 */
package com.sollario.jiuyihao.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.dialog.ProgressDialog;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.refresh.RefreshLisener;
import com.sollario.jiuyihao.refresh.RefreshManager;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.weight.EmptyView2;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends SuperBaseActivity implements RefreshLisener<PtrFrameLayout, BaseQuickAdapter> {
    /**
     * The instance hash is appended so that two instances of the same class log under different
     * tags.
     */
    protected final String TAG = getClass().getSimpleName()+hashCode();
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected RefreshManager manager;
    private ProgressDialog progressDialog;
    protected com.sollario.jiuyihao.util.AntiShake util=new com.sollario.jiuyihao.util.AntiShake();
    protected View emptyRootView;
    protected EmptyView2 mEmptyView;
    private AlertDialog logoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // A return of 0 means no color was chosen and falls back to white. White, whether chosen
        // or the default, passes true as the third argument, and any other color passes false.
        int statusBarColor = getStatusBarColor();
        if (statusBarColor == 0) {
            setFitSystemForTheme(true, R.color.white, true);
        } else {
            if (statusBarColor == R.color.white) {
                setFitSystemForTheme(true, statusBarColor, true);
            } else {
                setFitSystemForTheme(true, statusBarColor, false);
            }
        }
        // Inflated with no parent, so the view stays detached until a subclass attaches it
        // somewhere.
        emptyRootView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mEmptyView = emptyRootView.findViewById(R.id.empty_view);
        // initData runs before manager is assigned, so a subclass must not use manager inside
        // initData.
        initData();
        manager = new RefreshManager(this);
    }

    public void showProgress() {
        // The dialog is reused while it exists; hideProgress nulls it, so the next call after a
        // hide builds a new one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every pending subscription but leaves the container usable.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's down event is consumed and handed to ActivityManager.pop instead of the
        // default handling; every other key or action goes to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityManager.pop();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected abstract int getStatusBarColor();

    protected abstract void initData();  //初始化数据


    protected abstract int getLayoutId();  //获取布局id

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
    public <T> void parseResource(Resource<T> resource, OnResourceParseCallback<T> callback) {
        // A null resource is ignored. SUCCESS hides loading and then delivers the data. ERROR
        // shows a toast with the message unless hideErrorMsg is set, then reports the code and
        // message. LOADING passes along whatever data the resource carries. Any other status does
        // nothing.
        if (resource == null) {
            return;
        }
        //资源状态
        if (resource.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(resource.data);
        } else if (resource.status == Status.ERROR) {
            if (!callback.hideErrorMsg)
                ToastUtils.showLong(resource.getMessage());
            callback.onError(resource.errorCode, resource.getMessage());
        } else if (resource.status == Status.LOADING) {
            callback.onLoading(resource.data);
        }
    }
}
