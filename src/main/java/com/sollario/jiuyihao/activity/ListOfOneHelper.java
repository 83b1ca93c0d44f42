/*
 * Wraps one non-null value in an unmodifiable one-item list by calling ImmutableListHelper.copyOf.
 */
package com.sollario.jiuyihao.activity;

import java.util.List;

final class ListOfOneHelper {
  static <T>List<T> of(T t0) {
    return ImmutableListHelper.copyOf(t0);
  }
}
