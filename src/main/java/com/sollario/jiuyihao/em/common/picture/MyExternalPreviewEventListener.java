/*
 * Removes a picture deleted in the full-screen preview from the given GridImageAdapter by position
 * and redraws the whole grid, so preview and grid indices must match.
 */
package com.sollario.jiuyihao.em.common.picture;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * Keeps a picture grid in step with the full-screen preview: a picture deleted in the preview is
 * removed from the grid too. Long-press download is left to the preview.
 */
public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
    private final GridImageAdapter adapter;

    public MyExternalPreviewEventListener(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreviewDelete(int position) {
        // remove ignores a position outside the list, but the grid is redrawn either way.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }
}
