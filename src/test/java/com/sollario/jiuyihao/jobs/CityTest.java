package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.MedicalSearchTest.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.CityListActivity;
import com.sollario.jiuyihao.activity.NewCityListActivity;
import com.sollario.jiuyihao.activity.SeletedHosipitalActivity;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;

/**
 * Choosing the city to seek care in. The AMap location client gets no fix here, so the
 * page keeps its "where" prompt (the code's own fallback when the located city is unknown); the
 * province/city picker sets the city, the hospital picker then lists that city's hospitals, and its
 * own city list changes it again.
 */
public class CityTest extends CareTestBase {

    @Test
    public void cityPickersSetTheCityTheHospitalsAreListedFor() {
        MainActivity main = launchOnSeekTab();
        tap(label(seekTab(main).getView(), "医院"));
        View page = seekPage(main, SeletedMedicalFragment.HOSPITAL).getView();
        TextView where = page.findViewById(R.id.tv_selet_one);
        assertEquals("without a location fix no city is chosen", "你想去哪看", where.getText().toString());

        tap(where);
        Intent pick = nextIntent(main);
        assertEquals(NewCityListActivity.class.getName(), pick.getComponent().getClassName());
        NewCityListActivity provinces = open(NewCityListActivity.class, pick);
        JsonArray areas = api("mst/areacity?dataName=maCity").getAsJsonArray("result");
        for (int i = 0; i < areas.size(); i++) {
            String area = name(areas, i, "areaName");
            waitUntil("the province " + area, () -> shows(provinces, area));
        }
        tapText(decor(provinces), "广东");
        assertTrue(shows(provinces, "深圳市"));
        tapText(decor(provinces), "广州市");
        assertTrue(provinces.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        idle();
        assertEquals("广州市", where.getText().toString());

        tap(page.findViewById(R.id.select_tow));
        SeletedHosipitalActivity list = next(main, SeletedHosipitalActivity.class);
        String guangzhou = name(api("hospital/list?cityCode=440100&pageNo=0&sortBy=0&typeCode=0").getAsJsonObject("result")
                .getAsJsonArray("hospitalList"), 0, "hospitalName");
        waitUntil("the hospitals of 广州", () -> shows(list, "广州市") && shows(list, guangzhou));
        assertFalse(shows(list, "北京第一人民医院"));

        click(list, R.id.tv_seleted_city);
        Intent again = nextIntent(list);
        CityListActivity cities = open(CityListActivity.class, again);
        waitUntil("the cities", () -> shows(cities, "北京市"));
        tapText(decor(cities), "北京市");
        shadowOf(list).receiveResult(again, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        String beijing = name(api("hospital/list?cityCode=1&pageNo=0&sortBy=0&typeCode=0").getAsJsonObject("result")
                .getAsJsonArray("hospitalList"), 0, "hospitalName");
        waitUntil("the hospitals of 北京", () -> shows(list, beijing) && !shows(list, guangzhou));
    }
}
