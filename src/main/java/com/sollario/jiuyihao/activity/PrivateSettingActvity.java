/*
 * Privacy settings screen with two switches, one for push notifications and one for personalized
 * recommendations. Both states are saved in the "push_setting" preferences, default to on, and are
 * applied when the screen starts. Turning the push switch also turns the push SDK on or off; the
 * recommendation switch changes only its hint text and color.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.util.PreferenceUtil;

public class PrivateSettingActvity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView mTitleCenter;
    @BindView(R.id.swithc_tj)
    Switch mSwitchTj;
    @BindView(R.id.switch_ts)
    Switch mSwitchTs;
    @BindView(R.id.tv_person_tj)
    TextView mTvPersonTj;
    @BindView(R.id.tv_ts_hine)
    TextView mTvTsHint;

    // 推送设置 存储
    private PreferenceUtil preferenceUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        mTitleCenter.setText("隐私设置");
        // Opens the preferences named "push_setting", which hold the keys "push_ts" and "push_tj".
        preferenceUtil = new PreferenceUtil(this, "push_setting");
        // A missing key reads as true, so both features start enabled on first use.
        boolean tsKey = (boolean) preferenceUtil.get("push_ts", true);
        boolean tjKey = (boolean) preferenceUtil.get("push_tj", true);
        // The initial states are applied before iniLisenner attaches the listeners, so this first
        // setChecked does not write the preferences again.
        setTsSwich(tsKey);
        setTjSwich(tjKey);
        iniLisenner();
    }

    private void iniLisenner() {
        mSwitchTs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the UI and push state first, then saves the new value with commit.
                setTsSwich(isChecked);
                // 存储 tsKey
                preferenceUtil.put("push_ts", isChecked);
                preferenceUtil.commit();
            }
        });
        mSwitchTj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTjSwich(isChecked);
                // 存储
                preferenceUtil.put("push_tj", isChecked);
                preferenceUtil.commit();
            }
        });
    }

    /*****
     * 是否开启了推送功能.
     * @param isTs
     */
    private void setTsSwich(boolean isTs) {
        mSwitchTs.setChecked(isTs);
        if (isTs) { // 开启推送.
            // The SDK is called only when its current state differs from the switch, so repeated
            // calls with the same value do nothing.
            if (!PushManager.getInstance().isPushTurnedOn(PrivateSettingActvity.this)) {
                PushManager.getInstance().turnOnPush(PrivateSettingActvity.this);

            }
            mTvTsHint.setText("有重要资讯和互动消息通知我");
            mTvTsHint.setTextColor(getResources().getColor(R.color.color_888888));
        } else { // 关闭推送.
            if (PushManager.getInstance().isPushTurnedOn(PrivateSettingActvity.this)) {
                PushManager.getInstance().turnOffPush(PrivateSettingActvity.this);

            }
            mTvTsHint.setText("你可能错过重要的消息，点击开启消息通知");
            mTvTsHint.setTextColor(getResources().getColor(R.color.color_f20d0d));
        }
    }

    /***
     * 是否开启了推荐功能.
     * @param isTj
     */
    private void setTjSwich(boolean isTj) {
        // Changes only the switch, hint text and color; no SDK call depends on this setting.
        mSwitchTj.setChecked(isTj);
        if (isTj) { // 开启推荐.
            mTvPersonTj.setText("向我推荐适合我的个性化内容");
            mTvPersonTj.setTextColor(getResources().getColor(R.color.color_888888));
        } else { // 关闭推荐.
            mTvPersonTj.setText("无法看到个性化推荐的内容，点击开启推荐");
            mTvPersonTj.setTextColor(getResources().getColor(R.color.color_f20d0d));
        }

    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // The back title button is the only handled id; it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
