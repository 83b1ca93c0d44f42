/*
 * Drives a signed-in user from the 我的 tab through settings and account management to the
 * account-removal screen. It first shows that the removal is refused while the agreement box is
 * clear, then ticks the box and confirms the warning. It then checks that the stored user is gone,
 * the chat client is logged out, the old token is refused by the backend, the screens above
 * MainActivity are finishing and the login screen was started. Last, it checks that a new login
 * with the same number gives a different uid.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AccontManagerActivity;
import com.sollario.jiuyihao.activity.CancellationAcountActivity;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 → 设置 → 账号管理 → 注销账号. With the agreement ticked and the warning
 * confirmed, the chat SDK logs out, the backend deletes the account (DELETE user/destroy), the
 * stored user goes and the login screen opens over MainActivity.
 */
public class CancelAccountTest extends AccountTestBase {
    private static final String PHONE = "13907000001";

    @Test
    public void cancelsTheAccountAfterTheAgreementAndTheWarning() {
        App.getInstance().agreePrivacy();
        // me keeps the old uid and token so they can be compared after the account is gone.
        UserVo me = signIn(PHONE);
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        tap(settings.findViewById(R.id.tv_acont_manager));
        AccontManagerActivity account = follow(AccontManagerActivity.class);
        tap(account.findViewById(R.id.rl_cancellation_acount));
        CancellationAcountActivity cancel = follow(CancellationAcountActivity.class);

        // Without the agreement ticked nothing happens.
        tap(cancel.findViewById(R.id.btn_next));
        // The refusal appears only as a toast, and the user stays signed in.
        assertEquals("请勾选注销协议！", ShadowToast.getTextOfLatestToast());
        assertTrue(UserVoUtil.isLogin());

        ((CheckBox) cancel.findViewById(R.id.cb_check)).setChecked(true);
        tap(cancel.findViewById(R.id.btn_next));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(texts(warning.getWindow().getDecorView())
                .contains("注销账号你将无法再使用就医号账号或找回你浏览、关注、添加、绑定的任何内容或信息"));
        // This is called just before the confirming tap, so the started check below concerns only
        // what the confirm led to.
        forgetStarted();
        tap(warning.findViewById(R.id.tv_ok));

        // The test waits for the stored user to clear rather than checking at once, since the
        // removal finishes after the tap returns.
        waitUntil("the account removal", () -> UserVoUtil.getUserInfo() == null);
        assertFalse(EMClient.getInstance().isLoggedIn());
        // The old token is sent directly, so the answer's code shows whether the backend still
        // accepts that session; the assertion's message ties 4001 to an unknown session.
        assertEquals("the backend no longer knows the session", 4001,
                api("user", me.getToken()).get("code").getAsInt());
        assertTrue(cancel.isFinishing());
        assertTrue(account.isFinishing());
        assertTrue(settings.isFinishing());
        // MainActivity stays alive, so the login screen opens on top of it rather than replacing
        // the app.
        assertFalse(main.isFinishing());
        started(LoginActivity.class);

        // The number is free again: a login with it makes a new account.
        assertNotEquals(me.getUid(), postForm("login/dypns", "appAccessToken=dypns-" + PHONE)
                .getAsJsonObject("result").get("uid").getAsString());
    }
}
