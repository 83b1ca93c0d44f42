/*
 * Shows hospital guide entries with title, instruction and icon, and sends a tap to a screen
 * chosen by the row's position. The first row opens the visit notice and the second the hospital's
 * departments. Any later row opens its link in a web page, so the meaning of each entry depends on
 * the order of the list.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.HosipitalGuideBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/*就诊指南*/
public class HospitalGuideAdapter extends BaseQuickAdapter<HosipitalGuideBean, BaseViewHolder> {
    public HospitalGuideAdapter(List<HosipitalGuideBean> list) {
        super(R.layout.item_hospital_guide, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HosipitalGuideBean item) {
        helper.setText(R.id.tv_guide_type, item.getTitle());
        helper.setText(R.id.tv_guide_instruction, item.getInstruction());
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getImgUrl(), (ImageView) helper.getView(R.id.imgVie_icon));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it matches the row's
                // current place after inserts or removes. For example, row 0 opens the visit
                // notice and row 2 needs a linkUrl.
                int position = helper.getAdapterPosition();
                if (position == 0) {//就诊须知
                    IntentUtil.startVisitTtypeActivity(getContext(), item.getHospitalId());
                } else if (position == 1) {//院区科室
                    IntentUtil.startHospitalDeptActivity(getContext(), item.getHospitalId());
                } else {
                    // A later row with a null link does nothing on tap; an empty string still
                    // opens the web page.
                    if (item.getLinkUrl() != null) {
                        IntentUtil.startWebActivity(getContext(), item.getLinkUrl(), item.getTitle());
                    }
                }
            }
        });
    }
}
