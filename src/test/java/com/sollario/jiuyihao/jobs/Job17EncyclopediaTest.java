package com.sollario.jiuyihao.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.*;

import org.junit.Test;

/** Job 17: the disease, symptom and exam encyclopedia, reached from a disease row of the medical search. */
public class Job17EncyclopediaTest extends CareTestBase {

    @Test
    public void tour() {
        MainActivity main = launchOnSeekTab();
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("高血压");
        click(search, R.id.tv_search);
        waitUntil("the disease row", () -> recyclerViews(decor(search)).size() > 0 && textView(recyclerViews(decor(search)).get(0), "高血压") != null);
        tap(row(decor(search), "高血压"));
        DiseaseActivity disease = next(search, DiseaseActivity.class);
        settle(1500);
        System.out.println("disease: " + texts(decor(disease)));
        click(disease, R.id.ll_item);
        DiseaseDetailActivity detail = next(disease, DiseaseDetailActivity.class);
        settle(1500);
        System.out.println("detail: " + texts(decor(detail)));
        tap(scrollTo(detail, "头晕"));
        SymptomDetailActivity sym = next(detail, SymptomDetailActivity.class);
        settle(1500);
        System.out.println("symptom: " + texts(decor(sym)));
        tap(scrollTo(detail, "血压测量"));
        DiseaseCheckDetailActivity check = next(detail, DiseaseCheckDetailActivity.class);
        settle(1500);
        System.out.println("check: " + texts(decor(check)));
        click(disease, R.id.tv_doctor_group);
        SearchCmdDoctorActivity docs = next(disease, SearchCmdDoctorActivity.class);
        settle(1500);
        System.out.println("docs: " + texts(decor(docs)));
        click(disease, R.id.tv_hopital_group);
        Activity hos = next(disease, DiseaseHosipalMoreActivity.class);
        settle(1500);
        System.out.println("hos: " + texts(decor(hos)));
        click(disease, R.id.tv_guide_group);
        Activity g = next(disease, DiseaseGuideMoreActivity.class);
        settle(1500);
        System.out.println("guides: " + texts(decor(g)));
    }
}
