/*
 * A single-choice department list in which the chosen row shows a check icon on the right.
 * selectedId holds the current choice. A tap sets it, redraws every row and reports the item to
 * the listener, and updateSelectedId lets callers set the choice from outside.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DeptBean;

import java.util.List;

public class HospitalDeptAdapter extends BaseQuickAdapter<DeptBean, BaseViewHolder> {

    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    private SeletedDeptLisenner seletedLisenner;
    public void setDeptSeletedLisenner(SeletedDeptLisenner seletedLisenner){

        this.seletedLisenner=seletedLisenner;
    }

    /**
     * Starts as "0", so a department whose id is "0" appears selected before any tap.
     */
    private String selectedId = "0";

    public HospitalDeptAdapter(List<DeptBean> list) {
        super(R.layout.item_seleted_menu, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptBean item) {
        helper.setText(R.id.tv_name, item.getDeptName());
        TextView textView = helper.getView(R.id.tv_name);
        // selectedId must not be null here, since equals is called on it; a null department id
        // simply compares as not selected.
        if (selectedId.equals(item.getDeptId())) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_city_seleted), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedId = item.getDeptId();
                // A full redraw is needed so the previously selected row loses its icon, not just
                // the tapped row gaining one.
                notifyDataSetChanged();
                seletedLisenner.selectedDept(item);
            }
        });
    }

    public void updateSelectedId(String id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public interface SeletedDeptLisenner {
        void selectedDept(DeptBean item);
    }
}
