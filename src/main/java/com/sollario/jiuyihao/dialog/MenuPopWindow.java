/*
 * Shows a full-screen popup listing SectionMenuBean rows through a DiseaseMenuAdapter. The
 * constructor inflates the layout, wires the adapter and the dismiss handlers, and configures the
 * window. setMenuList then supplies the rows and the highlighted position, and setSeletedPositon
 * registers the receiver of picks. Picking a row passes its position to that receiver and
 * dismisses; tapping the cancel icon or the fl_menu container only dismisses. showAsDropDown
 * shortens the height on API 24 and above so the popup ends at the bottom of the content area.
 */
package com.sollario.jiuyihao.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DiseaseMenuAdapter;
import com.sollario.jiuyihao.beans.SectionMenuBean;
import com.sollario.jiuyihao.util.DeviceInfoUtil;

import java.util.List;

public class MenuPopWindow extends PopupWindow {

    private final View view;
    private RecyclerView mRecyclerVeiw;
    private DiseaseMenuAdapter adapter;
    private int position;
    private List<SectionMenuBean> menuList;
    private FrameLayout mImageView;
    private SeletedPositon seletedPositon;

    public MenuPopWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载popwindow的布局样式
        view = inflater.inflate(R.layout.popwindow_menu_nag, null);
        //找到内部的控件，并设置点击事件
        mImageView = view.findViewById(R.id.fl_menu);
        ImageView cancle = view.findViewById(R.id.img_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopWindow.this.dismiss();
            }
        });
        mRecyclerVeiw = view.findViewById(R.id.mRecyclerVeiw);
        mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; rows arrive later through replaceData in setMenuList.
        adapter = new DiseaseMenuAdapter(null);
        mRecyclerVeiw.setAdapter(adapter);
        initPopWindow();
        // This listener calls seletedPositon directly, so setSeletedPositon has to be called
        // before the user can pick a row.
        adapter.setMenuSeletedLisenner(new DiseaseMenuAdapter.MenuSeletedLisenner() {
            @Override
            public void onSeletedMenu(int pos) {
                seletedPositon.seletedPos( pos );
                MenuPopWindow.this.dismiss();
            }
        });
        // A tap on the fl_menu container dismisses the popup, the same as the cancel icon.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopWindow.this.dismiss();
            }
        });

    }

    private void initPopWindow() {
        this.setContentView(view);//设置布局
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
        this.setFocusable(true);//设置可以聚集问焦点
        this.setOutsideTouchable(true);//设置可以在外点击消失
        this.setBackgroundDrawable(new ColorDrawable(0xffffff)); // 设置透明背景
    }

    /**
     * The selected position is applied even when menuList is null, and in that case the adapter
     * keeps its previous rows.
     */
    public void setMenuList(List<SectionMenuBean> menuList, int position) {
        this.menuList = menuList;
        adapter.setSeletedPos( position );
        if (menuList != null) {
            adapter.replaceData(menuList);
        }
    }

    public void setSeletedPositon(MenuPopWindow.SeletedPositon seletedPositon) {
        this.seletedPositon = seletedPositon;
    }

    /**
     * Example: content height 1800, anchor top 200 and anchor height 100 give windiowHeight 1500.
     * MATCH_PARENT is -1, which fails getHeight() > 0, so the height becomes 1500. A fixed height
     * of 600 would be used as it is. On API 24 and above with a height other than WRAP_CONTENT,
     * the popup is shown only when the content view's context is an Activity.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (getContentView().getContext() instanceof Activity) {
                    int screenHeight = DeviceInfoUtil.getContentHeight((Activity) getContentView().getContext());
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    int anchorTop = location[1];
                    int anchorHeight = anchor.getHeight();
                    int windiowHeight = screenHeight - anchorTop - anchorHeight;
                    if (getHeight() > 0 && getHeight() < windiowHeight) {
                        super.showAsDropDown(anchor, xoff, yoff, gravity);
                    }else {
                        this.setHeight(windiowHeight);
                        super.showAsDropDown(anchor, xoff, yoff, gravity);
                    }
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }


    }

    /**
     * Receives the adapter position of the menu row the user picked.
     */
    public interface SeletedPositon{
        void seletedPos(int pos);
    }
}
