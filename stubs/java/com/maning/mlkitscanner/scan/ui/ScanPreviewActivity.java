// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): the scan screen. Without a camera it
// offers a text field: OK hands the typed text back as the scanned code; back cancels.
package com.maning.mlkitscanner.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.mlkitscanner.scan.MNScanManager;

import java.util.ArrayList;

public class ScanPreviewActivity extends Activity {
    public static final String EXTRA_HINT = "scan_hint";

    private EditText input;
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        String hintText = getIntent().getStringExtra(EXTRA_HINT);
        hint.setText(TextUtils.isEmpty(hintText) ? "请输入二维码内容" : hintText);
        root.addView(hint);
        input = new EditText(this);
        input.setSingleLine();
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            ArrayList<String> results = new ArrayList<>();
            results.add(text);
            Intent data = new Intent();
            data.putStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS, results);
            deliver(MNScanManager.RESULT_SUCCESS, data);
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }

    private void deliver(int resultCode, Intent data) {
        if (!delivered) {
            delivered = true;
            MNScanManager.deliverResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        deliver(MNScanManager.RESULT_CANCLE, new Intent());
        super.onDestroy();
    }
}
