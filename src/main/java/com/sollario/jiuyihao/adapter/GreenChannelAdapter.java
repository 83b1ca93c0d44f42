/*
 * Lists green-channel services with name, description and icon, and opens the application screen
 * for the tapped service. The city given to setCityCode is shared by every row and read only at
 * click time.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.GreenChannleBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/*绿色通道*/
public class GreenChannelAdapter extends BaseQuickAdapter<GreenChannleBean, BaseViewHolder> {
    /**
     * No rebind is needed after calling this, because onClick reads the field when the row is
     * tapped, not when it is bound.
     */
    public void setCityCode(BasicDataBean cityCode) {
        this.cityCode = cityCode;
    }
    private BasicDataBean cityCode;
    public GreenChannelAdapter(List<GreenChannleBean> data) {
        super(R.layout.item_green_channel,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GreenChannleBean item) {
        helper.setText(R.id.tv_green_name,item.getServiceName());//绿色通道服务名称
        helper.setText(R.id.tv_green_des,item.getServiceDes());//说明
        ImageView imageView=helper.getView(R.id.img_icon);
        ImageLoaderUtil.getInstance().loadImage(getContext(),item.getImgRes(),imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cityCode is passed as it is and stays null if setCityCode was never called.
                IntentUtil.startGreenChannelApplyActivity(getContext(),cityCode,item.getSeviceTypeId());
            }
        });
    }
}
