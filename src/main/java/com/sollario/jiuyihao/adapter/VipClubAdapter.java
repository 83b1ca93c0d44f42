/*
 * Shows a club screen made of three row kinds: a "my group" block, an "all groups" block with type
 * and city filter buttons, and club rows. convert picks a binder by view type, and each binder
 * casts the item to the bean its kind carries. Filter taps go through the adapter's own onClick to
 * the ClubSeletedMenu given at construction. Club rows open the my-club screen or the club detail
 * screen depending on isMyClub.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AllClubListBean;
import com.sollario.jiuyihao.beans.MyVipGroupBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

public class VipClubAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> implements View.OnClickListener{

    /**
     * An item's type must be one of these values; it picks the layout registered in the
     * constructor, and the binders cast MY_GROUP items to MyVipGroupBean and CONTENT items to
     * AllClubListBean.
     */
    public static final int MY_GROUP = 0;
    public static final int ALL_GROUP = 1;
    public static final int CONTENT = 2;
    private ClubSeletedMenu clubSeletedMenu;

    public VipClubAdapter(List<MultiItemEntity> data, Context mContext, ClubSeletedMenu clubSeletedMenu) {
        super(data);
        addItemType(MY_GROUP, R.layout.item_vip_my_group);
        addItemType(ALL_GROUP, R.layout.item_vip_all_group);
        addItemType(CONTENT, R.layout.item_club);

        this.clubSeletedMenu = clubSeletedMenu;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type outside these three leaves the row unbound.
        switch (helper.getItemViewType()) {
            case MY_GROUP:
                bindMyGroup(helper, item);
                break;
            case ALL_GROUP:
                bindAllGroup(helper, item);
                break;
            case CONTENT:
                bindContent(helper, item);
                break;
        }
    }

    private void bindMyGroup(BaseViewHolder helper, MultiItemEntity item) {
        TextView mTv = helper.getView(R.id.tv_empty);
        MyVipGroupBean bean = (MyVipGroupBean) item;
        // The empty hint shows only for users who are not VIP.
        if(bean.isVip()){
            mTv.setVisibility(View.GONE);
        }else{
            mTv.setVisibility(View.VISIBLE);
        }

    }

    private void bindAllGroup(BaseViewHolder helper, MultiItemEntity item) {
        TextView mTvType = helper.getView(R.id.tv_type);
        TextView mTvCity = helper.getView(R.id.tv_city);
        // The adapter itself handles both taps, and the tapped view is handed on so the host can
        // tell type from city by its id.
        mTvType.setOnClickListener(this);
        mTvCity.setOnClickListener(this);

    }

    private void bindContent(BaseViewHolder helper, MultiItemEntity item) {
        AllClubListBean bean = (AllClubListBean) item;
        // Read at bind time, so the click opens the screen that matches the membership state when
        // the row was bound.
        boolean isMyClub = bean.isMyClub();
        helper.setText(R.id.tv_club_name, bean.getClubName());
        RoundImageView imageView = helper.getView(R.id.img_logo);
        ImageLoaderUtil.getInstance().loadImage(getContext(), bean.getLogoUrl(), imageView, R.mipmap.icon_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isMyClub){
                    // The club id is passed on as a string together with the name.
                    IntentUtil.startClubMyActivity(getContext(), String.valueOf(bean.getCid()), bean.getClubName());
                }else {
                    IntentUtil.startClubDetailActivity(getContext(), String.valueOf(bean.getCid()), bean.getClubName());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        clubSeletedMenu.seletedMenu(view);
    }

    public interface ClubSeletedMenu {
        void seletedMenu(View view);
    }
}
