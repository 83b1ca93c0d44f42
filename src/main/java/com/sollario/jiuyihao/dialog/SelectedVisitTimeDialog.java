/*
 * Shows a bottom dialog for choosing a visit slot for a doctor. Before showing it, the caller
 * supplies the visit list, the doctor info, the pay and cooperation flags and the gh state,
 * because initData builds the SelectedVisitAdapter from them. The adapter reports each pick
 * through selectedVisit, which stores the visit and redraws the time and price area. Commit copies
 * the flags onto the stored visit and opens either the order-config screen or the VIP-pay screen,
 * depending on the doctor's join and VIP state, then cancels the dialog.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SelectedVisitAdapter;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;

import java.util.List;

public class SelectedVisitTimeDialog extends BaseDialog implements SelectedVisitAdapter.InnerCallBack {
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.gh_title)
    TextView tvGhTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.origin_price)
    TextView originPrice;
    @BindView(R.id.ll_zhe)
    LinearLayout llZhe;

    private SelectedVisitAdapter selectedVisitAdapter;
    /**
     * Holds the visit most recently reported by the adapter; it stays null until selectedVisit
     * receives a non-null visit.
     */
    private DdDctorInfoBean.PointListBean.VisitListBean data;
    private List<DdDctorInfoBean.PointListBean.VisitListBean> list;
    /**
     * selectedVisit reads this when a pick arrives, so it must be set before any selection. It
     * also decides the price label and colour, and is copied onto the visit at commit.
     */
    private boolean isGhEnable;

    private String payFlag;
    private String coopritaionFlag;
    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setCoopritaionFlag(String coopritaionFlag) {
        this.coopritaionFlag = coopritaionFlag;
    }

    /**
     * initData, commit and selectedVisit (when isGhEnable is true) all read this, so setDocinfo
     * must be called before the dialog is shown.
     */
    private DdDctorInfoBean ddDctorInfoBean;

    public SelectedVisitTimeDialog(Context context) {
        super(context);
    }

    public void setIsGhEnable(boolean isGhEnable) {
        this.isGhEnable = isGhEnable;
    }

    @Override
    protected void initUI() {
        Window window = getWindow();
        // The window is anchored to the bottom of the screen and uses the dialogWindowAnim style
        // for its show and hide animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);

    }

    @Override
    protected void initData() {
        selectedVisitAdapter = new SelectedVisitAdapter(list);
        selectedVisitAdapter.setDdDctorInfoBean(ddDctorInfoBean);
        // The first visit whose guahaoIdent is "1" is preselected, or -1 when there is none. The
        // list must be non-null because getSeletedPos iterates it.
        int seletedPos = getSeletedPos(list);
        selectedVisitAdapter.setSelectedPosition(seletedPos);
        selectedVisitAdapter.setInnerCallBack(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager( getContext()));
        mRecyclerView.setAdapter(selectedVisitAdapter);
    }

    public void setVisitList(List<DdDctorInfoBean.PointListBean.VisitListBean> list) {
        this.list = list;
    }

    /**
     * Example: idents "0", "1", "1" give 1. A null ident does not match, because TextUtils.equals
     * handles null. indexOf returns the first equal element, so an earlier bean that compares
     * equal wins.
     */
    private int getSeletedPos(List<DdDctorInfoBean.PointListBean.VisitListBean> list){
        for(DdDctorInfoBean.PointListBean.VisitListBean bean:list){
            String guahaoIdent = bean.getGuahaoIdent();
            if(TextUtils.equals("1",guahaoIdent)){
                return list.indexOf(bean);
            }
        }
        return -1;

    }


    /**
     * root cancels the dialog. The numeric id has no case, so taps on it are consumed and do
     * nothing.
     */
    @OnClick({R.id.btn_commit, 2131362203, R.id.root})
    public void onViewClicked(View view){
        switch ( view.getId() ){
            case R.id.root:
                cancel();
                break;
            case R.id.btn_commit:
                // Does nothing until selectedVisit has stored a visit in data. The flags and the
                // gh state are copied onto that visit before navigating.
                if(data == null){
                    break;
                }
                UAUmentUtil.getInstance().onUmengEvent( mRecyclerView.getContext(), "DD_yuyue_2", "下一步" );

                data.setCooperaType(coopritaionFlag);
                data.setPayType(payFlag);
                data.setGh(isGhEnable);
                // Routing: a joined doctor with a VIP member opens order config; a joined doctor
                // without VIP opens the VIP-pay screen with the doctor info; a doctor who has not
                // joined opens order config.
                boolean joinDc = ddDctorInfoBean.isJoinDc();
                if(joinDc){
                    if(ddDctorInfoBean.isVipMember()){
                        IntentUtil.startDdOrderConfigActivity( getContext(),data );
                    }else {
                        IntentUtil.startPayVipGhActivity( getContext(),ddDctorInfoBean,data );
                    }
                }else {
                    IntentUtil.startDdOrderConfigActivity( getContext(),data );
                }
                // Every path that gets past the null check cancels the dialog after starting the
                // next screen.
                cancel();
                break;
        }
    }

    @Override
    public void selectedVisit(DdDctorInfoBean.PointListBean.VisitListBean data) {
        if (data != null) {
            this.data = data;
            tvVisitTime.setText(data.getVisitTimeText());
            String ghPrice = data.getGhPrice();
            // When gh is enabled, the price shows in red with the definite label and the hint is
            // hidden. Otherwise the reference label, dark text and the visible hint are used.
            if(isGhEnable){
                tvGhTitle.setText(  "挂号费" );
                tvHint.setVisibility( View.GONE );
                tvPrice.setTextColor(Color.parseColor( "#ffff3b30"));
            }else {
                tvGhTitle.setText(  "参考挂号费" );
                tvHint.setVisibility( View.VISIBLE );
                tvPrice.setTextColor(Color.parseColor( "#101010"));
            }
            tvPrice.setText( ghPrice );
            String priceDescription = data.getPriceDescription();

            String ghOriPrice = data.getGhOriPrice();
            // The discount row appears only when gh is enabled, the doctor has joined, the user is
            // a VIP member and the description is non-empty. Example: ghPrice "50", ghOriPrice
            // "60" and description "VIP" show 50 with 60 struck through. The same visit for a
            // non-VIP user shows 60 and no row.
            if(isGhEnable){
                boolean joinDc = ddDctorInfoBean.isJoinDc();
                if(joinDc){
                    if(ddDctorInfoBean.isVipMember()){
                        if(TextUtils.isEmpty( priceDescription )){
                            llZhe.setVisibility( View.GONE );
                        }else {
                            llZhe.setVisibility( View.VISIBLE );
                            // setFlags replaces every paint flag with strike-through alone, which
                            // is why anti-aliasing is switched back on in the next line.
                            originPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
                            originPrice.getPaint().setAntiAlias(true);
                            originPrice.setText( ghOriPrice );
                            tvYouhui.setText( priceDescription );
                        }
                    }else {
                        llZhe.setVisibility( View.GONE );
                        tvPrice.setText( ghOriPrice );
                    }

                }else {
                    llZhe.setVisibility( View.GONE );
                    tvPrice.setText( ghOriPrice );
                }
            }else {
                    llZhe.setVisibility( View.GONE );
            }


        }

    }

    public void setDocinfo(DdDctorInfoBean ddDctorInfoBean) {
            this.ddDctorInfoBean = ddDctorInfoBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_seleted_visitime;
    }
}
