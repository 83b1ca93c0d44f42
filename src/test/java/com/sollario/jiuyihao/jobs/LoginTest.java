/*
 * Drives the sign-in journeys end to end on Robolectric against the test backend held in the base
 * class's server field. A guest opens the 我的 tab, enters a phone number, reads the SMS code the
 * server recorded for that number and types it back. Each test checks both places that hold the
 * session: UserVoUtil for the app and EMClient for the chat SDK. The expiry tests sign in through
 * launchSignedIn and then call server.expireTokens for that uid. They check that the next backend
 * round trip brings the notice dialog, a cleared user and a route back to LoginActivity.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.HomeAdActivity;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.activity.ScaActivity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.activity.SingleAuthorActivity;
import com.sollario.jiuyihao.activity.VfCodeActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in from the 我的 tab. One-key login reports itself unavailable, so the app
 * falls back to its phone + SMS code screens; the user ends up signed in (app and chat) on
 * MainActivity, stays signed in on other screens and on a later start, and an expired session
 * sends the user back to the login screen.
 */
public class LoginTest extends AccountTestBase {
    /**
     * Each test works with a phone number of its own, so the tests act on separate backend users.
     */
    private static final String PHONE = "13902000001";
    private static final String EXPIRING_PHONE = "13902000002";

    @Test
    public void signsInFromTheMeTabWithPhoneAndSmsCodeAndStaysSignedIn() {
        // Consent is stored before the first start, so the tabs come up at once, and the later
        // start below also relies on this stored consent.
        App.getInstance().agreePrivacy();
        ActivityController<MainActivity> mainController = start();
        MainActivity main = mainController.get();
        tap(main.findViewById(R.id.tv_tab_me));
        TextView loginPrompt = main.findViewById(R.id.tv_login);
        assertEquals(View.VISIBLE, loginPrompt.getVisibility());

        tap(loginPrompt);
        LoginActivity login = follow(LoginActivity.class);
        // Before any number is typed the clear icon stays hidden.
        assertEquals("the clear icon waits for a number", View.GONE, login.findViewById(R.id.img_clear).getVisibility());
        ((EditText) login.findViewById(R.id.et_input)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        // With the agreement ticked, the next-step tap sends the code request; the last test shows
        // that nothing is sent when it is not ticked.
        tap(login.findViewById(R.id.tv_next_step));

        VfCodeActivity code = follow(VfCodeActivity.class);
        // The code is taken from what the test server recorded, not from any message, so the test
        // must first wait until the request has reached the server.
        waitUntil("the SMS code the screen asked for", () -> server.lastSmsCode(PHONE) != null);
        // The screen may insert spaces into the displayed number, so they are stripped before it
        // is compared with the plain constant.
        waitUntil("the number shown on the code screen",
                () -> ((TextView) code.findViewById(R.id.tv_phone)).getText().toString().replace(" ", "").equals(PHONE));
        ((EditText) code.findViewById(R.id.vf_input)).setText(server.lastSmsCode(PHONE));
        // Typing the code is enough to submit it, with no button tap. The wait covers three
        // asynchronous outcomes together: the app login, the chat SDK login and the code screen
        // finishing.
        waitUntil("the app and chat sign-in, back on MainActivity",
                () -> UserVoUtil.isLogin() && EMClient.getInstance().isLoggedIn() && code.isFinishing());
        // Both login screens finish, which returns the user to the MainActivity that opened them.
        assertTrue("the login screens close", login.isFinishing());
        // The flow returns to the existing MainActivity, so no intent for a new one may appear
        // among the started activities.
        assertFalse("MainActivity is already there, so no second one starts", startedAny(MainActivity.class));

        UserVo me = UserVoUtil.getUserInfo();
        assertEquals(PHONE, me.getPhoneNumber());
        // The chat SDK's user is the app user's uid, so the two sessions describe the same
        // account.
        assertEquals(me.getUid(), EMClient.getInstance().getCurrentUser());
        // The backend's own record of the user must carry the same uid that the app stored.
        JsonObject stored = backendUser();
        assertEquals(me.getUid(), stored.get("uid").getAsString());

        // Resuming MainActivity makes the me tab redraw its header for the signed-in user.
        comeBack(mainController);
        TextView nickName = main.findViewById(R.id.tv_nickName);
        assertEquals(View.VISIBLE, nickName.getVisibility());
        // The header's nickname comes from the backend record, and the guest prompt is hidden.
        assertEquals(stored.get("nickname").getAsString(), nickName.getText().toString());
        assertEquals(View.GONE, loginPrompt.getVisibility());

        // Other screens see the signed-in user: settings offers to log out.
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        assertTrue(settings.findViewById(R.id.tv_login_out).isEnabled());

        // A later start of the app: the ad, no consent question, and the user is still signed in.
        MainActivity later = start().get();
        assertTrue(startedAny(HomeAdActivity.class));
        tap(later.findViewById(R.id.tv_tab_me));
        // The fresh instance loads its header asynchronously, so the test waits for the nickname
        // instead of reading it at once.
        waitUntil("the header of the later start shows the user",
                () -> stored.get("nickname").getAsString().equals(((TextView) later.findViewById(R.id.tv_nickName)).getText().toString()));
        // The chat session survives the restart as well.
        assertTrue(EMClient.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredSessionClearsTheUserAndLeadsBackToLogin() {
        // launchSignedIn starts the app with this user already signed in.
        MainActivity main = launchSignedIn(EXPIRING_PHONE);
        UserVo me = UserVoUtil.getUserInfo();
        tap(main.findViewById(R.id.tv_tab_me));
        waitUntil("the header shows the user",
                () -> ((TextView) main.findViewById(R.id.tv_nickName)).getVisibility() == View.VISIBLE);

        // From here on the backend refuses this uid's tokens. The second tap on the tab is what
        // makes the app reach the backend again and meet the expired session.
        server.expireTokens(me.getUid());
        tap(main.findViewById(R.id.tv_tab_me));
        // The check waits specifically for an androidx AlertDialog that is showing, so an earlier
        // dialog of another kind does not satisfy it.
        waitUntil("the notice that the session ended", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The user and the chat session are already cleared while the notice is still open, before
        // the user answers it.
        assertNull("the stored user is cleared", UserVoUtil.getUserInfo());
        assertFalse("the chat SDK is logged out", EMClient.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());

        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notice's message is the em_account_connect_conflict string resource, read from the
        // dialog's standard message view.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.em_account_connect_conflict),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // The record of started activities is cleared first, so the LoginActivity found below can
        // only come from the positive button.
        forgetStarted();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void aSessionEndingOnAnotherScreenShowsItsNoticeOnTheLauncher() {
        // A session that ends on screens stacked above MainActivity must still surface its notice
        // on MainActivity itself.
        MainActivity main = launchSignedIn("13902000004");
        UserVo me = UserVoUtil.getUserInfo();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.rl_join_single));
        ScaActivity page = follow(ScaActivity.class);
        // The open button appears only once the page has loaded, so the test waits for it before
        // tapping.
        waitUntil("the pass's open button", () -> page.findViewById(R.id.btn_scpass).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.btn_scpass));
        SingleAuthorActivity author = follow(SingleAuthorActivity.class);
        ((CheckBox) author.findViewById(R.id.checkBox1)).setChecked(true);

        server.expireTokens(me.getUid());
        // Tapping activate is the first backend request after expiry, and it hits the expired
        // token.
        tap(author.findViewById(R.id.activate_now_button));
        waitUntil("the notice that the session ended", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Both screens opened above the launcher are finished by the time the notice shows.
        assertTrue("the screens over the launcher are closed", author.isFinishing() && page.isFinishing());
        // The dialog's context may be a wrapper such as a themed ContextWrapper around the
        // activity. The loop unwraps base contexts until it reaches an Activity or something that
        // is not a wrapper, and the result is then compared with main by identity.
        Context host = ShadowDialog.getLatestDialog().getContext();
        while (!(host instanceof Activity) && host instanceof ContextWrapper) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        assertSame("the notice is shown on the launcher", main, host);
        forgetStarted();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(started(LoginActivity.class));
    }

    @Test
    public void theLoginScreensCheckWhatTheUserEnters() {
        // The guest path needs consent but no signed-in user.
        App.getInstance().agreePrivacy();
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_me));

        // A member-only item asks the guest to log in first.
        tap(main.findViewById(R.id.item_my_order));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("请登录后进行访问"));
        // The started activities are forgotten first, so follow finds the LoginActivity that the
        // dialog's OK button starts.
        forgetStarted();
        tap(ask.findViewById(R.id.tv_ok));
        LoginActivity login = follow(LoginActivity.class);

        // Without the agreement ticked nothing is sent.
        EditText phone = login.findViewById(R.id.et_input);
        phone.setText("13902000003");
        tap(login.findViewById(R.id.tv_next_step));
        // With the box unticked, the tap only raises the agree-first toast and no code screen
        // starts.
        assertEquals("请先阅读并同意协议！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(startedAny(VfCodeActivity.class));

        // A wrong code is refused by the backend; the boxes clear and the user stays signed out.
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        tap(login.findViewById(R.id.tv_next_step));
        VfCodeActivity code = follow(VfCodeActivity.class);
        waitUntil("the SMS code", () -> server.lastSmsCode("13902000003") != null);
        // The test picks a code that surely differs from the real one: if the server's code is
        // 000000 it uses 111111, otherwise 000000.
        String wrong = server.lastSmsCode("13902000003").equals("000000") ? "111111" : "000000";
        EditText boxes = code.findViewById(R.id.vf_input);
        boxes.setText(wrong);
        waitUntil("the refusal", () -> "验证码不正确".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the refusal the boxes are emptied and the code screen stays open for another try.
        assertEquals("", boxes.getText().toString());
        assertFalse(UserVoUtil.isLogin());
        assertFalse(code.isFinishing());
    }
}
