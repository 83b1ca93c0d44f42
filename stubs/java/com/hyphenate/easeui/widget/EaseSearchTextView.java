// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.widget.EaseSearchTextView.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.hyphenate.easeui.R;

/** A search entry shown as a grey "搜索" box; the screen opens its search page on click. */
public class EaseSearchTextView extends AppCompatTextView {

    public EaseSearchTextView(Context context) {
        this(context, null);
    }

    public EaseSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getHint()) && TextUtils.isEmpty(getText())) {
            setHint(R.string.ease_search);
        }
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
    }
}
