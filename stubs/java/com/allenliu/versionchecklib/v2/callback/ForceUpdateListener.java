// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): told when a forced update is
// declined.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
