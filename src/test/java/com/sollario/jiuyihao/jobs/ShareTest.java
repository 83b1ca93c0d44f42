/*
 * Opens the short-video list through VideoTest's helpers, takes the first video the backend lists
 * for typeId 1 and opens its detail. The share sheet is then checked twice, once for the Moments
 * button and once for copying the link. The sheet dialog taken from the first share tap is reused
 * for the second, so the test depends on the detail showing that same dialog again.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.VideoActivity;
import com.sollario.jiuyihao.activity.VideoDetailActivity;
import com.sollario.jiuyihao.em.group.fragment.TabVideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing, here a short video from its detail (我的 → 短视频 → a video → 分享). The share
 * sheet offers WeChat friends and Moments; WeChat is not installed here, so the share helper
 * answers "no WeChat" to the sheet, which closes with nothing opened. Copying the link puts the
 * video's landing page, named by the backend's video id, on the clipboard.
 */
public class ShareTest extends ContentTestBase {

    @Test
    public void aVideoIsSharedFromItsDetail() {
        MainActivity main = launchSignedIn("13941000001");
        VideoActivity videos = VideoTest.openVideos(main);
        RecyclerView list = VideoTest.cardiologyVideos(videos);
        // The video's name and id come from the backend's first listed item rather than fixed
        // values, so the test follows whatever data the server holds.
        JsonObject video = api("video/videoList?typeId=1&pageNo=0").getAsJsonArray("result").get(0).getAsJsonObject();
        String name = video.get("name").getAsString();
        waitUntil("the channel's videos", () -> position(list, name) >= 0);
        pass();
        tap(row(list, position(list, name)).itemView);
        VideoDetailActivity detail = next(videos, VideoDetailActivity.class);
        waitUntil("the video's detail", () -> shows(detail, name));

        tap(detail.findViewById(R.id.img_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        int toasts = ShadowToast.shownToastCount();
        // Empties the started-activity queue so the assertNull after the Moments tap sees only
        // activities that tap starts.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the screens started so far (the open-screen ad, this detail) are behind us
        }
        tap(sheet.findViewById(R.id.tv_share_circle));
        assertFalse("the sheet closes", sheet.isShowing());
        assertNull("nothing opens", shadowOf(detail).getNextStartedActivity());
        // An unchanged toast count means the Moments tap showed no message either.
        assertEquals(toasts, ShadowToast.shownToastCount());

        tap(detail.findViewById(R.id.img_share));
        tap(sheet.findViewById(R.id.tv_copy_link));
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link names the video by the backend's videoId; for example, videoId 1 gives
        // ...videoHome?videoId=1&appId=jyh after the base URL.
        assertEquals(server.baseUrl() + "/jyhweb/index.html#/landingPage/videoHome?videoId="
                + video.get("videoId").getAsString() + "&appId=jyh", clip.getText().toString());
    }
}
