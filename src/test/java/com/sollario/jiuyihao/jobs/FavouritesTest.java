/*
 * Signs in, favourites one article and one video from their detail screens, and checks the
 * backend's favourites listing after each tap before going on. The 我的收藏 screen is then checked tab
 * by tab. The article is opened from that list and its favourite taken back. Because the test runs
 * the activities itself, it hands the detail screen's result back to the list screen by hand.
 * After that the list drops the article, while the video stays.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ArticlDetailActivity;
import com.sollario.jiuyihao.activity.MyFavoriteActivity;
import com.sollario.jiuyihao.activity.VideoDetailActivity;
import com.sollario.jiuyihao.fragment.FavoriteArticlFragment;
import com.sollario.jiuyihao.fragment.FavoriteVideoFragment;
import com.sollario.jiuyihao.fragment.NewsFragment;
import com.sollario.jiuyihao.fragment.NewsListFragment;
import com.sollario.jiuyihao.fragment.PersonCenterFragment;

import org.junit.Test;

/**
 * What the user favourites on an article's and a video's screen shows under 我的 → 我的收藏
 * (文章 and 视频); taking a favourite back on the article drops it from the list.
 */
public class FavouritesTest extends ContentTestBase {
    /**
     * These titles are used both to find rows on screen and to search the backend's favourites
     * text.
     */
    private static final String ARTICLE = "慢性胃炎怎么养", VIDEO = "哮喘发作怎么急救";

    @Test
    public void favouritesShowWhatTheUserFavourited() {
        MainActivity main = launchSignedIn("13914000001");
        ArticlDetailActivity article = ArticleTest.openArticle(main, ARTICLE);
        waitUntil("the article", () -> shows(article, ARTICLE));
        tap(article.findViewById(R.id.img_collection));
        // favourites() returns the whole response as text, so contains matches the title anywhere
        // in it.
        waitUntil("the article favourited", () -> favourites().contains(ARTICLE));
        tap(article.findViewById(R.id.title_back));

        // The feed is the news list fragment, which sits inside NewsFragment.
        RecyclerView feed = fragment(fragment(main, NewsFragment.class), NewsListFragment.class).getView().findViewById(R.id.rv_my_collection);
        pass();
        tap(row(feed, position(feed, VIDEO)).itemView);
        VideoDetailActivity video = next(main, VideoDetailActivity.class);
        waitUntil("the video", () -> shows(video, VIDEO));
        tap(video.findViewById(R.id.img_collection));
        waitUntil("the video favourited", () -> favourites().contains(VIDEO));
        tap(video.findViewById(R.id.img_back));

        tap(main.findViewById(R.id.tv_tab_me));
        pass();
        tap(fragment(main, PersonCenterFragment.class).getView().findViewById(R.id.item_my_cllocetion));
        MyFavoriteActivity favourites = next(main, MyFavoriteActivity.class);
        RecyclerView articles = fragment(favourites, FavoriteArticlFragment.class).getView().findViewById(R.id.mArticlList);
        waitUntil("the favourite article listed", () -> position(articles, ARTICLE) >= 0);
        // The article tab lists only articles and shows no "置顶" marker.
        assertEquals(-1, position(articles, VIDEO));
        assertFalse(texts(articles).contains("置顶"));

        tapText(favourites.findViewById(R.id.fg_mine_bottom_select_title), "视频");
        // Tapping 视频 moves the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.fg_mine_viewpager)).getCurrentItem());
        RecyclerView videos = fragment(favourites, FavoriteVideoFragment.class).getView().findViewById(R.id.mVideoList);
        waitUntil("the favourite video listed", () -> position(videos, VIDEO) >= 0);

        // opened from the list and taken back there, the article leaves the list
        tapText(favourites.findViewById(R.id.fg_mine_bottom_select_title), "文章");
        pass();
        tap(row(articles, position(articles, ARTICLE)).itemView);
        // Peeking leaves the intent in the queue, so next(...) can still open it. The same intent
        // is later paired with the result.
        Intent request = shadowOf(favourites).peekNextStartedActivity();
        ArticlDetailActivity again = next(favourites, ArticlDetailActivity.class);
        waitUntil("the article, favourited", () -> shows(again, ARTICLE));
        tap(again.findViewById(R.id.img_collection));
        // The test also waits for the button to be enabled again, so the request has finished
        // before the screen is left.
        waitUntil("the favourite taken back", () -> !favourites().contains(ARTICLE)
                && again.findViewById(R.id.img_collection).isEnabled());
        tap(again.findViewById(R.id.title_back));
        // The result code and intent that the detail screen set are delivered to the favourites
        // screen as its activity result.
        shadowOf(favourites).receiveResult(request, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        idle();
        assertEquals(-1, position(articles, ARTICLE));
        assertTrue(favourites().contains(VIDEO));
    }

    private static String favourites() {
        // Asks for the first page of both articles and videos.
        return apiAsUser("myFavorite/news?pageNoArticle=0&pageNoVideo=0").toString();
    }
}
