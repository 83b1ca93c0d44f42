/*
 * Shows clinic results with paging: the adapter implements LoadMoreModule and supplies
 * UpLoadingMoudle as its load-more module. Each row loads the logo and renders name, departments
 * and address through Html.fromHtml, using empty strings for missing values. It also formats the
 * distance, toggles two badges from flags equal to "1", and on tap opens clinic detail with the
 * whole bean. clearData empties the list and redraws every row.
 */
package com.sollario.jiuyihao.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ClinicBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 诊所结果列表
 */
public class ClinicListAdapter extends BaseQuickAdapter<ClinicBean, BaseViewHolder>
        implements LoadMoreModule {

    public ClinicListAdapter(List<ClinicBean> data) {
        super(R.layout.item_clinic_list, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, ClinicBean item) {

        ImageView imageView = helper.getView(R.id.img_logo);

        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getLogoUrl(), imageView);
        // Markup in these fields is turned into styled text by fromHtml.
        helper.setText(R.id.tv_name, Html.fromHtml(TextUtils.isEmpty(item.getClinicName()) ? ""
                : item.getClinicName()));
        helper.setText(R.id.tv_des, Html.fromHtml(TextUtils.isEmpty(item.getDeptNames()) ? ""
                : item.getDeptNames()));
        helper.setText(R.id.tv_adress, Html.fromHtml(TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress()));
        String distance = item.getDistance();
        // With no distance, the text view is cleared, since rows are recycled.
        if (!TextUtils.isEmpty(distance)) {
            // The integer is divided by 1000 and rounded to one decimal. Example: "1234" gives
            // 1234/100.0 = 12.34, rounded to 12, then /10.0 = 1.2, shown as "1.2km". A value of
            // 99999999 shows no text. A string that is not an integer makes parseInt throw
            // NumberFormatException.
            int distanceInt = Integer.parseInt(distance);
            double perKmTwo = Math.round(distanceInt / 100.0) / 10.0;
            String disTance = distanceInt == 99999999 ? "" : perKmTwo+ "km";
            helper.setText(R.id.tv_distance, disTance);
        } else {
            helper.setText(R.id.tv_distance, "");
        }

        // Only the exact string "1" shows the badge; null or any other value hides it, and this
        // holds for both badges.
        if (TextUtils.equals("1",item.getYibaoFlag())){
            helper.getView(R.id.tv_yibao).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_yibao).setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", item.getIsVerify())) {
            helper.getView(R.id.tv_veri).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_veri).setVisibility(View.GONE);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startClinicDetailActivity(getContext(), item);
            }
        });

    }


    /**
     * Clears the adapter's own list in place, then redraws all rows.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }


    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies UpLoadingMoudle in place of the library's default load-more module.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
