package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.FreeOrderResultActivity;
import com.sollario.jiuyihao.activity.OrderDetailActivity;
import com.sollario.jiuyihao.activity.OrderDoctorActivity;
import com.sollario.jiuyihao.activity.OrderPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * 我的 → 医生订单 lists the user's booked visits from the backend; a free booking opens its
 * result screen, an unpaid one its detail with 立即付款 (to the pay screen), a paid one its detail,
 * where the user cancels it and the backend takes the refund.
 */
public class OrdersTest extends BookingTestBase {

    @Test
    public void ordersAreListedAndAPaidOneIsCancelledForARefund() {
        MainActivity main = signedInOn("13902600001", R.id.tv_tab_me);
        String paid = booked("ddorder/order", "2402", "周四下午");
        server.markPaid(paid);
        booked("ddorder/orderNotPay", "2403", "周六上午");
        String unpaid = booked("ddorder/order", "2401", "周四上午");

        tap(main.findViewById(R.id.item_my_order));
        RecyclerView list = follow(OrderDoctorActivity.class).findViewById(R.id.mRecyclerView);
        tap(row(list, "周六 08:30-11:30"));
        assertShows(follow(FreeOrderResultActivity.class), "上海中心医院");

        tap(row(list, "周四 08:00-12:00"));
        OrderDetailActivity toPay = follow(OrderDetailActivity.class);
        awaitShows(toPay, "未支付");
        tap(toPay.findViewById(R.id.commit));
        assertShows(follow(OrderPayActivity.class), unpaid);

        tap(row(list, "周四 13:30-17:00"));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        awaitShows(detail, "等待就诊");
        assertShows(detail, paid);
        assertShows(detail, "取消订单");
        assertFalse(detail.findViewById(R.id.commit).isShown());
        tap(detail.findViewById(R.id.tv_action));
        confirm("您是否确定取消订单");
        awaitShows(detail, "退款中");
        assertEquals("退款中", mine("myOrder/ddOrder?orderNo=" + paid).getAsJsonObject("result").get("proStatus").getAsString());

        // an open detail screen handed another order's intent shows that order
        ActivityController<OrderDetailActivity> open = Robolectric.buildActivity(OrderDetailActivity.class, toPay.getIntent()).setup();
        awaitShows(open.get(), "未支付");
        open.newIntent(detail.getIntent());
        awaitShows(open.get(), "退款中");
    }

    /** An order the user booked earlier for the doctor 孙立's visit of that id; its number. */
    private static String booked(String route, String visitId, String day) {
        return postAsUser(route, "doctorId", "24", "visitId", visitId, "appointedTime", day, "visitName", "孙小妹",
                "visitPhoneNumber", "13902600011").getAsJsonObject("result").get("orderNo").getAsString();
    }
}
