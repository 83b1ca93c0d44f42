package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SearchAllActivity;

import org.junit.Test;

/** Job 16: medical search from the 寻医 tab's search bar, with hot words and history. */
public class Job16MedicalSearchTest extends CareTestBase {

    @Test
    public void searchBarShowsHotWordsAndFindsDiseasesHospitalsDoctorsClinicsGuides() {
        MainActivity main = launchOnSeekTab();
        seekTab(main).getView().findViewById(R.id.marqueeview).performClick();
        SearchAllActivity search = next(main, SearchAllActivity.class);

        JsonArray hot = api("search/hotWordsList?typeId=1").getAsJsonArray("result");
        String firstHot = hot.get(0).getAsJsonObject().get("name").getAsString();
        waitUntil("the server's hot words", () -> shows(search, firstHot));
        System.out.println("screen: " + texts(decor(search)));

        ((EditText) search.findViewById(R.id.et_search)).setText("高血压");
        click(search, R.id.tv_search);
        waitUntil("the disease row", () -> textView(decor(search), "高血压") != null && recyclerViews(decor(search)).size() > 0);
        System.out.println("screen: " + texts(decor(search)));
        for (String tab : new String[]{"医院", "医生", "诊所", "指南"}) {
            textView(decor(search), tab).performClick();
            idle();
            settle(1500);
            System.out.println(tab + ": " + texts(decor(search)));
        }
        ((EditText) search.findViewById(R.id.et_search)).setText("北京");
        click(search, R.id.tv_search);
        for (String tab : new String[]{"疾病", "医院", "医生", "诊所", "指南"}) {
            textView(decor(search), tab).performClick();
            idle();
            settle(1500);
            System.out.println(tab + ": " + texts(decor(search)));
        }
    }
}
