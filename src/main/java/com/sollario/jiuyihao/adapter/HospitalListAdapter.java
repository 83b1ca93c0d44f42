/*
 * Binds hospital records into rows built from item_hospital_list, showing logo, name, level, type,
 * an insurance tag and a distance in kilometres, and opens a detail or author page on tap. convert
 * fills each reused row from one HospitalDetailBean and installs that row's click listener. The
 * optional fragment is set only by the two-argument constructor, and decides whether the detail
 * page is started from the fragment or from the adapter context. The adapter also supplies its own
 * load-more module and a method that empties the held data list.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class HospitalListAdapter extends BaseQuickAdapter<HospitalDetailBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Null when built with the one-argument constructor; the click handler checks it to choose how
     * the detail page is launched.
     */
    private Fragment fragment;


    public HospitalListAdapter(List<HospitalDetailBean> hospitalDetailBeans, Fragment fragment) {
        super(R.layout.item_hospital_list, hospitalDetailBeans);
        this.fragment = fragment;
    }

    public HospitalListAdapter(List<HospitalDetailBean> hospitalDetailBeans) {
        super(R.layout.item_hospital_list, hospitalDetailBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalDetailBean item) {
        ImageView img_hosptal = helper.getView(R.id.img_hospital);
        TextView tv_online = helper.getView(R.id.tv_online);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getLogoUrl(), img_hosptal,R.mipmap.icon_default);
        helper.setText(R.id.hospital_name, item.getHospitalName());
        helper.setText(R.id.tv_level, item.getLevel());
        // The tag shows only for the exact string "1"; null or any other flag sets it GONE, which
        // also drops a tag a reused row showed before.
        if ("1".equals(item.getYibaoFlag())){
            tv_online.setVisibility(View.VISIBLE);
            tv_online.setText("医保");
        }else {
            tv_online.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_jy_giude, item.getType());
        //计算距离
        String distance = item.getDistance();
        // An empty or null distance clears the distance text. A non-numeric value makes
        // parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(distance)) {
            int mdi = Integer.parseInt(distance);
            // Metres to kilometres rounded to one decimal: 1234 gives 1234/100.00 = 12.34, rounded
            // to 12, divided by 10.00 to 1.2, shown as "1.2km"; 1250 gives 12.5, rounded to 13, so
            // "1.3km".
            double did = Math.round(mdi / 100.00) / 10.00;
            //米换算为公里，取小数点后一位四舍五入
            helper.setText(R.id.tv_distance, mdi == 99999999 ? "" : did + "km");
        } else {
            helper.setText(R.id.tv_distance, "");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String authorFlag = item.getAuthorFlag();
                // TextUtils.equals treats a null flag as unequal to "1", so rows without a flag
                // open the hospital detail page.
                if (!TextUtils.equals("1", authorFlag)) {
                    if (fragment == null) {
                        IntentUtil.startHospitalDtailActivity(getContext(), item.getHospitalId(), 0);
                    } else {
                        IntentUtil.startHospitalDtailActivity(fragment, item.getHospitalId(), 0);

                    }
                } else {
                    // Author rows open the media home page with an AuthorInfoBean made from the
                    // hospital id, logo and name.
                    AuthorInfoBean bean = new AuthorInfoBean();
                    bean.setAuthorId(item.getHospitalId());
                    bean.setAuthorLogoUrl(item.getLogoUrl());
                    bean.setAuthorName(item.getHospitalName());
                    IntentUtil.startMediaHomeActivity(getContext(), bean, "1", 0);
                }
            }
        });
    }

    public void clearData() {
        // Empties the held list in place and redraws the whole list at once, with no per-item
        // removal.
        this.getData().clear();// 清空数据
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies UpLoadingMoudle as this adapter's load-more module instead of the library's
        // default.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
