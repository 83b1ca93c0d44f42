package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ScaActivity;
import com.sollario.jiuyihao.activity.SingleAuthorActivity;
import com.sollario.jiuyihao.bagdispenser.BagDispenserActivity;
import com.sollario.jiuyihao.em.bingli.activity.CreatBingLiActivity;
import com.sollario.jiuyihao.em.bingli.activity.MyBingLiActivity;
import com.sollario.jiuyihao.em.group.pay.GroupOrderListActivity;
import com.sollario.jiuyihao.em.group.activity.JoinGroupActivity;
import com.sollario.jiuyihao.em.group.pay.PayGroupOrderActivity;
import com.sollario.jiuyihao.em.group.pay.PaySingleOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The rules membership, the private-chat pass, medical records and scanning rest on: a payment the Ping++ stand-in does not answer paid leaves the
 * order unpaid and listed as such; the pass needs its agreement ticked; a record needs
 * the person's name; a code the app does not know is refused.
 */
public class ChatServicesRulesTest extends ChatTestBase {

    @Test
    public void aMembershipNotPaidStaysAnUnpaidOrder() {
        MainActivity main = launchSignedIn("13900370101");
        PayGroupOrderActivity order = GroupVipTest.orderFromPaidGroup(main);
        String code = GroupVipTest.orderCode(order);
        tap(order.findViewById(R.id.tv_pay));
        waitUntil("the cancelled payment", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已取消支付"));
        assertFalse(order.isFinishing());

        // the group orders' list (a push notice opens it) holds the unpaid order, to be paid there later
        GroupOrderListActivity orders = Robolectric.buildActivity(GroupOrderListActivity.class).setup().get();
        RecyclerView list = find(orders.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the unpaid order", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        layout(orders.getWindow().getDecorView());
        assertTrue(shows(orders, code) && shows(orders, "待支付"));
    }

    @Test
    public void thePassIsNotOrderedWithoutTheAgreement() {
        MainActivity main = launchSignedIn("13900380101");
        ScaActivity page = PrivateChatTest.passPage(main);
        tap(page.findViewById(R.id.btn_scpass));
        SingleAuthorActivity author = next(SingleAuthorActivity.class);
        tap(author.findViewById(R.id.activate_now_button));
        assertEquals("请先阅读并同意协议", lastToast());
        assertFalse(started(PaySingleOrderActivity.class));
    }

    @Test
    public void aRecordWithoutThePersonsNameIsNotSaved() {
        MainActivity main = launchSignedIn("13900390101");
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_medical_record));
        MyBingLiActivity records = next(MyBingLiActivity.class);
        tap(records.getTitleBar().getRightLayout());
        CreatBingLiActivity create = next(CreatBingLiActivity.class);
        ((EditText) create.findViewById(R.id.bl_et)).setText("头晕");
        tap(create.getTitleBar().getRightLayout());
        assertEquals("请输入您的姓名", lastToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aCodeTheAppDoesNotKnowIsRefused() {
        MainActivity main = launchSignedIn("13900400101");
        ScanTest.scan(main, "https://example.org/somewhere-else");
        assertEquals("当前暂不支持此类型二维码，敬请期待后续更新", lastToast());
        assertFalse(started(BagDispenserActivity.class) || started(JoinGroupActivity.class));
    }

    /** Whether a screen of that type was started since the last one a test followed. */
    private static boolean started(Class<?> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
