// Stand-in for skyline ActionDialog (com.skyline.widget.dialog): an action sheet at the bottom of
// the screen, one row per added action and a "取消" row; a tap closes it and reports the action
// (with its position in the order added) or the cancel.
package com.skyline.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionDialog extends Dialog {
    private final List<ActionItem> actionItems = new ArrayList<>();
    private OnEventListener eventListener;
    private boolean built;

    public static class ActionItem {
        public String title;

        public ActionItem(String title) {
            this.title = title;
        }
    }

    public interface OnEventListener {
        void onActionItemClick(ActionDialog dialog, ActionItem item, int position);

        void onCancelItemClick(ActionDialog dialog);
    }

    public ActionDialog(Context context) {
        super(context);
    }

    public void addAction(String title) {
        actionItems.add(new ActionItem(title));
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(17);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    @Override
    public void show() {
        if (!built) {
            build();
        }
        super.show();
    }

    private void build() {
        built = true;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        for (int i = 0; i < actionItems.size(); i++) {
            final int position = i;
            final ActionItem item = actionItems.get(i);
            TextView tv = row(item.title, Color.parseColor("#333333"));
            tv.setOnClickListener(v -> {
                dismiss();
                if (eventListener != null) {
                    eventListener.onActionItemClick(ActionDialog.this, item, position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = 1;
            root.addView(tv, lp);
        }
        TextView cancel = row("取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> {
            dismiss();
            if (eventListener != null) {
                eventListener.onCancelItemClick(ActionDialog.this);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        root.addView(cancel, lp);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(d -> {
            if (eventListener != null) {
                eventListener.onCancelItemClick(ActionDialog.this);
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
