// Stand-in for ddz FloatingActionButton (com.ddz.floatingactionbutton): a round button showing an
// icon (android:src in the layout, or setIconDrawable).
package com.ddz.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FloatingActionButton extends androidx.appcompat.widget.AppCompatImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a background from the layout, the stub paints a plain white oval, whereas the
        // library draws its own coloured, shadowed button.
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            setBackground(circle);
        }
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        setImageDrawable(iconDrawable);
    }
}
