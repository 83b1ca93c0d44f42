// Stand-in for FastWebView (com.ryan.github.view): how pages are cached.
package com.ryan.github.view.config;

public enum FastCacheMode {
    /** The WebView's own caching. */
    DEFAULT,
    /** The platform HTTP cache rules. */
    NORMAL,
    /** Cached copies first, the network when there is none. */
    FORCE
}
