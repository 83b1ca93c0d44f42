/*
 * Shows each visit type as a name drawn on the background drawable held in its bean, and tapping a
 * name opens the visit detail screen with the hospital id, the visit type id and the name.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.VisitBean;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class VisitTypeAdapter extends BaseQuickAdapter<VisitBean, BaseViewHolder> {

    public VisitTypeAdapter(List<VisitBean> data) {
        super(R.layout.item_visit_type,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final VisitBean item) {
        helper.setText(R.id.tv_visit_name,item.getVisitName());
        // The bean supplies a drawable resource id, so each visit type can have its own
        // background.
        helper.setBackgroundResource(R.id.tv_visit_name,item.getBackGround());
        helper.getView(R.id.tv_visit_name).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                IntentUtil.startVisitDetailActivity(getContext(), item.getHospitalId(), item.getVisitTypeId(), item.getVisitName());
            }
        });
    }


}
