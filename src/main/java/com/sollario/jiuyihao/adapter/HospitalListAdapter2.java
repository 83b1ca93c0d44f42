/*
 * Binds hospital records into rows built from item_hospital_list2, with the same logo, name,
 * level, type and insurance tag as the first hospital list and the same tap routing to the detail
 * or author page. It differs in distance handling: no distance text is ever written, and a row
 * whose record carries a distance hides the distance view. The optional fragment decides whether
 * detail pages start from the fragment or the adapter context, and the adapter supplies its own
 * load-more module.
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

public class HospitalListAdapter2 extends BaseQuickAdapter<HospitalDetailBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set only by the two-argument constructor; when null, the click handler starts the detail
     * page from getContext().
     */
    private Fragment fragment;

    public HospitalListAdapter2(List<HospitalDetailBean> hospitalDetailBeans, Fragment fragment) {
        super(R.layout.item_hospital_list2, hospitalDetailBeans);
        this.fragment = fragment;
    }

    public HospitalListAdapter2(List<HospitalDetailBean> hospitalDetailBeans) {
        super(R.layout.item_hospital_list2, hospitalDetailBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalDetailBean item) {
        ImageView img_hosptal = helper.getView(R.id.img_hospital);
        TextView tv_online = helper.getView(R.id.tv_online);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getLogoUrl(), img_hosptal,R.mipmap.icon_default);
        helper.setText(R.id.hospital_name, item.getHospitalName());
        helper.setText(R.id.tv_level, item.getLevel());
        // Only the exact string "1" shows the 医保 tag; anything else, null included, sets it GONE
        // so a reused row drops an earlier tag.
        if ("1".equals(item.getYibaoFlag())){
            tv_online.setVisibility(View.VISIBLE);
            tv_online.setText("医保");
        }else {
            tv_online.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_jy_giude, item.getType());
        String distance = item.getDistance();
        // Any non-empty distance hides tv_distance; an empty or null one leaves its visibility as
        // it was.
        if (!TextUtils.isEmpty(distance)) {
            helper.setGone(R.id.tv_distance, true);
        }
        helper.itemView.setOnClickListener(v -> {
            String authorFlag = item.getAuthorFlag();
            // A null or non-"1" author flag takes the hospital detail path; only "1" opens the
            // media home page with an AuthorInfoBean made from the hospital id, logo and name.
            if (!TextUtils.equals("1", authorFlag)) {
                if (fragment == null) {
                    IntentUtil.startHospitalDtailActivity(getContext(), item.getHospitalId(), 0);
                } else {
                    IntentUtil.startHospitalDtailActivity(fragment, item.getHospitalId(), 0);

                }
            } else {
                AuthorInfoBean bean = new AuthorInfoBean();
                bean.setAuthorId(item.getHospitalId());
                bean.setAuthorLogoUrl(item.getLogoUrl());
                bean.setAuthorName(item.getHospitalName());
                IntentUtil.startMediaHomeActivity(getContext(), bean, "1", 0);
            }
        });
    }

    public void clearData() {
        // Empties the held list in place and redraws every row.
        this.getData().clear();// 清空数据
        notifyDataSetChanged();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
