/*
 * Builds a floating, collapsible menu: a vertical list of toolbar entries plus a toggle button,
 * inflated once and then added to a page's FrameLayout in the bottom-end corner. Callers construct
 * it, fill it with setMenuList and attach it with attachToPageRoot. Each tap on the toggle
 * collapses or expands the list through LayoutAnimHelper while rotating the button between 45 and
 * 0 degrees.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.LayoutAnimHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.MenuAdapter;
import com.sollario.jiuyihao.beans.GroupToolBarBean;

import java.util.List;

public class FloatMenuView {
    private final Context mContext;
    private View mRootView;
    private LinearLayout mMenuContainer;
    private RecyclerView mRvMenu;
    private TextView mToggleBtn;

    /**
     * Starts true, matching the 45-degree pose set in initView; toggleMenuState picks its branch
     * from this flag.
     */
    private boolean isExpanded = true;
    private static final long ANIM_DURATION = 300;

    private MenuAdapter mMenuAdapter;

    public FloatMenuView(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's XML layout params are not applied;
        // attachToPageRoot supplies its own.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.float_menu_layout, null);
        mMenuContainer = mRootView.findViewById(R.id.ll_menu_container);
        mRvMenu = mRootView.findViewById(R.id.rv_menu_list);
        mToggleBtn = mRootView.findViewById(R.id.iv_toggle_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvMenu.setLayoutManager(layoutManager);
        mMenuAdapter = new MenuAdapter();
        mRvMenu.setAdapter(mMenuAdapter);

        mToggleBtn.setOnClickListener(v -> toggleMenuState());

        // A zero-length rotation with fill-after puts the icon straight into its 45-degree pose,
        // matching the initially expanded list.
        RotateAnimation rotateAnim = new RotateAnimation(
                0, 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnim.setDuration(0); // 瞬时生效，无动画
        rotateAnim.setFillAfter(true); // 保持动画结束状态
        mToggleBtn.startAnimation(rotateAnim);
    }

    /**
     * Hands the list and the click listener to the adapter; calling it again replaces both.
     */
    public void setMenuList(List<GroupToolBarBean.ToolbarListDTO> menuList, MenuAdapter.OnItemClickListener listener) {
        mMenuAdapter.setData(menuList);
        mMenuAdapter.setClickListener(listener);

    }

    /**
     * Each branch rotates from the angle the other one ends at: 45 to 0 on collapse, 0 to 45 on
     * expand.
     */
    private void toggleMenuState() {
        if (isExpanded) {
            LayoutAnimHelper.collapseView(mRvMenu, null);
            // 旋转按钮图标
            RotateAnimation rotateAnim = new RotateAnimation(
                    45f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnim.setDuration(ANIM_DURATION);
            rotateAnim.setFillAfter(true);
            mToggleBtn.startAnimation(rotateAnim);
        } else {
            LayoutAnimHelper.expandView(mRvMenu, null);
            RotateAnimation rotateAnim = new RotateAnimation(
                    0f, 45f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnim.setDuration(ANIM_DURATION);
            rotateAnim.setFillAfter(true);
            mToggleBtn.startAnimation(rotateAnim);
        }
        // The flag flips at once, not when the animation ends, so a second tap during the
        // animation runs the opposite branch.
        isExpanded = !isExpanded;
    }

    /**
     * Sizes the menu to its content and pins it to the end and bottom edges with a 5 dp right
     * margin. Call it once, because adding a view that already has a parent makes addView throw.
     */
    public void attachToPageRoot(FrameLayout pageRoot) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.gravity = Gravity.END | Gravity.BOTTOM;

        params.rightMargin = dp2px(5);

        pageRoot.addView(mRootView, params);
    }

    private int dp2px(int dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 5 dp gives
        // 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dp * scale + 0.5f);
    }

}
