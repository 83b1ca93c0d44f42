/*
 * Runtime-retained marker annotation for types, so code can detect it on a class through
 * reflection.
 */
package com.sollario.jiuyihao.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
