/*
 * Books and pays for a doctor's visit from start to finish. A symptom term filters the search, a
 * doctor, practice point and time are chosen, and the visitor is changed on the confirmation
 * screen by running the visitor picker and handing its result back. The order is then paid twice.
 * Before each pay tap, Pingpp.answerNextPaymentWith sets the outcome, failure first and then
 * success. After each payment, the order's proStatus is read from the backend by the order number
 * shown on the pay screen.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DDcotrInfoActivity;
import com.sollario.jiuyihao.activity.DdDoctorListActivity;
import com.sollario.jiuyihao.activity.DdOrderConfigActivity;
import com.sollario.jiuyihao.activity.OrderDetailActivity;
import com.sollario.jiuyihao.activity.OrderPayActivity;
import com.sollario.jiuyihao.activity.OrderPayErrorActivity;
import com.sollario.jiuyihao.activity.OrderPaySucessActivity;
import com.sollario.jiuyihao.activity.SearchDdListActivity;
import com.sollario.jiuyihao.activity.VisitorManagementActivity;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Booking a multi-practice doctor's visit from the 寻医 tab's 名医 page: a search of the
 * doctor list, the doctor's practice points and visit times, the confirmation for a visitor picked from the
 * user's visitors, the order on the server, a payment the Ping++ stand-in answers failed (the
 * order stays unpaid), then one it answers paid, and the paid order's detail.
 */
public class BookDoctorTest extends BookingTestBase {

    @Test
    public void aVisitIsBookedForTheVisitorAndPaidOnTheSecondTry() {
        CareTestBase.touchMode();
        MainActivity main = signedInOn("13902400001", R.id.tv_tab_seek);
        // Two visitors exist before booking: the confirmation screen opens on the first, and the
        // second is picked by hand.
        visitor("王小二", "13902400011", "11010519491231002X");
        visitor("李四", "13902400012", "");
        tap(seekPage(main, "名医", SeletedMedicalFragment.FAMOUS_DOCTOR).findViewById(R.id.select_tow));
        tap(follow(DdDoctorListActivity.class).findViewById(R.id.tv_search));
        SearchDdListActivity search = follow(SearchDdListActivity.class);
        // the page's own first list (every doctor) comes first: an answer to it after the search's would replace the results
        waitForAnswers();
        ((EditText) search.findViewById(R.id.et_search)).setText("头痛");
        tap(search.findViewById(R.id.tv_search));
        assertTrue(search.findViewById(R.id.container).isShown());
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        tap(row(found, "孙立"));
        // The results must include the doctor who matches the term and exclude the other doctor,
        // showing that the search reached the list.
        assertFalse(texts(found).toString().contains("周静"));
        chooseVisit(follow(DDcotrInfoActivity.class), "北京第一人民医院国际部", "周四 13:30-17:00");
        DdOrderConfigActivity config = follow(DdOrderConfigActivity.class);
        awaitShows(config, "王小二");
        tap(config.findViewById(R.id.tv_visit_person));
        // The picker was started for a result. The test builds it from that intent, taps a row,
        // and hands the picker's result code and intent to the confirmation screen, as the system
        // would on return.
        Intent pick = started(VisitorManagementActivity.class);
        VisitorManagementActivity visitors = Robolectric.buildActivity(VisitorManagementActivity.class, pick).setup().get();
        tap(row(visitors.findViewById(R.id.mRecycleView), "李四"));
        shadowOf(config).receiveResult(pick, shadowOf(visitors).getResultCode(), shadowOf(visitors).getResultIntent());
        assertShows(config, "李四");
        assertShows(config, "周四 13:30-17:00");
        assertShows(config, "实付款：￥50");
        // The agreement box must be ticked first; without it the next tap is refused, as
        // BookingRulesTest checks.
        tap(config.findViewById(R.id.cb_check));
        tap(config.findViewById(R.id.tv_next));

        OrderPayActivity pay = awaitFollow(OrderPayActivity.class);
        // The number shown on the pay screen is the key for every backend order check that
        // follows.
        String orderNo = ((TextView) pay.findViewById(R.id.tv_order_number)).getText().toString();
        assertEquals("李四", mine("myOrder/ddOrder?orderNo=" + orderNo).getAsJsonObject("result").get("visitName").getAsString());
        Pingpp.answerNextPaymentWith("fail");
        tap(pay.findViewById(R.id.tv_pay));
        // After the failure the order stays unpaid, and the same pay screen is tapped again for
        // the second try.
        awaitFollow(OrderPayErrorActivity.class);
        assertEquals("未支付", mine("myOrder/ddOrder?orderNo=" + orderNo).getAsJsonObject("result").get("proStatus").getAsString());

        Pingpp.answerNextPaymentWith("success");
        tap(pay.findViewById(R.id.tv_pay));
        OrderPaySucessActivity paid = awaitFollow(OrderPaySucessActivity.class);
        assertShows(paid, "挂号订单支付成功");
        // Once paid, the order's status moves from unpaid to awaiting the visit.
        assertEquals("等待就诊", mine("myOrder/ddOrder?orderNo=" + orderNo).getAsJsonObject("result").get("proStatus").getAsString());
        tap(paid.findViewById(R.id.tv_order));
        awaitShows(follow(OrderDetailActivity.class), "等待就诊");
    }
}
