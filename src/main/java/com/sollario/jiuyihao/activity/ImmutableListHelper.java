/*
 * Copies the given values into a new unmodifiable list; a null element throws
 * NullPointerException, so no list is returned.
 */
package com.sollario.jiuyihao.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

final class ImmutableListHelper {
  @SafeVarargs
  static <T>List<T> copyOf(T... args) {
    List<T> l = new ArrayList<>(args.length);
    for (T t : args) {
      l.add(Objects.requireNonNull(t));
    }

    return Collections.unmodifiableList(l);
  }
}
