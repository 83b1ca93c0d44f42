// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): how the version request is sent.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST, POSTJSON
}
