// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): there is no camera scanner here. The scan
// screen (ScanPreviewActivity) lets the code be typed in; OK hands it back as a successful scan
// (list under INTENT_KEY_RESULT_SUCCESS), leaving it reports a cancel.
package com.maning.mlkitscanner.scan;

import android.app.Activity;
import android.content.Intent;

import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;

/**
 * Only success and cancel ever arrive in this stub; the library can also report RESULT_FAIL with a
 * message under INTENT_KEY_RESULT_ERROR.
 */
public class MNScanManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCLE = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";

    private static MNScanCallback pendingCallback;

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, ScanPreviewActivity.class);
        if (config != null && config.getScanHintText() != null) {
            intent.putExtra(ScanPreviewActivity.EXTRA_HINT, config.getScanHintText());
        }
        activity.startActivity(intent);
    }

    /** Called once by the scan screen with how the scan ended. */
    public static void deliverResult(int resultCode, Intent data) {
        MNScanCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
