/*
 * Lists BasicDataBean cities in cp_list_item_default_layout rows, marks selected ones with a
 * trailing icon and reports taps through InnerListener. Before scrollToSection can jump to an
 * index letter, the host must hand over its LinearLayoutManager through setLayoutManager. It must
 * also register a listener to receive clicks.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.BasicDataBean;

import java.util.List;

/** 城市 */
public class SelectedCityAdapter extends BaseQuickAdapter<BasicDataBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps are ignored.
     */
    private InnerListener mInnerListener;
    private LinearLayoutManager mLayoutManager;

    public SelectedCityAdapter(List<BasicDataBean> data) {
        super(R.layout.cp_list_item_default_layout, data);
    }

    /**
     * Scrolls so that the first city whose section starts with the same character as the argument
     * sits at the top. For example, with sections A, A, B, C, C and the argument "C", index 3 is
     * chosen and scrolled to with offset 0. Empty data or an empty section returns without
     * scrolling, and with no layout manager nothing scrolls.
     */
    public void scrollToSection(String section) {
        if (getData() == null || getData().isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(section)) {
            return;
        }

        int size = getData().size();
        for (int i = 0; i < size; i++) {

            String s1 = section.substring(0, 1);
            // Each item's section must hold at least one character, because substring(0, 1) needs
            // it.
            String s2 = getData().get(i).getSection().substring(0, 1);

            if (!TextUtils.equals(s1, s2)) {
                continue;
            }
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    public void setInnerListener(InnerListener innerListener) {
        mInnerListener = innerListener;
    }

    public interface InnerListener {

        void dismiss(int pos, BasicDataBean basicDataBean);
    }

    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicDataBean item) {
        helper.setText(R.id.cp_list_item_name, item.getName());

        TextView tvName = (TextView) helper.getView(R.id.cp_list_item_name);
        if (item.isSelected()) {
            // The check mark is placed as the right-hand compound drawable; unselected rows clear
            // all drawables, so recycled views lose it.
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.icon_city_seleted), null);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.getView(R.id.cp_list_item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInnerListener != null) {
                    // Reports the holder's adapter position as read at click time, not bind time,
                    // together with the bound bean.
                    mInnerListener.dismiss(helper.getAdapterPosition(), item);
                }
            }
        });
    }


}
