/*
 * Exposes the library's grid spacing decoration in this package. It passes the span count, the
 * spacing and the edge flag straight to the library.
 */
package com.sollario.jiuyihao.em.picture.decoration;

/**
 * Even spacing between the cells of a grid; the served picker's
 * {@link com.luck.picture.lib.decoration.GridSpacingItemDecoration}.
 */
public class GridSpacingItemDecoration extends com.luck.picture.lib.decoration.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
