// Stand-in for VasSonic (com.tencent.sonic.sdk): engine options (none are needed by the stand-in).
package com.tencent.sonic.sdk;

public class SonicConfig {

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
