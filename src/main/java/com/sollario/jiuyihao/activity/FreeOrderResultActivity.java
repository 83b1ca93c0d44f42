/*
 * Fills a read-only order detail from the list row passed in. It offers two actions: a new booking
 * with the same doctor for finished, refunding, refunded or closed orders, and an online-service
 * dialog. Every field comes from the row; nothing is requested from the server.
 */
package com.sollario.jiuyihao.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.dialog.AddWxDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;

/**
 * 订单详情 of a free (unpaid-by-design) doctor booking, opened from the order list with the whole
 * row ("orderid", an OrderBeanList.DdOrderListBean): doctor, visit, visitor and order fields.
 * Nothing is paid, so there is no price, payment or refund here.
 */
public class FreeOrderResultActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hospital_dept)
    TextView tvHospitalDept;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_visit_person)
    TextView tvVisitPerson;
    @BindView(R.id.tv_visit_dept)
    TextView tvVisitDept;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_visit_hospital)
    TextView tvVisitHospital;
    @BindView(R.id.tv_visit_adress)
    TextView tvVisitAdress;
    @BindView(R.id.tv_visit_phone)
    TextView tvVisitPhone;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Kept for the commit tap, which needs the doctor id, name and listed flag.
     */
    private OrderBeanList.DdOrderListBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_order_result;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("订单详情");
        // Without the extra, the views keep the layout's defaults and the commit tap does nothing.
        orderBean = (OrderBeanList.DdOrderListBean) getIntent().getSerializableExtra("orderid");
        if (orderBean != null) {
            setOrderData(orderBean);
        }
    }

    private void setOrderData(OrderBeanList.DdOrderListBean bean) {
        tvName.setText(bean.getDoctorName());
        tvTitle.setText(bean.getTitle());
        tvHospitalDept.setText(bean.getHospitalName() + "  " + bean.getDeptName());
        // An unknown code gives null, which setText shows as empty.
        tvOrderStatus.setText(getOrderStatus(bean.getOrderStatusCode()));
        tvVisitPerson.setText(bean.getVisitName());
        tvVisitDept.setText(bean.getDeptName());
        tvTime.setText(bean.getVisitTimeText());
        tvVisitHospital.setText(bean.getPointName());
        tvVisitAdress.setText(bean.getPointAddress());
        tvVisitPhone.setText(bean.getVisitPhoneNumber());
        // An ID number that is missing (or the text "null") shows an orange placeholder.
        if (!TextUtils.isEmpty(bean.getVisitIdNo()) && !TextUtils.equals("null", bean.getVisitIdNo())) {
            tvCard.setText(bean.getVisitIdNo());
        } else {
            // Html.fromHtml colours only the placeholder text.
            tvCard.setText(Html.fromHtml("<font color='#FF9800'>未填写</font>"));
        }
        tvOrderNumber.setText(bean.getOrderNo());
        tvCommitTime.setText(bean.getCreateTime());
        ImageLoaderUtil.getInstance().loadImage(this, bean.getHeadImgUrl(), imgHeader);
        // Finished, refunded and closed bookings offer another one with the same doctor.
        int code = bean.getOrderStatusCode();
        // Codes 3 to 6 are the ones getOrderStatus names 订单完成, 退款中, 退款成功 and 已关闭; codes 0 to 2
        // hide the button.
        if (code == 3 || code == 4 || code == 5 || code == 6) {
            commit.setVisibility(View.VISIBLE);
            commit.setText("再来一单");
        } else {
            commit.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 0 to 6 as on the order list; any other code shows nothing.
     */
    private String getOrderStatus(int code) {
        switch (code) {
            case 0:
                return "未支付";
            case 1:
                return "等待就诊";
            case 2:
                return "就诊当日";
            case 3:
                return "订单完成";
            case 4:
                return "退款中";
            case 5:
                return "退款成功";
            case 6:
                return "已关闭";
            default:
                return null;
        }
    }

    @OnClick({R.id.title_back, R.id.commit, R.id.tv_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.commit:
                // A tap with no row does nothing.
                if (orderBean != null) {
                    // The doctor page opens only while the doctor is still listed ("1").
                    if (TextUtils.equals("1", orderBean.getIsUsed())) {
                        // The numeric doctor id is passed as a string, together with the name.
                        IntentUtil.startDDcotrInfoActivity(this, String.valueOf(orderBean.getDoctorId()), orderBean.getDoctorName());
                    } else {
                        ToastTools.showLongToast(this, "该医生不存在");
                    }
                }
                break;
            case R.id.tv_online:
                // A new dialog is built on every tap, with type 2 set before it shows.
                AddWxDialog wxDialog = new AddWxDialog(this);
                wxDialog.setmWxType(2);
                wxDialog.show();
                break;
            default:
                break;
        }
    }
}
