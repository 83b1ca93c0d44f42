/*
 * Shows the app's about screen: the version name, entries that open bundled asset pages or a
 * remote privacy page in a web activity, and a dialog for choosing between the test and release
 * server environments. The dialog's choice is saved under key "base" in the "baseUrl" preferences.
 * After saving, any logged-in session is cleared, every tracked activity is closed and the process
 * is ended.
 */
package com.sollario.jiuyihao.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.LruCache;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.http.HttpConfigValues;
import com.sollario.jiuyihao.http.URLParse;
import com.sollario.jiuyihao.jpush.JpushUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.APKVersionCodeUtils;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

public class AboutMActivity extends BaseActivity {

    /**
     * Dialog labels: index 0 ("测试") is the test environment and index 1 ("发布") the release one,
     * matching the indices showDialog derives from HttpConfigValues.hostType.
     */
    String[] urlArrary = {"测试", "发布"};
    @BindView(R.id.btn_1)
    Button btn_1;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_private_statement)
    TextView tvPrivateStatement;
    @BindView(R.id.tv_exemption_agreemet)
    TextView tvExemptionAgreemet;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    private LruCache<String, Bitmap> mMemoryCache;
    /**
     * Index picked in the environment dialog; showDialog seeds it from the stored preference each
     * time it runs, and any item tap then overwrites it.
     */
    private int selectId;
    /**
     * Preferences file named "baseUrl"; showDialog reads and writes the environment index under
     * key "base".
     */
    PreferenceUtil preferenceUtil = new PreferenceUtil(App.getInstance(), "baseUrl");

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("关于我们");
        tvVersion.setText(
                "For Android v"+APKVersionCodeUtils.getVerName(this));
        // The environment button starts disabled, and a disabled view delivers no clicks, so
        // showDialog is not reached through it unless it is enabled elsewhere.
        btn_1.setEnabled(false);
    }

    @OnClick({R.id.title_back, R.id.btn_1, R.id.tv_private_statement, R.id.tv_user_agreement, R.id.tv_upload, R.id.tv_open, R.id.tv_exemption_agreemet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                IntentUtil.startWebActivity(this, "file:////android_asset/publiclicense.html", "开源许可");
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_1:
                showDialog();
                break;
            case R.id.tv_private_statement:
                //隐私权声明
                IntentUtil.startWebActivity(this
                        , "https://res.app.example/terms/privacy.html", "隐私权声明");
                break;
            case R.id.tv_user_agreement:
                IntentUtil.startWebActivity(this
                        , "file:////android_asset/user.html", "用户协议");
                //用户协议
                break;
            case R.id.tv_exemption_agreemet:
                //免责声明
                IntentUtil.startWebActivity(this
                        , "file:////android_asset/exemption.html", "免责声明");

                break;
            case R.id.tv_upload:
                //用户上传内容免责声明
                IntentUtil.startWebActivity(this
                        , "file:////android_asset/userupload.html", "用户上传内容免责声明");

                break;
        }
    }




    /**
     * If the user presses OK without tapping an item, selectId still holds the stored value, or -1
     * when nothing was stored, and that same value is written back.
     */
    public void showDialog() {
        // Pre-checked radio item: DEVE gives 0, RELEASE gives 1, and any other host type leaves
        // -1, so no item is checked.
        int select=-1;
        selectId =  (int) preferenceUtil.get("base", -1);
        if (HttpConfigValues.hostType== URLParse.HostType.DEVE){
            select=0;
        } else if (HttpConfigValues.hostType== URLParse.HostType.RELEASE){
            select=1;
        }
        new AlertDialog.Builder(this)
                .setTitle("选择环境")
                .setSingleChoiceItems(urlArrary, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectId = which;

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit runs before the process exits so the choice is written out; push
                        // tags and the analytics sign-off are only cleared when a user is logged
                        // in.
                        preferenceUtil.put("base", selectId);
                        preferenceUtil.commit();
                        if (UserVoUtil.getUserInfo() != null) {
                            JpushUtil.deleteTags(UserVoUtil.getUserInfo().getUid(), AboutMActivity.this);
                            UAUmentUtil.getInstance().umengSignOff();
                        }
                        UserVoUtil.cleanUserInfo(AboutMActivity.this);
                        // All tracked activities are closed before System.exit ends the process.
                        ActivityManager.popAll();
                        System.exit(0);

                    }
                }).show();
    }
}
