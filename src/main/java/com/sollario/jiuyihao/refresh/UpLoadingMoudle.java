/*
 * Load-more module subclass that adds no behavior; it only passes the adapter to the
 * BaseLoadMoreModule constructor.
 */
package com.sollario.jiuyihao.refresh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public class UpLoadingMoudle extends BaseLoadMoreModule {
    public UpLoadingMoudle(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
