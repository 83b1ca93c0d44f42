/*
 * setText and setChanged store the wanted state, lift the line limit and put off apply until the
 * next pre-draw. apply then reads the full line count, folds to four lines or not, sets the label
 * and reports the result through Callback. Tapping the label only calls onExpandClick or
 * onCollapseClick; the view changes state only when the caller then calls setChanged.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to a few lines with a "全文" label under it; the label turns into "收起" once
 * unfolded. The expanded state lives with the caller (setText, setChanged), so a recycled row
 * shows each text as it was left. Texts that fit report onLoss and show no label.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView contentText;
    private final TextView labelText;
    /**
     * Replaced on every setText, so a recycled row reports to whatever it was last bound with.
     */
    private Callback callback;
    /**
     * The state the caller asked for; apply uses it only when the text has more than four lines.
     */
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(Color.parseColor("#333333"));
        contentText.setLineSpacing(0, 1.2f);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        labelText = new TextView(context);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelText.setTextColor(Color.parseColor("#19A3E3"));
        labelText.setVisibility(GONE);
        labelText.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        // The label shows the action opposite to expanded, so a tap asks the caller for the other
        // state.
        labelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                if (expanded) {
                    callback.onCollapseClick();
                } else {
                    callback.onExpandClick();
                }
            }
        });
        addView(labelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param expanded whether the text starts unfolded
     */
    public void setText(String text, boolean expanded, Callback callback) {
        this.callback = callback;
        this.expanded = expanded;
        // Lifts any earlier fold so the coming layout counts every line of the new text.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text == null ? "" : text);
        applyAfterLayout();
    }

    /**
     * Folds or unfolds the text already set.
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        contentText.setMaxLines(Integer.MAX_VALUE);
        applyAfterLayout();
    }

    /**
     * The line count is known only once the text is laid out at its full length, so folding waits
     * for the next draw pass.
     */
    private void applyAfterLayout() {
        // One-shot listener: it removes itself before folding, so each request runs apply once.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                apply();
                // Cancel this frame: the new max lines and label need another layout pass.
                return false;
            }
        });
        // Forces a layout pass so the pre-draw listener fires even when nothing else changed.
        contentText.requestLayout();
    }

    private void apply() {
        int lineCount = contentText.getLineCount();
        // Example: five lines fold to four with "全文", while four or fewer show in full with no
        // label, whatever expanded says.
        if (lineCount <= MAX_COLLAPSED_LINES) {
            labelText.setVisibility(GONE);
            if (callback != null) {
                callback.onLoss();
            }
            return;
        }
        labelText.setVisibility(VISIBLE);
        if (expanded) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            labelText.setText("收起");
            if (callback != null) {
                callback.onExpand();
            }
        } else {
            contentText.setMaxLines(MAX_COLLAPSED_LINES);
            labelText.setText("全文");
            if (callback != null) {
                callback.onCollapse();
            }
        }
    }

    public interface Callback {
        /** The text is shown unfolded. */
        void onExpand();

        /** The text is shown folded. */
        void onCollapse();

        /** The text fits, so there is nothing to fold. */
        void onLoss();

        /** "收起" was tapped. */
        void onCollapseClick();

        /** "全文" was tapped. */
        void onExpandClick();
    }
}
