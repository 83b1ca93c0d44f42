package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AccontManagerActivity;
import com.sollario.jiuyihao.activity.ChangePhoneCurrentActivity;
import com.sollario.jiuyihao.activity.ChangePhoneNewActivity;
import com.sollario.jiuyihao.activity.SettingActivity;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 → 设置 → 账号管理 → 手机号. The current number is proven with an SMS code
 * (user/checkSmsCode), then the new number with a code sent to it (user/changeMobile); the
 * backend and the stored user take the new number, both steps close and the account screen shows
 * it.
 */
public class ChangePhoneTest extends AccountTestBase {
    private static final String PHONE = "13906000001";
    private static final String NEW_PHONE = "13906000002";

    @Test
    public void changesThePhoneNumberWithACodeForEachNumber() {
        App.getInstance().agreePrivacy();
        signInOneKey(PHONE);
        MainActivity main = launch();
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_settting));
        SettingActivity settings = follow(SettingActivity.class);
        tap(settings.findViewById(R.id.tv_acont_manager));
        ActivityController<AccontManagerActivity> accountController =
                Robolectric.buildActivity(AccontManagerActivity.class, started(AccontManagerActivity.class)).setup();
        AccontManagerActivity account = accountController.get();
        TextView shownPhone = account.findViewById(R.id.tv_phone);
        assertEquals(StringUtil.RegexPhone(PHONE), shownPhone.getText().toString());

        tap(account.findViewById(R.id.rl_phont_bindStatus));
        ChangePhoneCurrentActivity current = follow(ChangePhoneCurrentActivity.class);
        ((EditText) current.findViewById(R.id.et_input)).setText(PHONE);
        tap(current.findViewById(R.id.tv_get_code));
        waitUntil("a code for the current number", () -> server.lastSmsCode(PHONE) != null);
        ((EditText) current.findViewById(R.id.et_vfcode)).setText(server.lastSmsCode(PHONE));
        tap(current.findViewById(R.id.tv_next_step));

        ChangePhoneNewActivity next = awaitFollow(ChangePhoneNewActivity.class);
        ((EditText) next.findViewById(R.id.et_input)).setText(NEW_PHONE);
        tap(next.findViewById(R.id.tv_get_code));
        waitUntil("a code for the new number", () -> server.lastSmsCode(NEW_PHONE) != null);
        ((EditText) next.findViewById(R.id.et_vfcode)).setText(server.lastSmsCode(NEW_PHONE));
        tap(next.findViewById(R.id.tv_next_step));

        waitUntil("the change", () -> next.isFinishing());
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(current.isFinishing());
        assertEquals(NEW_PHONE, backendUser().get("phoneNumber").getAsString());
        assertEquals(NEW_PHONE, UserVoUtil.getUserInfo().getPhoneNumber());
        assertNull("the code is used up", server.lastSmsCode(NEW_PHONE));

        accountController.pause().stop().restart().start().resume();
        assertEquals(StringUtil.RegexPhone(NEW_PHONE), shownPhone.getText().toString());
        assertFalse(account.isFinishing());
    }

    @Test
    public void theCurrentNumberMustBeTheSignedInOneAndItsCodeRight() {
        App.getInstance().agreePrivacy();
        signInOneKey("13906000003");
        ChangePhoneCurrentActivity current = Robolectric.buildActivity(ChangePhoneCurrentActivity.class).setup().get();
        EditText number = current.findViewById(R.id.et_input);

        number.setText("13906000009");
        tap(current.findViewById(R.id.tv_get_code));
        assertEquals("请输入当前登录手机号", ShadowToast.getTextOfLatestToast());
        assertNull("no code is sent to another number", server.lastSmsCode("13906000009"));

        number.setText("13906000003");
        tap(current.findViewById(R.id.tv_get_code));
        waitUntil("a code for the current number", () -> server.lastSmsCode("13906000003") != null);
        String wrong = server.lastSmsCode("13906000003").equals("000000") ? "111111" : "000000";
        ((EditText) current.findViewById(R.id.et_vfcode)).setText(wrong);
        forgetStarted();
        tap(current.findViewById(R.id.tv_next_step));
        waitUntil("the refusal", () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the new-number step does not open", startedAny(ChangePhoneNewActivity.class));
    }
}
