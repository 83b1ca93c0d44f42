/*
 * Lists a doctor's visit slots in item_visit_price rows with time, type and price, highlighting a
 * single selected slot and greying out full ones. Callers must set the DdDctorInfoBean before rows
 * are bound, because pricing reads its membership flags without a null check. They may also
 * register InnerCallBack to learn which slot is chosen. Tapping an open slot moves the selection
 * and rebinds all rows, which reports the new slot through the callback; tapping a full slot shows
 * a notice dialog instead.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;

import java.util.List;

public class SelectedVisitAdapter extends BaseQuickAdapter<DdDctorInfoBean.PointListBean.VisitListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Adapter position of the chosen slot. It starts at 0, so the first row counts as selected
     * until another value is set.
     */
    private int SelectedPosition;
    private String hospitalId;
    private InnerCallBack innerCallBack;
    private DdDctorInfoBean ddDctorInfoBean;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setDdDctorInfoBean(DdDctorInfoBean ddDctorInfoBean) {
        this.ddDctorInfoBean = ddDctorInfoBean;
    }

    public void setInnerCallBack(InnerCallBack innerCallBack) {
        this.innerCallBack = innerCallBack;
    }

    public SelectedVisitAdapter(List<DdDctorInfoBean.PointListBean.VisitListBean> data) {
        super(R.layout.item_visit_price, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        SelectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, DdDctorInfoBean.PointListBean.VisitListBean item) {
        TextView tvAp = (TextView) helper.getView(R.id.tv_visit_ap);
        TextView tvVisitType = (TextView) helper.getView(R.id.tv_visit_type);
        TextView tvVisitPrice = (TextView) helper.getView(R.id.tv_visit_price);
        ImageView imgSelected = (ImageView) helper.getView(R.id.img_selected);
        View root = helper.itemView;

        tvAp.setText(item.getVisitTimeText());
        tvVisitType.setText(item.getVisitType());
        String price;
        // The VIP price applies only when the doctor has joined and the user is a member. For
        // example, joinDc true with vipMember false falls back to getGhOriPrice, and so does
        // joinDc false whatever the membership.
        if (ddDctorInfoBean.isJoinDc()) {
            if (ddDctorInfoBean.isVipMember()) {
                price = item.getGhPrice();
            } else {
                price = item.getGhOriPrice();
            }
        } else {
            price = item.getGhOriPrice();
        }
        tvVisitPrice.setText(price);

        String guahaoIdent = item.getGuahaoIdent();
        // Selection is judged by position, so inserting or removing rows shifts which slot is
        // highlighted.
        boolean selected = SelectedPosition == helper.getAdapterPosition();

        updateUi(guahaoIdent, selected, tvAp, tvVisitType, tvVisitPrice, imgSelected,root);
        // The callback fires every time the selected row is bound, not only on taps, so scrolling
        // or a refresh may report the same item again.
        if (SelectedPosition  == helper.getAdapterPosition()){
            if (innerCallBack!=null) {
                   innerCallBack.selectedVisit(item);
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only guahaoIdent "1" marks an open slot. notifyDataSetChanged rebinds every row,
                // so the old selection loses its styling and the new one is styled and reported.
                if (TextUtils.equals("1", item.getGuahaoIdent())) {
                    SelectedPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                } else {
                    // Any other value, null included, leaves the selection unchanged and shows the
                    // full-slot notice with that slot's visit time.
                    showVisitHint(item.getVisitTime());
                }
            }
        });
    }

    /**
     * Builds a new dialog on each tap, with the visit time placed in front of the message text.
     */
    private void showVisitHint(String visitTime) {
        //号源已满提示弹窗
        SigonBtnDialog sigonBtnDialog = new SigonBtnDialog(getContext());
        sigonBtnDialog.setTitle("温馨提示");
        sigonBtnDialog.setMessage(visitTime+"号源已挂满，请尝试预约其他时间，或等待下一批号源。");
        sigonBtnDialog.show();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    /**
     * Open slots switch the text color, check icon and border between the selected and unselected
     * styles. Unavailable slots always get the unselected icon, a light background and grey text,
     * even when their position equals SelectedPosition.
     */
    private void updateUi(String guahaoIdent, boolean selected,
                          TextView tvAp, TextView tvVisitType, TextView tvVisitPrice,
                          ImageView imgSelected, View root) {
        if (TextUtils.equals("1", guahaoIdent)) {
            int aColor;
            if (selected) {
                aColor = getContext().getResources().getColor(R.color.color_19A3E3);
                imgSelected.setImageResource(R.mipmap.icon_visit_select_p);
                root.setBackgroundResource(R.drawable.shape_r5s_19a3e3);
            } else {
                aColor = getContext().getResources().getColor(R.color.color_101010);
                imgSelected.setImageResource(R.mipmap.icon_visit_select_n);
                root.setBackgroundResource(R.drawable.shape_r5s_8c8e8e);
            }
            tvAp.setTextColor(aColor);
            tvVisitType.setTextColor(aColor);
            tvVisitPrice.setTextColor(aColor);

        } else {
            imgSelected.setImageResource(R.mipmap.icon_visit_select_n);
            root.setBackgroundResource(R.drawable.shape_r5s_f2f2f2);
            tvAp.setTextColor(Color.parseColor("#cacaca"));
            tvVisitType.setTextColor(Color.parseColor("#cacaca"));
            tvVisitPrice.setTextColor(Color.parseColor("#cacaca"));
        }
    }

    public interface InnerCallBack {
        void selectedVisit(DdDctorInfoBean.PointListBean.VisitListBean selectVisitBean);
    }
}
