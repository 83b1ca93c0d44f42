/*
 * Shows a group's shared-files page, which always lands in the empty state. initView sets up the
 * empty view and shows it as empty straight away. The retry shows the same empty state again
 * without loading anything.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.weight.EmptyView2;

/**
 * 群文件: the files shared in a group ("groupId" extra). The chat service keeps no shared files
 * for groups, so the screen shows the empty state.
 */
public class GroupSharedFilesActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    /**
     * Starts the screen from any context, with the group id carried as the "groupId" extra.
     */
    public static void actionStart(Context context, String groupId) {
        Intent starter = new Intent(context, GroupSharedFilesActivity.class);
        starter.putExtra("groupId", groupId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_shared_files;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群文件");
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_group_file, 0, null, this);
        // Passes false with nothing loaded, so the empty state appears as soon as the view is
        // built.
        emptyView2.responseEmptyView(false, null);
    }

    @Override
    public void noNetRetry() {
        // Retry loads nothing; it only shows the same empty state again.
        emptyView2.responseEmptyView(false, null);
    }
}
