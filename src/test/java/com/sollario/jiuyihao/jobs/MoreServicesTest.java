/*
 * Checks 我的服务 and 在线客服 on Robolectric. openServices opens the services list and waits until it has
 * loaded. disclaimerOnTap keeps tapping a service until a new dialog shows, because the disclaimer
 * depends on a server resource. After agreeing, the test checks each kind of service by the toast
 * or intent it leaves: no WeChat gives a toast, no Alipay gives a store intent and a toast, and a
 * web service starts ACTION_VIEW with its sevLinkUrl. Finally, the support screen starts an
 * ACTION_DIAL intent.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.MyServersActivity;
import com.sollario.jiuyihao.activity.OnLineActivity;
import com.sollario.jiuyihao.fragment.PersonCenterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 → 我的服务 lists the backend's services by type. The first tap on a service shows
 * the services disclaimer (a resource file of the server); once agreed, a service opens its WeChat
 * mini program (WeChat is not installed here: the user is told), its Alipay mini program (not
 * installed: the store page for Alipay) or its web page. 我的 → 在线客服 dials the support line.
 */
public class MoreServicesTest extends ContentTestBase {

    @Test
    public void servicesOpenTheirProgramsAfterTheDisclaimerAndSupportDials() {
        MainActivity main = launchSignedIn("13942000001");
        MyServersActivity services = openServices(main);
        RecyclerView list = services.findViewById(R.id.mRecyclerView);
        // The second service of the first type, whose link is compared with the intent the report
        // service starts.
        JsonObject report = api("my/servicetypelist").getAsJsonArray("result").get(0).getAsJsonObject()
                .getAsJsonArray("serviceList").get(1).getAsJsonObject();
        // Type headers and services share one list: row 0 is the first type's header, row 1 its
        // first service, and row 2 its second service, the report one read above.
        assertEquals("就医服务", texts(row(list, 0).itemView).get(0));
        assertEquals("报告查询", texts(row(list, 2).itemView).get(0));

        Dialog disclaimer = disclaimerOnTap(list, "预约挂号");
        assertTrue(texts(disclaimer.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("服务免责声明")));
        ((CheckBox) disclaimer.findViewById(R.id.checkBox)).setChecked(true);
        tap(disclaimer.findViewById(R.id.tv_agreement));
        // Agreeing with the box ticked closes the disclaimer.
        assertFalse(disclaimer.isShowing());

        // After agreement a tap opens the service directly, and rows are located by their text
        // through position.
        tap(row(list, position(list, "预约挂号")).itemView);
        assertEquals("您未安装微信，请先安装", ShadowToast.getTextOfLatestToast());
        tap(row(list, position(list, "健康档案")).itemView);
        // getNextStartedActivity removes each intent as it reads it, so the next check sees only
        // the report service's intent.
        assertEquals("market://details?id=com.eg.android.AlipayGphone", shadowOf(services).getNextStartedActivity().getDataString());
        assertEquals("您未安装支付宝，请先安装", ShadowToast.getTextOfLatestToast());
        tap(row(list, position(list, "报告查询")).itemView);
        Intent page = shadowOf(services).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(report.get("sevLinkUrl").getAsString(), page.getDataString());

        pass();
        tap(fragment(main, PersonCenterFragment.class).getView().findViewById(R.id.item_online));
        OnLineActivity support = next(main, OnLineActivity.class);
        tap(support.findViewById(R.id.tv_call));
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** 我的 → 我的服务, its list loaded. */
    static MyServersActivity openServices(MainActivity main) {
        tap(main.findViewById(R.id.tv_tab_me));
        pass();
        tap(fragment(main, PersonCenterFragment.class).getView().findViewById(R.id.item_server));
        MyServersActivity services = next(main, MyServersActivity.class);
        RecyclerView list = services.findViewById(R.id.mRecyclerView);
        waitUntil("the services by type", () -> position(list, "健康档案") >= 0);
        return services;
    }

    /** The disclaimer that a tap on the service shows, once the screen has it from the server. */
    static Dialog disclaimerOnTap(RecyclerView list, String service) {
        // The dialog showing before the taps is recorded, so an older dialog is not mistaken for
        // the disclaimer.
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil("the services disclaimer", () -> {
            // The tap sits inside the condition, so every retry taps again until the disclaimer is
            // ready on the server and shows.
            tap(row(list, position(list, service)).itemView);
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }
}
