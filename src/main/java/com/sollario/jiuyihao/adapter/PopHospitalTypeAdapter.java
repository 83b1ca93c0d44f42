/*
 * Lists hospital type options by their sort name and puts a check icon on the right of every
 * option whose select flag is true. The selection lives in the items, not in the adapter. A tap
 * passes the item to the listener and changes nothing here, so the listener has to set the flags
 * and refresh the list. The listener is called without a null check.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.HosiptalTypeBean;

import java.util.List;

public class PopHospitalTypeAdapter extends BaseQuickAdapter<HosiptalTypeBean, BaseViewHolder> {

    private SeletedLisenner seletedLisenner;


    public PopHospitalTypeAdapter(List<HosiptalTypeBean> data) {
        super(R.layout.item_seleted_menu, data);

    }

    public void setSeletedLisenner(SeletedLisenner seletedLisenner) {
        this.seletedLisenner = seletedLisenner;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HosiptalTypeBean item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getSortName());
        if (item.isSelect()) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.icon_city_seleted), null);
        } else {
            // Rows are recycled, so clearing the drawable keeps an unselected item from showing a
            // check left over from an earlier bind.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletedLisenner.selectedHospital(item);
            }
        });

    }

    public interface SeletedLisenner {
        void selectedHospital(HosiptalTypeBean item);
    }
}
