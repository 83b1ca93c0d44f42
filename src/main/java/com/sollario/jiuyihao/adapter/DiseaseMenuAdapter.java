/*
 * Binds a sectioned menu list whose section headers and entries both come from SectionMenuBean
 * objects holding String text. The entry whose id equals seletedPos is drawn in the highlight
 * color and the rest in the normal color. A tapped entry reports its id to the registered
 * MenuSeletedLisenner. The caller is expected to update seletedPos and refresh the list, since
 * this adapter never changes seletedPos itself.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.SectionMenuBean;

import java.util.List;

public class DiseaseMenuAdapter extends BaseSectionQuickAdapter<SectionMenuBean, BaseViewHolder> {
    /**
     * Optional; when unset, taps on entries do nothing.
     */
    private MenuSeletedLisenner menuSeletedLisenner;

    public void setMenuSeletedLisenner(MenuSeletedLisenner menuSeletedLisenner) {
        this.menuSeletedLisenner = menuSeletedLisenner;
    }

    /**
     * Compared against each item's id, not its adapter position, so with headers in the list id 0
     * selects the entry whose id is 0, not the first row.
     */
    private int seletedPos = 0;

    /**
     * Only stores the value; rows already on screen keep their colors until the list is notified
     * to rebind.
     */
    public void setSeletedPos(int seletedPos) {
        this.seletedPos = seletedPos;
    }

    public DiseaseMenuAdapter(List<SectionMenuBean> data) {
        super(R.layout.item_menu_group, data);
        setNormalLayout(R.layout.item_menu_content);

    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionMenuBean item) {
        if (item == null) {
            return;
        }
        // A header whose object is not a String keeps whatever text the recycled view last held.
        if (!(item.getObject() instanceof String)) {
            return;
        }

        String header = (String) item.getObject();
        helper.setText(R.id.tv_group, header);

    }

    @Override
    protected void convert(BaseViewHolder helper, final SectionMenuBean item) {
        // Unlike the header path, this cast has no type check, so a non-String object throws
        // ClassCastException.
        String menuName = (String) item.getObject();
        final TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(menuName);

        if (seletedPos == item.getId()) {
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_19A3E3));

        } else {
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_8C8E8E));

        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuSeletedLisenner != null) {
                    // Passes the item id, which is the same value compared against seletedPos, so
                    // feeding it back into setSeletedPos highlights the tapped entry.
                    menuSeletedLisenner.onSeletedMenu(item.getId());
                }
            }
        });

    }

    public interface MenuSeletedLisenner {
        void onSeletedMenu(int pos);
    }
}
