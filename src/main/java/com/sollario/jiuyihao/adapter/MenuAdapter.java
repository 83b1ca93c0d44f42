/*
 * Shows a list of toolbar menu items as circles and forwards taps to a listener. setData replaces
 * the whole list and refreshes every row. Each row shows its icon when one exists, otherwise its
 * name as text.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.GroupToolBarBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuVH> {

    /**
     * Can be null until setData is called; getItemCount then returns 0.
     */
    private List<GroupToolBarBean.ToolbarListDTO> dataList;

    private OnItemClickListener listener;

    public void setData(List<GroupToolBarBean.ToolbarListDTO> list){
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener){
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public MenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_circle, parent, false);
        return new MenuVH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuVH holder, int position) {
        GroupToolBarBean.ToolbarListDTO dto = dataList.get(position);
        String toolbarName = dto.getName();
        String iconUrl = dto.getLogoUrl();
        // An icon URL takes priority over the name. If both are empty, the row stays blank, with
        // both views hidden.
        if(!TextUtils.isEmpty(iconUrl)){
            // Both visibilities are set on every path, so a recycled holder never keeps the state
            // from its previous item.
            ImageLoaderUtil.getInstance().loadImageCircle(holder.ivIcon.getContext(), iconUrl, holder.ivIcon, R.drawable.circle_bg);
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.tvText.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(toolbarName)){
            holder.tvText.setText(toolbarName);
            holder.tvText.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
        } else{
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvText.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            // The listener is read at tap time, so it may be set after rows are bound. Until it is
            // set, taps do nothing.
            if(listener != null){
                listener.onItemClick(dto);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null? 0 : dataList.size();
    }

    static class MenuVH extends RecyclerView.ViewHolder {

        TextView tvText;
        ImageView ivIcon;

        public MenuVH(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_item_text);
            ivIcon = itemView.findViewById(R.id.iv_item_icon);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(GroupToolBarBean.ToolbarListDTO dto);
    }
}
