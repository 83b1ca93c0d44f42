/*
 * Lists named entries and marks one of them, chosen by position, with a check icon to the right of
 * its name. A tap stores the tapped position, tells the listener which item and position were
 * chosen, then redraws every row so the icon moves from the old row to the new one. Unlike the
 * parent department list, this listener is called only on a tap, never while a row binds.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.BasicDataBean;

import java.util.List;

public class PopSjDeptAdapter extends BaseQuickAdapter<BasicDataBean, BaseViewHolder> {
    private SeletedLisenner seletedLisenner;
    /**
     * Starts at 0, so the first row shows the icon before any tap. A position past the end of the
     * list leaves no row marked.
     */
    private int mSeletedPos = 0;

    public PopSjDeptAdapter(List<BasicDataBean> data) {
        super(R.layout.item_seleted_menu, data);

    }

    /**
     * Only stores the position. A change made from outside shows only after the caller refreshes
     * the list.
     */
    public void setmSeletedPos(int mSeletedPos) {
        this.mSeletedPos = mSeletedPos;
    }

    public void setSeletedLisenner(SeletedLisenner seletedLisenner) {
        this.seletedLisenner = seletedLisenner;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BasicDataBean item) {
        final int index = helper.getAdapterPosition();
        final TextView tv_name = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getName());
        if (mSeletedPos == index) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.icon_city_seleted), null);
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setmSeletedPos(helper.getAdapterPosition());
                // The listener runs before the redraw, so while it runs the rows still show the
                // old mark.
                seletedLisenner.seletedSj(item, helper.getAdapterPosition());
                notifyDataSetChanged();

            }
        });

    }

    public interface SeletedLisenner {
        void seletedSj(BasicDataBean item, int pos);

    }
}
