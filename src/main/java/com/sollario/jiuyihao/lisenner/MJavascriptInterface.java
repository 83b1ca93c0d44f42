/*
 * Called from WebView page script: openImage wraps each URL as a ThumbViewInfo, finds the clicked
 * image's position, and opens ImageLookActivity at that index with a number indicator. The list
 * field is rebuilt on every call.
 */
package com.sollario.jiuyihao.lisenner;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.previewlibrary.GPreviewBuilder;
import com.sollario.jiuyihao.activity.ImageLookActivity;
import com.sollario.jiuyihao.beans.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class MJavascriptInterface {
    private Activity context;
    private static final String TAG="SIMON";
    List<ThumbViewInfo> mThumbViewInfoList;

    public MJavascriptInterface(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String image,String[] imgUrl){
        Log.i(TAG, "openImage: "+image);
        for (int i = 0; i <imgUrl.length ; i++) {

            Log.i(TAG, "openImage: "+imgUrl[i]);

        }

        setThumbViewInfoList(imgUrl);

        // Stays 0 when image matches no URL; with repeated URLs the last match wins because the
        // loop never breaks, e.g. [a, b, a] with image a gives 2.
        int index=0;

        for (int i = 0; i < mThumbViewInfoList.size(); i++) {

            if(mThumbViewInfoList.get(i).getUrl().equals(image))
            {
                index=i;
            }

        }


        GPreviewBuilder.from(context)
                .to(ImageLookActivity.class)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Number)

                .start();

    }


    private void setThumbViewInfoList(String[] imgUrl) {
         mThumbViewInfoList = new ArrayList<>();

        if (mThumbViewInfoList.size()<=0){
        for (int i = 0; i < imgUrl.length; i++) {
            // Each entry gets an empty Rect as bounds, and list order follows imgUrl, which the
            // index search relies on.
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(imgUrl[i]);
            info.setBounds(bounds);
            mThumbViewInfoList.add(info);

        }
        }

    }
}
