/*
 * Shows EaseCallKit's not-available text as a short toast, then finishes in onCreate, so the
 * activity never stays on screen. super.onCreate runs first so the base activity is set up before
 * finishing.
 */
package com.sollario.jiuyihao.em.section.av;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easecallkit.EaseCallKit;
import com.sollario.jiuyihao.em.base.BaseActivity;

/**
 * Multi-party (conference) call screen. The call kit has no call engine here, so no conference is
 * ever in progress: the screen says so and closes.
 */
public class MultipleVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showShort(EaseCallKit.NOT_AVAILABLE);
        finish();
    }
}
