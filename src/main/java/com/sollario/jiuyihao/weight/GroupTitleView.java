/*
 * Inflates a title layout into this LinearLayout and keeps its title TextView. When the view is
 * built from XML, the string at index 0 of the PayTitle styleable replaces that TextView's text; a
 * missing attribute, or construction in code, leaves the layout's own text.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.jiuyihao.R;

public class GroupTitleView extends LinearLayout {
    private TextView titleTextView;

    public GroupTitleView(Context context) {
        super(context);
        init(null, 0);
    }

    public GroupTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GroupTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this, true);
        titleTextView = findViewById(R.id.tv_title);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PayTitle, defStyle, 0);
            String title = a.getString(0);
            a.recycle();
            // getString gives null when the attribute is absent, so the inflated text is kept.
            if (title != null) {
                titleTextView.setText(title);
            }
        }
    }
}
