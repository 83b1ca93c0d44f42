/*
 * Drives a signed-in user through an article opened from its row in the news list, and after each
 * action in the screen it polls the backend's API until the change shows there. The first test
 * covers loading, like, favourite, following the author, the share sheet, a comment, a reply on
 * the comment's own screen and the picture viewer. The second test seeds a comment with 21 replies
 * through the API, then deletes replies and the comment itself while their screen is open, and
 * checks that refused likes, the article's reply count and a reopened screen still behave. The
 * package-visible helpers openArticle, header, page and loaded find the article screen and its
 * parts; info, favourites and comments read the backend state that the assertions compare against.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ArticlDetailActivity;
import com.sollario.jiuyihao.activity.CommentDetailActivity;
import com.sollario.jiuyihao.activity.ImageLookActivity;
import com.sollario.jiuyihao.fragment.NewsFragment;
import com.sollario.jiuyihao.fragment.NewsListFragment;
import com.sollario.jiuyihao.lisenner.MJavascriptInterface;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An article opened from its news row; like, favourite, follow the author, share, comment,
 * reply and picture viewing, each reaching the backend.
 */
public class ArticleTest extends ContentTestBase {
    /**
     * openArticle looks for this text in the news rows, and the first test waits for it again on
     * the article screen.
     */
    private static final String TITLE = "高血压患者的日常饮食";

    @Test
    public void readAnArticleAndActOnIt() {
        // The same number ends the comment text written below.
        MainActivity main = launchSignedIn("13911000001");
        ArticlDetailActivity article = openArticle(main, TITLE);
        // The backend id that info and comments query; the checks assume it belongs to the article
        // opened by TITLE.
        String articleId = "1";
        waitUntil("the article from the backend", () -> shows(article, TITLE) && shows(article, "王明"));
        // Neither the hospital row nor the author row of the header is shown for this article,
        // though the follow button in the same header is used later.
        assertFalse(header(article).findViewById(R.id.rl_hospital).isShown() || header(article).findViewById(R.id.rl_author).isShown());
        WebView page = page(article);
        // The web view loads the backend's articleUrl with "?isWebView=true" appended, so a url U
        // is loaded as U?isWebView=true.
        assertEquals(info(articleId).get("articleUrl").getAsString() + "?isWebView=true", shadowOf(page).getLastLoadedUrl());
        // There is no web engine under test, so loaded() reports the finished page itself before
        // the bar at the bottom is used.
        loaded(page);

        // like
        tap(article.findViewById(R.id.img_like));
        // The backend sets voteFlg to "1" for this user, and the count on the screen must then
        // equal its voteNum.
        waitUntil("the like counted", () -> "1".equals(info(articleId).get("voteFlg").getAsString()));
        assertEquals(info(articleId).get("voteNum").getAsString(), text(article, R.id.tv_like));

        // favourite
        tap(article.findViewById(R.id.img_collection));
        // The favourites JSON is searched as text for "articleId":"1".
        waitUntil("the article among the user's favourites", () -> favourites().contains("\"articleId\":\"" + articleId + "\""));

        // follow the author (a doctor)
        TextView follow = header(article).findViewById(R.id.tv_follow);
        // The user does not follow the author at the start; after the tap both the label and the
        // backend's authorSubscribeFlag change.
        assertEquals("+关注", follow.getText().toString());
        tap(follow);
        waitUntil("the author followed", () -> "已关注".equals(follow.getText().toString()));
        assertEquals("1", info(articleId).getAsJsonObject("authorInfo").get("authorSubscribeFlag").getAsString());

        // share: WeChat is not on this device, the sheet closes; copying the link works
        tap(article.findViewById(R.id.img_share));
        // The second tap on img_share below is expected to show this same dialog again, because
        // its copy-link view is then taken from this object rather than from a new getLatestDialog
        // call.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tap(share.findViewById(R.id.tv_wx_share));
        // Lets the WeChat check finish, so that the sheet has closed before it is asserted.
        idle();
        assertFalse(share.isShowing());
        tap(article.findViewById(R.id.img_share));
        tap(share.findViewById(R.id.tv_copy_link));
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare articleUrl, without the "?isWebView=true" suffix that the
        // web view loads.
        assertEquals(info(articleId).get("articleUrl").getAsString(), clip.getText().toString());

        // comment
        String mine = "饮食清淡很重要 13911000001";
        tap(article.findViewById(R.id.rl_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_input)).setText(mine);
        tap(edit.findViewById(R.id.commit));
        RecyclerView comments = article.findViewById(R.id.mRecyclerVeiw);
        // Position 1 because row 0 of this list is the header; the new comment is expected first
        // under it.
        waitUntil("the comment in the list", () -> position(comments, mine) == 1);
        assertTrue(comments(articleId).contains(mine));

        // reply, on the comment's own screen
        pass();
        // Tapping the comment's row opens its CommentDetailActivity.
        tap(row(comments, 1).itemView);
        CommentDetailActivity detail = next(article, CommentDetailActivity.class);
        waitUntil("the comment on its screen", () -> shows(detail, mine));
        String reply = "同意，少盐少油";
        tap(detail.findViewById(R.id.rv_comment));
        Dialog replyDialog = ShadowDialog.getLatestDialog();
        ((EditText) replyDialog.findViewById(R.id.et_input)).setText(reply);
        tap(replyDialog.findViewById(R.id.commit));
        RecyclerView replies = detail.findViewById(R.id.mRecyclerView);
        // Row 0 of this list is the comment itself, as the second test also relies on, so the new
        // reply is expected at 1.
        waitUntil("the reply in the list", () -> position(replies, reply) == 1);
        // Takes the id of the first comment in the list, which the test treats as the one just
        // written.
        String commentId = api("comment/commentList?newsType=0&newsId=" + articleId).getAsJsonArray("result")
                .get(0).getAsJsonObject().get("commentId").getAsString();
        assertTrue(api("comment/replyList?commentId=" + commentId).toString().contains(reply));

        // a picture of the page opens in the viewer, at the one tapped
        MJavascriptInterface images = (MJavascriptInterface) shadowOf(page).getJavascriptInterface("imagelistener");
        assertNotNull(images);
        String[] pictures = {"https://img.example/a.jpg", "https://img.example/b.jpg"};
        // Opening the second of two pictures must put the viewer on that url and show the
        // one-based position "2/2".
        images.openImage(pictures[1], pictures);
        ImageLookActivity viewer = next(article, ImageLookActivity.class);
        assertEquals(pictures[1], viewer.getCurrentImageUrl());
        assertTrue(shows(viewer, "2/2"));
    }

    @Test
    public void theCommentsScreenKeepsTheWholeReplyCountAndItsLikesAfterARefusal() {
        MainActivity main = launchSignedIn("13911000002");
        // Every seeding and deleting call below passes this token, so the backend acts as the
        // signed-in user.
        String token = UserVoUtil.getUserInfo().getToken();
        String commentId = api("comment/commentNews?newsType=0&newsId=3&content=top", token)
                .getAsJsonObject("result").get("commentId").getAsString();
        // 21 replies: one more than the first page of 20 that is awaited below, so one reply is
        // never loaded on the comment's screen.
        for (int i = 0; i < 21; i++) {
            api("comment/commentNews?newsType=0&newsId=3&content=reply" + i + "&commentId=" + commentId, token);
        }
        // The test assumes this article is news 3, where the comment was seeded.
        ArticlDetailActivity article = openArticle(main, "慢性胃炎怎么养");
        RecyclerView comments = article.findViewById(R.id.mRecyclerVeiw);
        waitUntil("the comment with its replies", () -> position(comments, "21回复") > 0);
        pass();
        // The comment's row is found by its "21回复" text.
        tap(row(comments, position(comments, "21回复")).itemView);
        CommentDetailActivity detail = next(article, CommentDetailActivity.class);
        RecyclerView replies = detail.findViewById(R.id.mRecyclerView);
        waitUntil("the first page of replies", () -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 20);

        // likes the backend refuses (a like and an unlike of replies deleted elsewhere, then of
        // the deleted comment) leave the likes usable
        JsonArray shown = api("comment/replyList?commentId=" + commentId).getAsJsonArray("result");
        // Row 1 is the first reply; liking it first means that the later tap on it is an unlike.
        TextView liked = row(replies, 1).itemView.findViewById(R.id.tv_comment_vote);
        tap(liked);
        waitUntil("the like", () -> "1".equals(liked.getText().toString()));
        TextView unliked = row(replies, 2).itemView.findViewById(R.id.tv_comment_vote);
        for (int i = 0; i < 2; i++) {
            // Deletes the first two replies in the backend; the test assumes they are the ones in
            // rows 1 and 2 on the screen.
            api("comment/uncommentNews?commentId=" + commentId + "&commentSubId="
                    + shown.get(i).getAsJsonObject().get("commentSubId").getAsString(), token);
        }
        for (TextView like : new TextView[]{liked, unliked}) {
            // Cleared so that the wait sees the toast of this tap and not the one of an earlier
            // tap.
            ShadowToast.reset();
            tap(like);
            waitUntil("the refusal", () -> "请求失败。".equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal the like view must be enabled again.
            assertTrue(like.isEnabled());
        }
        // Without commentSubId the call deletes the comment itself, whose like is then refused
        // too.
        api("comment/uncommentNews?commentId=" + commentId, token);
        TextView commentLike = row(replies, 0).itemView.findViewById(R.id.tv_comment_vote);
        ShadowToast.reset();
        tap(commentLike);
        waitUntil("the refusal", () -> "请求失败。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(commentLike.isEnabled());

        // back on the article, the comment still counts the replies that were never loaded
        detail.finish();
        idle();
        // The list still reads "21回复", not a count built from the 20 loaded replies or from the
        // deletions.
        assertTrue(position(comments, "21回复") > 0);

        // the deleted comment's screen loads nothing, and its reply bar does nothing
        ShadowToast.reset();
        // A new screen built with the same intent loads the deleted comment and gets the refusal
        // toast.
        CommentDetailActivity gone = Robolectric.buildActivity(CommentDetailActivity.class, detail.getIntent()).setup().get();
        waitUntil("the refusal", () -> "请求失败。".equals(ShadowToast.getTextOfLatestToast()));
        tap(gone.findViewById(R.id.rv_comment));
        Dialog reply = ShadowDialog.getLatestDialog();
        // getLatestDialog may return null or an older dialog, so the check only needs no dialog to
        // be showing after the tap.
        assertTrue(reply == null || !reply.isShowing());
    }

    /**
     * Waits for a NewsListFragment among the NewsFragment's child fragments and for more than one
     * item in its list, then opens the first row whose texts contain the title.
     */
    static ArticlDetailActivity openArticle(MainActivity main, String title) {
        NewsFragment news = fragment(main, NewsFragment.class);
        waitUntil("the news tabs", () -> news.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsListFragment));
        RecyclerView rv = fragment(news, NewsListFragment.class).getView().findViewById(R.id.rv_my_collection);
        waitUntil("the news list", () -> rv.getAdapter().getItemCount() > 1);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (texts(row(rv, i).itemView).contains(title)) {
                pass();
                tap(row(rv, i).itemView);
                return next(main, ArticlDetailActivity.class);
            }
        }
        // Reached only when no row's texts contain the title.
        throw new AssertionError(title + " is not in the news list");
    }

    /** The article's page, in the web view of the header. */
    static WebView page(ArticlDetailActivity article) {
        // The WebView is the first child of the header's web_view frame; the assertion fails with
        // a message when that child is missing.
        WebView page = (WebView) ((FrameLayout) header(article).findViewById(R.id.web_view)).getChildAt(0);
        assertNotNull("the article page is in the header", page);
        return page;
    }

    /** What the web engine reports when the page has loaded (there is no engine under test). */
    static void loaded(WebView page) {
        // First progress 100, then onPageFinished with the url last loaded, as a web engine would
        // report them.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        pass();
    }

    /**
     * The article's header is row 0 of the screen's list, and the comments come after it.
     */
    static View header(ArticlDetailActivity article) {
        RecyclerView rv = article.findViewById(R.id.mRecyclerVeiw);
        return row(rv, 0).itemView;
    }

    private static String text(ArticlDetailActivity article, int id) {
        return ((TextView) header(article).findViewById(id)).getText().toString();
    }

    /**
     * Read through apiAsUser, whereas the comment list is read with api; voteFlg, voteNum,
     * articleUrl and authorInfo are all taken from this object.
     */
    private static JsonObject info(String articleId) {
        return apiAsUser("article/articleInfo?articleId=" + articleId).getAsJsonObject("result");
    }

    private static String favourites() {
        // Page 0 of both favourite articles and favourite videos, returned as text for a substring
        // search.
        return apiAsUser("myFavorite/news?pageNoArticle=0&pageNoVideo=0").toString();
    }

    private static String comments(String articleId) {
        return api("comment/commentList?newsType=0&newsId=" + articleId).toString();
    }
}
