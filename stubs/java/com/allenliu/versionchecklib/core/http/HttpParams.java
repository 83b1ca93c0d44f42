// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): parameters of the version request
// (the query for GET, a form body for POST, a JSON body for POSTJSON).
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
