/*
 * Opens the green channel through IntentUtil, with the first city from the backend's maCity data.
 * It picks the inpatient service, fills in name and phone, and submits. It then reads the last
 * form the test server recorded under "grnchl" and checks each field, and finally checks that the
 * form was emptied.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.GreenChannelActivity;
import com.sollario.jiuyihao.activity.GreenChannelApplyActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.util.IntentUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 绿色通道 lists its five services; a service's form sends the city, the service, the
 * name and the phone number to the backend. The 寻医 tab of this version no longer holds the VIP
 * page whose second button opens it (its sixth page is the clubs), so the test opens it through
 * that button's launcher, with a city of the backend.
 */
public class GreenChannelTest extends CareTestBase {

    @Test
    public void aGreenChannelServiceTakesAnApplication() {
        MainActivity main = launchOnSeekTab();
        // The first maCity entry is parsed into BasicDataBean, the type the launcher takes.
        BasicDataBean city = new Gson().fromJson(api("mst/get?dataName=maCity").getAsJsonArray("result").get(0), BasicDataBean.class);
        IntentUtil.startGreenChannelActivity(main, city);
        GreenChannelActivity services = next(main, GreenChannelActivity.class);
        tap(row(decor(services), "住院绿色通道"));
        GreenChannelApplyActivity apply = next(services, GreenChannelApplyActivity.class);
        ((EditText) apply.findViewById(R.id.et_name)).setText("李女士");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13930000001");
        click(apply, R.id.tv_commit);
        // The test waits for the success toast, because the submission is answered later.
        waitUntil("the application is sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonArray forms = JsonParser.parseString(server.forms("grnchl")).getAsJsonArray();
        // Only the last recorded form is checked, so forms recorded earlier do not matter.
        JsonObject form = forms.get(forms.size() - 1).getAsJsonObject();
        assertEquals("13930000001", form.get("phoneNumber").getAsString());
        assertEquals("李女士", form.get("visitName").getAsString());
        // The inpatient service is sent as service type "2".
        assertEquals("2", form.get("seviceTypeId").getAsString());
        // The city's id is sent as cityCode.
        assertEquals(city.getId(), form.get("cityCode").getAsString());
        assertTrue("the form is emptied", ((EditText) apply.findViewById(R.id.et_phone)).getText().length() == 0);
    }
}
