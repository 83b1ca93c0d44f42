/*
 * Lists departments by name and reports the tapped one to a listener registered by the caller.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DeptBean;

import java.util.List;

public class PopDeptAdapter extends BaseQuickAdapter<DeptBean,BaseViewHolder> {
    /**
     * Read when a row is tapped, not when it is bound, so it must be set before the first tap;
     * setting it later also applies to rows already shown.
     */
    private SeletedDeptLisenner seletedLisenner;

    public void setDeptSeletedLisenner(SeletedDeptLisenner lisenner){
        this.seletedLisenner=lisenner;
    }
    public PopDeptAdapter(List<DeptBean> data) {
        super(R.layout.item_pop_dept_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptBean item) {
        helper.setText(R.id.tv_dept_name,item.getDeptName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletedLisenner.selectedDept(item);
            }
        });
    }

    /**
     * Callback that receives the DeptBean of the tapped row.
     */
    public interface SeletedDeptLisenner{
        void selectedDept(DeptBean deptBean);
    }
}
