/*
 * Draws a ranked hospital list from HospitalBean records, one row per hospital with logo, name,
 * optional address, two feature tags and a rank marker. Ranks 1 to 3 appear as badge images loaded
 * from fixed remote addresses and other ranks as plain text. A tap opens the hospital detail page
 * for the record's join id.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class HospitalRanKingAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> {

    /**
     * Badge images for the first three ranks, chosen by comparing serialNo as text.
     */
    private final String top1 = "https://res.hospital-app.example/webres/image/wx/idea/1.png";
    private final String top2 = "https://res.hospital-app.example/webres/image/wx/idea/2.png";
    private final String top3 = "https://res.hospital-app.example/webres/image/wx/idea/3.png";

    public HospitalRanKingAdapter(List<HospitalBean> hospitalDetailBeans) {
        super(R.layout.item_rank_hotal, hospitalDetailBeans);

    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalBean hospitalBean) {
        ImageView img_hosptal = helper.getView(R.id.img_hospital);

        TextView tv_hosptal = helper.getView(R.id.hospital_name);

        TextView tv_adress = helper.getView(R.id.tv_adress);

        TextView tv_yibao = helper.getView(R.id.tv_online);
        TextView tv_guide = helper.getView(R.id.tv_jy_giude);

        TextView tv_rank = helper.getView(R.id.tv_rank_num);
        ImageView img_rank = helper.getView(R.id.img_rangking);
        String top1Url = hospitalBean.getLogoUrl();
        ImageLoaderUtil.getInstance().loadImage(getContext(), top1Url, img_hosptal);
        // The name is written only when non-empty, so an empty name leaves the view's existing
        // text.
        if (!TextUtils.isEmpty(hospitalBean.getHospitalName())) {
            tv_hosptal.setText(hospitalBean.getHospitalName());
        }
        if (!TextUtils.isEmpty(hospitalBean.getAddress())) {
            tv_adress.setVisibility(View.VISIBLE);
            tv_adress.setText(hospitalBean.getAddress());
        } else {
            tv_adress.setVisibility(View.GONE);
        }
        // multiChannelFlag drives the view with id tv_online and clinicSearchFlag below drives
        // tv_jy_giude; each is shown only for the exact string "1".
        if ("1".equals(hospitalBean.getMultiChannelFlag())) {
            tv_yibao.setVisibility(View.VISIBLE);
        } else {
            tv_yibao.setVisibility(View.GONE);
        }

        if ("1".equals(hospitalBean.getClinicSearchFlag())) {
            tv_guide.setVisibility(View.VISIBLE);
        } else {
            tv_guide.setVisibility(View.GONE);
        }

        // serialNo is matched as text: "1", "2" and "3" swap the number for a badge image, keeping
        // the number INVISIBLE so the layout keeps its space; "4" or "10" show the number and hide
        // the badge.
        if (!TextUtils.isEmpty(hospitalBean.getSerialNo())) {
            tv_rank.setText(hospitalBean.getSerialNo());
            if (TextUtils.equals("1", hospitalBean.getSerialNo())){
                ImageLoaderUtil.getInstance().loadImage(getContext(),top1, img_rank);
                img_rank.setVisibility(View.VISIBLE);
                tv_rank.setVisibility(View.INVISIBLE);

            }else if(TextUtils.equals("2", hospitalBean.getSerialNo())){
                ImageLoaderUtil.getInstance().loadImage(getContext(),top2, img_rank);
                img_rank.setVisibility(View.VISIBLE);
                tv_rank.setVisibility(View.INVISIBLE);
            }else if(TextUtils.equals("3", hospitalBean.getSerialNo())){
                        ImageLoaderUtil.getInstance().loadImage(getContext(),top3, img_rank);
                img_rank.setVisibility(View.VISIBLE);
                tv_rank.setVisibility(View.INVISIBLE);
            } else {
                tv_rank.setVisibility(View.VISIBLE);
                img_rank.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a serial number the text is blanked and the badge hidden.
            tv_rank.setText("");
            img_rank.setVisibility(View.INVISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page is opened with getJoinId, always from the adapter context.
                IntentUtil.startHospitalDtailActivity(getContext(), hospitalBean.getJoinId(), 0);

            }
        });
    }
}
