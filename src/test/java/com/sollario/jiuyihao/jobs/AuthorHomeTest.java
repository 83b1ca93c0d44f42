/*
 * Covers two walks to an author's home screen. In the first, the user goes from an article's
 * author block to the home, checks its counts against media/mediaInfo for author type 2 and id 1,
 * and switches across the three tabs, checking which titles each lists. The user then follows the
 * author, sees the backend's fan count rise by one, and on going back finds the article's follow
 * label changed. In the second, the user goes from the cardiology videos through a related video
 * by a doctor to the doctor's home, and follows then unfollows, checking the subscription list
 * after each.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ArticlDetailActivity;
import com.sollario.jiuyihao.activity.MediaHomeActivity;
import com.sollario.jiuyihao.activity.VideoActivity;
import com.sollario.jiuyihao.activity.VideoDetailActivity;
import com.sollario.jiuyihao.em.group.fragment.TabVideoFragment;
import com.sollario.jiuyihao.fragment.MediaHomeAllFragment;
import com.sollario.jiuyihao.fragment.MediaHomeArticlFragment;
import com.sollario.jiuyihao.fragment.MediaHomeVideoFragment;

import org.junit.Test;

/**
 * From an article's author to the author's home (all, articles, videos, counts from the
 * backend), and following the author there, which the article then shows too; a doctor who
 * authored a video (author type 3) is followed and unfollowed from the doctor's page the same way.
 */
public class AuthorHomeTest extends ContentTestBase {

    @Test
    public void visitAndFollowAnArticlesAuthor() {
        MainActivity main = launchSignedIn("13913000001");
        ArticlDetailActivity article = ArticleTest.openArticle(main, "冠心病的早期信号");
        waitUntil("the article's author", () -> shows(article, "健康时报"));
        pass();
        tap(ArticleTest.header(article).findViewById(R.id.rl_author));
        MediaHomeActivity home = next(article, MediaHomeActivity.class);

        // This is read before the follow, so its fansNum is the count the follow must raise by
        // exactly one.
        JsonObject info = api("media/mediaInfo?authorType=2&authorId=1").getAsJsonObject("result");
        // Waiting for the certification label shows the backend reply is on screen before any
        // field is compared.
        waitUntil("the author's page from the backend", () -> shows(home, "官方认证"));
        assertEquals("健康时报", text(home, R.id.tv_media_title));
        assertEquals(info.get("articleNum").getAsString(), text(home, R.id.tv_media_articlCount));
        assertEquals(info.get("videoNum").getAsString(), text(home, R.id.tv_media_videoCount));
        assertEquals(info.get("fansNum").getAsString(), text(home, R.id.tv_media_fans));
        assertEquals("权威健康资讯", text(home, R.id.tv_jj));

        // it opens on 文章 (the article's screen asks for that tab); 全部 and 视频 are a tap away
        ViewPager pages = home.findViewById(R.id.view_pager);
        // Index 1 is the article tab. The pager order is all, articles, videos, as the later
        // checks for 0 and 2 confirm.
        assertEquals(1, pages.getCurrentItem());
        RecyclerView articles = fragment(home, MediaHomeArticlFragment.class).getView().findViewById(R.id.mRecyclerVeiw);
        waitUntil("the author's articles", () -> position(articles, "冠心病的早期信号") >= 0);
        // A position of -1 means the title is absent: the video's title must not be in the
        // articles tab.
        assertEquals(-1, position(articles, "哮喘发作怎么急救"));
        tapText(home.findViewById(R.id.tab_indicator), "全部");
        assertEquals(0, pages.getCurrentItem());
        RecyclerView all = fragment(home, MediaHomeAllFragment.class).getView().findViewById(R.id.mRecyclerVeiw);
        waitUntil("all of the author's news", () -> position(all, "冠心病的早期信号") >= 0 && position(all, "哮喘发作怎么急救") >= 0);
        tapText(home.findViewById(R.id.tab_indicator), "视频");
        assertEquals(2, pages.getCurrentItem());
        RecyclerView videos = fragment(home, MediaHomeVideoFragment.class).getView().findViewById(R.id.mRecyclerVeiw);
        waitUntil("the author's videos", () -> position(videos, "哮喘发作怎么急救") >= 0);
        assertEquals(-1, position(videos, "冠心病的早期信号"));

        // follow
        TextView follow = home.findViewById(R.id.tv_follow);
        assertEquals("+关注", follow.getText().toString());
        tap(follow);
        waitUntil("the author followed", () -> "已关注".equals(follow.getText().toString()));
        // The subscription reply's mediaList is searched as JSON text for "mediaId":"1".
        assertTrue(apiAsUser("mySubscribe/").getAsJsonObject("result").get("mediaList").toString().contains("\"mediaId\":\"1\""));
        // Worked number: if the count read earlier was N, the fresh read must give N + 1.
        assertEquals(info.get("fansNum").getAsInt() + 1, apiAsUser("media/mediaInfo?authorType=2&authorId=1").getAsJsonObject("result").get("fansNum").getAsInt());

        // the article that led here follows the author as well
        tap(home.findViewById(R.id.title_back));
        assertTrue(home.isFinishing());
        // The header is read from the same article screen object as before, so the label must have
        // changed without the article being reopened.
        assertEquals("已关注", ((TextView) ArticleTest.header(article).findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void followAndUnfollowAVideosDoctor() {
        MainActivity main = launchSignedIn("13913000002");
        VideoActivity videos = VideoTest.openVideos(main);
        RecyclerView list = VideoTest.cardiologyVideos(videos);
        waitUntil("the channel's videos", () -> position(list, "一分钟学会测血压") >= 0);
        pass();
        tap(row(list, position(list, "一分钟学会测血压")).itemView);
        VideoDetailActivity detail = next(videos, VideoDetailActivity.class);

        // the video 孕妇瑜伽入门 among the related ones, by 张丽, a doctor (author type 3)
        RecyclerView related = detail.findViewById(R.id.mRvCommend);
        waitUntil("the related videos", () -> position(related, "孕妇瑜伽入门") >= 0);
        pass();
        // Tapping the related video reloads this same detail screen rather than starting a new
        // one, so the wait is on the title and doctor fields of detail.
        tap(row(related, position(related, "孕妇瑜伽入门")).itemView);
        waitUntil("the doctor's video", () -> "孕妇瑜伽入门".equals(text(detail, R.id.tv_video_title))
                && "张丽".equals(text(detail, R.id.tv_doctor_title)));
        pass();
        tap(detail.findViewById(R.id.rl_doctor));
        MediaHomeActivity home = next(detail, MediaHomeActivity.class);
        waitUntil("the doctor's page from the backend", () -> shows(home, "张丽") && shows(home, "+关注"));

        TextView follow = home.findViewById(R.id.tv_follow);
        tap(follow);
        // The button must also be enabled again before the next tap, so the unfollow tap reaches
        // an active button.
        waitUntil("the doctor followed", () -> "已关注".equals(follow.getText().toString()) && follow.isEnabled());
        assertTrue(followsDoctor("3"));
        pass();
        tap(follow);
        waitUntil("the doctor unfollowed", () -> "+关注".equals(follow.getText().toString()) && follow.isEnabled());
        assertFalse(followsDoctor("3"));
    }

    /**
     * Matches the id as JSON text in doctorList. For example, id 3 looks for "doctorId":"3".
     */
    private static boolean followsDoctor(String doctorId) {
        return apiAsUser("mySubscribe/").getAsJsonObject("result").get("doctorList").toString()
                .contains("\"doctorId\":\"" + doctorId + "\"");
    }

    /**
     * Looks the view up on the screen itself, unlike ArticleTest's helper, which looks inside the
     * list header.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
