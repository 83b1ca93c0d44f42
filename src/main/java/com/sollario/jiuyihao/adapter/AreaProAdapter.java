/*
 * Shows AreaBean entries as a single-choice list where one row, tracked by SeletedPosition, is
 * highlighted. Binding the highlighted row also passes its city list and position to the
 * SeletedArea callback. A tap moves the selection, redraws every row, and reports the new row.
 * Position 0 starts selected, so the first row is highlighted and reported when first drawn.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AreaBean;

import java.util.List;

public class AreaProAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    private SeletedArea seletedArea;
    /**
     * Adapter position of the highlighted row; the default of 0 selects the first row.
     */
    private int SeletedPosition = 0;

    public AreaProAdapter(List<AreaBean> areaBeans, SeletedArea seletedArea) {
        super(R.layout.item_area_city, areaBeans);
        this.seletedArea = seletedArea;
    }

    /**
     * Redraws every row so the old row loses its highlight and the new one gains it.
     */
    public void setSeletedPosition(int seletedPosition) {
        this.SeletedPosition = seletedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AreaBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getAreaName());
        // Compares adapter positions, so after setSeletedPosition(2) only the third bound row
        // takes the highlight colours.
        if (helper.getAdapterPosition() == SeletedPosition) {
            tvName.setBackgroundResource(R.color.color_19A3E3);
            tvName.setTextColor(getContext().getResources().getColor(R.color.white));
            // The callback runs on every bind of the selected row, so a listener may hear the same
            // selection more than once.
            if (seletedArea != null) {
                seletedArea.seletedArea(item.getCityList(), SeletedPosition);
            }
        } else {
            tvName.setBackgroundColor(Color.parseColor("#FFD6D4D6"));
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_101010));
        }
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback a tap changes nothing, not even the highlight.
                if (seletedArea != null) {
                    // Read at tap time so the reported position matches the row's current place in
                    // the list.
                    int position = helper.getAdapterPosition();
                    setSeletedPosition(position);
                    seletedArea.seletedArea(item.getCityList(), position);
                }
            }
        });
    }

    public interface SeletedArea {
        void seletedArea(List<AreaBean.CityBean> cityBeans, int postion);
    }
}
