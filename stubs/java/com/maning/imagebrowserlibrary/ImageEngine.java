// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): how a browser page loads its image.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * @param url         what the page shows (the app passes a chat message id)
     * @param progressView shown while loading; the engine hides it when done
     */
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
