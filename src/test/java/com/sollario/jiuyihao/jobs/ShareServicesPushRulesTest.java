/*
 * Drives MainActivity in Robolectric through the ContentTestBase helpers and judges each outcome
 * only from the shadows: the latest dialog's texts, the queue of started activities and the toast
 * count. The first test runs signed out. The other two sign in with their own phone numbers, reach
 * the services through MoreServicesTest's helpers and send the push through PushTest.push.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.MyServersActivity;
import com.sollario.jiuyihao.fragment.PersonCenterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules sharing, the services and push rest on: sharing the app needs no account while the services do; a
 * service without a link is not open yet, and the disclaimer keeps showing until it is agreed
 * with its box ticked; a push of a type PushHelper does not route changes nothing.
 */
public class ShareServicesPushRulesTest extends ContentTestBase {

    @Test
    public void signedOutTheAppIsSharedButTheServicesAskForALogin() {
        App.getInstance().agreePrivacy();
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_me));
        View me = fragment(main, PersonCenterFragment.class).getView();
        // Drains every activity started so far, such as the open-screen ad, so that the assertNull
        // below sees only what the services tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the open-screen ad
        }
        pass();
        tap(me.findViewById(R.id.item_server));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请登录后进行访问"));
        assertNull("no services screen", shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        pass();
        tap(me.findViewById(R.id.item_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("微信好友"));
        tap(sheet.findViewById(R.id.tv_copy_link));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the test server's base URL followed by the app download page with
        // appId=jyh, so it follows whichever server the test runs against.
        assertEquals(server.baseUrl() + "/jyhweb/#/downloadApp?appId=jyh", clip.getText().toString());
    }

    @Test
    public void anUntickedDisclaimerShowsAgainAndALinklessServiceIsNotOpen() {
        MainActivity main = launchSignedIn("13941430001");
        MyServersActivity services = MoreServicesTest.openServices(main);
        RecyclerView list = services.findViewById(R.id.mRecyclerView);
        Dialog first = MoreServicesTest.disclaimerOnTap(list, "预约挂号");
        // Agreeing while the box is unticked still closes this dialog, as the next assert shows,
        // but the row tap after it brings the disclaimer back.
        tap(first.findViewById(R.id.tv_agreement));
        assertFalse(first.isShowing());
        tap(row(list, position(list, "预约挂号")).itemView);
        Dialog again = ShadowDialog.getLatestDialog();
        // Comparing with first proves a new disclaimer dialog was shown, rather than the closed
        // one still being the latest.
        assertTrue("the disclaimer again", again != first && again.isShowing());
        again.dismiss();
        // The count taken here lets the last assert confirm that tapping the linkless service adds
        // no toast.
        int toasts = ShadowToast.shownToastCount();

        tap(row(list, position(list, "在线问诊")).itemView);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂未开通"));
        assertEquals("nothing was opened", toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aPushOfAnotherTypeChangesNothing() {
        MainActivity main = launchSignedIn("13941430002");
        tap(main.findViewById(R.id.tv_tab_me));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the open-screen ad
        }
        // The push arrives while the 我的 tab is selected and the started queue is empty. A
        // still-selected tab and no started activity afterwards therefore mean the push changed
        // nothing.
        PushTest.push("{\"notifyType\":\"20\"}");
        assertTrue(main.findViewById(R.id.tv_tab_me).isSelected());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
