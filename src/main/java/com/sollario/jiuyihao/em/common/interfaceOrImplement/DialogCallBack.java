/*
 * Has a single method, so a lambda can implement it.
 */
package com.sollario.jiuyihao.em.common.interfaceOrImplement;

import android.content.DialogInterface;

/**
 * Called when the confirm button of a simple dialog is pressed.
 */
public interface DialogCallBack {
    void onClick(DialogInterface dialog, int which);
}
