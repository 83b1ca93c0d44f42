// Stand-in for VasSonic (com.tencent.sonic.sdk): session options (none are needed by the stand-in).
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
