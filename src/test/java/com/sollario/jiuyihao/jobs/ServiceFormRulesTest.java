/*
 * Opens three forms directly through IntentUtil and submits them with empty or badly formed
 * fields, reading each rejection from the latest toast. Fields are filled one step at a time, so
 * each toast shows the next rule the form checks, in order. Each test ends by checking the
 * backend, either the forms the test server recorded or the user's record list, to show nothing
 * was sent.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.CooperationActivity;
import com.sollario.jiuyihao.activity.EditHealthyActivity;
import com.sollario.jiuyihao.activity.GreenChannelApplyActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.util.IntentUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The checks the green-channel, cooperation and health-archive screens make
 * before they send anything: each wrong entry is refused on the phone and nothing reaches the
 * backend.
 */
public class ServiceFormRulesTest extends CareTestBase {

    @Test
    public void aGreenChannelApplicationNeedsANameAndAMobileNumber() {
        MainActivity main = launchOnSeekTab();
        // The city is built by hand so the form can be opened without going through a city list.
        BasicDataBean city = new BasicDataBean();
        city.setId("1");
        city.setName("北京市");
        IntentUtil.startGreenChannelApplyActivity(main, city, "0");
        GreenChannelApplyActivity apply = next(main, GreenChannelApplyActivity.class);
        click(apply, R.id.tv_commit);
        assertEquals("称呼不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("规则先生");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1393200");
        // With a name given, the phone rule is next; a seven-digit number is refused with the 联系方式
        // toast.
        click(apply, R.id.tv_commit);
        assertEquals("输入的联系方式有误！请仔细核对", ShadowToast.getTextOfLatestToast());
        // server.forms holds what reached the backend for that route; the entered name must not
        // appear in it.
        assertFalse(server.forms("grnchl").contains("规则先生"));
    }

    @Test
    public void aCooperationFormNeedsContentAndAMobileNumber() {
        MainActivity main = launchOnSeekTab();
        IntentUtil.startCooperationActivity(main, 2);
        CooperationActivity form = next(main, CooperationActivity.class);
        click(form, R.id.btn_commit);
        assertEquals("请填写提交内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_content)).setText("规则合作");
        ((EditText) form.findViewById(R.id.et_name)).setText("赵经理");
        ((EditText) form.findViewById(R.id.et_phone)).setText("021-12345678");
        // A landline number with an area code fails the mobile-number rule even with the content
        // and name filled.
        click(form, R.id.btn_commit);
        assertEquals("输入的号码有误，请您仔细核对", ShadowToast.getTextOfLatestToast());
        assertFalse(server.forms("cooperation/company").contains("规则合作"));
    }

    @Test
    public void aHealthRecordNeedsAHospitalAndAType() {
        MainActivity main = launchSignedInOnSeekTab("13932000001");
        IntentUtil.startEditHealthyActivity(main, EditHealthyActivity.ADD_HEALTHY, null);
        EditHealthyActivity add = next(main, EditHealthyActivity.class);
        click(add, R.id.tv_add);
        assertEquals("请填写档案医院", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_)).setText("规则医院");
        // With a hospital entered, the type is the next required field.
        click(add, R.id.tv_add);
        assertEquals("请填写档案类型", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open.
        assertFalse(add.isFinishing());
        // The signed-in user's health record list on the backend must still be empty.
        assertEquals(0, apiAsUser("club/recordList").getAsJsonArray("result").size());
    }
}
