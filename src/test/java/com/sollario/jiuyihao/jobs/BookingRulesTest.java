/*
 * Checks booking rules against both the screens and the backend. The visitor form is submitted
 * without a name, then with an identity number it rejects, and no visitor may reach the backend.
 * With five visitors made through the backend, the add button shows the limit dialog and starts no
 * form. A non-member sees the membership offer, the full price and the agreement refusal, and a
 * membership order marked paid on the server then brings the member price and a discount line. A
 * free booking skips payment, and after one more free order is posted directly, the next one is
 * refused for the day.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AddVisitPersonActivity;
import com.sollario.jiuyihao.activity.DdOrderConfigActivity;
import com.sollario.jiuyihao.activity.FreeOrderDetailActivity;
import com.sollario.jiuyihao.activity.VisitorManagementActivity;
import com.sollario.jiuyihao.em.group.pay.PayVipGhActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The rules booking, orders and visitors rest on: what the visitor form refuses, the five-visitor limit, the member
 * price and the agreement a paid booking needs, and free bookings (no payment, two a day).
 */
public class BookingRulesTest extends BookingTestBase {

    @Test
    public void aVisitorWithoutANameOrWithAWrongIdCardIsRefused() {
        tap(signedInOn("13902799001", R.id.tv_tab_me).findViewById(R.id.item_manager));
        tap(follow(VisitorManagementActivity.class).findViewById(R.id.btn_add_visit));
        AddVisitPersonActivity add = follow(AddVisitPersonActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13902799011");
        tap(add.findViewById(R.id.btn_add_visit));
        // The name is checked before the identity number, so the first refusal is about the empty
        // name.
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("郑四");
        ((EditText) add.findViewById(R.id.et_card)).setText("110105194912310021");
        tap(add.findViewById(R.id.btn_add_visit));
        assertEquals("您的身份证不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        // Neither refused submission may create a visitor, so the backend's visitor list stays
        // empty.
        assertEquals(0, mine("myVisitPerson/").getAsJsonArray("result").size());
    }

    @Test
    public void noSixthVisitorIsOffered() {
        MainActivity main = signedInOn("13902799002", R.id.tv_tab_me);
        for (int i = 1; i <= 5; i++) {
            visitor("访客" + i, "1390279902" + i, "");
        }
        tap(main.findViewById(R.id.item_manager));
        VisitorManagementActivity list = follow(VisitorManagementActivity.class);
        // Looking up the fifth row makes sure all five visitors are listed before the add tap.
        row(list.findViewById(R.id.mRecycleView), "访客5");
        tap(list.findViewById(R.id.btn_add_visit));
        dialogShowing("就诊人上限为5人");
        // The limit shows a dialog and no form screen is started. startedAny also clears the
        // record of started screens.
        assertFalse(startedAny(AddVisitPersonActivity.class));
    }

    @Test
    public void membersPayTheMemberPriceOthersAreOfferedMembershipAndMustAgreeToTheTerms() {
        MainActivity main = signedInOn("13902499001", R.id.tv_tab_seek);
        visitor("周小", "13902499011", "");
        chooseVisit(doctorPage(main, "周静"), "北京第一人民医院国际部", "周二 13:30-17:00");
        PayVipGhActivity offer = follow(PayVipGhActivity.class);
        awaitShows(offer, "会员服务费：120.00元/年");
        tap(offer.findViewById(R.id.bl_giveup));
        DdOrderConfigActivity config = follow(DdOrderConfigActivity.class);
        awaitShows(config, "实付款：￥60");
        tap(config.findViewById(R.id.tv_next));
        assertEquals("请勾选服务协议！", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any order is made, so the order list is still empty.
        assertEquals(0, orders().getAsJsonArray("ddOrderList").size());

        // A paid membership (the provider's confirmation) makes the user a member of the doctor.
        server.markPaid(postAsUser("dcvippay/order", "doctorId", "25").getAsJsonObject("result").get("orderCode").getAsString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        chooseVisit(doctorPage(main, "周静"), "北京第一人民医院国际部", "周二 13:30-17:00");
        DdOrderConfigActivity member = follow(DdOrderConfigActivity.class);
        // Worked numbers: the non-member price was 60 and the member pays 45, so the 15 difference
        // appears as the discount line.
        awaitShows(member, "实付款：￥45");
        assertShows(member, "-￥15");
    }

    @Test
    public void aFreeBookingNeedsNoPaymentAndAThirdInADayIsRefused() {
        MainActivity main = signedInOn("13902499002", R.id.tv_tab_seek);
        visitor("吴三", "13902499021", "");
        chooseVisit(doctorPage(main, "孙立"), "上海中心医院", "周六 08:30-11:30");
        DdOrderConfigActivity config = follow(DdOrderConfigActivity.class);
        awaitShows(config, "吴三");
        // A free booking hides both the pay button and the agreement box; the booking is submitted
        // from the ll_bottom_yy bar instead.
        assertFalse(config.findViewById(R.id.tv_next).isShown() || config.findViewById(R.id.cb_check).isShown());
        tap(config.findViewById(R.id.ll_bottom_yy));
        FreeOrderDetailActivity done = awaitFollow(FreeOrderDetailActivity.class);
        // The order number shown must match the first order in the backend's list, and that order
        // awaits the visit with no payment made.
        assertShows(done, "订单编号：" + orders().getAsJsonArray("ddOrderList").get(0).getAsJsonObject().get("orderNo").getAsString());
        assertEquals("等待就诊", orders().getAsJsonArray("ddOrderList").get(0).getAsJsonObject().get("proStatus").getAsString());

        // One more free order is posted straight to orderNotPay, so the screen's next submission
        // is the third of the day.
        postAsUser("ddorder/orderNotPay", "doctorId", "24", "weekId", "6", "timeBucketId", "1", "appointedTime", "周六上午");
        tap(config.findViewById(R.id.ll_bottom_yy));
        waitUntil("the refusal", () -> "为保证服务质量，免费预约服务每日最多提交两单，请明日再尝试提交".equals(ShadowToast.getTextOfLatestToast()));
        // The refused third order is not stored, so the list holds only the two orders made before
        // it.
        assertEquals(2, orders().getAsJsonArray("ddOrderList").size());
    }

    private static JsonObject orders() {
        return mine("myOrder/").getAsJsonObject("result");
    }
}
