// Stand-in for ZoomPreviewPicture (com.previewlibrary): starts a GPreviewActivity (or the
// subclass given to to()) on a list of pictures at a given index.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    static final String KEY_URLS = "gpreview_urls";
    static final String KEY_POSITION = "gpreview_position";
    static final String KEY_TYPE = "gpreview_type";

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity context;
    private final Intent intent = new Intent();
    private Class<?> className;

    private GPreviewBuilder(Activity activity) {
        this.context = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> className) {
        this.className = className;
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> imgUrls) {
        ArrayList<String> urls = new ArrayList<>();
        if (imgUrls != null) {
            for (IThumbViewInfo info : imgUrls) {
                // Only each item's address is passed on, so bounds and video addresses are dropped
                // here, while the library hands the items themselves to the preview.
                urls.add(info == null ? null : info.getUrl());
            }
        }
        intent.putStringArrayListExtra(KEY_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type == null ? IndicatorType.Number.name() : type.name());
        return this;
    }

    public void start() {
        intent.setClass(context, className != null ? className : GPreviewActivity.class);
        context.startActivity(intent);
    }
}
