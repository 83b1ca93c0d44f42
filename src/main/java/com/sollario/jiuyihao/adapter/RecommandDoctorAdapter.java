/*
 * Shows recommended doctors as narrow cards, each with a header image, name and title, and opens
 * the doctor's home page on a tap. The holder class sets every card's width to a fifth of the
 * screen when it is created. Name and title are parsed as HTML, so markup in them is rendered
 * rather than shown as text. The adapter keeps no state beyond its list.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

/**
 * @Description: 疾病推荐医生adapter
 */
public class RecommandDoctorAdapter extends BaseQuickAdapter<DoctorInfoBean, RecommandDoctorAdapter.RecommandViewHolder> {

    public RecommandDoctorAdapter(List<DoctorInfoBean> data) {
        super(R.layout.item_disease_doctor, data);
    }

    @Override
    protected void convert(final RecommandViewHolder helper, final DoctorInfoBean item) {
        RoundImageView mRoundImageView = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadImgUrl(), mRoundImageView, R.mipmap.bg_doctor);
        // A null or empty name becomes "" before HTML parsing, and the title below gets the same
        // treatment.
        String docName =  TextUtils.isEmpty(item.getDoctorName())?"":item.getDoctorName();
        helper.setText(R.id.tv_doctor_name, Html.fromHtml(docName));
        String docTitle =   !TextUtils.isEmpty(item.getTitle())?item.getTitle():"";
        helper.setText(R.id.tv_doctor_title, Html.fromHtml(docTitle));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six values go straight from the item, so a null name or title is passed on
                // as is, unlike the text shown on the card.
                IntentUtil.startNewDoctorHomeActivity(getContext(),
                        item.getHospitalId(),item.getDoctorId(),item.getDdDoctorId(),
                        item.getDoctorName(),item.getTitle(),item.getHospitalName());

            }
        });
    }

    public class RecommandViewHolder extends BaseViewHolder {

        public RecommandViewHolder(View view) {
            super(view);
            int screenWidth= ScreenUtils.getScreenWidth();
            int margin= ConvertUtils.dp2px(1f);
            // Subtracts four 1dp gaps and splits the rest five ways. For example, a 1080px screen
            // at 3px per dp gives (1080 - 12) / 5 = 213px per card, with integer division dropping
            // the remainder.
            int width=(screenWidth-margin*4)/5;
            ViewGroup.LayoutParams layoutParmas = itemView.getLayoutParams();
            layoutParmas.width = width;
            // The height wraps the content, so only the width is forced.
            layoutParmas.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParmas);
        }

    }

}
