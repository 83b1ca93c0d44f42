// Stand-in for LabelsView (com.donkingliang.labels): labels (text of each item) laid out in
// wrapping rows. One label can be selected at a time; tapping it again deselects it. Every change
// is reported to the select listener.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private final List<Object> mLabels = new ArrayList<>();
    private final List<Integer> mSelected = new ArrayList<>();
    private OnLabelSelectChangeListener mSelectChangeListener;
    private final int mSpace;

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public <T> void setLabels(List<T> labels) {
        removeAllViews();
        mLabels.clear();
        mSelected.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            mLabels.add(data);
            // Each label shows String.valueOf of its item. The library's generic setLabels takes a
            // LabelTextProvider that supplies the text.
            addView(createLabel(String.valueOf(data), i));
        }
    }

    private TextView createLabel(String text, final int position) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), dp(6), dp(12), dp(6));
        // Colours, padding, text size and the 10dp spacing are fixed here. The library takes them
        // from layout attributes such as labelTextColor, labelBackground, wordMargin and
        // lineMargin.
        tv.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#19A3E3"), Color.parseColor("#333333")}));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, shape(Color.parseColor("#19A3E3")));
        bg.addState(new int[]{}, shape(Color.parseColor("#DDDDDD")));
        tv.setBackground(bg);
        tv.setOnClickListener(v -> onLabelClick(position));
        return tv;
    }

    private GradientDrawable shape(int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setStroke(dp(1), strokeColor);
        d.setCornerRadius(dp(4));
        return d;
    }

    /**
     * A tap always selects here, as the library's SINGLE select type does. The library's default
     * type, NONE, leaves labels unselectable until setSelectType is called.
     */
    private void onLabelClick(int position) {
        if (mSelected.contains(position)) {
            setSelect(position, false);
        } else {
            for (Integer other : new ArrayList<>(mSelected)) {
                setSelect(other, false);
            }
            setSelect(position, true);
        }
    }

    private void setSelect(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        if (label == null || label.isSelected() == select) {
            return;
        }
        label.setSelected(select);
        if (select) {
            mSelected.add(position);
        } else {
            mSelected.remove(Integer.valueOf(position));
        }
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), select, position);
        }
    }

    /** Selects the given positions (at most the first, as only one label can be selected). */
    public void setSelects(int... positions) {
        clearAllSelect();
        if (positions != null && positions.length > 0) {
            setSelect(positions[0], true);
        }
    }

    public void clearAllSelect() {
        for (Integer position : new ArrayList<>(mSelected)) {
            setSelect(position, false);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (Integer position : mSelected) {
            list.add((T) mLabels.get(position));
        }
        return list;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                width = Math.max(width, lineWidth - mSpace);
                height += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        width = Math.max(width, lineWidth - mSpace);
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + child.getMeasuredHeight());
            x += cw + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
