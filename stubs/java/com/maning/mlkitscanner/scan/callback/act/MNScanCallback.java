// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): how a scan ends (see MNScanManager codes).
package com.maning.mlkitscanner.scan.callback.act;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
