/*
 * Appends the isWebView=true query parameter to a URL, joining with & when the URL already
 * contains ? and with ? otherwise. For example, "a?b=1" becomes "a?b=1&isWebView=true".
 */
package com.sollario.jiuyihao.util;

public class LinkAppendUtil {

    public static String getLinkUrl(String originalUrl) {
        // 追加参数
        String additionalParam = "isWebView=true";

        // 检查原始链接中是否已经有参数
        if (originalUrl.contains("?")) {
            // 如果已经有参数，则追加新参数，并使用&连接
            return originalUrl + "&" + additionalParam;
        } else {
            // 如果没有参数，则添加参数，使用?连接
            return originalUrl + "?" + additionalParam;
        }
    }

}
