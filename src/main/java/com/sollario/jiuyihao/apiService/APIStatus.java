/*
 * Holds string codes for follow state and publish visibility. Both groups reuse "0" and "1".
 */
package com.sollario.jiuyihao.apiService;

public interface APIStatus {

    /*未关注*/
    String FOLLOW_NONE="0";

    /*已关注*/
    String FOLLOW_HAVE="1";

    /*互相关注*/
    String FOLLOW_BOTH="2";

    /*私有*/
    String PUBLISHED_PRIVATE="0";

    /*公开*/
    String PUBLISHED_PUBLIC="1";

}
