/*
 * Checks content rules, one case per test. A comment with a link or a blocked word is refused with
 * the backend's message, and nothing is stored or listed. A guest who taps like or comment gets a
 * login prompt each time, and the vote count stays unchanged. An empty search shows a hint and
 * keeps no history. The 推荐 channel cannot be removed in the channel editor. Each signed-in test
 * uses its own number; the guest test only agrees to the privacy terms before launching.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ArticlDetailActivity;
import com.sollario.jiuyihao.activity.SearchNesActivity;
import com.sollario.jiuyihao.dialog.ChannelLocationFragment;
import com.sollario.jiuyihao.fragment.NewsFragment;
import com.sollario.jiuyihao.util.SearchHistryUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The rules the content screens rest on: what the backend refuses in a comment, what the
 * screens refuse before sending, what guests are asked to do first, and the channels that stay.
 */
public class ContentRulesTest extends ContentTestBase {
    /**
     * Title of the seeded article that the comment and like tests open; it is also the text waited
     * on to know the article has rendered.
     */
    private static final String ARTICLE = "骨折后的康复训练";

    @Test
    public void aCommentWithALinkOrABlockedWordIsRefusedWithTheBackendsReason() {
        MainActivity main = launchSignedIn("13910150001");
        ArticlDetailActivity article = ArticleTest.openArticle(main, ARTICLE);
        waitUntil("the article", () -> shows(article, ARTICLE));

        // a blank comment cannot be sent at all
        tap(article.findViewById(R.id.rl_edit));
        // The later comments keep using this dialog reference after rl_edit is tapped again, so
        // the test relies on the editor being the same dialog each time.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_input)).setText("   ");
        // Whitespace counts as blank, so the send button stays disabled.
        assertFalse(edit.findViewById(R.id.commit).isEnabled());

        ((EditText) edit.findViewById(R.id.et_input)).setText("详情见 www.example.com");
        assertTrue(edit.findViewById(R.id.commit).isEnabled());
        tap(edit.findViewById(R.id.commit));
        // The refusal arrives as a toast carrying the backend's reason, so the test waits for that
        // text rather than for a change in the list.
        waitUntil("the refusal", () -> "您的评论中可能包含网址,请修改后再提交".equals(ShadowToast.getTextOfLatestToast()));

        tap(article.findViewById(R.id.rl_edit));
        ((EditText) edit.findViewById(R.id.et_input)).setText("可以代开发票");
        tap(edit.findViewById(R.id.commit));
        waitUntil("the refusal", () -> "您的评论中可能包含敏感信息,请修改后再提交".equals(ShadowToast.getTextOfLatestToast()));

        // Refused comments must be absent both from the shown list and from the comments the
        // backend stores for news id 4 of newsType 0.
        RecyclerView comments = article.findViewById(R.id.mRecyclerVeiw);
        assertEquals(-1, position(comments, "example"));
        assertEquals(-1, position(comments, "发票"));
        String stored = api("comment/commentList?newsType=0&newsId=4").toString();
        assertFalse(stored.contains("example") || stored.contains("发票"));
    }

    @Test
    public void guestsAreAskedToLogInBeforeLikingAndNothingIsSent() {
        // Only the privacy terms are agreed, with no sign-in, so the screens below see a guest.
        App.getInstance().agreePrivacy();
        MainActivity main = launch();
        ArticlDetailActivity article = ArticleTest.openArticle(main, ARTICLE);
        waitUntil("the article", () -> shows(article, ARTICLE));
        // The vote count is read from the backend before the like tap, so the last line can show
        // that the tap sent nothing.
        String votes = api("article/articleInfo?articleId=4").getAsJsonObject("result").get("voteNum").getAsString();

        tap(article.findViewById(R.id.img_like));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals("请登录后进行访问", ((TextView) login.findViewById(R.id.tv_message)).getText().toString());
        // Cancelling must close the prompt. The comment tap must then raise a new dialog, shown by
        // assertNotSame, so each guarded action asks again.
        tap(login.findViewById(R.id.tv_canlce));
        assertFalse(login.isShowing());
        tap(article.findViewById(R.id.rl_edit));
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(login, again);
        assertEquals("请登录后进行访问", ((TextView) again.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(votes, api("article/articleInfo?articleId=4").getAsJsonObject("result").get("voteNum").getAsString());
    }

    @Test
    public void anEmptySearchAsksForAKeywordAndSavesNoHistory() {
        MainActivity main = launchSignedIn("13910150002");
        // pass() lets delayed work and the time-based double-tap guard run before the marquee is
        // tapped.
        pass();
        tap(fragment(main, NewsFragment.class).getView().findViewById(R.id.marqueeview));
        SearchNesActivity search = next(main, SearchNesActivity.class);
        pass();
        tap(search.findViewById(R.id.tv_search));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals("请输入要搜索的关键字", ((TextView) hint.findViewById(R.id.tv_message)).getText().toString());
        // The results container staying GONE shows that no search ran.
        assertEquals(View.GONE, search.findViewById(R.id.container).getVisibility());
        // The history may be absent (null) or empty; either means nothing was saved.
        assertTrue(SearchHistryUtil.getSearchHistory("history_news") == null
                || SearchHistryUtil.getSearchHistory("history_news").isEmpty());
    }

    @Test
    public void theRecommendedChannelCannotBeTakenOff() {
        MainActivity main = launchSignedIn("13910150003");
        NewsFragment news = fragment(main, NewsFragment.class);
        View tabs = news.getView().findViewById(R.id.tab_indicator);
        // Waiting for four tabs means the user's channels have loaded before the editor opens.
        waitUntil("the tabs", () -> texts(tabs).size() == 4);
        tap(news.getView().findViewById(R.id.iv_operation));
        View dialog = ChannelLocationFragment.getInstance().getView();
        RecyclerView my = dialog.findViewById(R.id.my_rv);
        waitUntil("the user's channels in the editor", () -> my.getAdapter().getItemCount() == 4);

        // Edit mode relabels the button 完成 and shows delete icons on removable rows; the first
        // row, 推荐, must have none.
        tap(dialog.findViewById(R.id.tv_edit));
        assertEquals("完成", ((TextView) dialog.findViewById(R.id.tv_edit)).getText().toString());
        assertTrue(texts(row(my, 0).itemView).contains("推荐"));
        assertFalse(row(my, 0).itemView.findViewById(R.id.ivDelete).isShown());
        assertTrue(row(my, 1).itemView.findViewById(R.id.ivDelete).isShown());
        // Tapping 推荐 in edit mode must neither remove it from the editor nor change the tabs.
        tap(row(my, 0).itemView);
        assertEquals(4, my.getAdapter().getItemCount());
        assertEquals(Arrays.asList("推荐", "心血管", "消化", "骨科"), texts(tabs));
    }
}
