/*
 * Runs signed out: ticks the login screen's checkbox and shows that the WeChat button starts
 * nothing. It then calls LoginActivity's private thridLogin by reflection with a union id and a
 * profile JSON. From there the app's own flow runs through BindActivity and BindVfCodeActivity,
 * using the SMS code the test server recorded for the phone. Afterwards the test checks the
 * backend user and the account screen's label, unbinds WeChat, and shows that a second bind tap
 * changes nothing.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AccontManagerActivity;
import com.sollario.jiuyihao.activity.BindActivity;
import com.sollario.jiuyihao.activity.BindVfCodeActivity;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * WeChat login, binding a phone to it, and binding/unbinding WeChat in account
 * management. WeChat is not installed here, so the WeChat buttons go no further than the
 * installed-check; what WeChat would hand back (the union id and the profile WechatLoginUtil
 * builds) is given to the login screen's own continuation of it. The backend does not know that
 * WeChat account (9005), one-key binding is unavailable, so the user binds a phone with an SMS
 * code and is signed in with WeChat bound; account management shows it and unbinds it.
 */
public class WechatBindTest extends AccountTestBase {
    private static final String PHONE = "13903000001";
    /**
     * Used both as thridLogin's first argument and inside the profile JSON, and expected back as
     * the backend user's unionId.
     */
    private static final String UNION_ID = "wx-union-13903000001";

    @Test
    public void wechatLoginBindsAPhoneThenAccountManagementUnbindsIt() throws Exception {
        App.getInstance().agreePrivacy();
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.tv_login));
        LoginActivity login = follow(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);

        // WeChat is not installed: its button leads nowhere.
        Dialog before = ShadowDialog.getLatestDialog();
        // Together with before, this lets the checks below tell that the tap started no activity
        // and showed no new dialog.
        forgetStarted();
        tap(login.findViewById(R.id.wx_login));
        assertNull("no screen opens", shadowOf(login.getApplication()).peekNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertFalse(UserVoUtil.isLogin());

        // What WeChat would hand back, to the screen's continuation of it: unknown to the backend,
        // so the app asks for a phone to bind.
        String profile = "{\"unionId\":\"" + UNION_ID + "\",\"nickname\":\"微信小林\",\"sex\":\"1\",\"openid\":\"wx-open-1\"}";
        // getDeclaredMethod reaches the private method. If it is renamed or its parameters change,
        // NoSuchMethodException fails the test through its throws clause.
        Method wechatAnswer = LoginActivity.class.getDeclaredMethod("thridLogin", String.class, String.class);
        wechatAnswer.setAccessible(true);
        wechatAnswer.invoke(login, UNION_ID, profile);
        BindActivity bind = awaitFollow(BindActivity.class);
        ((EditText) bind.findViewById(R.id.et_input)).setText(PHONE);
        tap(bind.findViewById(R.id.tv_next_step));
        BindVfCodeActivity code = follow(BindVfCodeActivity.class);
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        ((EditText) code.findViewById(R.id.vf_input)).setText(server.lastSmsCode(PHONE));
        // Sign-in counts only when the app's own login state, the EMClient session and the code
        // screen's closing all hold together.
        waitUntil("signed in, back on MainActivity",
                () -> UserVoUtil.isLogin() && EMClient.getInstance().isLoggedIn() && code.isFinishing());
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        // backendUser() is read after sign-in, so the bound phone and the nickname from profile
        // must already be stored.
        JsonObject me = backendUser();
        assertEquals(PHONE, me.get("phoneNumber").getAsString());
        assertEquals(UNION_ID, me.get("unionId").getAsString());
        assertEquals("微信小林", me.get("wxNickname").getAsString());

        // Account management shows WeChat bound, and unbinds it.
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        tap(settings.findViewById(R.id.tv_acont_manager));
        AccontManagerActivity account = follow(AccontManagerActivity.class);
        TextView wechat = account.findViewById(R.id.wx_name);
        // The label shows the WeChat nickname from profile in brackets.
        assertEquals("已绑定(微信小林)", wechat.getText().toString());
        tap(account.findViewById(R.id.rl_wx_bindStatus));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定解除微信绑定吗？"));
        tap(confirm.findViewById(R.id.tv_sure));
        waitUntil("the unbinding", () -> "未绑定".equals(wechat.getText().toString()));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Either an absent unionId or a JSON null counts as unbound on the backend.
        assertTrue(backendUser().get("unionId") == null || backendUser().get("unionId").isJsonNull());
        // The locally held user info must lose the union id too.
        assertNull(UserVoUtil.getUserInfo().getUnionId());

        // Binding again needs WeChat, which is not installed: nothing happens.
        Dialog last = ShadowDialog.getLatestDialog();
        tap(account.findViewById(R.id.rl_wx_bindStatus));
        // No new dialog and an unchanged label show that the bind tap did nothing without WeChat.
        assertTrue(ShadowDialog.getLatestDialog() == last);
        assertEquals("未绑定", wechat.getText().toString());
    }
}
