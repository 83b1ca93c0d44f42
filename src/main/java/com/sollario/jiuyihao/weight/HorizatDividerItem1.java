/*
 * Item decoration that gives items a right gap of space pixels and no top gap; with one attached
 * child, or for adapter position 0, the left offset is also set to zero.
 */
package com.sollario.jiuyihao.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizatDividerItem1 extends RecyclerView.ItemDecoration {

    private int space = 0;
    private int pos;

    public HorizatDividerItem1(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        pos = parent.getChildAdapterPosition(view);
        // Counts the children currently attached to the RecyclerView, not the adapter's items.
        int count = parent.getChildCount(); // 总数量
        if(count==1){
            outRect.left = 0;
            outRect.right = space;
        }else if(count>1){
            if(pos==0){
                outRect.left = 0;
                outRect.right = space;
            }else if(pos==count-1){
                outRect.right = space;
            }else{
                outRect.right = space;
            }
        }

    }
}
