// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.utils.EaseSmileUtils.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns emoji codes in a text into pictures. The stand-in has no emoji set (the app offers no
 * emoji panel), so the text is returned as it is, as a Spannable.
 */
public class EaseSmileUtils {

    private EaseSmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
