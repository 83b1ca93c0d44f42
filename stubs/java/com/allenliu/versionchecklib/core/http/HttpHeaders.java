// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): headers of the version request.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, Object> {
}
