// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.EaseChatExtendMenu.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.modules.chat.interfaces.EaseChatExtendMenuItemClickListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

import java.util.ArrayList;
import java.util.List;

/** The extend menu: a four-column grid of icon + name items. */
public class EaseChatExtendMenu extends RecyclerView implements IChatExtendMenu {
    private final List<Item> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private EaseChatExtendMenuItemClickListener listener;

    private static class Item {
        final String name;
        final int drawableRes;
        final int itemId;

        Item(String name, int drawableRes, int itemId) {
            this.name = name;
            this.drawableRes = drawableRes;
            this.itemId = itemId;
        }
    }

    public EaseChatExtendMenu(@NonNull Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(adapter);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    public void clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void registerMenuItem(int nameRes, int drawableRes, int itemId) {
        registerMenuItem(getContext().getString(nameRes), drawableRes, itemId);
    }

    /** Adds the item, or replaces the one with the same id. */
    @Override
    public void registerMenuItem(String name, int drawableRes, int itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId == itemId) {
                items.set(i, new Item(name, drawableRes, itemId));
                adapter.notifyItemChanged(i);
                return;
            }
        }
        items.add(new Item(name, drawableRes, itemId));
        adapter.notifyItemInserted(items.size() - 1);
    }

    @Override
    public void setEaseChatExtendMenuItemClickListener(EaseChatExtendMenuItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            ImageView icon = new ImageView(context);
            cell.addView(icon, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#666666"));
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            ImageView icon = (ImageView) cell.getChildAt(0);
            TextView name = (TextView) cell.getChildAt(1);
            if (item.drawableRes != 0) {
                icon.setImageResource(item.drawableRes);
            } else {
                icon.setImageDrawable(null);
            }
            name.setText(item.name);
            cell.setId(item.itemId);
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChatExtendMenuItemClick(item.itemId, v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
