/*
 * Renders a doctor's practice points as rows: a numbered name, an ordinal label in Chinese
 * numerals, insurance and partner badges, visiting time, fee, an optional member discount, and a
 * booking button whose text, style and enabled state follow the row's flags. The host must call
 * setDdDoctorInfo before a bookable row with a flagged visit is bound, because convert reads that
 * bean then. The other setters supply the doctor and hospital ids and names used when a button is
 * tapped. A booking tap is throttled by AntiShake and then opens the visit-time dialog, a hint
 * dialog, the login dialog, or the hospital channel screen, depending on the row's bookable flag,
 * the login state and whether a flagged visit exists.
 */
package com.sollario.jiuyihao.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.dialog.SelectedVisitTimeDialog;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.List;

public class DdVisitAdapter extends BaseQuickAdapter<DdDctorInfoBean.PointListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * When check() returns true, the booking click handler returns at once, which drops rapid
     * repeated taps.
     */
    protected AntiShake util = new AntiShake();
    private DdDctorInfoBean ddDctorInfoBean;

    private String doctorName;

    private String hospitalName;

    private String hospitalJoinId;
    /**
     * Set through setType; a value of 1 forces the booking button visible on the first row.
     */
    private int isHome = 0;
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
    public void setHospitalJoinId(String hospitalJoinId) {
        this.hospitalJoinId = hospitalJoinId;
    }

    public void setType(int isHome){
        this.isHome = isHome;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    private String doctorId;

    public DdVisitAdapter( List<DdDctorInfoBean.PointListBean> data) {
        super(R.layout.item_ddoctor_visit, data);
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DdDctorInfoBean.PointListBean item) {
        final TextView tvAuther=helper.getView(R.id.tv_auther);
        final TextView tvYibao=helper.getView(R.id.tv_yibao);
        final TextView tv_zhiye_time=helper.getView(R.id.tv_zhiye_time);
        final LinearLayout ll_price=helper.getView(R.id.ll_price);
        final LinearLayout ll_zhe=helper.getView(R.id.ll_zhe);
        final TextView tvOriginPrice= helper.getView(R.id.origin_price);
        final Button btn_ddoctor_visit=helper.getView(R.id.to_hospial);
        final Button btn_yuyue=helper.getView(R.id.btn_visit);
        final TextView tv_gh_title=helper.getView(R.id.tv_gh_title);
        // The bind-time position drives the row number, the ordinal label and the first-row
        // special cases below.
        int position = helper.getAdapterPosition();
        // btn_ddoctor_visit is hidden in every branch; btn_yuyue is made visible on every row
        // except the first row when isHome is not 1, where this code leaves its visibility as it
        // was.
        if(position == 0){
            if(isHome == 1){
                btn_ddoctor_visit.setVisibility(View.GONE);
                btn_yuyue.setVisibility(View.VISIBLE);
            }else{
                btn_ddoctor_visit.setVisibility(View.GONE);
            }
        }else{
            btn_ddoctor_visit.setVisibility(View.GONE);
            btn_yuyue.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals("1", item.getYbFlag())) {
            tvYibao.setVisibility(View.VISIBLE);
        } else {
            tvYibao.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", item.getPayFlag())) {
            tvAuther.setVisibility(View.VISIBLE);
            tvAuther.setText("合作医院");
        } else {
            tvAuther.setVisibility(View.GONE);
        }

        // Only when both the cooperated flag and the pay flag are "1" does the button read as
        // registration, with the discount row shown; the branches below may still override the
        // discount row and the button text.
        if(TextUtils.equals("1",item.getCooperatedFlag()) && TextUtils.equals("1",item.getPayFlag())){
            btn_yuyue.setText("立即挂号");
            tv_gh_title.setText("挂号费：");
            ll_zhe.setVisibility(View.VISIBLE);
        }else{
            btn_yuyue.setText("立即预约");
            tv_gh_title.setText("参考挂号费");
            ll_zhe.setVisibility(View.GONE);
        }

        // A hospitalId of "0" marks the doctor's own hospital and gives the first suffix; an empty
        // id gives no suffix.
        String type = item.getHospitalId();
        String newType ="";
        if(!TextUtils.isEmpty(type)){
            if(TextUtils.equals("0",type)){
                newType = "（本院）";
            }else{
                newType = "（非本院）";
            }
        }
        // Example: position 1 shows "2." before the point name, and int2chineseNum(2) supplies the
        // ordinal in the address label.
        helper.setText(R.id.tv_hospital_name,(position+1)+"."+item.getPointName());
        helper.setText(R.id.tv_zhiye_adress,"医生第"+ StringUtil.int2chineseNum((position+1))+"执业点"+newType);

        List<DdDctorInfoBean.PointListBean.VisitListBean> visitList = item.getVisitList();
        DdDctorInfoBean.PointListBean.VisitListBean bean = null;
        // Picks the first visit whose guahaoIdent is "1"; bean stays null for a null list, an
        // empty list or no match.
        if(visitList != null && visitList.size()>0){
            for (DdDctorInfoBean.PointListBean.VisitListBean visitListBean : visitList) {
                if(TextUtils.equals("1",visitListBean.getGuahaoIdent())){
                    bean = visitListBean;
                    break;
                }
            }
        }
        // Stored as the button's tag so the click handler reads the same visit chosen at bind
        // time.
        btn_yuyue.setTag(bean);

        // A point-level guahaoIdent of "1" makes the button active; when a flagged visit exists,
        // its time and price fill the row.
        if(TextUtils.equals("1",item.getGuahaoIdent())){
            btn_yuyue.setBackgroundResource(R.drawable.shape_r5_19a3e3);
            btn_yuyue.setTextColor(getContext().getResources().getColor(R.color.white));
            btn_yuyue.setEnabled(true);
            if(bean != null){
                String visitTimeText = bean.getVisitTimeText();
                if(TextUtils.isEmpty(visitTimeText)){
                    tv_zhiye_time.setVisibility(View.GONE);
                }else{
                    tv_zhiye_time.setVisibility(View.VISIBLE);
                    tv_zhiye_time.setText(visitTimeText);
                }
                String ghPrice = bean.getGhPrice();
                if(TextUtils.isEmpty(ghPrice)){
                    ll_price.setVisibility(View.GONE);
                }else{
                    ll_price.setVisibility(View.VISIBLE);
                    helper.setText(R.id.price,ghPrice);
                }
                String priceDescription = bean.getPriceDescription();
                String ghOriPrice = bean.getGhOriPrice();
                // A discount shows only when the doctor is joined, the user is a VIP member and
                // priceDescription is non-empty; in the other cases the price text is replaced
                // with the original price.
                if (ddDctorInfoBean.isJoinDc()) {
                    if (ddDctorInfoBean.isVipMember()) {
                        if (TextUtils.isEmpty(priceDescription)) {
                            ll_zhe.setVisibility(View.GONE);
                        } else {
                            ll_zhe.setVisibility(View.VISIBLE);
                            // setFlags replaces every paint flag, so anti-aliasing is switched
                            // back on right after adding the strike-through.
                            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvOriginPrice.getPaint().setAntiAlias(true);
                            tvOriginPrice.setText(ghOriPrice);
                            helper.setText(R.id.tv_youhui, priceDescription);
                        }
                    } else {
                        ll_zhe.setVisibility(View.GONE);
                        helper.setText(R.id.price, ghOriPrice);
                    }
                } else {
                    ll_zhe.setVisibility(View.GONE);
                    helper.setText(R.id.price, ghOriPrice);
                }
            }else{
                // Bookable point with no flagged visit: the time, price and discount rows are
                // hidden, but the button stays enabled, and a tap on it shows the hint dialog.
                tv_zhiye_time.setVisibility(View.GONE);
                ll_price.setVisibility(View.GONE);
                ll_zhe.setVisibility(View.GONE);
                btn_yuyue.setBackgroundResource(R.drawable.shape_r5_19a3e3);
                btn_yuyue.setTextColor(getContext().getResources().getColor(R.color.white));
                btn_yuyue.setEnabled(true);
            }
        }else{
            // Point not bookable: the first row still gets an enabled button that opens the
            // hospital channel screen, while every later row gets a grey, disabled button labelled
            // 约满.
            if(position == 0){
                tv_zhiye_time.setVisibility(View.GONE);
                ll_price.setVisibility(View.GONE);
                ll_zhe.setVisibility(View.GONE);
                btn_yuyue.setBackgroundResource(R.drawable.shape_r5_19a3e3);
                btn_yuyue.setTextColor(getContext().getResources().getColor(R.color.white));
                btn_yuyue.setEnabled(true);
                btn_yuyue.setText("医院挂号");
            }else{
                tv_zhiye_time.setVisibility(View.GONE);
                ll_price.setVisibility(View.GONE);
                ll_zhe.setVisibility(View.GONE);
                btn_yuyue.setBackgroundResource(R.drawable.shape_r5_f1f1f1);
                btn_yuyue.setTextColor(getContext().getResources().getColor(R.color.color_8F8F8F));
                btn_yuyue.setEnabled(false);
                btn_yuyue.setText("约满");
            }
        }

        btn_ddoctor_visit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IntentUtil.startDoctorVisitInfoActivity(getContext(),doctorId,null);
            }
        });

        btn_yuyue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (util.check()) return;
                UAUmentUtil.getInstance().onUmengEvent(getContext(),"DD_yuyue_1","挂号预约");
                // The visit stored by convert; null when no visit had guahaoIdent "1".
                DdDctorInfoBean.PointListBean.VisitListBean visitListBean = (DdDctorInfoBean.PointListBean.VisitListBean) view.getTag();
                if(TextUtils.equals("1",item.getGuahaoIdent())){
                    if(UserVoUtil.isLogin()){
                        if(visitListBean == null){
                            showHintDialog();
                        }else{
                            boolean isGhEnable = false;
                            // Same cooperated-and-pay condition that chose the button wording in
                            // convert.
                            if(TextUtils.equals("1",item.getCooperatedFlag())&&TextUtils.equals("1",item.getPayFlag())){
                                isGhEnable = true;
                            }
                            showSeletVisitDialog(item.getVisitList(),isGhEnable,item.getPayFlag(), item.getCooperatedFlag(),ddDctorInfoBean);
                        }
                    }else{
                        LoginDialogUtil.showLoginDialog(getContext(), "请登录后进行挂号");
                    }
                }else{
                    // Hospital id "0" takes hospitalJoinId from the setter with ddGhDisable set to
                    // 1; any other id uses the point's own id with 0. The order is always 0, and
                    // the name always comes from setHospitalName, not from the row.
                    OrderBeanList.ChannelHospitalListBean hospitalBean = new OrderBeanList.ChannelHospitalListBean();

                    if(TextUtils.equals("0",item.getHospitalId())){
                        hospitalBean.setHospitalId(hospitalJoinId);
                        hospitalBean.setDdGhDisable(1);
                        hospitalBean.setOrder(0);
                    }else{
                        hospitalBean.setHospitalId(String.valueOf(item.getHospitalId()));
                        hospitalBean.setDdGhDisable(0);
                        hospitalBean.setOrder(0);
                    }

                    hospitalBean.setHospitalName(hospitalName);
                    IntentUtil.startHospitalChanleActivity(getContext(),hospitalBean,doctorId,doctorName);
                }
            }
        });
    }
    /**
     * Receives the point's full visit list, not only the flagged visit, together with the flags
     * and the doctor bean the dialog needs.
     */
    public void showSeletVisitDialog(List<DdDctorInfoBean.PointListBean.VisitListBean> visitListBean,boolean isGhEnable,String payFlag,String coopritaionFlag,DdDctorInfoBean docInfo) {
        SelectedVisitTimeDialog selectedVisitTimeDialog = new SelectedVisitTimeDialog(getContext());
        selectedVisitTimeDialog.setVisitList(visitListBean);
        selectedVisitTimeDialog.setIsGhEnable(isGhEnable);
        selectedVisitTimeDialog.setDocinfo(docInfo);
        selectedVisitTimeDialog.setPayFlag(payFlag);
        selectedVisitTimeDialog.setCoopritaionFlag(coopritaionFlag);
        selectedVisitTimeDialog.show();
    }

    /**
     * Shows a fixed title and message, used when a bookable point has no flagged visit.
     */
    public void showHintDialog() {
        SigonBtnDialog signBtnDialog = new SigonBtnDialog(getContext());
        signBtnDialog.setTitle("温馨提示");
        signBtnDialog.setMessage("该医生近期号源已挂满，请您下周尝试预约。");
        signBtnDialog.show();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    /**
     * convert dereferences this bean for any bookable row that has a flagged visit, so it must be
     * set before such rows are bound.
     */
    public void setDdDoctorInfo(DdDctorInfoBean bean) {
        this.ddDctorInfoBean = bean;
    }
}
