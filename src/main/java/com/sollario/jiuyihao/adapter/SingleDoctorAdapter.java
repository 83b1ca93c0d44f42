/*
 * Declares a list adapter with load-more support for DoctorInfoBean rows inflated from
 * item_siglechat_doctor, holding the Fragment passed in alongside the data.
 */
package com.sollario.jiuyihao.adapter;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;

import java.util.List;

/**
 * 医生adapter
 */
public class SingleDoctorAdapter extends BaseQuickAdapter<DoctorInfoBean, BaseViewHolder> implements LoadMoreModule {
    private Fragment fragment;

    public SingleDoctorAdapter(List<DoctorInfoBean> data, Fragment fragment) {
        super(R.layout.item_siglechat_doctor, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfoBean item) {
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Returns the project's UpLoadingMoudle for this adapter, which BaseQuickAdapter uses as
        // the load-more module because the class implements LoadMoreModule.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
