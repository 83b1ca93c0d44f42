/*
 * Reports the result of a user update: the new UserVo on success, or the ResponeThrowable on
 * failure.
 */
package com.sollario.jiuyihao.apiService;

import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ExceptionHandle;

public interface UserUpdateCallBack {
    void userUpdateOk(UserVo userVo);
    void userUpdateError(ExceptionHandle.ResponeThrowable responeThrowable);
}
