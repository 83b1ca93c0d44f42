/*
 * Reaches a doctor's page as a recommended expert of a disease, follows the doctor, and checks
 * that the backend's subscription list has exactly one doctor, who is shown under 我的 → 我的关注.
 * Unfollowing is done from the same doctor's page, which is still open. It asks for confirmation,
 * and then the backend list is empty. A follow list opened afresh shows the empty-state text.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DiseaseActivity;
import com.sollario.jiuyihao.activity.MyFollowActivity;
import com.sollario.jiuyihao.activity.NewDoctorHomeActivity;
import com.sollario.jiuyihao.activity.SearchAllActivity;
import com.sollario.jiuyihao.fragment.SearchDiseaseFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A doctor followed from the doctor's page (here reached as a recommended expert of a
 * disease) is listed under 我的 → 我的关注; after unfollowing (with confirmation) the list is empty.
 */
public class FollowedDoctorsTest extends CareTestBase {

    @Test
    public void followedDoctorIsListedUnderMeUntilUnfollowed() {
        MainActivity main = launchSignedInOnSeekTab("13922000001");
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("高血压");
        click(search, R.id.tv_search);
        waitUntil("the disease row", () -> textView(fragment(search, SearchDiseaseFragment.class).getView(), "高血压") != null);
        tap(row(fragment(search, SearchDiseaseFragment.class).getView(), "高血压"));
        DiseaseActivity disease = next(search, DiseaseActivity.class);
        waitUntil("the recommended expert", () -> shows(disease, "王明"));
        // Taps the row that holds the expert's name anywhere in the overview's window.
        tap(row(decor(disease), "王明"));
        NewDoctorHomeActivity home = next(disease, NewDoctorHomeActivity.class);
        waitUntil("the doctor's page", () -> shows(home, "王明医生主页"));
        click(home, R.id.img_follow);
        // doctors() reads the signed-in user's subscriptions, which hold exactly one doctor after
        // the follow.
        waitUntil("the follow", () -> doctors().size() == 1);

        tap(main.findViewById(R.id.tv_tab_me));
        tapText(decor(main), "我的关注");
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        // The expected name is read from the backend and not written into the test.
        String followed = doctors().get(0).getAsJsonObject().get("doctorName").getAsString();
        waitUntil("the followed doctor", () -> shows(follows, followed) && shows(follows, "北京第一人民医院"));

        // Tapping the follow button again on a followed doctor opens a confirmation dialog instead
        // of unfollowing at once.
        click(home, R.id.img_follow);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否取消关注当前医生？"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitUntil("the unfollow", () -> doctors().size() == 0);
        // A new follow screen is opened with the same intent, so its list is loaded after the
        // unfollow.
        MyFollowActivity empty = open(MyFollowActivity.class, follows.getIntent());
        waitUntil("the empty list", () -> shows(empty, "还没有关注医生"));
        assertFalse(shows(empty, "北京第一人民医院"));
    }

    private static JsonArray doctors() {
        // Returns the doctorList array from the result of the user's subscription endpoint.
        return apiAsUser("mySubscribe/").getAsJsonObject("result").getAsJsonArray("doctorList");
    }
}
