package com.sollario.jiuyihao.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The picture grid of the shop form (AddShopActivity). It is the same grid as
 * {@link com.sollario.jiuyihao.em.common.picture.GridImageAdapter}, which holds the behaviour;
 * this name is kept for the callers that import it from here.
 */
public class GridImageAdapter extends com.sollario.jiuyihao.em.common.picture.GridImageAdapter {

    public GridImageAdapter(Context context, List<LocalMedia> result) {
        super(context, result);
    }
}
