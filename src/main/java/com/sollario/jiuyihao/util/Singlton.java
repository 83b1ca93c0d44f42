/*
 * Lazily creates and caches one instance per Class through reflection, using double-checked
 * locking around a concurrent map.
 */
package com.sollario.jiuyihao.util;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance per class, made on first request through the class's no-argument
 * constructor (which may be private).
 */
public class Singlton {
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> cls) {
        // The lock-free read serves the common case. The second read inside the lock stops two
        // threads from both creating an instance.
        Object instance = INSTANCES.get(cls);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(cls);
                if (instance == null) {
                    try {
                        Constructor<T> constructor = cls.getDeclaredConstructor();
                        // setAccessible allows a private constructor. If the class has no
                        // no-argument constructor, or the constructor throws, an
                        // IllegalStateException is thrown and nothing is cached, so the next call
                        // tries again.
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + cls.getName(), e);
                    }
                    INSTANCES.put(cls, instance);
                }
            }
        }
        return (T) instance;
    }
}
