/*
 * Each test opens one finding-care screen, as a guest or as a signed-in user, and submits it empty
 * or with a bad field. It checks the refusal through a dialog's text or the latest toast, filling
 * fields one step at a time to reach each check in turn. Two tests then ask the backend directly
 * that nothing was stored: the merchant list near the hospital, and the doctor's familyDoctor
 * value for the user.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AddShopActivity;
import com.sollario.jiuyihao.activity.DoctorHomeActivity;
import com.sollario.jiuyihao.activity.DoctorInfoChangerActivity;
import com.sollario.jiuyihao.activity.NewDoctorHomeActivity;
import com.sollario.jiuyihao.activity.SearchAllActivity;
import com.sollario.jiuyihao.util.IntentUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the finding-care screens make before they send anything, and what a
 * guest meets: each wrong entry is refused on the phone and nothing reaches the backend.
 */
public class CareRulesTest extends CareTestBase {

    @Test
    public void anEmptySearchAsksForAKeyword() {
        MainActivity main = launchOnSeekTab();
        // Tapping the marqueeview on the tab's page opens search; next checks that
        // SearchAllActivity was the screen started and brings it up.
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        // A search with an empty box opens a dialog rather than a toast, which is why the latest
        // dialog is inspected.
        click(search, R.id.tv_search);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(texts(hint.getWindow().getDecorView()).contains("请输入要搜索的关键字"));
    }

    @Test
    public void aMerchantApplicationNeedsNameAddressAValidPhoneAndAPicture() {
        MainActivity main = launchOnSeekTab();
        // The first and last arguments match the hospitalId=2 and shopClass=1 of the backend query
        // at the end of this test.
        IntentUtil.startAddShopActivity(main, "2", "310100", "1");
        AddShopActivity apply = next(main, AddShopActivity.class);
        click(apply, R.id.btn_commit);
        // Each submit is stopped by the first check that fails, in the order name, then phone
        // format, then picture, so the fields are filled in only as far as the next check needs.
        assertEquals("请输入商户名字", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("规则陪护");
        ((EditText) apply.findViewById(R.id.et_adress)).setText("上海市黄浦区示例路9号");
        ((EditText) apply.findViewById(R.id.et_phone_mobile)).setText("12345");
        click(apply, R.id.btn_commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_phone_mobile)).setText("13916000001");
        click(apply, R.id.btn_commit);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // The near-service list is fetched without a user token and must not mention the merchant
        // name, which shows no application reached the backend.
        assertFalse(api("hospital/nearServ?hospitalId=2&shopClass=1").toString().contains("规则陪护"));
    }

    @Test
    public void aCorrectionNeedsContentAndAMobileNumber() {
        MainActivity main = launchOnSeekTab();
        IntentUtil.startDoctorInfoChangerActivity(main, "1", "王明");
        DoctorInfoChangerActivity correction = next(main, DoctorInfoChangerActivity.class);
        click(correction, R.id.btn_commit);
        // Content is checked before the phone. A number with a hyphen is then refused as a mobile
        // number.
        assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) correction.findViewById(R.id.et_content)).setText("医院名称有误");
        ((EditText) correction.findViewById(R.id.et_nick)).setText("李先生");
        ((EditText) correction.findViewById(R.id.et_phone)).setText("010-1234");
        click(correction, R.id.btn_commit);
        assertEquals("填写的手机号有误！请您仔细核对", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsAskedToLogInToFollowADoctor() {
        MainActivity main = launchOnSeekTab();
        // No user is signed in here, so tapping follow on the doctor's page opens a dialog asking
        // for a login.
        IntentUtil.startNewDoctorHomeActivity(main, "1", "1", "1", "王明", "主任医师", "北京第一人民医院");
        NewDoctorHomeActivity home = next(main, NewDoctorHomeActivity.class);
        // The test waits for the page title before tapping, so the follow button acts on a page
        // that is already filled in.
        waitUntil("the doctor's page", () -> shows(home, "王明医生主页"));
        click(home, R.id.img_follow);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(texts(login.getWindow().getDecorView()).contains("请登录后进行访问"));
    }

    @Test
    public void theFamilyDoctorFormNeedsANameAndAMobileNumber() {
        // A signed-in user is needed, because the family-doctor form and the final backend check
        // both act as that user.
        MainActivity main = launchSignedInOnSeekTab("13923000002");
        IntentUtil.startDoctorHomeActivity(main, "3", "3", "3", "张丽", "主任医师");
        DoctorHomeActivity home = next(main, DoctorHomeActivity.class);
        waitUntil("the doctor's home", () -> shows(home, "邀请开通"));
        click(home, R.id.rl_prvate);
        Dialog form = ShadowDialog.getLatestDialog();
        // The form's tv_ok is a view of the dialog, so it is tapped directly instead of through
        // click on the activity.
        tap(form.findViewById(R.id.tv_ok));
        assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王女士");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1392300");
        tap(form.findViewById(R.id.tv_ok));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue("the form stays open", form.isShowing());
        // familyDoctor is still "0" for this user after the refused submits, so no request reached
        // the backend.
        assertEquals("0", apiAsUser("doctor/home?doctorId=3").getAsJsonObject("result").get("familyDoctor").getAsString());
    }
}
