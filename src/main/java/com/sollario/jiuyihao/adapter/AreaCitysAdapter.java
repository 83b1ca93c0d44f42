/*
 * Shows AreaBean.CityBean entries as text rows, marking each entry whose isSeleted flag is true
 * with an icon at the right end. A tap reports the row's adapter position and its item to an
 * optional InnerListener. The flag is only read here, so the listener or its caller must change it
 * and refresh the list to move the mark.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.CityBeans;

import java.util.List;

public class AreaCitysAdapter extends BaseQuickAdapter<AreaBean.CityBean, BaseViewHolder> {

    private InnerListener mInnerListener;

    public AreaCitysAdapter(List<AreaBean.CityBean> data, InnerListener innerListener) {
        super(R.layout.item_area_city, data);
        this.mInnerListener = innerListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AreaBean.CityBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Rows are recycled, so the background is reset to white on every bind.
        tvName.setBackgroundColor(Color.WHITE);
        helper.setText(R.id.tv_name, item.getCityName());
        // Both branches set the right drawable, so a recycled row never keeps the icon from an
        // earlier selected item.
        if (item.isSeleted()) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.icon_city_seleted), null);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (mInnerListener != null) {
                    // The position is read when tapped, not at bind time, so it follows later
                    // inserts or removals.
                    mInnerListener.dismiss(helper.getAdapterPosition(),item);
                }
            }
        });
    }

    public interface SeletedArea {
        void seletedArea(CityBeans.AreaListBean areaListBean);
    }

    public interface InnerListener {
        void dismiss(int position, AreaBean.CityBean cityBean);
    }
}
