/*
 * Package-private pass-through to ShellUtils.execCmd that runs one command, as root when isRooted
 * is true.
 */
package com.sollario.jiuyihao.util;

import com.blankj.utilcode.util.ShellUtils;

public class UtisBridgeExUtil {

    static ShellUtils.CommandResult execCmd(String data, boolean isRooted) {
        return ShellUtils.execCmd(data, isRooted);
    }
}
