/*
 * Creates an unpaid group order through GroupOrderMoudle, then sends clicked-notification
 * broadcasts to MiMsgReceiver and checks where each notifyType leads. push() puts the payload in a
 * MiPushMessage and addresses the broadcast to the receiver class explicitly. It then idles the
 * main looper, so the receiver's work has run when it returns. A payload that is plain text rather
 * than JSON with a notifyType starts no screen.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.em.group.pay.GroupOrderListActivity;
import com.sollario.jiuyihao.jpush.phone.MiMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Push notifications. A tapped notification reaches the app through the Xiaomi push
 * receiver the manifest names (the platform's broadcast, sent here by the test), and PushHelper
 * acts on its notifyType: "13" closes the screens over the launcher and shows its home tab, "14"
 * (a group order) opens the group order list, which shows the user's orders from the backend.
 */
public class PushTest extends AccountTestBase {
    private static final String PHONE = "13943000001";

    @Test
    public void tappedNotificationsOpenHomeAndTheGroupOrders() {
        MainActivity main = launchSignedIn(PHONE);
        AtomicReference<String> order = new AtomicReference<>();
        // The order code comes back asynchronously. An AtomicReference lets the callback set it
        // and the waits below read it.
        GroupOrderMoudle.dpgpayOrder("300002", "1", answer(r -> order.set(r.getResult().getOrderCode())), null);
        waitUntil("an unpaid group order", () -> order.get() != null);

        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        // The Me tab is selected before the push, so the later home-tab selection is a change that
        // notifyType 13 caused.
        assertTrue(main.findViewById(R.id.tv_tab_me).isSelected());

        push("{\"notifyType\":\"13\"}");
        waitUntil("the launcher alone, on its home tab",
                () -> settings.isFinishing() && main.findViewById(R.id.tv_tab_home).isSelected());

        push("{\"notifyType\":\"14\"}");
        // The group order list is awaited, not taken at once. Its rows must then show the code
        // captured above and the group's name.
        GroupOrderListActivity orders = awaitFollow(GroupOrderListActivity.class);
        waitUntil("the user's group order", () -> shows(orders, order.get()) && shows(orders, "王明医生VIP群"));
    }

    @Test
    public void aPlainTextNotificationIsIgnored() {
        // Agreeing first puts the app past consent, so the missing MainActivity start is due to
        // the plain-text payload alone.
        App.getInstance().agreePrivacy();
        push("您有一条新消息");
        assertFalse(startedAny(MainActivity.class));
    }

    /** What the push platform does when the user taps a Xiaomi notification with that payload. */
    static void push(String payload) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(payload);
        App app = App.getInstance();
        // setClassName makes the intent explicit to MiMsgReceiver, and EXTRA_KIND "clicked" marks
        // it as a tapped notification.
        app.sendBroadcast(new Intent().setClassName(app, MiMsgReceiver.class.getName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(PushMessageReceiver.EXTRA_KIND, "clicked"));
        idle();
    }
}
