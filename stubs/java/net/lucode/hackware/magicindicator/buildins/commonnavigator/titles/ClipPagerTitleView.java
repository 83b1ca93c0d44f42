// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a title drawn in its text
// colour, switching to the clip colour as it becomes the selected tab (the indicator behind it
// is the "clip"). Text size is given in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends androidx.appcompat.widget.AppCompatTextView implements IPagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int mTextColor = 0xFF000000;
    private int mClipColor = 0xFFFFFFFF;

    public ClipPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Size in pixels. */
    public void setTextSize(int textSize) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        super.setTextColor(textColor);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
    }

    public int getClipColor() {
        return mClipColor;
    }

    /**
     * Blends the colour of the whole text and ignores leftToRight, whereas MagicIndicator's
     * ClipPagerTitleView paints the clip colour over a growing part of the text.
     */
    private void show(float selectedFraction) {
        super.setTextColor((Integer) EVALUATOR.evaluate(selectedFraction, mTextColor, mClipColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        show(1f - leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        show(enterPercent);
    }
}
