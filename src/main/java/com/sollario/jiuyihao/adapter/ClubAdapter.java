/*
 * Lists clubs with name and logo, used both for the club home and for a user's own clubs. The
 * isMyClub flag given at construction decides which screen a tap opens.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.AllClubListBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

/**
 * 圈子首页 & 我的圈子
 */
public class ClubAdapter extends BaseQuickAdapter<AllClubListBean, BaseViewHolder> {

    private boolean isMyClub;
    private String clubType;

    public ClubAdapter(List<AllClubListBean> data, boolean isMyClub, String clubType) {
        super(R.layout.item_club, data);
        this.isMyClub = isMyClub;
        this.clubType = clubType;
    }

    public void setClubType(String clubType) {
        this.clubType = clubType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllClubListBean item) {
        helper.setText(R.id.tv_club_name, item.getClubName());
        RoundImageView view = (RoundImageView) helper.getView(R.id.img_logo);
        // R.mipmap.icon_default is passed as the default image for the logo.
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getLogoUrl(), view, R.mipmap.icon_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isMyClub is set, a tap opens the member club screen; otherwise it opens the
                // club detail screen. Both receive the club id as a string and the club name.
                if (isMyClub) {
                    IntentUtil.startClubMyActivity(getContext(), String.valueOf(item.getCid()), item.getClubName());
                } else {
                    IntentUtil.startClubDetailActivity(getContext(), String.valueOf(item.getCid()), item.getClubName());
                }
            }
        });
    }


}
