/*
 * Builds a vertical drop-down filter bar: a horizontal row of tabs, a 1 dp underline, and a frame
 * that stacks the caller's content view, a translucent mask that closes the menu on tap, and a
 * popup frame holding one view per tab. The constructor reads the styling attributes and builds
 * the fixed rows. setDropDownMenu must run before any tab click or closeMenu, since it creates the
 * mask and popup frame. A click on a tab shows that tab's popup view and recolours every tab.
 * current_tab_position, shared by all the state methods, records which tab is open.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.jiuyihao.R;
import com.yyydjk.library.DeviceUtils;

import java.util.List;

/**
 * DropDownMenu
 */
public class DropDownMenu extends LinearLayout {
    //顶部菜单布局
    private LinearLayout tabMenuView;
    //底部容器，包含popupMenuViews，maskView
    private FrameLayout containerView;
    //遮罩与弹出菜单父布局
    private View maskView;
    private FrameLayout popupMenuViews;

    /**
     * This is a child index in tabMenuView, not a tab ordinal: dividers sit between tabs, so tab k
     * is child 2k (the third tab is child 4) and its popup is popupMenuViews child k.
     */
    private int current_tab_position = -1;//当前tab的位置，-1表示没有tab被选中
    //tab选中颜色
    private int textSelectedColor = 0xff890c85;
    //tab未选中颜色
    private int textUnselectedColor = 0xff111111;
    //遮盖颜色
    private int maskColor = 0x88888888;
    //分割线颜色
    private int dividerColor = 0xffcccccc;
    //tab字体大小
    private int menuTextSize = 14;
    //弹出菜单容器高度
    private float menuHeighPercent = 0.5f;
    /**
     * tab选中图标
     */
    private int menuSelectedIcon =  0;
    /**
     * tab未选中图标
     */
    private int menuUnselectedIcon = 0;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        //初始化DropDownMenu
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, textSelectedColor);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        int menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        // The default of 14 is treated as raw pixels, because addTab applies the size with
        // COMPLEX_UNIT_PX; a size from XML is converted to pixels here.
        menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
        // An icon id of 0 means no resource. addTab, closeMenu and switchMenu pass these ids to
        // getDrawable for every tab whose text is not 筛选.
        menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, menuUnselectedIcon);
        // This is the fraction of the screen height given to the popup frame in setDropDownMenu;
        // 0.5 on a screen 1920 px tall gives 960 px.
        menuHeighPercent = a.getFloat(R.styleable.DropDownMenu_ddmenuHeighPercent, menuHeighPercent);
        a.recycle();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //初始化tabMenuView并添加到DropDownMenu
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(lp);
        // The child order is fixed: tab row at 0, underline at 1, container at 2.
        addView(tabMenuView, 0);

        //在tabMenuView下面添加一条分割线

        View underLine = new View(getContext());
        // 1 dp converted through dpTpPx; at density 3.0 this is 3 + 0.5, truncated to 3 px.
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(underlineColor);
        addView(underLine, 1);

        // 初始化containerView并将其添加到DropDownMenu
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(containerView, 2);

    }

    public SelectLisener getSelectLisener() {
        return selectLisener;
    }

    public void setSelectLisener(SelectLisener selectLisener) {
        this.selectLisener = selectLisener;
    }

    /**
     * The same listener field is set through this public field or through setSelectLisener;
     * switchMenu reads it when the first tab is clicked.
     */
    public SelectLisener selectLisener;

    public interface SelectLisener{
        void  selectCity();
    }

    /**
     * 初始化popupMenuViews
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {

        // The counts must match, because tab k is paired with popupMenuViews child k.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts,i);
        }

        // The content view goes at index 0, so the mask (1) and the popup frame (2) draw above it
        // in the FrameLayout.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // A tap on the dimmed area outside the popup closes the open menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1);
        maskView.setVisibility(GONE);

        // Any view already at container index 2 is removed before the new popup frame takes that
        // slot.
        if (containerView.getChildAt(2)!=null){
            containerView.removeViewAt(2);
        }
        popupMenuViews = new FrameLayout(getContext());
        // The popup frame height is the screen height times menuHeighPercent, truncated to int.
        popupMenuViews.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.getScreenSize(getContext()).y * menuHeighPercent)));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2);

        for (int i = 0; i < popupViews.size(); i++) {
            // Every popup view fills the width and wraps its height. All of them are stacked in
            // the same frame, and switchMenu picks the visible one by toggling the children.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupMenuViews.addView(popupViews.get(i), i);
        }

    }

    /**
     * Wraps the tab text in a LinearLayout with width 0 and weight 1, so all tabs share the row
     * width equally. The wrapper is the click target, and switchMenu finds it in tabMenuView by
     * identity.
     */
    private void addTab(List<String> tabTexts, int i) {
        final LinearLayout linearLayout=new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        //初始化头部tab
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tab.setLayoutParams(layoutParams);
        tab.setTextColor(textUnselectedColor);
        // A tab labelled 筛选 uses the fixed icon_sx_n/icon_sx_p pair instead of the configured
        // icons. closeMenu and switchMenu repeat this check on the tab's current text, so
        // relabelling a tab changes which icons it gets.
        if (tabTexts.get(i).equals("筛选")){
            tab.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_sx_n),null);
        }else {
            tab.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(menuUnselectedIcon),null);
        }
        tab.setText(tabTexts.get(i));
        tab.setCompoundDrawablePadding(dpTpPx(5));
        tab.setPadding(dpTpPx(5), dpTpPx(12), dpTpPx(5), dpTpPx(12));

        linearLayout.addView(tab);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchMenu(linearLayout);
            }
        });
        tabMenuView.addView(linearLayout);
        //添加tab之间的分割线
        if (i < tabTexts.size() - 1) {
            // A divider follows every tab except the last. For 3 tabs the children are tab,
            // divider, tab, divider, tab, which is why tab k sits at child 2k.
            View view = new View(getContext());
            view.setLayoutParams(new LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabMenuView.addView(view);
        }
    }

    /**
     * Relabels only the currently open tab; it does nothing while the menu is closed.
     */
    public void setTabText(String text) {

                if (current_tab_position!=-1){
                    ((TextView) ((LinearLayout) tabMenuView.getChildAt(current_tab_position)).getChildAt(0)).setText(text);
                }


    }
    /**
     * Writes to the first tab, which is the one routed to SelectLisener rather than to a popup.
     */
    public void setCityText(String text) {

            ((TextView) ((LinearLayout) tabMenuView.getChildAt(0)).getChildAt(0)).setText(text);


    }

    public void setTabClickable(boolean clickable) {
        // Steps by 2 so that only tab wrappers, not dividers, change clickability.
        for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
            tabMenuView.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Does nothing when no tab is open. Otherwise it restores the open tab's unselected colour and
     * icon and hides the popup frame and mask. It leaves the popup children's own visibility
     * alone; switchMenu sets those again on the next open.
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            LinearLayout linearLayout = (LinearLayout) tabMenuView.getChildAt(current_tab_position);
            ((TextView) linearLayout.getChildAt(0)).setTextColor(textUnselectedColor);
            if (((TextView) linearLayout.getChildAt(0)).getText().equals("筛选")){
                ((TextView) linearLayout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_sx_n),null);
            }else {
                ((TextView) linearLayout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(menuUnselectedIcon),null);
            }
            popupMenuViews.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            current_tab_position = -1;
        }
    }

    /**
     * 是否显示
     */
    public boolean isShowing(){
        return current_tab_position != -1;
    }

    /**
     * 切换菜单并改变tab文字颜色
     */
    private void switchMenu(View linearLayout) {

        System.out.println(current_tab_position);
        // The first tab never opens a popup. With a listener set, it calls selectCity and then
        // closes any open menu. With no listener, the click is ignored.
        if (linearLayout == tabMenuView.getChildAt(0)){
            if (selectLisener!=null){
                selectLisener.selectCity();
                closeMenu();
            }
            return;
        }
        // Visits every tab. The clicked tab is toggled or opened, and each other tab is reset to
        // unselected with its popup hidden. For example, clicking child 2 while child 4 is open
        // hides popup 2, shows popup 1 and sets the position to 2.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (linearLayout == tabMenuView.getChildAt(i)) {
                // A click on the tab that is already open closes the menu.
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    // The entry animations play only when opening from the closed state; moving
                    // between tabs only swaps popup visibility.
                    if (current_tab_position == -1) {
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        // i / 2 converts the tab's child index into its popup index, so child 4
                        // maps to popup 2.
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    } else {
                        popupMenuViews.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    current_tab_position = i;
                    LinearLayout linearLayout1 = (LinearLayout) tabMenuView.getChildAt(i);
                    ((TextView) linearLayout1.getChildAt(0)).setTextColor(textSelectedColor);
                    if (((TextView) linearLayout1.getChildAt(0)).getText().equals("筛选")){
                        ((TextView) linearLayout1.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_sx_p),null);
                    }else {
                        ((TextView) linearLayout1.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(menuSelectedIcon),null);
                    }
                }
            } else {
                LinearLayout linearLayout1 = (LinearLayout) tabMenuView.getChildAt(i);
                ((TextView) linearLayout1.getChildAt(0)).setTextColor(textUnselectedColor);
                if (((TextView) linearLayout1.getChildAt(0)).getText().equals("筛选")){
                    ((TextView) linearLayout1.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_sx_n),null);
                }else {
                    ((TextView) linearLayout1.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(menuUnselectedIcon),null);
                }
                popupMenuViews.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 0.5 dp at density
     * 1.5 gives 0.75 + 0.5 = 1.25, which becomes 1 px.
     */
    public int dpTpPx(float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()) + 0.5);
    }

}
