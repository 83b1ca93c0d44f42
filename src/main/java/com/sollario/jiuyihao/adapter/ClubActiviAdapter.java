/*
 * Lists a club's news entries as numbered titles. A tap opens the entry's URL in a web screen
 * titled with the entry.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ClubInfoBean;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class ClubActiviAdapter extends BaseQuickAdapter<ClubInfoBean.NewsListBean, BaseViewHolder> {


    public ClubActiviAdapter(List<ClubInfoBean.NewsListBean> data) {
        super(R.layout.item_activi, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ClubInfoBean.NewsListBean item) {
        // Numbers start at 1 from the holder's adapter position, so position 0 shows "1." followed
        // by the title. The number is fixed at bind time, so a row moved without rebinding keeps
        // its old number.
        helper.setText(R.id.tv_activi_name, helper.getAdapterPosition() + 1 + "." + item.getTitle());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startWebActivity(getContext(), item.getUrl(), item.getTitle());

            }
        });
    }
}
