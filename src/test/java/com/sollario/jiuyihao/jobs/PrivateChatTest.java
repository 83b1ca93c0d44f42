/*
 * Buys a private-chat pass end to end. It also offers static helpers that reach the pass page and
 * the 私聊 tab's fragments for other tests. The purchase runs from the pass page through
 * SingleAuthorActivity and PaySingleOrderActivity to PaySigleFinshActivity, with
 * GroupVipTest.paysOnce prepared for the shown order number before the pay tap. The pass page
 * stays open underneath and must refresh to show the pass's end. The finish screen's start button
 * then closes it and the test continues on MainActivity's 私聊 tab, polling with waitUntil until the
 * backend's answers are applied.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ScaActivity;
import com.sollario.jiuyihao.activity.SearchScActivity;
import com.sollario.jiuyihao.activity.SingleAuthorActivity;
import com.sollario.jiuyihao.em.group.fragment.DoctorSingleChatFragment;
import com.sollario.jiuyihao.em.group.fragment.SingleChatFragment;
import com.sollario.jiuyihao.em.group.pay.PaySigleFinshActivity;
import com.sollario.jiuyihao.em.group.pay.PaySingleOrderActivity;

import org.junit.Test;

/**
 * Me → 私聊通行证: the pass page with the backend's recommended doctors, buying the pass
 * (Ping++ answers paid only on the test's call), the page showing its end date, then "find a doctor
 * who chats in private" switching to the 私聊 tab's doctor list, and its search.
 */
public class PrivateChatTest extends ChatTestBase {

    /** Me → 私聊通行证 of a user without a pass, with the backend's pass info and doctors loaded. */
    static ScaActivity passPage(MainActivity main) {
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.rl_join_single));
        ScaActivity page = next(ScaActivity.class);
        // Each poll lays out the decor view so shows() sees rows added since the last pass. Both
        // the recommended doctors and a visible open button must appear; the visible button is
        // what marks a user with no pass.
        waitUntil("the recommended doctors and the pass info (no pass: its open button shows)", () -> {
            layout(page.getWindow().getDecorView());
            return shows(page, "刘洋") && page.findViewById(R.id.btn_scpass).getVisibility() == View.VISIBLE;
        });
        return page;
    }

    /** The doctors of the 私聊 tab's second page. */
    static RecyclerView doctorPage(MainActivity main) {
        // Searches the 私聊 tab's child fragments and returns the RecyclerView of the first
        // DoctorSingleChatFragment. If that fragment is not attached yet, it throws
        // AssertionError.
        for (Fragment f : tab(main).getChildFragmentManager().getFragments()) {
            if (f instanceof DoctorSingleChatFragment) {
                return find(f.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no doctors' page on the 私聊 tab");
    }

    static SingleChatFragment tab(MainActivity main) {
        // findFirst().get() throws NoSuchElementException when no SingleChatFragment is attached
        // to MainActivity, so the tab must already have been created.
        return (SingleChatFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SingleChatFragment).findFirst().get();
    }

    @Test
    public void aPassIsBoughtAndLeadsToTheDoctorsWhoChatInPrivate() {
        MainActivity main = launchSignedIn("13900380001");
        ScaActivity page = passPage(main);
        assertTrue(shows(page, "王明"));
        tap(page.findViewById(R.id.btn_scpass));
        SingleAuthorActivity author = next(SingleAuthorActivity.class);
        assertTrue("the backend's prices", shows(author, "限时特惠价：¥19.9/年") && shows(author, "原价¥39.9/年"));
        ((CheckBox) author.findViewById(R.id.checkBox1)).setChecked(true);
        tap(author.findViewById(R.id.activate_now_button));

        PaySingleOrderActivity order = next(PaySingleOrderActivity.class);
        assertTrue(shows(order, "私聊通行证30天") && shows(order, "微信支付：¥19.9"));
        // The payment answer is prepared for the displayed order number before tv_pay is tapped,
        // so it is ready when the pay flow asks for it.
        GroupVipTest.paysOnce(((TextView) order.findViewById(R.id.tv_order_number)).getText().toString());
        tap(order.findViewById(R.id.tv_pay));
        PaySigleFinshActivity done = next(PaySigleFinshActivity.class);
        waitUntil("the pass page showing the pass's end", () -> shows(page, "您的私聊通行证将于"));
        // Guards that the end date was filled in and not built from a missing value.
        assertTrue(!shows(page, "将于null"));

        tap(done.findViewById(R.id.tv_start_chat));
        // Starting the chat from the finish screen also finishes the pass page underneath.
        assertTrue(page.isFinishing());
        RecyclerView doctors = doctorPage(main);
        waitUntil("the doctors who chat in private", () -> rowWith(doctors, "张丽") >= 0);
        // A doctor in the data who does not chat in private must be absent from the list.
        assertTrue(rowWith(doctors, "李华") < 0);

        // the tab's search finds them by name
        tap(tab(main).getView().findViewById(R.id.img_search));
        SearchScActivity search = next(SearchScActivity.class);
        RecyclerView found = find(search.getSupportFragmentManager().findFragmentById(R.id.container).getView(), RecyclerView.class);
        // its hidden list loads every such doctor first; a later answer to that would replace the search's
        waitUntil("the unsearched list", () -> rowWith(found, "王明") >= 0);
        ((EditText) search.findViewById(R.id.et_search)).setText("张丽");
        tap(search.findViewById(R.id.tv_search));
        // Requiring the searched name to be present and an unsearched name to be gone shows that
        // the search result replaced the full list.
        waitUntil("only the doctor of that name", () -> rowWith(found, "张丽") >= 0 && rowWith(found, "王明") < 0);
    }
}
