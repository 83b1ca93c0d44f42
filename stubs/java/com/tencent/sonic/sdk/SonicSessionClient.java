// Stand-in for VasSonic (com.tencent.sonic.sdk): the WebView side of a session. The host's
// subclass loads what the session asks for into its WebView.
package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

public abstract class SonicSessionClient {
    private SonicSession session;

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** The WebView is ready: the session loads its page now. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    /** Sonic keeps no cached copy, so every resource comes from the network (null). */
    public Object requestResource(String url) {
        return null;
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding,
                                                      String historyUrl, HashMap<String, String> headers);
}
