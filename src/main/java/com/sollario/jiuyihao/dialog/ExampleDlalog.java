/*
 * Shows a dialog that loads one remote image into its image view and closes when the backdrop or
 * the confirm button is tapped. The layout comes from getLayoutId, and ButterKnife binds the
 * annotated fields from that layout, so every bound id must exist in dialog_example.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

public class ExampleDlalog extends BaseDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgView_example)
    ImageView imgViewExample;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.root)
    RelativeLayout root;

    public ExampleDlalog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ExampleDlalog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ExampleDlalog(Context context) {
        super(context);
    }


    @Override
    protected void initUI() {


    }

    @Override
    protected void initData() {
        // The image goes through the shared ImageLoaderUtil instance into imgViewExample, so the
        // binding must already have filled that field when initData runs.
        ImageLoaderUtil.getInstance().loadImage(getContext(),"https://res.example/webres/image/wx/icon/kendeji.jpg",imgViewExample);
    }

    /**
     * The content and title ids are registered but have no case. A tap on them is consumed and
     * does nothing, rather than passing to root and closing the dialog.
     */
    @OnClick({R.id.root,R.id.tv_ok,R.id.content,R.id.title})
    public void onViewClicked(View view){
        switch ( view.getId() ){
            case R.id.root:
                cancel();
                break;
            case R.id.tv_ok:
                cancel();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_example;
    }
}
