// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview.library): a TextView that
// shows at most three lines (ending in "...") and opens to the full text when tapped; tapping
// again closes it. The expand listener hears both.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends androidx.appcompat.widget.AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    /**
     * The shrunk view always keeps three lines, and no expand or shrink hint text is added. The
     * library reads these from etv_ layout attributes such as etv_MaxLinesOnShrink and
     * etv_ToExpandHint.
     */
    private static final int MAX_LINES_ON_SHRINK = 3;

    private int mCurrState = STATE_SHRINK;
    private OnExpandListener mOnExpandListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
        setOnClickListener(v -> toggle());
    }

    public void setExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    public int getExpandState() {
        return mCurrState;
    }

    private void applyState() {
        if (mCurrState == STATE_SHRINK) {
            setMaxLines(MAX_LINES_ON_SHRINK);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }

    private void toggle() {
        mCurrState = mCurrState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        applyState();
        if (mOnExpandListener != null) {
            if (mCurrState == STATE_EXPAND) {
                mOnExpandListener.onExpand(this);
            } else {
                mOnExpandListener.onShrink(this);
            }
        }
    }
}
