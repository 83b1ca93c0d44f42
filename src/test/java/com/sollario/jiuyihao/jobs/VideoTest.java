/*
 * Signs in, opens the short-video screen from the 我的 tab and checks the channel tabs. It then
 * opens the first cardiology video and exercises the player, the like, the favourite and a
 * comment. Results are read both from the views and from the backend; info() asks video/videoInfo
 * as the signed-in user, so voteFlg and favoriteFlg belong to this user. openVideos,
 * cardiologyVideos and videoList are package-private so that ShareTest can reach the same detail
 * screen.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.player.IPlayer;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.VideoActivity;
import com.sollario.jiuyihao.activity.VideoDetailActivity;
import com.sollario.jiuyihao.em.group.fragment.TabVideoFragment;
import com.sollario.jiuyihao.fragment.PersonCenterFragment;
import com.sollario.jiuyihao.fragment.ShortVideoFragment;
import com.sollario.jiuyihao.fragment.VideoListFragment;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Short videos from 我的 → 短视频, by channel; a video's detail plays (the player stand-in
 * goes through the play states), and its like, favourite and comments reach the backend.
 */
public class VideoTest extends ContentTestBase {
    /**
     * Expected to be the first video of typeId 1. The test asserts this against the backend before
     * tapping it, so changed seed data fails there first.
     */
    private static final String VIDEO = "一分钟学会测血压";

    @Test
    public void watchAVideoAndCommentOnIt() {
        MainActivity main = launchSignedIn("13912000001");
        VideoActivity videos = openVideos(main);
        ShortVideoFragment shorts = fragment(fragment(videos, TabVideoFragment.class), ShortVideoFragment.class);
        View tabs = shorts.getView().findViewById(R.id.tab_indicator);
        // The tabs must match these four names in this order, not merely contain them.
        waitUntil("the user's channels as tabs", () -> texts(tabs).equals(Arrays.asList("推荐", "心血管", "消化", "骨科")));

        tapText(tabs, "心血管");
        // Choosing the 心血管 tab pairs with type id "1", the same typeId the backend query below
        // uses.
        RecyclerView list = videoList(shorts, "1").getView().findViewById(R.id.rv_my_collection);
        String first = api("video/videoList?typeId=1&pageNo=0").getAsJsonArray("result").get(0).getAsJsonObject().get("name").getAsString();
        assertEquals(VIDEO, first);
        waitUntil("the channel's videos", () -> position(list, VIDEO) >= 0);
        pass();
        tap(row(list, position(list, VIDEO)).itemView);
        VideoDetailActivity detail = next(videos, VideoDetailActivity.class);
        waitUntil("the video's detail", () -> shows(detail, VIDEO) && shows(detail, "王明"));

        // the player plays in the detail's frame; its play button pauses and resumes
        assertEquals(IPlayer.STATE_STARTED, ListPlayer.get().getState());
        ViewGroup frame = detail.findViewById(R.id.layoutContainer);
        assertTrue(frame.getChildCount() > 0);
        tap(frame.findViewById(R.id.cover_player_controller_image_view_play_state));
        assertEquals(IPlayer.STATE_PAUSED, ListPlayer.get().getState());
        tap(frame.findViewById(R.id.cover_player_controller_image_view_play_state));
        assertEquals(IPlayer.STATE_STARTED, ListPlayer.get().getState());

        tap(detail.findViewById(R.id.img_like));
        tap(detail.findViewById(R.id.img_collection));
        // Both flags are read back from the backend and must be "1", so the wait ends only once
        // both taps have been stored.
        waitUntil("the like and the favourite stored", () -> "1".equals(info("1").get("voteFlg").getAsString())
                && "1".equals(info("1").get("favoriteFlg").getAsString()));

        // The phone number in the text sets this comment apart from other comments on the same
        // video.
        String mine = "学到了 13912000001";
        tap(detail.findViewById(R.id.rl_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_input)).setText(mine);
        tap(edit.findViewById(R.id.commit));
        RecyclerView comments = detail.findViewById(R.id.mRecyclerVeiw);
        // The wait needs the comment at exactly position 1 of the comment list, not just anywhere
        // in it.
        waitUntil("the comment under the video", () -> position(comments, mine) == 1);
        assertTrue(api("comment/commentList?newsType=1&newsId=1").toString().contains(mine));
        // The count shown on the detail must equal the backend's commentNum once the comment is
        // stored.
        assertEquals(info("1").get("commentNum").getAsString(), ((TextView) detail.findViewById(R.id.tv_msg_count)).getText().toString());
    }

    static VideoActivity openVideos(MainActivity main) {
        tap(main.findViewById(R.id.tv_tab_me));
        PersonCenterFragment me = fragment(main, PersonCenterFragment.class);
        pass();
        tap(me.getView().findViewById(R.id.rl_video));
        return next(main, VideoActivity.class);
    }

    /** The 心血管 channel's list of videos on the short-video screen, its tab chosen. */
    static RecyclerView cardiologyVideos(VideoActivity videos) {
        ShortVideoFragment shorts = fragment(fragment(videos, TabVideoFragment.class), ShortVideoFragment.class);
        View tabs = shorts.getView().findViewById(R.id.tab_indicator);
        // Unlike the test above, this waits only until a 心血管 tab exists, whatever the other tabs
        // are.
        waitUntil("the channel tabs", () -> texts(tabs).contains("心血管"));
        tapText(tabs, "心血管");
        return videoList(shorts, "1").getView().findViewById(R.id.rv_my_collection);
    }

    static VideoListFragment videoList(ShortVideoFragment shorts, String typeId) {
        // Scans the short-video fragment's child fragments and returns the first VideoListFragment
        // whose type id matches.
        for (Fragment f : shorts.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment && typeId.equals(((VideoListFragment) f).getTypeId())) {
                return (VideoListFragment) f;
            }
        }
        // Fails the calling test, naming the type id, when no child fragment of that channel
        // exists yet.
        throw new AssertionError("no video list of channel " + typeId);
    }

    private static JsonObject info(String videoId) {
        return apiAsUser("video/videoInfo?videoId=" + videoId).getAsJsonObject("result");
    }
}
