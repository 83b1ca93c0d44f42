/*
 * Lists CityBeans.AreaListBean entries as text rows and hands the tapped entry to a SeletedArea
 * callback supplied at construction. A shared AntiShake check can swallow a tap before the
 * callback runs.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.CityBeans;
import com.sollario.jiuyihao.util.AntiShake;

import java.util.List;

public class AreaCityAdapter extends BaseQuickAdapter<CityBeans.AreaListBean, BaseViewHolder> {

    private SeletedArea mSeletedArea;
    /**
     * One instance serves every row, so its check state is shared across all taps in this list.
     */
    private AntiShake antiShake = new AntiShake();

    public AreaCityAdapter(List<CityBeans.AreaListBean> data, SeletedArea seletedArea) {
        super(R.layout.item_area, data);
        this.mSeletedArea = seletedArea;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CityBeans.AreaListBean item) {
        helper.setText(R.id.tv_area, item.getName());
        helper.getView(R.id.tv_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When check() returns true the tap is dropped and the callback is not called.
                if (antiShake.check()) {
                    return;
                }
                // mSeletedArea is not null-checked, so the constructor must get a non-null
                // callback or a tap throws.
                mSeletedArea.seletedArea(item);
            }
        });
    }

    public interface SeletedArea {
        void seletedArea(CityBeans.AreaListBean areaListBean);
    }
}
