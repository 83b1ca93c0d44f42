/*
 * Lists doctor appointment orders, one row each, showing the doctor, hospital and department,
 * visit details, amount paid, a status label and the doctor's avatar. Tapping a row opens one of
 * two detail screens depending on whether the order was paid.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class OrderDoctorListAdapter extends BaseQuickAdapter<OrderBeanList.DdOrderListBean, BaseViewHolder> {
    public OrderDoctorListAdapter(List<OrderBeanList.DdOrderListBean> data) {
        super(R.layout.item_order_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanList.DdOrderListBean item) {
        helper.setText(R.id.tv_name, item.getDoctorName());
        // Hospital and department share one line, separated by two spaces.
        helper.setText(R.id.tv_adress_dept, item.getHospitalName() + "  " + item.getDeptName());
        helper.setText(R.id.tv_visit_time, "就诊时间：" + item.getVisitTimeText());
        helper.setText(R.id.tv_visit_hospital, "就诊医院：" + item.getPointName());
        helper.setText(R.id.tv_visit_person, "就诊人：" + item.getVisitName());
        helper.setText(R.id.tv_visit_price, "实付费用：" + item.getGhPrice());
        helper.setText(R.id.tv_order_status, getOrderStatus(item.getOrderStatusCode()));
        ImageView imageView = helper.getView(R.id.img_header);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getHeadImgUrl(), imageView);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a payFlag of exactly "1" leads to the paid order screen, looked up by order
                // number. Null or any other value passes the whole item to the free-order screen.
                if (StringUtils.equals("1", item.getPayFlag())) {
                    IntentUtil.startOrderDetailActivity(getContext(), item.getOrderNo());
                } else {
                    IntentUtil.startFreeOrderDetailActivity(getContext(), item);
                }
            }
        });
    }

    /**
     * Maps status codes 0 to 6 to their labels; any other code gives null, which is then set as
     * the status text.
     */
    private String getOrderStatus(int orderStatusCode) {
        switch (orderStatusCode) {
            case 0: // 未支付
                return "未支付";
            case 1: // 等待就诊
                return "等待就诊";
            case 2: // 就诊当日
                return "就诊当日";
            case 3: // 订单完成
                return "订单完成";
            case 4: // 退款中
                return "退款中";
            case 5: // 退款成功
                return "退款成功";
            case 6: // 已关闭
                return "已关闭";
        }
        return null;
    }
}
