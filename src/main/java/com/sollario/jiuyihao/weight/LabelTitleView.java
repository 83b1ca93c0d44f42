/*
 * Horizontal tab strip bound to a ViewPager: init adds one equally weighted title item per string
 * and registers for the pager's page events. Scroll offsets are rescaled to this view's width, and
 * onDraw turns them into a rounded underline that slides under the tabs or, in caterpillar mode,
 * stretches toward the next tab and then shrinks into it. Taps move the pager, and its page
 * selection restyles the titles through setCurrentTab and calls the optional select listener.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollario.jiuyihao.R;

import java.util.List;

public class LabelTitleView extends LinearLayout
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "CaterpillarIndicator";
    private static final int ITEM_TEXT_COLOR_SELECT = 0xFF333333;
    private static final int ITEM_TEXT_COLOR_NORMAL = 0xFF666666;
    private static final int TEXT_CENTER = 0;
    private static final int LINE_CENTER = 1;
    /**
     * Each item's view id is BASE_ID plus its position, and onClick subtracts BASE_ID to get the
     * position back.
     */
    private static final int BASE_ID = 0x00FFFF00;
    /**
     * This is a color resource id, not a color value. The constructor resolves it with getColor()
     * as the default underline color.
     */
    private static final int FOOTER_COLOR = R.color.color_101010;
    private int textCenterFlag;
    /**
     * Set by onClick and cleared by the next onDraw, which then returns without drawing the
     * underline for that pass.
     */
    private boolean isNewClick;
    /**
     * 底部线条的绘制区域
     */
    private RectF drawLineRect;
    private boolean isRoundRectangleLine;

    private boolean isCaterpillar;
    private Paint mPaintFooterLine;
    private ViewPager mViewPager;
    private List<String> mTitles;

    private int mFootLineColor;
    private int mTextSizeNormal;
    private int mTextSizeSelected;
    private int mFooterLineHeight;
    /**
     * Underline width in pixels; onDraw caps it at one tab's width, and the capped value stays in
     * this field.
     */
    private int mItemLineWidth;
    private Typeface tabTypeface = null;


    private int mItemCount;
    /**
     * Scroll position in this view's scale, where each page step is getWidth() plus the pager's
     * page margin; written by onPageScrolled and seeded in onLayout.
     */
    private int mCurrentScroll = 0;
    private int mSelectedTab;
    private int mTextColorSelected;
    private int mTextColorNormal;

    private boolean showLeftLine;
    private int linePaddingBottom;


    public LabelTitleView(Context context) {
        this(context, null);
    }


    public LabelTitleView(Context context, AttributeSet attrs) {

        super(context, attrs);
        isRoundRectangleLine = true;
        isCaterpillar = true;
        mTextSizeNormal = 16;
        mTextSizeSelected = 16;
        setFocusable(true);
        // 垂直居中
        setGravity(Gravity.CENTER_VERTICAL);
        mItemCount = 0;
        mSelectedTab = 0;
        linePaddingBottom = 5;//默认底部距离为5
        showLeftLine = true;
        mItemLineWidth = 12;

        // The numeric indexes are positions in the LabelTitleView styleable array, and dp defaults
        // go through dip2px, so a 3dp line at density 2.625 becomes (int)(7.875 + 0.5) = 8 pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelTitleView);
        mFootLineColor = a.getColor(2, context.getResources().getColor(FOOTER_COLOR));
        mTextSizeNormal = a.getDimensionPixelSize(12, dip2px(mTextSizeNormal));
        mTextSizeSelected = a.getDimensionPixelSize(13, dip2px(mTextSizeSelected));
        mFooterLineHeight = a.getDimensionPixelOffset(3, dip2px(3));
        mTextColorSelected = a.getColor(11, ITEM_TEXT_COLOR_SELECT);
        mTextColorNormal = a.getColor(10, ITEM_TEXT_COLOR_NORMAL);
        isCaterpillar = a.getBoolean(0, true);
        isRoundRectangleLine = a.getBoolean(6, true);
        // The default false here replaces the true set above, so divider lines stay hidden unless
        // the attribute turns them on.
        showLeftLine = a.getBoolean(7, false);
        mItemLineWidth = (int) a.getDimension(4, dip2px(mItemLineWidth));
        linePaddingBottom = (int) a.getDimension(5, dip2px(linePaddingBottom));
        textCenterFlag = a.getInt(8, 0);

        // A ViewGroup skips onDraw unless this flag is cleared, and the underline is drawn only in
        // onDraw.
        setWillNotDraw(false);
        initDraw();

        a.recycle();
    }


    public void setFooterLineHeight(int height) {

        mFooterLineHeight = dip2px(height);
        invalidate();
    }

    public void setLinePaddingBottom(int linePaddingBottom) {
        this.linePaddingBottom = linePaddingBottom;
        invalidate();
    }

    public void setTextCenterFlag(int textCenterFlag) {
        this.textCenterFlag = textCenterFlag;
        invalidate();
    }

    public void setItemLineWidth(int itemLineWidth) {
        mItemLineWidth = dip2px(itemLineWidth);
        invalidate();
    }

    public void setCaterpillar(boolean isCaterpillar) {
        this.isCaterpillar = isCaterpillar;
        invalidate();
    }

    public void setRoundRectangleLine(boolean isRoundRectangleLine) {
        this.isRoundRectangleLine = isRoundRectangleLine;
    }

    //初始化底部线条
    private void initDraw() {
        mPaintFooterLine = new Paint();
        mPaintFooterLine.setAntiAlias(true);
        mPaintFooterLine.setStyle(Paint.Style.FILL);
        drawLineRect = new RectF(0, 0, 0, 0);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scales the pager's pixel offset to this view's width; for example, with both 1000 wide,
        // no margin, position 1 and 500 pixels in, the result is 1000 + 500 = 1500.
        float currentItemOffset = positionOffsetPixels * ((float)getWidth() / mViewPager.getWidth());
        int dis = (int) ((getWidth() + mViewPager.getPageMargin()) * position + currentItemOffset);
        onScrolled(dis);
    }

    @Override
    public void onPageSelected(int i) {
        // Restyles the titles before telling the listener, so mSelectedTab already holds the new
        // page when the listener runs.
        onSwitched(i);
        if(myListener!=null){
            myListener.titleSelect(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    public void setFootLineColor(int footLineColor) {
        this.mFootLineColor = footLineColor;
        invalidate();
    }

    public void setTextSizeNormal(int textSizeNormal) {
        this.mTextSizeNormal = dip2px(textSizeNormal);
        updateItemText();
    }

    public void setTextSizeSelected(int textSizeSelected) {
        this.mTextSizeSelected = dip2px(textSizeSelected);
        updateItemText();
    }

    public void setTextColorNormal(int textColorNormal) {
        this.mTextColorNormal = textColorNormal;
        updateItemText();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.mTextColorSelected = textColorSelected;
        updateItemText();
    }


    /**
     * Styles every child from the selected flag of its title TextView, so each child must be an
     * item made by add; fake bold is applied in both states.
     */
    private void updateItemText() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            TextView textView = (TextView) view.findViewById(R.id.view_sub_title_tv_item);
            if (textView.isSelected()) {
                textView.setTextColor(mTextColorSelected);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSelected);
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(mTextColorNormal);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal);
                textView.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Rounds to the nearest pixel with the system density, so 16dp at density 2.75 gives (int)(44
     * + 0.5) = 44.
     */
    private int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isNewClick){
            isNewClick=false;
            return ;
        }

        int itemWidth, scrollOffset;
        if (mItemCount != 0) {
            itemWidth = getWidth() / mItemCount;
            // This is the scroll beyond the selected page, shrunk to one tab: with 4 titles, width
            // 1000, mSelectedTab 1 and mCurrentScroll 1500, the offset is (1500 - 1000) / 4 = 125,
            // which is half of a 250 pixel tab.
            scrollOffset = (mCurrentScroll - mSelectedTab * getWidth()) / mItemCount;
        } else {
            itemWidth = getWidth();
            scrollOffset = mCurrentScroll;
        }
        float dis = scrollOffset;

        mItemLineWidth = mItemLineWidth > itemWidth ? itemWidth : mItemLineWidth;
        int lineLeft, lineRight;
        // Centers the line in its tab, so a 36 pixel line in a 250 pixel tab gives lineLeft 107
        // and lineRight 143.
        if (mItemLineWidth < itemWidth) {
            lineLeft = (itemWidth - mItemLineWidth) / 2;
            lineRight = itemWidth - lineLeft;
        } else {
            lineLeft = 0;
            lineRight = itemWidth;
        }
        float left = 0;
        float right = 0;

        boolean isSwitchInMiddle = Math.abs(dis) < itemWidth / 2;
        mPaintFooterLine.setColor(mFootLineColor);
        // 两种绘制思路


        if (this.isCaterpillar) {
            // 总体思路是在初动时右边缘和左边缘分别以两倍速度迭代
            if (dis < 0) {
                // Negative dis means the scroll moves toward the previous tab; every left edge in
                // onDraw also subtracts a fixed 8 pixels.
                if (isSwitchInMiddle) {
                    // 中间切换第一阶段:向左切换到一半的时候
                    left = mSelectedTab * itemWidth + dis * 2 + lineLeft - 8;
                    right = (mSelectedTab * itemWidth) + lineRight;
                } else {
                    // 中间切换第二阶段:向左切换超过一半
                    // 第二阶段和第一阶段的区别在于
                    // 第一阶段仅移动左边缘
                    // 第二阶段移动左边缘到头后移动右边缘
                    float dx = itemWidth / 2;
                    // At dis = -dx this matches the first phase's left edge. Right then moves from
                    // the selected tab's lineRight back to the previous tab's at dis = -itemWidth,
                    // so the line stays continuous.
                    left = (mSelectedTab - 1) * itemWidth + lineLeft - 8;
                    right = (float) (+mSelectedTab * itemWidth) + lineRight + (dis + dx) * 2;
                }
            } else if (dis > 0) {
                // With itemWidth 250, lineLeft 107, lineRight 143 and mSelectedTab 1, dis 60 is in
                // the first phase, giving left 349 and right 250 + 143 + 120 = 513. Dis 125 is not
                // below 250 / 2, so it is past the middle, giving left 349 and right 643, the next
                // tab's line end.
                if (!isSwitchInMiddle) {
                    // 中间切换第二阶段:向右切换超过一半
                    // 右边缘到头后移动左边缘
                    left = mSelectedTab * itemWidth + lineLeft + (dis - itemWidth / 2) * 2 - 8;
                    right = (mSelectedTab + 1) * itemWidth + lineRight;
                } else {
                    // 中间切换第一阶段:向右切换到一半的时候
                    // 仅移动右边缘
                    left = mSelectedTab * itemWidth + lineLeft - 8;
                    right = (mSelectedTab * itemWidth) + lineRight + dis * 2;
                }
            } else { // dis == 0
                left = mSelectedTab * itemWidth + lineLeft - 8;
                right = mSelectedTab * itemWidth + lineRight;
            }
        } else {
            left = mSelectedTab * itemWidth + dis + lineLeft - 8;
            right = mSelectedTab * itemWidth + dis + lineRight;
        }

        // 去掉底部paddingBottom
        float bottom = getHeight() - linePaddingBottom;
        float top = bottom - mFooterLineHeight;


        // The rectangle reaches past both ends by half the normal text size plus 5 pixels, for
        // example 29 pixels on each side for 48 pixel text.
        drawLineRect.left = left - (int)(mTextSizeNormal/2 + 5);
        drawLineRect.right = right + (int)(mTextSizeNormal/2 + 5);
        drawLineRect.bottom = bottom;
        drawLineRect.top = top;
        int lineRadius = isRoundRectangleLine ? mFooterLineHeight / 2 : 0;

        canvas.drawRoundRect(drawLineRect, 200, 200, mPaintFooterLine);
    }

    private void onScrolled(int dis) {
        mCurrentScroll = dis;
        invalidate();
    }

    public synchronized void onSwitched(int position) {
        if (mSelectedTab == position) {
            return;
        }

        setCurrentTab(position);
    }


    /**
     * Rebuilds the strip for titles and binds it to viewPager, both of which must be non-null.
     * mSelectedTab is set before the items are added so that add styles that tab as selected.
     */
    public void init(int currentTab, List<String> titles, ViewPager viewPager) {
        this.removeAllViews();
        this.mSelectedTab = currentTab;
        this.mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.mTitles = titles;
        this.mItemCount = titles.size();
        // The weight sum equals the title count and each item gets weight 1, so the tabs split the
        // width equally.
        this.setWeightSum(mItemCount);

        if (this.mSelectedTab > titles.size()) {
            this.mSelectedTab = titles.size();
        }
        for (int i = 0; i < this.mItemCount; i++) {
            add(titles.get(i), i);
        }
        // If this makes the pager report a selection, onSwitched returns early because
        // mSelectedTab already matches, though the select listener is still called.
        this.mViewPager.setCurrentItem(this.mSelectedTab);

        invalidate();
        requestLayout();
    }

    protected void add(String title, final int position) {
        View view = View.inflate(getContext(), R.layout.view_sub_title_item, null);
        TextView tv_tab = (TextView) view.findViewById(R.id.view_sub_title_tv_item);
        View lineLeft = view.findViewById(R.id.view_sub_title_line_right);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        view.setLayoutParams(layoutParams);
        // LINE_CENTER lifts the item content by linePaddingBottom, the same distance the underline
        // sits above the bottom.
        if(textCenterFlag==LINE_CENTER){
            view.setPadding(0,0,0,linePaddingBottom);
        }
        tv_tab.setText(title);
        // Sets only size and color; the TextView's selected flag stays false until setCurrentTab,
        // and updateItemText styles by that flag.
        setTabTextSize(tv_tab, position == mSelectedTab);
        // The view found by view_sub_title_line_right is shown for every tab but the first when
        // showLeftLine is on, and hidden for all tabs otherwise.
        if(showLeftLine){
            if(position ==0){
                lineLeft.setVisibility(GONE);
            }else{
                lineLeft.setVisibility(VISIBLE);
            }
        }else{
            lineLeft.setVisibility(GONE);
        }
        view.setId(BASE_ID + position);
        view.setOnClickListener(this);
        this.addView(view);
    }

    @Override
    public void onClick(View v) {
        // The selection change comes back through onPageSelected, and isNewClick makes the next
        // onDraw skip the underline.
        int position = v.getId() - BASE_ID;
        isNewClick = true;
        mViewPager.setCurrentItem(position, true);
    }

    public int getTitleCount() {
        return mTitles != null ? mTitles.size() : 0;
    }

    /**
     * Positions outside 0 to getTitleCount() - 1 are ignored. The old tab loses its selected flag
     * before the new one gets it, and then updateItemText restyles all items from those flags.
     */
    public synchronized void setCurrentTab(int position) {
        if (position >= 0 && position < this.getTitleCount()) {
            View view = this.getChildAt(mSelectedTab);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.view_sub_title_tv_item);
                textView.setSelected(false);
                setTabTextSize(textView, false);
            }
            mSelectedTab = position;

            view = this.getChildAt(mSelectedTab);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.view_sub_title_tv_item);
                setTabTextSize(textView, true);
                textView.setSelected(true);
            }

            //更新状态改变之后，颜色也发生变化
            updateItemText();
        }
    }


    private void setTabTextSize(View tab, boolean isSelected) {
        if (tab instanceof TextView) {
            TextView tabText = (TextView) tab;
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? mTextSizeSelected : mTextSizeNormal);
            tabText.setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
        }
    }


    public void setCircularStatus(int index, boolean is0n) {
        if (index < 0 || index >= getTitleCount()) return;
        View circular = this.getChildAt(index).findViewById(R.id.view_sub_title_circular);
        if (is0n) {
            circular .setVisibility(VISIBLE);
        } else {
            circular .setVisibility(INVISIBLE);
        }
    }


    public void updataLableText(int index,String text) {
        if (index < 0 || index >= getTitleCount()) return;
        TextView tvTitle = this.getChildAt(index).findViewById(R.id.view_sub_title_tv_item);
        tvTitle.setText(text);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before any scroll is recorded, seeds the offset that onPageScrolled would give for the
        // selected page at rest. For example, width 1000, no margin and tab 2 give 2000, which
        // onDraw turns into a zero offset under tab 2.
        if (mCurrentScroll == 0 && mSelectedTab != 0) {
            mCurrentScroll = (getWidth() + mViewPager.getPageMargin()) * mSelectedTab;
        }
    }


    public void setTitleListener(ISubTitleSelectListener myListener) {
        this.myListener = myListener;
    }

    private ISubTitleSelectListener myListener;
    public interface ISubTitleSelectListener{
        public void  titleSelect(int position);
    }

}
