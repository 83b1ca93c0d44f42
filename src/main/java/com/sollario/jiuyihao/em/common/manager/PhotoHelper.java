package com.sollario.jiuyihao.em.common.manager;

/**
 * The picture picker helper as the medical-record screens import it. It is the same helper as
 * {@link com.sollario.jiuyihao.engine.PhotoHelper}, which holds the behaviour (openPictre,
 * onlyOpenPictre).
 */
public class PhotoHelper extends com.sollario.jiuyihao.engine.PhotoHelper {

    private static volatile PhotoHelper instance;

    public static PhotoHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoHelper.class) {
                if (instance == null) {
                    instance = new PhotoHelper();
                }
            }
        }
        return instance;
    }
}
