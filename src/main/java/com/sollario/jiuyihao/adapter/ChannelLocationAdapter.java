/*
 * Binds the user's added channels as a list whose rows switch between a normal and an edit mode.
 * mIsEdit is the shared flag: convert reads it when a row is bound, and EditMode changes it and
 * repaints the rows already attached to the RecyclerView captured in onCreateViewHolder. In edit
 * mode, a touch that moves more than SPACE_TIME ms after going down hands the row's holder to the
 * OnChannelDragListener. A long press does the same in any mode, but outside edit mode it first
 * calls EditMode(true) and the fragment's startEdit.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.dialog.ChannelLocationFragment;
import com.sollario.jiuyihao.lisenner.OnChannelDragListener;

import java.util.List;

/**
 * 首页频道编辑Adapter
 * 已添加频道
 */
public class ChannelLocationAdapter extends BaseQuickAdapter<ChannlBean, BaseViewHolder> {

    //顶部RecycleView
    private RecyclerView mRecyclerView;
    //是否处于编辑模式
    private boolean mIsEdit;
    //按下后开始拖拽的最短时间
    private static final long SPACE_TIME = 100;
    //点击时的时间
    private long startTime;

    /**
     * Owning fragment; a long press that switches the list into edit mode notifies it through
     * startEdit.
     */
    private ChannelLocationFragment fragment;

    //频道拖拽监听
    private OnChannelDragListener onChannelDragListener;

    /**
     * Optional; while it is null, touches and long presses never start a drag.
     */
    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    public ChannelLocationAdapter(List<ChannlBean> data, ChannelLocationFragment fragment) {
        super(R.layout.item_channel_my, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannlBean item) {

        helper.setText(R.id.tvChannel, item.getName());
        /**
         * 顶部编辑状态
         * 显示删除按钮
         */
        if (mIsEdit) {
            helper.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivDelete).setVisibility(View.GONE);
        }
        /**
         * 显示或者隐藏 删除按钮
         */
        helper.setVisible(R.id.ivDelete, mIsEdit && !(item.getName().equals("推荐") || item.getName().equals("热门")));

        //频道触摸监听，编辑状态下按住移动时开始拖拽
        helper.getView(R.id.tvChannel).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside edit mode the touch is ignored here and handled by the view as usual.
                if (!mIsEdit) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //记录点击时间
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //重置点击时间
                        startTime = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //长按移动操作
                        if ((System.currentTimeMillis() - startTime) > SPACE_TIME) {
                            // Example: DOWN at 0 ms and MOVE at 150 ms gives 150 > 100, so a drag
                            // starts; a MOVE at 50 ms does nothing. Every later MOVE past the
                            // threshold calls onStarDrag again.
                            if (onChannelDragListener != null) {
                                onChannelDragListener.onStarDrag(helper);
                            }
                        }
                        break;
                }
                // Always false, so the event is never consumed here and the view's own touch
                // handling still runs.
                return false;
            }
        });


        //长按操作 处理
        helper.getView(R.id.rlItemView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 如果不是编辑模式，进入编辑模式
                if (!mIsEdit) {
                    // Sets mIsEdit and repaints the attached rows before the fragment is told that
                    // editing began.
                    EditMode(true);
                    fragment.startEdit();
                }
                if (onChannelDragListener != null) {
                    onChannelDragListener.onStarDrag(helper);
                }

                // Returning true consumes the long press, so it is not also delivered as a click.
                return true;
            }
        });
        /**
         * 删除按钮标识，编辑模式切换时据此显示删除按钮
         */
        helper.getView(R.id.ivDelete).setTag(true);
    }


    /**
     * 记录顶部channelRecycleView
     */

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // EditMode walks this view's children, so it may only be called after at least one holder
        // has been created here. The cast relies on the parent being the RecyclerView itself.
        mRecyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 切换编辑模式
     *
     * @param isEidt 是否进入编辑模式
     */
    public void EditMode(boolean isEidt) {
        mIsEdit = isEidt;
        // Only attached children are updated here. Rows bound later get their state from convert.
        // Each child's adapter position is used as the data index.
        int count = mRecyclerView.getChildCount();
        for (int c = 0; c < count; c++) {
            View view = mRecyclerView.getChildAt(c);
            int i = mRecyclerView.getChildAdapterPosition(view);
            // Skips children with no adapter position (-1) or a position outside the data list.
            if (i < 0 || i >= getData().size()) {
                continue;
            }
            ImageView deleteView = (ImageView) view.findViewById(R.id.ivDelete);
            TextView titleView = view.findViewById(R.id.tvChannel);
            if (deleteView != null) {
                // The delete icon shows only when the row was bound by convert (tag true), edit
                // mode is on, and the name is neither "推荐" nor "热门"; otherwise it becomes
                // INVISIBLE. Those two channels get gray text (#a0a0a0) in edit mode, and every
                // other case gets dark text (#101010).
                deleteView.setVisibility(((boolean) (deleteView.getTag() == null ? false : deleteView.getTag()) && isEidt && !(getData().get(i).getName().equals("推荐") || getData().get(i).getName().equals("热门"))) ? View.VISIBLE : View.INVISIBLE);
                titleView.setTextColor((getData().get(i).getName().equals("推荐") || getData().get(i).getName().equals("热门")) && isEidt ? Color.parseColor("#a0a0a0") : Color.parseColor("#101010"));
            }
        }
    }


    /**
     * 判断是否处于编辑模式
     */
    public boolean ismIsEdit() {
        return mIsEdit;
    }
}
