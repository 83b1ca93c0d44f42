/*
 * Callbacks through which saveImageToPic reports start, finish or failure.
 */
package com.sollario.jiuyihao.image;

public interface DisCacheLisener {
   public abstract void isCacheFinish();
    public abstract void startCacche();
    public  abstract void onFailed();
}
