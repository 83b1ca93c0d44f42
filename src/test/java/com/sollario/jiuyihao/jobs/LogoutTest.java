/*
 * Walks logging out on Robolectric: a user is signed in through signIn before MainActivity starts,
 * then the test goes through 我的 → 设置 → 退出登录 and confirms. It checks that nothing changes until the
 * confirm dialog is accepted. After that, the stored user and the chat session are gone and
 * settings finishes while MainActivity stays. Once MainActivity resumes, the me tab is back to its
 * guest header.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging out from 我的 → 设置 → 退出登录 after confirming. The chat SDK logs out, the
 * stored user and the push alias go, the login screen opens over MainActivity, and the 我的 tab
 * asks the user to log in again.
 */
public class LogoutTest extends AccountTestBase {
    private static final String PHONE = "13904000001";

    @Test
    public void logsOutFromSettingsAfterConfirming() {
        App.getInstance().agreePrivacy();
        // Signing in before start() means MainActivity comes up already signed in.
        signIn(PHONE);
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        View logout = settings.findViewById(R.id.tv_login_out);
        // The logout button is enabled only while a user is signed in.
        assertTrue(logout.isEnabled());

        tap(logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确定退出登录"));
        // The first tap only opens the confirm dialog; the stored user must still be there.
        assertTrue("nothing happens before the user confirms", UserVoUtil.isLogin());
        tap(confirm.findViewById(R.id.tv_ok));

        // Logging out completes asynchronously, so the test waits for both the cleared user and
        // the finishing settings screen.
        waitUntil("the logout", () -> UserVoUtil.getUserInfo() == null && settings.isFinishing());
        assertFalse(EMClient.getInstance().isLoggedIn());
        // Once the user is gone the logout button turns disabled.
        assertFalse(logout.isEnabled());
        started(LoginActivity.class);
        assertFalse("MainActivity stays", main.isFinishing());

        // Resuming MainActivity lets the me tab redraw, showing the login prompt and hiding the
        // nickname.
        comeBack(controller);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickName).getVisibility());
    }
}
