// Stand-in for XPopup (com.lxj.xpopup): a list at the bottom of the window; tapping a row
// reports its position and text and closes the popup. A given layout may hold tv_title,
// tv_cancel and a RecyclerView (recyclerView); a given item layout may hold tv_text and iv_image.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class BottomListPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private String[] data = new String[0];
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams(View content) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected View createContentView() {
        Context c = getContext();
        View root;
        TextView tvTitle = null;
        TextView tvCancel = null;
        RecyclerView list = null;
        if (bindLayoutId != 0) {
            root = LayoutInflater.from(c).inflate(bindLayoutId, this, false);
            tvTitle = find(root, "tv_title");
            tvCancel = find(root, "tv_cancel");
            list = find(root, "recyclerView");
            if (list == null) {
                list = firstRecyclerView(root);
            }
        } else {
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(popupInfo.isDarkTheme ? Color.parseColor("#333333") : Color.WHITE);
            float r = popupInfo.borderRadius >= 0 ? popupInfo.borderRadius : XPopupUtils.dp2px(c, 10);
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            box.setBackground(bg);
            tvTitle = new TextView(c);
            tvTitle.setGravity(Gravity.CENTER);
            int pad = XPopupUtils.dp2px(c, 14);
            tvTitle.setPadding(pad, pad, pad, pad);
            box.addView(tvTitle);
            root = box;
        }
        if (list == null && root instanceof ViewGroup) {
            list = new RecyclerView(c);
            ((ViewGroup) root).addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(GONE);
            } else {
                tvTitle.setText(title);
            }
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> dismiss());
        }
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(c));
            list.setAdapter(new ItemAdapter());
        }
        return root;
    }

    private RecyclerView firstRecyclerView(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = firstRecyclerView(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item;
            if (bindItemLayoutId != 0) {
                item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
            } else {
                TextView tv = new TextView(parent.getContext());
                int pad = XPopupUtils.dp2px(parent.getContext(), 14);
                tv.setPadding(pad, pad, pad, pad);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                item = tv;
            }
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            TextView text = item instanceof TextView ? (TextView) item : find(item, "tv_text");
            if (text != null) {
                text.setText(data[position]);
                text.setSelected(position == checkedPosition);
            }
            ImageView icon = find(item, "iv_image");
            if (icon != null) {
                if (iconIds != null && position < iconIds.length) {
                    icon.setVisibility(VISIBLE);
                    icon.setImageResource(iconIds[position]);
                } else {
                    icon.setVisibility(GONE);
                }
            }
            // Unlike XPopup, a tap here never moves checkedPosition to the tapped row, and the
            // popup always closes. XPopup does move the check when a checked position was set, and
            // closes only when the popup's autoDismiss option allows it.
            item.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (selectListener != null) {
                    selectListener.onSelect(pos, data[pos]);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return data.length;
        }
    }
}
