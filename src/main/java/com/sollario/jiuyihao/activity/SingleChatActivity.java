/*
 * Hosts the doctor single-chat fragment in R.id.container under a titled bar whose right search
 * icon opens the search screen.
 */
package com.sollario.jiuyihao.activity;

import android.os.Bundle;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.group.fragment.DoctorSingleChatFragment;
import com.sollario.jiuyihao.util.IntentUtil;

/**
 * 单聊 - 含搜索入口
 */
public class SingleChatActivity extends BaseInitActivity {


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singleg_chat;
    }

    /**
     * Holds whichever fragment instance sits in the container, reused or newly created.
     */
    private DoctorSingleChatFragment singleChatFragment;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("专家私聊");
        getTitleBar().setRightImageResource(R.mipmap.icon_search_one);
        getTitleBar().getRightLayout().setOnClickListener(v ->
                IntentUtil.startSearchScActivity(this));
        // After recreation, the FragmentManager has already restored the fragment into the
        // container, so it is looked up and reused; adding a new one then would stack two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DoctorSingleChatFragment) {
            singleChatFragment = (DoctorSingleChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        } else {
            singleChatFragment = DoctorSingleChatFragment.newInstance();
            // The fragment is added to R.id.container only when none was restored.
            getSupportFragmentManager().beginTransaction().add(R.id.container, singleChatFragment).commit();
        }
    }

}
