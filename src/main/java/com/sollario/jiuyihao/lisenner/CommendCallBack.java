/*
 * Callback that receives a comment to delete along with an int type code.
 */
package com.sollario.jiuyihao.lisenner;

import com.sollario.jiuyihao.beans.CommetBean;

public interface CommendCallBack {
    public void deleteComment(int type,CommetBean comment);
}
