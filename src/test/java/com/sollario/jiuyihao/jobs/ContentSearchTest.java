/*
 * Follows one search session from the 首页 marquee. The hot words shown are compared with the
 * backend list, and a typed keyword fills the video tab and then the disease tab. A hot-word tap
 * then searches at once, and clearing wipes the history. All steps share the one search screen, so
 * the history count checked later depends on the order of the searches before it. The result lists
 * are reached through SearchNewsFragment's child fragments.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SearchNesActivity;
import com.sollario.jiuyihao.fragment.NewsFragment;
import com.sollario.jiuyihao.fragment.SearchDiseaseFragment;
import com.sollario.jiuyihao.fragment.SearchNewsFragment;
import com.sollario.jiuyihao.fragment.SearchVideoFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The 首页 search box opens content search: hot words from the backend, the user's history,
 * and results as videos and diseases.
 */
public class ContentSearchTest extends ContentTestBase {

    @Test
    public void searchVideosAndDiseasesWithHistoryAndHotWords() {
        MainActivity main = launchSignedIn("13915000001");
        pass();
        tap(fragment(main, NewsFragment.class).getView().findViewById(R.id.marqueeview));
        SearchNesActivity search = next(main, SearchNesActivity.class);
        pass();

        // Hot words are read from the backend so the expected tags follow its data. The tag view
        // shows an extra 热 marker before them, hence the insert at index 0.
        List<String> hot = new ArrayList<>();
        for (JsonElement w : api("search/hotWordsList?typeId=1").getAsJsonArray("result")) {
            hot.add(w.getAsJsonObject().get("name").getAsString());
        }
        View hotWords = search.findViewById(R.id.tagView_hot);
        List<String> shown = new ArrayList<>(hot);
        shown.add(0, "热");
        waitUntil("the backend's hot words, the first marked hot", () -> texts(hotWords).equals(shown));
        assertTrue(shows(search, "暂无搜索历史"));

        // a typed keyword: videos first, diseases on the next tab
        ((EditText) search.findViewById(R.id.et_search)).setText("哮喘");
        tap(search.findViewById(R.id.tv_search));
        RecyclerView videos = fragment(fragment(search, SearchNewsFragment.class), SearchVideoFragment.class).getView().findViewById(R.id.mRecyclerVeiw);
        waitUntil("the videos found", () -> position(videos, "哮喘发作怎么急救") >= 0);
        // A video that does not match 哮喘 must be absent, which shows the list was filtered rather
        // than merely loaded.
        assertEquals(-1, position(videos, "一分钟学会测血压"));
        tapText(search.findViewById(R.id.news_indicator), "疾病");
        RecyclerView diseases = fragment(fragment(search, SearchNewsFragment.class), SearchDiseaseFragment.class).getView().findViewById(R.id.mRecyclerVeiw);
        waitUntil("the diseases found", () -> position(diseases, "支气管哮喘") >= 0);
        assertEquals(-1, position(diseases, "高血压"));
        assertTrue(texts(search.findViewById(R.id.tagView_history)).contains("哮喘"));

        // a hot word searches at once, on the tab shown
        tapText(hotWords, hot.get(0));
        // The hot word is copied into the search box, and its results appear on the disease tab
        // that is still shown.
        assertEquals(hot.get(0), ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        waitUntil("the hot word's diseases", () -> position(diseases, hot.get(0)) >= 0);
        assertEquals(-1, position(diseases, "支气管哮喘"));
        // Two history entries: the typed keyword and the hot word.
        assertEquals(2, texts(search.findViewById(R.id.tagView_history)).size());

        // the history can be cleared
        tap(search.findViewById(R.id.tv_clear_histry));
        assertTrue(shows(search, "暂无搜索历史"));
        assertTrue(texts(search.findViewById(R.id.tagView_history)).isEmpty());
    }
}
