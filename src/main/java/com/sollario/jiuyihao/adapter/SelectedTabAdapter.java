/*
 * Shows tab titles as text rows, coloring the row at seletedIndex with color_19A3E3 and the others
 * with color_101010. Taps are forwarded as positions to the ClickItemCallBack given at
 * construction.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

import java.util.List;

public class SelectedTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ClickItemCallBack clickItemCallBack;
    private int seletedIndex = 0;

    public SelectedTabAdapter(List<String> data,ClickItemCallBack clickItemCallBack) {
        super(R.layout.item_tab_manager, data);
        this.clickItemCallBack = clickItemCallBack;
    }

    /**
     * Only stores the index; colors change when rows are rebound, so callers need to notify the
     * adapter after setting it.
     */
    public void setSeletedIndex(int seletedIndex) {
        this.seletedIndex = seletedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, String tab) {
        TextView tvTab = (TextView) helper.getView(R.id.tv_tab);
        tvTab.setText(tab);
        // The index is compared with the holder's adapter position, so row 0 is highlighted until
        // another value is set.
        if (helper.getAdapterPosition()==seletedIndex){
            tvTab.setTextColor(getContext().getResources().getColor(R.color.color_19A3E3));
        }else {
            tvTab.setTextColor(getContext().getResources().getColor(R.color.color_101010));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItemCallBack!=null) {
                    // The adapter does not change seletedIndex on a tap; the callback decides
                    // whether to call setSeletedIndex.
                    clickItemCallBack.seletedTab(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface ClickItemCallBack{
        void seletedTab(int pos);
    }
}
