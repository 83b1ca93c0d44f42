/*
 * Shows nearby merchant categories with a name and an icon. A tap either opens the in-app
 * near-service screen or a web map, depending on the item's numeric id.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.MerchantItemBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.OpenMapUtil;

import java.util.List;

public class NearServiceAdapter extends BaseQuickAdapter<MerchantItemBean, BaseViewHolder> {
    public NearServiceAdapter(List<MerchantItemBean> data) {
        super(R.layout.item_near_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantItemBean item) {
        helper.setText(R.id.tv_nearService_name, item.getMerchanName());
        ImageView view = helper.getView(R.id.img_icon);
        ImageLoaderUtil.getInstance().loadImage(getContext(),item.getMerchanRes(),view);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids 0 to 4 open the list screen with the id passed as a string, for example "3".
                // Ids 5 to 9 open a map. Any other id ignores the tap.
                switch (item.getId()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        IntentUtil.startNearServiceActivity(getContext(),item.getHospitalId(),item.getCityCode(),String.valueOf(item.getId()));
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // Lon and lat may hold several ";"-separated values. Only the first of
                        // each is used, so "1.0;2.0" gives "1.0".
                        OpenMapUtil.poiWebMap(getContext(),item.getMerchanName(),item.getLon().split(";")[0],
                                item.getLat().split(";")[0],item.getCityCode());

                        break;
                    default:
                        break;
                }

            }
        });
    }
}
