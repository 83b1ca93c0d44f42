/*
 * Same as ListOfOneHelper: returns an unmodifiable single-element list, and a null value throws.
 */
package com.sollario.jiuyihao.activity;

import java.util.List;

final class ListOfOneHelperCopy {
  static <T>List<T> of(T t0) {
    return ImmutableListHelper.copyOf(t0);
  }
}
