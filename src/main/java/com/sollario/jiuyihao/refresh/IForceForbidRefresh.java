/*
 * Hook that blocks a pull-to-refresh from starting while it returns true.
 */
package com.sollario.jiuyihao.refresh;

public interface IForceForbidRefresh {
    boolean forceForbidRefresh() ;
}
