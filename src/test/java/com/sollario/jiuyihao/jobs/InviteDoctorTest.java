/*
 * Sends a family-doctor invitation from a doctor's home screen, then checks the backend flag and
 * that a fresh screen still shows the invitation. The home is opened through IntentUtil with
 * doctor 3 passed for all three id arguments.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DoctorHomeActivity;
import com.sollario.jiuyihao.util.IntentUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Inviting a doctor as family doctor from the doctor's home (DoctorHomeActivity, with the
 * PrivateHeathDialog form, sent as hopeDoctor/familyDoctor). No screen reachable from the start
 * opens DoctorHomeActivity: its callers are the expert ranking's doctor rows, which the first
 * commit never fills (the level rows do not expand), and its own recommended-doctor rows. So the
 * test opens it through the app's launcher the way those rows call it (join id = doctor id, as
 * ComDoctorAdapter passes). InvitationProcessActivity / InvitationSureActivity (face-to-face visit)
 * have no caller at all and are not tested.
 */
public class InviteDoctorTest extends CareTestBase {

    @Test
    public void familyDoctorInvitationReachesTheBackend() {
        MainActivity main = launchSignedInOnSeekTab("13923000001");
        IntentUtil.startDoctorHomeActivity(main, "3", "3", "3", "张丽", "主任医师");
        DoctorHomeActivity home = next(main, DoctorHomeActivity.class);
        // Both the page title and the 邀请开通 button are awaited, so the invite state comes from the
        // loaded home.
        waitUntil("the doctor's home", () -> shows(home, "张丽医生主页") && shows(home, "邀请开通"));

        click(home, R.id.rl_prvate);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_name)).setText("周女士");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13923000001");
        tap(form.findViewById(R.id.tv_ok));
        // The form closes as soon as OK is tapped; the 已邀请 state then comes from the request's
        // reply.
        assertFalse(form.isShowing());
        waitUntil("the invitation is sent", () -> shows(home, "已邀请"));

        // familyDoctor reads 1 for this user after the invitation.
        assertEquals("1", apiAsUser("doctor/home?doctorId=3").getAsJsonObject("result").get("familyDoctor").getAsString());
        // A second screen from the same intent loads its state from the backend, so a shown 已邀请
        // proves the invitation was stored.
        DoctorHomeActivity again = open(DoctorHomeActivity.class, home.getIntent());
        waitUntil("the invitation is remembered", () -> shows(again, "已邀请"));
    }
}
