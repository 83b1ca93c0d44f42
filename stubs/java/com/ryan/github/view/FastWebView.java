// Stand-in for FastWebView (com.ryan.github.view): the platform WebView with a cache mode. preload
// does nothing ahead of time; the page loads when it is shown.
package com.ryan.github.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ryan.github.view.config.FastCacheMode;

public class FastWebView extends WebView {

    public FastWebView(Context context) {
        super(context);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void preload(Context context, String url) {
        // nothing is fetched ahead; the page loads normally when shown
    }

    public void setCacheMode(FastCacheMode mode) {
        // Only sets the WebView cache mode; the library's own resource caching is absent.
        getSettings().setCacheMode(mode == FastCacheMode.FORCE
                ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
    }
}
