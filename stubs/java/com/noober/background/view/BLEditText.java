// Stand-in for BackgroundLibrary (com.noober.background.view): a plain EditText (its background
// comes from the layout's android:background).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Any bl_ attributes in the layout are ignored here, unlike the library, which builds the
 * background from them.
 */
public class BLEditText extends androidx.appcompat.widget.AppCompatEditText {

    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
