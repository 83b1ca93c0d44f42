package com.sollario.jiuyihao.engine;

/**
 * Keeps the shop form's picture grid in step with the full-screen preview. The behaviour is that of
 * {@link com.sollario.jiuyihao.em.common.picture.MyExternalPreviewEventListener}.
 */
public class MyExternalPreviewEventListener extends com.sollario.jiuyihao.em.common.picture.MyExternalPreviewEventListener {

    public MyExternalPreviewEventListener(GridImageAdapter adapter) {
        super(adapter);
    }
}
