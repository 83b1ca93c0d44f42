/*
 * Shows a list of parent department groups by class name. One row, chosen by position, is
 * highlighted with a white background, and every other row is grey. Each time the highlighted row
 * binds, it is reported to the listener with its position and sub-department list, so the report
 * can come from a rebind and not only from a tap. A tap stores the tapped position and redraws all
 * rows, and that redraw is what triggers the report.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.SubDeptBean;

import java.util.List;

public class PopDeptParentAdapter extends BaseQuickAdapter<SubDeptBean, BaseViewHolder> {

    private SeletedLisenner seletedLisenner;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted and
     * reported on the first bind, which means the listener must be set before the list is shown.
     */
    private int mSeletedPos=0;

    public PopDeptParentAdapter(List<SubDeptBean> data ) {
        super(R.layout.item_seleted_menu, data);

    }

    /**
     * Only stores the position. The caller must refresh the list before any row changes.
     */
    public void setmSeletedPos(int mSeletedPos) {
        this.mSeletedPos = mSeletedPos;
    }

    public void setSeletedLisenner(SeletedLisenner seletedLisenner) {
        this.seletedLisenner = seletedLisenner;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubDeptBean item) {
        final int index=helper.getAdapterPosition();
        final TextView tv_name=helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name,item.getClassName());
        if (mSeletedPos==index){
            tv_name.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            // The listener is called without a null check, so it has to be set before this row can
            // bind.
            seletedLisenner.parentSeleted(item,helper.getAdapterPosition(),item.getSubDeptList());
        }else {
            tv_name.setBackgroundColor(getContext().getResources().getColor(R.color.color_EAE8E8));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmSeletedPos(helper.getAdapterPosition());
                // A full redraw makes both the old and the new row rebind, so the old row turns
                // grey and the new row reaches the listener.
                notifyDataSetChanged();

            }
        });

    }

    public interface  SeletedLisenner{
        void parentSeleted(SubDeptBean item,int pos, List<SubDeptBean.SubDeptListBean> subDeptList);

    }
}
