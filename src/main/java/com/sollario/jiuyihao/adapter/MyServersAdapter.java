/*
 * Shows hospital services grouped under headers. Header rows use item_header_group and normal rows
 * use item_grid. For headers the section bean's object holds the group name; for normal rows it
 * holds a HospitalAllServerBean.
 */
package com.sollario.jiuyihao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.HospitalAllServerBean;
import com.sollario.jiuyihao.beans.SectionMenuBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.util.List;

public class MyServersAdapter extends BaseSectionQuickAdapter<SectionMenuBean, BaseViewHolder> {
    public MyServersAdapter(List<SectionMenuBean> data) {
        super(R.layout.item_header_group, data);
        setNormalLayout(R.layout.item_grid);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, SectionMenuBean item) {
        if(item != null){
            Object itemObj = item.getObject();
            // A header whose object is not a String keeps whatever text its view already had.
            if(itemObj instanceof String){
                String groupName = (String)itemObj;
                holder.setText(R.id.tv_group, groupName);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionMenuBean item) {
        // The cast requires every non-header section to carry a HospitalAllServerBean.
        HospitalAllServerBean serverServerBean = (HospitalAllServerBean) item.object;
        ImageView imageView = helper.getView(R.id.iv_icon);

        helper.setText(R.id.tv_title, serverServerBean.getName());
        // The image gets rounded corners of radius 5, and icon_default is passed as the fallback
        // image.
        ImageLoaderUtil.getInstance().loadImageConers(getContext(), serverServerBean.getLogoUrl(), 5, imageView, R.mipmap.icon_default);
    }
}
