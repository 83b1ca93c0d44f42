/*
 * Fills item_search_hospital_other rows from HospitalBean with the logo, the HTML-rendered name,
 * the city, the rank number and two badges, each badge driven by a "1" string flag. Tapping a row
 * opens the hospital detail page. The adapter supports load-more paging through UpLoadingMoudle,
 * and clearData empties the backing list and redraws it.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 医院查询adapter
 */
public class SearchHospitalAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> implements LoadMoreModule {

    public SearchHospitalAdapter(List<HospitalBean> data) {
        super(R.layout.item_search_hospital_other, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalBean hospitalBean) {
        // Views are looked up from the holder on every bind. The branches below that set both the
        // visible and the gone state keep a recycled row from carrying over an earlier hospital's
        // badges.
        ImageView imgHospital = (ImageView) helper.getView(R.id.img_hospital);

        TextView hospitalName = (TextView) helper.getView(R.id.hospital_name);
        TextView hospitalAdress = (TextView) helper.getView(R.id.tv_adress);
        TextView hospitalOnline = (TextView) helper.getView(R.id.tv_online);
        TextView jyGiude = (TextView) helper.getView(R.id.tv_jy_giude);
        TextView tvRankNum = (TextView) helper.getView(R.id.tv_rank_num);

           //设置图片
        String logoUrl = hospitalBean.getLogoUrl();
        ImageLoaderUtil.getInstance().loadImage(getContext(), logoUrl, imgHospital);
        //设置名称
        if (!TextUtils.isEmpty(hospitalBean.getHospitalName()))
            hospitalName.setText(Html.fromHtml(hospitalBean.getHospitalName()));
        //设置地址
        if (!TextUtils.isEmpty(hospitalBean.getCityName())) {
            // An empty or null city hides the address view entirely; GONE removes it from the
            // layout rather than leaving a blank line.
            hospitalAdress.setVisibility(View.VISIBLE);
            hospitalAdress.setText(hospitalBean.getCityName());
        } else {
            hospitalAdress.setVisibility(View.GONE);
        }
        // Only the exact string "1" shows the online badge, while "0", null or any other value
        // hides it. Calling equals on the literal avoids a null dereference.
        if ("1".equals(hospitalBean.getMultiChannelFlag())) {
            hospitalOnline.setVisibility(View.VISIBLE);
        } else {
            hospitalOnline.setVisibility(View.GONE);
        }
        //判断是否有就医指南
        if ("1".equals(hospitalBean.getClinicSearchFlag())) {
            jyGiude.setVisibility(View.VISIBLE);
        } else {
            jyGiude.setVisibility(View.GONE);
        }
        //排名
        if (!TextUtils.isEmpty(hospitalBean.getSerialNo())) {
            // The serial number is shown as given; when it is empty an empty string is written, so
            // a recycled row does not keep an earlier rank.
            tvRankNum.setText(hospitalBean.getSerialNo());
        } else {
            tvRankNum.setText("");
        }

        //医院详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail page by hospital id and forwards the 0 argument unchanged.
                IntentUtil. startHospitalDtailActivity(getContext(), hospitalBean.getHospitalId(), 0);
            }
        });

    }

    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies the paging module that BaseQuickAdapter creates for adapters implementing
        // LoadMoreModule.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
