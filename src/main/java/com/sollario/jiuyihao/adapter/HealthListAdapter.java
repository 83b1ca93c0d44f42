/*
 * Lists health records with type, visit date, hospital and weekday, and opens the edit screen for
 * a record on tap, using LoadMoreModule without overriding addLoadMoreModule.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.HealthBean;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class HealthListAdapter extends BaseQuickAdapter<HealthBean, BaseViewHolder> implements LoadMoreModule {
    public HealthListAdapter(List<HealthBean> list) {
        super(R.layout.item_health, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthBean item) {
        helper.setText(R.id.tv_type, item.getTypeName());
        helper.setText(R.id.tv_time, item.getVisitDate());
        helper.setText(R.id.tv_name, item.getHospitalName());
        helper.setText(R.id.tv_week, item.getWeekName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric record id is sent as text together with the "edit_healthy" mode
                // string.
                IntentUtil.startEditHealthyActivity(getContext(),"edit_healthy",String.valueOf(item.getId()));
            }
        });
    }

}
