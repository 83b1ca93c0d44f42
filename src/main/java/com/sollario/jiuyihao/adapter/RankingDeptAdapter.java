/*
 * Drives a menu of departments in which one row, chosen by position, appears selected: its marker
 * view is visible, its background is white and its text is blue. Every other row gets a grey
 * background, dark text and no marker. The click callback comes in through the constructor. A tap
 * on the name first reports the item, then stores the tapped position and redraws all rows.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.BasicDataBean;

import java.util.List;

/**
 * @Description: 左侧科室列表
 */
public class RankingDeptAdapter  extends BaseQuickAdapter<BasicDataBean, BaseViewHolder> {
    private SeletedDeptCallBack seletedDeptCallBack;
    /**
     * Position of the selected row. It starts at 0, so the first department looks selected before
     * any tap, and since there is no setter only a tap changes it.
     */
    private int SeletedPos=0;

    public RankingDeptAdapter(List<BasicDataBean> data,SeletedDeptCallBack seletedDeptCallBack) {
        super(R.layout.item_left_menu, data);
        this.seletedDeptCallBack=seletedDeptCallBack;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final BasicDataBean item) {
        TextView tv_menu_name=helper.getView(R.id.tv_menu_name);
        View mview=helper.getView(R.id.view_seleted);
        int adapterPosition = helper.getAdapterPosition();

        if(adapterPosition==SeletedPos){
            mview.setVisibility(View.VISIBLE);
            tv_menu_name.setBackgroundColor(Color.WHITE);
            tv_menu_name.setTextColor(getContext().getResources().getColor(R.color.color_19A3E3));
        }else {
            mview.setVisibility(View.GONE);
            tv_menu_name.setBackgroundColor(getContext().getResources().getColor(R.color.color_EAE8E8));
            tv_menu_name.setTextColor(getContext().getResources().getColor(R.color.color_101010));
        }

        // An empty or null name leaves the text as it is, so a recycled row can still show the
        // name of the item it bound before.
        if (!TextUtils.isEmpty(item.getName())) {
            tv_menu_name.setText(item.getName());
        }

        tv_menu_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is reported before the mark moves, so during the callback the list
                // still shows the previous row as selected.
                seletedDeptCallBack.Seleted(item);
                SeletedPos =helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public interface SeletedDeptCallBack {
        void Seleted(BasicDataBean item);
    }
}
