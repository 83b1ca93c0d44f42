// Stand-in for VasSonic (com.tencent.sonic.sdk): one page load. It simply has the bound client
// load the URL once the client is ready; nothing is cached or diffed.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(String url) {
        this.url = url;
    }

    public String getCurrentUrl() {
        return url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || this.client != null) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    boolean onClientReady() {
        if (destroyed || client == null) {
            return false;
        }
        client.loadUrl(url, null);
        return true;
    }

    public boolean isDestroyedState() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        client = null;
    }
}
