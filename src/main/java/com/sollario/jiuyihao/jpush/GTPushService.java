/*
 * Subclasses the com.igexin.sdk PushService, adding no fields or overrides.
 */
package com.sollario.jiuyihao.jpush;

import com.igexin.sdk.PushService;

public class GTPushService extends PushService {

}
