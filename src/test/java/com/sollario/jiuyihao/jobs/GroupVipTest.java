package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.MyFollowActivity;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.group.pay.GroupOrderListActivity;
import com.sollario.jiuyihao.em.group.pay.PayGroupFinshActivity;
import com.sollario.jiuyihao.em.group.pay.PayGroupOrderActivity;
import com.sollario.jiuyihao.em.group.pay.PayJoinGroupActivity;
import com.sollario.jiuyihao.vip.DoctorVipHomeActivity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Buying a doctor's membership from the paid group of the 医群 tab: the sign-up screen, the
 * order, the Ping++ stand-in answering paid (only on the test's call) and the provider's
 * confirmation to the backend; then the group chat opens, and the followed doctor leads to the member home.
 * A membership left unpaid is paid later from the group orders a push notice opens.
 */
public class GroupVipTest extends ChatTestBase {

    /** From the 医群 tab's doctors' page, the paid group's row up to its order screen. */
    static PayGroupOrderActivity orderFromPaidGroup(MainActivity main) {
        RecyclerView list = JoinGroupTest.groupPage(main, 1);
        waitUntil("the paid group", () -> rowWith(list, "张丽医生妇科VIP群") >= 0);
        tap(row(list, rowWith(list, "张丽医生妇科VIP群")));
        PayJoinGroupActivity join = next(PayJoinGroupActivity.class);
        assertTrue(shows(join, "张丽医生 | 专属会员"));
        assertTrue("the doctor's fee of the backend", shows(join, "会员服务费：199.00元/年"));
        tap(join.findViewById(R.id.bl));
        return next(PayGroupOrderActivity.class);
    }

    static String orderCode(PayGroupOrderActivity order) {
        return ((TextView) order.findViewById(R.id.tv_order_number)).getText().toString();
    }

    /**
     * The next payment answers paid (the test's own call), and the provider's notice marks that
     * order paid at the backend before the app hears of it.
     */
    static void paysOnce(String orderCode) {
        Pingpp.answerNextPaymentWith("success");
        Pingpp.onPaid(charge -> {
            Pingpp.onPaid(null);
            assertTrue("the backend's unpaid order " + orderCode, server.markPaid(orderCode));
        });
    }

    @Test
    public void aMembershipIsPaidAndOpensThePaidGroupThenTheMemberHome() {
        MainActivity main = launchSignedIn("13900370001");
        String me = EMClient.getInstance().getCurrentUser();
        PayGroupOrderActivity order = orderFromPaidGroup(main);
        String code = orderCode(order);
        assertTrue(code.startsWith("VIP"));
        assertTrue(shows(order, "张丽医生VIP会员"));
        assertTrue(shows(order, "微信支付：¥199"));

        paysOnce(code);
        tap(order.findViewById(R.id.tv_pay));
        PayGroupFinshActivity done = next(PayGroupFinshActivity.class);
        assertTrue(shows(done, "会员开通成功"));
        assertTrue(order.isFinishing());

        tap(done.findViewById(R.id.tv_start_chat));
        Intent chat = nextIntent(ChatActivity.class);
        assertEquals("300035", chat.getStringExtra("conversationId"));
        assertTrue("the paid group has the user as a member", isMember("300035", me));

        // the member follows the doctor (as on the doctor's page); Me → 我的关注 → the doctor: the member home
        AtomicBoolean followed = new AtomicBoolean();
        DoctorMoudle.subscribeDoctor("3", answer(r -> followed.set(true)), null);
        waitUntil("the follow", followed::get);
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_my_focus));
        MyFollowActivity follows = next(MyFollowActivity.class);
        RecyclerView doctors = find(follows.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the followed doctor", () -> rowWith(doctors, "张丽") >= 0);
        tap(row(doctors, rowWith(doctors, "张丽")));
        DoctorVipHomeActivity home = next(DoctorVipHomeActivity.class);
        assertTrue(shows(home, "已开通张丽医生专属会员"));
        assertFalse(shows(home, "将于到期"));
    }

    @Test
    public void anUnpaidMembershipIsPaidFromTheGroupOrders() {
        MainActivity main = launchSignedIn("13900370002");
        PayGroupOrderActivity order = orderFromPaidGroup(main);
        String code = orderCode(order);
        tap(order.findViewById(R.id.tv_pay));
        dialogShowing("已取消支付");

        // Me → 医群订单 opens the group orders
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_group_order));
        next(GroupOrderListActivity.class);

        // a push notice of a group order (notifyType 14) opens the group orders: the one to pay
        PushTest.push("{\"notifyType\":\"14\"}");
        GroupOrderListActivity orders = next(GroupOrderListActivity.class);
        RecyclerView list = find(orders.getWindow().getDecorView(), RecyclerView.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("the unpaid order", () -> rows.getData().size() == 1);
        View row = row(list, rowWith(list, code));
        assertTrue(texts(row).contains("去支付"));

        paysOnce(code);
        tap(row.findViewById(R.id.tv_pay));
        PayGroupFinshActivity done = next(PayGroupFinshActivity.class);
        assertTrue(shows(done, "会员开通成功"));
        // the list reloads with nothing left to pay: no rows, and the empty view says so
        waitUntil("the list without the paid order", () -> rows.getData().isEmpty());
        layout(orders.getWindow().getDecorView());
        idle();
        assertEquals(0, list.getChildCount());
        assertTrue(shows(orders, "暂无订单"));
        assertFalse(orders.findViewById(R.id.img_loadding).isShown());
        assertFalse(shows(orders, code));
    }
}
