/*
 * Shows the sub-departments of one parent group and marks the selected one with a check icon to
 * the right of its name. The selection is matched by item id, not by position. A tap stores the
 * tapped item's id, redraws the list, and passes the item to the listener together with the parent
 * position and parent id that the caller set beforehand. Because the mark follows the id, when the
 * caller swaps in another parent's list, no row is marked unless one of its ids matches.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.SubDeptBean;

import java.util.List;

public class PopDeptSubAdapter extends BaseQuickAdapter<SubDeptBean.SubDeptListBean, BaseViewHolder> {
    private SeletedLisenner seletedLisenner;
    /**
     * These are only carried through to subSeleted and are not read anywhere else here. The caller
     * must set them whenever it loads a parent's list, or the listener gets stale values or 0.
     */
    private int parentPos,parentId;
    /**
     * Id of the marked item. The starting value 0 marks nothing unless some item's id is 0.
     */
    private int mSeletedId=0;

    public PopDeptSubAdapter(List<SubDeptBean.SubDeptListBean> data ) {
        super(R.layout.item_seleted_menu, data);

    }

    /**
     * Despite its name, this takes an item id. Unlike the parent list's setter, it also refreshes
     * the list itself.
     */
    public void setmSeletedPos(int mSeletedId) {
        this.mSeletedId = mSeletedId;
        notifyDataSetChanged();
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSeletedLisenner(SeletedLisenner seletedLisenner) {
        this.seletedLisenner = seletedLisenner;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubDeptBean.SubDeptListBean item) {
        final int index=helper.getAdapterPosition();
        final TextView tv_name=helper.getView(R.id.tv_name);

        helper.setText(R.id.tv_name,item.getName());
        if (mSeletedId !=item.getId()){
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getContext().getResources().getDrawable(R.mipmap.icon_city_seleted), null);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark is set before the report, so the list already shows the new choice when
                // the listener runs.
                setmSeletedPos(item.getId());
                seletedLisenner.subSeleted(item,parentPos,parentId);

            }
        });

    }

    public interface  SeletedLisenner{
        void subSeleted(SubDeptBean.SubDeptListBean item, int parentPos, int parentId);
    }

}
