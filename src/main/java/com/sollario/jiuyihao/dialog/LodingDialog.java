/*
 * Shows a centred XPopup popup with a loading title and an animated GIF. XPopup inflates the
 * layout from getImplLayoutId before calling onCreate, which is where the views are found and
 * filled.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

public class LodingDialog extends CenterPopupView {


    public LodingDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView loding_title = (TextView) findViewById(R.id.loding_title);
        ImageView img_loading = (ImageView) findViewById(R.id.img_loading);
        // Html.fromHtml applies the font tag, so the trailing part of the title is drawn in red.
        loding_title.setText(Html.fromHtml("挂号就医  就上<font color='#FF0000'>就医号</font>"));
        ImageLoaderUtil.getInstance().loadImageGif(getContext(),R.mipmap.icon_loading,img_loading);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loding;
    }


}
