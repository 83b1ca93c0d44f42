/*
 * Opens each recruitment form from its 寻医 page, fills it through send() and checks through last()
 * what the backend stored. send() waits until the success toast shows and the phone field is empty
 * again, so the next page is visited only after the form was accepted. The three forms are sent in
 * one test, each from a freshly started CooperationActivity, and each lands under its own backend
 * kind.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.CooperationActivity;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The 寻医 pages' recruitment buttons open the cooperation form of their kind (诊所合作 on
 * the clinic page, 执业医师招募 on the famous-doctor page, the data correction on the ranking
 * page); what is sent reaches the backend's form of that kind.
 */
public class CooperationTest extends CareTestBase {

    @Test
    public void recruitmentButtonsSendTheirForms() {
        MainActivity main = launchOnSeekTab();
        tap(label(seekTab(main).getView(), "诊所"));
        // The clinic page's form sits behind its left recruit button; the famous-doctor page uses
        // its right one.
        tap(seekPage(main, SeletedMedicalFragment.CLINIC).getView().findViewById(R.id.tv_recruit_left));
        CooperationActivity clinic = next(main, CooperationActivity.class);
        assertEquals("诊所招募", ((android.widget.TextView) clinic.findViewById(R.id.tv_title_center)).getText().toString());
        send(clinic, "社区诊所愿意入驻", "张医生", "13931000001");
        JsonObject form = last("cooperation/clinic");
        assertEquals("社区诊所愿意入驻", form.get("cooperationContent").getAsString());
        assertEquals("张医生", form.get("contactName").getAsString());
        assertEquals("13931000001", form.get("phoneNumber").getAsString());

        tap(label(seekTab(main).getView(), "名医"));
        tap(seekPage(main, SeletedMedicalFragment.FAMOUS_DOCTOR).getView().findViewById(R.id.tv_recruit_right));
        CooperationActivity doctor = next(main, CooperationActivity.class);
        assertEquals("执业医师招募", ((android.widget.TextView) doctor.findViewById(R.id.tv_title_center)).getText().toString());
        send(doctor, "内科主治医师，周末可出诊", "王医生", "13931000002");
        // Only the phone is checked here, because the clinic form already showed how the three
        // fields map to cooperationContent, contactName and phoneNumber.
        assertEquals("13931000002", last("cooperation/doctor").get("phoneNumber").getAsString());

        tap(label(seekTab(main).getView(), "排行榜"));
        tap(seekPage(main, SeletedMedicalFragment.RANKING).getView().findViewById(R.id.tv_recruit_left));
        CooperationActivity correction = next(main, CooperationActivity.class);
        assertEquals("医院专家数据校准", ((android.widget.TextView) correction.findViewById(R.id.tv_title_center)).getText().toString());
        send(correction, "王明医生已调至北京第一人民医院", "李先生", "13931000003");
        // The correction form is stored under doctor/corr, with its text as corrContent.
        assertEquals("王明医生已调至北京第一人民医院", last("doctor/corr").get("corrContent").getAsString());
    }

    private static void send(CooperationActivity form, String content, String name, String phone) {
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        click(form, R.id.btn_commit);
        // The toast and the cleared phone field together show that the form was both submitted and
        // reset.
        waitUntil("the form is sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())
                && ((EditText) form.findViewById(R.id.et_phone)).getText().length() == 0);
    }

    private static JsonObject last(String kind) {
        // The backend's forms of that kind come back as a JSON array, and the form just sent is
        // taken as its last element.
        com.google.gson.JsonArray forms = JsonParser.parseString(server.forms(kind)).getAsJsonArray();
        return forms.get(forms.size() - 1).getAsJsonObject();
    }
}
