// Stand-in for ddz FloatingActionButton (com.ddz.floatingactionbutton): a vertical column holding
// the FloatingActionButtons of the layout; expand shows them all.
package com.ddz.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void expand() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
