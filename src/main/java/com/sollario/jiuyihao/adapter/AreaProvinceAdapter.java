/*
 * Lists CityBeans provinces as text rows; a tap opens the city screen through IntentUtil with that
 * province's area list and name. A shared AntiShake check can drop a tap first.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.CityBeans;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaProvinceAdapter extends BaseQuickAdapter<CityBeans, BaseViewHolder> {

    private AntiShake antiShake = new AntiShake();

    public AreaProvinceAdapter(List<CityBeans> data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CityBeans item) {
        helper.setText(R.id.tv_area, item.getName());
        helper.getView(R.id.tv_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from check() ends the tap before any screen is opened.
                if (antiShake.check()) {
                    return;
                }
                // The cast needs getAreaList to return an ArrayList, or the tap throws
                // ClassCastException.
                IntentUtil.startCityActivity(getContext(), (ArrayList<CityBeans.AreaListBean>) item.getAreaList(),item.getName());
            }
        });

    }
}
